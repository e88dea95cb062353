/*
 * Stand-in for FileDownloaderFinal's DownloaderManager, a thin manager over the FileDownloader
 * engine (com.liulishuo.filedownloader): init sets the engine up (thread count, save folder) and
 * opens the SQLite task table with the extra columns of the configuration; getAllTask reads the
 * table back. The download service's connect listeners, pausing and unbinding go to the engine.
 */
package cn.finalteam.filedownloaderfinal;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloaderManager {
    private static final String TABLE = "download_task";
    private static DownloaderManager instance;
    private SQLiteOpenHelper db;

    public static synchronized DownloaderManager getInstance() {
        if (instance == null) instance = new DownloaderManager();
        return instance;
    }

    public synchronized void init(final DownloaderManagerConfiguration config) {
        FileDownloader.setupOnApplicationOnCreate((Application) config.context)
                .maxNetworkThreadCount(config.maxDownloadingCount).commit();
        if (config.downloadStorePath != null) FileDownloadUtils.setDefaultSaveRootPath(config.downloadStorePath);
        db = new SQLiteOpenHelper(config.context, "filedownloaderfinal.db", null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, path TEXT");
                for (Map.Entry<String, String> e : config.dbExtField.entrySet()) {
                    sql.append(", ").append(e.getKey()).append(' ').append(e.getValue());
                }
                d.execSQL(sql.append(')').toString());
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                if (config.dbUpgradeListener != null) config.dbUpgradeListener.onUpgrade(d, oldVersion, newVersion);
            }
        };
    }

    public synchronized List<FileDownloaderModel> getAllTask() {
        List<FileDownloaderModel> tasks = new ArrayList<>();
        if (db == null) return tasks;
        Cursor c = db.getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
                tasks.add(new FileDownloaderModel(row));
            }
        } finally {
            c.close();
        }
        return tasks;
    }

    public void addServiceConnectListener(FileDownloadConnectListener listener) {
        FileDownloader.getImpl().addServiceConnectListener(listener);
    }

    public void removeServiceConnectListener(FileDownloadConnectListener listener) {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
    }

    /** Pauses every download, unbinds the download service and closes the table (reopened on use). */
    public synchronized void onDestroy() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        if (db != null) db.close();
    }
}
