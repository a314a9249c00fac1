/*
 * Binds building search results (BuildingInfo.BuildingHitsBean) into RecyclerView rows that show a
 * cover image, name, rentable count, area range, optional subway text and price. onBindViewHolder
 * reads each field and picks a fallback for empty values, so a recycled row never keeps the
 * previous building's data. Numbers arrive as strings and are parsed, rounded to one decimal by
 * String.format, then passed through NumberFormatUtils.subZeroAndDot. The holder only caches view
 * lookups; this adapter has no click handling.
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
import com.yy.newban.entry.BuildingInfo;
import com.yy.newban.utils.Constants;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

public class BuildingSearchListAdapter extends RecyclerView.Adapter<BuildingSearchListAdapter.HouseViewHolder> {
    private Context context;
    private List<BuildingInfo.BuildingHitsBean> list;
    private LayoutInflater inflater;

    public BuildingSearchListAdapter(Context context, List<BuildingInfo.BuildingHitsBean> list){
        this.context = context;
        this.list = list;
        // The inflater is created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.item_building_info, parent, false);
        return new HouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        BuildingInfo.BuildingHitsBean data = list.get(position);
        List<String> building_images = data.getBuilding_images();
        // Only the first image is shown; with none, the placeholder drawable is set directly,
        // replacing any image the recycled row had.
        if (building_images.size() > 0){
            String url = building_images.get(0);
            // Glide is bound to the application context, so the load is not tied to an activity
            // lifecycle; Constants rewrites the URL to add the watermark suffix.
            Glide.with(BaseApplication.getContext()).load(Constants.instance().getImgUrlForOSSWaterMark(url, 340, 510, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc")).placeholder(R.drawable.icon_no_image).error(R.drawable.icon_no_image).into(holder.iv_building);
        }else {
            holder.iv_building.setImageResource(R.drawable.icon_no_image);
        }

        String building_name = data.getBuilding_name();
        // An empty name clears the text a recycled row had.
        if (!TextUtils.isEmpty(building_name)){
            holder.tv_title.setText(building_name);
        }else {
            holder.tv_title.setText("");
        }

        String house_max_area = data.getHouse_max_area();
        String house_min_area = data.getHouse_min_area();
        // If either bound is missing the range is not shown and 0㎡ appears instead.
        if (TextUtils.isEmpty(house_max_area) || TextUtils.isEmpty(house_min_area)){
            holder.tv_kz_area.setText("0㎡");
        }else {
            // Non-numeric area text makes parseDouble throw NumberFormatException, which this
            // method does not catch.
            double maxDouble = Double.parseDouble(house_max_area);
            double minDouble = Double.parseDouble(house_min_area);
            // Each bound is rounded to one decimal before trailing zeros are stripped, e.g. 120.04
            // becomes "120.0" and then "120", giving "80-120㎡".
            String max = String.format("%.1f",maxDouble);
            String min = String.format("%.1f",minDouble);
            holder.tv_kz_area.setText(NumberFormatUtils.instance().subZeroAndDot(min)+"-"+NumberFormatUtils.instance().subZeroAndDot(max)+"㎡");
        }
        int house_number = data.getHouse_number();
        holder.tv_kz.setText("可租"+house_number+"套");

        String subway_info = data.getSubway_info();
        if (!TextUtils.isEmpty(subway_info)){
            // The whole dis container is hidden when there is no subway info, so the stale tv_dis
            // text of a recycled row stays invisible rather than being cleared.
            holder.dis.setVisibility(View.VISIBLE);
            holder.tv_dis.setText(subway_info);
        } else {
            holder.dis.setVisibility(View.GONE);
        }

        String building_price = data.getBuilding_price();
        // With no price the text is cleared, so a recycled view does not keep the previous row's price.
        if (!TextUtils.isEmpty(building_price)){
            double price = Double.parseDouble(building_price);
            // A price string of 3.56 is parsed and formatted to 3.6 before subZeroAndDot;
            // non-numeric text throws from parseDouble.
            String result = String.format("%.1f",price);
            holder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(result));
        }else {
            holder.tv_day_price.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks to bind from it.
        return list == null? 0:list.size();
    }

    static class HouseViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_dis,iv_building;
        private final View dis;
        private TextView tv_title,tv_kz,tv_kz_area,tv_dis,tv_day_price;

        public HouseViewHolder(View view) {
            super(view);
            iv_dis = (ImageView) view.findViewById(R.id.iv_dis);
            dis = view.findViewById(R.id.dis);
            iv_building = (ImageView) view.findViewById(R.id.iv_building);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_kz = (TextView) view.findViewById(R.id.tv_kz);
            tv_kz_area = (TextView) view.findViewById(R.id.tv_kz_area);
            tv_dis = (TextView) view.findViewById(R.id.tv_dis);
            tv_day_price = (TextView) view.findViewById(R.id.tv_day_price);
        }
    }
}
