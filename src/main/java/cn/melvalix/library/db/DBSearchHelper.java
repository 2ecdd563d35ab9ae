/*
 * Search-history store for the search table and the shared engine behind DBOrderSearchHelper: the
 * package-private query, add and del take the table name, and the public methods fix it to the
 * search table and delegate.
 */
package cn.melvalix.library.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索历史表操作（DBOrderSearchHelper 用同样的方法操作订单搜索历史表）
 */
public class DBSearchHelper {

    /**
     * 全部记录，最近搜索的在前
     */
    public static List<Search> querySearchList() {
        return query(BaseDB.TABLE_SEARCH, null, null);
    }

    /**
     * 关键词完全相同的记录
     */
    public static List<Search> querySearchListByKeyword(String keyword) {
        return query(BaseDB.TABLE_SEARCH, "name = ?", new String[]{keyword == null ? "" : keyword});
    }

    public static void add(Search search) {
        add(BaseDB.TABLE_SEARCH, search);
    }

    public static void del(Long id) {
        del(BaseDB.TABLE_SEARCH, id);
    }

    public static void deleteAll() {
        BaseDB.getDb().delete(BaseDB.TABLE_SEARCH, null, null);
    }

    static List<Search> query(String table, String selection, String[] args) {
        List<Search> list = new ArrayList<>();
        // Newest first, with id DESC breaking ties. For example rows (id 1, time 500), (id 2, time
        // 500), (id 3, time 400) come back as 2, 1, 3.
        Cursor cursor = BaseDB.getDb().query(table, null, selection, args, null, null, "search_time DESC, id DESC");
        try {
            while (cursor.moveToNext()) {
                Search search = new Search();
                search.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                search.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                search.setSearchTime(cursor.getLong(cursor.getColumnIndexOrThrow("search_time")));
                list.add(search);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    static void add(String table, Search search) {
        ContentValues values = new ContentValues();
        values.put("name", search.getName());
        values.put("search_time", search.getSearchTime());
        // insert returns the new row id, or -1 on failure; only a real id is written back, so
        // after a failure the Search keeps the id it already had.
        long id = BaseDB.getDb().insert(table, null, values);
        if (id != -1) {
            search.setId(id);
        }
    }

    static void del(String table, Long id) {
        // Without this check String.valueOf would turn the null Long into the text "null" and bind
        // that as the id.
        if (id == null) {
            return;
        }
        BaseDB.getDb().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }
}
