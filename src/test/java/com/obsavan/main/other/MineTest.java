/*
 * Exercises the "mine" page and the screens it leads to under Robolectric: MineFragment hosted in
 * a bare AppCompatActivity, FeedbackActivity, LoginActivity, RegisterActivity and CustomDialog's
 * static dialogs. Small helpers click a view, type into an EditText, compare the latest toast and
 * read the next started activity. clickWaiting covers the 2000 ms progress dialog that several
 * actions show before their result toast. Each test walks one screen's checks in a fixed order, so
 * every assertion reads the latest toast or dialog left by the step just before it.
 */
package com.obsavan.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.obsavan.AppTest;
import com.obsavan.splash.CustomDialog;
import com.obsavan.splash.MyApplication;
import com.telnonor.yingyongbao068305.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void assertOpened(Activity activity, Class<?> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each click that opens
        // a screen must be checked before the next one, or the wrong intent would be compared.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the row, checks its progress dialog, and returns once the 2000 ms have passed. */
    private static void clickWaiting(Activity activity, int id) {
        click(activity, id);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog must still be up 1 ms before the 2000 ms mark and gone exactly at it, which
        // pins the delay to 2000 ms.
        runFor(1999);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runFor(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachMineRowDoesItsCase() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        click(host, R.id.llCollect);
        assertOpened(host, CollectActivity.class);
        click(host, R.id.llAbout);
        assertOpened(host, AboutActivity.class);
        click(host, R.id.llSuggest);
        assertOpened(host, FeedbackActivity.class);
        // From here Robolectric makes startActivity fail when no activity resolves the intent, so
        // the intent started by llFeedBack finds no handler and the page answers with its
        // not-installed toast.
        shadowOf(host.getApplication()).checkActivities(true);
        click(host, R.id.llFeedBack);
        assertToast("您的手机没有安装安卓应用市场");
        // These three rows each show the progress dialog for 2000 ms and only then toast their own
        // message.
        clickWaiting(host, R.id.llVersion);
        assertToast("已经是最新版本");
        clickWaiting(host, R.id.llguzhang);
        assertToast("上传故障信息成功！");
        clickWaiting(host, R.id.lindrrtup);
        assertToast("后期在开发中等着中奖");
        click(host, R.id.llClear);
        // llClear opens a confirm dialog that is read back through CustomDialog's static
        // getDialog(); its left button must close it.
        Dialog dialog = CustomDialog.getDialog();
        assertEquals("清理缓存", ((TextView) dialog.findViewById(R.id.dialog_title)).getText());
        dialog.findViewById(R.id.dialog_btn_left).performClick();
        assertFalse(dialog.isShowing());
        // Leaving the page while the version check runs still ends in its toast.
        click(host, R.id.llVersion);
        host.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        runFor(2000);
        assertToast("已经是最新版本");
    }

    @Test
    public void feedbackNeedsContentAndContactsThenThanksAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submit checks the content first and then the contacts, and each empty field stops with
        // its own toast. Only with both filled does it show the progress dialog, thank the user
        // and finish.
        click(feedback, R.id.feedback_put_image);
        assertToast("反馈信息不能为空");
        type(feedback, R.id.feedback_content, "希望增加开奖提醒");
        click(feedback, R.id.feedback_put_image);
        assertToast("联系方式不能为空");
        type(feedback, R.id.feedback_contacts, "13800000000");
        clickWaiting(feedback, R.id.feedback_put_image);
        assertToast("感谢您的反馈，我们会尽快处理");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void loginChecksTheFormatAndAcceptsOnlyTheTestAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks run in this order: empty account, empty password, password length (five
        // characters fail, six pass), then the credentials. Of these, only test with 123456 is
        // accepted.
        click(login, R.id.login_btn);
        assertToast(login.getString(R.string.error_account_not_nullable));
        type(login, R.id.login_account_et, "test");
        click(login, R.id.login_btn);
        assertToast(login.getString(R.string.error_pwd_not_nullable));
        type(login, R.id.login_pwd_et, "12345");
        click(login, R.id.login_btn);
        assertToast(login.getString(R.string.error_pwd_length));
        type(login, R.id.login_pwd_et, "654321");
        click(login, R.id.login_btn);
        assertToast("用户名或密码错误！");
        type(login, R.id.login_pwd_et, "123456");
        clickWaiting(login, R.id.login_btn);
        // After the 2000 ms wait, a good login stores the name in MyApplication's static userName,
        // toasts and finishes.
        assertEquals("test", MyApplication.userName);
        assertToast("登录成功");
        assertTrue(login.isFinishing());
        // The activity is finishing, but its views still take clicks, so the register link is
        // checked on the same instance.
        click(login, R.id.register_tv);
        assertOpened(login, RegisterActivity.class);
    }

    @Test
    public void registerChecksTheFormatThenAnswersThatTheNameIsTaken() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Same order as login, plus a check that the confirmation matches the password. A
        // well-formed form then gets the name-taken toast after the 2000 ms wait, and the page
        // stays open until cancel closes it.
        click(register, R.id.register_btn);
        assertToast(register.getString(R.string.error_account_not_nullable));
        type(register, R.id.register_account_et, "lucky");
        click(register, R.id.register_btn);
        assertToast(register.getString(R.string.error_pwd_not_nullable));
        type(register, R.id.register_pwd_et, "12345");
        click(register, R.id.register_btn);
        assertToast(register.getString(R.string.error_pwd_length));
        type(register, R.id.register_pwd_et, "123456");
        type(register, R.id.register_pwd_confirm_et, "123457");
        click(register, R.id.register_btn);
        assertToast(register.getString(R.string.error_pwd_not_equals));
        type(register, R.id.register_pwd_confirm_et, "123456");
        clickWaiting(register, R.id.register_btn);
        assertToast("该名称已注册");
        assertFalse(register.isFinishing());
        click(register, R.id.cancel_btn);
        assertTrue(register.isFinishing());
    }

    @Test
    public void customDialogKeepsOneProgressDialogAndItsConfirmButtonsClose() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomDialog.showProgressBarDialog(activity);
        Dialog progress = ShadowDialog.getLatestDialog();
        // A second show while one dialog is up must not create another, so the latest dialog is
        // unchanged and a single dismiss closes it.
        CustomDialog.showProgressBarDialog(activity);
        assertEquals(progress, ShadowDialog.getLatestDialog());
        CustomDialog.dismissProgressBarDialog();
        assertFalse(progress.isShowing());

        // An empty content string hides both the content view and the button divider; the right
        // button still closes the dialog.
        new CustomDialog().createDialog(activity, "提示", "");
        Dialog confirm = CustomDialog.getDialog();
        assertEquals(android.view.View.GONE, confirm.findViewById(R.id.dialog_content).getVisibility());
        assertEquals(android.view.View.GONE, confirm.findViewById(R.id.dialog_btn_divider).getVisibility());
        confirm.findViewById(R.id.dialog_btn_right).performClick();
        assertFalse(confirm.isShowing());
    }
}
