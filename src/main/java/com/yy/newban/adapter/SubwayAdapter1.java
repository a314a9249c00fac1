/*
 * Lists subway entries by name in a list, with one row highlighted by selectedPosition. getView
 * reuses convertView and its tagged ViewHolder, sets the highlight or normal color on every row,
 * and writes the name or clears it.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.newban.R;
import com.yy.newban.entry.HtmlSearchConditions;

import java.util.List;

public class SubwayAdapter1 extends BaseAdapter {
    private List<HtmlSearchConditions.SubwayBean> list;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until the caller sets another position.
     */
    private int selectedPosition = 0;

    public SubwayAdapter1(Context context, List<HtmlSearchConditions.SubwayBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Rows show the new highlight only after the list redraws them, for example after
     * notifyDataSetChanged.
     */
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
        // Rows are read from list by position in getView, and getItem returns null for every
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drstrict_list, null);
            viewHolder = new ViewHolder();
            viewHolder.main_item_txt = (TextView) convertView.findViewById(R.id.main_item_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a color, so a recycled row loses the highlight it had for another
        // position.
        if (position == selectedPosition) {
            viewHolder.main_item_txt.setTextColor(context.getResources().getColor(R.color._office_selected_color));
        } else {
            viewHolder.main_item_txt.setTextColor(context.getResources().getColor(R.color.home_find_house_color));
        }

        // An empty name clears the text, so a recycled row does not show another line's name.
        if (!TextUtils.isEmpty(list.get(position).getName())) {

            viewHolder.main_item_txt.setText(list.get(position).getName());
        } else {
            viewHolder.main_item_txt.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView main_item_txt;
    }
}
