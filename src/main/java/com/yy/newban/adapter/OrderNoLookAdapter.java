/*
 * Feeds a ViewPager with one card per ListBean, showing creation time, building, area and
 * decoration, seat range, and daily and total price. Pages removed by destroyItem go into
 * mViewCache, and instantiateItem reuses the first cached view before inflating
 * item_no_look_pager. The tag on each view is the ViewHolder made when it was inflated. Because
 * every bind sets each holder field in all branches, a recycled page never shows data from the
 * order it held before.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.newban.R;
import com.yy.newban.entry.OrderNoLookInfo;
import com.yy.newban.utils.DateUtils;
import com.yy.newban.utils.ImageLoaderConfig;
import com.yy.newban.utils.NumberFormatUtils;
import com.yy.newban.widget.RoundImageView;

import java.util.LinkedList;
import java.util.List;

public class OrderNoLookAdapter extends PagerAdapter {

    private List<OrderNoLookInfo.ListBean> list;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Unbounded queue of detached page views; destroyItem appends and instantiateItem removes from
     * the front.
     */
    private LinkedList<View> mViewCache = null;

    public OrderNoLookAdapter(List<OrderNoLookInfo.ListBean> list, Context context){
        this.list = list;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mViewCache = new LinkedList<View>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the same View object that instantiateItem returned for that page.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View contentView = (View) object;
        container.removeView(contentView);
        // Added after removeView so a cached view is free of any parent before it is added again.
        mViewCache.add(contentView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder;

        // With a null root the inflated view has no layout params until addView at the end of this
        // method sets them.
        if (mViewCache.size() == 0){
            view = mLayoutInflater.inflate(R.layout.item_no_look_pager, null, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_area = (TextView) view.findViewById(R.id.tv_area);
            viewHolder.tv_station = (TextView) view.findViewById(R.id.tv_gw);
            viewHolder.tv_day_price = (TextView) view.findViewById(R.id.tv_day_price);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.iv_house = (RoundImageView) view.findViewById(R.id.iv_house);
            viewHolder.view_lose = view.findViewById(R.id.view_lose);
            view.setTag(viewHolder);
        } else {
            view = mViewCache.removeFirst();
            viewHolder = (ViewHolder) view.getTag();
        }

        OrderNoLookInfo.ListBean listBean = list.get(position);

        String BuildName = listBean.getBuildingName();
        int current_house_status = listBean.getCurrentHouseStatus();
        // Only status 2 hides the view_lose overlay; every other status shows it.
        if (current_house_status == 2){
            viewHolder.view_lose.setVisibility(View.GONE);
        } else {
            viewHolder.view_lose.setVisibility(View.VISIBLE);
        }
        String house_img = listBean.getHouseImg();
        // The placeholder drawable is set for a null or empty URL so no earlier image stays on a
        // reused page.
        if (!TextUtils.isEmpty(house_img)){
            ImageLoader.getInstance().displayImage(house_img, viewHolder.iv_house, ImageLoaderConfig.initHouseDisplayOptions(true));
        } else {
            viewHolder.iv_house.setImageResource(R.drawable.icon_no_image);
        }

        viewHolder.tv_time.setText(DateUtils.formatDateTimeyMdHmEE(listBean.getCreatedDate()));

        String area = listBean.getArea();
        String decoration_type_name = listBean.getDecorationTypeName();//装修类型

        // Building name and decoration type are added with a middle dot only when present, and
        // area always appears, as 0㎡ when missing.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(BuildName)){
            sb.append(BuildName + "·");
        }
        if (!TextUtils.isEmpty(area)){
            // Non-numeric area text makes Double.parseDouble throw NumberFormatException out of
            // instantiateItem.
            String areaStr = (NumberFormatUtils.instance().m1ByDecimalFormat(Double.parseDouble(area)));
            String areaF = NumberFormatUtils.instance().subZeroAndDot(areaStr);
            sb.append(areaF + "㎡");
        } else {
            sb.append("0㎡");
        }
        if (!TextUtils.isEmpty(decoration_type_name)){
            sb.append("·"+ decoration_type_name);
        }
        viewHolder.tv_area.setText(sb.toString());

        String seat_number_min = listBean.getSeatNumberMin();
        String seat_number_max = listBean.getSeatNumberMax();

        StringBuilder stringBuilder = new StringBuilder();

        // Both bounds must be non-empty. Equal parsed values give the colon form with one number,
        // and unequal ones give min-max, so 4 and 8 take the range branch.
        if (!TextUtils.isEmpty(seat_number_min) && !TextUtils.isEmpty(seat_number_max)) {
            double seat_min = Double.parseDouble(seat_number_min);
            String min = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(seat_min));
            double seat_max = Double.parseDouble(seat_number_max);
            String max = NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(seat_max));

            if (seat_max == seat_min) {
                stringBuilder.append("工位:" + min+"个");
            } else {
                stringBuilder.append("工位" + min).append("-").append(max + "个");
            }
        }
        // Reached with an empty builder only when a bound was missing.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            viewHolder.tv_station.setText("工位0个");
        } else {
            viewHolder.tv_station.setText(stringBuilder.toString());
        }

        String day_price = listBean.getDayPrice();
        String house_price = listBean.getHousePrice();//总价
        if (TextUtils.isEmpty(day_price)){
            viewHolder.tv_day_price.setText("0");
        } else {
            double priceDouble = Double.parseDouble(day_price);
            // One decimal place, rounded, before subZeroAndDot: 99.96 formats as "100.0".
            String dayPrice = String.format("%.1f",priceDouble);
            viewHolder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(dayPrice) );
        }
        if (TextUtils.isEmpty(house_price)){
            viewHolder.tv_price.setText("0");
        } else {
            double priceDouble = Double.parseDouble(house_price);
            // Divides by 10000, so a total of 35000 is shown from "3.5".
            double priceInTenThousands = priceDouble / 10000;
            String housePrice = String.format("%.1f",priceInTenThousands);
            viewHolder.tv_price.setText(NumberFormatUtils.instance().subZeroAndDot(housePrice));
        }

        // Fills the container both ways, giving the params the parentless inflate did not set.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Cached child lookups stored as the view tag and reused for each order bound to that view.
     */
    public static class ViewHolder {

        TextView tv_time;
        TextView tv_area; //面积 地址
        TextView tv_station;//工位
        TextView tv_day_price;//日价格
        TextView tv_price;//总价格

        RoundImageView iv_house;//房源图片
        View view_lose;//失效
    }

}
