/*
 * Only supplies WebFragment with a fixed page address and the fragment1 layout; it overrides
 * nothing else.
 */
package com.obsavan.main;

import com.telnonor.yingyongbao068305.R;

public class Fragment1 extends WebFragment {

    private static final String CONTENT_URL = "http://t.198tc.com/plug/index.php?doac=kj-index";

    @Override
    public String getContentUrl() {
        return CONTENT_URL;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment1;
    }
}
