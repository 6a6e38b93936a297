/*
 * Return label data for an order plus the domain and screen URL fields.
 */
package com.dalrodex.api.dalrodex.response.orders;

import java.util.List;

public class ReturnLabelResponse {
    /**
     * Package-private, unlike the other fields, so only code in this package reads it directly.
     */
    List<ReturnLabelItem> ReturnLabelItems;
    public String FatSiteDomain;
    public String ReturnLableScreenUrl;

    public static class ReturnLabelItem {
        public String OrmdLabel;
        public String UpsLabels;
    }
}
