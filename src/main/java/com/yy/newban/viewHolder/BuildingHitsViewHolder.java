/*
 * Binds one building-hits entry to a reused list row built from item_building_info: the first
 * image is loaded with Glide, and the name, available-area, house-count, subway and price texts
 * are filled in. Any field that is missing gets a fixed fallback, so a reused row never shows
 * values left over from its previous entry.
 */
package com.yy.newban.viewHolder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.yy.newban.BaseApplication;
import com.yy.newban.R;
import com.yy.newban.entry.BuildingInfo;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

public class BuildingHitsViewHolder extends BaseViewHolder<BuildingInfo.BuildingHitsBean> {


    private ImageView iv_building;
    private TextView tv_title;
    private TextView tv_kz;
    private TextView tv_kz_area;
    private TextView tv_dis;
    private TextView tv_day_price;

    public BuildingHitsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_building_info);
        iv_building = $(R.id.iv_building);
        tv_title = $(R.id.tv_title);
        tv_kz = $(R.id.tv_kz);
        tv_kz_area = $(R.id.tv_kz_area);
        tv_dis = $(R.id.tv_dis);
        tv_day_price = $(R.id.tv_day_price);
    }

    @Override
    public void setData(BuildingInfo.BuildingHitsBean data) {
        super.setData(data);
        List<String> building_images = data.getBuilding_images();
        // Only the first image is loaded. The no-image drawable serves both as the placeholder
        // while loading and as the error image. An empty list sets that drawable directly, which
        // also replaces any image a previous binding left behind.
        if (building_images.size() > 0) {
            Glide.with(BaseApplication.getContext()).load(building_images.get(0))
                    .placeholder(R.drawable.icon_no_image).error(R.drawable.icon_no_image)
                    .into(iv_building);
        } else {
            iv_building.setImageResource(R.drawable.icon_no_image);
        }
        String building_name = data.getBuilding_name();
        // Empty fields clear the TextView, so a recycled row does not keep the previous
        // building's text for that field.
        if (!TextUtils.isEmpty(building_name)) {
            tv_title.setText(building_name);
        } else {
            tv_title.setText("");
        }

        String house_max_area = data.getHouse_max_area();
        String house_min_area = data.getHouse_min_area();
        // Only the maximum area is shown, as a label plus the raw string plus the square-metre
        // unit.
        if (!TextUtils.isEmpty(house_max_area)) {
            tv_kz_area.setText("可租面积" + house_max_area + "㎡");
        } else {
            tv_kz_area.setText("");
        }
        int house_cnt = data.getHouse_cnt();
        // The count is a primitive int, so this text is always set; a count of 0 shows as zero
        // houses rather than blank.
        tv_kz.setText("可租房源" + house_cnt + "套");

        String subway_info = data.getSubway_info();
        if (!TextUtils.isEmpty(subway_info)) {
            tv_dis.setText(subway_info);
        } else {
            tv_dis.setText("");
        }

        String building_price = data.getBuilding_price();
        if (!TextUtils.isEmpty(building_price)) {
            // The raw price string goes through NumberFormatUtils.subZeroAndDot before display; an
            // empty price clears the field instead.
            tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(building_price));
        } else {
            tv_day_price.setText("");
        }
    }
}
