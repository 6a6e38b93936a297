/*
 * Gift card product detail screen built on the shared PDP base activity. If no positive product id
 * arrived, onCreate first asks the gift-card-id API for one and then loads the details; otherwise
 * it loads the details at once. A detail response with a product id fills the list through
 * setListData, which configures the adapter from intent extras and attaches the row and
 * add-to-cart listeners. Add to cart opens the personalize screen with the adapter's SKU, e-gift
 * flag and swatch, while two list rows open product information or a gift card search.
 */
package com.evvalio.activity.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.PDPBaseActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.giftcard.GiftCardIdResponse;
import com.dalrodex.api.dalrodex.response.giftcard.GiftCardResponse;
import com.dalrodex.api.dalrodex.response.pdp.ProductDetailResponse.ProductDetail;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.adapter.pdp.GiftCardAdapter;
import com.evvalio.model.RefinementValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GiftCardPageActivity extends PDPBaseActivity {

	/**
	 * Last detail response. The listeners are attached only in setListData, after this field is
	 * set, so the row handler can read it.
	 */
	GiftCardResponse giftcard;
	GiftCardAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The section titles must be loaded before setListData turns them into rows and row 5 uses
		// one of them as a title.
		mProductListSections = getResources().getStringArray(R.array.gift_cart_detail_sections);
		mAddToCartBtn.setText(R.string.gift_card_add_to_cart);
		// A missing or non-positive id triggers the id lookup first.
		if (mProductId <= 0) {
			searchGiftCardId();
		} else {
			getGiftCardDetail(mProductId, currentSiteIndex);
			showProgress();
		}
	}

	public void searchGiftCardId() {
		// Progress stays up across both requests; only the detail response dismisses it.
		showProgress();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
		RequestFactory.createAndExecuteApiRequest(GiftCardIdResponse.class, R.string.api_show_gift_card_id, params,
				new Response.Listener<GiftCardIdResponse>() {
					public void onResponse(GiftCardIdResponse response) {
						// The looked-up id replaces mProductId, so the detail request, the
						// information row and the search intent all use it.
						mProductId = response.GiftCardId;
						getGiftCardDetail(mProductId, currentSiteIndex);
					}
				}, new ApiErrorListener(this) {

					@Override
					public void onOtherErrorResponse(VolleyError error) {

					}
				});
	}

	/**
	 * Builds a new adapter over the section titles for each response and reapplies the launch
	 * extras to it.
	 */
	public void setListData(GiftCardResponse response) {
		String giftCardType = getIntent().getStringExtra("PRODUCT_GIFT_CARD_TYPE_EXTRA");
		String swatchId = getIntent().getStringExtra("SWATCH_ID");
		mAdapter = new GiftCardAdapter(this, response);
		mAdapter.setList(Arrays.asList(mProductListSections));
		// The e-gift option is preselected only when the extra equals "EGiftCard", ignoring case.
		// SKU and swatch override the adapter only when they are non-empty.
		mAdapter.setEGiftChecked(!TextUtils.isEmpty(giftCardType)
				&& "EGiftCard".equalsIgnoreCase(giftCardType));
		if (!TextUtils.isEmpty(mSku))
			mAdapter.setSKU(mSku);
		if (!TextUtils.isEmpty(swatchId))
			mAdapter.setSwatchId(swatchId);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(mClickListener);
		mAddToCartBtn.setOnClickListener(addtoCartListener);
	}

	final void getGiftCardDetail(int id, Integer siteIndex) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("site", SiteUtil.getSiteParamBySiteIndex(siteIndex));
		RequestFactory.createAndExecuteVisitorApiRequest(GiftCardResponse.class, R.string.api_gift_card_detail, params,
				new Response.Listener<GiftCardResponse>() {
					public void onResponse(GiftCardResponse response) {
						dismissProgress();
						giftcard = response;
						// Without a ProductId the list is not filled and the listeners stay
						// unattached, though the progress is still dismissed.
						if (giftcard.ProductId != null)
							setListData(giftcard);
					}
				}, new ApiErrorListener(this) {
					@Override
					public void onOtherErrorResponse(VolleyError error) {
					}
				});
	}

	/**
	 * Reads the user's choices from mAdapter, which exists only once setListData has run, and that
	 * is also where this listener is attached.
	 */
	protected View.OnClickListener addtoCartListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(GiftCardPageActivity.this, PersonalizeOptionsActivity.class);
			intent.putExtra("PRODUCT_SKU_EXTRA", mAdapter.getSKU());
			intent.putExtra("IS_E_GIFT_CARD_EXTRA", mAdapter.isEGiftChecked());
			intent.putExtra("SWATCH_ID", mAdapter.getSwatchId());
			startActivity(intent);
		}
	};

	protected AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions are fixed indexes into the section list: 4 opens product information and 5
			// opens a search. Other rows do nothing here.
			switch (position) {
			case 4:
				Intent myList = new Intent(GiftCardPageActivity.this, ProductInformationActivity.class);
				ProductDetail detail = new ProductDetail();
				detail.BrandName = giftcard.BrandName;
				detail.ProductName = getString(R.string.gift_card_product_name);
				detail.ProductDescriptionList = giftcard.ProductDescriptionList;
				ProductItem item = new ProductItem();
				// The price shown is the adapter's current price with a dollar sign in front.
				item.Price = "$" + mAdapter.getPrice();
				item.ProductId = mProductId;
				myList.putExtra("ProductDetail", detail);
				myList.putExtra("PRODUCT_ITEM_EXTRA", item);
				myList.putExtra("isFromGC", true);
				startActivity(myList);
				break;
			case 5:
				// The search list receives a single unselected filter named Gift Cards with value
				// Y, and takes its title from section 5.
				ArrayList<RefinementValue> mValues = new ArrayList<RefinementValue>();
				RefinementValue mValue = new RefinementValue();
				mValue.Name = "Gift Cards";
				mValue.Value = "Y";
				mValue.isSelected = false;
				mValues.add(mValue);
				Intent searchIntent = new Intent(GiftCardPageActivity.this, ProductListPageActivity.class);
				searchIntent.setAction(Intent.ACTION_SEARCH);
				searchIntent.putParcelableArrayListExtra("FILTER_LIST_EXTRA", mValues);
				searchIntent.putExtra("PRODUCT_ID_EXTRA", mProductId);
				searchIntent.putExtra("TITLE_EXTRA", mProductListSections[5]);
				startActivity(searchIntent);
				break;
			}

		}

	};
}
