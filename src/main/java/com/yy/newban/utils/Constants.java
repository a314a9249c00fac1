/*
 * Holds app-wide values in one lazily created instance: storage paths derived from the external
 * storage root, lead-source fields, and watermark suffixes for OSS image URLs.
 * getImgUrlForOSSWaterMark combines a URL, a target size and one of those suffixes into an
 * image-processing query.
 */
package com.yy.newban.utils;

import android.os.Environment;
import android.text.TextUtils;

public class Constants {

    public final String SD_PATH;
    public final String BASE_PATH;
    public final String BASE_IMAGE_CACHE;
    /**
     * source and sourceType are not final, so a change made through the shared instance is seen by
     * every caller.
     */
    public String source = "APP";//发送线索来源
    public int sourceType = 1;//来源类型

    private Constants() {
        // Paths are computed once, on the first instance() call; e.g. a root of
        // "/storage/emulated/0" gives BASE_PATH "/storage/emulated/0/newban/sbb/" and an image
        // cache under ".../newban/sbb/newban/images/".
        SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        BASE_PATH = SD_PATH + "/newban/sbb/";
        BASE_IMAGE_CACHE = BASE_PATH + "newban/images/";
    }

    public static Constants instance() {
        return Constants.SingletonHolder.INSTANCE;
    }

    /**
     * 水印
     */
    public final String waterMark = "";//水印
    public final String list_waterMarkIosMin = "/watermark,image_d2F0ZXJNYXJrSW9zTWluLnBuZw";//小水印 适用于列表页
    public final String detail_waterMarkIosMax = "/watermark,image_d2F0ZXJNYXJrSW9zTWF4LnBuZw";//大水印 适用于详情
    public final String other_waterMarkTouMing = "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc";//透明 适用于其他渠道

    /**
     * With a non-empty watermark, the method appends an m_mfit resize to the given height and
     * width followed by the watermark segment; e.g. "a.jpg", 200, 300 gives
     * "a.jpg?x-oss-process=image/resize,m_mfit,h_200,w_300" plus the suffix. Otherwise the URL
     * comes back unchanged and the sizes are ignored.
     */
    public String getImgUrlForOSSWaterMark(String url, int height, int width, String waterMark) {
        if(!TextUtils.isEmpty(waterMark)){
            return url+"?x-oss-process=image/resize,m_mfit,h_" + height + ",w_" + width + waterMark;
        }else{
            return url;
        }
    }

    private static class SingletonHolder {
        private static final Constants INSTANCE = new Constants();
    }
}
