package com.yy.newban.entry;

/**
 * 关注（楼盘或房源）的返回：code 与提示信息 msg。
 */
public class BuildingCollectionInfo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
