/*
 * Renders the cart summary footer as one row per label from a string-array resource, taking each
 * amount from the CartInfo passed to setCartInfo. The label text decides which amount, colours and
 * extra blocks a row shows. The Shipping row adds a button that opens a shipping-options dialog,
 * and when rush items exist it shows separate standard and rush fees with a help tooltip.
 * setArrayId reloads the labels and can drop the Credits and Promos rows. Call setCartInfo before
 * setArrayId and before any row renders.
 */
package com.evvalio.adapter.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.cart.CartResponse;
import com.dalrodex.api.dalrodex.response.cart.CartResponse.Cart.ShippingOption;
import com.dalrodex.api.marquis.response.helpcenter.Topic;
import com.dalrodex.fragment.cart.ShippingOptionsFragment;
import com.evvalio.activity.HelpCenterActivity;
import com.evvalio.adapter.baseadapter.StringArraysAdapter;
import com.evvalio.model.infer.CartInfo;
import com.evvalio.util.Util;

public class CartFooterAdapter extends StringArraysAdapter {

    /**
     * Source of every amount. It must be set before getView reaches a matching label, or the
     * lookup throws a NullPointerException.
     */
    private CartInfo cartInfo;
    /**
     * Separate from the inherited inflater field but built from the same context; getView uses
     * this one.
     */
    private LayoutInflater inflater;

    public CartFooterAdapter(Context context) {
        super(context);
        // Labels start from the default footer array, and setArrayId can replace them.
        this.arrays = context.getResources().getStringArray(R.array.cart_footer_attrs);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = null;
        if (convertView == null) {
            holder = new ViewHolder(this);
            row = inflater.inflate(R.layout.evvalio_cart_footer_row, parent, false);
            holder.row = row;
            // Keeps the row's original background so a recycled row can be restored before any
            // grey highlight is applied.
            holder.defaultBackground = row.getBackground();
            holder.itemName = (TextView) row.findViewById(R.id.rowName);
            holder.itemInfo = (TextView) row.findViewById(R.id.rowCount);
            holder.itemImage = (ImageView) row.findViewById(R.id.rowArrow);
            holder.shippingOption = (TextView) row.findViewById(R.id.text_view_3);
            holder.changeShippingMethod = (Button) row.findViewById(R.id.changeShip);
            holder.changeShippingLayout = (LinearLayout) row.findViewById(R.id.linearLayout2);
            holder.rushShippingLayout = (LinearLayout) row.findViewById(R.id.linearLayout1);
            holder.standardShipping = (TextView) row.findViewById(R.id.standard_shipping);
            holder.standardShippingText = (TextView) row.findViewById(R.id.standard_shipping_textview);
            holder.rushShipping = (TextView) row.findViewById(R.id.rush_shipping);
            holder.rushShippingText = (TextView) row.findViewById(R.id.rush_shipping_textview);
            holder.tooltip = (ImageButton) row.findViewById(R.id.image_button);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (ViewHolder) row.getTag();
        }
        String productInfo = (String) getItem(position);
        // Rows are recycled, so the arrow, background, text colour and the Shipping row's blocks
        // are reset before the label decides the row's look.
        holder.row.setBackgroundDrawable(holder.defaultBackground);
        holder.itemImage.setVisibility(View.GONE);
        holder.changeShippingLayout.setVisibility(View.GONE);
        holder.rushShippingLayout.setVisibility(View.GONE);
        holder.tooltip.setVisibility(View.GONE);
        setColor(holder, 0, R.color.content_text);
        
        // Labels are matched with case-sensitive contains and every block below is checked in
        // turn. So "Order subtotal" does not match the "Order Total" block and gets its own amount
        // on a grey background.
        if(arrays[position].contains("Order subtotal"))
          {
            holder.itemInfo.setText(Util.dealDiscount(cartInfo.getOrderSubTotal()));
            setColor(holder, R.color.gray_bg, 0);
          }
		
		if(arrays[position].contains("Shipping")){
			
			final ShippingOption shippingOption = cartInfo.getShippingOption();
			// Without a named shipping option, the change-shipping block stays hidden.
			if(shippingOption != null && !TextUtils.isEmpty(shippingOption.ShipOption)){
				holder.shippingOption.setText(shippingOption.ShipOption + " - $" + shippingOption.ShippingFee + "\n" + "("+ shippingOption.ShipTips + ")");
				holder.changeShippingMethod.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ShippingOptionsFragment shippingOptionsFrag = ShippingOptionsFragment.newInstance(shippingOption,true);
						shippingOptionsFrag.setShowsDialog(true);
						shippingOptionsFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                        // mContext must be a FragmentActivity here, or the cast throws when the
                        // button is tapped.
                        shippingOptionsFrag.show(((FragmentActivity) mContext).getSupportFragmentManager(), "OrderReview");
					}
				});
				
				holder.changeShippingLayout.setVisibility(View.VISIBLE);
			}
			else {
				holder.changeShippingLayout.setVisibility(View.GONE);
			}
			String shippingValue = "";
			// With rush items, the fees go into the standard and rush blocks and the row's own
			// amount stays empty.
			if(cartInfo.HasRushShippingItem()){
 				
				String shippingFee = cartInfo.getShipping();
				
				// A standard fee that Util.parseDouble reads as zero shows FREE instead of a
				// formatted amount.
				if (Util.parseDouble(shippingFee) == 0) {
					shippingFee = "FREE";
				} else {
					shippingFee = Util.dealDiscount(shippingFee);
				}
				holder.standardShippingText.setText(shippingFee);
				String rushShippingFee = cartInfo.getRushShippingFee();
				holder.rushShippingText.setText(Util.dealDiscount(rushShippingFee));
				holder.rushShippingLayout.setVisibility(View.VISIBLE);
				
				holder.tooltip.setVisibility(View.VISIBLE);
				holder.tooltip.setOnClickListener(gotoRushShippingTopicListner);
			}else{
				holder.tooltip.setVisibility(View.GONE);
				if (Util.parseDouble(cartInfo.getShipping()) == 0) {
					shippingValue = "FREE";
				} else {
					shippingValue = Util.dealDiscount(cartInfo.getShipping());
				}
				holder.rushShippingLayout.setVisibility(View.GONE);
				// The text turns to the coupon title colour only in the plain-shipping case.
				setColor(holder, 0, R.color.ecoupon_title_text);
			}
			// In the rush case shippingValue is still empty here, which clears any amount a
			// recycled row carried over.
			holder.itemInfo.setText(shippingValue);
		}

        if(arrays[position].contains("Tax"))
          {
            holder.itemInfo.setText(Util.dealDiscount(cartInfo.getTax()));
          }
        if(arrays[position].contains("Credits"))
          {
            // Credits and Promos are reductions, so a minus sign goes before the formatted amount.
            holder.itemInfo.setText("-" + Util.dealDiscount(cartInfo.getCredits()));
          }
        if(arrays[position].contains("Promos"))
          {
            holder.itemInfo.setText("-" + Util.dealDiscount(cartInfo.getPromos()));
            
          }
        if(arrays[position].contains("Order Total"))
          {
            holder.itemInfo.setText(Util.dealDiscount(cartInfo.getOrderTotal()));
            setColor(holder, R.color.gray_bg, 0);
          }
        holder.itemName.setText(productInfo);
        return row;
    }
    
    /**
     * Caches a row's views: one holder per inflated row, stored in the row's tag.
     */
    public static class ViewHolder {
        public TextView itemName;
        public TextView itemInfo;
        public ImageView itemImage;
        public View row;
        public Drawable defaultBackground;
        final CartFooterAdapter adapter;
        
        public TextView shippingOption;
        public Button changeShippingMethod;
        public LinearLayout changeShippingLayout;
        public LinearLayout rushShippingLayout;
        public TextView standardShipping;
        public TextView standardShippingText;
        public TextView rushShipping;
        public TextView rushShippingText;
        public ImageButton tooltip;

        public ViewHolder(CartFooterAdapter adapter) {
            super();
            this.adapter = adapter;
        }

    }
    
    public void setCartInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    /**
     * A zero argument leaves that part unchanged, since real resource ids are never zero. For
     * example, setColor(holder, R.color.gray_bg, 0) changes only the background.
     */
    private void setColor(ViewHolder holder, int bached, int textColor) {
        if (bached != 0) 
        {
            holder.row.setBackgroundResource(bached);
        }
        if (textColor != 0) {
            holder.itemName.setTextColor(mContext.getResources().getColor(textColor));
            holder.itemInfo.setTextColor(mContext.getResources().getColor(textColor));
        }
    }
    
    /**
     * Reloads the labels, then removes the Credits and Promos rows when their amounts parse to
     * zero. Removal happens only when cartInfo is a CartResponse, so setCartInfo must come first;
     * a null cartInfo fails the instanceof check and keeps every row.
     */
    public void setArrayId(int id) {
        this.arrays = mContext.getResources().getStringArray(id);
        if (cartInfo instanceof CartResponse) {
            if(Float.parseFloat(cartInfo.getCredits()) == 0) 
              {
                removeArray("Credits");
              }
            if(Float.parseFloat(cartInfo.getPromos()) == 0) 
              {
                removeArray("Promos");
              }
        }
       
    }
    
    private void removeArray(String string) {
        // The new array is sized for removing one label; each label containing the string is
        // skipped while copying.
        String[] tmpArray = new String[arrays.length - 1]; 
        int k = 0;
        // Copies the remaining labels in order. For example, removing "Promos" from five labels
        // leaves four, in their original order.
        for(int i = 0; i < arrays.length; i++) {
            if(!arrays[i].contains(string) ) {
                tmpArray[k] = arrays[i];
                k++;
            }
        }
        arrays = tmpArray;
      }
    
    /**
     * Opens the help center at the rush shipping topic, passing its id under the INT_ID_EXTRA key.
     */
    private View.OnClickListener gotoRushShippingTopicListner = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browser = new Intent(mContext, HelpCenterActivity.class);
				browser.putExtra("INT_ID_EXTRA", Topic.RUSH_SHIPPING_TOPIC_ID );
				mContext.startActivity(browser);
			}
		};
}
