/*
 * Stand-in for FileDownloaderFinal's FileDownloaderModel: one row of the task table (id, url, path
 * and the extra columns the configuration names). A column left empty reads as "".
 */
package cn.finalteam.filedownloaderfinal;

import java.util.Map;

public class FileDownloaderModel {
    private final Map<String, String> row;

    FileDownloaderModel(Map<String, String> row) {
        this.row = row;
    }

    public String getExtFieldValue(String field) {
        String value = row.get(field);
        return value == null ? "" : value;
    }
}
