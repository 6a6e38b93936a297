/*
 * Base list adapter for return dialogs, where each row is a Map keyed by the KEY_ constants and
 * the rows come from the list passed to the constructor or to setMapList. getView only inflates
 * list_row_return_dialog_item, hides its checkbox and stores a ViewHolder in the row's tag.
 * Subclasses fill in the text by reading that holder back from the tag.
 */
package com.dalrodex.adapter.returns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;

import java.util.List;
import java.util.Map;

public class
        ReturnsDialogAdapter extends BaseAdapter {

    /**
     * Keys expected in each row map: KEY_TITLE and KEY_DESC hold strings, and the three item keys
     * hold lists of order item objects.
     */
    public static final String KEY_TITLE = "title";

    public static final String KEY_DESC = "desc";

    public static final String KEY_REPLACE_ITEM = "replace_item" ;

    public static final String KEY_RETURN_ITEM = "return_item" ;

    public static final String KEY_RETURNINFO_ITEM = "returninfo_item" ;

    protected List<Map<String, Object>> mapList;

    protected Context mContext;

    private LayoutInflater inflater;

    public ReturnsDialogAdapter(Context context,
            List<Map<String, Object>> mapList) {
        this.mapList = mapList;
        this.mContext = context;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Only swaps the backing list; the view is not notified here.
     */
    public void setMapList(List<Map<String, Object>> mapList){
        this.mapList = mapList;
    }

    @Override
    public int getCount() {
        // Throws if mapList is null, so a list must be set before the list view asks for a count.
        return this.mapList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is created and tagged only for a new row; a recycled view already carries its
        // holder from an earlier call.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_row_return_dialog_item, parent, false);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.row_checkbox);
            holder.checkBox.setVisibility(View.GONE);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_textview1);
            holder.descText = (TextView) convertView.findViewById(R.id.title_textview2);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.text_layout);
            convertView.setTag(holder);
        }
        return convertView;
    }

    public class ViewHolder {

        public CheckBox checkBox;

        public TextView titleText;

        public TextView descText;

        public LinearLayout layout;

        protected ViewHolder() {
        }
    }
}
