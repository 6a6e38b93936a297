/*
 * Maps the names of integer resources to their resource ids, using type byte 0x0b where R$id uses
 * 0x0e.
 */
package com.dalrodex.diapers;

public final class R$integer
{

    public static final int abc_config_activityDefaultDur = 0x7f0b0001;
    public static final int abc_config_activityShortDur = 0x7f0b0002;
    public static final int abc_max_action_buttons = 0x7f0b0000;
    public static final int afterschool_id = 0x7f0b0003;
    public static final int beautybar_id = 0x7f0b0004;
    public static final int bookworm_id = 0x7f0b0005;
    public static final int casa_id = 0x7f0b0006;
    /**
     * This field holds the id 0x7f0b0007, not the configured number. The number comes from
     * getResources().getInteger with this id, which throws Resources.NotFoundException when no
     * such resource exists.
     */
    public static final int diapers_id = 0x7f0b0007;
    public static final int ga_dispatchPeriod = 0x7f0b0008;
    public static final int ga_sessionTimeout = 0x7f0b0009;
    public static final int google_play_services_version = 0x7f0b000a;
    public static final int look_id = 0x7f0b000b;
    public static final int soap_id = 0x7f0b000c;
    public static final int vine_id = 0x7f0b000d;
    public static final int wag_id = 0x7f0b000e;
    public static final int yoyo_id = 0x7f0b000f;

    public R$integer()
    {
    }
}
