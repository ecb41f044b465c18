/*
 * Checks the detail pages, the guide and the number picker. The first test opens DetailActivity
 * and its three numbered subclasses with a url extra, expecting each to show its own title and
 * load exactly that url. It then goes offline, sees the error view, comes back online and retries.
 * The others check the guide's text and the picker's toggling and ordering.
 */
package com.obsavan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obsavan.AppTest;
import com.obsavan.activitys.GuideActivity;
import com.obsavan.activitys.choosenumber.ChooseNumberActivity;
import com.obsavan.splash.CustomWebView;
import com.telnonor.yingyongbao068305.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class DetailTest extends AppTest {

    @Test
    public void eachDetailPageLoadsItsUrlInItsOwnLayoutAndOfflineRetriesToTheErrorView() {
        // Pages and titles are paired by index.
        List<Class<? extends DetailActivity>> pages = List.of(DetailActivity.class, DetailActivity0.class, DetailActivity1.class, DetailActivity2.class);
        String[] titles = {"详情", "开奖公告", "走势图表", "玩法规则"};
        for (int i = 0; i < pages.size(); i++) {
            // Each page gets a different url ending in its index, so a page that loaded another
            // page's url would fail.
            Intent intent = new Intent().putExtra(DetailActivity.DETAIL_URL, "http://m.zhcw.com/kj/" + i);
            DetailActivity detail = Robolectric.buildActivity(pages.get(i), intent).setup().get();
            assertEquals(titles[i], ((TextView) detail.findViewById(R.id.main_title)).getText());
            assertEquals("http://m.zhcw.com/kj/" + i, shadowOf((CustomWebView) detail.findViewById(R.id.web_content)).getLastLoadedUrl());
        }
        setNetworkUp(false);
        Intent intent = new Intent().putExtra(DetailActivity.DETAIL_URL, "http://m.zhcw.com/kj/");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        View error = detail.findViewById(R.id.net_error_root);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The network comes back before the tap, so the retry finds it up, hides the error view
        // and loads the url.
        setNetworkUp(true);
        detail.findViewById(R.id.net_error_btn).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("http://m.zhcw.com/kj/", shadowOf((CustomWebView) detail.findViewById(R.id.web_content)).getLastLoadedUrl());
    }

    @Test
    public void theGuideShowsItsText() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // innerText collects the text of all views under content, so the check holds wherever in
        // the layout the text sits.
        String shown = shadowOf((View) guide.findViewById(android.R.id.content)).innerText();
        assertTrue(shown.contains("新手指南") && shown.contains("选号页点选 01-33"));
    }

    @Test
    public void thePickerRecordsPicksInOrderAndATapAgainUnpicks() {
        ChooseNumberActivity picker = Robolectric.buildActivity(ChooseNumberActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.choose_grid);
        assertEquals(33, grid.getCount());
        // Position and id are equal because ArrayAdapter uses positions as ids. A null view works
        // because the listener reads only the position.
        grid.performItemClick(null, 20, 20);
        grid.performItemClick(null, 4, 4);
        grid.performItemClick(null, 32, 32);
        // Taps 21, 05, 33 and then 21 again. The second tap removes 21, leaving 05 and 33 in
        // sorted order rather than tap order.
        grid.performItemClick(null, 20, 20);
        assertEquals("已选：05 33", ((TextView) picker.findViewById(R.id.choose_result)).getText().toString());
    }
}
