package com.yy.newban;

import android.app.Application;
import android.content.Context;

import com.yy.newban.utils.GreenDaoManager;
import com.yy.newban.utils.ImageLoaderConfig;

/**
 * The app's Application: keeps the context the code reaches through getContext() and sets up the
 * libraries the screens take as ready.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getContext() returns null. The application context is held, not an
        // activity, so the static field keeps no screen alive.
        context = getApplicationContext();
        ImageLoaderConfig.initImageLoader(context);
        GreenDaoManager.getInstance().init(context);
    }

    public static Context getContext() {
        return context;
    }
}
