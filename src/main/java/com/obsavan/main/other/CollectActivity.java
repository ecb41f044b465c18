/*
 * Screen that only inflates the activity_collect layout, with no logic beyond the standard
 * activity setup.
 */
package com.obsavan.main.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.telnonor.yingyongbao068305.R;

/**
 * 我的收藏
 */

public class CollectActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
    }
}
