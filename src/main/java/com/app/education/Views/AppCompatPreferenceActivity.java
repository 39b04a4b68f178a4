/*
 * Lets a PreferenceActivity use AppCompat features such as a support action bar and a Toolbar. It
 * routes content-view, menu, title and lifecycle calls to a single AppCompatDelegate. Subclasses
 * call setContentView and setSupportActionBar as usual, and every forwarded call reaches the same
 * lazily made delegate.
 */
package com.app.education.Views;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity
{
    /**
     * Made on first use by getDelegate and kept for the activity's life, so every forwarded call
     * talks to one delegate.
     */
    private AppCompatDelegate mDelegate;

    private AppCompatDelegate getDelegate() {
        if (this.mDelegate == null) {
            // The null callback means no AppCompatCallback is told about action modes starting or
            // ending.
            this.mDelegate = AppCompatDelegate.create(this, null);
        }
        return this.mDelegate;
    }

    @Override
    public void addContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        this.getDelegate().addContentView(view, layoutParams);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.getDelegate().getMenuInflater();
    }

    public ActionBar getSupportActionBar() {
        return this.getDelegate().getSupportActionBar();
    }

    @Override
    public void invalidateOptionsMenu() {
        this.getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.getDelegate().onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // The view factory is installed and the delegate's onCreate runs before super.onCreate, so
        // AppCompat is in place before the framework's own creation steps.
        this.getDelegate().installViewFactory();
        this.getDelegate().onCreate(bundle);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in reverse of creation: the framework finishes first, then the delegate.
        super.onDestroy();
        this.getDelegate().onDestroy();
    }

    @Override
    public void onPostCreate(final Bundle bundle) {
        super.onPostCreate(bundle);
        this.getDelegate().onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        this.getDelegate().onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getDelegate().onStop();
    }

    @Override
    public void onTitleChanged(final CharSequence title, final int color) {
        super.onTitleChanged(title, color);
        // Keeps the support action bar's title in step with the activity title.
        this.getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(final int layoutResID) {
        // All three setContentView overloads go through the delegate instead of the framework, so
        // the delegate controls where content is placed.
        this.getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(final View view) {
        this.getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        this.getDelegate().setContentView(view, layoutParams);
    }

    public void setSupportActionBar(final Toolbar toolbar) {
        this.getDelegate().setSupportActionBar(toolbar);
    }
}
