/*
 * Behaves the same as DetailActivity but uses the activity_detail2 layout.
 */
package com.obsavan.detail;

import com.telnonor.yingyongbao068305.R;

public class DetailActivity2 extends DetailActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail2;
    }
}
