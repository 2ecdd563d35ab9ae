/*
 * Carries one int, the tab position to switch to; the setter lets a holder of the event change
 * that position after construction.
 */
package com.welrevan.hljk.general.event;

import java.io.Serializable;

/**
 * 切换首页Tab的事件，携带要切到的Tab位置。
 */
public class MainTabEvent implements Serializable {

    private int tabPosition;

    public MainTabEvent(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
