/*
 * One page of product-list results with filters and refinements, passable as a Parcel.
 * writeToParcel and the Parcel constructor must keep the same order: totalPage, then Count, then
 * the Products, Filters and Refinements lists.
 */
package com.dalrodex.api.dalrodex.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.Filter;
import com.evvalio.model.Product;
import com.evvalio.model.Refinement;

import java.util.ArrayList;

public class ProductListPageResponse implements Parcelable {
    /**
     * The lists start empty so a default-constructed page has no null lists, and readTypedList can
     * fill them in place.
     */
    public ArrayList<Product> Products                  = new ArrayList<Product>();
    public ArrayList<Filter> Filters                   = new ArrayList<Filter>();
    public ArrayList<Refinement> Refinements                = new ArrayList<Refinement>();
    public int totalPage;
    public int Count;

    public ProductListPageResponse() {
    }

    public ProductListPageResponse(Parcel in) {
        this();
        totalPage = in.readInt();
        Count = in.readInt();
        in.readTypedList(Products, Product.CREATOR);
        in.readTypedList(Filters, Filter.CREATOR);
        in.readTypedList(Refinements, Refinement.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalPage);
        dest.writeInt(Count);
        dest.writeTypedList(Products);
        dest.writeTypedList(Filters);
        dest.writeTypedList(Refinements);
    }

    /**
     * Subclasses such as RedirectResponse inherit this creator, and it builds the base type, not
     * the subclass.
     */
    public static final Creator<ProductListPageResponse> CREATOR = new Creator<ProductListPageResponse>() {

        @Override
        public ProductListPageResponse createFromParcel(Parcel source) {
            return new ProductListPageResponse(source);
        }

        @Override
        public ProductListPageResponse[] newArray(int size) {
            return new ProductListPageResponse[size];
        }
    };
}
