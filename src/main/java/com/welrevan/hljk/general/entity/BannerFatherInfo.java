package com.welrevan.hljk.general.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位: the banner list under "list".
 */
public class BannerFatherInfo implements Serializable {

    //广告列表
    private List<BannerInfo> list;

    public List<BannerInfo> getList() {
        return list;
    }
}
