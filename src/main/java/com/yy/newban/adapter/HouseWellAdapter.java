/*
 * Binds home-page house entries to a RecyclerView and shows no more than the first four. Each row
 * gets the building name, an image or a fallback icon, a location line built from district,
 * business circle and area, and a formatted day price. Item clicks go through a
 * MyItemClickListener that every ViewHolder copies when created, so setOnItemClickListener has to
 * run before the RecyclerView builds its holders.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.newban.R;
import com.yy.newban.entry.IndexHouse;
import com.yy.newban.interfaces.MyItemClickListener;
import com.yy.newban.utils.ImageLoaderConfig;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

public class HouseWellAdapter extends RecyclerView.Adapter<HouseWellAdapter.ViewHolder> {
    private Context context;
    private List<IndexHouse> list;
    private MyItemClickListener mItemClickListener;

    public HouseWellAdapter(Context context, List<IndexHouse> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public HouseWellAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_house_well_view, parent, false);
        // The listener value is fixed in the holder here; later calls to setOnItemClickListener do
        // not reach existing holders.
        return new ViewHolder(itemView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(HouseWellAdapter.ViewHolder holder, int position) {
        IndexHouse indexHouse = list.get(position);
        String buildingName = indexHouse.getBuildingName();
        String area = indexHouse.getArea();
        String dayPrice = indexHouse.getDayPrice();
        String imgUrl = indexHouse.getImgUrl();
        String circle = indexHouse.getCircle();
        String district = indexHouse.getDistrict();
        //设置楼盘名称
        if (!TextUtils.isEmpty(buildingName)) {
            holder.tv_house_name.setText(buildingName);
        } else {
            // Reset to empty so a recycled holder does not show the previous building's name.
            holder.tv_house_name.setText("");
        }
        //设置图片
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance()
                    .displayImage(imgUrl, holder.iv_image,
                            ImageLoaderConfig.initHouseDisplayOptions(true));

        } else {
            holder.iv_image.setImageResource(R.drawable.icon_no_image);
        }
        //设置区域、商圈、面积
        StringBuilder stringBuilder = new StringBuilder();
        // District and circle are optional and independent: with both the prefix is
        // district-circle, with only circle it is -circle with a leading hyphen, and with neither
        // it is empty.
        if (!TextUtils.isEmpty(district)) {
            stringBuilder.append(district);

        }
        if (!TextUtils.isEmpty(circle)) {
            stringBuilder.append("-" + circle);

        }
        //面积保留一位小数处理, 没有面积时为0
        String areaF = "0";
        if (!TextUtils.isEmpty(area)) {
            // area must be numeric when it is non-empty, because Double.parseDouble throws
            // otherwise.
            double doubleArea = Double.parseDouble(area);
            String areaStr = NumberFormatUtils.instance().m1ByDecimalFormat(doubleArea);
            areaF = NumberFormatUtils.instance().subZeroAndDot(areaStr);
        }
        // For district A, no circle and no area, the line reads A|0㎡.
        holder.tv_loc.setText(stringBuilder.toString() + "|" + areaF + "㎡");
        //设置日租金
        if (!TextUtils.isEmpty(dayPrice)) {
            //日租金保留一位小数处理
            double priceDouble = Double.parseDouble(dayPrice);
            // Follows the same numeric precondition as the area; an empty or null price shows 0
            // instead.
            String priceStr = NumberFormatUtils.instance().m1ByDecimalFormat(priceDouble);
            //去掉小数点后面的零
            String dayRentPrice = NumberFormatUtils.instance().subZeroAndDot(priceStr);

            holder.tv_day_price.setText(dayRentPrice);

        } else {
            holder.tv_day_price.setText("0");
        }


    }

    @Override
    public int getItemCount() {

        // At most four rows: 6 entries give 4 and 2 entries give 2. The list must be non-null.
        return list.size() <= 4 ? list.size() : 4;
    }

    /**
     * Caches the row's views and copies the click listener; the whole row view receives clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /*展示楼盘图片*/
        AppCompatImageView iv_image;
        /*楼盘名称*/
        TextView tv_house_name;
        /*区域、商圈、面积*/
        TextView tv_loc;
        /*日租金*/
        TextView tv_day_price;
        MyItemClickListener mListener;

        public ViewHolder(View rootView, MyItemClickListener listener) {
            super(rootView);
            this.iv_image = (AppCompatImageView) rootView.findViewById(R.id.iv_image);
            this.tv_house_name = (TextView) rootView.findViewById(R.id.tv_house_name);
            this.tv_loc = (TextView) rootView.findViewById(R.id.tv_loc);
            this.tv_day_price = (TextView) rootView.findViewById(R.id.tv_day_price);
            this.mListener = listener;
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the clicked view and the holder's position at click time.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        // Stores the listener for onCreateViewHolder to hand to holders created from now on.
        this.mItemClickListener = listener;

    }

}
