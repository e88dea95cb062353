/*
 * Stand-in for FileDownloaderFinal's DownloaderManagerConfiguration: the settings DownloaderManager
 * starts with (engine thread count, save folder, task table version and extra columns).
 */
package cn.finalteam.filedownloaderfinal;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloaderManagerConfiguration {
    final Context context;
    final int maxDownloadingCount;
    final Map<String, String> dbExtField;
    final int dbVersion;
    final int autoRetryTimes;
    final DbUpgradeListener dbUpgradeListener;
    final String downloadStorePath;

    private DownloaderManagerConfiguration(Builder b) {
        context = b.context;
        maxDownloadingCount = b.maxDownloadingCount;
        dbExtField = b.dbExtField;
        dbVersion = b.dbVersion;
        autoRetryTimes = b.autoRetryTimes;
        dbUpgradeListener = b.dbUpgradeListener;
        downloadStorePath = b.downloadStorePath;
    }

    public static class Builder {
        private final Context context;
        private int maxDownloadingCount = 3;
        private Map<String, String> dbExtField = new LinkedHashMap<>();
        private int dbVersion = 1;
        private int autoRetryTimes;
        private DbUpgradeListener dbUpgradeListener;
        private String downloadStorePath;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setMaxDownloadingCount(int count) {
            maxDownloadingCount = count;
            return this;
        }

        public Builder setDbExtField(Map<String, String> fields) {
            dbExtField = new LinkedHashMap<>(fields);
            return this;
        }

        public Builder setDbVersion(int version) {
            dbVersion = version;
            return this;
        }

        public Builder setAutoRetryTimes(int times) {
            autoRetryTimes = times;
            return this;
        }

        public Builder setDbUpgradeListener(DbUpgradeListener listener) {
            dbUpgradeListener = listener;
            return this;
        }

        public Builder setDownloadStorePath(String path) {
            downloadStorePath = path;
            return this;
        }

        public DownloaderManagerConfiguration build() {
            return new DownloaderManagerConfiguration(this);
        }
    }
}
