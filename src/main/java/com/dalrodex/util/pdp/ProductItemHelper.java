/*
 * Reads attribute names and values from a ProductItem's Attributes list, either by exact attribute
 * name or by position. Every lookup returns null when the list is null or holds no match, so
 * callers must handle null.
 */
package com.dalrodex.util.pdp;

import com.dalrodex.api.dalrodex.response.pdp.ProductItem;

public class ProductItemHelper {

    public static String getPDPColor(ProductItem pi) {
        return getAttributeValue(pi, "Color");
    }

    public static String getPDPSize(ProductItem pi) {
        return getAttributeValue(pi, "Size");
    }

    /**
     * Returns the Value of the first attribute whose Name equals attrName exactly, case included,
     * so "color" would not match "Color".
     */
    public static String getAttributeValue(ProductItem pi, String attrName) {
        String retVal = null;
        if(pi.Attributes != null) {
            for(ProductItem.ProductItemAttribute attr : pi.Attributes) {
                if(attr.Name.equals(attrName)) {
                    retVal = attr.Value;
                    break;
                }
            }
        }
        return retVal;
    }

    public static String getAttributeName(ProductItem pi, int index) {
        String retVal = null;
        // The size check makes an index past the end return null instead of throwing; indexes 0
        // and 1 back the numbered helpers.
        if(pi.Attributes != null && pi.Attributes.size() > index) {
            retVal = pi.Attributes.get(index).Name;
        }
        return retVal;
    }

    public static String getAttributeName1(ProductItem pi) {
        return getAttributeName(pi, 0);
    }

    public static String getAttributeName2(ProductItem pi) {
        return getAttributeName(pi, 1);
    }

    /**
     * Uses the same bounds rule as getAttributeName, but returns the Value at that position.
     */
    public static String getAttributeValue(ProductItem pi, int index) {
        String retVal = null;
        if(pi.Attributes != null && pi.Attributes.size() > index) {
            retVal = pi.Attributes.get(index).Value;
        }
        return retVal;
    }

    public static String getAttributeValue1(ProductItem pi) {
        return getAttributeValue(pi, 0);
    }

    public static String getAttributeValue2(ProductItem pi) {
        return getAttributeValue(pi, 1);
    }

}
