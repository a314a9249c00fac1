/*
 * Shows one remote image on a test screen: onCreate sets the layout and has Glide load the fixed
 * url into image, with icon_no_image shown while loading and on failure. initView and initData do
 * nothing.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;

public class TestActivity extends BaseActivity {
    private String url = "https://img.example/images/football/巴西.png";
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // The same drawable serves as both the placeholder and the error image, so a failed load
        // looks like a load that has not finished.
        Glide.with(activity).load(url).placeholder(R.drawable.icon_no_image).error(R.drawable.icon_no_image).into(image);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }


}
