/*
 * Drives the news screens with real touch events against the local server, covering the list's
 * paging and refresh and the opening of a detail page online and offline. The tests expect 20 rows
 * on the first page, 5 more after one pull-up, and no more after that.
 */
package com.obsavan.activitys.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obsavan.AppTest;
import com.obsavan.splash.CustomWebView;
import com.telnonor.yingyongbao068305.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

    /** A finger drag on the view from one height to another. */
    private static void drag(View view, int fromY, int toY) {
        // Ten moves 50 ms apart, each a tenth of the way: 300 to 100 passes 280, 260 and so on
        // down to 100. The up event comes at 600 ms, then a second of looper time for any fling or
        // refresh animation.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 50, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 600, MotionEvent.ACTION_UP, 100, toY, 0));
        runFor(1000);
    }

    private static void pullUpAtTheEnd(NewsActivity news, RecyclerView recycler) {
        // Scrolling to the last item first puts the list at its end, so the upward drag counts as
        // a pull for more rather than a plain scroll.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        runFor(100);
        drag(news.findViewById(R.id.refresh), 300, 100);
    }

    @Test
    public void theListLoadsPageOneAppendsMoreOnPullUpAndReloadsOnPullDown() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        final RecyclerView recycler = news.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 20);
        pullUpAtTheEnd(news, recycler);
        // The pull-up appends the next page's 5 rows to the first 20.
        waitFor(() -> recycler.getAdapter().getItemCount() == 25);
        // Reset so that the wait below sees only a toast from the second pull-up.
        ShadowToast.reset();
        pullUpAtTheEnd(news, recycler);
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // Reaching the end leaves the list unchanged.
        assertEquals(25, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(0);
        runFor(100);
        // From the top, a downward drag from 50 to 400 refreshes, and the list goes back to the
        // first page's 20 rows instead of growing.
        drag(news.findViewById(R.id.refresh), 50, 400);
        waitFor(() -> recycler.getAdapter().getItemCount() == 20);
    }

    @Test
    public void anItemOpensItsDetailWithTitleAndUrlAndOfflineItsErrorView() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        final RecyclerView recycler = news.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 20);
        // Lets the RecyclerView lay out so the holder for position 1 exists.
        runFor(100);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail is built from the very intent the row click started, so its title and loaded
        // url must come from that item's data.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals("大乐透第2018119期开奖公告", ((TextView) detail.findViewById(R.id.main_title)).getText());
        CustomWebView web = detail.findViewById(R.id.web_content);
        assertEquals("http://m.zhcw.com/newscenter/2018119.shtml", shadowOf(web).getLastLoadedUrl());
        setNetworkUp(false);
        // Rebuilt from the same intent with the network down, the detail must show the error view
        // instead of loading.
        detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.net_error_root).getVisibility());
    }
}
