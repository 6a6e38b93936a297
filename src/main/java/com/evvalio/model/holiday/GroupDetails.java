/*
 * Holds one group's name, image, optional feature deal and list of deal links.
 */
package com.evvalio.model.holiday;

import java.util.List;

public class GroupDetails {
    public String Name;
    public String GroupImage;
    public boolean HasFeatureDeal;
    public FeatureDeal FeatureDeal;
    public List<Deals> Deals;

}
