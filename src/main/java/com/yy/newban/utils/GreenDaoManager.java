/*
 * Holds one greenDAO session over house_history.db for the whole process. init must run before
 * getSession, which returns null until then. Each call to init opens a new helper and replaces the
 * session.
 */
package com.yy.newban.utils;

import android.content.Context;

import com.yy.newban.gen.DaoMaster;
import com.yy.newban.gen.DaoSession;

/**
 * Holds the app's greenDAO session; BaseApplication opens the database when the app starts.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "house_history.db";
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();

    private DaoSession session;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getSession() {
        return session;
    }
}
