/*
 * Inserts, clears, counts and reads region rows. add copies each Region field into the column of
 * the same name, and queryRegionListByPid rebuilds fresh Region objects from the matching rows, so
 * walking down a region tree means calling it again with a child's id as the next pid.
 */
package cn.melvalix.library.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区表操作
 */
public class DBRegionHelper {

    public static void add(Region region) {
        ContentValues values = new ContentValues();
        values.put("id", region.getId());
        values.put("pid", region.getPid());
        values.put("name", region.getName());
        values.put("level", region.getLevel());
        values.put("pinyin", region.getPinyin());
        values.put("code", region.getCode());
        values.put("zip", region.getZip());
        values.put("first", region.getFirst());
        // Nothing enforces a unique id, so adding the same region twice stores two rows and both
        // come back from the pid query.
        BaseDB.getDb().insert(BaseDB.TABLE_REGION, null, values);
    }

    public static void deleteAll() {
        BaseDB.getDb().delete(BaseDB.TABLE_REGION, null, null);
    }

    public static long queryCount() {
        return DatabaseUtils.queryNumEntries(BaseDB.getDb(), BaseDB.TABLE_REGION);
    }

    /**
     * 查询某个上级地区下的地区，按写入顺序
     */
    public static List<Region> queryRegionListByPid(String pid) {
        List<Region> list = new ArrayList<>();
        // A null pid is sent as an empty string, so it matches only rows whose pid is exactly
        // empty; rows with a NULL pid never match, since = is never true against NULL in SQL.
        // _rowid ASC returns children in the order they were added.
        Cursor cursor = BaseDB.getDb().query(BaseDB.TABLE_REGION, null, "pid = ?",
                new String[]{pid == null ? "" : pid}, null, null, "_rowid ASC");
        try {
            while (cursor.moveToNext()) {
                Region region = new Region();
                region.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                region.setPid(cursor.getString(cursor.getColumnIndexOrThrow("pid")));
                region.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                region.setLevel(cursor.getString(cursor.getColumnIndexOrThrow("level")));
                region.setPinyin(cursor.getString(cursor.getColumnIndexOrThrow("pinyin")));
                region.setCode(cursor.getString(cursor.getColumnIndexOrThrow("code")));
                region.setZip(cursor.getString(cursor.getColumnIndexOrThrow("zip")));
                region.setFirst(cursor.getString(cursor.getColumnIndexOrThrow("first")));
                list.add(region);
            }
        } finally {
            // Closing in finally releases the cursor even if a column lookup throws partway
            // through.
            cursor.close();
        }
        return list;
    }
}
