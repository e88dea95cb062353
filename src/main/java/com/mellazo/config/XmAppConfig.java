/*
 * Course-app settings: the server page size; a page shorter than this is the last one.
 */
package com.mellazo.config;

import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.example.desin.httplib.appconfig.BaseAppConfig;

public class XmAppConfig extends BaseAppConfig {

    public static final int PAGE_MAX = AppConfig.PAGE_MAX;
}
