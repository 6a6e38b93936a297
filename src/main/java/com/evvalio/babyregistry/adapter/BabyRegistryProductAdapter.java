/*
 * Binds registry products to rows showing the image, name, a color-or-size line, price, requested
 * and received quantities, and one inflated sub-row per purchase status. Each bind records the row
 * position in its holder and attaches a fresh AddorReduceBtnListener built from that holder and
 * product. A first-in, first-out removal queue holds products waiting for removal.
 * addToRemovalQueue enqueues the product at a holder's position. dequeFromRemovalQueue then takes
 * the oldest entry out of the list, while rollbackQueue keeps the oldest entry's row and sets its
 * quantity to 1.
 */
package com.evvalio.babyregistry.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.BaseActivity;
import com.evvalio.babyregistry.listener.AddorReduceBtnListener;
import com.evvalio.babyregistry.model.BabyRegistryProduct;
import com.evvalio.babyregistry.model.BabyRegistryStatus;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.util.PriceUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BabyRegistryProductAdapter extends BaseListAdapter<BabyRegistryProduct> {
	private BaseActivity mContext;
	/**
	 * The queue stores product objects, not positions, so a later removal finds the right product
	 * even after positions shift; ConcurrentLinkedQueue allows add and poll without outside
	 * locking.
	 */
	private Queue<BabyRegistryProduct> removalQueue;

	public BabyRegistryProductAdapter(Activity context) {
		super(context);
		// The cast requires the context to be a BaseActivity; any other Activity throws
		// ClassCastException here.
		mContext = (BaseActivity) context;
		removalQueue = new ConcurrentLinkedQueue<BabyRegistryProduct>();
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		ViewHolder holder;
		// reuse views
		if (row == null)
		{
			holder = new ViewHolder();
			row = mInflater.inflate(R.layout.list_row_br_product, parent, false);
			holder.row = row;
			holder.productIcon = (VolleyImageView) row.findViewById(R.id.productIcon);
			holder.ProductName = (TextView) row.findViewById(R.id.productName);
			holder.productName2 = (TextView) row.findViewById(R.id.product_name_2);
			holder.ProductPrice = (TextView) row.findViewById(R.id.productPrice);
			holder.received_text = (TextView) row.findViewById(R.id.text_view);
			holder.status_img = (ImageView) row.findViewById(R.id.image_view);
			holder.addButton = (ImageView) row.findViewById(R.id.add_quantity_button);
			holder.subtractButton = (ImageView) row.findViewById(R.id.reduce_quantity_button);
			holder.itemQuantity = (TextView) row.findViewById(R.id.item_quantity_text);
			holder.statusList = (LinearLayout) row.findViewById(R.id.linearlayout_container);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		BabyRegistryProduct product = mList.get(position);
		if (product != null) {
			// A recycled holder may have shown another row, so the position is rewritten on every
			// bind before the listener can use it.
			holder.position = position;
			// A new listener per bind holds the current product instead of whatever the recycled
			// row showed last.
			AddorReduceBtnListener listener = new AddorReduceBtnListener(mContext, this, holder, product);
			holder.addButton.setOnClickListener(listener);
			holder.subtractButton.setOnClickListener(listener);
			holder.productIcon.setImageUrl(product.SkuImage);
			String pr_value = product.ProductName;
			String price = "$" + PriceUtils.formatPrice(product.RetailPrice);
			holder.ProductName.setText(pr_value);
			setColorAndSize(holder.productName2, product.ColorName, product.Size);
			// The price string is built as "$" plus the formatted retail price and then passed
			// through getEndPrice.
			holder.ProductPrice.setText(new PriceUtils().getEndPrice(price));
			holder.itemQuantity.setText(String.valueOf(product.RequestQty));
			holder.received_text.setText(String.format(mContext.getString(R.string.registry_row_received),
					product.ReceviedQty));
			// A recycled row still holds the previous product's status sub-rows, so they are
			// cleared before new ones are added.
			if (holder.statusList.getChildCount() > 0) {
				holder.statusList.removeAllViews();
			}

			// BabyRegistryStatusList must be non-null; an empty list leaves the status container
			// empty.
			for (BabyRegistryStatus status : product.BabyRegistryStatusList) {
				View statusView = mInflater.inflate(R.layout.list_row_br_status, holder.statusList, false);
				((TextView) statusView.findViewById(R.id.purchaser_text)).setText(status.GiftGiver);
				((TextView) statusView.findViewById(R.id.purchased_text)).setText(String.format(
						mContext.getString(R.string.registry_purchased_by),
						(status.PurchasedQty != null) ? status.PurchasedQty : "this"));
				((TextView) statusView.findViewById(R.id.shipped_text)).setText(String.format(
						mContext.getString(R.string.registry_delivery_date),
						BabyRegistryUtil.getUSDate(status.EstimatedDeliveryDate, 0)));
				holder.statusList.addView(statusView);
				notifyDataSetChanged();
			}
			setStyle(holder, product);
		}
		return row;
	}

	/**
	 * The background is reset first so a recycled fully received row loses its highlight. For
	 * example, requested 3 and received 0 hides the icon; 3 and 1 shows the half icon; 3 and 3, or
	 * 3 and 4, shows the full icon with the highlighted background.
	 */
	private void setStyle(ViewHolder holder, BabyRegistryProduct product) {
		holder.row.setBackgroundResource(R.drawable.title_selector);
		int requestedQty = product.RequestQty;
		int receivedQty = product.ReceviedQty;
		if (receivedQty != 0) {
			holder.status_img.setVisibility(View.VISIBLE);
			if (requestedQty <= receivedQty) {
				holder.status_img.setImageResource(R.drawable.baby_registry_status_full);
				holder.row.setBackgroundResource(R.drawable.br_main_item_selector);
			} else {
				holder.status_img.setImageResource(R.drawable.baby_registry_status_half);
			}
		} else {
			holder.status_img.setVisibility(View.INVISIBLE);
		}
	}

	private void setColorAndSize(TextView textView, String color, String size) {
		StringBuilder sb = new StringBuilder();
		// Color wins over size, so when both are present only color is shown; the literal string
		// "null" counts as missing, and with neither the text is empty.
		if (!TextUtils.isEmpty(color) && !"null".equals(color)){
			sb.append("Color: ").append(color);
		} else if (!TextUtils.isEmpty(size) && !"null".equals(size)){
			sb.append("Size: ").append(size);
		}
		textView.setText(sb.toString());
	}
	
	public void addToRemovalQueue(ViewHolder viewHolder) {
		// The product is looked up by the holder's position when this is called, not when it is
		// later dequeued.
		removalQueue.add(getItem(viewHolder.position));
	}
	
	/**
	 * Removes the product that was shown by the oldest queued holder when it was queued. An empty queue does
	 * nothing.
	 */
	public void dequeFromRemovalQueue() {
		if (!removalQueue.isEmpty()) {
			// List.remove(Object) takes out the first element equal to the polled product.
			mList.remove(removalQueue.poll());
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Polls the oldest queued product, keeps its row and sets its quantity back to 1.
	 */
	public void rollbackQueue() {
		if (!removalQueue.isEmpty()) {
			BabyRegistryProduct product = removalQueue.poll();
			// The product stays in the list; only its requested quantity is set back, and the
			// refresh redraws its row.
			product.RequestQty = 1;
			notifyDataSetChanged();
		}
	}

	public static final class ViewHolder 
	{ public VolleyImageView productIcon; 
	public TextView ProductName; 
	public TextView productName2; 
	public TextView ProductPrice; 
	public TextView received_text; 
	public ImageView status_img; 
	public ImageView addButton; 
	public ImageView subtractButton; 
	public TextView itemQuantity; 
	public View row; 
	public LinearLayout statusList; 
	// used for removing item from list
	public int position = -1;

	}

}
