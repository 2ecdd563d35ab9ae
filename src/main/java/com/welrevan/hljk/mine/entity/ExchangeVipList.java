/*
 * Wraps a list of exchange records, and the list stays null if it is never set.
 */
package com.welrevan.hljk.mine.entity;

import java.util.List;

/**
 * 兑换会员记录分页
 */
public class ExchangeVipList {
    private List<ExchangeVipInfo> data;

    public List<ExchangeVipInfo> getData() {
        return data;
    }

    public void setData(List<ExchangeVipInfo> data) {
        this.data = data;
    }
}
