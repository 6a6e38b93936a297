/*
 * Extends LandingPageResponse with a holiday page's day deal, title, meta text, banners and
 * groups; the empty constructor leaves all of them null.
 */
package com.dalrodex.api.dalrodex.response.holiday;

import com.dalrodex.api.dalrodex.response.crosssite.LandingPageResponse;
import com.evvalio.model.Banner;
import com.evvalio.model.holiday.DayDeal;
import com.evvalio.model.holiday.Group;

import java.util.List;

public class HolidayGift extends LandingPageResponse {

    public DayDeal DayDeal;
    public String Meta;
    public String Title;
    public List<Banner> Banners;
    public List<Group> Groups;
    public HolidayGift() {
    }

}
