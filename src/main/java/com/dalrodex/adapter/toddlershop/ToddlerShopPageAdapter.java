/*
 * Base adapter for the toddler-shop lists: it inflates list_row_toddler once per new row and
 * caches the name view and two unexpanded ViewStubs in a ViewHolder stored as the row's tag.
 * Subclasses call super.getView, read the holder back from the tag, and choose which stubs to
 * inflate and fill.
 */
package com.dalrodex.adapter.toddlershop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.volley.widget.VolleyImageView;

public class ToddlerShopPageAdapter<T> extends BaseListAdapter<T> {
	public static final class ViewHolder {
		protected ViewHolder(){}
		public TextView name;
		public VolleyImageView image;
		public TextView desc;
		public ViewStub ImageStub;
		public ViewStub TextStub;
	}

	public ToddlerShopPageAdapter(Context context) {
		super(context);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        
        // Reused rows come back untouched; image and desc start null here and are set only by
        // subclasses after they inflate a stub.
        if (convertView == null) {
        	holder = new ViewHolder();
        	convertView = mInflater.inflate(R.layout.list_row_toddler, parent, false);

            holder.ImageStub = (ViewStub) convertView.findViewById(R.id.stubv_row_shop_icon);
            holder.name = (TextView)convertView.findViewById(R.id.rowName);
            holder.TextStub = (ViewStub) convertView.findViewById(R.id.stubv_rowDesc);

            convertView.setTag(holder);
        }
        
        return convertView;
    }
}
