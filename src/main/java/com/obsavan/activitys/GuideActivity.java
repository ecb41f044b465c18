/*
 * Shows the new-user guide screen by inflating activity_guide, with no state or behaviour beyond
 * the text in that layout.
 */
package com.obsavan.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.telnonor.yingyongbao068305.R;

/**
 * 新手指南
 */

public class GuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }
}
