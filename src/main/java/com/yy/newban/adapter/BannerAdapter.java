/*
 * Supplies the pages of a rolling banner. Each getView call builds a new full-size ImageView and
 * hands the banner's image URL to the shared ImageLoader. The page count is the size of the list
 * passed to the constructor.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.newban.entry.BannerInfo;
import com.yy.newban.utils.ImageLoaderConfig;

import java.util.List;

/**
 * The home page's banner: one page a banner, its picture filling the page.
 */
public class BannerAdapter extends StaticPagerAdapter {
    private Context context;
    private List<BannerInfo> list;

    public BannerAdapter(Context context, List<BannerInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view is returned at once, and ImageLoader fills it once the image loads. position
        // indexes the list directly, so it must be below getCount().
        ImageLoader.getInstance().displayImage(list.get(position).getImgUrl(), view, ImageLoaderConfig.initDisplayOptions(true));
        return view;
    }

    @Override
    public int getCount() {
        // The list is stored by reference, not copied.
        return list.size();
    }
}
