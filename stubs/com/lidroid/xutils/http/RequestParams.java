/*
 * Stand-in for xUtils 2's RequestParams: the body parts of a request. With a file among them the
 * body is multipart/form-data (files as application/octet-stream parts named after the file),
 * otherwise a URL-encoded form.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final List<Object[]> parts = new ArrayList<>();
    private boolean hasFile;

    public void addBodyParameter(String name, String value) {
        parts.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        parts.add(new Object[]{name, file});
        hasFile = true;
    }

    public RequestBody getEntity() {
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] p : parts) form.add((String) p[0], (String) p[1]);
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : parts) {
            if (p[1] instanceof File) {
                File f = (File) p[1];
                multi.addFormDataPart((String) p[0], f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            } else {
                multi.addFormDataPart((String) p[0], (String) p[1]);
            }
        }
        return multi.build();
    }
}
