/*
 * Shows floor choices as text chips in a RecyclerView, reusing the decoration chip layout and
 * styles. The entry at selectedPosition, 0 by default, gets white text and the selected
 * background, and every other entry gets the plain style. Names get the 层 suffix except the
 * literal 不限 entry, and taps go to MyItemClickListener with the holder's position.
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
import com.yy.newban.entry.FloorInfo;
import com.yy.newban.interfaces.MyItemClickListener;

import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<FloorAdapter.HouseViewHolder> {

    private Context context;
    private List<FloorInfo> list;
    private int selectedPosition = 0;
    private MyItemClickListener mItemClickListener;

    public void setSelectedPosition(int position){

        // Setting the index does not redraw anything; the caller has to notify the adapter so the
        // previously and newly selected chips are rebound.
        selectedPosition = position;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public FloorAdapter(Context context, List<FloorInfo> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_decoration_info, parent,false);
        // The listener is captured per holder at creation, so it must be set before rows are
        // created to reach every chip.
        return new HouseViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        if (position == selectedPosition){
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.name.setBackgroundResource(R.drawable.shape_item_decoration_select);
        }else {
            holder.name.setTextColor(context.getResources().getColor(R.color.decoration_bg_color));
            holder.name.setBackgroundResource(R.drawable.shape_item_decoration);
        }

        if (TextUtils.isEmpty(list.get(position).getName())){
            holder.name.setText("");
        }else {
            // For example a name of 12 shows as 12层, while 不限 is shown as is; an empty or null
            // name clears the text.
            if (list.get(position).getName().equals("不限")){
                holder.name.setText(list.get(position).getName());
            }else {
                holder.name.setText(list.get(position).getName()+"层");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView name;
        MyItemClickListener mListener;

        public HouseViewHolder(View view,MyItemClickListener listener) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Taps made before a listener was set are dropped.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
