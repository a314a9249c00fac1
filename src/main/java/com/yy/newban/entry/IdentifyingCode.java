package com.yy.newban.entry;

/**
 * Reply to a send-code request (and the base of other replies): a status code and a message to
 * show.
 */
public class IdentifyingCode {

    /**
     * LoginInfo and the follow replies extend this, so code and msg are shared by all of them.
     */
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
