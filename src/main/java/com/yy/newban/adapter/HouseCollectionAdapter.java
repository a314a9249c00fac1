/*
 * Shows the user's collected houses as RecyclerView rows inflated from item_house_info_new.
 * onBindViewHolder reads each HouseCollection.ListBean, formats area, seat range, day price and
 * price (divided by 10000) into text, and uses zero text when a field is empty. The area goes
 * through NumberFormatUtils.m1ByDecimalFormat and then subZeroAndDot, while the other numbers use
 * "%.1f" and subZeroAndDot. The bean's current house status decides whether the view_lose overlay
 * is shown. The single house image is loaded center-cropped through Glide with a watermarked URL
 * from Constants.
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
import com.yy.newban.entry.HouseCollection;
import com.yy.newban.utils.Constants;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

/**
 * 收藏房源列表
 */

public class HouseCollectionAdapter extends RecyclerView.Adapter<HouseCollectionAdapter.HouseViewHolder> {

    private Context mContext;
    /**
     * Kept by reference. getItemCount and onBindViewHolder read it directly, so it must not change
     * without notifying the adapter.
     */
    private List<HouseCollection.ListBean> list;
    private LayoutInflater inflater;

    public HouseCollectionAdapter(Context mContext, List<HouseCollection.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_house_info_new, parent, false);
        return new HouseViewHolder(root);
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        HouseCollection.ListBean listBean = list.get(position);
        if (listBean != null) {
            String house_area = listBean.getArea();
            String decoration_type_name = listBean.getDecorationTypeName();
            String seat_number_min = listBean.getSeatNumberMin();
            String seat_number_max = listBean.getSeatNumberMax();
            String day_price = listBean.getDayPrice();
            String price = listBean.getHousePrice();
            String houseImg = listBean.getHouseImg();
            String building_name = listBean.getBuildingName();
            // Blank names still get setText("") so that recycled rows are cleared.
            if (!TextUtils.isEmpty(building_name)) {
                holder.tv_building_name.setText(building_name);
            } else {
                holder.tv_building_name.setText("");
            }

            StringBuilder area_decoration = new StringBuilder();
            // The area is formatted by m1ByDecimalFormat rather than "%.1f" before subZeroAndDot.
            // The decoration name is only appended after a present area. A non-numeric area throws
            // NumberFormatException from parseDouble.
            if (!TextUtils.isEmpty(house_area)) {
                double area = Double.parseDouble(house_area);
                String areaStr = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(area));
                area_decoration.append(areaStr + "㎡");
                if (!TextUtils.isEmpty(decoration_type_name)) {
                    area_decoration.append("·").append(decoration_type_name);
                }
            }
            if (TextUtils.isEmpty(area_decoration.toString())) {
                holder.tv_area.setText("0㎡");
            } else {
                holder.tv_area.setText(area_decoration.toString());
            }
            // Only status 2 hides view_lose, and every other value, including 0, shows it. Both
            // branches set visibility so that recycled rows reset.
            int currentHouseStatus = listBean.getCurrentHouseStatus();
            if (currentHouseStatus ==2 ){
                holder.view_lose.setVisibility(View.GONE);
            }else{
                holder.view_lose.setVisibility(View.VISIBLE);
            }
            StringBuilder station = new StringBuilder();
            // Min and max are compared as parsed doubles, so "8" and "8.0" count as equal and
            // print once, as 工位…个. Unequal bounds are joined with "-". If either bound is missing,
            // the row shows 工位0个.
            if (!TextUtils.isEmpty(seat_number_min) && !TextUtils.isEmpty(seat_number_max)) {
                double seat_min = Double.parseDouble(seat_number_min);
                String min =NumberFormatUtils.instance().subZeroAndDot(String.format("%.1f", seat_min));
                double seat_max = Double.parseDouble(seat_number_max);
                String max = NumberFormatUtils.instance().subZeroAndDot(String.format("%.1f", seat_max));
                if (seat_max == seat_min) {
                    station.append("工位" + min + "个");
                } else {
                    station.append("工位" + min)
                            .append("-")
                            .append(max + "个");
                }
            }
            if (TextUtils.isEmpty(station.toString())) {
                holder.tv_station.setText("工位0个");
            } else {
                holder.tv_station.setText(station.toString());
            }

            // "2.04" formats to "2.0", which then goes through subZeroAndDot. An empty value shows
            // "0".
            if (TextUtils.isEmpty(day_price)) {
                holder.tv_day_price.setText("0");
            } else {
                double day = Double.parseDouble(day_price);
                holder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(String.format("%.1f", day)));
            }

            if (TextUtils.isEmpty(price)) {
                holder.tv_price.setText("0");
            } else {
                // The price is divided by 10000, so "150000" gives 15.0 and the text "15.0" before
                // subZeroAndDot.
                double priceDouble = Double.parseDouble(price);
                String result = String.format("%.1f", priceDouble / 10000);
                holder.tv_price.setText(NumberFormatUtils.instance().subZeroAndDot(result));
            }

            // centerCrop fills the ImageView. icon_no_image covers both the loading state and a
            // failed load.
            if (!TextUtils.isEmpty(houseImg)) {
                Glide.with(BaseApplication.getContext())
                        .load(Constants.instance().getImgUrlForOSSWaterMark(houseImg, 340, 510, "/watermark,image_d2F0ZXJNYXJrSW9zTWluLnBuZw"))
                        .placeholder(R.drawable.icon_no_image)
                        .centerCrop()
                        .error(R.drawable.icon_no_image)
                        .into(holder.iv_house);
            } else {
                // Clears any image left from a previous binding of this recycled holder.
                holder.iv_house.setImageResource(R.drawable.icon_no_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list.
        return list == null ? 0 : list.size();
    }

    /**
     * A non-static inner class, so each holder holds a reference to its adapter. view_lose is
     * final because it is assigned only in the constructor.
     */
    class HouseViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_house;
        private TextView tv_area, tv_station;
        private TextView tv_building_name, tv_day_price, tv_price;
        private final View view_lose;

        public HouseViewHolder(View view) {
            super(view);
            iv_house = (ImageView) view.findViewById(R.id.iv_house);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_station = (TextView) view.findViewById(R.id.tv_station);
            tv_building_name = (TextView) view.findViewById(R.id.tv_building_name);
            tv_day_price = (TextView) view.findViewById(R.id.tv_day_price);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            view_lose = view.findViewById(R.id.view_lose);
        }
    }

}
