/*
 * Called when SwipeToLoadLayout enters its refreshing state, by pull or code.
 */
package com.jalrotro.qbm.widget.refresh.base;

public interface OnRefreshListener {
    void onRefresh();
}
