/*
 * A value fixed at construction and Serializable, so it can be passed in an intent or bundle. Of
 * its fields, only url has a getter.
 */
package com.obsavan.splash;

import java.io.Serializable;

/**
 * The remote Config record that SplashActivity reads: the page to show and whether to show it.
 */
public class Config implements Serializable {

    private String url;
    private boolean show;
    private boolean showNav;

    public Config(String url, boolean show, boolean showNav) {
        this.url = url;
        this.show = show;
        this.showNav = showNav;
    }

    public String getUrl() {
        return url;
    }
}
