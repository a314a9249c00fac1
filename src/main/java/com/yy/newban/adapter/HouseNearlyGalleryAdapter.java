/*
 * Shows the houses and then one extra cell. getItemCount reports the list size plus one,
 * getItemViewType marks the position equal to the size as the map cell, and onCreateViewHolder
 * picks the layout by that type. Both holder kinds share ViewHolder's click forwarding. The
 * listener therefore gets a house's index for a house and list.size() for the map cell.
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
import com.yy.newban.entry.HouseImg;
import com.yy.newban.interfaces.MyItemClickListener;
import com.yy.newban.utils.ImageLoaderConfig;

import java.util.List;

/**
 * The home page's strip of houses near the user: a picture of each with its building's name, then
 * a last cell (view type 1002) that opens the map of the buildings nearby.
 */
public class HouseNearlyGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HOUSE = 1001;
    private static final int TYPE_MAP = 1002;
    private Context context;
    private List<HouseImg> list;
    private MyItemClickListener mItemClickListener;

    public HouseNearlyGalleryAdapter(Context context, List<HouseImg> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 houses, positions 0 to 2 are houses and position 3 is the map. With an empty
        // list, the only cell, position 0, is the map.
        return position == list.size() ? TYPE_MAP : TYPE_HOUSE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MAP) {
            return new ViewHolder(inflater.inflate(R.layout.item_house_nearly_map, parent, false));
        }
        return new HouseViewHolder(inflater.inflate(R.layout.item_house_nearly_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The map cell's holder is a plain ViewHolder, so it skips this branch. It never reads
        // list.get(size), which would be out of range.
        if (holder instanceof HouseViewHolder) {
            HouseImg houseImg = list.get(position);
            HouseViewHolder houseHolder = (HouseViewHolder) holder;
            houseHolder.tv_building_name.setText(houseImg.getBuilding_name());
            ImageLoader.getInstance().displayImage(houseImg.getHouse_img(), houseHolder.iv_house,
                    ImageLoaderConfig.initHouseDisplayOptions(true));
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the map cell. Without it, the map entry disappears and getItemViewType's map
        // branch is never reached.
        return list.size() + 1;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Forwards a tap on the cell's root view with the cell's current adapter position, if a
     * listener is set.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) mItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Extends ViewHolder so house cells inherit its click forwarding, adding only the two view
     * lookups.
     */
    class HouseViewHolder extends ViewHolder {
        ImageView iv_house;
        TextView tv_building_name;

        HouseViewHolder(View view) {
            super(view);
            iv_house = (ImageView) view.findViewById(R.id.iv_house);
            tv_building_name = (TextView) view.findViewById(R.id.tv_building_name);
        }
    }
}
