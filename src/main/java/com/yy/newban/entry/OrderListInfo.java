/*
 * A generic page of viewing orders: a result code and a list whose item type each subclass fixes,
 * so both order tabs parse into one shape.
 */
package com.yy.newban.entry;

import java.util.List;

//看房清单的一页：结果码和预约列表（未看房、已看房共用）
public class OrderListInfo<T> {

    private int code;
    private List<T> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
