/*
 * Stand-in for ImagePicker's ImageItem (can't be had here): one picked picture, by its file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * Only the path is kept here; the library's ImageItem also carries name, size and mime type.
     */
    public String path;
}
