/*
 * One goods search entry from the server: an id and a name, read-only here.
 */
package cn.melvalix.library.network.entity;

/**
 * 商品搜索项
 */
public class VoGoodsSearch {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
