package com.yy.newban.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.yy.newban.R;
import com.yy.newban.entry.MenuBean;
import com.yy.newban.widget.PaintView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import android.widget.EditText;

/**
 * Small helpers that several screens share.
 */
public class Utils {
    /** Which fields of the owner-entrustment form hold a value (0 district … 4 rent). */
    public static boolean isSelectArea, isSelectCircle, isSelectBuilding, isSelectAcreage, isSelectRent;

    /** Forgets the owner-entrustment form's selection when the page is left. */
    public static void clearOwnerSelect() {
        // These fields are static, so the selection outlives the page until this runs. All screens
        // share them.
        isSelectArea = false;
        isSelectCircle = false;
        isSelectBuilding = false;
        isSelectAcreage = false;
        isSelectRent = false;
    }

    /** The kinds of nearby places, in the order of BuildingNearActivity's tabs. */
    private static final String[] NEAR_KINDS = {"地铁", "公交", "餐厅", "酒店", "银行", "购物", "咖啡厅", "写字楼"};
    /**
     * Must match NEAR_KINDS in length and order, because both are read by the same index.
     */
    private static final int[] NEAR_MARKERS = {R.drawable.icon_near_subway, R.drawable.icon_near_bus,
            R.drawable.icon_near_restaurant, R.drawable.icon_near_hotel, R.drawable.icon_near_bank,
            R.drawable.icon_near_shopping, R.drawable.icon_near_coffee, R.drawable.icon_near_office};

    /** The nearby menu, one entry per tab in tab order. */
    public static List<MenuBean> getMenuList() {
        List<MenuBean> list = new ArrayList<>();
        for (int i = 0; i < NEAR_KINDS.length; i++) {
            list.add(new MenuBean(NEAR_KINDS[i], NEAR_MARKERS[i]));
        }
        return list;
    }

    /** The marker icon of the places of the nearby tab at position. */
    public static int getMarkerDrawable(int position) {
        // A position outside 0–7 throws ArrayIndexOutOfBoundsException.
        return NEAR_MARKERS[position];
    }

    /**
     * The map's zoom band: 1 shows districts (below 14), 2 circles or stations (below 16), 3 single
     * buildings.
     */
    public static int getZoomLevelG(float zoom) {
        // Example: 13.9 gives 1, 14 and 15.99 give 2, and 16 gives 3.
        if (zoom < 14) return 1;
        if (zoom < 16) return 2;
        return 3;
    }

    /** A drawn shape's kind as the server's area search takes it: dot, polygon or polyline. */
    public static String getPaintViewDrawType(PaintView.DrawType drawType) {
        // Renaming a DrawType constant changes what the server receives.
        return drawType.name().toLowerCase();
    }

    /** A drawn outline for the server's area search: "lng,lat;lng,lat;…". */
    public static String getAggPointList(List<LatLng> points) {
        StringBuilder list = new StringBuilder();
        for (LatLng point : points) {
            // Example: two points give "121.47,31.23;121.48,31.24", with no trailing separator. An
            // empty list gives "".
            if (list.length() > 0) list.append(';');
            list.append(point.longitude).append(',').append(point.latitude);
        }
        return list.toString();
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
                // Cleared so a reused list row doesn't keep the previous broker's icon.
                imageView.setImageDrawable(null);
        }
    }

    /** The picture as JPEG, Base64-encoded on one line; null for no picture. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100. JPEG drops any transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP leaves out the line breaks that DEFAULT inserts every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Dims (alpha below 1) or restores (1.0) the activity's window behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // Changing params alone does nothing until setAttributes hands them back.
        activity.getWindow().setAttributes(params);
    }

    /** The image at url scaled on the image server to fit within height x width pixels. */
    public static String getImageHeightWidth(String url, int height, int width) {
        // Height comes before width. Example: ("a.jpg", 200, 300) gives
        // "a.jpg?x-oss-process=image/resize,m_mfit,h_200,w_300".
        return url + "?x-oss-process=image/resize,m_mfit,h_" + height + ",w_" + width;
    }

    /** Keeps emoji out of a text field, as EditTextUtils does for the forms. */
    public static void setTextViewWatcher(EditText editText) {
        EditTextUtils.instance().setTextViewWatcher(editText);
    }

    /**
     * The decorationType that the house searches take for a decoration's name (the names and
     * codes of the search conditions' decoration list); a name not known here is sent as it is.
     */
    public static String getDecorationType(String name) {
        // name must not be null, since a switch on null throws NullPointerException.
        switch (name) {
            case "精装修":
                return "1";
            case "简装修":
                return "2";
            case "毛坯":
                return "3";
            default:
                return name;
        }
    }
}
