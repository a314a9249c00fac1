/*
 * Fills a BaseAdapter with at most four IndexHouse entries, each showing an image, the building
 * name, a district-circle location with area, and a day price. getView reuses convertView through
 * a tag-held ViewHolder, so findViewById runs only when a row is first inflated. Every field has
 * an empty-value fallback, so recycled rows are fully overwritten; images load through the
 * Universal Image Loader singleton.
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
import com.yy.newban.entry.IndexHouse;
import com.yy.newban.utils.ImageLoaderConfig;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

public class HomeHouseAdapter extends BaseAdapter {

    private Context context;
    private List<IndexHouse> list;

    public HomeHouseAdapter(Context context,List<IndexHouse> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is capped at four: a list of 10 houses shows rows 0 to 3, and a list of 2
        // shows both.
        return list.size()<=4?list.size():4;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed, so getItem returns null and every row reports id 0.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_house_well_view, parent,false);
            viewHolder = new ViewHolder();

            viewHolder.iv_image = (AppCompatImageView) view.findViewById(R.id.iv_image);
            viewHolder.tv_house_name = (TextView) view.findViewById(R.id.tv_house_name);
            viewHolder.tv_loc = (TextView) view.findViewById(R.id.tv_loc);
            viewHolder.tv_day_price = (TextView) view.findViewById(R.id.tv_day_price);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        IndexHouse indexHouse = list.get(position);
        String buildingName = indexHouse.getBuildingName();
        String area = indexHouse.getArea();
        String dayPrice = indexHouse.getDayPrice();
        String imgUrl = indexHouse.getImgUrl();
        String circle = indexHouse.getCircle();
        String district = indexHouse.getDistrict();

        if (!TextUtils.isEmpty(buildingName)){
            viewHolder.tv_house_name.setText(buildingName);
        }else {
            viewHolder.tv_house_name.setText("");
        }

        if (!TextUtils.isEmpty(imgUrl)){
            ImageLoader.getInstance().displayImage(imgUrl,viewHolder.iv_image,ImageLoaderConfig.initHouseDisplayOptions(true));
        }else {
            viewHolder.iv_image.setImageResource(R.drawable.icon_no_image);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // District and circle are joined with a dash; with only a circle the text starts with the
        // dash, and with neither it is empty.
        if (!TextUtils.isEmpty(district)){
            stringBuilder.append(district);
        }

        if (!TextUtils.isEmpty(circle)){
            stringBuilder.append("-"+circle);
        }

        String areaStr = "0";
        if (!TextUtils.isEmpty(area)){
            // The area is rounded to one decimal, e.g. 85.36 becomes 85.4; an empty area keeps 0,
            // so the row ends with 0㎡.
            areaStr = String.format("%.1f",Double.parseDouble(area));
        }
        viewHolder.tv_loc.setText(NumberFormatUtils.instance().subZeroAndDot(stringBuilder.toString())+" | "+NumberFormatUtils.instance().subZeroAndDot(areaStr)+"㎡");
        if (!TextUtils.isEmpty(dayPrice)){
            double dayPriceD = Double.parseDouble(dayPrice);
            dayPrice = String.format("%.1f",dayPriceD);
            viewHolder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(dayPrice));
        }else {
            // A missing price shows the dash placeholder instead of a number.
            viewHolder.tv_day_price.setText("- -");
        }
        return view;
    }

    /**
     * Holds the four view references kept in the row's tag.
     */
    public class ViewHolder{
        AppCompatImageView iv_image;
        TextView tv_house_name,tv_loc,tv_day_price;
    }
}
