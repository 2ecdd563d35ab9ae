/*
 * Order-search history access that runs DBSearchHelper's package-private query, add and del
 * against the order_search table, so both history tables sort and map rows identically, newest
 * search_time first with higher id breaking ties.
 */
package cn.melvalix.library.db;

import java.util.List;

/**
 * 订单搜索历史表操作
 */
public class DBOrderSearchHelper {

    /**
     * 全部记录，最近搜索的在前
     */
    public static List<Search> querySearchList() {
        return DBSearchHelper.query(BaseDB.TABLE_ORDER_SEARCH, null, null);
    }

    /**
     * 关键词完全相同的记录
     */
    public static List<Search> querySearchListByKeyword(String keyword) {
        return DBSearchHelper.query(BaseDB.TABLE_ORDER_SEARCH, "name = ?", new String[]{keyword == null ? "" : keyword});
    }

    public static void add(Search search) {
        DBSearchHelper.add(BaseDB.TABLE_ORDER_SEARCH, search);
    }

    public static void del(Long id) {
        DBSearchHelper.del(BaseDB.TABLE_ORDER_SEARCH, id);
    }

    public static void deleteAll() {
        BaseDB.getDb().delete(BaseDB.TABLE_ORDER_SEARCH, null, null);
    }
}
