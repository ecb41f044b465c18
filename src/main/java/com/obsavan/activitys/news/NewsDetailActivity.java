/*
 * Has no layout of its own and puts the detail fragment straight into the window's content view.
 */
package com.obsavan.activitys.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts NewsDetailFragment, handing it the "title" and "content" extras as its arguments.
 */
public class NewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment keeps its arguments, so a second one is not added.
        if (savedInstanceState == null) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            // The whole extras bundle is passed on, so the fragment sees every extra the starting
            // intent carried.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
