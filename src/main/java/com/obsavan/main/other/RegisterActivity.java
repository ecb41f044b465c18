package com.obsavan.main.other;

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

/**
 * Registration form. Account and password fields are checked locally, then a progress dialog runs
 * on submit.
 */
public class RegisterActivity extends AppCompatActivity {

    private View registerBtn;
    private View backTv;
    private EditText accountEt;
    private EditText pwdEt;
    private EditText pwdConfirmEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        registerBtn = findViewById(R.id.register_btn);
        backTv = findViewById(R.id.cancel_btn);
        accountEt = findViewById(R.id.register_account_et);
        pwdEt = findViewById(R.id.register_pwd_et);
        pwdConfirmEt = findViewById(R.id.register_pwd_confirm_et);

        registerBtn.setOnClickListener(listener);
        backTv.setOnClickListener(listener);
    }

    /**
     * Built as a field initializer, so it already exists when onCreate attaches it to both
     * buttons.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == registerBtn) {
                if (checkTextFormat()) {
                    CustomDialog.showProgressBarDialog(RegisterActivity.this);
                    // After 2000 ms the progress dialog closes and the fixed toast appears. The
                    // entered values are not used after validation.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.dismissProgressBarDialog();
                            Toast.makeText(RegisterActivity.this, "该名称已注册", Toast.LENGTH_SHORT).show();
                        }
                    }, 2000);
                }
            } else if (v == backTv) {
                finish();
            }
        }
    };

    /**
     * 检查文本框格式
     *
     * @return boolean true 通过 false 未通过
     */
    private boolean checkTextFormat() {
        // Checks run in a fixed order: account, password, length, confirmation. Only the first
        // failure gets a toast.
        boolean isSuccess = false;

        String account = accountEt.getText().toString();
        // isEmpty only rejects empty text, so an account made of spaces passes.
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.error_account_not_nullable);
        } else {
            String pwd = pwdEt.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                showToast(R.string.error_pwd_not_nullable);
            } else if (pwd.length() < 6) {
                showToast(R.string.error_pwd_length);
            } else {
                String pwdConfirm = pwdConfirmEt.getText().toString();
                // Exact, case-sensitive match against the first password field.
                if (!pwd.equals(pwdConfirm)) {
                    showToast(R.string.error_pwd_not_equals);
                } else {
                    isSuccess = true;
                }
            }
        }

        return isSuccess;
    }

    /**
     * msg is a string resource id, not the text itself.
     */
    private void showToast(int msg) {
        Toast.makeText(this, getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }
}
