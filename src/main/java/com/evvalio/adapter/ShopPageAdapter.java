/*
 * Binds Navigation items to list_row_shop rows with an image and a name, and inflated rows keep a
 * ShopPageViewHolder in their tag so recycled rows skip the view lookups. Two caller-set values
 * steer each bind: setClothing hides the image, and setCurrentSiteIndex picks per-site behaviour
 * by comparing against SiteUtil indexes. On the afterschool site the image URL is built from the
 * item Id, and on the look site the row gets a computed minimum height and a styled name from
 * setLookName.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.Navigation;
import com.evvalio.util.Util;

public class ShopPageAdapter extends BaseListAdapter<Navigation> {

  private boolean        isClothing      = false;
  /**
   * Prefix for afterschool images; getAfterSchoolUrl supplies the file name appended to it.
   */
  private final static String baseUrl = "http://afterschool.q-assets.com/images/category/";
  /**
   * Stays 0 until setCurrentSiteIndex runs, so the site checks in getView compare against 0 until
   * then.
   */
  private int currentSiteIndex;
  public ShopPageAdapter(Context context) {
      super(context);
  }

  @Override
  public long getItemId(int position) {
      // Ids are positions, so an id only names the same item while the list order is unchanged.
      return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      ShopPageViewHolder holder = null;
      if (convertView == null) {
          holder = new ShopPageViewHolder();
          convertView = mInflater.inflate(R.layout.list_row_shop, parent, false);
          holder.image = (VolleyImageView) convertView.findViewById(R.id.row_image);
          holder.name = (TextView) convertView.findViewById(android.R.id.text1);
          convertView.setTag(holder);
      } else {
          holder = (ShopPageViewHolder) convertView.getTag();
      }
      
      Navigation item = getItem(position);
      // The current item is stored on the name view on each bind, replacing whatever a recycled
      // row held.
      holder.name.setTag(item);
      if (isClothing) {
          holder.image.setVisibility(View.GONE);
      } else {
          // Afterschool image path is baseUrl plus the Id turned into a file name, e.g. an Id of
          // "A & B" gives baseUrl + "A-B.jpg".
          if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.afterschool_id)) {
              holder.image.setImageUrl(baseUrl + getAfterSchoolUrl(item.Id));
          } else {
              holder.image.setImageUrl(item.getLogo());
          }
      }
      
      // Look-site rows always hide the image, even when the branch above set a URL, and show the
      // styled name.
      if(currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.look_id)){
          DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
          int dpi = metrics.densityDpi;
          // getDimension gives pixels as a float and densityDpi is subtracted; only an exact
          // result of 213 gives a 70 px minimum height, any other value 30 px.
          float tempHeight = mContext.getResources().getDimension(R.dimen.item_normal_height) - dpi ;
          convertView.setMinimumHeight(tempHeight == 213 ? 70 : 30);
          holder.image.setVisibility(View.GONE);
          holder.name.setText(setLookName(item.Name));
      } else { 
          holder.name.setText(item.Name);
      }


      return convertView;
  }
  
  /**
   * With a pipe, the text before it becomes an 18sp content_text title, then three spaces, then
   * the text after it in bold gray 14sp; without a pipe the whole name is bold 18sp content_text.
   */
  private SpannableStringBuilder setLookName(String lookName){
      SpannableStringBuilder sb = new SpannableStringBuilder();
      if(lookName.contains("|")){
          // The -1 limit keeps trailing empties, so "Title|" still yields name[1] as ""; text
          // after a second pipe is dropped.
          String[] name = lookName.split("\\|", -1);
          
          // set look title.
          SpannableString lookTitle = new SpannableString(name[0]);    
          lookTitle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.content_text)), 
                  0, name[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          lookTitle.setSpan(new AbsoluteSizeSpan(Util.sp2px(18, mContext)), 0, name[0].length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          
          // set look subtitle.
          SpannableString lookSubtitle = new SpannableString(name[1]);    
          lookSubtitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 
                  name[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          lookSubtitle.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 
                  name[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          lookSubtitle.setSpan(new AbsoluteSizeSpan(Util.sp2px(14, mContext)), 0, name[1].length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          
          sb.append(lookTitle).append("   ").append(lookSubtitle);
      } else {
          SpannableString ss = new SpannableString(lookName);
          ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lookName.length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.content_text)), 
                  0, lookName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ss.setSpan(new AbsoluteSizeSpan(Util.sp2px(18, mContext)), 0, lookName.length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          
          sb.append(ss);
      }
      return sb;
  }

  public void setClothing(boolean isClothing) {
      this.isClothing = isClothing;
  }
  
  private String getAfterSchoolUrl(String str) {
      // " & " must go first: "Tops & Tees" becomes "Tops-Tees.jpg", whereas replacing spaces first
      // would give "Tops---Tees.jpg".
      String string = str.replace(" & ", "-");
      string = string.replace(" ", "-");
      string = string.replace("&", "-");
      return string + ".jpg";
  }

  /**
   * Only stores the index; rows already on screen keep their look until they are bound again.
   */
  public void setCurrentSiteIndex(int currentSiteIndex) {
    this.currentSiteIndex = currentSiteIndex;
    
  }

}
