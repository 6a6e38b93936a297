/*
 * Promotion whose identity is its code: equals and hashCode both use getCode, so sets and maps
 * treat items with equal codes as one.
 */
package com.evvalio.model.infer;

import com.dalrodex.api.dalrodex.model.Promotion;

public abstract class PromoCodeItem extends Promotion {

    public boolean isDeleted;

    public boolean isLess = true;

    public abstract String getDiscount();

    public abstract String getMessage();

    public abstract String getAppliedMessage();

    public abstract String getType();

    public abstract String getCode();

    public abstract boolean isDeleted();

    public abstract boolean isRemovable();

    public abstract void setIsDeleted(boolean isDeleted);

    /**
     * Two promo items are the same when their codes are the same.
     */
    @Override
    public boolean equals(Object o) {
        // Items of different subclasses match when their codes match; getCode must return non-null
        // here and in hashCode, or these calls throw.
        return (o instanceof PromoCodeItem) && getCode().equals(((PromoCodeItem)o).getCode());
    }

    @Override
    public int hashCode() {
        return getCode().hashCode();
    }

}
