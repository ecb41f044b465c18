// Stand-in for the banner library's click listener (no registry serves the library).
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
