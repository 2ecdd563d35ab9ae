package com.welrevan.hljk.general.event;

import java.io.Serializable;

/**
 * 预约订单变化的事件; a search keyword, when given, replaces the lists' current keyword.
 */
public class OrderMoxaEvent implements Serializable {

    private String searchStr;

    public OrderMoxaEvent() {
    }

    public OrderMoxaEvent(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
