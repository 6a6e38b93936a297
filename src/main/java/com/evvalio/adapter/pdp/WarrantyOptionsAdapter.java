/*
 * Lists items one per row, each with a radio group that holds one choice per protection plan in
 * the shared options list plus a final no-plan choice. The user's pick is written to the row's
 * ProtectionItem as currentChoose, in years, with 0 meaning no plan. getView reads options, so
 * setWarrantyOptions must be called before the list draws. The radio buttons are rebuilt on every
 * bind, while the row views themselves are recycled through a ViewHolder.
 */
package com.evvalio.adapter.pdp;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.response.orders.WarrantyItem;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem.ProtectionItem;
import com.dalrodex.volley.widget.VolleyImageView;

import java.util.ArrayList;

public class WarrantyOptionsAdapter extends BaseListAdapter<ProtectionItem> {
	
	private ArrayList<WarrantyItem> options;
	/**
	 * Never reset, so each new button gets a fresh id across all binds and the ids inside a group
	 * stay distinct.
	 */
	private int id;
	
	public WarrantyOptionsAdapter(Context context) {
		super(context);
	}
	
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_warranties_detail, parent, false);
            holder.icon = (VolleyImageView) convertView.findViewById(R.id.product_image);
            holder.optionsGroup = (RadioGroup) convertView.findViewById(R.id.options_group);
            holder.titleText = (TextView)convertView.findViewById(R.id.title_text);
            holder.giftWrapText = (TextView)convertView.findViewById(R.id.text_gift_wrap);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProtectionItem item = getItem(position);
        // Clears the buttons left from the row's previous bind before new ones are added.
        holder.optionsGroup.removeAllViews();
        // one button per plan plus a trailing "no plan" button
        for (int i = 0 ; i <= options.size(); i++){
        	RadioButton button = new RadioButton(mContext);
        	button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        	// The keyed tag holds the row position, and the plain tag holds the plan length in
        	// years: with plans of 1 and 3 years, the buttons are tagged 1, 3 and 0.
        	button.setTag(R.id.radio_button_tag, position);
        	button.setId(id++);
        	if(i == options.size()){
        		button.setText(mContext.getString(R.string.no_plan));
        		button.setTag(0);
        	}else{
            	// The price is shown with two decimals inside an HTML font tag, so 29.5 becomes
            	// "$29.50".
            	String planPrice = String.format("<font color=\"#ff0000\">$%.2f</font>", options.get(i).Price);
            	String planYear = mContext.getString(R.string.date_plan, options.get(i).NumberOfYears, planPrice);
            	button.setText(Html.fromHtml(planYear));
        		button.setTag(options.get(i).NumberOfYears);        		
        	}
        	holder.optionsGroup.addView(button);
        	// Checks the button whose years match currentChoose, or the no-plan button when it is
        	// 0; this runs before the new listener below is set.
        	if(i == options.size() && item.currentChoose == 0){
        		holder.optionsGroup.check(button.getId());
        	}else if(i < options.size() && item.currentChoose == options.get(i).NumberOfYears){
        		holder.optionsGroup.check(button.getId());
        	}
        }
        
        if (item.giftWrapDetailId != 0) {
            holder.giftWrapText.setVisibility(View.VISIBLE);
        } else {
            holder.giftWrapText.setVisibility(View.GONE);
        }
        // Shows a 1-based "item n of total" heading, for example 2 of 3 at position 1.
        holder.titleText.setText(mContext.getString(R.string.item_of, position + 1, mList.size()));
        holder.icon.setImageUrl(item.imageUrl);

        holder.optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A recycled group still holds the previous bind's listener while the buttons are
				// checked, so the position check stops an old listener from writing into another
				// row's item.
				int selectedPosition = (Integer)(group.findViewById(checkedId)).getTag(R.id.radio_button_tag);
				if (selectedPosition == position){
					item.currentChoose = (Integer)(group.findViewById(checkedId)).getTag();
				}
			}
		});
        return convertView;
    }
    
    @Override
	public long getItemId(int position) {
		// The id is the row position.
		return position;
	}
    
    static final class ViewHolder {
        public VolleyImageView icon;
        public RadioGroup optionsGroup;
        public TextView titleText;
        public TextView giftWrapText;
    }

	public void setWarrantyOptions(ArrayList<WarrantyItem> options) {
		this.options = options;
	}
}
