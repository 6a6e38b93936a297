package com.dalrodex.view.factory;

import android.view.ViewStub;

import com.dalrodex.R;
import com.dalrodex.model.product.PriceDisplay;
import com.dalrodex.view.widget.product.PriceView;

/**
 * Helper to setup the proper price view given
 * the sale type.
 */
public class PriceViewFactory {

    /**
     * The view type decides which layout createPriceView inflates into the stub.
     */
    public static final int PRICE_VIEW_NORMAL = 0;
    public static final int PRICE_VIEW_EVERYDAY = 1;
    public static final int PRICE_VIEW_SALE = 2;

    public static int getPriceViewType(PriceDisplay pd) {
        int viewType = PRICE_VIEW_NORMAL;

        // Sale wins over everyday low price when a PriceDisplay reports both.
        if (pd.isSalePrice()) {
            viewType = PRICE_VIEW_SALE;
        } else if (pd.isEverydayLowPrice()) {
            viewType = PRICE_VIEW_EVERYDAY;
        }

        return viewType;
    }

    public static PriceView createPriceView(PriceDisplay pd,
                                             ViewStub stub) {

        return createPriceView(getPriceViewType(pd), stub);
    }
    /**
     * Inflate the products price view for the passed-in price view type and view stub.
     * @param type one of the PRICE_VIEW_* constants
     * @param stub ViewStub label will be inflated into
     * @return a PriceView, ready to enjoy.
     */
    public static PriceView createPriceView(int type, ViewStub stub) {
        // Any type other than EVERYDAY or SALE, including unknown values, falls back to the normal
        // layout.
        int layoutId = R.layout.product_price_normal;

        switch (type) {
            case PRICE_VIEW_EVERYDAY:
                layoutId = R.layout.product_price_everyday_low;
                break;
            case PRICE_VIEW_SALE:
                layoutId = R.layout.product_price_sale;
                break;
        }

        stub.setLayoutResource(layoutId);
        // A ViewStub can be inflated only once, and the inflated root must be a PriceView or this
        // cast throws ClassCastException.
        return (PriceView) stub.inflate();
    }
}
