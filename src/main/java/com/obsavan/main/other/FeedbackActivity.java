/*
 * Feedback form with content and contact fields, sent by the button wired in onCreate.
 * onViewClicked checks the content first and then the contacts, and stops with a toast at the
 * first empty one. When both are filled, it shows the shared progress dialog. Two seconds later it
 * closes the dialog, thanks the user and finishes the activity.
 */
package com.obsavan.main.other;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telnonor.yingyongbao068305.R;
import com.obsavan.splash.CustomDialog;

/**
 * 意见反馈
 */

public class FeedbackActivity extends AppCompatActivity {
    EditText mFeedbackContent;
    EditText mFeedbackContacts;
    Button mFeedbackPutImage;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mFeedbackContacts = findViewById(R.id.feedback_contacts);
        mFeedbackContent = findViewById(R.id.feedback_content);
        mFeedbackPutImage = findViewById(R.id.feedback_put_image);
        mFeedbackPutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }

    public void onViewClicked() {
        String content = mFeedbackContent .getText().toString();
        if (TextUtils.isEmpty(content)){
            Toast.makeText(this,"反馈信息不能为空",Toast.LENGTH_SHORT).show();
        }else {
            // content now holds the contact text; the feedback text is not read again after this
            // point.
            content = mFeedbackContacts .getText().toString();
            if (TextUtils.isEmpty(content)){
                Toast.makeText(this,"联系方式不能为空",Toast.LENGTH_SHORT).show();
            }else {
                CustomDialog.showProgressBarDialog(this);
                // The runnable keeps a reference to this activity until it fires, then calls
                // finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.dismissProgressBarDialog();
                        Toast.makeText(FeedbackActivity.this,"感谢您的反馈，我们会尽快处理",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                },2000);
            }
        }
    }
}
