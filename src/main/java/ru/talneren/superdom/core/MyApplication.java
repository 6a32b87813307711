package ru.talneren.superdom.core;

import android.app.Application;
import android.content.Context;

import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.di.AppComponent;

/**
 * The application object: holds the single instance, the dependency component and the user, and
 * reads the app-wide settings from the "settings" preferences.
 */
public class MyApplication extends Application {

    private static final String SETTINGS_PREFERENCES = "settings";
    private static final String NIGHT_MODE_KEY = "nightMode";

    /**
     * Set in onCreate, so getInstance() returns null to code that runs before the application is
     * created.
     */
    private static MyApplication instance;
    private static AppComponent appComponent;

    private User user;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Created after the instance is set: the component reads the base URL through it.
        appComponent = new AppComponent();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The user whose tokens and current place are kept in the "user" preferences; one object for
     * the whole app.
     */
    public User getUser_2() {
        // Created on first request and kept. Every User reads the same preferences, so a fresh
        // User would see the same values.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public boolean isNightModeEnabled() {
        // Read on every call, so a changed setting shows on the next call; false when it was never
        // stored.
        return getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(NIGHT_MODE_KEY, false);
    }

    /**
     * This app has no hands-free service, so there is nothing to stop on logout.
     */
    public void stopHandsFreeService() {
    }
}
