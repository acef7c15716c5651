// Stand-in for Banner v1's click listener (com.youth.banner, not served): told which page was
// tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
