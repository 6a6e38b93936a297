/*
 * Holds a gift card's recipient, sender, message and swatch details plus its basket and order ids,
 * and carries them between Android components as a Parcelable. All thirteen fields are strings,
 * written and read back in one fixed order.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftCardNote implements Parcelable {
    public static final Creator<GiftCardNote> CREATOR = new Creator<GiftCardNote>() {
        public final GiftCardNote createFromParcel(Parcel parcel) {
            return new GiftCardNote(parcel);
        }

        public final GiftCardNote[] newArray(int size) {
            return new GiftCardNote[size];
        }
    };
    public String BasketGiftCardId;
    public String BasketItemId;
    public String GcFrom;
    public String GcMessage;
    public String GcMessageId;
    public String GcMessageInfo;
    public String GcSwatchId;
    public String GcSwatchImageName;
    public String GcTo;
    public String GcToEmail;
    public String ItemType;
    public String OrderId;
    public String OrderItemId;

    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not the declaration
     * order; a mismatch would put each value into the wrong field.
     */
    public GiftCardNote(Parcel parcel) {
        this.GcToEmail = parcel.readString();
        this.OrderItemId = parcel.readString();
        this.BasketItemId = parcel.readString();
        this.GcSwatchImageName = parcel.readString();
        this.OrderId = parcel.readString();
        this.BasketGiftCardId = parcel.readString();
        this.GcSwatchId = parcel.readString();
        this.GcMessageId = parcel.readString();
        this.GcMessage = parcel.readString();
        this.GcTo = parcel.readString();
        this.GcFrom = parcel.readString();
        this.GcMessageInfo = parcel.readString();
        this.ItemType = parcel.readString();
    }

    /**
     * Leaves every field null so callers can fill them directly.
     */
    public GiftCardNote() {
    }

    /**
     * The order here defines the Parcel layout, so a new field goes at the same position in both
     * methods.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.GcToEmail);
        parcel.writeString(this.OrderItemId);
        parcel.writeString(this.BasketItemId);
        parcel.writeString(this.GcSwatchImageName);
        parcel.writeString(this.OrderId);
        parcel.writeString(this.BasketGiftCardId);
        parcel.writeString(this.GcSwatchId);
        parcel.writeString(this.GcMessageId);
        parcel.writeString(this.GcMessage);
        parcel.writeString(this.GcTo);
        parcel.writeString(this.GcFrom);
        parcel.writeString(this.GcMessageInfo);
        parcel.writeString(this.ItemType);
    }
}
