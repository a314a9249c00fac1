/*
 * Backs a ViewPager of order cards, one page per ListBean in the list given to the constructor,
 * each showing time, building and area, seat range, daily and total price, broker name and phone,
 * and a level badge. destroyItem detaches a page and pushes its view onto mViewCache, and
 * instantiateItem takes from that cache before it ever inflates, so views cycle between the pager
 * and the cache. A reused view carries the ViewHolder set as its tag when it was first inflated.
 * Each bind writes every holder field on both sides of each branch, so nothing from an earlier
 * order stays on a recycled page.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.newban.R;
import com.yy.newban.entry.OrderAlreadyLookInfo;
import com.yy.newban.utils.DateUtils;
import com.yy.newban.utils.ImageLoaderConfig;
import com.yy.newban.utils.NumberFormatUtils;
import com.yy.newban.utils.Utils;
import com.yy.newban.widget.RoundImageView;

import java.util.LinkedList;
import java.util.List;

public class OrderAlreadyLookAdapter extends PagerAdapter {

    private List<OrderAlreadyLookInfo.ListBean> list;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Views the pager has dropped and that are waiting for reuse; it grows by one per destroyItem
     * and shrinks by one per reuse, with no upper bound.
     */
    private LinkedList<View> mViewCache = null;

    public OrderAlreadyLookAdapter(List<OrderAlreadyLookInfo.ListBean> list, Context context){
        this.list = list;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mViewCache = new LinkedList<View>();
    }

    @Override
    public int getCount() {
        // The list is held by reference, so adding or removing beans changes this count, but the
        // pager only sees the change after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the same View it adds to the container as
        // the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View contentView = (View) object;
        container.removeView(contentView);
        // The view is cached only after removal, so it has no parent when instantiateItem adds it
        // to the container again.
        mViewCache.add(contentView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder;

        // Inflates only when nothing is cached; the null root leaves the view without layout
        // params, which the addView call at the end supplies.
        if (mViewCache.size() == 0){
            view = mLayoutInflater.inflate(R.layout.item_already_look_pager, null, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_area = (TextView) view.findViewById(R.id.tv_area);
            viewHolder.tv_station = (TextView) view.findViewById(R.id.tv_gw);
            viewHolder.tv_day_price = (TextView) view.findViewById(R.id.tv_day_price);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.tv_broker = (TextView) view.findViewById(R.id.tv_broker);
            viewHolder.tv_broker_phone = (TextView) view.findViewById(R.id.tv_broker_phone);
            viewHolder.tv_vip = (TextView) view.findViewById(R.id.tv_vip);
            viewHolder.iv_house = (RoundImageView) view.findViewById(R.id.iv_house);
            viewHolder.iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
            viewHolder.view_lose = view.findViewById(R.id.view_lose);
            view.setTag(viewHolder);
        } else {
            view = mViewCache.removeFirst();
            viewHolder = (ViewHolder) view.getTag();
        }

        OrderAlreadyLookInfo.ListBean listBean = list.get(position);

        String BuildName = listBean.getBuildingName();
        int current_house_status = listBean.getCurrentHouseStatus();
        // A status of exactly 2 hides the view_lose overlay, and any other value shows it.
        if (current_house_status == 2){
            viewHolder.view_lose.setVisibility(View.GONE);
        } else {
            viewHolder.view_lose.setVisibility(View.VISIBLE);
        }
        String house_img = listBean.getHouseImg();
        // A null or empty URL falls back to the placeholder drawable, which also replaces an image
        // left on a recycled page.
        if (!TextUtils.isEmpty(house_img)){
            ImageLoader.getInstance().displayImage(house_img, viewHolder.iv_house, ImageLoaderConfig.initHouseDisplayOptions(true));
        } else {
            viewHolder.iv_house.setImageResource(R.drawable.icon_no_image);
        }

        viewHolder.tv_time.setText(DateUtils.formatDateTimeyMdHmEE(listBean.getCreatedDate()));

        String area = listBean.getArea();
        String decoration_type_name = listBean.getDecorationTypeName();//装修类型

        // Joins up to three parts with a middle dot: building name, area with ㎡, and decoration
        // type; area is always written, as 0㎡ when empty, so the text is never empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(BuildName)){
            sb.append(BuildName + "·");
        }
        if (!TextUtils.isEmpty(area)){
            // Double.parseDouble throws NumberFormatException for text that is not a number, and
            // that ends this call before the page is added.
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

        // Seats are shown only when both bounds are non-empty. The parsed doubles are compared, so
        // "10" and "10.0" count as equal and take the single form with a colon, while 10 and 20
        // take the range form without one.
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
        // stringBuilder is empty only when a bound was missing, because both branches above always
        // append text.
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
            // %.1f rounds to one decimal before subZeroAndDot, so 88.46 becomes "88.5".
            String dayPrice = String.format("%.1f",priceDouble);
            viewHolder.tv_day_price.setText(NumberFormatUtils.instance().subZeroAndDot(dayPrice) );
        }
        if (TextUtils.isEmpty(house_price)){
            viewHolder.tv_price.setText("0");
        } else {
            double priceDouble = Double.parseDouble(house_price);
            // Total price is shown in units of ten thousand: 125000 divides to 12.5 and formats as
            // "12.5".
            double priceInTenThousands = priceDouble / 10000;
            String housePrice = String.format("%.1f",priceInTenThousands);
            viewHolder.tv_price.setText(NumberFormatUtils.instance().subZeroAndDot(housePrice));
        }

        String realName = listBean.getRealName();
        String realPhone = listBean.getRealPhone();
        // An empty name or phone clears the text instead of leaving another order's broker on a
        // recycled page.
        if (!TextUtils.isEmpty(realName)){
            viewHolder.tv_broker.setText("经纪人：" + realName);
        } else {
            viewHolder.tv_broker.setText("");
        }
        if (!TextUtils.isEmpty(realPhone)){
            viewHolder.tv_broker_phone.setText(realPhone);
        } else {
            viewHolder.tv_broker_phone.setText("");
        }
        int level = listBean.getLevel();
        // Utils.setLevelPicLittle chooses the badge image from the level, and the level name is
        // set separately and cleared when empty.
        Utils.setLevelPicLittle(viewHolder.iv_vip,level);
        String levelName = listBean.getLevelName();
        if (!TextUtils.isEmpty(levelName)){
            viewHolder.tv_vip.setText(levelName);
        } else {
            viewHolder.tv_vip.setText("");
        }
        // MATCH_PARENT in both directions gives the layout params that the inflate call left out.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Holds the child views looked up once at inflation and is stored as the page view's tag, so a
     * recycled page skips the findViewById calls.
     */
    public static class ViewHolder {

        TextView tv_time;
        TextView tv_area; //面积 地址
        TextView tv_station;//工位
        TextView tv_day_price;//日价格
        TextView tv_price;//总价格

        TextView tv_broker;//经纪人
        TextView tv_broker_phone; // 电话
        TextView tv_vip;//等级名称
        RoundImageView iv_house;//房源图片
        ImageView iv_vip;//贵宾
        View view_lose;//失效
    }

}
