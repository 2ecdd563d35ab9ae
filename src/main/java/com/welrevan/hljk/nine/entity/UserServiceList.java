/*
 * Serializable pair of MineOptionInfo lists, one under user and one under store; each list
 * reference is stored and returned as given, with no copy made, and is null until set.
 */
package com.welrevan.hljk.nine.entity;

import com.welrevan.hljk.host.entity.MineOptionInfo;

import java.io.Serializable;
import java.util.List;

/*******************************************************
 * description:个人服务
 ******************************************************/

public class UserServiceList implements Serializable {

    private List<MineOptionInfo> user;
    private List<MineOptionInfo> store;

    public List<MineOptionInfo> getUser() {
        return user;
    }

    public void setUser(List<MineOptionInfo> user) {
        this.user = user;
    }

    public List<MineOptionInfo> getStore() {
        return store;
    }

    public void setStore(List<MineOptionInfo> store) {
        this.store = store;
    }
}
