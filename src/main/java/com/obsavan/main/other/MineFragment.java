/*
 * Profile page with eight clickable rows, all using this fragment as their click listener and
 * dispatched in onClick by view id. Three rows open CollectActivity, AboutActivity or
 * FeedbackActivity. One opens the app store page for this app's package, and the clear-cache row
 * shows a confirmation dialog. The other three show the shared progress dialog for two seconds and
 * then a fixed toast. Rows are looked up in onViewCreated, so clicks only arrive after that.
 */
package com.obsavan.main.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telnonor.yingyongbao068305.R;
import com.obsavan.splash.CustomDialog;
import com.obsavan.splash.MyApplication;

/**
 * 我的
 */

public class MineFragment extends Fragment implements View.OnClickListener {

    private View llCollect;
    private View llAbout;
    private View llFeedBack;
    private View llVersion;
    private View llClear;
    private View llguzhang;
    private View llSuggest;
    private View lindrrtup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llCollect = view.findViewById(R.id.llCollect);
        llAbout = view.findViewById(R.id.llAbout);
        llFeedBack = view.findViewById(R.id.llFeedBack);
        llVersion = view.findViewById(R.id.llVersion);
        llClear = view.findViewById(R.id.llClear);
        llguzhang = view.findViewById(R.id.llguzhang);
        llSuggest = view.findViewById(R.id.llSuggest);
        lindrrtup = view.findViewById(R.id.lindrrtup);
        llCollect.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llFeedBack.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        llClear.setOnClickListener(this);
        llguzhang.setOnClickListener(this);
        llSuggest.setOnClickListener(this);
        lindrrtup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values needs them to be compile-time constants, as they are in an
        // application module; in a library module they are not final and this switch would not
        // compile.
        switch (v.getId()) {
            case R.id.llCollect:
                startActivity(new Intent(getContext(), CollectActivity.class));
                break;
            case R.id.llAbout:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.llFeedBack:
                // If no installed app handles the market: scheme, startActivity throws
                // ActivityNotFoundException, which this catch turns into a toast.
                try {
                    //调到指定页面
                    Uri uri = Uri.parse("market://details?id=" + MyApplication.getApp().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK opens the store in its own task instead of on this
                    // app's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "您的手机没有安装安卓应用市场", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.llVersion:
                CustomDialog.showProgressBarDialog(getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.dismissProgressBarDialog();
                        // The toast uses the application context, which stays valid even if the
                        // fragment leaves its activity during the two-second delay.
                        Toast.makeText(MyApplication.getApp(), "已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
                break;
            case R.id.llClear:
                new CustomDialog().createDialog(getContext(), "清理缓存", "将会清理图片，日志等缓存文件，是否继续？")
                        .setRightButton(null)
                        .setLeftButton(null);
                break;
            case R.id.llguzhang:
                CustomDialog.showProgressBarDialog(getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.dismissProgressBarDialog();
                        Toast.makeText(MyApplication.getApp(), "上传故障信息成功！", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
                break;
            case R.id.llSuggest:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.lindrrtup:
                CustomDialog.showProgressBarDialog(getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.dismissProgressBarDialog();
                        Toast.makeText(MyApplication.getApp(), "后期在开发中等着中奖", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }
}
