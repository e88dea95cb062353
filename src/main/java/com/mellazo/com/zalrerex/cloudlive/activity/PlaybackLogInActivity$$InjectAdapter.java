/*
 * Tells the dependency-injection linker how to create a PlaybackLogInActivity and fill its adapter
 * field. attach must run before get or injectMembers, because both read the FragmentPagerAdapter
 * binding that attach resolves.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.support.v4.app.FragmentPagerAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlaybackLogInActivity$$InjectAdapter extends Binding<PlaybackLogInActivity>
    implements Provider<PlaybackLogInActivity>, MembersInjector<PlaybackLogInActivity> {
  private Binding<FragmentPagerAdapter> adapter;

  public PlaybackLogInActivity$$InjectAdapter() {
    // The two strings are the type key and the members-injection key. The false flag marks the
    // binding as not a singleton, so each get builds a new activity.
    super("com.mellazo.com.zalrerex.cloudlive.activity.PlaybackLogInActivity", "members/com.mellazo.com.zalrerex.cloudlive.activity.PlaybackLogInActivity", false, PlaybackLogInActivity.class);
  }

  @Override public void attach(Linker linker) {
    adapter = (Binding<FragmentPagerAdapter>) linker.requestBinding("android.support.v4.app.FragmentPagerAdapter", PlaybackLogInActivity.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Lists the adapter only as a members-injection dependency, because the activity is
    // constructed without arguments.
    injectMembersBindings.add(adapter);
  }

  @Override public PlaybackLogInActivity get() {
    PlaybackLogInActivity result = new PlaybackLogInActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PlaybackLogInActivity object) {
    object.adapter = adapter.get();
  }

}
