/*
 * Shows the ChildrenBean entries of one SubwayBean by name in a list, highlighting the row at
 * selectedPosition. Each getView call reuses convertView when given one, looks up its ViewHolder
 * from the tag, and sets both the row color and the text, so recycled rows carry nothing over.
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

public class SubwayMoreAdapter1 extends BaseAdapter {
    private List<HtmlSearchConditions.SubwayBean.ChildrenBean> list;
    private Context context;
    /**
     * Index of the highlighted row; 0 by default, so the first child is highlighted until changed.
     */
    private int selectedPosition = 0;

    public SubwayMoreAdapter1(Context context, List<HtmlSearchConditions.SubwayBean.ChildrenBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index; the highlight moves once the list rebinds its rows, such as after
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
        // getView reads names straight from list, and getItem gives null for any position.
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
        // Every row gets one of two colors, so a reused row that was selected before is reset to
        // the normal color.
        if (position == selectedPosition) {
            viewHolder.main_item_txt.setTextColor(context.getResources().getColor(R.color._office_selected_color));
        } else {
            viewHolder.main_item_txt.setTextColor(context.getResources().getColor(R.color.home_find_house_color));
        }

        // An empty name clears the text, so a recycled row does not keep an old station name.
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
