/*
 * SQLite helper base: the subclass names the database file and version and gives the statements
 * that create it and that upgrade it. open() builds a SQLiteOpenHelper from these (running the
 * create statements on a new file, the upgrade ones on an older version) and opens the database
 * for writing; insert() adds a row of column values and queryItemMap() reads the first row that
 * a query returns as a column-to-value map.
 */
package com.bralabex.wheateandtest.bease;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDaoHelper {

    private final Context mContext;
    private SQLiteDatabase mDb;

    public BaseDaoHelper(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }

    protected abstract int getMDdVersion(Context mContext);

    protected abstract String getMDbName(Context mContext);

    protected abstract String[] getDbCreateSql(Context mContext);

    protected abstract String[] getDbUpdateSql(Context mContext);

    public SQLiteDatabase getDb() {
        return mDb;
    }

    public synchronized void open() {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(mContext, getMDbName(mContext), null, getMDdVersion(mContext)) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                execAll(db, getDbCreateSql(mContext));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                execAll(db, getDbUpdateSql(mContext));
            }
        };
        mDb = helper.getWritableDatabase();
    }

    private static void execAll(SQLiteDatabase db, String[] sqls) {
        if (sqls != null) {
            for (String sql : sqls) {
                db.execSQL(sql);
            }
        }
    }

    /**
     * Inserts one row; values[i] goes to columns[i]. True when the row was added.
     */
    public boolean insert(String table, String[] columns, Object[] values) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            Object v = values[i];
            if (v == null) {
                cv.putNull(columns[i]);
            } else if (v instanceof Integer || v instanceof Long) {
                cv.put(columns[i], ((Number) v).longValue());
            } else if (v instanceof Float || v instanceof Double) {
                cv.put(columns[i], ((Number) v).doubleValue());
            } else if (v instanceof byte[]) {
                cv.put(columns[i], (byte[]) v);
            } else {
                cv.put(columns[i], v.toString());
            }
        }
        return mDb.insert(table, null, cv) != -1;
    }

    /**
     * Runs the query with its ? arguments and returns the first row (column name to text value),
     * or an empty map when nothing matches.
     */
    public Map<String, String> queryItemMap(String sql, String[] args) {
        Map<String, String> map = new HashMap<>();
        Cursor cursor = mDb.rawQuery(sql, args);
        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
            }
        } finally {
            cursor.close();
        }
        return map;
    }
}
