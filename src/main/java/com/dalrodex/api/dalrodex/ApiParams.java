/*
 * Names the request parameters of the dalrodex API by endpoint, and builds parameter maps from
 * address and credit card models. Each builder returns a new HashMap that the caller may extend
 * before sending. The address and credit card builders add the site value from SiteUtil and pass
 * every id through Util.encode. The baby registry builder takes its site from the caller and sends
 * no id. Inside a nested class an unqualified name such as ID resolves to that class's own
 * constant, so the shared keys are reached as ApiParams.SITE.
 */
package com.dalrodex.api.dalrodex;

import com.dalrodex.util.SiteUtil;
import com.evvalio.model.CustomerAddress;
import com.evvalio.util.Util;

import java.util.HashMap;

/**
 * Request parameter names for the dalrodex API, grouped by endpoint. Booleans travel as "Y"/"N"
 * strings.
 */
public final class ApiParams {

    // Common params
    public static final String ID = "id";
    public static final String OUTPUT = "output";
    public static final String TRUE = "Y";
    public static final String FALSE = "N";
    public static final String SITE = "site";
    public static final String SKU = "sku";
    public static final String ITEM_ID = "itemid";
    public static final String SESSION = "SessionId";
    public static final String VISITOR = "VisitorId";
    public static final String APP_KEY = "appkey";
    public static final String APP_ID = "appid";

    /**
     * Both builders here and ApiParamHelper send booleans through this method, so changing TRUE or
     * FALSE changes every boolean the app sends.
     */
    public static String getApiBooleanValue(boolean b) {
        return b ? TRUE : FALSE;
    }

    public static final class Login {

        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String REMEMBER_ME = "isRememberMe";
        public static final String WIDGET_DATA = "widgetData";
    }

    /**
     * These are values, not keys: the two gift card kinds as request strings.
     */
    public static final class GiftCardType{
        public static final String GIFT_CARD = "GiftCard";
        public static final String E_GIFT_CARD = "EGiftCard";
    }

    public static final class PlaceOrder{

        public static final String ORDER_FROM = "orderFrom";
    }

    /**
     * Keys for account registration. ApiParamHelper.addWagEmailPreferenceParams fills the six
     * PROMO_ keys from checkboxes.
     */
    public static final class Register {

        public static final String EMAIL = "email";
        public static final String PASSWORD = "password";
        public static final String ZIPCODE = "zipcode";
        public static final String IS_WAG = "isWag";
        public static final String PARTNER = "Partner";
        public static final String PROMO = "Promo";

        public static final String WIDGET_DATA = "widgetData";

        public static final String PROMO_DOG = "WagPromo_Dog";
        public static final String PROMO_CAT = "WagPromo_Cat";
        public static final String PROMO_BIRD = "WagPromo_Bird";
        public static final String PROMO_FISH = "WagPromo_Fish";
        public static final String PROMO_REPTILE = "WagPromo_Reptile";
        public static final String PROMO_SMALL_ANIMAL = "WagPromo_SmallAnimal";
    }

    public static final class EmailPrefernecesParam{

        public static final String FAMILYHOOD_EMAIL_OPT_IN = "CustomerFamilyhoodEmailOptIn";
        public static final String UNSUBSCRIBE_ALL = "UnsubscribeAll";

    }

    /**
     * Keys and builders for saving or naming a customer address.
     */
    public static final class Address {

        /**
         * Shadows the outer ApiParams.ID, so inside Address an unqualified ID sends "addressId",
         * not "id".
         */
        public static final String ID = "addressId";
        public static final String NAME = "name";
        public static final String FIRST_NAME = "firstName";
        public static final String LAST_NAME = "lastName";
        public static final String PHONE_NUMBER = "phone";
        public static final String ADDRESS_LINE1 = "addressLine1";
        public static final String ADDRESS_LINE2 = "addressLine2";
        public static final String ADDRESS_LINE3 = "addressLine3";
        public static final String CITY = "city";
        public static final String STATE = "state";
        public static final String PROVINCE = "province";
        public static final String COUNTRY = "country";
        public static final String ZIP_CODE = "zipCode";
        public static final String ADDRESS_TYPE = "addressType";

        public static HashMap<String, Object> getParams(CustomerAddress address, boolean addressDetailsView) {
            HashMap<String, Object> params = new HashMap<String, Object>();

            params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
            // The raw AddressId is never sent; it goes through Util.encode first, as every id in
            // these builders does.
            params.put(ID, Util.encode(address.AddressId));
            params.put(NAME, address.Name);
            params.put(ADDRESS_LINE1, address.Addressline1);
            params.put(ADDRESS_LINE2, address.Addressline2);
            params.put(CITY, address.City);
            params.put(STATE, address.State);
            params.put(ZIP_CODE, address.Zipcode);
            params.put(PHONE_NUMBER, address.PhoneNumber);
            params.put(ADDRESS_TYPE, address.AddressType);

            if (addressDetailsView) {
                params.put(COUNTRY, address.CountryCode);
                params.put(FIRST_NAME, address.FirstName);
                params.put(LAST_NAME, address.LastName);

                if (address.isInternational()) {
                    params.put(PROVINCE, address.Province);
                    params.put(ADDRESS_LINE3, address.Addressline3);
                }
            }

            return params;
        }

        /**
         * A minimal map that names an existing address by its encoded id plus the site, for calls
         * that only need to identify the address.
         */
        public static HashMap<String, Object> getIdParams(CustomerAddress address) {
            HashMap<String, Object> params = new HashMap<String, Object>();

            params.put(ID, Util.encode(address.AddressId));
            params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());

            return params;
        }

    }

    /**
     * Uses the same address model as Address but different key names: address1 and address2 here
     * instead of addressLine1 and addressLine2. No id or address type is sent.
     */
    public static final class BabyRegistry {

        public static final String NAME = "name";
        public static final String ADDRESS_1 = "address1";
        public static final String ADDRESS_2 = "address2";

        public static final String CITY = "city";
        public static final String STATE = "state";
        public static final String ZIP_CODE = "zipCode";
        public static final String PHONE_NUMBER = "phone";

        /**
         * The site comes from the caller rather than from SiteUtil, so each caller chooses which
         * site value is sent.
         */
        public static HashMap<String, Object> getParams(CustomerAddress address, String site) {
            HashMap<String, Object> params = new HashMap<String, Object>();

            params.put(NAME, address.Name);
            params.put(ADDRESS_1, address.Addressline1);
            params.put(ADDRESS_2, address.Addressline2);
            params.put(CITY, address.City);
            params.put(STATE, address.State);
            params.put(ZIP_CODE, address.Zipcode);
            params.put(PHONE_NUMBER, address.PhoneNumber);
            params.put(ApiParams.SITE, site);

            return params;
        }

    }

    /**
     * Keys and builders for saving, naming or re-verifying a credit card.
     */
    public static final class CreditCard {

        public static final String ID = "creditCardId";
        public static final String NUMBER = "cardNumber";
        public static final String SECURITY_CODE = "securityCode";
        public static final String EXPIRATION_DATE = "expirationDate";
        public static final String BILLING_ADDRESS_ID = "billingAddressid";
        public static final String IS_SAVED = "isSaved";

        /**
         * newCreditCard picks what identifies the card. A new card sends its number and its
         * security code, read from the model's passWord field. A stored card sends only its
         * encoded id. Both add expiration, encoded billing address id, isSaved and site, giving 6
         * keys for a new card and 5 for a stored one.
         */
        public static HashMap<String, Object> getParams(com.evvalio.model.CreditCard creditCard, boolean newCreditCard) {
            HashMap<String, Object> params = new HashMap<String, Object>();

            if (newCreditCard) {
                params.put(NUMBER, creditCard.CardNumber);
                params.put(SECURITY_CODE, creditCard.passWord);
            } else {
                params.put(ID, Util.encode(creditCard.CreditCardId));
            }

            params.put(EXPIRATION_DATE, creditCard.ExpireDate);
            params.put(BILLING_ADDRESS_ID, Util.encode(creditCard.BillingAddressId));
            // isSaved is always sent as "Y"; no argument controls it.
            params.put(IS_SAVED, ApiParams.getApiBooleanValue(true));
            params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());

            return params;
        }

        public static HashMap<String, Object> getIdParams(com.evvalio.model.CreditCard creditCard) {
            HashMap<String, Object> params = new HashMap<String, Object>();

            params.put(ID, Util.encode(creditCard.CreditCardId));
            params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());

            return params;
        }

        /**
         * Reuses getIdParams, so the result holds exactly three keys: encoded id, site and
         * security code.
         */
        public static HashMap<String, Object> getCVV2Params(com.evvalio.model.CreditCard creditCard) {
            HashMap<String, Object> params = getIdParams(creditCard);

            params.put(SECURITY_CODE, creditCard.passWord);

            return params;
        }
    }

    public static final class UspsShippingMethod {

        public static final String SHIPPING_METHOD_CODE = "shippingMethodCode";
    }

    /**
     * Keys for refreshing rush shipping delivery info for chosen basket items.
     */
    public static final class RushShipping {

        public static final String REFRESH_DELIVERY_INFO = "refreshDeliveryInfo";

        public static final String BASKET_ITEM_IDS = "basketItemIds";
    }

    public static final class Warranty {

        public static final String WARRANTY = "warranties";
    }

    /**
     * EasyReorder, GiftCard and Cart repeat the same strings for catalogid, sku and qty. They are
     * separate constants, so editing one group leaves the others unchanged.
     */
    public static final class EasyReorder {

        public static final String CATALOG_ID = "catalogid";
        public static final String SKU = "sku";
        public static final String QUANTITY = "qty";
        public static final String ITEM_ID = "itemid";
    }

    public static final class GiftCard {

        public static final String CATALOG_ID = "catalogid";
        public static final String GC_TO = "gcTo";
        public static final String GC_FROM = "gcFrom";
        public static final String GC_MSG = "gcMessage";
        public static final String GC_TO_EMAIL = "gcToEmail";
        public static final String GC_SWATCH_ID = "gcSwatchId";
        public static final String GC_RE_TO_EMAIL = "gcReToEmail";
        public static final String QUANTITY = "qty";
        public static final String SKU = "sku";
        public static final String ITEM_TYPE = "itemType";
    }

    public static final class Cart {

        public static final String CATALOG_ID = "catalogid";
        public static final String SKU = "sku";
        public static final String QUANTITY = "qty";
        public static final String ADDED_FROM = "addedFrom";
        public static final String PROMOTION_CODE = "PromotionCode";
        public static  final String PROMOTION_CODE_TYPE = "PromotionCodeType";
        public static final String GIFT_NOTE = "giftNote";
    }

    /**
     * Keys for paging through one product's reviews.
     */
    public static final class Reviews {

        public static final String PAGE_INDEX = "PageIndex";
        public static final String PRODUCT_ID = "productId";
    }
}
