// Stand-in for the refresh library's RefreshLayout (no registry serves the library).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();
}
