package com.yy.newban.utils;

import android.database.sqlite.SQLiteException;

import com.yy.newban.entry.HouseHistory;
import com.yy.newban.gen.HouseHistoryDao;

import java.util.List;

/**
 * 查找历史记录(插入或是添加)
 */
public class HouseDao {

    /**
     * 插入历史记录，已有同名记录时更新该条，否则插入新数据
     */
    public static boolean insertHouseHistory(HouseHistory houseHistory) {
        boolean flag = false;
        long insertUsersID = 0;
        HouseHistoryDao dao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        String userName = houseHistory.getHouseName();
        HouseHistory userQuery = null;
        String className = houseHistory.getClass().getSimpleName();
        try {
            userQuery = dao.queryBuilder().where(HouseHistoryDao.Properties.HouseName.eq(userName)).build().unique();
        } catch (SQLiteException sqlLiteException) {
            LogUtils.e("查询 " + className + "失败");
        }

        if (userQuery != null) {
            userQuery.setHouseName(userName);
            LogUtils.d("开始更新" + className + "数据...");
            insertUsersID = dao.insertOrReplace(userQuery);
            LogUtils.d("开始更新 insertUsersID" + insertUsersID);
        } else {
            LogUtils.d("没找到" + className + "的所在数据 开始插入");
            insertUsersID = dao.insertOrReplace(houseHistory);
            LogUtils.d("没找到 insertUsersID" + insertUsersID);
        }
        if (insertUsersID >= 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 更新数据
     */
    public static void updateHouseHistory(HouseHistory houseHistory) {
        GreenDaoManager.getInstance().getSession().getHouseHistoryDao().update(houseHistory);
    }

    public static void deleteHouseHistory(long id) {
    }

    /**
     * 删除所有记录
     */
    public static void clearHouseHistory() {
        HouseHistoryDao userDao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        userDao.deleteAll();
    }

    /**
     * 查询全部历史记录
     */
    public static List<HouseHistory> queryAll() {
        HouseHistoryDao userDao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        return userDao.loadAll();
    }


    /**
     * 查询前Limit条历史记录
     */
    public static List<HouseHistory> queryLimit(int Limit) {
        List<HouseHistory> users;
        HouseHistoryDao userDao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        users = userDao.queryBuilder().offset(0).limit(Limit).orderAsc(userDao.getProperties()).list();
        return users;
    }
}
