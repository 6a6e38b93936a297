/*
 * Plain holder for a registry listing: categories, sort labels, a ProgressBarBean, the products
 * and item and quantity totals. It has only public fields and no Parcel support.
 */
package com.dalrodex.api.dalrodex.response.babyregistry;

import com.evvalio.babyregistry.model.BabyRegistryProduct;
import com.evvalio.babyregistry.model.ProgressBarBean;
import com.evvalio.babyregistry.model.RegistryCategory;

import java.util.ArrayList;

public class BabyRegistryResponse {
    public ArrayList<RegistryCategory> RegistryCategoryList;

    public ArrayList<String> SortItems;

    public ProgressBarBean CensusForFilter;

    public ArrayList<BabyRegistryProduct> BabyRegistryList;

    public boolean HasRegistryListItem;

    public String Link;

    public int BabyRegistrantId;

    public int RegistryTotalCount;
    public int RegistryTotalQty;
    public int ReceivedTotalCount;
    public int ReceivedTotalQty;
    public int StillNeedItemCount;
    public int StillNeedTotalQty;
    public int ShipLaterItemCount;
    public int ShipLaterTotalQty;

    /**
     * Leaves the lists and CensusForFilter null and every count 0 until the fields are assigned.
     */
    public BabyRegistryResponse() {}
}
