/*
 * Supplies the pages of a ViewPager that shows a house's photos, one page per URL string in the
 * constructor's list. instantiateItem inflates a page, loads its image through Constants'
 * watermark URL helper, adds the page to the pager and returns the view itself. isViewFromObject
 * and destroyItem rely on that returned view. Tapping a page logs an analytics event and opens
 * PicShowDialog over the whole image list at that page's position.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.yy.newban.R;
import com.yy.newban.dialog.PicShowDialog;
import com.yy.newban.entry.ImageInfo;
import com.yy.newban.utils.Constants;
import com.yy.newban.utils.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间详情 viewPager 适配器。
 */

public class HouseDetailViewPagerAdapter extends PagerAdapter {
    private Context ctxt;  //上下文环境
    private List<String> imageInfos;

    public HouseDetailViewPagerAdapter(Context ctxt, List<String> imageInfos) {
        this.ctxt = ctxt;
        this.imageInfos = imageInfos;
    }

    // 数据刷新时让所有页卡重新创建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;

    }

    // 返回页卡的数量
    @Override
    public int getCount() {
        return imageInfos.size();
    }


    /**
     * 函数:isViewFromObject()<br>
     * 描述:判断是否由对象生成界面<br>
     * 参数描述:view：当前页卡的引用 object：初始化中使用过的对象<br>
     * 返回值:boolean：相同则返回true，不同则返回false<br>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view as its
        // key object.
        return view == object;
    }

    /**
     * 函数:instantiateItem()<br>
     * 描述:初始化一个对象<br>
     * 返回值:返回用于初始化的对象<br>
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, then added to the container by hand further down.
        View view = View.inflate(ctxt, R.layout.item_building_img_show, null);
        ImageView building_img = (ImageView) view.findViewById(R.id.building_img);
        String url = imageInfos.get(position);
        ImageLoader.getInstance()
                .displayImage(Constants.instance()
                                .getImgUrlForOSSWaterMark(url, 200, 500,
                                        "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"),
                        building_img,
                        ImageLoaderConfig.initDisplayOptions(true));
        // Built afresh for every page, with each URL wrapped in an ImageInfo holding -1 for both
        // numeric fields, so the dialog gets the full gallery and not just this page's image.
        final List<ImageInfo> imageList = new ArrayList<>();
        imageList.clear();
        for (int i = 0; i < imageInfos.size(); i++) {
            imageList.add(new ImageInfo(imageInfos.get(i), -1, -1));
        }
        building_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ctxt, "HouseDetailBannerClick");
                // position is captured from instantiateItem, so the dialog receives the index of
                // the page that was tapped.
                PicShowDialog dialog = new PicShowDialog(ctxt, imageList, position);
                dialog.show();
            }
        });
        ((ViewPager) container).addView(view);

        return view;
    }

    /**
     * The object is the view returned by instantiateItem, so it can be removed directly; both
     * casts assume the container is a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }


}
