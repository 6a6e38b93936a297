/*
 * A row with a label and an inflated add/remove control that shows a quantity as text and never
 * lets the buttons push it below zero. The gender attribute, read with no namespace, selects the
 * label. The click handler and setCount keep the count field and the shown text in step; getCount
 * reads the number back from the text.
 */
package com.evvalio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;

public class GenderQuanityLayout extends LinearLayout {

	TextView quanity_text;
	ImageButton add_btn;
	ImageButton reduce_btn;
	int count = 0;
	
	public GenderQuanityLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Defaults to 0 when the attribute is absent.
		int gender = attrs.getAttributeIntValue(null, "gender", 0);
		
		initTextView(context, attrs, gender);
		initAddLayout(context);
	}

	private void initTextView(Context context, AttributeSet attrs, int gender) {
		// Built with this layout's own attrs, so attributes from the XML tag are applied to the
		// label too.
		TextView textViewGender = new TextView(context, attrs);
		textViewGender.setText(R.string.gender_boys + gender);
		this.addView(textViewGender);
	}

	private void initAddLayout(Context context) {
		LinearLayout add_remove_controller = (LinearLayout) LayoutInflater
				.from(context).inflate(R.layout.add_remove_control, this, false);
		quanity_text = (TextView) add_remove_controller
				.findViewById(R.id.item_quantity_text);
		add_btn = (ImageButton) add_remove_controller
				.findViewById(R.id.add_quantity_button);
		add_btn.setOnClickListener(onClickListener);

		reduce_btn = (ImageButton) add_remove_controller
				.findViewById(R.id.reduce_quantity_button);
		reduce_btn.setOnClickListener(onClickListener);
		this.addView(add_remove_controller);
	}

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == add_btn) {
				count++;
			} else if (v == reduce_btn) {
				// Reduce stops at zero, so the buttons never make the count negative.
				if (count > 0) {
					count--;
				}
			}
			quanity_text.setText(count + "");
		}

	};

	public int getCount() {
		// Parses the shown text rather than the field; setCount and the click handler both write
		// the text after changing count.
		return Integer.parseInt(quanity_text.getText().toString());
	}
	
	public void setCount(int count){
		this.count = count;
		quanity_text.setText(String.valueOf(count));
	}

}
