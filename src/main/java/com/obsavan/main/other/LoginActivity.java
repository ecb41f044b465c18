/*
 * Login screen whose one click listener serves both the login button and the register link,
 * telling them apart by view identity. Login first runs checkTextFormat, which needs a non-empty
 * account and a password of at least six characters, and shows a toast for the first rule broken.
 * Only then are the entries compared with a fixed account and password pair. A match stores the
 * account in MyApplication.userName, shows the progress dialog for two seconds, toasts success and
 * finishes; a mismatch toasts an error. The register link opens RegisterActivity.
 */
package com.obsavan.main.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telnonor.yingyongbao068305.R;
import com.obsavan.splash.CustomDialog;
import com.obsavan.splash.MyApplication;

/**
 * 用户登录
 */

public class LoginActivity extends AppCompatActivity {

    private View loginBtn;
    private View registerTv;
    private EditText accountEt;
    private EditText pwdEt;
    /**
     * This field is set up before onCreate runs, but it compares against loginBtn and registerTv,
     * which onCreate assigns before attaching it.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == loginBtn) {
                if (checkTextFormat()) {
                    String account = accountEt.getText().toString();
                    String pwd = pwdEt.getText().toString();
                    if (account .equals("test") && pwd .equals("123456")){
                        // userName is stored before the two-second delay, so it is set even if the
                        // screen closes before the runnable runs.
                        MyApplication.userName =  account ;
                        CustomDialog.showProgressBarDialog(LoginActivity.this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomDialog.dismissProgressBarDialog();
                                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }, 2000);
                    }else {
                        Toast.makeText(LoginActivity.this, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
                    }

                }
            } else if (v == registerTv) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginBtn = findViewById(R.id.login_btn);
        registerTv = findViewById(R.id.register_tv);
        accountEt = findViewById(R.id.login_account_et);
        pwdEt = findViewById(R.id.login_pwd_et);
        loginBtn.setOnClickListener(listener);
        registerTv.setOnClickListener(listener);
    }

    /**
     * Example: account "a" with password "12345" fails on length, since 5 < 6. An empty account
     * reports only the account error and never checks the password.
     */
    private boolean checkTextFormat() {
        boolean canLogin = false;
        String account = accountEt.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.error_account_not_nullable);
        } else {
            String pwd = pwdEt.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                showToast(R.string.error_pwd_not_nullable);
            } else if (pwd.length() < 6) {
                showToast(R.string.error_pwd_length);
            } else {
                canLogin = true;
            }
        }
        return canLogin;
    }

    private void showToast(int msg) {
        Toast.makeText(this, getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }
}
