/*
 * Builds comparators that sort baby registry products by retail price or by quantity still needed.
 * Each comparator is ascending, and isDescSort reverses it by negating the result.
 */
package com.dalrodex.comparator;

import com.evvalio.babyregistry.model.BabyRegistryProduct;

import java.util.Comparator;

public class BabyRegistryProductComparator
{	
	/**
	 *  retail price comparator
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<BabyRegistryProduct> getRetailPriceComparator(final boolean isDescSort) 
	{
		return new Comparator<BabyRegistryProduct>() {
			public final int compare(BabyRegistryProduct a, BabyRegistryProduct b) {
				int result = Float.compare(a.RetailPrice, b.RetailPrice);
				return isDescSort ? result * -1 : result;
			}
		};
	}
	
	/**
	 *  still need qty comparator
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<BabyRegistryProduct> getStillNeedQtyComparator(final boolean isDescSort) 
	{
		return new Comparator<BabyRegistryProduct>() {
		public final int compare(BabyRegistryProduct a, BabyRegistryProduct b) {
			int result = 0;
			// These explicit branches yield only -1, 0 or 1. For example, quantities 3 and 5 give
			// -1, or 1 when descending.
			if (a.StillNeedQty > b.StillNeedQty) {
				result = 1;
			} else if (a.StillNeedQty < b.StillNeedQty) {
				result = -1;
			}
			return isDescSort ? result * -1 : result;
		}
	};
	}
	
}
