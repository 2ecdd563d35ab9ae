/*
 * Static insert, clear and count operations on the goods table through BaseDB.getDb, so
 * BaseDB.init must have run first; add stores one row per call with no duplicate check.
 */
package cn.melvalix.library.db;

import android.content.ContentValues;
import android.database.DatabaseUtils;

/**
 * 商品表操作
 */
public class DBGoodsHelper {

    public static void add(Goods goods) {
        ContentValues values = new ContentValues();
        values.put("id", goods.getId());
        values.put("name", goods.getName());
        BaseDB.getDb().insert(BaseDB.TABLE_GOODS, null, values);
    }

    public static void deleteAll() {
        BaseDB.getDb().delete(BaseDB.TABLE_GOODS, null, null);
    }

    public static long queryCount() {
        return DatabaseUtils.queryNumEntries(BaseDB.getDb(), BaseDB.TABLE_GOODS);
    }
}
