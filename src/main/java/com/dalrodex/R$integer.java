/*
 * Holds sixteen named int constants with distinct values from 2131427328 to 2131427343. Each is a
 * compile-time constant that is inlined into any class that reads it.
 */
package com.dalrodex;

public final class R$integer {
    /**
     * abc_max_action_buttons, listed third, has the lowest value, 2131427328. The two fields above
     * it are 2131427329 and 2131427330, and from afterschool_id onward each value rises by one per
     * line.
     */
    public static final int abc_config_activityDefaultDur = 2131427329;
    public static final int abc_config_activityShortDur = 2131427330;
    public static final int abc_max_action_buttons = 2131427328;
    public static final int afterschool_id = 2131427331;
    public static final int beautybar_id = 2131427332;
    public static final int bookworm_id = 2131427333;
    public static final int casa_id = 2131427334;
    public static final int diapers_id = 2131427335;
    public static final int ga_dispatchPeriod = 2131427336;
    public static final int ga_sessionTimeout = 2131427337;
    public static final int google_play_services_version = 2131427338;
    public static final int look_id = 2131427339;
    public static final int soap_id = 2131427340;
    public static final int vine_id = 2131427341;
    public static final int wag_id = 2131427342;
    public static final int yoyo_id = 2131427343;
}
