package com.yy.newban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.newban.R;

import java.util.List;

/**
 * A filter list showing one name a row; the row at selectedPosition (the first by default) is drawn
 * in the selected color.
 */
public abstract class NameListAdapter<T> extends BaseAdapter {
    private List<T> list;
    private Context context;
    /**
     * Starts at 0, so the first row shows as picked before any choice. An index outside the list
     * highlights no row.
     */
    private int selectedPosition = 0;

    public NameListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The name the row of item shows. */
    protected abstract String nameOf(T item);

    /** Only stores the index; the caller calls notifyDataSetChanged for the color to move. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView main_item_txt;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drstrict_list, parent, false);
            main_item_txt = (TextView) convertView.findViewById(R.id.main_item_txt);
            // The TextView is kept as the tag so recycled rows skip findViewById.
            convertView.setTag(main_item_txt);
        } else {
            main_item_txt = (TextView) convertView.getTag();
        }
        // The color is set on every call, because a recycled row may still carry the selected
        // color.
        int color = position == selectedPosition ? R.color._office_selected_color : R.color.home_find_house_color;
        main_item_txt.setTextColor(context.getResources().getColor(color));
        main_item_txt.setText(nameOf(list.get(position)));
        return convertView;
    }
}
