package com.evvalio.adapter.pdp;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.response.giftcard.GiftCardResponse;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.GiftCardItem;
import com.evvalio.model.GiftCardSwatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the gift card page, one per section label (gift_cart_detail_sections), picked by
 * position: 0 the card's name and price, 1 the card type (e-gift or plastic), 2 the card value,
 * 3 the card design, and any further row its label alone (4 information and 5 more gift cards
 * are opened by the page). The value and design choices come from the items and swatches of the
 * chosen type. Rows are inflated fresh on every bind and convertView is never reused.
 */
public class GiftCardAdapter extends BaseListAdapter<String> {

    private static final int ROW_NAME = 0;
    private static final int ROW_TYPE = 1;
    private static final int ROW_VALUE = 2;
    private static final int ROW_DESIGN = 3;

    /**
     * Swatch types, as the cart and order items name the two kinds of card.
     */
    private static final String E_GIFT_CARD = "EGiftCard";
    private static final String GIFT_CARD = "GiftCard";

    private final GiftCardResponse mGiftCard;
    private boolean mEGiftChecked;
    private String mSku;
    private String mSwatchId;

    public GiftCardAdapter(Context context, GiftCardResponse giftCard) {
        super(context);
        mGiftCard = giftCard;
    }

    public boolean isEGiftChecked() {
        return mEGiftChecked;
    }

    public void setEGiftChecked(boolean eGiftChecked) {
        mEGiftChecked = eGiftChecked;
    }

    /**
     * The chosen item's SKU; the first item of the chosen type until one is chosen.
     */
    public String getSKU() {
        GiftCardItem item = getSelectedItem();
        return item == null ? null : item.Sku;
    }

    public void setSKU(String sku) {
        mSku = sku;
    }

    /**
     * The chosen item's price, without a currency sign.
     */
    public String getPrice() {
        GiftCardItem item = getSelectedItem();
        return item == null ? null : item.Price;
    }

    /**
     * The chosen design's swatch id; the first design of the chosen type until one is chosen.
     */
    public String getSwatchId() {
        GiftCardSwatch swatch = getSelectedSwatch();
        return swatch == null ? null : swatch.SwatchId;
    }

    public void setSwatchId(String swatchId) {
        mSwatchId = swatchId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (position) {
            case ROW_NAME:
                convertView = mInflater.inflate(R.layout.list_row_narrow_sub_item, parent, false);
                ((TextView) convertView.findViewById(R.id.rowName)).setText(R.string.gift_card_product_name);
                String price = getPrice();
                ((TextView) convertView.findViewById(R.id.rowCount)).setText(price == null ? null : "$" + price);
                break;

            case ROW_TYPE: {
                convertView = mInflater.inflate(R.layout.list_row_type_gift_item, parent, false);
                ((TextView) convertView.findViewById(R.id.text_gift_item_section)).setText(getItem(position));
                RadioButton eGift = (RadioButton) convertView.findViewById(R.id.btn_egift);
                RadioButton gift = (RadioButton) convertView.findViewById(R.id.btn_gift);
                eGift.setText(R.string.egift_card);
                gift.setText(R.string.gift_card);
                RadioGroup group = (RadioGroup) convertView.findViewById(R.id.radiogroup_gift);
                group.check(mEGiftChecked ? R.id.btn_egift : R.id.btn_gift);
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The value and design rows then offer the other type's items and swatches.
                        mEGiftChecked = checkedId == R.id.btn_egift;
                        notifyDataSetChanged();
                    }
                });
                break;
            }

            case ROW_VALUE: {
                convertView = mInflater.inflate(R.layout.list_row_amount_gift_item, parent, false);
                ((TextView) convertView.findViewById(R.id.text_gift_item_section)).setText(getItem(position));
                RadioGroup group = (RadioGroup) convertView.findViewById(R.id.radiogroup_gift);
                List<GiftCardItem> items = getCardItems();
                GiftCardItem selected = getSelectedItem();
                for (int i = 0; items != null && i < items.size(); i++) {
                    RadioButton button = new RadioButton(mContext);
                    // Ids only have to differ within the group, where check() looks them up.
                    button.setId(i + 1);
                    button.setTag(items.get(i).Sku);
                    button.setText("$" + items.get(i).Price);
                    group.addView(button);
                    if (items.get(i) == selected) {
                        group.check(button.getId());
                    }
                }
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        mSku = (String) group.findViewById(checkedId).getTag();
                        // The name row shows the new price.
                        notifyDataSetChanged();
                    }
                });
                break;
            }

            case ROW_DESIGN: {
                convertView = mInflater.inflate(R.layout.list_row_design_gift_item, parent, false);
                ((TextView) convertView.findViewById(R.id.text_gift_item_section)).setText(getItem(position));
                LinearLayout designs = (LinearLayout) convertView.findViewById(R.id.swatch_list);
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                        mContext.getResources().getDisplayMetrics());
                int padding = size / 16;
                GiftCardSwatch selected = getSelectedSwatch();
                for (final GiftCardSwatch swatch : getSwatches()) {
                    VolleyImageView image = new VolleyImageView(mContext);
                    image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    image.setPadding(padding, padding, padding, padding);
                    image.setImageUrl(swatch.SwatchThumbImage);
                    // The chosen design is framed in the primary colour.
                    image.setBackgroundColor(swatch == selected
                            ? mContext.getResources().getColor(R.color.primary) : Color.TRANSPARENT);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSwatchId = swatch.SwatchId;
                            notifyDataSetChanged();
                        }
                    });
                    designs.addView(image);
                }
                break;
            }

            default:
                convertView = mInflater.inflate(R.layout.list_row_narrow_sub_item, parent, false);
                ((TextView) convertView.findViewById(R.id.rowName)).setText(getItem(position));
                ((TextView) convertView.findViewById(R.id.rowCount)).setText(null);
                break;
        }
        return convertView;
    }

    /**
     * Items of the chosen type; null when the response has none.
     */
    private List<GiftCardItem> getCardItems() {
        return mEGiftChecked ? mGiftCard.EGiftCardItems : mGiftCard.GiftCardItems;
    }

    /**
     * The item of the chosen type whose SKU was set (in any letter case), else its first item.
     */
    private GiftCardItem getSelectedItem() {
        List<GiftCardItem> items = getCardItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        for (GiftCardItem item : items) {
            if (item.Sku != null && item.Sku.equalsIgnoreCase(mSku)) {
                return item;
            }
        }
        return items.get(0);
    }

    /**
     * Swatches of the chosen type, in the response's order.
     */
    private List<GiftCardSwatch> getSwatches() {
        List<GiftCardSwatch> swatches = new ArrayList<GiftCardSwatch>();
        if (mGiftCard.Swatchs != null) {
            String type = mEGiftChecked ? E_GIFT_CARD : GIFT_CARD;
            for (GiftCardSwatch swatch : mGiftCard.Swatchs) {
                if (type.equalsIgnoreCase(swatch.GiftCardType)) {
                    swatches.add(swatch);
                }
            }
        }
        return swatches;
    }

    /**
     * The swatch of the chosen type whose id was set, else its first swatch.
     */
    private GiftCardSwatch getSelectedSwatch() {
        List<GiftCardSwatch> swatches = getSwatches();
        if (swatches.isEmpty()) {
            return null;
        }
        for (GiftCardSwatch swatch : swatches) {
            if (swatch.SwatchId != null && swatch.SwatchId.equals(mSwatchId)) {
                return swatch;
            }
        }
        return swatches.get(0);
    }
}
