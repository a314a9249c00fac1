/*
 * Lists houses whose price has dropped, in RecyclerView rows inflated from item_house_info_new.
 * onBindViewHolder reads each DepreciateHouseInfo.DataBean and first shows or hides the price-drop
 * block depending on whether down_price is present. It then fills name, area with decoration, seat
 * range, day price and monthly price divided by 10000, with fixed zero text for empty fields.
 * Numbers are parsed as doubles, formatted by "%.1f" (or by m1ByDecimalFormat for area) and then
 * subZeroAndDot. The house image URL is loaded through Glide with a watermark path built by
 * Constants.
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
import com.yy.newban.entry.DepreciateHouseInfo;
import com.yy.newban.utils.Constants;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

/**
 * 降价的房源
 */
public class HouseDepreciateListAdapter extends RecyclerView.Adapter<HouseDepreciateListAdapter.HouseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as given by the caller, not copied. The rows reflect its current contents after a
     * notify call.
     */
    private List<DepreciateHouseInfo.DataBean> list;

    public HouseDepreciateListAdapter(Context context, List<DepreciateHouseInfo.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so that RecyclerView can attach the row and supply its
        // layout params.
        View view = inflater.inflate(R.layout.item_house_info_new, parent, false);
        return new HouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HouseViewHolder holder, int position) {
        DepreciateHouseInfo.DataBean resultBean = list.get(position);
        if (resultBean != null) {
            String building_name = resultBean.getName();
            String house_area = resultBean.getHouse_area();
            String decoration_type_name = resultBean.getDecoration_type_name();
            String seat_number_min = resultBean.getSeat_number_min();
            String seat_number_max = resultBean.getSeat_number_max();
            String day_price = resultBean.getDay_price();
            String price = resultBean.getMonth_price();
            String url = resultBean.getUrl();
            String down_price = resultBean.getDown_price();
            // A non-empty down_price makes the drop block visible, and its absolute value is
            // shown, so "-350.25" and "350.25" both format to "350.3" before subZeroAndDot. An
            // empty value hides the block. Both branches set visibility because holders are reused
            // across rows. A non-numeric value throws NumberFormatException from Double.valueOf.
            if (!TextUtils.isEmpty(down_price)) {
                holder.view_down_money.setVisibility(View.VISIBLE);
                Double downPriceDouble = Double.valueOf(down_price);
                downPriceDouble=Math.abs(downPriceDouble);
                holder.tv_down_money.setText(NumberFormatUtils.instance().subZeroAndDot(String.format("%.1f", downPriceDouble)));
            } else {
                holder.view_down_money.setVisibility(View.GONE);
            }
            // The building name comes from getName here, and an empty one clears the text of a
            // reused row.
            if (!TextUtils.isEmpty(building_name)) {
                holder.tv_building_name.setText(building_name);
            } else {
                holder.tv_building_name.setText("");
            }

            StringBuilder area_decoration = new StringBuilder();
            // The area goes through m1ByDecimalFormat and then subZeroAndDot, with "㎡" appended.
            // The decoration name is appended only when an area exists, otherwise the row falls
            // back to "0㎡".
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
            // Equal parsed bounds print one count, and otherwise the two bounds are joined by "-"
            // and followed by 个. Either bound missing yields 工位0个.
            if (!TextUtils.isEmpty(seat_number_min) && !TextUtils.isEmpty(seat_number_max)) {
                double seat_min = Double.parseDouble(seat_number_min);
                String min = String.format("%.1f", seat_min);

                double seat_max = Double.parseDouble(seat_number_max);
                String max = String.format("%.1f", seat_max);
                if (seat_max == seat_min) {
                    station.append("工位" + (NumberFormatUtils.instance().subZeroAndDot(min) + "个"));
                } else {
                    station.append("工位" + NumberFormatUtils.instance().subZeroAndDot(min))
                            .append("-")
                            .append((NumberFormatUtils.instance().subZeroAndDot(max) + "个"));
                }
            }
            if (TextUtils.isEmpty(station.toString())) {
                holder.tv_station.setText("工位0个");
            } else {
                holder.tv_station.setText(station.toString());
            }

            // "%.1f" rounds "12.35" to "12.4", which then passes through subZeroAndDot. An empty
            // value shows "0".
            if (TextUtils.isEmpty(day_price)) {
                holder.tv_day_price.setText("0");
            } else {
                double day = Double.parseDouble(day_price);
                String result = String.format("%.1f", day);
                holder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(result));
            }

            if (TextUtils.isEmpty(price)) {
                holder.tv_price.setText("0");
            } else {
                // The month price is divided by 10000, so "80000" becomes 8.0 and shows as "8.0"
                // before subZeroAndDot. Values under 500 show as "0.0".
                double priceDouble = Double.parseDouble(price);
                String result = String.format("%.1f", priceDouble / 10000);
                holder.tv_price.setText(NumberFormatUtils.instance().subZeroAndDot(result));
            }

            // The URL builder receives 340 and 510 and a watermark path. Glide shows icon_no_image
            // while loading and after a failure.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(BaseApplication.getContext())
                        .load(Constants.instance().getImgUrlForOSSWaterMark(url, 340, 510,"/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                        .placeholder(R.drawable.icon_no_image)
                        .error(R.drawable.icon_no_image)
                        .into(holder.iv_house);
            }else{
                // Set explicitly so that a reused row does not keep another house's picture.
                holder.iv_house.setImageResource(R.drawable.icon_no_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each row view once, including the drop block view_down_money and its text
     * tv_down_money, which onBindViewHolder toggles and fills.
     */
    static class HouseViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_house;
        private TextView tv_area,tv_building_name;
        private TextView tv_station, tv_day_price, tv_price;
        private final View view_down_money;
        private TextView  tv_down_money;

        public HouseViewHolder(View view) {
            super(view);
            iv_house = (ImageView) view.findViewById(R.id.iv_house);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_station = (TextView) view.findViewById(R.id.tv_station);
            tv_building_name = (TextView) view.findViewById(R.id.tv_building_name);
            tv_day_price = (TextView) view.findViewById(R.id.tv_day_price);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            view_down_money = view.findViewById(R.id.view_down_money);
            tv_down_money = (TextView) view.findViewById(R.id.tv_down_money);
        }
    }
}
