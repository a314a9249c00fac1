/*
 * Keeps a local history of searched house names in the greenDAO table, reached on each call
 * through the session held by GreenDaoManager. Saving first looks up a row with the same name and
 * then either writes that row back or inserts the new entity. The other methods update one entity,
 * delete every row, load all rows, or load the first rows in sorted order.
 */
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
        long insertId = 0;
        HouseHistoryDao dao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        String houseName = houseHistory.getHouseName();
        HouseHistory houseQuery = null;
        String className = houseHistory.getClass().getSimpleName();
        try {
            // unique() gives null when no row matches; a SQLiteException is only logged, leaving
            // houseQuery null so the entity is inserted instead.
            houseQuery = dao.queryBuilder().where(HouseHistoryDao.Properties.HouseName.eq(houseName)).build().unique();
        } catch (SQLiteException sqlLiteException) {
            LogUtils.e("查询 " + className + "失败");
        }

        if (houseQuery != null) {
            // The stored entity is written back with the name it was matched on, so fields of the
            // argument other than the name are not saved here.
            houseQuery.setHouseName(houseName);
            LogUtils.d("开始更新" + className + "数据...");
            insertId = dao.insertOrReplace(houseQuery);
            LogUtils.d("开始更新 insertId" + insertId);
        } else {
            LogUtils.d("没找到" + className + "的所在数据 开始插入");
            insertId = dao.insertOrReplace(houseHistory);
            LogUtils.d("没找到 insertId" + insertId);
        }
        // insertOrReplace returns the row id, so any id of zero or more counts as success.
        if (insertId >= 0) {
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
        HouseHistoryDao dao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        dao.deleteAll();
    }

    /**
     * 查询全部历史记录
     */
    public static List<HouseHistory> queryAll() {
        HouseHistoryDao dao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        return dao.loadAll();
    }


    /**
     * 查询前Limit条历史记录
     */
    public static List<HouseHistory> queryLimit(int Limit) {
        HouseHistoryDao dao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        // Passing every property to orderAsc sorts by each column in turn, so the first property
        // decides the order before the others break ties.
        return dao.queryBuilder().offset(0).limit(Limit).orderAsc(dao.getProperties()).list();
    }
}
