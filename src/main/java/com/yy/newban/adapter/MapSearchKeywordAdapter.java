/*
 * Feeds a ListView-style widget with room results from a map search, using the item_house_info row
 * layout. getView recycles convertView and keeps its child views in a ViewHolder stored as the
 * view's tag. It then fills in area with decoration, seat count, day price, total price and the
 * first image from a HouseListInfo.ResultBean. Numbers go through NumberFormatUtils'
 * m1ByDecimalFormat and subZeroAndDot, except the total price, which is scaled by 10000 and
 * formatted with String.format only.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.newban.BaseApplication;
import com.yy.newban.R;
import com.yy.newban.entry.HouseListInfo;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

public class MapSearchKeywordAdapter extends BaseAdapter {
    private Context context;
    private List<HouseListInfo.ResultBean> list;

    public MapSearchKeywordAdapter(Context context,
                                   List<HouseListInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Logs the size on every call, and the framework may call getCount often; list must be
        // non-null.
        LogUtils.d("地图点击搜索返回的列表:" + list.size());
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed, so a position into the constructor's list is the
        // only handle on a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's layout params are not applied; this
            // happens only when no recycled view is offered.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_house_info, null);

            viewHolder = new ViewHolder();
            viewHolder.iv_house = (ImageView) convertView
                    .findViewById(R.id.iv_house);
            viewHolder.tv_area = (TextView) convertView
                    .findViewById(R.id.tv_area);
            viewHolder.tv_station = (TextView) convertView
                    .findViewById(R.id.tv_station);
            viewHolder.tv_day_price = (TextView) convertView
                    .findViewById(R.id.tv_day_price);
            viewHolder.tv_price = (TextView) convertView
                    .findViewById(R.id.tv_price);
            // The tag carries the holder so the else branch can skip repeated findViewById lookups
            // on recycled rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Entries are read without a null check, so each one must be non-null.
        HouseListInfo.ResultBean resultBean = list.get(position);
        String house_area = resultBean.getHouse_area();         //房间面积
        String decoration_type_name = resultBean.getDecoration_type_name();    //装修类型
        String seat_number_min = resultBean.getSeat_number_min();          //最小可租工位数
        String seat_number_max = resultBean.getSeat_number_max();          //最大可租工位数
        String day_price = resultBean.getDay_price();              //日租金
        String price = resultBean.getPrice();                      //房间价格
        StringBuilder area_decoration = new StringBuilder();
        //房间面积
        if (!TextUtils.isEmpty(house_area)) {
            // Double.parseDouble requires a numeric string here; the decoration type appears only
            // after an area, and otherwise the row shows 0㎡.
            double areaDouble = Double.parseDouble(house_area);
            String areaStr = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(areaDouble));
            area_decoration.append(areaStr + "㎡");
            if (!TextUtils.isEmpty(decoration_type_name)) {
                area_decoration.append("·").append(decoration_type_name);
            }
        }
        if (TextUtils.isEmpty(area_decoration.toString())) {
            viewHolder.tv_area.setText("0㎡");
        } else {
            viewHolder.tv_area.setText(area_decoration.toString());
        }
        //工位数
        StringBuilder station = new StringBuilder();
        if (!TextUtils.isEmpty(seat_number_min) && !TextUtils.isEmpty(seat_number_max)) {
            double seat_min = Double.parseDouble(seat_number_min);
            String min = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(seat_min));
            double seat_max = Double.parseDouble(seat_number_max);
            String max = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(seat_max));
            // Equal bounds, compared as doubles, give 工位 and the single number with no trailing
            // unit; differing bounds give 工位min~max个 joined by a tilde.
            if (seat_max == seat_min) {
                station.append("工位" + min);
            } else {
                station.append("工位" + min).append("~").append(max + "个");
            }
        }
        // A missing seat bound on either side leads here to 工位0个.
        if (TextUtils.isEmpty(station.toString())) {
            viewHolder.tv_station.setText("工位0个");
        } else {
            viewHolder.tv_station.setText(station.toString());
        }
        //日租金
        if (TextUtils.isEmpty(day_price)) {
            viewHolder.tv_day_price.setText("0");
        } else {
            double priceDouble = Double.parseDouble(day_price);
            viewHolder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(priceDouble)));
        }
        //总租金
        if (TextUtils.isEmpty(price)) {
            viewHolder.tv_price.setText("0");
        } else {
            double priceDouble = Double.parseDouble(price);
            // Scaled by 10000 and left exactly as String.format produced it, so 150000 shows 15.0
            // and 123456 shows 12.3.
            String p = String.format("%.1f", priceDouble / 10000.0);
            viewHolder.tv_price.setText(p);
        }
        //设置图片
        List<String> house_images = resultBean.getHouse_images();
        if (house_images != null && house_images.size() > 0) {
            String buildingImage = house_images.get(0);
            // Loads the raw URL without the watermark helper, center-cropped, and shows
            // icon_no_image while loading or on error.
            Glide.with(BaseApplication.getContext()).load(buildingImage)
                    .placeholder(R.drawable.icon_no_image)
                    .centerCrop()
                    .error(R.drawable.icon_no_image).into(viewHolder.iv_house);
        } else {
            // Clears a recycled row's previous photo when this room has no images.
            viewHolder.iv_house.setImageResource(R.drawable.icon_no_image);
        }
        return convertView;
    }

    /**
     * Plain holder kept in convertView's tag; its fields are filled once per inflated row.
     */
    class ViewHolder {
        /*展示楼盘图片*/
        ImageView iv_house;
        /*房间面积、装修类型*/
        TextView tv_area;
        /*工位数*/
        TextView tv_station;
        //房间日租金
        TextView tv_day_price;
        //房间总租金
        TextView tv_price;
    }
}
