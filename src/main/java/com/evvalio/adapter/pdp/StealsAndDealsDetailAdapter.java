/*
 * Renders promo offers as rows with an image, a title, an optional description, an optional
 * promo-code line and an expandable details section. Rows are recycled through a ViewHolder kept
 * in each view's tag. Whether a row is expanded is stored in its PromoOfferItem's isOpened flag:
 * the details button flips the flag and calls notifyDataSetChanged, and getView then redraws the
 * row from it.
 */
package com.evvalio.adapter.pdp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.StealsAndDealsDetail.PromoOfferItem;

public class StealsAndDealsDetailAdapter extends BaseListAdapter<PromoOfferItem> {

    static final class ViewHolder {
        public VolleyImageView rowImage;
        public TextView rowName;
        public TextView offerDescription;
        public TextView codeTextView;
        public Button detailButton;
        public TextView detailTextView;
    }
	
	public StealsAndDealsDetailAdapter(Context context) {
		super(context);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
        // A holder is made only when a row is inflated; later binds take it back from the tag,
        // which avoids repeated view lookups.
        if (convertView == null) {
        	holder = new ViewHolder();
        	convertView = mInflater.inflate(R.layout.list_row_steal_group_layout, parent, false);
            holder.rowImage = (VolleyImageView) convertView.findViewById(R.id.row_image);
            holder.rowName = (TextView) convertView.findViewById(android.R.id.text1);
            holder.offerDescription = (TextView) convertView.findViewById(R.id.promo_desc);
            holder.codeTextView = ((TextView) convertView.findViewById(R.id.text_view));
            holder.detailButton = ((Button) convertView.findViewById(R.id.button));
            holder.detailTextView = ((TextView) convertView.findViewById(R.id.text_view_1));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PromoOfferItem item = getItem(position);
        holder.rowImage.setImageUrl(item.ImageUrl);
        holder.rowName.setText(item.OfferTitle1 + " " + item.OfferTitle2);
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it last showed.
        if(!TextUtils.isEmpty(item.OfferDescription)){
        	holder.offerDescription.setVisibility(View.VISIBLE);
        	holder.offerDescription.setText(item.OfferDescription);
        }else{
        	holder.offerDescription.setVisibility(View.GONE);
        }  
        if(!TextUtils.isEmpty(item.PromoCode)){
            holder.codeTextView.setVisibility(View.VISIBLE);
            String txt;
            // The code is compared, ignoring case, with the N_A string resource; a match shows the
            // no-code message instead of the enter-code text.
            if(item.PromoCode.equalsIgnoreCase(mContext.getString(R.string.N_A))){
            	txt = mContext.getString(R.string.no_code_necessary);
            }else{
            	txt = mContext.getString(R.string.enter_code_new, item.PromoCode);
            }
        	holder.codeTextView.setText(txt);
        }else{
            holder.codeTextView.setVisibility(View.GONE);
        }
        
        if(!TextUtils.isEmpty(item.OfferDetails)){
            holder.detailTextView.setText(item.OfferDetails);
            holder.detailButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind so it acts on the item now shown, not on
            // one an earlier bind captured.
            holder.detailButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.isOpened = !item.isOpened;
					notifyDataSetChanged();
				}
			});
            // The button label and the visibility of the details text both follow isOpened, so
            // they change together after each toggle.
            holder.detailButton.setText(item.isOpened ? mContext.getString(R.string.offer_details_open)
                    : mContext.getString(R.string.offer_details_close));
            holder.detailTextView.setVisibility(item.isOpened ? View.VISIBLE : View.GONE);
        }else{
            holder.detailTextView.setVisibility(View.GONE);
            // Both views are hidden here so a recycled row cannot keep showing details from
            // another offer.
            holder.detailButton.setVisibility(View.GONE);
        }
        
        return convertView;
    }

	@Override
	public long getItemId(int position) {
		// The id is the promo code's hash, or 0 when PromoCode is null, and two offers with
		// the same code get the same id.
		String promoCode = getItem(position).PromoCode;
		return promoCode == null ? 0 : promoCode.hashCode();
	}
}
