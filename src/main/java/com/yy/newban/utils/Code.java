package com.yy.newban.utils;

/**
 * Reply codes of the server, compared as int with the code of a parsed reply.
 */
public enum Code {
    /**
     * Compare a reply's code with SUCCESS.getCode(). msg is the text for that code.
     */
    SUCCESS(200, "成功");

    private final int code;
    private final String msg;

    Code(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
