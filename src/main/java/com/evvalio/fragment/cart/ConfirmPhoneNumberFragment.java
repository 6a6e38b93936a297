/*
 * A dialog that asks for a phone number, formats it as "(XXX) XXX-XXXX" while it is typed, and
 * checks it against a ten-digit pattern when Continue is pressed. The host activity must implement
 * ContinueClickListener, which onAttach enforces. On valid input the dialog dismisses and passes
 * the Util.getStringNumber form of the text to the host. setPhoneNumber, called before the view is
 * built, prefills the field. If the fragment detaches without a valid Continue, and not because of
 * a configuration change, the host activity is finished.
 */
package com.evvalio.fragment.cart;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrodex.R;
import com.evvalio.util.Util;

import java.util.regex.Pattern;

public class ConfirmPhoneNumberFragment extends DialogFragment {
	
	ContinueClickListener continueListener;
	private Button continueBtn;
	private TextView noteText;
	//自己写的文本框
	EditText phone_number_edittext;
	/**
	 * Set only by a valid Continue; onDetach reads it to decide whether to finish the host, and
	 * reSetIsContinue clears it.
	 */
	boolean isClickContinue;
	TextView warnigText;
	
	/**
	 * Holds the number given to setPhoneNumber for prefilling, and is overwritten on every
	 * Continue click, even when validation then fails.
	 */
	String mPhoneNum;
	
	// Override the Fragment.onAttach() method to instantiate the ContinueClickListener
	@Override
	public void onAttach(Activity activity){
	    // Verify that the host activity implements the callback interface
	    try {
	        // Instantiate the ContinueClickListener so we can send events to the host
	        continueListener = (ContinueClickListener) activity;	        
	    } catch (ClassCastException e) {
	        // The activity doesn't implement the interface, throw exception
	        throw new ClassCastException(activity.toString()+ " must implement ContinueClickListener");
	    }
	    super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.confirm_phone_number_layout, container, false);
		getDialog().setTitle(getResources().getString(R.string.confirm_title));
		continueBtn = (Button)rootView.findViewById(R.id.continue_button); 
		noteText = (TextView)rootView.findViewById(R.id.note_text); 
		phone_number_edittext = (EditText)rootView.findViewById(R.id.phone_txt);
		warnigText = (TextView)rootView.findViewById(R.id.warning_text);
		
		
		continueBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPhoneNum = Util.getStringNumber(phone_number_edittext.getText().toString());
				// The match runs on the raw field text, not on mPhoneNum: optional parentheses
				// around three digits starting with 2-9, an optional dash or space, three digits,
				// an optional separator, then four digits; "(212) 555-1234" matches, while "(112)
				// 555-1234" does not.
				String regex = "^\\(?([2-9][0-9]{2})\\)?[\\- ]?\\d{3}[\\- ]?\\d{4}$";
				Pattern pattern = Pattern.compile(regex);
				
				//如果填写的合法
				if(pattern.matcher(phone_number_edittext.getText().toString()).matches()){
					dismiss();
					// Set in the same handler as dismiss(), so onDetach sees a completed Continue
					// and leaves the host running.
					isClickContinue = true;
					warnigText.setVisibility(View.GONE);
					continueListener.clickContinue(mPhoneNum);
					
				}else{
					warnigText.setVisibility(View.VISIBLE);
					
				}
				
			}
		});
		
		noteText.setText(getString(R.string.Note) + getString(R.string.confirm_note));
		// Reformats the stored number and moves the cursor to the end.
		if(!TextUtils.isEmpty(mPhoneNum)){
			phone_number_edittext.setText(Util.getStringWithType(Util.getStringNumber(mPhoneNum)));
			phone_number_edittext.setSelection(Util.getStringWithType(Util.getStringNumber(mPhoneNum)).length());
		}
		
		// Formats the input as "(XXX) XXX-XXXX" while typing
		phone_number_edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// The cursor is forced to the end, so the insertions below assume typing happens
				// at the end.
				phone_number_edittext.setSelection(s.length());
				
				// Typing a first digit, e.g. "2", becomes "(2".
				if (s.length() == 1) {
					if (s.charAt(0) != '(') {
						s.insert(0, "(");
					} 
				} 
				
				// At "(2125", ") " is inserted before the fifth character, giving "(212) 5"; when
				// deleting back to "(212)" the ')' is already there, so nothing is inserted.
				if (s.length() == 5) {
					//如果不是删除类型
					if (s.charAt(4) != ')') {
						s.insert(4, ")");
						s.insert(5, " ");
						phone_number_edittext.setText(s);
					} 
				}
				
				// At "(212) 5551" a dash goes before the tenth character, giving "(212) 555-1", so
				// the full entry reaches the 14-character form the pattern accepts.
				if (s.length() == 10) {
					if (s.charAt(9) != '-') {
						s.insert(9, "-");
						phone_number_edittext.setText(s);
					} 
				} 
				
			}
		});
		
		return rootView;
	}
	
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Leaving without Continue closes the host, except during configuration changes such as
		// rotation, when the dialog is rebuilt.
		if(!isClickContinue && !getActivity().isChangingConfigurations()){
			getActivity().finish();
		}
		
	}
	
	/**
	 * Clears the flag so that a later detach of this instance again finishes the host.
	 */
	public void reSetIsContinue(){
		isClickContinue = false;
	}
	
	
	public void setPhoneNumber(String mPhoneNum){
		this.mPhoneNum = mPhoneNum;
	}
	
	public interface ContinueClickListener{
		
		public void clickContinue(String phoneNumber);
	}

}
