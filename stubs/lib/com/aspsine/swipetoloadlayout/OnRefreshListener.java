/*
 * Stand-in for SwipeToLoadLayout's OnRefreshListener (com.aspsine:swipetoloadlayout, a library no
 * registry here serves): called when the user pulls the list down to refresh it.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
