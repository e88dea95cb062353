/*
 * Dagger 1 module of the playback sign-in screen, added to the application graph through
 * xApp.addModuleToGraph when PlaybackLogInActivity is created. It provides the screen's pager
 * adapter, built on the screen's FragmentManager: one sign-in page per tab (web mode, native mode).
 */
package com.mellazo.com.zalrerex.cloudlive.di;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.mellazo.com.zalrerex.cloudlive.activity.PlaybackLogInActivity;
import com.mellazo.com.zalrerex.cloudlive.fragment.LogInFragment;

import dagger.Module;
import dagger.Provides;

@Module(addsTo = ApplicationModule.class, injects = PlaybackLogInActivity.class)
public class PlaybackLogInModule {
    private final PlaybackLogInActivity activity;

    public PlaybackLogInModule(PlaybackLogInActivity activity) {
        this.activity = activity;
    }

    @Provides
    FragmentPagerAdapter provideAdapter() {
        return new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new LogInFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
    }
}
