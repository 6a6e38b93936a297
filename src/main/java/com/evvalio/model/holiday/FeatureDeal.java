/*
 * Holds a featured deal's link, image and today-only notice; getTitle uses Text when Title is null
 * or empty.
 */
package com.evvalio.model.holiday;

import android.text.TextUtils;

public class FeatureDeal {
	public String Title;
	public String DisplayOrder;
	public String Url;
	public String Text;
	public String ImageUrl;
	public String TodayOnlyMessage;
	public String IsTodayOnly;
	
	public String getTitle(){
		if(TextUtils.isEmpty(Title)){
			return Text;
		}
		return Title;
	}
}
