/*
 * Holds one image URL for the image viewer. It is set once in the constructor and read through
 * getUrl.
 */
package com.yy.newban.entry;

/**
 * 大图浏览中的一张图。宽高由调用方给出（不知道时为 -1），浏览时按图片本身的大小显示，不再用到。
 */
public class ImageInfo {
    private String url;

    public ImageInfo(String url, int width, int height) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
