package com.yy.newban.entry;

/**
 * 关注（楼盘或房源）的返回：code 与提示信息 msg。
 */
public class BuildingCollectionInfo extends IdentifyingCode {
}
