/*
 * Question-bank settings: the server page size (a shorter page means the last one) and the in-memory
 * scratch-paper drawings, kept per report id across screens.
 */
package com.bralabex.wheateandtest.appconfig;

import com.example.desin.httplib.appconfig.BaseAppConfig;
import com.bralabex.wheateandtest.bean.CustomPath;

import java.util.HashMap;
import java.util.Map;

public class AppConfig extends BaseAppConfig {

    public static final int PAGE_MAX = 10;

    public static Map<String, CustomPath> mPath = new HashMap<>();
}
