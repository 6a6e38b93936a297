package com.evvalio.model;

import java.util.ArrayList;

/**
 * The email preferences of one site: how often promotions are sent ("D" daily, "W" weekly, "N"
 * none) and whether partner offers are wanted ("Y" or "N"). Only the pet site has per-pet
 * promotion choices.
 */
public class PreferenceSiteInfo {
    public String siteName;
    public String siteParam;
    public String promoEmailFrequency;
    public String partnerEmailOptIn;
    public ArrayList<WagEmailPromoInfo> promoInfos;

    public PreferenceSiteInfo() {
    }

    /**
     * While promotions are sent, at least one pet must be chosen. With no promotions, or no pet
     * list, there is nothing to check.
     */
    public boolean validateWagEmailPreferences() {
        if (promoInfos == null || !("D".equals(promoEmailFrequency) || "W".equals(promoEmailFrequency))) {
            return true;
        }
        for (WagEmailPromoInfo promoInfo : promoInfos) {
            if ("Y".equals(promoInfo.promoEmailOptIn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One pet's promotion choice on the pet site, "Y" or "N".
     */
    public static class WagEmailPromoInfo {
        public String petName;
        public String promoEmailOptIn;

        public WagEmailPromoInfo() {
        }
    }
}
