/*
 * Carries an order's returns data as plain public fields: totals and payment details, the
 * IssueTypes a customer can pick, and items split into returnable, non-returnable and
 * customer-care-email lists. Each ReturnableItem wraps an OrderItem with amounts, display
 * attributes and flags, and holds an OptionType for the chosen options and quantity. No logic runs
 * here beyond field defaults and one setter.
 */
package com.dalrodex.api.dalrodex.response.orders;

import java.util.List;

public class OrderReturnsResponse {
    public String OrderId;
    public String EncryptOrderId;
    public float OrderTotal;
    public List<ReturnableItem> EmailCustomerCareItems;
    public boolean IsBillToShip;
    public List<IssueType> IssueTypes;
    public List<ReturnableItem> ReturnableItems;
    public String CustomerClassification;
    public String OrderDate;
    public String PaymentType;
    public String LastFourCardNumber;
    public OrderReturnedSummary OrderReturnedSummary;
    public String ShippingZip;
    public List<ReturnableItem> NonReturnableItems;
    public boolean ExistDIYHistory;

    public static class IssueType {
        public int      IssueTypeId;
        public String   SelfHelpTitle;
        public boolean  IssueNoteRequired;
    }

    public static class OptionType {
        public String optionType1;
        public String optionType2;
        /**
         * Quantity starts at 1 and checked at false, so a fresh OptionType describes one
         * unselected unit.
         */
        public int qty = 1;
        public boolean checked;
    }

    /**
     * Totals already reported for the order: quantities, the replacement order id, and card and
     * site-credit amounts.
     */
    public static class OrderReturnedSummary {
        public int ReportedQty;
        public int ReportedReturnQty;
        public int ReplaceOrderId;
        public float ReportedCreditCardAmount;
        public float ReportedSiteCreditAmount;
    }

    public static class ReturnableItem {
        public int CanReportedQty;
        public float TotalAmount;
        public float TotalCreditPrice;
        public float TotalRefundPrice;
        public String ItemSize;
        public String ItemColor;
        public String ItemLogo;
        public OrderItem OrderItem;
        public String CatalogCode;
        public String CatalogName;
        public String CatalogPhone;
        public String OptionAttrName2;
        public String OptionAttrName1;
        public String OptionAttrValue1;
        public String OptionAttrValue2;
        /**
         * Created eagerly, so each new ReturnableItem starts with a non-null OptionType holding
         * the defaults above.
         */
        public OptionType OptionType = new OptionType();

        public boolean IsShowCustomerMsg;
        public boolean isWrongReceive;
        public boolean isMissing;
        public boolean hasChoosedReturnReason;
        public boolean hasChoosedFixed;
        public String ColorSwatchNameUrl;
        public String chooseType;
        public boolean IsReportAvailable;
        public int issueTypeId;
        public boolean IsSelfHelpReported;
        public String CustomerCareEmail;
        public boolean HasAssociatedWarranty;
        public String StoreCouponDescription;
        public boolean IsWagRxItem;
        public String PersonalizationDetail;
        public boolean IsPromotionProduct;
        public boolean IsPromotionalGift;
        public boolean IsDiaperForAYear;
        public String ItemProperty;

        /**
         * Null until setAvailableAction stores a value; the setter performs no checks.
         */
        public AvailableActionsResponse.AvailableAction availableAction;

        public void setAvailableAction(
                AvailableActionsResponse.AvailableAction availableAction) {
            this.availableAction = availableAction;
        }
    }
}
