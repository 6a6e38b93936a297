/*
 * Lists product variants for one choice (color, size, option, or first or second attribute),
 * selected by chooseFlag, with one product_option_row per ProductItem. getView reuses a cached
 * holder and fills the icon, name and price according to chooseFlag and templateId. When
 * setShowOos(true) has been called, it also adds out-of-stock, special-offer and unit-price
 * details. setPrice creates a price view from a ViewStub the first time a row needs one.
 * getItemViewType splits rows into three price categories, so recycled rows are reused within the
 * same category.
 */
package com.evvalio.adapter.pdp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.util.pdp.ProductItemHelper;
import com.dalrodex.view.factory.PriceViewFactory;
import com.dalrodex.view.widget.product.PriceView;
import com.dalrodex.volley.widget.VolleyImageView;

import java.math.BigDecimal;

public class ProductDetailOptionAdapter extends BaseListAdapter<ProductItem> {

    public enum ChooseOption {
        CHOOSECOLOR, CHOOSESIZE, CHOOSEOPTION, CHOOSEATTR_1, CHOOSEATTR_2
    }

    /**
     * Read on every getView call, so changing it affects how rows are bound from then on.
     */
    public ChooseOption chooseFlag;
    /**
     * False by default, which leaves out-of-stock, offer and unit-price details hidden.
     */
    private boolean showOos;
    private int templateId;

    public ProductDetailOptionAdapter(Context context, ChooseOption chooseFlag,
            int templateId) {
        super(context);
        this.chooseFlag = chooseFlag;
        this.templateId = templateId;
    }

    public void setShowOos(boolean showOos) {
        this.showOos = showOos;
    }

    @Override
    public int getItemViewType(int position) {
        ProductItem product = getItem(position);
        // Sale price takes priority over low price. An item with both flags is type 2, one with
        // only IsLowPrice is type 1, and any other item is type 0.
        return (product.IsSalePrice) ? 2 : (product.IsLowPrice) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay one more than the largest value getItemViewType returns.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductDetailOptionViewHolder holder;

        // A missing tag also forces inflation. This covers the empty FrameLayout returned for rows
        // with no second attribute, because that view carries no holder.
        if (convertView == null || convertView.getTag() == null) { // if convert view == null, create new one
            holder = new ProductDetailOptionViewHolder();

            convertView = mInflater.inflate(R.layout.product_option_row, parent, false);

            // set holder properties
            holder.productIcon = (VolleyImageView) convertView.findViewById(R.id.productIcon);
            holder.ProductName = (TextView) convertView.findViewById(R.id.productName);
            holder.ProductPrice = (PriceView) convertView.findViewById(R.id.price_layout);
            holder.out_of_stock = (TextView) convertView.findViewById(R.id.out_of_stock);
            holder.UnitPrice = (TextView) convertView.findViewById(R.id.ecouponprice);
            convertView.setTag(holder);
        } else { // get holder back...
            holder = (ProductDetailOptionViewHolder) convertView.getTag();
        }

        // data setting
        ProductItem product = mList.get(position);

        switch (chooseFlag) {
            case CHOOSECOLOR:
                // The dimension is converted to pixels and truncated to an int.
                int dimen = (int) mContext.getResources().getDimension(
                        R.dimen.color_img_long);
                holder.productIcon.setMinimumWidth(dimen);
                holder.productIcon.setMinimumHeight(dimen);
                holder.productIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Clears any image left from a recycled row before the swatch is shown.
                holder.productIcon.setImageBitmap(null);
                holder.ProductName.setText(ProductItemHelper.getPDPColor(product));
                // Template 4 shows a solid color swatch with a price. Other templates load the
                // option image and show no price.
                if (templateId == 4) {
                    setPrice(holder, convertView, product);
                    // White is the default, and the last RGB attribute with a non-empty value
                    // wins. Color.parseColor throws IllegalArgumentException if the value is not a
                    // valid color string.
                    String rgb = "#ffffff";
                    for (ProductItem.ProductItemAttribute attr : product.Attributes) {
                        if ("RGB".equals(attr.Name) && !TextUtils.isEmpty(attr.Value)) {
                            rgb = attr.Value;
                        }
                    }
                    holder.productIcon.setBackgroundColor(Color.parseColor(rgb));
                } else {
                    holder.productIcon.setImageUrl(product.PDPOptionImageUrl);
                }
                break;
            case CHOOSESIZE:
                holder.productIcon.setImageUrl(product.PDPOptionImageUrl);
                holder.ProductName.setText(ProductItemHelper.getPDPSize(product));
                setPrice(holder, convertView, product);
                break;
            case CHOOSEOPTION:
            case CHOOSEATTR_1:
            case CHOOSEATTR_2:
                // CHOOSEOPTION, and CHOOSEATTR_2 outside template 6, fall through to the last
                // branch, which shows Description.
                if (chooseFlag == ChooseOption.CHOOSEATTR_1) {
                    holder.productIcon.setImageUrl(product.PDPOptionImageUrl);
                    holder.ProductName.setText(ProductItemHelper.getAttributeValue1
                            (product));
                } else if (chooseFlag == ChooseOption.CHOOSEATTR_2 &&
                        templateId == 6) {
                    // no second attribute value: show an empty row
                    if (product.Attributes.size() <= 1 || TextUtils.isEmpty(product.Attributes
                            .get(1).Value)) {
                        // This placeholder has no holder or tag, so a later reuse of it triggers
                        // fresh inflation.
                        return new FrameLayout(mContext);
                    }
                    holder.productIcon.setImageUrl(product.PDPOptionImageUrl);
                    holder.ProductName.setText(product.Attributes.get(1).Value);
                    setPrice(holder, convertView, product);
                } else {
                    holder.productIcon.setImageUrl(product.PDPOptionImageUrl);
                    holder.ProductName.setText(product.Description);
                    setPrice(holder, convertView, product);
                }
                break;
        }

        // Both extras are hidden first, so a recycled row never keeps them when showOos is false
        // or the product has none.
        holder.UnitPrice.setVisibility(View.GONE);
        holder.out_of_stock.setVisibility(View.GONE);
        if (showOos) {
            holder.out_of_stock.setVisibility(
                    product.IsOutOfStock ? View.VISIBLE : View.GONE);
            if (product.ECoupon == null &&
                    (product.PromotionCodes == null || product.PromotionCodes.isEmpty())) {
                // With no eCoupon and no promotion codes, the offer icon is removed and the text
                // stays hidden unless a unit price shows it below.
                holder.UnitPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.UnitPrice.setVisibility(View.VISIBLE);
                holder.UnitPrice.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.special_offers_icon, 0);
            }

            // A positive unit price shows the text and forces the icon visible with the option
            // image, whatever the branch above did.
            if (product.UnitPrice > 0) {
                holder.UnitPrice.setVisibility(View.VISIBLE);
                BigDecimal bd = new BigDecimal(product.UnitPrice);
                // Rounded half up to two places. For example, a UnitPrice of 0.125 with
                // UnitPriceUOM "oz" shows "$0.13/oz".
                holder.UnitPrice.setText("$" + bd.setScale(2,
                        BigDecimal.ROUND_HALF_UP) + "/" + product.UnitPriceUOM);
                holder.productIcon.setVisibility(View.VISIBLE);
                holder.productIcon.setImageUrl(product.PDPOptionImageUrl);
            }
        }

        return convertView;
    }

    private void setPrice(ProductDetailOptionViewHolder holder, View convertView,
            ProductItem item) {
        // Only the first call for a holder inflates the stub, passing that item to
        // PriceViewFactory. Later items bound to the same row reuse that view and are refreshed
        // only through setFields.
        if (holder.ProductPrice == null) {
            ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.product_price_stub);
            holder.ProductPrice = PriceViewFactory.createPriceView(item, viewStub);
        }
        holder.ProductPrice.setFields(item);
    }

}
