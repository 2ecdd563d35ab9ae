/*
 * Plain holder for one goods row: the id and name that DBGoodsHelper.add writes to the matching
 * columns.
 */
package cn.melvalix.library.db;

/**
 * 本地缓存的商品（用于搜索联想）
 */
public class Goods {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
