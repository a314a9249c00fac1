/*
 * Binds home-page building entries to a RecyclerView and shows at most the first four. Each row
 * shows the building name, an image or a fallback icon, a formatted day price and a line combining
 * rentable-unit count and total area. A row click goes to a MyItemClickListener that each
 * ViewHolder copies when it is created, so the listener must be set before holders are built.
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
import com.yy.newban.entry.IndexBuilding;
import com.yy.newban.interfaces.MyItemClickListener;
import com.yy.newban.utils.ImageLoaderConfig;
import com.yy.newban.utils.NumberFormatUtils;

import java.util.List;

public class HouseOfficeAdapter extends RecyclerView.Adapter<HouseOfficeAdapter.ViewHolder> {
    private Context context;
    private List<IndexBuilding> list;
    private MyItemClickListener mItemClickListener;

    public HouseOfficeAdapter(Context context, List<IndexBuilding> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public HouseOfficeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_house_office_view, parent, false);
        // Passes the listener as it is at this moment; a holder built before
        // setOnItemClickListener keeps the older value, which may be null.
        return new ViewHolder(itemView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(HouseOfficeAdapter.ViewHolder holder, int position) {
        IndexBuilding indexBuilding = list.get(position);
        String buildingName = indexBuilding.getBuildingName();
        String imgUrl = indexBuilding.getImgUrl();
        String dayPrice = indexBuilding.getDayPrice();
        String maxArea = indexBuilding.getMaxArea();
        int canRentNumber = indexBuilding.getCanRentNumber();
        //设置日租金
        if (!TextUtils.isEmpty(dayPrice)) {
            // dayPrice must be a numeric string here, because Double.parseDouble throws
            // NumberFormatException otherwise; an empty or null value takes the else branch
            // instead.
            double priceDouble = Double.parseDouble(dayPrice);
            String priceStr = NumberFormatUtils.instance().m1ByDecimalFormat(priceDouble);
            //去掉小数点后面的零
            String dayRentPrice = NumberFormatUtils.instance().subZeroAndDot(priceStr);
            holder.tv_day_price.setText(dayRentPrice);
        } else {
            holder.tv_day_price.setText("0");
        }
        //设置楼盘名称
        if (!TextUtils.isEmpty(buildingName)) {
            holder.tv_building_name.setText(buildingName);
        } else {
            // Cleared explicitly because a recycled holder would otherwise keep the previous row's
            // name.
            holder.tv_building_name.setText("");
        }
        //设置图片
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance()
                    .displayImage(imgUrl, holder.iv_image,
                            ImageLoaderConfig.initHouseDisplayOptions(true));
        } else {
            // Set explicitly so a recycled holder does not keep the image of the building it
            // showed before.
            holder.iv_image.setImageResource(R.drawable.icon_no_image);
        }
        //总面积、可租套数
        StringBuilder stringBuilder = new StringBuilder();
        // For example, canRentNumber 3 with an empty maxArea yields 可租3套 | 总面积0㎡.
        stringBuilder.append("可租").append(canRentNumber).append("套").append(" | ").append("总面积");
        if (!TextUtils.isEmpty(maxArea)) {
            double areaDouble = Double.parseDouble(maxArea);
            String areaStr = NumberFormatUtils.instance().m1ByDecimalFormat(areaDouble);
            String areaF = NumberFormatUtils.instance().subZeroAndDot(areaStr);
            stringBuilder.append(areaF + "㎡");
        } else {
            stringBuilder.append("0㎡");
        }
        holder.tv_kz_house.setText(stringBuilder.toString());

    }


    @Override
    public int getItemCount() {
        // Caps the row count at four: a list of 7 shows 4 rows and a list of 3 shows 3. The list
        // must not be null.
        return list.size() <= 4 ? list.size() : 4;
    }

    /**
     * Holds the row's views and its click listener; the whole row view is the click target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /*展示楼盘图片*/
        AppCompatImageView iv_image;
        //楼盘名称
        TextView tv_building_name;
        /*可租套数、总面积*/
        TextView tv_kz_house;
        //日租金
        TextView tv_day_price;

        MyItemClickListener mListener;

        public ViewHolder(View rootView, MyItemClickListener listener) {
            super(rootView);
            this.iv_image = (AppCompatImageView) rootView.findViewById(R.id.iv_image);
            this.tv_building_name = (TextView) rootView.findViewById(R.id.tv_building_name);
            this.tv_kz_house = (TextView) rootView.findViewById(R.id.tv_kz_house);
            this.tv_day_price = (TextView) rootView.findViewById(R.id.tv_day_price);
            this.mListener = listener;
            rootView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the clicked view and the holder's current position, which indexes the
                // adapter's list.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Only holders created after this call receive the listener, because onCreateViewHolder hands
     * the field to each new holder.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;

    }
}
