/*
 * Supplies a rolling pager with pages, each a new ImageView that fills the container, crops its
 * image to fit, and loads one of four fixed image URL strings through the shared ImageLoader.
 */
package com.yy.newban.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TestNormalAdapter extends StaticPagerAdapter {
	private String[] imgs = {
			"http://fdfs.xmcdn.com/group31/M00/9E/33/wKgJSVl4WVDQt2cfAAJxYjP-AWU540_android_large.jpg",
			"http://fdfs.xmcdn.com/group31/M00/9E/33/wKgJSVl4WVDQt2cfAAJxYjP-AWU540_android_large.jpg",
			"http://fdfs.xmcdn.com/group31/M00/9E/33/wKgJSVl4WVDQt2cfAAJxYjP-AWU540_android_large.jpg",
			"http://fdfs.xmcdn.com/group31/M00/9E/33/wKgJSVl4WVDQt2cfAAJxYjP-AWU540_android_large.jpg"
	};
	@Override
	public View getView(ViewGroup container, int position) {
		ImageView view = new ImageView(container.getContext());
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// position indexes imgs directly, so only positions 0 to 3 are valid, which matches the
		// count from getCount.
		ImageLoader.getInstance().displayImage(imgs[position],view);
		return view;
	}

	@Override
	public int getCount() {
		// The count is the array length, four here, so adding a URL string adds a page.
		return imgs.length;
	}
}
