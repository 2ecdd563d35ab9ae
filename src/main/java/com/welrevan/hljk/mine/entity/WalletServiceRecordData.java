/*
 * Serializable wrapper for a list of WalletServiceRecordInfo entries in the field data, with only
 * a getter and a setter.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

public class WalletServiceRecordData implements Serializable {

    private List<WalletServiceRecordInfo> data;

    public List<WalletServiceRecordInfo> getData() {
        return data;
    }

    public void setData(List<WalletServiceRecordInfo> data) {
        this.data = data;
    }
}
