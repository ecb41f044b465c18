/*
 * Behaves the same as DetailActivity but uses the activity_detail1 layout.
 */
package com.obsavan.detail;

import com.telnonor.yingyongbao068305.R;

public class DetailActivity1 extends DetailActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail1;
    }
}
