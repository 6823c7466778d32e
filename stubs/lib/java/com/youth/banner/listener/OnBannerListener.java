// Small in-repo stand-in for com.youth.banner.listener.OnBannerListener of the youth "banner"
// library, which no registry here serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
