package com.yy.newban.entry;

/**
 * A banner of the home page: its picture and the page a tap opens (none when empty).
 */
public class BannerInfo {
    private String imgUrl;
    /**
     * An empty value means the banner opens nothing; the field itself is not checked here.
     */
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
