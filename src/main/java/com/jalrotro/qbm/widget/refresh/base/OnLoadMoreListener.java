/*
 * Called when SwipeToLoadLayout enters its loading-more state, by pull or code.
 */
package com.jalrotro.qbm.widget.refresh.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
