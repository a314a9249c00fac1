/*
 * Binds room search results to a RecyclerView, one row per HouseListInfo.ResultBean.
 * onBindViewHolder turns the bean's string fields into display text: area with decoration type, a
 * seat range, a day price and a total price scaled down by 10000. Each value is parsed as a
 * double, formatted to one decimal with String.format and passed through
 * NumberFormatUtils.subZeroAndDot. Missing values fall back to zero texts, and the first house
 * image is loaded with Glide through Constants' watermark URL helper.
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
import com.yy.newban.entry.HouseListInfo;
import com.yy.newban.utils.Constants;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

/**
 * 房间搜索结果列表的适配器
 */

public class HouseSearchListAdapter extends RecyclerView.Adapter<HouseSearchListAdapter.HouseViewHolder> {
    private Context context;
    private List<HouseListInfo.ResultBean> list; //房间列表
    private LayoutInflater inflater;

    public HouseSearchListAdapter(Context context, List<HouseListInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
        // Created once here and reused for every row inflated in onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_house_info, parent, false);
        return new HouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        HouseListInfo.ResultBean resultBean = list.get(position);
        // A null entry returns before any view is set, so the row keeps whatever its recycled
        // holder last displayed.
        if (resultBean == null) {
            return;
        }
        String house_area = resultBean.getHouse_area();         //房间面积
        String decoration_type_name = resultBean.getDecoration_type_name();    //装修类型
        String seat_number_min = resultBean.getSeat_number_min();          //最小可租工位数
        String seat_number_max = resultBean.getSeat_number_max();          //最大可租工位数
        String day_price = resultBean.getDay_price();              //日租金
        String price = resultBean.getPrice();                      //房间价格
        StringBuilder area_decoration = new StringBuilder();
        //房间面积
        if (!TextUtils.isEmpty(house_area)) {
            // Numeric fields are parsed with Double.parseDouble, so each non-empty value must be a
            // numeric string or NumberFormatException is thrown.
            double areaDouble = Double.parseDouble(house_area);
            String areaStr = String.format("%.1f", areaDouble);
            area_decoration.append(NumberFormatUtils.instance().subZeroAndDot(areaStr) + "㎡");
            // The decoration type is shown only alongside an area; with no area it is dropped and
            // the row reads 0㎡.
            if (!TextUtils.isEmpty(decoration_type_name)) {
                area_decoration.append("·").append(decoration_type_name);
            }
        }
        if (TextUtils.isEmpty(area_decoration.toString())) {
            holder.tv_area.setText("0㎡");
        } else {
            holder.tv_area.setText(area_decoration.toString());
        }
        //工位数
        StringBuilder station = new StringBuilder();
        // Both seat bounds are needed; if either is empty the row falls back to 工位0个.
        if (!TextUtils.isEmpty(seat_number_min) && !TextUtils.isEmpty(seat_number_max)) {
            double seat_min = Double.parseDouble(seat_number_min);
            String min = String.format("%.1f", seat_min);
            double seat_max = Double.parseDouble(seat_number_max);
            String max = String.format("%.1f", seat_max);
            // Compared as parsed doubles, so "10" and "10.0" count as equal and give a single
            // number instead of a range.
            if (seat_max == seat_min) {
                station.append("工位" + NumberFormatUtils.instance().subZeroAndDot(min) + "个");
            } else {
                // Differing bounds give 工位, then min-max and 个, with each bound formatted the same
                // way as the single value.
                station.append("工位" + NumberFormatUtils.instance().subZeroAndDot(min)).append("-")
                        .append(NumberFormatUtils.instance().subZeroAndDot(max) + "个");
            }
        }
        if (TextUtils.isEmpty(station.toString())) {
            holder.tv_station.setText("工位0个");
        } else {
            holder.tv_station.setText(station.toString());
        }
        //日租金
        if (TextUtils.isEmpty(day_price)) {
            holder.tv_day_price.setText("0");
        } else {
            double priceDouble = Double.parseDouble(day_price);
            String priceStr = String.format("%.1f", priceDouble);
            holder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(priceStr));
        }
        //总租金
        if (TextUtils.isEmpty(price)) {
            holder.tv_price.setText("0");
        } else {
            double priceDouble = Double.parseDouble(price);
            // Divides by 10000 before formatting, so a price of 125000 becomes "12.5" and 8000
            // becomes "0.8" ahead of subZeroAndDot.
            String p = String.format("%.1f", priceDouble / 10000.0);
            holder.tv_price.setText(NumberFormatUtils.instance().subZeroAndDot(p));
        }
        //设置图片
        List<String> house_images = resultBean.getHouse_images();
        if (house_images != null && house_images.size() > 0) {
            String buildingImage = house_images.get(0);
            // BaseApplication's context ties the Glide request to the application and not to the
            // hosting screen; the placeholder and the error image are both icon_no_image.
            Glide.with(BaseApplication.getContext()).load(Constants.instance()
                    .getImgUrlForOSSWaterMark(buildingImage, 340, 510,
                            "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                    .placeholder(R.drawable.icon_no_image)
                    .error(R.drawable.icon_no_image).into(holder.iv_house);
        } else {
            // Set explicitly so a recycled row does not keep another room's photo.
            holder.iv_house.setImageResource(R.drawable.icon_no_image);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding is never asked for.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    static class HouseViewHolder extends RecyclerView.ViewHolder {
        /*展示楼盘图片*/
        private ImageView iv_house;
        /*房间面积、装修类型*/
        private TextView tv_area;
        /*工位数*/
        private TextView tv_station;
        //房间日租金
        private TextView tv_day_price;
        //房间总租金
        private TextView tv_price;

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
