package com.obsavan.splash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnonor.yingyongbao068305.R;

/**
 * Dialog helper. The progress and confirm dialogs are static, so only one of each is tracked
 * app-wide. The view fields belong to the instance that called createDialog.
 */
public class CustomDialog {

    private TextView titleView;
    private TextView contentView;
    private static Dialog mProgressBarDialog;
    private static Dialog mDialog;
    private Button leftBtn;
    private Button rightBtn;
    private View btnDivider;
    private View titleDivider;
    private View contentDivider;

    /**
     * 创建一个进度条Dialog
     */
    public static synchronized void showProgressBarDialog(Context context) {
        // A new progress dialog is built only when none is tracked or the tracked one is hidden. A
        // visible one is kept, so repeated calls show one dialog.
        if (mProgressBarDialog == null) {
            mProgressBarDialog = new Dialog(context, R.style.progress_bar_dialog);
            // Not cancelable, so only dismissProgressBarDialog closes it.
            mProgressBarDialog.setCancelable(false);
            mProgressBarDialog.show();
            mProgressBarDialog.setContentView(R.layout.dialog_progress_bar);
        } else {
            if (!mProgressBarDialog.isShowing()) {
                mProgressBarDialog = new Dialog(context, R.style.progress_bar_dialog);
                mProgressBarDialog.setCancelable(false);
                mProgressBarDialog.show();
                mProgressBarDialog.setContentView(R.layout.dialog_progress_bar);
            }
        }
    }

    /**
     * 关闭进度条Dialog
     */
    public static synchronized void dismissProgressBarDialog() {
        // The reference is dropped, so the next show builds a fresh dialog. If dismiss throws, the
        // exception is ignored and the reference stays set.
        try {
            if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
                mProgressBarDialog.dismiss();
                mProgressBarDialog = null;
            } else if (mProgressBarDialog != null) {
                mProgressBarDialog = null;
            }
        } catch (Exception e) {
        }
    }

    public CustomDialog createDialog(Context context) {
        // Replaces any tracked confirm dialog; the static dismiss then acts on this one.
        mDialog = new AlertDialog.Builder(context).create();
        mDialog.show();
        // Layout set after show(), since AlertDialog installs its own content when shown and would
        // replace one set earlier.
        mDialog.setContentView(R.layout.dialog_confirm);

        titleView = mDialog.findViewById(R.id.dialog_title);
        contentView = mDialog.findViewById(R.id.dialog_content);
        leftBtn = mDialog.findViewById(R.id.dialog_btn_left);
        rightBtn = mDialog.findViewById(R.id.dialog_btn_right);
        btnDivider = mDialog.findViewById(R.id.dialog_btn_divider);
        titleDivider = mDialog.findViewById(R.id.dialog_title_divider);
        contentDivider = mDialog.findViewById(R.id.dialog_content_divider);

        mDialog.setCancelable(false);
        return this;
    }

    public CustomDialog createDialog(Context context, String title, String content) {

        // The title is always shown and the content only if non-empty. One right button closes the
        // dialog.
        createDialog(context);

        setContent(content);
        setTitle(title);
        setRightButton(null);

        return this;
    }


    public CustomDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        titleDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setContent(String content) {
        // Empty or null content leaves the content view and its divider as the layout defines
        // them.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
            contentDivider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomDialog setLeftButton(View.OnClickListener listener) {
        // A null listener makes the button just close the dialog.
        if (listener == null) {
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            leftBtn.setOnClickListener(listener);
        }

        leftBtn.setVisibility(View.VISIBLE);
        // The divider shows only when both buttons are visible, so whichever button is set second
        // turns it on.
        if (rightBtn.getVisibility() == View.VISIBLE) {
            btnDivider.setVisibility(View.VISIBLE);
        } else {
            btnDivider.setVisibility(View.GONE);
        }

        return this;
    }

    public CustomDialog setRightButton(View.OnClickListener listener) {
        if (listener == null) {
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            rightBtn.setOnClickListener(listener);
        }

        rightBtn.setVisibility(View.VISIBLE);
        if (leftBtn.getVisibility() == View.VISIBLE) {
            btnDivider.setVisibility(View.VISIBLE);
        } else {
            btnDivider.setVisibility(View.GONE);
        }

        return this;
    }

    public static Dialog getDialog() {
        return mDialog;
    }

    /**
     * Needs a confirm dialog created since the last dismiss; mDialog is null afterwards.
     */
    public static void dismiss() {
        mDialog.dismiss();
        mDialog = null;
    }
}
