/*
 * Tests the main screen and its first page. A swipe or a tab tap must move the pager and update
 * the title and tab colours. Back must first walk the web history and then need a second press to
 * exit. Offline, Fragment0 must show its error view, and a retry once online must load its url and
 * rebuild the banner. The banner's three images must open the guide, news and picker, and the
 * progress dialog must close after two seconds.
 */
package com.obsavan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavan.AppTest;
import com.obsavan.activitys.GuideActivity;
import com.obsavan.activitys.choosenumber.ChooseNumberActivity;
import com.obsavan.activitys.news.NewsActivity;
import com.obsavan.splash.CustomWebView;
import com.telnonor.yingyongbao068305.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class MainTest extends AppTest {

    @Test
    public void aTabTapOrASwipeChangesPageAndTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first page lay out and start loading before the gestures.
        runFor(100);
        ViewPager pager = main.findViewById(R.id.vp);
        TextView title = main.findViewById(R.id.main_title);
        ViewGroup tabs = main.findViewById(R.id.tab);
        // The first tab's page is already loaded when the screen opens.
        assertEquals("http://m.zgzcw.com/login", shadowOf((CustomWebView) main.findViewById(R.id.web_content)).getLastLoadedUrl());
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getString(R.string.main_tab2), title.getText());
        // The selected tab's text takes colorPrimary and the previous tab's text loses it.
        assertEquals(main.getResources().getColor(R.color.colorPrimary), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertFalse(((TextView) tabs.getChildAt(0)).getCurrentTextColor() == main.getResources().getColor(R.color.colorPrimary));
        // A tab tap moves the pager directly to that page without a swipe.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(main.getString(R.string.main_tab3), title.getText());
    }

    /**
     * Moves from x 300 to 10 in ten steps of 29 pixels, 10 ms apart, at half the view's height.
     * Covering 290 pixels in 100 ms is far and fast enough to page forward.
     */
    private static void swipeLeft(View view) {
        long time = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 300 - step * 29, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void backWalksTheWebPageHistoryThenExitsOnASecondPress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView web = shadowOf((CustomWebView) main.findViewById(R.id.web_content));
        // The shadow reports whatever canGoBack is set here, so each branch can be chosen without
        // real history.
        web.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        // With no history, the first press only warns and leaves the activity running; the second
        // press finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOfflinePageShowsItsErrorViewAndRetryLoadsItWhenOnline() {
        setNetworkUp(false);
        // A bare AppCompatActivity hosts the fragment, so Fragment0 is tested apart from
        // MainActivity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment0 page = new Fragment0();
        // commitNow creates the fragment's view before the next line looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View error = host.findViewById(R.id.net_error_root);
        assertEquals(View.VISIBLE, error.getVisibility());
        Banner banner = host.findViewById(R.id.banner);
        // Kept to prove the retry rebuilt the banner with a new adapter, not just reloaded the web
        // page.
        Object firstAdapter = banner.getAdapter();
        setNetworkUp(true);
        host.findViewById(R.id.net_error_btn).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("http://m.cp2y.com/draw/", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertNotSame(firstAdapter, banner.getAdapter());
    }

    @Test
    public void bannerImagesOpenGuideNewsAndPickerAndTheProgressDialogEndsAfterTwoSeconds() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Fragment0()).commitNow();
        // The dialog shows as soon as the fragment is added and is gone after two seconds of
        // looper time.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runFor(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Banner banner = host.findViewById(R.id.banner);
        assertEquals(3, banner.getAdapter().getCount());
        Class<?>[] opened = {GuideActivity.class, NewsActivity.class, ChooseNumberActivity.class};
        for (int i = 0; i < 3; i++) {
            // Jumps without animation, then, after layout, clicks the child sitting at the current
            // scroll offset, which is the image on screen.
            banner.setCurrentItem(i, false);
            runFor(100);
            for (int child = 0; child < banner.getChildCount(); child++) {
                if (banner.getChildAt(child).getLeft() == banner.getScrollX()) {
                    banner.getChildAt(child).performClick();
                }
            }
            // getNextStartedActivity consumes each intent, so every round checks only the click it
            // just made.
            assertEquals(opened[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
