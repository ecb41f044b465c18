/*
 * Home page that puts an image banner over the web content that WebFragment supplies.
 * onViewCreated fills three image addresses and loads each through Glide with center cropping. It
 * maps clicks on positions 0, 1 and 2 to GuideActivity, NewsActivity and ChooseNumberActivity,
 * then starts the banner. Last, it shows the shared progress dialog and closes it on a two-second
 * timer.
 */
package com.obsavan.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnonor.yingyongbao068305.R;
import com.obsavan.activitys.GuideActivity;
import com.obsavan.activitys.choosenumber.ChooseNumberActivity;
import com.obsavan.activitys.news.NewsActivity;
import com.obsavan.splash.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Fragment0 extends WebFragment {

    private static final String CONTENT_URL = "http://m.cp2y.com/draw/";
    private Banner mBanner;
    private List<String> urlList = new ArrayList<>();

    @Override
    public String getContentUrl() {
        return CONTENT_URL;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click handler maps banner positions 0, 1 and 2 to pages, so the order of these
        // images matters. A recreated view starts the list again.
        urlList.clear();
        urlList .add("http://files.ylot.net/images/app/roll/5a62ab0cc7f7e.jpg");
        urlList .add("http://files.ylot.net/images/app/roll/5a4268cc82549.jpg");
        urlList .add("http://files.ylot.net/images/app/roll/5a62aac444ccb.jpg");
        mBanner = view.findViewById(R.id.banner);
        //设置图片集合
        mBanner.setImages(urlList);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // getContext() is the hosting activity, so these requests follow the activity's
                // lifecycle; the context argument is not used.
                Glide.with(getContext()).load(path).centerCrop().into(imageView);
            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions outside 0 to 2 start nothing.
                if (position == 1) {
                    startActivity(new Intent(getContext(), NewsActivity.class));
                }else if (position == 0){
                    startActivity(new Intent(getContext(), GuideActivity.class));
                }else if (position == 2){
                    startActivity(new Intent(getContext(), ChooseNumberActivity.class));
                }
            }
        });
        mBanner.start();

        // The dialog closes after a fixed 2000 ms, not when the page finishes loading; the plain
        // Handler posts to the main looper because onViewCreated runs on it.
        CustomDialog.showProgressBarDialog(getContext());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomDialog.dismissProgressBarDialog();
            }
        },2000);
    }

    @Override
    protected void refreshWhenNetOk() {
        // Relies on mBanner, which onViewCreated sets; calling this before the view exists throws
        // NullPointerException.
        mBanner.start();
    }
}
