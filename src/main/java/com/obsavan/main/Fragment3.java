/*
 * Only supplies WebFragment with a fixed page address and the fragment3 layout; it overrides
 * nothing else.
 */
package com.obsavan.main;

import com.telnonor.yingyongbao068305.R;

public class Fragment3 extends WebFragment {

    private static final String CONTENT_URL = "http://www.baidu.com";

    @Override
    public String getContentUrl() {
        return CONTENT_URL ;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment3;
    }
}
