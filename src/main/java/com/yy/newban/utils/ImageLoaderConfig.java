package com.yy.newban.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.yy.newban.R;

import java.io.File;

/**
 * Universal-Image-Loader set-up: the loader itself, and the display options of the lists.
 */
public class ImageLoaderConfig {

    /**
     * Call once at start, before any ImageLoader display.
     */
    public static void initImageLoader(Context context) {
        // The system may clear the app cache dir when space runs low. UnlimitedDiskCache removes
        // no files itself.
        File cacheDir = new File(context.getCacheDir(), "images");
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(initDisplayOptions(true))
                .build();
        ImageLoader.getInstance().init(config);
    }

    /** Options of a full-size picture; cached in memory and on disk when isCache. */
    public static DisplayImageOptions initDisplayOptions(boolean isCache) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_no_image)
                .showImageForEmptyUri(R.drawable.icon_no_image)
                .showImageOnFail(R.drawable.icon_no_image)
                .cacheInMemory(isCache)
                .cacheOnDisk(isCache)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** Options of a house or building thumbnail in a list: sampled down to the view. */
    public static DisplayImageOptions initHouseDisplayOptions(boolean isCache) {
        // cloneFrom keeps the placeholders and caching. IN_SAMPLE_INT only reduces by a whole
        // sample factor, without EXACTLY's extra scaling.
        return new DisplayImageOptions.Builder().cloneFrom(initDisplayOptions(isCache))
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }
}
