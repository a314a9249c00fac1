/*
 * Template for two-text list rows. getView inflates item_label_value when no view is recycled and
 * fills its two TextViews from the subclass's getLabel and getValue. A subclass only maps its item
 * type onto those two strings.
 */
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
 * A list of two-text rows (item_label_value): a label on the left and its value beside it.
 * Subclasses say which two texts of an item they are.
 */
public abstract class LabelValueAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;

    public LabelValueAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getLabel(T item);

    protected abstract String getValue(T item);

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still index it directly, so they are
        // only reached once getCount is above zero.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // Recycled rows are reused as they are. Both texts are set on every bind, so no
            // earlier row's text remains.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_label_value, parent, false);
        }
        T item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_label)).setText(getLabel(item));
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(getValue(item));
        return convertView;
    }
}
