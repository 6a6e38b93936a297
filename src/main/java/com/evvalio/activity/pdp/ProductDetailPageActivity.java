/*
 * Displays one product and its variants, and lets the shopper pick an option, add it to the cart,
 * save it for later or add it to a baby registry. getProductDetail fetches the product. It groups
 * the items by their first attribute into itemAttributeMap and picks the selected variant by mSku
 * (or the first item). It then calls refreshPdpOption, which sets pItem, rebuilds the section
 * titles in mParentListData and pushes everything into ProductExpandsAdapter. List taps start
 * other screens, and their results come back through onActivityResult. An option choice there
 * reloads the product, and a protection plan choice feeds back into addToCart. The shared fields
 * pd, plist, optionSelected, pItem, itemAttributeMap, attributeName1/2 and productItems must all
 * be set by a finished fetch before refreshPdpOption, setListData or the click handlers use them.
 */
package com.evvalio.activity.pdp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalrodex.R;
import com.dalrodex.activity.PDPBaseActivity;
import com.dalrodex.activity.product.ImageGalleryActivity;
import com.dalrodex.activity.product.RecommendationsActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.model.WarrantyUpdate;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.orders.WarrantyItem;
import com.dalrodex.api.dalrodex.response.pdp.AddToCartResponse;
import com.dalrodex.api.dalrodex.response.pdp.FrequentlyBoughtResponse;
import com.dalrodex.api.dalrodex.response.pdp.ProductDetailResponse;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.app.CartData;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.ProductUtil;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.util.pdp.ProductItemHelper;
import com.dalrodex.view.widget.ImagePager;
import com.evvalio.activity.AddProtectionPlanActivity;
import com.evvalio.adapter.pdp.ProductExpandsAdapter;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.fragment.pdp.AddToCartDialogFragment;
import com.evvalio.model.FrequentlyBoughtItem;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.PDPreviewUtil;
import com.evvalio.util.SaveForLaterUtil;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

/**
 * Product Detail Activity
 */
public class ProductDetailPageActivity extends PDPBaseActivity implements AddToCartDialogFragment.AboutLocalDeliveryListener {
    /**
     * Request codes that onActivityResult uses to tell apart the screens started with
     * startActivityForResult; any other code goes to the superclass.
     */
    private static final int REQUEST_ECOUPON = 6001;
    private static final int REQUEST_PRODUCT_OPTION = 6002;
    private static final int REQUEST_IMAGE_GALLERY = 6003;
    private static final int REQUEST_WARRANTIES = 6004;
    /**
     * Header text view under the image pager; showDeliveryMsg fills it with the styled delivery
     * message.
     */
    protected TextView deliveryMessageTxt;
    ProductExpandsAdapter mAdapter;
    String attributeName1;
    String attributeName2;
    /**
     * Product detail from the latest getProductDetail response; its Items list is also kept in
     * plist.
     */
    ProductDetailResponse.ProductDetail pd;
    /**
     * Currently selected variant, always plist.get(optionSelected) after refreshPdpOption or
     * getZipMessage runs on a non-empty list.
     */
    ProductItem pItem;
    ProductItem.ProductECoupon ecoupon;
    ImagePager mImagePager;
    /**
     * Index into plist of the selected variant; set from the SKU match in getProductDetail and
     * reset to 0 when another option is picked.
     */
    int optionSelected;
    /**
     * Template number from the product detail; setListData, getProductListFromMap and the option
     * picker extras branch on values 1 to 8.
     */
    int templateId;
    /**
     * Catalog id from the launching intent, or -1 when absent; onResume then replaces -1 with the
     * catalog of the current site.
     */
    int CatalogId;
    /**
     * First attribute of the selected variant, used as the key into itemAttributeMap to list the
     * variants that share it.
     */
    protected ProductItem.ProductItemAttribute selectedKey;
    /**
     * Variants grouped by their first attribute, in the order the first item of each group
     * appeared in plist.
     */
    protected LinkedHashMap<ProductItem.ProductItemAttribute, ArrayList<ProductItem>> itemAttributeMap;
    /**
     * True only when the selected variant has a second attribute with both a name and a value.
     */
    boolean hasSecondAttribute;
    /**
     * Number of protection plans chosen on the protection plan screen; reset to 0 whenever a new
     * option is loaded.
     */
    int plansCount;
    boolean mHasProtection;
    /**
     * Section titles shown by the adapter, in display order; the save-for-later title is always
     * last so recommendations can be inserted just before it.
     */
    ArrayList<String> mParentListData;
    ArrayList<FrequentlyBoughtItem> mRecommendedItems;
    boolean mIsFromCart;
    /**
     * All variants of the product, the same list as pd.Items apart from getZipMessage, which
     * replaces it alone.
     */
    ArrayList<ProductItem> plist;
    public static final String FROM_PDP = "PDP";
    public static final String ADDFROM = "addfrom";
    public static final String CONFIRM = "confirm";
    /**
     * One entry per unit of the cart quantity, each carrying the chosen warranty years in
     * defaultChoose; read by createProtectionItems and getWarranties.
     */
    private ArrayList<ProductItem> productItems;
    /**
     * Set from the protection plan screen result; addToCart clears it as soon as it sends the cart
     * request, so each new add goes through the protection screen again.
     */
    private boolean mConfirmedWarranty;

    /**
     * When the activity is first created, create a HTTP call to receive the
     * necessary product information
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Section titles are read from a string array, and the code uses indexes 0 to 11 into it,
        // so the array must hold at least twelve entries.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mProductListSections = getResources().getStringArray(R.array.product_detail_sections);
        mParentListData = new ArrayList<String>();
        mRecommendedItems = new ArrayList<FrequentlyBoughtItem>();
        // -1 marks a missing catalog id; it chooses below between the catalog's site and the
        // current site.
        CatalogId = intent.getIntExtra("CATALOG_ID_EXTRA", -1);
        mIsFromCart = intent.getBooleanExtra("isFromCart", false);

        // Inflated with the list as parent but not attached, so the list's layout params apply
        // before addHeaderView adds it.
        View header = getLayoutInflater().inflate(R.layout.pdp_header, mListView, false);
        mImagePager = (ImagePager) header.findViewById(R.id.image_gallery);
        mImagePager.setOnClickListener(new View.OnClickListener() {

            // Passes the current page index and the image URLs to the gallery;
            // REQUEST_IMAGE_GALLERY brings back the page to show when the gallery closes.
            @Override
            public void onClick(View v) {
                //Start ImageGalleryActivity
                Intent intent = new Intent(ProductDetailPageActivity.this, ImageGalleryActivity.class);
                intent.putExtra("INT_ID_EXTRA", mImagePager.getCurrentItem());
                intent.putStringArrayListExtra("ARGS_EXTRA", new ArrayList<String>(mImagePager.getImageList()));
                startActivityForResult(intent, REQUEST_IMAGE_GALLERY);
            }
        });
        deliveryMessageTxt = (TextView) header.findViewById(android.R.id.text1);
        header.setOnClickListener(new View.OnClickListener() {

            // The zip dialog opens only for an in-stock variant whose delivery message is empty or
            // still asks for a zip ("ship-to-zip"); nothing happens before the first fetch sets
            // pItem.
            @Override
            public void onClick(View v) {
                if (pItem != null && !pItem.IsOutOfStock && (TextUtils.isEmpty(pItem.DeliveryMsg) || pItem.DeliveryMsg.contains("ship-to-zip"))) {
                    showZipCodeAlertDialog();
                }
            }
        });

        mAdapter = new ProductExpandsAdapter(this);
        mListView.addHeaderView(header);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);
        initAddtoBRbtn();
        // Builds the section list and starts the fetch; the product's own catalog decides the site
        // when one was passed in.
        getProductDetail(mProductId, CatalogId >= 0 ? SiteUtil.getSiteIndexByCatalogId(CatalogId) : currentSiteIndex);
        createAlertWindow();
    }

    /**
     * The baby registry button is handled only in the diapers app on the diapers site; there it is
     * shown only to logged-in users who have a registry.
     */
    private void initAddtoBRbtn() {
        if (SiteUtil.isDiapersApp() && currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id)) {
            Button addBrBtn = (Button) findViewById(R.id.add_br_btn);
            if (user.hasBabyRegistry() && user.isLoggedIn()) {
                addBrBtn.setVisibility(View.VISIBLE);
                addBrBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With protection plans chosen and a warranty available, a two-button
                        // alert must be accepted before the item is added; otherwise it is added
                        // at once.
                        if (plansCount > 0 && pItem.Warranty != null && pItem.Warranty.IsWarrantyAvailable) {
                            DialogInterface.OnClickListener addListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showProgress();
                                    // Records the product id and the quantity (as a string) before
                                    // adding, then adds the selected variant with the current cart
                                    // quantity.
                                    BabyRegistryUtil.setToPDP(mProductId, String.valueOf(mAdapter.getCartItemQty()));
                                    brUtil.addtoBabyRegistry(pItem, mAdapter.getCartItemQty(), ProductDetailPageActivity.this);
                                }
                            };

                            DialogUtil.showTwoButtonAlert(ProductDetailPageActivity.this, getString(R.string.fli), getString(R.string.square_trade_protection, getString(R.string.baby_registry_title)), addListener, null);
                        } else {
                            showProgress();
                            BabyRegistryUtil.setToPDP(mProductId, String.valueOf(mAdapter.getCartItemQty()));
                            brUtil.addtoBabyRegistry(pItem, mAdapter.getCartItemQty(), ProductDetailPageActivity.this);
                        }
                    }
                });
            } else {
                addBrBtn.setVisibility(View.GONE);
            }
        }
    }

    private void getProductDetail(int productId, int siteIndex) {
        // The progress indicator is dismissed in the success handler; error handling is left to
        // ApiErrorListener.
        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", productId);
        params.put("site", SiteUtil.getSiteParamBySiteIndex(siteIndex));
        RequestFactory.createAndExecuteVisitorApiRequest(ProductDetailResponse.class,
                R.string.api_product, params, new Response.Listener<ProductDetailResponse>() {
                    @Override
                    public void onResponse(ProductDetailResponse result) {
                        dismissProgress();
                        // Fields are refreshed in this order because createItemAttributeMap sets
                        // attributeName1/2 and the map, which refreshPdpOption and setListData
                        // then read.
                        pd = result.Product;
                        plist = pd.Items;
                        ProductItem selectedItem = null;
                        templateId = pd.TemplateId;
                        // Cleared before each rebuild so a second attribute from the previous
                        // product does not carry over.
                        hasSecondAttribute = false;
                        itemAttributeMap = createItemAttributeMap(plist);
                        //if SKU is not empty
                        if (!TextUtils.isEmpty(mSku)) {
                            //iterate the result product item list
                            for (ProductItem pitem : plist) {
                                // The first item whose SKU matches sets optionSelected; the loop
                                // stops only at a match that has attributes. If nothing matches,
                                // optionSelected keeps its old value and selectedItem stays null.
                                if (pitem.SKU.equals(mSku)) {
                                    optionSelected = plist.indexOf(pitem);
                                    if (pitem.Attributes.size() > 0) {
                                        selectedKey = pitem.Attributes.get(0);
                                        selectedItem = pitem;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Without a SKU the first variant is selected; plist must therefore
                            // hold at least one item here.
                            optionSelected = 0;
                            selectedItem = plist.get(0);
                            if (!selectedItem.Attributes.isEmpty()) {
                                selectedKey = selectedItem.Attributes.get(0);
                            }
                        }
                        // Runs after the map is built so attributeName2 is not cleared again; then
                        // the screen is refreshed and recommendations are requested.
                        setAnotherAttribute(selectedItem);
                        refreshPdpOption();
                        getProductRecommendations();
                    }

                }, new ApiErrorListener(ProductDetailPageActivity.this) {

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Returns the map and, as side effects, sets attributeName1 and attributeName2; items without
     * attributes are left out of the map.
     */
    protected LinkedHashMap<ProductItem.ProductItemAttribute, ArrayList<ProductItem>> createItemAttributeMap(List<ProductItem> plist) {
        LinkedHashMap<ProductItem.ProductItemAttribute, ArrayList<ProductItem>> attributeMap = new LinkedHashMap<ProductItem.ProductItemAttribute, ArrayList<ProductItem>>();
        attributeName1 = "";
        attributeName2 = "";
        for (ProductItem pitem : plist) {
            if (pitem.Attributes.size() > 0) {
                // Appends the pack size to a second attribute named "Size", changing the item in
                // place; for example "Large" with PackSize "24" becomes "Large (24 pk)".
                if (pitem.Attributes.size() > 1 && "Size".equals(pitem.Attributes.get(1).Name) && !TextUtils.isEmpty(pitem.PackSize)) {
                    pitem.Attributes.get(1).Value += String.format(" (%s pk)", pitem.PackSize);
                }
                // Items whose first attribute is an equal key share one list; a new key starts a
                // list and makes its attribute name attributeName1, so the last new group decides
                // the name.
                if (attributeMap.containsKey(pitem.Attributes.get(0))) {
                    attributeMap.get(pitem.Attributes.get(0)).add(pitem);
                } else {
                    ArrayList<ProductItem> pitemlist = new ArrayList<ProductItem>();
                    pitemlist.add(pitem);
                    attributeMap.put(pitem.Attributes.get(0), pitemlist);
                    attributeName1 = pitem.Attributes.get(0).Name;
                }
            }
        }
        return attributeMap;
    }

    protected void setAnotherAttribute(ProductItem selectedItem) {

        // Needs at least two attributes on the selected item; a null item (no SKU match) leaves
        // hasSecondAttribute false.
        if (selectedItem != null && selectedItem.Attributes.size() > 1) {

            if (!TextUtils.isEmpty(selectedItem.Attributes.get(1).Value) && !TextUtils.isEmpty(selectedItem.Attributes.get(1).Name)) {
                hasSecondAttribute = true;
                attributeName2 = selectedItem.Attributes.get(1).Name;
            }
        }

    }

    /**
     * An empty DeliveryMsg leaves the builder empty, which clears the header text.
     */
    protected void showDeliveryMsg(ProductItem pItem) {
        SpannableStringBuilder deliverySS = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(pItem.DeliveryMsg)) {
            String zipString = getString(R.string.zip_code).toLowerCase();
            String replaceString = getString(R.string.ship_to_zip);
            // HTML entities are decoded first, then Jsoup strips any leftover tags; the
            // ship_to_zip text is replaced by the lowercased zip_code text.
            String webMessage = Html.fromHtml(pItem.DeliveryMsg).toString();
            String deliveryMsg = Jsoup.parse(webMessage).body().text().replace(replaceString, zipString);
            int colorSpanColor = getResources().getColor(R.color.delivery_message_text);
            int firstSpanEnd = deliveryMsg.indexOf('.') + 1;
            int colorSpanStart = deliveryMsg.indexOf(zipString);
            deliverySS.append(deliveryMsg);
            //make zip colored
            if (colorSpanStart >= 0) {
                deliverySS.setSpan(new ForegroundColorSpan(colorSpanColor), colorSpanStart, colorSpanStart + zipString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Needs a '.' in the text; indexOf returns -1 without one, so firstSpanEnd is 0
                // and nothing is styled.
                if (firstSpanEnd > 0) {
                    // A space goes in after the first period, which shifts the later text by one.
                    // The second span start adds 2 (one for the colon, one for the shift) and its
                    // end is the new builder length. For "A: B.C: D", firstSpanEnd is 5, the
                    // builder becomes "A: B. C: D", and the spans are [2,5) " B." and [8,10) " D".
                    deliverySS.insert(firstSpanEnd, " ");
                    int defaultZipFirstSpanStart = deliveryMsg.indexOf(':') + 1;
                    int defaultZipSecondSpanStart = deliveryMsg.lastIndexOf(':') + 2;
                    int defaultZipSecondSpanEnd = deliveryMsg.length() + 1;
                    //make first line of zip changed
                    if (defaultZipFirstSpanStart <= firstSpanEnd) {
                        deliverySS.setSpan(new ForegroundColorSpan(colorSpanColor), defaultZipFirstSpanStart, firstSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        deliverySS.setSpan(new StyleSpan(Typeface.BOLD), defaultZipFirstSpanStart, firstSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    //make second line of zip changed
                    deliverySS.setSpan(new ForegroundColorSpan(colorSpanColor), defaultZipSecondSpanStart, defaultZipSecondSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    deliverySS.setSpan(new StyleSpan(Typeface.BOLD), defaultZipSecondSpanStart, defaultZipSecondSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        deliveryMessageTxt.setText(deliverySS);
    }

    /*
     * Retrieves an combined list of ProductItems from a map of
     * <ProductItemAttribute,ProductItem> contained in pd.Items.
     */
    final ArrayList<ProductItem> getProductListFromMap(Map<ProductItem.ProductItemAttribute, ArrayList<ProductItem>> map) {
        // For template 6 with a second attribute, only the first item of each group is listed, so
        // the picker shows each first-attribute value once; otherwise every grouped item is listed
        // in map order.
        ArrayList<ProductItem> pilist;
        ArrayList<ProductItem> list = new ArrayList<ProductItem>();
        for (ArrayList<ProductItem> alist : map.values()) {

            if (hasSecondAttribute && templateId == 6)
                list.add(alist.get(0));
            else
                list.addAll(alist);

        }
        pilist = list;
        return pilist;
    }

    /**
     * Starts the notify me activity for the selected item.
     */
    final void toNotifyMeActivity() {
        // Sends the selected variant's SKU and option image, the product name and the current site
        // index; no result is expected.
        final Intent intent = new Intent(this, NotifyMeActivity.class);
        intent.putExtra("PRODUCT_SKU_EXTRA", pItem.SKU);

        intent.putExtra("productName", pd.ProductName);
        intent.putExtra("ImageUrlLarge", pItem.PDPOptionImageUrl);
        intent.putExtra("SITE_INDEX_EXTRA", currentSiteIndex);

        startActivity(intent);
    }

    /**
     * Attempts to add item or items to the cart based on the quantity.
     */
    final void addToCart() {
        // The parameters are built before the branch, but they are used only by the cart request
        // in the else branch.
        showProgress();
        HashMap<String, Object> param = new HashMap<String, Object>();
        int quantity = mAdapter.getCartItemQty();
        param.put("sku", pItem.SKU);
        param.put("qty", quantity);
        param.put("catalogid", CatalogId);
        param.put("addedFrom", FROM_PDP);
        // Unconfirmed warranty: the protection plan screen opens first, and its REQUEST_WARRANTIES
        // result sets mConfirmedWarranty and calls addToCart again.
        if (pItem != null && pItem.Warranty != null && pItem.Warranty.IsWarrantyAvailable && !mConfirmedWarranty) {
            Intent intent = new Intent(this, AddProtectionPlanActivity.class);
            // One ProtectionItem per productItems entry, so the screen shows one choice for each
            // unit of the quantity.
            intent.putParcelableArrayListExtra("items", createProtectionItems());
            intent.putParcelableArrayListExtra("options", pItem.Warranty.WarrantyOptions);
            intent.putExtra(ADDFROM, AddProtectionPlanActivity.AddFrom.ADD_FROM_PDP);
            intent.putExtra(CONFIRM, true);
            intent.putExtra("SITE_INDEX_EXTRA", currentSiteIndex);
            startActivityForResult(intent, REQUEST_WARRANTIES);
        } else {
            // An empty string is sent when no unit has a warranty chosen.
            param.put("warranties", getWarranties());
            mConfirmedWarranty = false;
            param.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
            RequestFactory.createAndExecuteSessionApiRequest(AddToCartResponse.class, R.string.api_cart_add, param,
                    new Response.Listener<AddToCartResponse>() {
                        @Override
                        public void onResponse(AddToCartResponse result) {
                            dismissProgress();
                            int resId = R.drawable.ic_alert_warning_24dp;
                            // The default message is used for a failure without an inventory
                            // message as well; only the icon differs.
                            String message = TextUtils.isEmpty(result.InventoryMessage) ? getString(R.string.added_to_cart) : result.InventoryMessage;
                            String hint = null;
                            // Action 0 means the item was added; only then is the quantity reset,
                            // the truck icon used, the cart count updated and the add tracked.
                            if (result.Action == 0) {
                                // only clear cart quantity when added successfully
                                mAdapter.initCartItemQty();
                                resId = R.drawable.ic_alert_truck_24dp;
                                if (!TextUtils.isEmpty(result.InventoryMessage)) {
                                    message = result.InventoryMessage;
                                } else if (result.IsUsTerr) {
                                    // For US territory orders the hint is empty, so no
                                    // free-shipping line is built.
                                    hint = "";
                                } else if (result.AmountAwayFromFreeShipping > 0) {
                                    // The amount is formatted to two decimals inside bold tags,
                                    // e.g. 12.5 becomes "<b>$12.50</b>"; toString on the Spanned
                                    // result drops the bold.
                                    hint = Html.fromHtml(getString(
                                            result.HasRushShippingItem ? R.string.alert_away_free_standard_shipping
                                                    : R.string.alert_away_free_shipping,
                                            String.format("<b>$%.2f</b>", result.AmountAwayFromFreeShipping))).toString();
                                } else {
                                    hint = Html.fromHtml(getString(R.string.alert_reached) + " <b>"
                                            + getString(R.string.alert_free_shipping) + "</b>").toString();
                                }
                                // update shopping cart item count
                                CartData.setCartQuantity(ProductDetailPageActivity.this, Util.parseInt(result.Message));
                                CartData.sendUpdateCartBroadCast(ProductDetailPageActivity.this);
                                AppTracker.trackPDPAddToCart(pd, pItem, currentSiteIndex);
                            }

                            // show alert
                            showAlertWindow(resId, message, hint, null);
                        }

                    }, new SessionExpiredErrorListener(ProductDetailPageActivity.this, false) {

                        @Override
                        public void onSessionRetrieved() {
                            // Retries the whole add after the session is restored; since
                            // mConfirmedWarranty was already cleared, an item with an available
                            // warranty opens the protection plan screen again.
                            dismissProgress();
                            addToCart();
                        }

                        /**
                         * All other error (like Server Error) will go here
                         */
                        @Override
                        public void onOtherErrorResponse(VolleyError error) {
                            dismissProgress();
                            // An alert appears only when the error has a message; other failures
                            // just hide the progress indicator.
                            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                                showAlertWindow(R.drawable.ic_alert_warning_24dp, error.getMessage(), null, null);
                            }

                        }

                    });
        }
    }

    /**
     * Always starts with sections 0 and 1 and ends with 11; optional rows are added between them
     * by template, coupon, promotions and reviews. The pd parameter hides the field of the same
     * name.
     */
    public void setListData(ArrayList<String> listData, ProductDetailResponse.ProductDetail pd) {

        listData.add(mProductListSections[0]);
        listData.add(mProductListSections[1]);

        // Templates 3, 4 and 7 with more than one item get color and size rows, chosen from the
        // first item's values.
        if ((templateId == 4 || templateId == 3 || templateId == 7) && plist.size() > 1) {

            ProductItem pi = plist.get(0);
            String color = ProductItemHelper.getPDPColor(pi);
            String size = ProductItemHelper.getPDPSize(pi);

            if (color != null && color.length() > 0)
                listData.add(mProductListSections[4]);
            if (size != null && size.length() > 0)
                listData.add(mProductListSections[5]);
        }

        if ((templateId == 1 || templateId == 2) && plist.size() > 1) {

            // values().size() equals the number of groups, so a non-empty map adds the first or
            // second attribute name as a row; an empty map adds the generic option section 9.
            if (itemAttributeMap.values().size() > 0) {
                if (!TextUtils.isEmpty(attributeName1)) {
                    listData.add(attributeName1);
                } else if (!TextUtils.isEmpty(attributeName2)) {
                    listData.add(attributeName2);
                }
            } else
                listData.add(mProductListSections[9]);
        }

        if (templateId == 8 && plist.size() > 1) {
            listData.add(mProductListSections[9]);

        }

        // Template 6 adds attributeName1 for a non-empty map and attributeName2 when the selected
        // group has items and a second attribute exists.
        if (templateId == 6 && plist.size() > 1) {

            if (itemAttributeMap.keySet().size() > 0 && itemAttributeMap.values().size() > 0) {
                listData.add(attributeName1);
            }

            if (selectedKey != null && itemAttributeMap.get(selectedKey) != null && itemAttributeMap.get(selectedKey).size() > 0 && !TextUtils.isEmpty(attributeName2)) {
                listData.add(attributeName2);
            }

        }
        // The e-coupon row needs a coupon code; the promotions row needs at least one promotion
        // code on the selected variant.
        if (ecoupon != null && !TextUtils.isEmpty(ecoupon.ECouponCode)) {
            listData.add(mProductListSections[2]);
        }
        if (pItem.PromotionCodes != null && pItem.PromotionCodes.size() > 0) {
            listData.add(mProductListSections[3]);
        }
        listData.add(mProductListSections[6]);
        // Reviews are listed only when the summary count is positive; the click handler checks the
        // total count again on ReviewSummaryList.
        if (pd.ReviewSummary_2 != null && pd.ReviewSummary_2.Count > 0) {
            listData.add(mProductListSections[7]);
        }

        // Must stay last: getProductRecommendations inserts the recommendations row at size() - 1,
        // just before this entry.
        listData.add(mProductListSections[11]);
    }

    protected View.OnClickListener addtoCartListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An out-of-stock variant turns the button into "notify me"; otherwise the add is
            // tracked with the price cut down to a whole number.
            if (pItem.IsOutOfStock) {
                toNotifyMeActivity();
            } else {
                AppTracker.trackEvent(R.string.pdp, R.string.add_to_cart_from_pdp, pItem.SKU,
                        (long) ProductUtil.priceStringToDouble(pItem.Price));
                //If the product is marked as a freight ship item, display an alert dialog.
                if (pItem.IsShipFreight) {
                    // Freight items first show the local delivery dialog; addToCart then runs
                    // through dealClick rather than here.
                    final AddToCartDialogFragment dialogFragment = new AddToCartDialogFragment();
                    dialogFragment.show(getSupportFragmentManager(), getString(R.string.about_your_local_delivery));
                } else {
                    addToCart();
                }
            }
        }
    };


    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Rows are told apart by their text: fixed sections by exact match first, then
            // attribute rows by contains, so the order of these checks matters.
            if (parent.getItemAtPosition(position) != null) {
                String clickedName = parent.getItemAtPosition(position).toString();
                boolean showOos = true;
                // When the product has a second attribute, the picker for the first attribute gets
                // showOos false.
                if (hasSecondAttribute && clickedName.contains(attributeName1)) {
                    showOos = false;
                }
                //Start appropriate activity based on the item that was clicked.
                if (clickedName.equals(mProductListSections[2]) && !ecoupon.IsECouponApplied) {
                    AppTracker.trackEvent(R.string.pdp, R.string.apply_ecoupon_from_pdp, String.valueOf(mProductId), 0L);
                    Intent intent = new Intent(ProductDetailPageActivity.this, EcouponIntroActivity.class);
                    intent.putExtra("isFromPDP", true);
                    intent.putExtra("ecoupon", ecoupon);
                    startActivityForResult(intent, REQUEST_ECOUPON);

                } else if (clickedName.equals(mProductListSections[3])) {
                    Intent intent = new Intent(ProductDetailPageActivity.this,
                            EcouponIntroActivity.class);
                    intent.putExtra("isSpecialOffer", true);
                    intent.putExtra("PromotionBanner", pd.PromotionBanner);
                    intent.putParcelableArrayListExtra("Promotions",
                            pd.Promotions);
                    intent.putExtra("currentProdctItem", pItem);
                    startActivityForResult(intent, REQUEST_ECOUPON);

                } else if (clickedName.equals(mProductListSections[4])) {
                    Intent intent = new Intent(ProductDetailPageActivity.this,
                            ProductOptionActivity.class);
                    intent.putExtra("isChooseColor", true);
                    intent.putExtra("showOos", showOos);
                    intent.putExtra("templateId", templateId);
                    intent.putExtra("TITLE_EXTRA", getString(R.string.choose_color));
                    intent.putParcelableArrayListExtra("optionList", plist);
                    startActivityForResult(intent, REQUEST_PRODUCT_OPTION);
                } else if (clickedName.equals(mProductListSections[5]) || clickedName.equals(mProductListSections[9])) {

                    // The size section and the generic option section both open the option picker
                    // with the full variant list; only section 9 adds isChooseOption.
                    Intent intent = new Intent(ProductDetailPageActivity.this,
                            ProductOptionActivity.class);
                    intent.putExtra("showOos", showOos);
                    intent.putExtra("TITLE_EXTRA", getString(R.string.choose_option));
                    intent.putParcelableArrayListExtra("optionList", plist);
                    intent.putExtra("PRODUCT_ITEM_EXTRA", pItem);
                    if (clickedName.equals(mProductListSections[9])) {
                        intent.putExtra("isChooseOption", true);
                    }
                    startActivityForResult(intent, REQUEST_PRODUCT_OPTION);

                } else if (clickedName.equals(mProductListSections[6])) {
                    if (pd != null) {
                        Intent intent = new Intent(ProductDetailPageActivity.this,
                                ProductInformationActivity.class);
                        intent.putExtra("ProductDetail", pd);
                        intent.putExtra("PRODUCT_ITEM_EXTRA", pItem);
                        startActivity(intent);
                    } else
                        DialogUtil.showToast(ProductDetailPageActivity.this, R.string.no_item);
                } else if (clickedName.equals(mProductListSections[7])
                        && PDPreviewUtil.getTotalReviewCount(pd.ReviewSummaryList) > 0) {
                    Intent intent = new Intent(ProductDetailPageActivity.this,
                            ProductReviewActivity.class);
                    intent.putExtra("PRODUCT_ID_EXTRA", mProductId);
                    intent.putParcelableArrayListExtra("ARGS_EXTRA",
                            pd.ReviewSummaryList);
                    startActivity(intent);
                } else if (clickedName.equals(mProductListSections[8])) {
                    AppTracker.trackEvent(R.string.pdp, R.string.tap_you_may_also_like, String.valueOf(mProductId), 0L);
                    Intent intent = new Intent(ProductDetailPageActivity.this, RecommendationsActivity.class);
                    intent.putParcelableArrayListExtra("PRODUCT_LIST_EXTRA", mRecommendedItems);
                    startActivity(intent);
                } else if (clickedName.equals(mProductListSections[10])) {
                    Intent intent = new Intent(ProductDetailPageActivity.this,
                            ProductOptionActivity.class);
                    intent.putExtra("showOos", showOos);
                    intent.putExtra("isChooseOption", true);
                    intent.putExtra("TITLE_EXTRA", getString(R.string.choose_option));
                    intent.putParcelableArrayListExtra("optionList", plist);
                    intent.putExtra("PRODUCT_ITEM_EXTRA", pItem);

                    startActivityForResult(intent, REQUEST_PRODUCT_OPTION);

                } else if (!TextUtils.isEmpty(attributeName1) && clickedName.contains(attributeName1)) {
                    Intent intent = new Intent(ProductDetailPageActivity.this,
                            ProductOptionActivity.class);
                    intent.putExtra("showOos", showOos);
                    intent.putParcelableArrayListExtra("optionList", getProductListFromMap(itemAttributeMap));
                    intent.putExtra("PRODUCT_ITEM_EXTRA", pItem);
                    if (templateId == 1 || templateId == 2) {
                        intent.putExtra("isChooseOption", true);
                    } else {
                        intent.putExtra("isChooseAttr1", true);
                    }
                    intent.putExtra("TITLE_EXTRA", attributeName1);
                    startActivityForResult(intent, REQUEST_PRODUCT_OPTION);

                } else if (!TextUtils.isEmpty(attributeName2) && clickedName.contains(attributeName2)) {
                    Intent intent = new Intent(ProductDetailPageActivity.this,
                            ProductOptionActivity.class);
                    intent.putExtra("showOos", showOos);
                    intent.putParcelableArrayListExtra("optionList", itemAttributeMap.get(selectedKey));
                    intent.putExtra("PRODUCT_ITEM_EXTRA", pItem);
                    if (templateId == 1 || templateId == 2) {
                        intent.putExtra("isChooseOption", true);
                    } else {
                        intent.putExtra("isChooseAttr2", true);
                    }
                    intent.putExtra("TITLE_EXTRA", attributeName2);
                    intent.putExtra("templateId", templateId);
                    startActivityForResult(intent, REQUEST_PRODUCT_OPTION);
                } else if (clickedName.equals(mProductListSections[1]) && pItem.IsOutOfStock) {
                    toNotifyMeActivity();
                } else if (clickedName.equals(mProductListSections[11])) {
                    AppTracker.trackEvent(R.string.pdp, R.string.event_action_save_for_later_from_pdp,
                            mAdapter.getSku(), (long) mAdapter.getPrice());
                    // With protection chosen and a warranty available, the save must be confirmed
                    // in a two-button alert; in both paths the product and catalog ids are stored
                    // first, and logged-out users go to login instead of saving.
                    if (mHasProtection && pItem.Warranty.IsWarrantyAvailable) {
                        DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!user.isLoggedIn()) {
                                    SaveForLaterUtil.setPdpId(mProductId);
                                    SaveForLaterUtil.setCatalogId(CatalogId);
                                    SaveForLaterUtil.gotoLogin(ProductDetailPageActivity.this);
                                } else {
                                    SaveForLaterUtil.setPdpId(mProductId);
                                    SaveForLaterUtil.setCatalogId(CatalogId);
                                    SaveForLaterUtil.saveForLater(pItem.SKU, pItem.Price,
                                            mAdapter.getCartItemQty(), ProductDetailPageActivity.this, mIsFromCart);
                                    showProgress();
                                }
                            }
                        };
                        DialogUtil.showTwoButtonAlert(ProductDetailPageActivity.this, getString(R.string.fli), getString(R.string.square_trade_protection, getString(R.string.save_for_later)), saveListener, null);
                    } else {
                        SaveForLaterUtil.setPdpId(mProductId);
                        SaveForLaterUtil.setCatalogId(CatalogId);
                        if (!user.isLoggedIn()) {
                            SaveForLaterUtil.gotoLogin(ProductDetailPageActivity.this);
                        } else {
                            SaveForLaterUtil.saveForLater(pItem.SKU, pItem.Price,
                                    mAdapter.getCartItemQty(), ProductDetailPageActivity.this, mIsFromCart);
                            showProgress();
                        }
                    }
                }
            }
        }

    };

    /**
     * Run when an activity is returned with data.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Every handled case needs resultCode RESULT_OK; other codes go to the superclass.
        switch (reqCode) {
            case REQUEST_PRODUCT_OPTION:
                if (resultCode == RESULT_OK) {
                    try {
                        // A picked option restarts from a clean state: no plans, no protection,
                        // reset quantity and index, and the new SKU, then a fresh fetch on the
                        // current site. Errors such as null data are logged.
                        mProductId = data.getIntExtra("PRODUCT_ID_EXTRA", -1);
                        plansCount = 0;
                        mHasProtection = false;
                        // clear number for new product
                        mAdapter.initCartItemQty();
                        optionSelected = 0;
                        mSku = data.getStringExtra("PRODUCT_SKU_EXTRA");
                        mListView.smoothScrollToPosition(0);
                        getProductDetail(mProductId, currentSiteIndex);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
                break;

            case REQUEST_IMAGE_GALLERY:
                if (resultCode == RESULT_OK) {
                    mImagePager.setCurrentItem(data.getIntExtra("INT_ID_EXTRA", 0));
                }
                break;
            case REQUEST_ECOUPON:
                if (resultCode == RESULT_OK) {
                    // The current SKU is put on the launching intent before the product is fetched
                    // again.
                    getIntent().putExtra("PRODUCT_SKU_EXTRA", pItem.SKU);
                    getProductDetail(mProductId, currentSiteIndex);
                }
                break;
            case REQUEST_WARRANTIES:
                if (resultCode == RESULT_OK) {
                    // The returned choices are copied back by position, so the returned list must
                    // not be longer than productItems.
                    if (data.hasExtra("items")) {
                        int index = 0;
                        List<ProductItem.ProtectionItem> protectItems = data.getParcelableArrayListExtra("items");
                        for (ProductItem.ProtectionItem protectItem : protectItems) {
                            productItems.get(index).defaultChoose = protectItem.defaultChoose;
                            index++;
                        }
                    }
                    // Any plan count above zero marks protection as chosen and hands productItems
                    // to the adapter; the count is passed to the adapter in both cases.
                    plansCount = data.getIntExtra("plans", 0);
                    if (plansCount > 0) {
                        mHasProtection = true;
                        mAdapter.setProductItemList(productItems);
                    } else {
                        mHasProtection = false;
                    }
                    mAdapter.setPlans(plansCount);
                    boolean confirm = data.getBooleanExtra(CONFIRM, false);
                    // A confirmed result stores the flag before calling addToCart, so that call
                    // sends the cart request instead of reopening this screen.
                    mConfirmedWarranty = confirm;
                    if (confirm) {
                        addToCart();
                    }
                }
                break;
            default:
                super.onActivityResult(reqCode, resultCode, data);
        }

    }

    /**
     * Refreshes the data on the screen based on the current PDP option
     */
    final void refreshPdpOption() {
        // With an empty plist, pItem and ecoupon keep their previous values and the rest of the
        // method uses them.
        if (plist.size() > 0) {
            pItem = plist.get(optionSelected);
            ecoupon = plist.get(optionSelected).ECoupon;
        }

        // change addtocart button to notifyme button when out of stock
        mAddToCartBtn.setText(pItem.IsOutOfStock ? R.string.notify_me : R.string.add_to_cart);
        // update PDP related info
        AppTracker.trackViewedProduct(pd, pItem);
        // The section list is rebuilt from scratch, which also drops any recommendations row added
        // earlier.
        mParentListData.clear();
        setListData(mParentListData, pd);
        // Retrieves the array of image urls from the current PDP option and
        // sets the imagelist to the current PDP option url list.
        mImagePager.setImageList(pItem.getImageUrlList());
        // The adapter gets the new variant, template, coupon, sections and plan count before
        // notifyDataSetChanged; attribute names are passed only when non-empty.
        mAdapter.setProductItem(pItem);
        // Set the list item containing the data of the selected option to
        // pItem.
        mAdapter.setSelectedItem(pItem);
        mAdapter.setTemplateId(templateId);
        mAdapter.setEcoupon(ecoupon);
        mAdapter.setList(mParentListData);
        mAdapter.setPlans(plansCount);
        if (!TextUtils.isEmpty(attributeName1)) {
            mAdapter.setAttributeName1(attributeName1);
        }
        if (!TextUtils.isEmpty(attributeName2)) {
            mAdapter.setAttributeName2(attributeName2);
        }
        mAdapter.notifyDataSetChanged();
        mAddToCartBtn.setOnClickListener(addtoCartListener);

        mAdapter.setPd(pd);
        showDeliveryMsg(pItem);
        // The registry and save-for-later extras are read once and removed, so later refreshes do
        // not repeat those actions; progress stays shown while either action runs.
        final boolean fromBabyRegistry = getIntent().getBooleanExtra("isBabyRegistry", false);
        final boolean fromSaveForLater = getIntent().getBooleanExtra("isSaveForLater", false);
        getIntent().removeExtra("isBabyRegistry");
        getIntent().removeExtra("isSaveForLater");
        if (fromBabyRegistry) {
            brUtil.addtoBabyRegistry(pItem, this);
        }
        if (fromSaveForLater) {
            SaveForLaterUtil.saveForLater(pItem.SKU, pItem.Price, mAdapter.getCartItemQty(), this, mIsFromCart);
        }
        if (!fromBabyRegistry && !fromSaveForLater) {
            dismissProgress();
        }
        // When a warranty is available and no protection is chosen yet, the list holds the same
        // pItem once per unit of quantity, e.g. quantity 3 gives three entries. Otherwise it stays
        // empty, so getWarranties returns "" and no protection items are built.
        productItems = new ArrayList<ProductItem>();
        if (pItem.Warranty != null && pItem.Warranty.IsWarrantyAvailable && !mHasProtection) {
            for (int i = 0; i < mAdapter.getCartItemQty(); i++) {
                productItems.add(pItem);
            }
            mAdapter.setProductItemList(productItems);
        }
    }

    /**
     * Falls back to the catalog of the current site when none was passed in.
     */
    @Override
    protected void onResume() {
        // Runs before super.onResume, so the fallback catalog id is set before the base class
        // resumes.
        if (CatalogId < 0) {
            CatalogId = SiteUtil.getCatalogIdBySiteIndex(currentSiteIndex);
        }
        super.onResume();
    }


    @Override
    protected void onStart() {
        // Each start tracks the screen view and scrolls the list back to the top.
        super.onStart();
        // track the screen view
        AppTracker.trackScreen(R.string.screen_name_product_detail_page);
        mListView.smoothScrollToPosition(0);
    }

    /**
     * Shows and handles the user input of the zip code dialog box
     */
    final void showZipCodeAlertDialog() {
        // Any failure while building or showing the dialog is logged and no dialog appears.
        try {
            View view = View.inflate(getBaseContext(), R.layout.list_row_pdp_zipcode, null);
            final EditText zipcodeTxt = (EditText) view.findViewById(R.id.edit_text);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setTitle(SiteUtil.getApplicationSiteName());
            builder.setView(view);
            builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Save and the Enter key both send the typed zip; Enter is handled only on
                    // ACTION_UP so one press sends one request, and then the dialog is closed.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        getZipMessage(zipcodeTxt.getText().toString());
                    }
                }
            });

            // allow to check zip code when click ENTER key in keyboard
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                getZipMessage(zipcodeTxt.getText().toString());
                                dialog.dismiss();
                                handled = true;
                                break;
                        }
                    }
                    return handled;
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            // Shown only while the activity is not finishing, with the soft keyboard forced open
            // for the zip field.
            if (!isFinishing()) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog.show();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void getZipMessage(String zipCode) {
        // Two steps: the visitor's zip is updated first, and only on Action 0 is the product
        // fetched again for its new delivery message.
        showProgress();
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("shipTozip", zipCode);
        param.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        RequestFactory.createAndExecuteVisitorApiRequest(ActionResponse.class,
                R.string.api_visitor_update, param, new Response.Listener<ActionResponse>() {

                    @Override
                    public void onResponse(ActionResponse actionResponse) {
                        if (actionResponse.Action == 0) {
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("id", mProductId);
                            params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
                            RequestFactory.createAndExecuteVisitorApiRequest(ProductDetailResponse.class,
                                    R.string.api_product, params, new Response.Listener<ProductDetailResponse>() {
                                        @Override
                                        public void onResponse(ProductDetailResponse result) {
                                            dismissProgress();
                                            // Only plist, pItem and the delivery message change;
                                            // the adapter, sections and other fields keep their
                                            // earlier state. optionSelected must still be a valid
                                            // index into the new list.
                                            plist = result.Product.Items;
                                            if (plist.size() > 0) {
                                                pItem = plist.get(optionSelected);
                                            }
                                            showDeliveryMsg(pItem);
                                        }

                                    }, new ApiErrorListener(ProductDetailPageActivity.this) {

                                        @Override
                                        public void onOtherErrorResponse(VolleyError error) {

                                        }
                                    });
                        } else {
                            // A non-zero action shows the server's message in a one-button alert.
                            DialogUtil.showOneButtonAlert(ProductDetailPageActivity.this, actionResponse.Message);
                            dismissProgress();
                        }
                    }
                }, new ApiErrorListener(ProductDetailPageActivity.this) {
                    @Override
                    public void onOtherErrorResponse(VolleyError error) {

                    }
                });
    }


    /**
     * Callback from AddToCartDialogFragment.AboutLocalDeliveryListener; it continues with
     * addToCart, which the freight branch of addtoCartListener left out.
     */
    @Override
    public void dealClick() {
        addToCart();

    }

    public ArrayList<ProductItem.ProtectionItem> createProtectionItems() {
        // Builds one item per productItems entry; the current choice starts equal to the stored
        // default, along with the option image.
        ArrayList<ProductItem.ProtectionItem> items = new ArrayList<ProductItem.ProtectionItem>();
        ProductItem.ProtectionItem item;
        for (ProductItem productItem : productItems) {
            item = new ProductItem.ProtectionItem();
            item.defaultChoose = productItem.defaultChoose;
            item.currentChoose = productItem.defaultChoose;
            item.imageUrl = productItem.PDPOptionImageUrl;
            items.add(item);
        }
        return items;
    }

    /**
     * Only units with non-zero years are included, numbered from 1 in order. For years [2, 0, 3]
     * this gives items 1→2 and 2→3; with none chosen the result is "".
     */
    public String getWarranties() {
        String warranties = "";
        ArrayList<WarrantyItem> warranty = new ArrayList<WarrantyItem>();
        int itemId = 1;
        for (ProductItem productItem : productItems) {
            if (productItem.defaultChoose != 0) {
                WarrantyItem warrantyItem = new WarrantyItem();
                warrantyItem.Item = itemId;
                warrantyItem.NumberOfYears = productItem.defaultChoose;
                warranty.add(warrantyItem);
                itemId++;
            }
        }
        if (warranty.size() > 0) {
            // Serialized with Gson as a WarrantyUpdate whose first argument is null.
            warranties = new Gson().toJson(new WarrantyUpdate(null, warranty));
        }
        return warranties;
    }

    /**
     * Get recommend items of current PDP
     */
    final void getProductRecommendations() {
        // add param
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Requested after each product fetch with the current product id, SKU and site.
        param.put("productId", mProductId);
        param.put("sku", mSku);
        param.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));

        // get current product's recommendations info
        RequestFactory.createAndExecuteVisitorApiRequest(FrequentlyBoughtResponse.class,
                R.string.api_up_sell, param, new Response.Listener<FrequentlyBoughtResponse>() {

                    @Override
                    public void onResponse(FrequentlyBoughtResponse result) {
                        // The list is cleared first so repeated responses do not add items twice;
                        // frequently bought items come before "you may also like" items.
                        mRecommendedItems.clear();
                        mRecommendedItems.addAll(result.FrequentlyBoughtProductList);
                        mRecommendedItems.addAll(result.YouMayAlsoLikeProductList);
                        if (!mRecommendedItems.isEmpty()) {
                            // The recommendations row goes just before the save-for-later entry,
                            // which setListData always puts last; it is added only when there are
                            // items.
                            mParentListData.add(mParentListData.size() - 1, mProductListSections[8]);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new SessionExpiredErrorListener(ProductDetailPageActivity.this) {
                    @Override
                    public void onSessionRetrieved() {
                        // Requests again once the session is restored; other errors leave the
                        // recommendations row out.
                        getProductRecommendations();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {

                    }
                });
    }

}
