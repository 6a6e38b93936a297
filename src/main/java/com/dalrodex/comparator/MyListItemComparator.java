/*
 * Supplies comparators that sort list items by name, relevancy score, retail price, save-for-later
 * id, on-sale order, frequently-purchased order or last purchase date. Each factory captures
 * isDescSort and negates the ascending result when it is true. String keys are compared ignoring
 * case, float keys through Float.compare, and order fields through explicit -1/0/1 branches.
 */
package com.dalrodex.comparator;

import com.dalrodex.tracking.AppLogger;
import com.evvalio.model.MyListItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * My List Item Comparator
 *
 */
public class MyListItemComparator {
	/**
	 * Product Name Comparator
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<MyListItem> getProductNameComparator(final boolean isDescSort) {
		return new Comparator<MyListItem>() {
			public final int compare(MyListItem a, MyListItem b) {
				// Case is ignored, so "apple" and "Apple" compare as equal.
				int result = a.ProductName.compareToIgnoreCase(b.ProductName);
				return isDescSort ? result * -1 : result;
			}
		};
	}
	/**
	 *  Relevancy Score Comparator
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<MyListItem> getRelevancyScoreComparator(final boolean isDescSort) {
		return new Comparator<MyListItem>() {
			public final int compare(MyListItem a, MyListItem b) {
				int result = Float.compare(a.RelevancyScore, b.RelevancyScore);
				return isDescSort ? result * -1 : result;
			}
		};
	}
	/**
	 * retail price comparator
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<MyListItem> getRetailPriceComparator(final boolean isDescSort) {
		return new Comparator<MyListItem>() {
			public final int compare(MyListItem a, MyListItem b) {
				int result = Float.compare(a.RetailPrice, b.RetailPrice);
				return isDescSort ? result * -1 : result;
			}
		};
	}
	/**
	 * save for later id comparator
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<MyListItem> getSaveForLaterIdComparator(final boolean isDescSort) {
		return new Comparator<MyListItem>() {
			public final int compare(MyListItem a, MyListItem b) {
				// The ids are compared as text, not numbers, so "10" sorts before "9".
				int result = a.SaveForLaterItemId.compareToIgnoreCase(b.SaveForLaterItemId);
				return isDescSort ? result * -1 : result;
			}
		};
	}

	/**
	 * On sale order comparator
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<MyListItem> getOnSaleOrderComparator(final boolean isDescSort) {
		return new Comparator<MyListItem>() {
			public final int compare(MyListItem a, MyListItem b) {
				int result = 0;
				// The explicit branches keep the result at -1, 0 or 1 before any negation.
				if (a.OnSaleOrder > b.OnSaleOrder) {
					result = 1;
				} else if (a.OnSaleOrder < b.OnSaleOrder) {
					result = -1;
				}
				return isDescSort ? result * -1 : result;
			}
		};
	}
	/**
	 * Frequently Purchased Order comparator 
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<MyListItem> getFrequentlyPurchasedOrderComparator(final boolean isDescSort) {
		return new Comparator<MyListItem>() {
			public final int compare(MyListItem a, MyListItem b) {
				int result = 0;
				if (a.FrequentlyPurchasedOrder > b.FrequentlyPurchasedOrder) {
					result = 1;
				} else if (a.FrequentlyPurchasedOrder < b.FrequentlyPurchasedOrder) {
					result = -1;
				}
				return isDescSort ? result * -1 : result;
			}
		};
	}
	/**
	 * Last Purcahse Date comparator
	 * @param isDescSort
	 * @return
	 */
	public static Comparator<MyListItem> getLastPurchasedDateComparator(final boolean isDescSort) {
		return new Comparator<MyListItem>() {
			// Each comparator gets its own formatter. SimpleDateFormat keeps state while parsing,
			// so one comparator should not be used from several threads at once. The quoted 'Z' is
			// matched as literal text, so both dates are read in the device's default time zone.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			public final int compare(MyListItem a, MyListItem b) {
				int result = 0;
				try {
					// If either date fails to parse, the exception is logged and result stays 0,
					// so the pair compares as equal.
					result = df.parse(a.LastPurchaseDate).compareTo(df.parse(b.LastPurchaseDate));
				} catch (ParseException e) {
					AppLogger.logException(e);
				}
				return isDescSort ? result * -1 : result;
			}
		};
	}
}
