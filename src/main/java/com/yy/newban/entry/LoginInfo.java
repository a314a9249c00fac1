package com.yy.newban.entry;

/**
 * Reply to a login request: the status code and message of any reply and, on success, the
 * user's id.
 */
public class LoginInfo extends IdentifyingCode {

    /**
     * Stays 0 until set; read it only once code reports success.
     */
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
