/*
 * Hosts the news list by inflating activity_news and adding a NewsFragment into news_container.
 */
package com.obsavan.activitys.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.telnonor.yingyongbao068305.R;

/**
 * 彩票资讯: hosts NewsFragment under a title.
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.news_container, new NewsFragment()).commit();
        }
    }
}
