/*
 * Fills a BaseAdapter with at most four IndexBuilding entries showing an image, the building name,
 * a day price and a line combining the rentable count with the area range. getView inflates a row
 * only when no convertView is passed, and otherwise takes the cached ViewHolder from the view's
 * tag. Each field is overwritten on every bind, with 0, an empty name, the no-image drawable or a
 * dash placeholder for empty values.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.newban.R;
import com.yy.newban.entry.IndexBuilding;
import com.yy.newban.utils.ImageLoaderConfig;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

public class HomeOfficeAdapter extends BaseAdapter {

    private Context context;
    private List<IndexBuilding> list;

    public HomeOfficeAdapter(Context context,List<IndexBuilding> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Only the first four buildings are shown; shorter lists show all of their entries.
        return list.size()<=4?list.size():4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_house_office_view, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (AppCompatImageView) view.findViewById(R.id.iv_image);
            viewHolder.tv_building_name = (TextView) view.findViewById(R.id.tv_building_name);
            viewHolder.tv_kz_house = (TextView) view.findViewById(R.id.tv_kz_house);
            viewHolder.tv_day_price = (TextView) view.findViewById(R.id.tv_day_price);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        IndexBuilding indexBuilding = list.get(position);
        String buildingName = indexBuilding.getBuildingName();
        String imgUrl = indexBuilding.getImgUrl();
        String dayPrice = indexBuilding.getDayPrice();
        String maxArea = indexBuilding.getMaxArea();
        String minArea = indexBuilding.getMinArea();
        int canRentNumber = indexBuilding.getCanRentNumber();

        // A price of 3.56 displays as 3.6 after one-decimal formatting and subZeroAndDot; an empty
        // price shows 0, and non-numeric text makes parseDouble throw.
        if (!TextUtils.isEmpty(dayPrice)){
            double price = Double.parseDouble(dayPrice);
            dayPrice = String.format("%.1f",price);
            viewHolder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(dayPrice));
        }else {
            viewHolder.tv_day_price.setText("0");
        }
        if (!TextUtils.isEmpty(buildingName)){
            viewHolder.tv_building_name.setText(buildingName);
        }else {
            viewHolder.tv_building_name.setText("");
        }
        if (!TextUtils.isEmpty(imgUrl)){
            // The load uses the same display options as HomeHouseAdapter, from
            // ImageLoaderConfig.initHouseDisplayOptions(true).
            ImageLoader.getInstance().displayImage(imgUrl,viewHolder.iv_image,ImageLoaderConfig.initHouseDisplayOptions(true));
        }else {
            viewHolder.iv_image.setImageResource(R.drawable.icon_no_image);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The line always starts with the count, e.g. 可租5套 | , even when the count is 0.
        stringBuilder.append("可租"+canRentNumber+"套 | ");

        // Both bounds are required: with 80 and 120.04 the text ends with subZeroAndDot of 80.0
        // and 120.0 joined by a dash, and if either is empty it ends with - -.
        if (!TextUtils.isEmpty(minArea) && !TextUtils.isEmpty(maxArea)){
            double minDouble = Double.parseDouble(minArea);
            double maxDouble = Double.parseDouble(maxArea);
            String min = String.format("%.1f",minDouble);
            String max = String.format("%.1f",maxDouble);
            stringBuilder.append(NumberFormatUtils.instance().subZeroAndDot(min)+"-"+NumberFormatUtils.instance().subZeroAndDot(max)+"㎡");
        }else {
            stringBuilder.append("- -");
        }
        viewHolder.tv_kz_house.setText(stringBuilder.toString());
        return view;
    }

    public class ViewHolder{
        AppCompatImageView iv_image;
        TextView tv_building_name,tv_kz_house,tv_day_price;
    }
}
