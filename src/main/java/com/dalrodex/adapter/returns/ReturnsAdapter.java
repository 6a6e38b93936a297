/*
 * Shows an order's items in an expandable list of titled groups. Rows in the first group can be
 * checked, given a return quantity, and assigned a problem and a resolution. Each group's
 * behaviour is chosen by matching its title against entries 0, 1 and 2 of the returnalble_options
 * array. Tapping the problem area records the row in index1 and opens a problem dialog, and
 * setOptionType1 later writes a text into that row. Tapping the resolution area first asks the
 * server for available actions, records the row in index2 and opens a resolution dialog, and
 * setOptionType2 writes into that row. Callers must set the group map, order id, issue type id and
 * order response before the taps that read them.
 */
package com.dalrodex.adapter.returns;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.orders.ReturnsActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.orders.AvailableActionsResponse;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.IssueType;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.OptionType;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.ReturnableItem;
import com.dalrodex.app.UserManager;
import com.dalrodex.fragment.returns.ProblemDialogFragment;
import com.dalrodex.fragment.returns.ResolutionDialogFragment;
import com.dalrodex.fragment.returns.ReturnsInfoHopupFragment;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.MailUtil;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.BaseActivity;
import com.evvalio.adapter.baseadapter.BaseMapListExtendableAdapter.GroupHeaderViewHolder;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.NetUtil;
import com.evvalio.util.PriceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnsAdapter extends WarrantyItemAdapter<String, ReturnableItem>{
	/**
	 * Taken from the group map in setGroupMap and indexed by the child position of the returnable
	 * group, so that group's child list and this list must line up item for item.
	 */
	List<ReturnableItem> returnableItemList;
	FragmentActivity context;
	/**
	 * The item of the last resolution request, kept so a retry after the session is retrieved can
	 * resend it.
	 */
	ReturnableItem mItem;
	Resources resources;
	// the protection plan button is shown only once, on the first non-returnable item with a warranty
	private ReturnableItem protectionButtonItem;
	/**
	 * Child position of the problem area tapped most recently. It stays -1 until the first tap, so
	 * setOptionType1 must only be called after one.
	 */
	int index1 = -1;
	/**
	 * Child position of the resolution area tapped most recently. It is set only when that row
	 * already has a reason, and setOptionType2 relies on it.
	 */
	int index2 = -1;
	List<IssueType> issueTypeList;
	/**
	 * Set from the first child's CatalogPhone when the alert note is opened; the dial link reads
	 * it when it is tapped.
	 */
	String phoneNum;
	/**
	 * Raised by setSelectedButtonClicked and cleared by any checkbox change. While it is true,
	 * checked rows that lack a reason or fix show a help icon.
	 */
	boolean selectedBtnIsClicked;
	/**
	 * Read by EmailClickListener for the order id and date, so it must be set before an email link
	 * is tapped.
	 */
	OrderReturnsResponse mResponse;
	/**
	 * Sent as the "id" parameter of the available-actions request.
	 */
	private String EncryptOrderId;
	/**
	 * Copied into the item and into the request JSON by getItemsInfo at request time.
	 */
	private int issueTypeId;
		
	/**
	 * The activity is also cast to ReturnsActivity and BaseActivity elsewhere, so it must be both.
	 */
	public ReturnsAdapter(FragmentActivity context) {
		super(context);
		this.context = context;
		resources = context.getResources();
	}
	
	/**
	 * Stores the chosen problem text on the row recorded in index1, then redraws so getChildView
	 * shows it.
	 */
	public void setOptionType1(String response){
		returnableItemList.get(index1).OptionType.optionType1 = response;
		notifyDataSetChanged();
	}
		
	/**
	 * Stores the chosen resolution text on the row recorded in index2, then redraws.
	 */
	public void setOptionType2(String response){
		returnableItemList.get(index2).OptionType.optionType2 = response;
		notifyDataSetChanged();
	}
	
	/**
	 * Each new problem dialog receives this list when it opens, so a later call affects only
	 * dialogs opened afterwards.
	 */
	public void setIssueTypes(List<IssueType> issueTypeList)
	{
		this.issueTypeList = issueTypeList;
	}
	
	/**
	 * Rows are matched to this list when their group title equals the first entry of
	 * returnalble_options, so that entry and the literal key must name the same group. The list is
	 * null when the key is absent.
	 */
	@Override
	public void setGroupMap(Map<String, List<ReturnableItem>> groupMap){
		super.setGroupMap(groupMap);
		returnableItemList = groupMap.get("Returnable Item(s)");
	}
	
	public List<ReturnableItem> getReturnableItemList(){
		return returnableItemList;
	}
	
	/**
	 * Builds or reuses the row's holder and wires the controls used only by returnable rows. It
	 * then fills the product, warranty, option attribute and resolution fields from the child
	 * item.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
		final ReturnItemViewHolder holder;
		// True only for the returnable group; the listeners created below use the value from this
		// call.
		final boolean equals = groupList.get(groupPosition).equals(context.getResources().getStringArray(R.array.returnalble_options)[0]);
		// Stays null outside the returnable group; the block near the end checks for that.
		OptionType optionType = null;
		
		if(equals){
			optionType = returnableItemList.get(childPosition).OptionType;
		}
			
		// A new row finds its views once. Both quantity buttons are tagged with the holder so
		// their listeners can reach the row's quantity text.
		if (view == null) {
			view = inflater.inflate(R.layout.list_row_return_item, viewGroup, false);
			holder = new ReturnItemViewHolder();
			holder.productImage = (VolleyImageView) view.findViewById(R.id.product_image);
			holder.checkBox = (CheckBox) view.findViewById(R.id.row_checkbox);
			holder.productName = (TextView) view.findViewById(R.id.product_name);
			holder.productPrice = (TextView) view.findViewById(R.id.product_price);
			holder.quantity = (TextView) view.findViewById(R.id.item_quantity_text);
			holder.itemQty = (TextView) view.findViewById(R.id.return_qty);
			holder.productOptionAttrName = (TextView) view.findViewById(R.id.product_optionattr_name);
			holder.productOptionAttrName2 = (TextView) view.findViewById(R.id.product_optionattr_name2);
			holder.productOptionAtrrValue = (TextView) view.findViewById(R.id.product_optionattr_value);
			holder.productOptionAtrrValue2 = (TextView) view.findViewById(R.id.product_optionattr_value2);
			holder.resolutionTitleText1 = (TextView) view.findViewById(R.id.text_view);
			holder.resolutionTitleText2 = (TextView) view.findViewById(R.id.text_view_1);
			holder.reduceButton = (ImageButton) view.findViewById(R.id.reduce_quantity_button);
			holder.increaseButton = (ImageButton) view.findViewById(R.id.add_quantity_button);
			holder.protection_plan_container = (LinearLayout) view.findViewById(R.id.protection_plan_container);
			holder.protection_plan_layout = (LinearLayout) view.findViewById(R.id.protection_plan_layout);
			holder.protection_plan_button = (ImageButton) view.findViewById(R.id.protection_plan_button);
			holder.detail_button = (Button) view.findViewById(R.id.detail_button);
			holder.reduceButton.setTag(holder);
			holder.increaseButton.setTag(holder);
			holder.returnsResolutionView = view.findViewById(R.id.returns_resolution_view);
			holder.returnsResolutionView.setVisibility(View.GONE);
			holder.resolutionText1 = (TextView) view.findViewById(R.id.return_text_view_1);
			holder.resolutionText2 = (TextView) view.findViewById(R.id.return_text_view_2);
			view.setTag(holder);
		} else {
			// A recycled row may carry another item's warranty views, so they are hidden and
			// emptied here. They are shown again below only if this item has a warranty.
			holder = (ReturnItemViewHolder) view.getTag();
			holder.protection_plan_button.setVisibility(View.GONE);
			holder.protection_plan_layout.setVisibility(View.GONE);
			holder.protection_plan_container.removeAllViews();
		}
		
		
		if (equals){
			final View returnsResolutionView = holder.returnsResolutionView;
			// The bound state is set before the listener is attached, so binding does not fire it.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(optionType.checked);
			returnsResolutionView.setVisibility(optionType.checked ? View.VISIBLE : View.GONE);
			
			// A toggle stores the state on the item, shows or hides the resolution area and
			// redraws. It also clears selectedBtnIsClicked, so the help icons disappear. Checking
			// a row also calls changeTextState on the activity.
			holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					selectedBtnIsClicked = false;
					if(isChecked){
						((ReturnsActivity)context).changeTextState();
					}
					returnsResolutionView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
					// The parent is asked to lay out again so the row's height follows the new
					// visibility.
					returnsResolutionView.getParent().requestLayout();
					returnableItemList.get(childPosition).OptionType.checked = isChecked;
					notifyDataSetChanged();
				}
			});
			
			// The quantity stepper is shown only when at least two units can be reported. For
			// example, CanReportedQty 1 hides it, since the quantity could not change.
			view.findViewById(R.id.returns_resolution_layout0).setVisibility(returnableItemList.get(childPosition).CanReportedQty < 2 ? View.GONE : View.VISIBLE);
											
			// Both areas carry the child position as their tag, which MyOnClickListener reads back
			// into index1 or index2.
			View resolutionLayout1 = view.findViewById(R.id.returns_resolution_layout1);
			resolutionLayout1.setTag(childPosition);
			resolutionLayout1.setOnClickListener(new MyOnClickListener(getChild(groupPosition, childPosition)));
			View resolutionLayout2 = view.findViewById(R.id.returns_resolution_layout2);
			resolutionLayout2.setTag(childPosition);
			resolutionLayout2.setOnClickListener(new MyOnClickListener(getChild(groupPosition, childPosition)));
			
			// Tapping anywhere on the row flips the checkbox, which runs the listener above.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.checkBox.setChecked(!holder.checkBox.isChecked());
				}
			});
		}else{
			// Other groups drop the listeners a recycled returnable row may still hold, so taps
			// there cannot change the returnable list.
			holder.checkBox.setOnCheckedChangeListener(null);
			view.setOnClickListener(null);
			holder.returnsResolutionView.setVisibility(View.GONE);
		}
		
		// Lowers the quantity but never below 1: 2 becomes 1, and at 1 nothing changes. Any change
		// clears hasChoosedFixed, so the row asks for a fix again. Buttons in other groups do
		// nothing because equals is false.
		holder.reduceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(equals)
				{
					ReturnItemViewHolder h = (ReturnItemViewHolder) v.getTag();
					if (returnableItemList.get(childPosition).OptionType.qty > 1) {
						returnableItemList.get(childPosition).OptionType.qty-- ;
						returnableItemList.get(childPosition).hasChoosedFixed = false;
						notifyDataSetChanged();
					}
					h.quantity.setText(String.valueOf(returnableItemList.get(childPosition).OptionType.qty));
				}
			}
		});
		// Raises the quantity up to CanReportedQty. With a limit of 3, the quantity goes 2 to 3
		// and then stays at 3. A change also clears hasChoosedFixed.
		holder.increaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(equals)
				{
					ReturnItemViewHolder h = (ReturnItemViewHolder) v.getTag();
					if (returnableItemList.get(childPosition).OptionType.qty < getChild(groupPosition, childPosition).CanReportedQty) {
						returnableItemList.get(childPosition).OptionType.qty++ ;
						returnableItemList.get(childPosition).hasChoosedFixed = false;
						notifyDataSetChanged();
					}
					h.quantity.setText(String.valueOf(returnableItemList.get(childPosition).OptionType.qty));
				}
			}
		});
		
		final ReturnableItem item = getChild(groupPosition, childPosition);
		
		// INVISIBLE rather than GONE keeps the checkbox's space in rows of other groups.
		holder.checkBox.setVisibility(equals ? View.VISIBLE : View.INVISIBLE);
		
		holder.quantity.setText(String.valueOf(item.OptionType.qty));
		holder.itemQty.setText(context.getString(R.string.return_qty) + item.OrderItem.Quantity);
		holder.productImage.setImageUrl(item.OrderItem.ImageUrlZoom);
		holder.productName.setText(Html.fromHtml("<b>" + item.OrderItem.Brand + "</b><br/>" + item.OrderItem.Name));
		
		// The price is shown with a "$" prefix and the text from PriceUtils.formatPrice.
		holder.productPrice.setText("$" + PriceUtils.formatPrice(item.OrderItem.ExtentedTotal));
		// A warranty row gets a button that opens the returns info dialog with the item's catalog
		// id, whether or not the button is made visible.
		if (item.HasAssociatedWarranty) {
			holder.protection_plan_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
		    		DialogFragment newFragment = new ReturnsInfoHopupFragment();
		            Bundle bundle = new Bundle();
		    	    bundle.putInt("CATALOG_ID_EXTRA", item.OrderItem.CatalogId);
		    	    newFragment.setArguments(bundle);
		    	    newFragment.show(ft, "returnsInfoHopupFragment");
				}
			});
			
			// The protection plan button appears only in the group at index 1, and only on the
			// first item that showed it.
			if (groupList.get(groupPosition).equals(resources.getStringArray(R.array.returnalble_options)[1]) && (protectionButtonItem == null || item == protectionButtonItem)) {
				holder.detail_button.setVisibility(View.GONE);
				holder.protection_plan_button.setVisibility(View.VISIBLE);
				protectionButtonItem = item;
			}
			// The container was emptied above for recycled rows, so the inherited
			// initProtectionPlanView fills it from this item's warranties alone.
			initProtectionPlanView(item.OrderItem.Warranties, holder.protection_plan_container);
			holder.protection_plan_layout.setVisibility(View.VISIBLE);
		}
		// Each option attribute name and value is shown only when non-empty. Names get ": "
		// appended, and values are parsed as HTML.
		if(!TextUtils.isEmpty(item.OptionAttrName1))
		{
			holder.productOptionAttrName.setVisibility(View.VISIBLE);
			holder.productOptionAttrName.setText(item.OptionAttrName1 + ": ");
		}else{
			holder.productOptionAttrName.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(item.OptionAttrName2))
		{
			holder.productOptionAttrName2.setVisibility(View.VISIBLE);
			holder.productOptionAttrName2.setText(item.OptionAttrName2 + ": ");
		}else{
			holder.productOptionAttrName2.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(item.OptionAttrValue1))
		{
			holder.productOptionAtrrValue.setVisibility(View.VISIBLE);
			holder.productOptionAtrrValue.setText(Html.fromHtml(item.OptionAttrValue1));
		}else{
			holder.productOptionAtrrValue.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(item.OptionAttrValue2))
		{
			holder.productOptionAtrrValue2.setVisibility(View.VISIBLE);
			holder.productOptionAtrrValue2.setText(Html.fromHtml(item.OptionAttrValue2));
		}else{
			holder.productOptionAtrrValue2.setVisibility(View.GONE);
		}
		 
		 if(optionType != null)
		 {
			 // These texts apply only when this row is the one last tapped and a text has been
			 // stored for it.
			 if(index1 == childPosition && !TextUtils.isEmpty(optionType.optionType1))
				 holder.resolutionText1.setText(optionType.optionType1);
			 if(index2 == childPosition && !TextUtils.isEmpty(optionType.optionType2))
				 holder.resolutionText2.setText(optionType.optionType2);
			 
			 // The checkbox state was already set before its listener was attached above, so this
			 // call does not fire it.
			 holder.checkBox.setChecked(optionType.checked);
		 }
		 
		 // after "select" was pressed, mark the still missing choices of checked items with a help icon
		 int text1 = 0;
		 int text2 = 0;
		 // Zero passed as a drawable id means no icon, so rows that are not flagged have their
		 // icon cleared.
		 if(selectedBtnIsClicked && item.OptionType.checked)
		 {
			 if(!item.hasChoosedReturnReason){
				 text1 = R.drawable.ic_help_blue_24dp;
			 }
				 
			 if(!item.hasChoosedFixed){
				 text2 = R.drawable.ic_help_blue_24dp;
			 }
		 }
		 holder.resolutionTitleText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, text1, 0);
		 holder.resolutionTitleText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, text2, 0);
		 
	    // Once a reason is chosen, the reason and either the chosen fix or a prompt for one are
	    // shown. The fix text returns to its normal colour, which replaces any red warning.
	    if(item.hasChoosedReturnReason){
			 
			 holder.resolutionText1.setText(item.OptionType.optionType1);
			 
			 String text = item.hasChoosedFixed ? item.OptionType.optionType2 : 
					 resources.getString(R.string.returns_select_fix);
			 
			 holder.resolutionText2.setText(text);
			 holder.resolutionText2.setTextColor(resources.getColor(R.color.ecoupon_title_text));
		 } else {
			 // A recycled row may still show another item's choices. The red prompt to choose a
			 // reason first holds for this item too, so it stays.
			 holder.resolutionText1.setText(R.string.returns_select_problem);
			 if (holder.resolutionText2.getCurrentTextColor() != resources.getColor(R.color.red_text)) {
				 holder.resolutionText2.setText(R.string.returns_select_fix);
			 }
		 }
		 
		if(item.HasAssociatedWarranty)
			holder.protection_plan_layout.setVisibility(View.VISIBLE);
		
		return view;
	}
	
	/**
	 * Holds the item captured when the row was bound and serves both resolution areas, telling
	 * them apart by view id. The redraw at the end rebinds all rows.
	 */
	final class MyOnClickListener implements View.OnClickListener{
		private ReturnableItem item;
		
		public MyOnClickListener(ReturnableItem item){
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
					case R.id.returns_resolution_layout1:
						// The tag holds the boxed child position set in getChildView.
						index1 = (int)v.getTag();
				   		ProblemDialogFragment newFragment1 = new ProblemDialogFragment();
				   		newFragment1.setIssueTypes(issueTypeList);
				   	    newFragment1.setItem(item);
				   	    newFragment1.show(context.getSupportFragmentManager(), "problem");
					break;
					case R.id.returns_resolution_layout2:
				   		// With a reason already chosen, the area stops taking taps until the
				   		// request's callbacks make it clickable again, so repeat taps do not send
				   		// duplicate requests. Without one, a red prompt asks for the reason first,
				   		// and getChildView keeps it while the text is red.
				   		if(item.hasChoosedReturnReason){
				   			v.setClickable(false);
				   			TextView textView2 = (TextView) v.findViewById(R.id.return_text_view_2);
							textView2.setTextColor(resources.getColor(R.color.ecoupon_title_text));
				   			index2 = (int)v.getTag();
				   			getAvailableActionInfoRequest(item, v);
				   		}else{
				   			TextView textView2 = (TextView) v.findViewById(R.id.return_text_view_2);
				   			textView2.setText(resources.getString(R.string.choose_qty_return_reason_first));
							textView2.setTextColor(resources.getColor(R.color.red_text));
				   		}
						break;
	   		  }
			notifyDataSetChanged();
		}
	}
	
	/**
	 * The first group hides the alert icon, email link and note. The second shows the alert icon
	 * and the email link. The third shows only the alert icon. Each bind attaches a new
	 * AlertClickListener whose toggle starts at hidden.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
		GroupHeaderViewHolder holder;
		if (view == null) {
			holder = new GroupHeaderViewHolder();
			view = inflater.inflate(R.layout.returns_list_group_header, viewGroup, false);
			holder.titleText = (TextView) view.findViewById(R.id.title_text);
			holder.titleTextEmail = (TextView) view.findViewById(R.id.title);
			holder.blue_alert_img = (ImageButton) view.findViewById(R.id.alerticon1);
			holder.return_or_non_option_layout = view.findViewById(R.id.linearLayout1);
			view.setTag(holder);
		}else{
			holder = (GroupHeaderViewHolder) view.getTag();
		}
		if(groupList.get(groupPosition).equals(resources.getStringArray(R.array.returnalble_options)[0])){
			holder.blue_alert_img.setVisibility(View.GONE);
			holder.titleTextEmail.setVisibility(View.GONE);
			holder.return_or_non_option_layout.setVisibility(View.GONE);
		}
		if(groupList.get(groupPosition).equals(resources.getStringArray(R.array.returnalble_options)[1])){
			holder.blue_alert_img.setVisibility(View.VISIBLE);
			holder.blue_alert_img.setOnClickListener(new AlertClickListener(groupPosition,holder.return_or_non_option_layout));
			holder.titleTextEmail.setVisibility(View.VISIBLE);
			holder.titleTextEmail.setText(resources.getString(R.string.email_customer_care));
			holder.titleTextEmail.setOnClickListener(new EmailClickListener(R.string.tap_returns_email));
		}
		if(groupList.get(groupPosition).equals(resources.getStringArray(R.array.returnalble_options)[2])){
			holder.blue_alert_img.setVisibility(View.VISIBLE);
			holder.blue_alert_img.setOnClickListener(new AlertClickListener(groupPosition,holder.return_or_non_option_layout));
			holder.titleTextEmail.setVisibility(View.GONE);
		}
		holder.titleText.setText(getGroup(groupPosition));
		return view;
	}
	
	
	/**
	 * Each tap toggles the note layout. It also refills the note text when the group has a first
	 * child: the second group gets a text with phone and email links, and the third gets a fixed
	 * note.
	 */
	class AlertClickListener implements View.OnClickListener{

		private int position;
		private View view;
		private boolean flag = false;
		
		public AlertClickListener(int position, View view){
			this.position = position;
			this.view = view;
		}
		@Override
		public void onClick(View v) {
			flag = !flag;
			view.setVisibility(flag? View.VISIBLE : View.GONE);
			TextView noteText = (TextView) view.findViewById(R.id.note_text);
			// Dots in the phone number become dashes for display and are removed for dialing. For
			// example, "1.2.3" shows as "1-2-3" and dials "tel:123".
			if(groupList.get(position).equals(resources.getStringArray(R.array.returnalble_options)[1]) && getChild(position, 0) != null)
			{
				OnClickListener l = new OnClickListener(){

					@SuppressLint("InlinedApi")
					@Override
					public void onClick(View v) {
						// Starting the dialer throws ActivityNotFoundException when nothing
						// handles ACTION_DIAL. That case is logged and a toast is shown instead.
						try{
							Intent intent = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:" + phoneNum.replaceAll("\\.", "")));
							context.startActivity(intent);
						}catch(ActivityNotFoundException NotFound){
							AppLogger.logException(NotFound);
							DialogUtil.showToast(context, R.string.no_simcard_note);
						}
					}};
				// The dial listener reads this field when tapped, so it uses the number assigned
				// most recently.
				phoneNum = getChild(position, 0).CatalogPhone;
				noteText.setText(PriceUtils.getString_Return_Note(resources.getString(R.string.return_report_note), phoneNum.replaceAll("\\.", "-"), resources.getString(R.string.email_customer_care_note), l, new EmailClickListener(R.string.tap_returns_email_tooltip)));
				// LinkMovementMethod makes the clickable spans in the note respond to taps.
				noteText.setMovementMethod(LinkMovementMethod.getInstance());
			}
			else if (groupList.get(position).equals(resources.getStringArray(R.array.returnalble_options)[2]) && getChild(position, 0) != null)
			{
				noteText.setText(resources.getString(R.string.non_return_note));
			}
		}
	}
	
	/**
	 * Redraws so that checked rows still missing a reason or fix show the help icon.
	 */
	public void setSelectedButtonClicked() {
		this.selectedBtnIsClicked = true;
		notifyDataSetChanged();
	}
		
	/**
	 * Shows progress and posts the order id, the item JSON and the site name. A SUCCESS response
	 * with at least one action opens the resolution dialog with the first action and its card
	 * number. SUCCESS with no actions shows nothing, and any other action shows the response
	 * message. Each callback makes the tapped area clickable again.
	 */
	public void getAvailableActionInfoRequest(final ReturnableItem returnableItem, final View view) {
		mItem = returnableItem;
		((BaseActivity)context).showProgress();
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("id", EncryptOrderId);
		parameterMap.put("ItemsInfo", getItemsInfo(returnableItem));
		parameterMap.put("site", SiteUtil.getApplicationSiteName());
		RequestFactory.createAndExecuteSessionApiRequest(AvailableActionsResponse.class, R.string.api_order_returns_get_available_action_info, parameterMap,
				new Listener<AvailableActionsResponse>() {

					@Override
					public void onResponse(AvailableActionsResponse response) {
						view.setClickable(true);
						((BaseActivity)context).dismissProgress();
						
						if(response != null)
						{
							if(response.Action == ActionResponse.SUCCESS)
							{
								ResolutionDialogFragment newFragment = new ResolutionDialogFragment();
						   	    newFragment.setItem(returnableItem);
						   	    if(response.AvailableActions != null && response.AvailableActions.size() > 0)
						   	    {
						   	    	newFragment.setAvailableAction(response.AvailableActions.get(0));
						   	    	newFragment.setLastFourCardNumber(response.AvailableActions.get(0).CreditCardNumber);
								    newFragment.show(context.getSupportFragmentManager(), "resolution");
						   	    }
							}
							else{
								DialogUtil.showOneButtonAlert(context, response.Message);
							}
						}
					}
			}, new SessionExpiredErrorListener((BaseActivity)context,false){

				@Override
				public void onOtherErrorResponse(VolleyError arg0) {
					view.setClickable(true);
				}

				@Override
				public void onSessionRetrieved() {
					// After the session is retrieved, the request is sent again for the remembered
					// item.
					view.setClickable(true);
					getAvailableActionInfoRequest(mItem, view);
				}
			});
	}
	/**
	 * Records a tracking event under the given string id, then opens a mail chooser. The subject
	 * holds the order id, and the body holds device model, OS release, app name, app version,
	 * account email, order id and the first ten characters of OrderDate. This needs mResponse set
	 * and an OrderDate at least ten characters long.
	 */
	class EmailClickListener implements OnClickListener{

		final int trackerStringId;
		
		public EmailClickListener(int trackerStringId){
			this.trackerStringId = trackerStringId;
					}
		@Override
		public void onClick(View v) {
			AppTracker.trackEvent(R.string.Returns, trackerStringId, "", 0L);
			 MailUtil.createMailChooser(context, context.getString(R.string.email_order_subject, mResponse.OrderId),
					resources.getString(R.string.return_feedback,
							android.os.Build.MODEL,
							android.os.Build.VERSION.RELEASE,
							context.getString(R.string.app_name),
							NetUtil.getVersionName(context),
							UserManager.getUser().getLocalAccountEmail(),
							mResponse.OrderId,
							mResponse.OrderDate.substring(0, 10)));
		}
		
	}
	
	public void setEncryptOrderId(String encryptOrderId) {
		this.EncryptOrderId = encryptOrderId;
	}
	
	/**
	 * Also writes the current issueTypeId onto the item. It builds a one-element JSON array by
	 * concatenation: OrderItemId 5, SKU "A1", issue type 3 and quantity 2 give
	 * [{"OrderItemId":5,"Sku":"A1","IssueTypeId":3,"Qty":2}].
	 */
	public String getItemsInfo(ReturnableItem item) {
		item.issueTypeId = issueTypeId;
		String itemInfo = 
		"[" +
			"{" +
				"\"OrderItemId\":" + item.OrderItem.OrderItemId + 
				",\"Sku\":\"" + item.OrderItem.SKU + 
				"\",\"IssueTypeId\":" + issueTypeId + 
				",\"Qty\":" + item.OptionType.qty +
			"}" +
		"]";
		return itemInfo;
	}
	
	/**
	 * Has effect only on requests sent after the call, since getItemsInfo reads the field when the
	 * request is built.
	 */
	public void setIssueTypeId(int issueTypeId) {
		this.issueTypeId = issueTypeId;
	}

	/**
	 * Holds the views looked up once per inflated row and stored in the row's tag.
	 */
	public static class ReturnItemViewHolder {
		public VolleyImageView productImage;
		public CheckBox checkBox;
		public TextView productName;
		public TextView productPrice;
		public TextView quantity;
		public TextView itemQty;
		public TextView productOptionAtrrValue;
		public TextView productOptionAtrrValue2;
		public TextView productOptionAttrName;
		public TextView productOptionAttrName2;
		public TextView resolutionTitleText1;
		public TextView resolutionTitleText2;
		public ImageButton reduceButton;
		public ImageButton increaseButton;
		public View returnsResolutionView;
		public TextView resolutionText1;
		public TextView resolutionText2;		
		public LinearLayout protection_plan_container;
		public LinearLayout protection_plan_layout;
		public ImageButton protection_plan_button;
		public Button detail_button;
		
		protected ReturnItemViewHolder(){
			
		}
	}
	
	/**
	 * Passes a span click to the wrapped listener. ClickableSpan and View.OnClickListener both
	 * declare onClick(View), so the one method serves both.
	 */
	public static class Clickable extends ClickableSpan implements android.view.View.OnClickListener{
		private OnClickListener mListener;

		public Clickable(OnClickListener listener) {
			mListener = listener;
		}
		
		 public void onClick(View view) {
			 mListener.onClick(view);
		 }
		  
		
	}
	
	/**
	 * Must be called before an email link is tapped, since EmailClickListener reads the order id
	 * and date from it.
	 */
	public void setOrderReturnsResponse (OrderReturnsResponse mResponse) {
		this.mResponse = mResponse;
	}
	
}
