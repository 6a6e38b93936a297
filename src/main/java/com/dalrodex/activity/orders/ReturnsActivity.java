/*
 * Runs an order-return flow inside one screen by swapping a list fragment, a review fragment and a
 * help fragment into one frame, and updating the header text as the user goes. Selecting items
 * opens the review screen. Submitting posts the checked items to the returns API as a JSON string,
 * grouped by refund, credit or replace, and then shows a label dialog. The dialog's send callback
 * asks for the label page and opens the print-label activity, whose OK result closes this activity
 * with OK as well. After a successful submission, isSubmit makes Back end the activity instead of
 * popping fragments.
 */
package com.dalrodex.activity.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.model.ReturnItem;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.ReturnableItem;
import com.dalrodex.api.dalrodex.response.orders.ReturnLabelResponse;
import com.dalrodex.api.dalrodex.response.orders.ReturnsSubmitProblemResponse;
import com.dalrodex.fragment.returns.PrintLabelDialogFragment;
import com.dalrodex.fragment.returns.ReturnsDialogFragment.ReturnsDialogFragmentInterface;
import com.dalrodex.fragment.returns.ReturnsHelpFragment;
import com.dalrodex.fragment.returns.ReturnsListFragment;
import com.dalrodex.fragment.returns.ReturnsListFragment.ChangeTextStateInterface;
import com.dalrodex.fragment.returns.ReturnsReviewListFragment;
import com.dalrodex.fragment.returns.ReturnsReviewListFragment.ReviewSubmitInterface;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReturnsActivity extends SearchEnabledActivity implements ReturnsDialogFragmentInterface,ChangeTextStateInterface,ReviewSubmitInterface{
	private TextView selectTextView;
	private Button returnsHelpBtn;
	
	private ReturnsListFragment returnsListFragment;
	ReturnsHelpFragment returnsHelpFragment;
	ReturnsReviewListFragment returnsReviewListFragment;
	
	/**
	 * Holds the value given to sendClick, which is sent as ReturnUpsInfoIdList; a label response
	 * then overwrites it with the label screen path.
	 */
	String mUrl;
	
	RelativeLayout headerLayout;
	
	/**
	 * Set true only after a non-null submit response and never reset here, so every Back press
	 * after that ends the activity.
	 */
	boolean isSubmit;
	
	/**
	 * Keys of the map given to submitClick; getItemsInfo looks each one up by this exact string to
	 * choose the return action.
	 */
	public static final String REFUND_KEY = "To Be Refunded:";
	public static final String REPLACE_KEY = "To Be Replaced:";
	public static final String CREDIT_KEY = "To Be Credited:";
	/**
	 * Request code for ReturnsViewPrintLableActivity, matched in onActivityResult.
	 */
	public static final int REQUEST_CODE_VIEW_PRINT_LABEL = 6500;
	
	@Override
	public void onBackPressed() {
		// Once submitted, Back skips the fragment back stack and ends the activity with OK,
		// passing on the launching intent's action.
		if (isSubmit) {
			setResult(Activity.RESULT_OK, new Intent(getIntent().getAction()));
			finish();
		} else {
			// Help hides the header and review changes its text, so both are restored before the
			// pop.
			selectTextView.setText(getString(R.string.select_item_return));
			actionBar.setTitle(getString(R.string.returns));
			headerLayout.setVisibility(View.VISIBLE);
			super.onBackPressed();	
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout goes into the base class's mMainLayout, and the findViewById calls below rely
		// on it being there.
		getLayoutInflater().inflate(R.layout.returns_layout, mMainLayout);
		
		actionBar.setTitle(getString(R.string.returns));
		selectTextView = (TextView)findViewById(R.id.title); 
		headerLayout = (RelativeLayout)findViewById(R.id.returns_header);
		selectTextView.setText(getString(R.string.select_item_return));
		returnsHelpBtn = (Button)findViewById(R.id.returns_help);
		returnsHelpBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The header is hidden while help shows; onBackPressed makes it visible again.
				headerLayout.setVisibility(View.GONE);
				actionBar.setTitle(getString(R.string.returns) + " " + getString(R.string.returns_help));
				// One help fragment is made and reused on later taps.
				if(returnsHelpFragment == null) {
					returnsHelpFragment = new ReturnsHelpFragment();
				}
				getSupportFragmentManager().beginTransaction()
						.addToBackStack(null)
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
						.replace(R.id.frame_layout, returnsHelpFragment)
						.commit();
			}
		});
		
		// The list fragment is added without a back stack entry, so popping never removes it and
		// it stays as the base screen.
		returnsListFragment = new ReturnsListFragment();
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.frame_layout, returnsListFragment)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commit();
	}
	
	@Override
	public void itemClick(int position,int quantity,HashMap<String, String> item) {
		// Dialog callbacks are passed on to the list fragment; the two-argument form below passes
		// a null item.
		if(returnsListFragment != null) {
			returnsListFragment.itemClick(position,quantity,item);
		}
	}
	@Override
	public void itemClick(int position,int quantity) {
		if(returnsListFragment != null) {
			returnsListFragment.itemClick(position,quantity,null);
		}
	}
	@Override
	public void sendClick(String url) {
		AppTracker.trackEvent(R.string.Returns, R.string.tap_view_return_rurn_label_to_print, "", 0);
		mUrl = url;
		// This uses mUrl, so it must be set first.
		showReturnLabelRequest();
}
	@Override
	public void submitClick(Map<String,List<ReturnableItem>> checkedItems) {
		AppTracker.trackEvent(R.string.Returns, R.string.tap_submit_return_request, "", 0);
		submitProblemsRequest(checkedItems);
	}
	
	public void submitProblemsRequest(
			final Map<String,List<ReturnableItem>> checkedOrderReturnableItems) {
		// Progress is dismissed only in the success listener.
		showProgress();
		Map<String, Object> params = new HashMap<String, Object>();
		// The order id comes from the launching intent's orderId extra.
		params.put("id", getIntent().getStringExtra("orderId"));
		params.put("ItemsInfo", getItemsInfo(checkedOrderReturnableItems));
		params.put("site", SiteUtil.getApplicationSiteParam());
		
		// If the session has expired, onSessionRetrieved sends the same request again with the
		// same checked items.
		RequestFactory.createAndExecuteSessionApiRequest(
				ReturnsSubmitProblemResponse.class,
				R.string.api_order_returns_submit_problems,
				params,
				new Listener<ReturnsSubmitProblemResponse>() {
					
					@Override
					public void onResponse(
							ReturnsSubmitProblemResponse returnsSubmitProblemResponse) {
						dismissProgress();
						// A null response only clears progress; the flow stays on the review
						// screen.
						if (returnsSubmitProblemResponse != null) {
							isSubmit= true;
							if (returnsReviewListFragment != null) {
								// Hides the review screen's submit button after a successful
								// submit.
								returnsReviewListFragment.setSubmitButtonInVisible();
							}
							// Shows the server's Message in a dialog tagged send, which also
							// receives the full response.
							PrintLabelDialogFragment printLabelDialogFragment = new PrintLabelDialogFragment();
							printLabelDialogFragment.setReturnsSubmitProblemResponse(returnsSubmitProblemResponse);
							printLabelDialogFragment.setMessage(returnsSubmitProblemResponse.Message);
							printLabelDialogFragment.show(getSupportFragmentManager(), "send");
						}
					}
				},
				new SessionExpiredErrorListener(this) {
					
					@Override
					public void onSessionRetrieved() {
						submitProblemsRequest(checkedOrderReturnableItems);
					}

					@Override
					public void onOtherErrorResponse(
							VolleyError error) {
					}
				});
	
	}
	
	public void showReturnLabelRequest() {
		showProgress();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ReturnUpsInfoIdList" , mUrl);
		params.put("site", SiteUtil.getApplicationSiteParam());
		RequestFactory.createAndExecuteSessionApiRequest(
				ReturnLabelResponse.class, 
				R.string.api_order_returns_show_return_label, 
				params, 
				new Listener<ReturnLabelResponse>() {

					@Override
					public void onResponse(ReturnLabelResponse response) {
						dismissProgress();
						// The print-label screen opens only when a label path came back.
						if(!TextUtils.isEmpty(response.ReturnLableScreenUrl)){
							Intent intent = new Intent(ReturnsActivity.this,ReturnsViewPrintLableActivity.class);
							mUrl = response.ReturnLableScreenUrl;
							// The page address is FatSiteDomain and ReturnLableScreenUrl joined
							// directly, with no separator added between them.
							intent.putExtra("url", response.FatSiteDomain + response.ReturnLableScreenUrl);
				    		startActivityForResult(intent, REQUEST_CODE_VIEW_PRINT_LABEL);
						}
					}
				} , new SessionExpiredErrorListener(this) {
				
					@Override
					public void onSessionRetrieved() {
						showReturnLabelRequest();
					}

					@Override
					public void onOtherErrorResponse(VolleyError error) {
					}
				});
	}
	
	/**
	 * Puts the header back to its normal prompt and colour.
	 */
	public void changeTextState() {
		selectTextView.setTextColor(getResources().getColor(R.color.filter_bar_text));
		selectTextView.setText(getResources().getString(R.string.select_item_return));
	}
	
	/**
	 * Position 0 warns that at least one item is needed and position 1 warns about missing fields,
	 * both in red when isClickable is true. False restores the normal prompt, and other positions
	 * are ignored.
	 */
	@Override
	public void changeState(boolean isClickable , int listItemPosition) {
		switch (listItemPosition) {
			case 0:
				if(isClickable) {
					selectTextView.setTextColor(getResources().getColor(R.color.red_text));
					selectTextView.setText(getResources().getString(R.string.select_at_least));
				} else {
					changeTextState();
				}
				break;
			case 1:
				if(isClickable) {
					selectTextView.setTextColor(getResources().getColor(R.color.red_text));
					selectTextView.setText(getResources().getString(R.string.fix_the_miss_fields));
				} else {
					changeTextState();
				}
				break;
	
			default:
				break;
		}
	}

	/**
	 * Items are added refund first, then credit, then replace; a missing key adds nothing. For
	 * example, one refund and two replace items give a three-entry JSON array with the refund
	 * first. An empty map gives an empty array.
	 */
	public String getItemsInfo(Map<String,List<ReturnableItem>> checkedItems) {
		List<ReturnItem> items = new LinkedList<ReturnItem>();
		if(checkedItems.get(REFUND_KEY) != null) {
			for (ReturnableItem returnableItem : checkedItems.get(REFUND_KEY)) {
				items.add(new ReturnItem(returnableItem,ReturnItem.Action.REFUND));
			}
		}
		if(checkedItems.get(CREDIT_KEY) != null) {
			for (ReturnableItem returnableItem : checkedItems.get(CREDIT_KEY)) {
				items.add(new ReturnItem(returnableItem,ReturnItem.Action.CREDIT));
			}
		}
		if(checkedItems.get(REPLACE_KEY) != null) {
			for (ReturnableItem returnableItem : checkedItems.get(REPLACE_KEY)) {
				items.add(new ReturnItem(returnableItem,ReturnItem.Action.REPLACE));
			}
		}
		return new Gson().toJson(items);
	}

	@Override
	public void selectedClick(List<ReturnableItem> checkedReturnableItems) {
		// A new review fragment is made on each selection and given the checked items before it is
		// shown.
		returnsReviewListFragment = new ReturnsReviewListFragment();
		headerLayout.setVisibility(View.VISIBLE);
		selectTextView.setText(R.string.review_details);
		returnsReviewListFragment.setCheckedReturnableItems(checkedReturnableItems);
		// The list is detached rather than removed, so Back reattaches it along with its
		// selections. commitAllowingStateLoss lets this commit even after state is saved, but the
		// change may be lost on restore.
		getSupportFragmentManager()
				.beginTransaction()
				.addToBackStack(null)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.detach(returnsListFragment)
				.add(R.id.frame_layout, returnsReviewListFragment)
				.commitAllowingStateLoss();
	}	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the print-label request is handled here. Its OK result closes this screen with OK;
        // any other result leaves it open.
        switch (requestCode) {
        	case REQUEST_CODE_VIEW_PRINT_LABEL:
        	if(resultCode == Activity.RESULT_OK) {
        		setResult(Activity.RESULT_OK);
        		finish();
        	}
        	break;
        		default:
        			super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
