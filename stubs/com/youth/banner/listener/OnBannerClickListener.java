/*
 * Stand-in for the Banner library's OnBannerClickListener: told which page was tapped, counted
 * from 1.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
