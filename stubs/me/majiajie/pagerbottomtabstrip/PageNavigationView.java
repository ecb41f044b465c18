// Stand-in for the bottom tab strip library's PageNavigationView (no registry serves the library):
// a row of tabs, each an icon over its title.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private List<Integer> checkedColors = new ArrayList<>();

        public MaterialBuilder addItem(int drawable, String title, int checkedColor) {
            // Each tab is a plain TextView with no animation, unlike the library's animated
            // material tab views.
            TextView item = new TextView(getContext());
            item.setText(title);
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            checkedColors.add(checkedColor);
            return this;
        }

        public NavigationController build() {
            return new NavigationController(PageNavigationView.this, checkedColors);
        }
    }
}
