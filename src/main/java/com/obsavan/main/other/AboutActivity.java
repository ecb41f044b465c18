/*
 * Shows the about screen by inflating activity_about, with no state or behaviour beyond that
 * layout.
 */
package com.obsavan.main.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.telnonor.yingyongbao068305.R;

/**
 * 关于我们
 */

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
