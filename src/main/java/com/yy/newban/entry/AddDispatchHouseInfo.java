package com.yy.newban.entry;

/**
 * 我要看房（预约）的返回：只有 code 和 msg，与关注的返回同形。
 */
public class AddDispatchHouseInfo extends BuildingCollectionInfo {
}
