package com.yy.newban.utils;

import android.widget.ImageView;

import com.yy.newban.R;

/**
 * Small helpers that several screens share.
 */
public class Utils {
    /** Which fields of the owner-entrustment form hold a value (0 district … 4 rent). */
    public static boolean isSelectArea, isSelectCircle, isSelectBuilding, isSelectAcreage, isSelectRent;

    /** Forgets the owner-entrustment form's selection when the page is left. */
    public static void clearOwnerSelect() {
        isSelectArea = false;
        isSelectCircle = false;
        isSelectBuilding = false;
        isSelectAcreage = false;
        isSelectRent = false;
    }

    /** Shows the small icon of a broker's level (1 bronze, 2 silver, 3 gold); no icon for another level. */
    public static void setLevelPicLittle(ImageView imageView, int level) {
        switch (level) {
            case 1:
                imageView.setImageResource(R.drawable.icon_level_little_1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_level_little_2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_level_little_3);
                break;
            default:
                imageView.setImageDrawable(null);
        }
    }
}
