/*
 * Dagger 1 module of the application graph that xApp builds in onCreate. It lists xApp as an
 * injection target, so objectGraph.inject(xApp) is allowed, and provides the application to the
 * modules that screens add later through xApp.addModuleToGraph (a screen binding such as
 * PlaybackLogInActivity's FragmentPagerAdapter needs that screen's FragmentManager, so it belongs
 * in such a module). Dagger's ModuleAdapterProcessor generates ApplicationModule$$ModuleAdapter.
 */
package com.mellazo.com.zalrerex.cloudlive.di;

import android.app.Application;

import com.mellazo.xApp;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module(injects = xApp.class, library = true)
public class ApplicationModule {
    private final xApp app;

    public ApplicationModule(xApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }
}
