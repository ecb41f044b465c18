// Stand-in for the bottom tab strip library's NavigationController (no registry serves the
// library): tapping tab i shows page i, and the shown page's tab takes its checked colour.
package me.majiajie.pagerbottomtabstrip;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class NavigationController {

    private ViewGroup tabs;
    private List<Integer> checkedColors;

    NavigationController(ViewGroup tabs, List<Integer> checkedColors) {
        this.tabs = tabs;
        this.checkedColors = checkedColors;
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                check(position);
            }
        });
        check(viewPager.getCurrentItem());
    }

    /**
     * Only the text colour changes, and unchecked tabs get a fixed gray; the library also tints
     * icons and lets a default colour be chosen.
     */
    private void check(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? checkedColors.get(i) : Color.GRAY);
        }
    }
}
