/*
 * Main screen: a ViewPager with a bottom tab strip over three pages, which are a web page, the
 * chat page and the profile page. onCreate loads four title strings, then builds the fragment
 * list, the pager and the tabs in that order. The order matters because the pager's page limit
 * reads the list size and the tab strip attaches to the pager. Changing pages updates the title
 * bar. Back first steps back through the current page's WebView history when it can; otherwise it
 * asks for a second press within two seconds before closing.
 */
package com.obsavan.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonor.yingyongbao068305.R;
import com.obsavan.main.other.ChatFragment;
import com.obsavan.main.other.MineFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity extends AppCompatActivity {

    private List<Fragment> mFragments = new ArrayList<>();
    private PageNavigationView tab;
    private ViewPager mViewPager;
    private MainPagerAdapter mPagerAdapter;
    private NavigationController mNavigationController;
    private String[] titleNames;
    private TextView title;

    final long interval = 2000;
    /**
     * Time of the last back press that did not exit. The garbage collector may clear a
     * SoftReference, and a cleared one counts as no earlier press.
     */
    SoftReference<Long> fTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        title = findViewById(R.id.main_title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        titleNames = new String[]{getResources().getString(R.string.main_tab0), getResources().getString(R.string.main_tab1),
                getResources().getString(R.string.main_tab2), getResources().getString(R.string.main_tab3)};
        tab = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.vp);
        initFragment();
        initViewPager();
        initTab();
    }

    @Override
    public void onBackPressed() {
        // getItem returns the fragment straight from mFragments, so this checks the list's
        // instance; only the first page is a WebFragment.
        if (mPagerAdapter.getItem(mViewPager.getCurrentItem()) instanceof WebFragment && ((WebFragment) mPagerAdapter.getItem(mViewPager.getCurrentItem())).getWebView().canGoBack()) {
            ((WebFragment) mPagerAdapter.getItem(mViewPager.getCurrentItem())).getWebView().goBack();
        } else {
            // Example: a press at 10000 ms stores that time and shows the exit prompt. A next
            // press at 11500 ms is 1500 < 2000 and exits. One at 12500 ms instead stores a new
            // time and prompts again.
            long currentTime = System.currentTimeMillis();
            if (fTime != null && fTime .get() != null) {
                if ((currentTime - fTime .get()) < interval) {
                    super.onBackPressed();
                    return;
                } else {
                    fTime = new SoftReference<Long>(currentTime);
                }
            } else {
                fTime = new SoftReference<Long>(currentTime);
            }
            Toast.makeText(this, getResources().getString(R.string.exit_confirm), Toast.LENGTH_SHORT).show();

        }
    }

    private void initViewPager() {
        // With three fragments the limit is 3, which covers both other pages, so every page stays
        // created while switching.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setMainTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setMainTitle(int position) {
        // Page i carries tab label main_tab(i + 1), so its title is titleNames[position + 1].
        title.setText(titleNames[position + 1]);
    }

    private void initFragment() {
        mFragments.add(new Fragment2());
        mFragments.add(new ChatFragment());
        mFragments.add(new MineFragment());
    }

    private void initTab() {
        // The three items pair in order with the three pages; the icon main_tab0 goes with the
        // label main_tab3.
        mNavigationController = tab.material()
                .addItem(R.drawable.main_tab1, getString(R.string.main_tab1), getResources().getColor(R.color.colorPrimary))
                .addItem(R.drawable.main_tab2, getString(R.string.main_tab2), getResources().getColor(R.color.colorPrimary))
                .addItem(R.drawable.main_tab0, getString(R.string.main_tab3), getResources().getColor(R.color.colorPrimary))
                .build();
        mNavigationController.setupWithViewPager(mViewPager);
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
