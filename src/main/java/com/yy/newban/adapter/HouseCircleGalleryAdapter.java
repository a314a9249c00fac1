/*
 * Binds hot business circles into a RecyclerView. onCreateViewHolder inflates
 * item_house_circle_gallery, and onBindViewHolder sets the circle's name and starts an
 * asynchronous image load. Each holder forwards taps on its whole cell to the listener set through
 * setOnItemClickListener. Holders read the listener field at tap time, so it can be set or
 * replaced after the list is shown.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.newban.R;
import com.yy.newban.entry.IndexCircle;
import com.yy.newban.interfaces.MyItemClickListener;
import com.yy.newban.utils.ImageLoaderConfig;

import java.util.List;

/**
 * The home page's row of hot business circles: each a picture with the circle's name.
 */
public class HouseCircleGalleryAdapter extends RecyclerView.Adapter<HouseCircleGalleryAdapter.ViewHolder> {
    private Context context;
    private List<IndexCircle> list;
    /**
     * Null until setOnItemClickListener is called, and taps before then are ignored.
     */
    private MyItemClickListener mItemClickListener;

    public HouseCircleGalleryAdapter(Context context, List<IndexCircle> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_house_circle_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IndexCircle indexCircle = list.get(position);
        holder.tv_circle_name.setText(indexCircle.getCircleName());
        ImageLoader.getInstance().displayImage(indexCircle.getImgUrl(), holder.iv_circle,
                ImageLoaderConfig.initHouseDisplayOptions(true));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_circle;
        TextView tv_circle_name;

        ViewHolder(View view) {
            super(view);
            iv_circle = (ImageView) view.findViewById(R.id.iv_circle);
            tv_circle_name = (TextView) view.findViewById(R.id.tv_circle_name);
            // The whole cell is clickable, not just the picture or the name.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the position at tap time, so it stays right after items
            // move. It is NO_POSITION (-1) if the holder is no longer tied to an adapter position.
            if (mItemClickListener != null) mItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
