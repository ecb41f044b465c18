/*
 * Only supplies WebFragment with a fixed page address and layout; MainActivity uses it as its
 * first page.
 */
package com.obsavan.main;

import com.telnonor.yingyongbao068305.R;

public class Fragment2 extends WebFragment {

    private static final String CONTENT_URL = "http://m.zgzcw.com/login";

    @Override
    public String getContentUrl() {
        return CONTENT_URL ;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment2;
    }
}
