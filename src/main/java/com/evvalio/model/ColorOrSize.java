/*
 * Read-only access to an item's color, watch color, size and two option name/value pairs.
 */
package com.evvalio.model;

public interface ColorOrSize {

    String getColor();

    String getColorWatch();

    String getSize();

    String getOptionAttrName1();

    String getOptionAttrName2();

    String getOptionAttrValue1();

    String getOptionAttrValue2();
}
