package com.yy.newban.entry;

/**
 * 取消关注（楼盘或房源）的返回：与关注的返回同样只有 code 和 msg。
 */
public class BuildingUpdateCollectionInfo extends BuildingCollectionInfo {
}
