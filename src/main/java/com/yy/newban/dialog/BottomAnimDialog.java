/*
 * Builds a bottom sheet of search results. The constructor applies the dialog style and bottom
 * gravity, writes the keyword into the header, turns each suggestion into one text row, and wires
 * the list and the close button to the listener. The listener is read at tap time, so
 * setClickListener may come after construction; earlier taps are ignored. Neither tap closes the
 * dialog, and rows keep the order of the given list so a picked position maps back to its
 * BuildingSuggest.
 */
package com.yy.newban.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.newban.R;
import com.yy.newban.entry.BuildingSuggest;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog sliding up from the bottom with the buildings found for a keyword (name and rentable
 * houses); a picked row and the close button reach the listener.
 */
public class BottomAnimDialog extends Dialog {
    private BottonAnimDialogListener listener;

    public interface BottonAnimDialogListener {
        void onItemListener(AdapterView<?> parent, View view, int position, long id);

        void onListener();
    }

    public BottomAnimDialog(Context context, String keyword, List<BuildingSuggest> list) {
        super(context, R.style.BottomAnimDialog);
        setContentView(R.layout.dialog_bottom_anim);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and only as tall as its content, anchored at the bottom by the gravity set
        // above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_keyword)).setText(context.getString(R.string.map_search_result, keyword));
        List<String> rows = new ArrayList<>();
        // A null list leaves the list empty, with only the header and close button showing.
        if (list != null) {
            for (BuildingSuggest suggest : list) {
                // Row text is the building name, two spaces, the count and 套. For example, count 3
                // gives "<name>  3套".
                rows.add(suggest.getBuilding_name() + "  " + suggest.getCount() + "套");
            }
        }
        ListView lv_suggest = (ListView) findViewById(R.id.lv_suggest);
        // Reuses the filter row layout, with main_item_txt as the TextView the ArrayAdapter fills.
        lv_suggest.setAdapter(new ArrayAdapter<>(context, R.layout.item_drstrict_list, R.id.main_item_txt, rows));
        lv_suggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onItemListener(parent, view, position, id);
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onListener();
            }
        });
    }

    public void setClickListener(BottonAnimDialogListener listener) {
        this.listener = listener;
    }
}
