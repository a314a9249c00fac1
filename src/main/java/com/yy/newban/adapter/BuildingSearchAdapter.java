/*
 * Lists building name suggestions in a RecyclerView, each row showing the name and a count
 * followed by 套. Taps are caught by the ViewHolder, which passes the view and its position to the
 * MyItemClickListener handed to it when the holder was created.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.newban.R;
import com.yy.newban.entry.BuildingSuggest;
import com.yy.newban.interfaces.MyItemClickListener;

import java.util.List;

public class BuildingSearchAdapter extends RecyclerView.Adapter<BuildingSearchAdapter.ViewHolder> {

    private Context context;
    private List<BuildingSuggest> list;
    private MyItemClickListener mItemClickListener;

    public BuildingSearchAdapter(Context context, List<BuildingSuggest> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_building_search_view, parent,false);
        // The listener is copied into each holder here, so setOnItemClickListener must be called
        // before rows are created; holders made earlier keep the old or null listener.
        return new ViewHolder(itemView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BuildingSuggest buildingSuggest = list.get(position);
        String building_name = buildingSuggest.getBuilding_name();
        int count = buildingSuggest.getCount();
        // The count is an int, so a count of 3 shows as 3套 and zero still shows as 0套.
        holder.tv_building_num.setText(count+"套");

        // An empty name clears the recycled view's previous text.
        if (!TextUtils.isEmpty(building_name)){
            holder.tv_building_name.setText(building_name);
        }else {
            holder.tv_building_name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_building_name,tv_building_num;
        MyItemClickListener mListener;

        public ViewHolder(View rootView,MyItemClickListener listener) {
            super(rootView);
            this.tv_building_name = (TextView) rootView.findViewById(R.id.tv_building_name);
            this.tv_building_num = (TextView) rootView.findViewById(R.id.tv_building_num);
            mListener = listener;
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Taps are ignored while no listener is set; the position passed along is the
                // holder's position, which is the index into list.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
