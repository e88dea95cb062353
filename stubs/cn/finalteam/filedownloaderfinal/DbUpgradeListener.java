/* Stand-in for FileDownloaderFinal's DbUpgradeListener: called when the task table's version grows. */
package cn.finalteam.filedownloaderfinal;

import android.database.sqlite.SQLiteDatabase;

public interface DbUpgradeListener {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
