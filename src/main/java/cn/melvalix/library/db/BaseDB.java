/*
 * Singleton SQLite helper owning one database with four tables: regions, goods, and two search
 * histories of identical layout. init must run once before any helper in this package calls getDb,
 * which opens a writable connection on demand. onUpgrade drops every table and rebuilds the
 * schema, so any version bump wipes all cached rows.
 */
package cn.melvalix.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：地区、商品、搜索历史、订单搜索历史。使用前在 Application 中调用 init
 */
public class BaseDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "library.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_REGION = "region";
    static final String TABLE_GOODS = "goods";
    static final String TABLE_SEARCH = "search";
    static final String TABLE_ORDER_SEARCH = "order_search";

    private static BaseDB instance;

    private BaseDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Only the application context is kept, and later init calls are ignored, so the first
            // call decides which context backs the database.
            instance = new BaseDB(context.getApplicationContext());
        }
    }

    /**
     * 未调用 init 时抛出 IllegalStateException
     */
    static SQLiteDatabase getDb() {
        if (instance == null) {
            throw new IllegalStateException("BaseDB.init(context) must be called first");
        }
        // SQLiteOpenHelper opens the file on first use, running onCreate or onUpgrade at that
        // point, and hands back its cached connection afterwards.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _rowid records insertion order for DBRegionHelper's sort; id is plain TEXT with no
        // unique constraint.
        db.execSQL("CREATE TABLE " + TABLE_REGION + " (_rowid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, pid TEXT, "
                + "name TEXT, level TEXT, pinyin TEXT, code TEXT, zip TEXT, first TEXT)");
        db.execSQL("CREATE INDEX idx_region_pid ON " + TABLE_REGION + " (pid)");
        db.execSQL("CREATE TABLE " + TABLE_GOODS + " (_rowid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SEARCH + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, search_time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_ORDER_SEARCH + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, search_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REGION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GOODS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDER_SEARCH);
        onCreate(db);
    }
}
