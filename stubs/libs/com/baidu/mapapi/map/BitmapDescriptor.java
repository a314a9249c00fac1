/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK can't be had here): a marker's or an
 * info window's image, either drawn from a view (with that view's texts as its description) or a
 * drawable resource, drawn when the map first shows it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;
    final String description;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
        this.description = null;
    }

    BitmapDescriptor(Bitmap bitmap, String description) {
        this.resourceId = 0;
        this.bitmap = bitmap;
        this.description = description;
    }

    Bitmap bitmap(Context context) {
        if (bitmap == null) {
            Drawable drawable = context.getResources().getDrawable(resourceId);
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
