package com.yy.newban.entry;

/**
 * Reply to an avatar upload: the code as text ("200" on success) and the stored picture's URL.
 */
public class UploadImgInfo {

    /**
     * The code as text; success is "200", compared as a string.
     */
    private String code;
    private String msg;
    /**
     * Where the uploaded picture now lives.
     */
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
