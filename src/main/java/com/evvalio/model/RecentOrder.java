package com.evvalio.model;

/**
 * One order of the account's order history. The "only more" flag is set locally on the extra row
 * that opens the whole history; it has no order data.
 */
public class RecentOrder {
    public String OrderId;
    public String EncryptOrderId;
    public String OrderDate;
    public String Status;

    private transient boolean onlyMore;

    public RecentOrder() {
    }

    public boolean isOnlyMore() {
        return onlyMore;
    }

    public void setOnlyMore(boolean onlyMore) {
        this.onlyMore = onlyMore;
    }
}
