/*
 * Builds each row of a product-detail list from the string keys in mList, switching on the key to
 * inflate a separate layout for name and price, special offer, reviews, quantity stepper, eCoupon,
 * color, size, or a generic attribute row. Row content comes from the selected ProductItem, the
 * ProductDetail from setPd, the attribute names and the template id, so callers set these before
 * the list draws. The quantity buttons change the shared counters, total price and productItems
 * list, then call notifyDataSetChanged so getView redraws rows with the new values. Callers read
 * the results through getCartItemQty and getPrice.
 */
package com.evvalio.adapter.pdp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Adapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.response.pdp.ProductDetailResponse.ProductDetail;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem.ProductECoupon;
import com.dalrodex.util.pdp.ProductItemHelper;
import com.dalrodex.view.factory.PriceViewFactory;
import com.dalrodex.view.widget.product.PriceView;
import com.evvalio.util.PDPreviewUtil;
import com.evvalio.util.Util;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ProductExpandsAdapter extends BaseListAdapter<String> {

	/**
	 * Quantity reported by getCartItemQty; it starts at 1 and moves in step with cartItemCount on
	 * every button tap.
	 */
	int pdpTotalCount = 1;
	protected static final String PRODUCT_NAME = "Name";
	protected static final String REVIEWS = "Reviews";
	protected static final String QUANTITY = "Quantity";
	public boolean isOutOfStock;
	int plansCount;
	int cartItemCount = 1;
	/**
	 * Stays -1 until a REVIEWS row is drawn and fills it from the review summary list.
	 */
	private int reviewCount = -1;
	ProductItem selectedItem;
	float cartItemPrice;
	/**
	 * Holds one unit price per unit of quantity: with a price of 9.99 and two taps on the plus
	 * button it becomes 9.99 + 9.99 + 9.99 = 29.97.
	 */
	float pdpTotalPrice = 0f;
	/**
	 * Gains one entry per plus tap and loses the last one per minus tap; setProductItemList
	 * replaces it with the caller's list.
	 */
	ArrayList<ProductItem> productItems = new ArrayList<ProductItem>();

    private ProductDetail pd;
    private String attributeName1;
    private String attributeName2;
    private ProductECoupon ecoupon;

    private int templateId;
	private String mSku;

	public ProductExpandsAdapter(Context context){
		super(context);
	}

    public String getSku() {
        return mSku;
    }

	/**
	 * Resets the total price to one unit's price but leaves the counters alone; initCartItemQty
	 * resets both.
	 */
	public void setProductItem(ProductItem item){
		selectedItem = item;
		mSku = selectedItem.SKU;
		isOutOfStock = selectedItem.IsOutOfStock;
		cartItemPrice = item.RetailPrice;
		pdpTotalPrice = cartItemPrice;
	}

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

	public void setEcoupon(ProductECoupon ecoupon) {
		this.ecoupon = ecoupon;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        // Read from selectedItem on every call, so getView fails if no item has been set yet.
        String attrName1 = ProductItemHelper.getAttributeName1(selectedItem);
        String attrValue1 = ProductItemHelper.getAttributeValue1(selectedItem);
		String attrValue2 = ProductItemHelper.getAttributeValue2(selectedItem);
        String pdpColor = ProductItemHelper.getPDPColor(selectedItem);
		String title = null;

		// A string switch throws NullPointerException if the key at this position is null.
		switch (getItem(position)) {
		case PRODUCT_NAME:
				convertView = mInflater.inflate(R.layout.list_row_pdp_name, parent, false);
				TextView productName = (TextView) convertView.findViewById(R.id.productName);
				TextView unitPrice = (TextView) convertView.findViewById(R.id.unitPrice);
				PriceView priceView = (PriceView) convertView.findViewById(R.id.price_layout);
				// When the inflated layout has no price view, the factory builds one for this item
				// from the stub.
				if (priceView ==null){
					ViewStub priceStub = (ViewStub) convertView.findViewById(R.id.product_price_stub);
					priceView = PriceViewFactory.createPriceView(selectedItem, priceStub);
				}
				priceView.setFields(selectedItem);
				productName.setText(selectedItem.Description);
				SpannableStringBuilder unitString = new SpannableStringBuilder();
				// The unit-price line is added only for a positive price, and the red span covers
				// the whole of that text.
				if (selectedItem.UnitPrice > 0){
					unitString.append(mContext.getString(R.string.unit_price, selectedItem.UnitPrice, selectedItem.UnitPriceUOM));
					unitString.setSpan(new ForegroundColorSpan(Color.RED), 0, unitString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				if (selectedItem.IsPlusOneItem) {
					// pos marks where the plus-one text begins; after a 12-character unit line,
					// the newline moves pos to 13, so the spans cover 13 to 17 and 17 to 20, which
					// assumes the plus_one string has at least seven characters.
					int pos = unitString.length();
					if (pos > 0) {
						unitString.append("\n");
						pos ++;
					}
					unitString.append(mContext.getString(R.string.plus_one));
					unitString.setSpan(new ForegroundColorSpan(Color.parseColor("#82BF73")), pos, pos + 4,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					unitString.setSpan(new ForegroundColorSpan(Color.parseColor("#777777")), pos + 4, pos + 7,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					unitString.setSpan(new StyleSpan(Typeface.ITALIC), pos + 4, pos + 7,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				// With nothing to show, the unit-price view keeps the visibility its layout
				// defines.
				if (unitString.length() > 0) {
					unitPrice.setVisibility(View.VISIBLE);
					unitPrice.setText(unitString);
				}
				convertView.setEnabled(false);
			break;
			
		case "Special Offer":
			convertView = mInflater.inflate(R.layout.list_row_two_line_img_text, parent, false);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.row_image);
            imageView.setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.text_view)).setVisibility(View.VISIBLE);
			TextView productDesc = (TextView) convertView.findViewById(R.id.productDesc);
			productDesc.setText("It's quick and easy! Tap to learn more and save.");
			break;
		case REVIEWS:
			convertView = mInflater.inflate(R.layout.list_row_star, parent, false);
			TextView name = (TextView) convertView.findViewById(R.id.productName);
			// Needs pd from setPd; the count is formatted into the review text.
			reviewCount = PDPreviewUtil.getTotalReviewCount(pd.ReviewSummaryList);
			name.setText(MessageFormat.format(mContext.getResources().getString(R.string.pdp_review_text), reviewCount));
			// With no reviews the row loses its arrow and focus, and the enabled check below turns
			// it off as well.
			if (reviewCount<=0){
				convertView.findViewById(R.id.rowArrow).setVisibility(View.GONE);
				convertView.setFocusable(false);
 			}
			Util.setStars(convertView, pd.ReviewSummary_2.ReviewStars);
			if (reviewCount == -1){
				reviewCount = PDPreviewUtil.getTotalReviewCount(pd.ReviewSummaryList);
			}
			convertView.setEnabled(reviewCount>0);
			break;

		case QUANTITY: {
			int index = position;
			// quantity layout
			final ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_row_pdp_qty_item, parent, false);
			
			ImageButton addCart = (ImageButton)convertView.findViewById(R.id.add_quantity_button);
			ImageButton reduceCart = (ImageButton)convertView.findViewById(R.id.reduce_quantity_button);
			
			// The label shows the row key unless the item is out of stock, in which case it is
			// replaced below.
			holder.quantity = (TextView)convertView.findViewById(R.id.cartItemName);
			holder.quantity.setText(mList.get(index));
			holder.quantityCount = (TextView)convertView.findViewById(R.id.item_quantity_text);
			
			convertView.setTag(holder);
			
			if(isOutOfStock) {
				holder.quantity.setText(R.string.out_of_stock);
				holder.quantity.setTextColor(mContext.getResources().getColor(R.color.sale_price_text));
				holder.quantityCount.setVisibility(View.GONE);
				addCart.setVisibility(View.GONE);
				reduceCart.setVisibility(View.GONE);
			}else {
				// Shows the current count; after a tap, notifyDataSetChanged redraws this row with
				// the new value.
				holder.quantityCount.setText(cartItemCount + "");
				addCart.setOnClickListener(increaseCartListener);
				reduceCart.setOnClickListener(reduceCartListener);
			}
            convertView.setEnabled(false);
			break;
		}

		case "Ecoupon": {
			convertView = mInflater.inflate(R.layout.list_row_two_line_img_text, parent, false);
			ImageView couponView = (ImageView) convertView.findViewById(R.id.row_image);
			couponView.setImageResource(R.drawable.ecoupon_icon);
			TextView desc = (TextView) convertView.findViewById(R.id.productDesc);
			// The promo text appears only when an eCoupon is set and its IsECouponApplied flag is
			// false; a null eCoupon shows the applied text.
			boolean isApplied = ecoupon != null && !ecoupon.IsECouponApplied;
			String descText = "It's quick and easy! Tap to learn more and save.";
			if (!isApplied) {
				descText = "This eCoupon has been applied.";
			}
			desc.setText(descText);
			break;
		}
		case "Choose Color": {
            // Only template ids 3, 4 and 7 draw this row; for any other id the method returns the
            // convertView it was given.
            if (templateId == 3 || templateId == 7 || templateId == 4) {
			convertView = mInflater.inflate(R.layout.list_row_narrow_sub_item, parent, false);

			TextView itemName = (TextView)convertView.findViewById(R.id.rowName);
			TextView itemCode = (TextView)convertView.findViewById(R.id.rowCount);

			int index = position;
			itemName.setText(mList.get(index));
            itemCode.setText(pdpColor);
            }
			break;
		}
		case "Choose Size": {
            // Only template ids 3, 6 and 7 draw this row; for any other id the passed convertView
            // is returned.
            if (templateId == 3 || templateId == 6 || templateId == 7) {
                convertView = mInflater.inflate(R.layout.list_row_narrow_sub_item, parent, false);

                TextView itemName = (TextView) convertView.findViewById(R.id.rowName);
                TextView itemCode = (TextView) convertView.findViewById(R.id.rowCount);

                int index = position;
                itemName.setText(mList.get(index));
                itemCode.setText(ProductItemHelper.getPDPSize(selectedItem));
            }
			break;
		}
		case "Information":
			// Presetting the title makes the generic row show this heading with no value, unless
			// the key also equals an attribute name.
			title = "Product Information";
			// falls through to the generic row
		default:
			boolean isSubAttribute = false;

			// A key equal to attributeName1 shows attribute value 1, a key equal to attributeName2
			// shows value 2, and any other key shows its own text or the preset title with no
			// value.
			if (mList.get(position).equals(attributeName1)){
				title = attributeName1;
                attrValue2 = attrValue1;
				isSubAttribute = true;
			}else if (mList.get(position).equals(attributeName2)){
				title = attributeName2;
				isSubAttribute = true;
			}else if (title == null){
				title = mList.get(position);
				attrValue2 = null;
			}else {
				attrValue2 = null;
			}

			// When attribute name 1 is "RGB", the value is drawn as a colour swatch, and
			// Color.parseColor throws IllegalArgumentException if it cannot parse it.
			if (isSubAttribute && attrName1 != null && "RGB".equals(attrName1)){
				convertView = mInflater.inflate(R.layout.list_row_pdp_color, parent, false);
				((TextView)convertView.findViewById(R.id.rowName)).setText("Choose " + title);
				convertView.findViewById(R.id.row_image).setBackgroundColor(Color.parseColor(attrValue2));
			}else {
				convertView = mInflater.inflate(R.layout.list_row_narrow_sub_item, parent, false);
				TextView rowName1 = (TextView) convertView.findViewById(R.id.rowName);
				TextView rowCount = (TextView) convertView.findViewById(R.id.rowCount);
				rowName1.setText(title);
				rowCount.setText(attrValue2);
			}
			break;
		}
		return convertView;
	}
	
	/**
	 * Each tap appends an entry that carries the selected item's option image URL, raises both
	 * counters by one and adds one unit price to the total; there is no upper limit.
	 */
	public View.OnClickListener increaseCartListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(productItems != null){
				productItems.add(new ProductItem(selectedItem.PDPOptionImageUrl));				
			}
			cartItemCount ++;
			pdpTotalCount ++;
		    pdpTotalPrice +=  cartItemPrice;
		    notifyDataSetChanged();
		}
	};
	
	
	/**
	 * Quantity never goes below one; if the last entry has a nonzero defaultChoose, the plan count
	 * drops by one before that entry is removed.
	 */
	public View.OnClickListener reduceCartListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(cartItemCount > 1){
				if(productItems != null){
					if(productItems.get(productItems.size() -1).defaultChoose != 0 ){
						setPlans(plansCount-1);
					}
					productItems.remove(productItems.size() -1);									
				}
				
				cartItemCount --;
				pdpTotalCount --;
			    pdpTotalPrice -=  cartItemPrice;
				notifyDataSetChanged();
			}
		}
	};
	

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	/**
	 * Rows are kept out of view recycling, so getItemViewType(position) never indexes past
	 * getViewTypeCount(), even when rows are added after the adapter is attached.
	 */
	@Override
	public int getViewTypeCount() {
		return mList != null ?  mList.size() : 1;
	}

  @Override
  public int getItemViewType(int position) {
    return Adapter.IGNORE_ITEM_VIEW_TYPE;
  }

	/**
	 * Returns pdpTotalCount rather than cartItemCount; the class changes both together.
	 */
	public int getCartItemQty() {
		return pdpTotalCount;
	}

	public float getPrice(){
		return pdpTotalPrice;
	}
	
	/**
	 * Returns to one unit, no plans and a single unit price, but leaves productItems as it is.
	 */
	public void initCartItemQty() {
		plansCount = 0;
		cartItemCount = 1;
		pdpTotalCount = 1;
		pdpTotalPrice = cartItemPrice;
		notifyDataSetChanged();
	}

	public void setPd(ProductDetail pd){
		this.pd = pd;
	}

	/**
	 * Unlike setProductItem, this leaves the SKU and the prices unchanged.
	 */
	public void setSelectedItem(ProductItem productItem) {
		this.selectedItem = productItem;
		isOutOfStock = selectedItem.IsOutOfStock;
	}

	public void setAttributeName1(String attrName) {
		attributeName1 = attrName;
	}
	public void setAttributeName2(String attrName) {
		attributeName2 = attrName;
	}

	public void setPlans(int size) {
		plansCount = size;
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list itself, so the button taps add to and remove from that same list.
	 */
	public void setProductItemList(ArrayList<ProductItem> itemsOrigin) {
		productItems = itemsOrigin;
	}

	/**
	 * Attached as the tag of the quantity row.
	 */
	static final class ViewHolder {
		public TextView quantity;
		public TextView quantityCount;
	}
}
