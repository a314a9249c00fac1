/*
 * Presents a list of image URL strings as ViewPager pages. instantiateItem inflates a page, loads
 * its URL through Glide after Constants adds the watermark suffix, and adds the view to the pager;
 * destroyItem removes it again. A tap on any page logs an analytics event and opens PicShowDialog
 * over the whole list, starting at the tapped position.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.yy.newban.R;
import com.yy.newban.dialog.PicShowDialog;
import com.yy.newban.entry.ImageInfo;
import com.yy.newban.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class BuildingDetailViewPagerAdapter extends PagerAdapter {

    private Context ctxt;
    private List<String> imageInfos;

    public BuildingDetailViewPagerAdapter(Context ctxt, List<String> imageInfos){
        this.ctxt = ctxt;
        this.imageInfos = imageInfos;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // a changed URL list is shown instead of stale pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return imageInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a plain identity comparison
        // matches a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(ctxt, R.layout.item_building_img_show, null);
        ImageView building_img = (ImageView) view.findViewById(R.id.building_img);
        String url = imageInfos.get(position);
        Glide.with(ctxt).load(Constants.instance().getImgUrlForOSSWaterMark(url, 200, 500, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc")).placeholder(R.drawable.icon_no_image).error(R.drawable.icon_no_image).into(building_img);
        // The dialog gets every URL, not just this page's, each wrapped as an ImageInfo with -1
        // for both numbers, so it can page through all of them starting at position.
        final List<ImageInfo> imageList = new ArrayList<>();
        imageList.clear();
        for (int i=0; i<imageInfos.size(); i++){
            imageList.add(new ImageInfo(imageInfos.get(i),-1,-1));
        }
        building_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ctxt, "BuildingDetailBannerClick");
                PicShowDialog dialog = new PicShowDialog(ctxt, imageList,position);
                dialog.show();
            }
        });
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
