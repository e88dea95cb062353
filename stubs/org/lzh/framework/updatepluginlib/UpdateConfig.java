/*
 * Stand-in for UpdatePlugin's UpdateConfig: holds the update check's request and the app's parser.
 * As the check is started without an Activity, it also tracks the resumed Activity (to show the
 * update dialog on) from its first use on, through the application's lifecycle callbacks.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

import java.lang.ref.WeakReference;

public class UpdateConfig {
    private static UpdateConfig config;
    final Application app;
    CheckEntity checkEntity;
    UpdateParser parser;
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    /** The configuration of the running application (a new one when the application is new). */
    public static synchronized UpdateConfig getConfig() {
        Application current = currentApplication();
        if (config == null || config.app != current) config = new UpdateConfig(current);
        return config;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    private UpdateConfig(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
            }

            public void onActivityPaused(Activity activity) {
                if (resumed.get() == activity) resumed = new WeakReference<>(null);
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public UpdateConfig checkEntity(CheckEntity checkEntity) {
        this.checkEntity = checkEntity;
        return this;
    }

    public UpdateConfig jsonParser(UpdateParser parser) {
        this.parser = parser;
        return this;
    }

    /** The Activity in front, or null when none is resumed. */
    Activity resumedActivity() {
        return resumed.get();
    }
}
