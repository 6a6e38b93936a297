/*
 * Shows a dialog of numbered local-delivery notes followed by a button that dismisses it and calls
 * dealClick on the host activity. onAttach requires the host to implement
 * AboutLocalDeliveryListener and throws ClassCastException otherwise. onCreateView inflates the
 * layout and hands it to addOptionsView, which fills a LinearLayout from the
 * local_delivery_options string array.
 */
package com.evvalio.fragment.pdp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;

public class AddToCartDialogFragment extends DialogFragment {
	
	/**
	 * Set in onAttach; the button handler calls it.
	 */
	AboutLocalDeliveryListener aboutLocalDeliveryListener;
	
	// Override the Fragment.onAttach() method to instantiate the AboutLocalDeliveryListener
	@Override
	public void onAttach(Activity activity){
	    super.onAttach(activity);
	    // Verify that the host activity implements the callback interface
	    try {
	        // Instantiate the AboutLocalDeliveryListener so we can send events to the host
	    	aboutLocalDeliveryListener = (AboutLocalDeliveryListener) activity;	        
	    } catch (ClassCastException e) {
	        // The activity doesn't implement the interface, throw exception
	        throw new ClassCastException(activity.toString()+ " must implement AboutLocalDeliveryListener");
	    }
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.local_delivery_note_layout, container, false);
		addOptionsView(rootView);
		getDialog().setTitle(getString(R.string.about_your_local_delivery));
		return rootView;
	}
	
	
	/**
	 * Each array entry gets its own row labelled with its 1-based position, so three entries show
	 * 1, 2 and 3. The button row is added last, so it sits below the notes.
	 */
	private void addOptionsView(View view){
		LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.text_layout);
		String [] strings = getResources().getStringArray(R.array.local_delivery_options);
		int numNo = 1;
		for(String str : strings){
			View fragement = View.inflate(getActivity(), R.layout.list_delivery_note_layout, null);
			TextView textNo = (TextView)fragement.findViewById(R.id.text_view);
			TextView textContent = (TextView)fragement.findViewById(R.id.text_view_1);
			textNo.setText(String.valueOf(numNo));
			textContent.setText(str);
			linearLayout.addView(fragement);
			numNo += 1;
		}
		View fragement = View.inflate(getActivity(), R.layout.delivery_add_to_cart_layout, null);
		Button buttonView = (Button)fragement.findViewById(R.id.bottom_button);
		buttonView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, then the host is notified.
				dismiss();
				aboutLocalDeliveryListener.dealClick();
			}
		});
		linearLayout.addView(fragement);
	}

	public interface AboutLocalDeliveryListener {
		
		/**
		 * continue deal
		 */
		public void dealClick();

	}

}
