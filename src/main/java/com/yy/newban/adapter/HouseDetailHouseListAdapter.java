/*
 * Fills the house list inside a house detail screen, using the item_house_info layout, which has
 * no building name view. onBindViewHolder reads each HouseDetailInfo.HouseListBean and writes area
 * with decoration, seat range, day price and price divided by 10000 into four TextViews, with zero
 * text for empty fields. Area, seats and day price use m1ByDecimalFormat and subZeroAndDot, while
 * price uses "%.1f" alone. The first house image is resized through Utils.getImageHeightWidth and
 * loaded center-cropped by Glide.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.newban.BaseApplication;
import com.yy.newban.R;
import com.yy.newban.entry.HouseDetailInfo;
import com.yy.newban.utils.NumberFormatUtils;
import com.yy.newban.utils.Utils;

import java.util.List;

/**
 * 房源详情中的房源列表
 */
public class HouseDetailHouseListAdapter extends RecyclerView.Adapter<HouseDetailHouseListAdapter.HouseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter reads this list directly and does not copy it, so edits must be followed by a
     * notify call.
     */
    private List<HouseDetailInfo.HouseListBean> list;

    public HouseDetailHouseListAdapter(Context context, List<HouseDetailInfo.HouseListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses item_house_info rather than the item_house_info_new layout, which matches the
        // smaller holder below.
        View view = inflater.inflate(R.layout.item_house_info, parent, false);
        return new HouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HouseViewHolder holder, int position) {
        HouseDetailInfo.HouseListBean resultBean = list.get(position);
        if (resultBean != null) {
            String house_area = resultBean.getHouse_area();
            String decoration_type_name = resultBean.getDecoration_type_name();
            String seat_number_min = resultBean.getSeat_number_min();
            String seat_number_max = resultBean.getSeat_number_max();
            String day_price = resultBean.getDay_price();
            String price = resultBean.getPrice();

            StringBuilder area_decoration = new StringBuilder();
            // A present area is parsed, formatted by m1ByDecimalFormat and subZeroAndDot, and then
            // given "㎡" and an optional "·" decoration. Without an area the row shows "0㎡". A
            // non-numeric area throws NumberFormatException.
            if (!TextUtils.isEmpty(house_area)) {
                double area = Double.parseDouble(house_area);
                String areaStr = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(area));

                area_decoration.append((areaStr + "㎡"));
                if (!TextUtils.isEmpty(decoration_type_name)) {
                    area_decoration.append("·").append(decoration_type_name);
                }
            }
            if (TextUtils.isEmpty(area_decoration.toString())) {
                holder.tv_area.setText("0㎡");
            } else {
                holder.tv_area.setText(area_decoration.toString());
            }

            StringBuilder station = new StringBuilder();
            // Both seat bounds are required, and either one empty gives 工位0个. Each bound is parsed
            // and then formatted by m1ByDecimalFormat and subZeroAndDot.
            if (!TextUtils.isEmpty(seat_number_min) && !TextUtils.isEmpty(seat_number_max)) {
                double seat_min = Double.parseDouble(seat_number_min);
                String min = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(seat_min));

                double seat_max = Double.parseDouble(seat_number_max);
                String max = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(seat_max));

                // Equal bounds, compared as doubles, show 工位 followed by the one value. Unequal
                // bounds are joined with "~" and end in 个.
                if (seat_max == seat_min) {
                    station.append("工位" + min );
                } else {
                    station.append("工位" + min)
                            .append("~")
                            .append(max + "个");
                }
            }
            if (TextUtils.isEmpty(station.toString())) {
                holder.tv_station.setText("工位0个");
            } else {
                holder.tv_station.setText(station.toString());
            }

            // The day price follows the same m1ByDecimalFormat and subZeroAndDot path as the area.
            // An empty value shows "0".
            if (TextUtils.isEmpty(day_price)) {
                holder.tv_day_price.setText("0");
            } else {
                double day = Double.parseDouble(day_price);
                holder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(day)));
            }

            if (TextUtils.isEmpty(price)) {
                holder.tv_price.setText("0");
            } else {
                // The price is divided by 10000 and the "%.1f" text is shown as is, so "30000"
                // displays "3.0" and "1234" displays "0.1".
                double priceDouble = Double.parseDouble(price);
                String result = String.format("%.1f", priceDouble / 10000);
                holder.tv_price.setText(result);
            }

            List<String> house_images = resultBean.getHouse_images();
            // Only the first image is used. It is passed through Utils.getImageHeightWidth with
            // 186 and 278 before Glide loads it, with icon_no_image as the placeholder and the
            // error image.
            if (house_images != null&&house_images.size()>0) {
                String buildingImage = house_images.get(0);
                buildingImage = Utils.getImageHeightWidth(buildingImage, 186, 278);
                Glide.with(BaseApplication.getContext())
                        .load(buildingImage)
                        .placeholder(R.drawable.icon_no_image)
                        .centerCrop()
                        .error(R.drawable.icon_no_image)
                        .into(holder.iv_house);
            }else{
                // Resets the picture of a reused row when there is no image.
                holder.iv_house.setImageResource(R.drawable.icon_no_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the four TextViews and the ImageView from item_house_info, looked up once per
     * inflated row.
     */
    static class HouseViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_house;
        private TextView tv_area;
        private TextView tv_station, tv_day_price, tv_price;

        public HouseViewHolder(View view) {
            super(view);
            iv_house = (ImageView) view.findViewById(R.id.iv_house);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_station = (TextView) view.findViewById(R.id.tv_station);
            tv_day_price = (TextView) view.findViewById(R.id.tv_day_price);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
