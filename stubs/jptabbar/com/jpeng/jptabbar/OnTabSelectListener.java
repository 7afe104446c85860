// Stand-in for the JPTabBar library's OnTabSelectListener (not served here), written from its callers.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {

    /** The tab at index became the selected one. */
    void onTabSelect(int index);

    /** Asked before a tapped tab is selected; true stops the switch. */
    boolean onInterruptSelect(int index);
}
