/*
 * Full-screen image viewer. The constructor keeps the image list and the start index. onCreate
 * builds a ViewPager whose adapter creates one ImageView per page and loads it with Glide, and a
 * page counter follows the selected page. Tapping any image dismisses the dialog.
 */
package com.yy.newban.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.newban.R;
import com.yy.newban.entry.ImageInfo;

import java.util.List;

/**
 * The pictures full screen, opened at the one tapped: swipe between them, tap one to close.
 */
public class PicShowDialog extends Dialog {
    private final List<ImageInfo> images;
    private final int position;

    public PicShowDialog(Context context, List<ImageInfo> images, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.images = images;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic_show);
        final TextView page = (TextView) findViewById(R.id.tv_pic_page);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_pic);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView itself, so views and keys are matched by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A failed load shows icon_no_image in place of the picture.
                Glide.with(getContext()).load(images.get(position).getUrl()).error(R.drawable.icon_no_image).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // A PagerAdapter must add the page view to the container itself; the pager only
                // keeps the returned key.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes each page the pager lets go of, so off-screen pages do not accumulate in
                // the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                // Pages count from zero, so page 0 of 5 reads "1/5".
                page.setText((selected + 1) + "/" + images.size());
            }
        });
        pager.setCurrentItem(position);
        // Set directly because setCurrentItem on the page already shown, such as position 0, does
        // not fire onPageSelected.
        page.setText((position + 1) + "/" + images.size());
    }
}
