/*
 * Shows decoration options in a RecyclerView as single text chips and highlights the one at
 * selectedPosition with white text and the selected background. selectedPosition starts at 0, so
 * the first option is highlighted until the caller changes it. Taps are reported through
 * MyItemClickListener, and the caller decides what becomes selected.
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
import com.yy.newban.entry.DecorationInfo;
import com.yy.newban.interfaces.MyItemClickListener;

import java.util.List;

public class DecorationAdapter extends RecyclerView.Adapter<DecorationAdapter.HouseViewHolder> {

    private Context context;
    private List<DecorationInfo> list;
    private MyItemClickListener mItemClickListener;
    private int selectedPosition = 0;

    public void setSelectedPosition(int position){
        // Only the field changes; the caller must refresh the adapter, for example with
        // notifyDataSetChanged, for the old and new chips to be rebound with the right style.
        selectedPosition = position;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public DecorationAdapter(Context context, List<DecorationInfo> list){
        this.context = context;
        this.list = list;

    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_decoration_info, parent,false);
        // The current listener is passed into each new holder; set it before the list first lays
        // out, or early holders keep a null listener and ignore taps.
        return new HouseViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        // Both branches set color and background, so a recycled chip never keeps the selected
        // style of another position.
        if (position==selectedPosition){
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.name.setBackgroundResource(R.drawable.shape_item_decoration_select);
        }else {
            holder.name.setTextColor(context.getResources().getColor(R.color.decoration_bg_color));
            holder.name.setBackgroundResource(R.drawable.shape_item_decoration);
        }

        if (TextUtils.isEmpty(list.get(position).getName())){
            holder.name.setText("");
        }else {
            holder.name.setText(list.get(position).getName());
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
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
