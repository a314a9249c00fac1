/*
 * Fills a grid of menu cells from MenuBean items. getView inflates item_near_menu once per new
 * cell and caches its icon and name views in a ViewHolder stored as the view's tag. On every call
 * it sets the icon resource and the name for the position. getItemId returns the position itself,
 * so an item id and a cell index are the same number.
 */
package com.yy.newban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.newban.R;
import com.yy.newban.entry.MenuBean;

import java.util.List;

/**
 * Grid of the kinds of nearby places, each an icon over its name; a cell's position is the tab
 * index of its kind.
 */
public class NearMenuAdapter extends BaseAdapter {
    private List<MenuBean> list;
    private Context context;

    public NearMenuAdapter(Context context, List<MenuBean> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_near_menu, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_menu_icon = (ImageView) convertView.findViewById(R.id.iv_menu_icon);
            viewHolder.tv_menu_name = (TextView) convertView.findViewById(R.id.tv_menu_name);
            // The tag lets a recycled cell skip findViewById on later binds. The else branch
            // relies on every cell having been created and tagged here.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MenuBean bean = list.get(position);
        // getMenuIcon's value goes to setImageResource, so it must be a drawable resource id.
        viewHolder.iv_menu_icon.setImageResource(bean.getMenuIcon());
        viewHolder.tv_menu_name.setText(bean.getMenuName());
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_menu_icon;
        TextView tv_menu_name;
    }
}
