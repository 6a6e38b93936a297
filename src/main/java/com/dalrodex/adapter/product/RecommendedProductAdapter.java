/*
 * Shows frequently-bought items in a RecyclerView and passes a tapped item to the hosting context.
 * The context given to the constructor must implement RecommendationActions, since each row's
 * click handler calls its selectItem with the item at the row's current adapter position.
 */
package com.dalrodex.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseRecyclerAdapter;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.FrequentlyBoughtItem;

public class RecommendedProductAdapter extends BaseRecyclerAdapter<FrequentlyBoughtItem, RecommendedProductAdapter.RecommendationViewHolder> {

	/**
	 * The constructor's context cast to the callback interface; every row click goes to it.
	 */
	RecommendationActions mActions;

	/**
	 * Callback the hosting context implements to learn which recommended item was tapped.
	 */
	public interface RecommendationActions {
		void selectItem(FrequentlyBoughtItem item);
	}

	public RecommendedProductAdapter(Context context) {
		super(context);

		// A context that does not implement the interface fails here at construction, with a
		// message naming the context, not later on a click.
		try {
			this.mActions = (RecommendationActions) mContext;
		} catch (ClassCastException e) {
			throw new ClassCastException(this.mContext.toString() + " must implement RecommendationActions");
		}
	}

	@Override
	public RecommendationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecommendationViewHolder(this, mInflater.inflate(R.layout.pdp_row_recommendation, parent, false));
	}

	@Override
	public void onBindViewHolder(RecommendationViewHolder holder, int position) {
		FrequentlyBoughtItem item = mList.get(position);
		holder.icon.setImageUrl(item.LargeImage);
		holder.nameTxt.setText(item.BrandName);
		// The brand is shown on its own line, so "Brand " is removed from the product name: brand
		// "Acme" and name "Acme Blue Mug" give "Blue Mug".
		holder.descriptionTxt.setText(item.ProductName.replace(item.BrandName + " ", ""));
		holder.priceTxt.setText(mContext.getString(R.string.formatted_price, item.Retailprice));
	}

	final class RecommendationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		final RecommendedProductAdapter adapter;
		public TextView nameTxt, descriptionTxt, priceTxt;
		public VolleyImageView icon;
		public RecommendationViewHolder(RecommendedProductAdapter adapter, View parent) {
			super(parent);
			this.adapter = adapter;
			icon = (VolleyImageView) parent.findViewById(R.id.productIcon);
			nameTxt = (TextView) parent.findViewById(R.id.productName);
			descriptionTxt = (TextView) parent.findViewById(R.id.product_name_2);
			priceTxt = (TextView) parent.findViewById(R.id.product_price);
			// The whole row is the click target, and the holder itself handles the click.
			parent.setOnClickListener(this);
		}

		@Override
		public final void onClick(View view) {
			// The position is read at click time because the holder may have moved; NO_POSITION
			// means the row is no longer bound, so the click is ignored.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			adapter.mActions.selectItem(adapter.mList.get(position));
		}
	}
}
