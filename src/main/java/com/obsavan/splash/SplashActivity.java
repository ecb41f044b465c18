package com.obsavan.splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.telnonor.yingyongbao068305.R;
import com.obsavan.main.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Start screen. After 1000 ms it opens MainActivity, unless the remote Config first asks for
 * ContentActivity.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_TIME = 1000L;
    private Context mContext;
    protected Handler mHandler;

    private static final int MESSAGE_SUCCESS = 2;
    private boolean needJump = true;
    private boolean jumpDue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        RequestPermissionUtil.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, RequestPermissionUtil.REQUEST_EXTERNAL_STORAGE);

        mContext = this;
        mHandler = new SafeHandler(mContext);

        getData();
        jump();
    }

    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AVQuery avQuery = new AVQuery<>("Config");
                avQuery.getInBackground(AppConfig.LEAN_CLOUD_OBJECT_ID, new GetCallback() {
                    @Override
                    public void done(AVObject avObject, AVException e) {
                        // Any exception while reading the result is printed and no message is
                        // sent, leaving the timed jump to MainActivity.
                        try {
                            String url = avObject.getString("url");
                            boolean show = avObject.getBoolean("show");
                            boolean showNav = avObject.getBoolean("showNav");

                            // Only an enabled config with a non-empty url switches to
                            // ContentActivity.
                            if (show && !TextUtils.isEmpty(url)) {
                                Config config = new Config(url, show, showNav);
                                Message msg = mHandler.obtainMessage(MESSAGE_SUCCESS);
                                msg.obj = config;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception eee) {
                            eee.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 跳转至主页
     */
    private void jump() {
        // needJump is read once, when the delay ends. If the screen is paused then, the jump is
        // left due and onResume makes it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needJump) {
                    go2NativeActivity();
                } else {
                    jumpDue = true;
                }
            }
        }, SPLASH_TIME);
    }

    /**
     * Holds the context weakly; a message arriving after it is collected is dropped.
     */
    private class SafeHandler extends Handler {
        WeakReference<Context> mContextWeakReference;

        public SafeHandler(Context context) {
            mContextWeakReference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mContextWeakReference.get();
            if (null != context) {
                // 子类化处理
                handleSafeMessage(msg);
            }
        }

    }

    protected void handleSafeMessage(Message msg) {
        // A reply that comes after the timed jump has finished this screen opens nothing.
        if (msg.what == MESSAGE_SUCCESS && !isFinishing()) {
            go2ContentActivity((Config) msg.obj);
        }
    }

    private void go2NativeActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void go2ContentActivity(Config config) {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra(ContentActivity.CONTENT_URL_KEY, config);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {}

    @Override
    protected void onResume() {
        super.onResume();
        needJump = true;
        if (jumpDue) {
            go2NativeActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needJump = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing needJump keeps the pending timed jump from opening MainActivity after
        // go2ContentActivity has finished this screen.
        needJump = false;
    }
}
