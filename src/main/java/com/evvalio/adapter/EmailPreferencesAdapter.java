/*
 * Drives an expandable list of per-site email preferences. Each PreferenceSiteInfo is one group
 * row with a frequency spinner and a partner-offer checkbox, and the site whose name equals
 * R.string.wag_com also gets one child row of pet checkboxes. User changes are written straight
 * back into the list objects as "Y"/"N" or "D"/"W"/"N" codes, so the list handed to setList
 * carries the choices afterwards. While unSubscribe is set, every group row shows None with its
 * spinner disabled, children are hidden, and the spinner and partner checkbox stop writing. The
 * context must be an EmailPreferencesActivity, because toggleWagGroupView casts it to expand or
 * collapse groups.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrodex.R;
import com.evvalio.activity.EmailPreferencesActivity;
import com.evvalio.model.PreferenceSiteInfo;
import com.evvalio.model.PreferenceSiteInfo.WagEmailPromoInfo;

import java.util.List;

public class EmailPreferencesAdapter extends BaseExpandableListAdapter {

    /**
     * Stays null until setList is called, and getGroupCount reads it directly, so the list must be
     * set before the view asks for rows; entries are edited in place by the listeners.
     */
    List<PreferenceSiteInfo> mInfoList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * False by default; only setUnsubscribe("Y") turns it on and setUnsubscribe("N") turns it off.
     */
    boolean unSubscribe;

    /**
     * Spinner positions are mapped to this enum by ordinal (values()[position] and ordinal()), so
     * the frequency array's entries are read in the order Daily=0, Weekly=1, None=2.
     */
    enum EmailFrequency {
        Daily, Weekly, None
    }

    public EmailPreferencesAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A child row exists only for the wag_com site and only while subscribed, which is why
        // getChildView can return null for other sites.
        if (!unSubscribe && mInfoList.get(groupPosition).siteName.equals(mContext.getString(R.string.wag_com))) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are constant and hasStableIds is false, so the list view does not rely on ids to
        // track rows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        EmailFrequency emailFrequency;
        boolean isOfferChecked;
        int selectedFrequencyType;
        int checkBoxVisibility;
        // A new row builds its spinner adapter and listener once; recycled rows keep them, so the
        // listener finds its group through the spinner tag rather than through groupPosition.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.list_row_email_preference_item, parent, false);
            holder.siteName = (TextView) convertView.findViewById(R.id.title_text);
            holder.siteEmailSpinner = (Spinner) convertView.findViewById(R.id.spinner_frequency);

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext, R.array.email_preferences_frequency_options, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.siteEmailSpinner.setAdapter(adapter);
            holder.siteEmailSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // While unsubscribed the row only shows None, so the stored frequency is kept.
                    if (unSubscribe) {
                        return;
                    }
                    // The spinner's tag holds the group it currently shows, as views are recycled
                    int groupIndex = (Integer) arg0.getTag();
                    // For example, position 1 gives Weekly, stores "W" and shows the partner
                    // checkbox; position 2 gives None, stores "N" and hides it.
                    EmailFrequency e = EmailFrequency.values()[position];
                    int checkBoxVisibility = View.INVISIBLE;
                    switch (e) {
                        case None:
                            mInfoList.get(groupIndex).promoEmailFrequency = "N";
                            break;
                        case Daily:
                            checkBoxVisibility = View.VISIBLE;
                            mInfoList.get(groupIndex).promoEmailFrequency = "D";
                            break;
                        case Weekly:
                            checkBoxVisibility = View.VISIBLE;
                            mInfoList.get(groupIndex).promoEmailFrequency = "W";
                            break;
                    }

                    // Re-evaluates expansion so the wag_com group opens for Daily or Weekly and
                    // closes for None.
                    toggleWagGroupView(groupIndex, position);
                    holder.partnerOfferCheck.setVisibility(checkBoxVisibility);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            holder.partnerOfferCheck = (CheckBox) convertView.findViewById(R.id.partner_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        final PreferenceSiteInfo sitePref = mInfoList.get(groupPosition);
        holder.siteName.setText(sitePref.siteName);
        // Tags are refreshed on every bind so both listeners act on the group this recycled row
        // now shows; the partner tag must be set before setChecked below, since that call can fire
        // the listener.
        holder.siteEmailSpinner.setTag(Integer.valueOf(groupPosition));
        holder.partnerOfferCheck.setTag(Integer.valueOf(groupPosition));
        holder.partnerOfferCheck.setOnCheckedChangeListener(emailPreferencesCheckListener);

        if (unSubscribe) {
            emailFrequency = EmailFrequency.None;
            selectedFrequencyType = emailFrequency.ordinal();
            isOfferChecked = false;
            holder.siteEmailSpinner.setEnabled(false);
            checkBoxVisibility = View.INVISIBLE;

            // Any selection callback this triggers returns early because unSubscribe is true, so
            // stored frequencies are left alone.
            holder.siteEmailSpinner.setSelection(selectedFrequencyType);
            holder.partnerOfferCheck.setVisibility(checkBoxVisibility);
        } else {
            checkBoxVisibility = View.INVISIBLE;
            // "W" or "D" select Weekly or Daily and show the partner checkbox; null, "N" or any
            // other code select None with the checkbox hidden, e.g. "D" gives ordinal 0.
            if (sitePref.promoEmailFrequency != null) {
                switch (sitePref.promoEmailFrequency) {
                    case "W":
                        emailFrequency = EmailFrequency.Weekly;
                        checkBoxVisibility = View.VISIBLE;
                        break;
                    case "D":
                        emailFrequency = EmailFrequency.Daily;
                        checkBoxVisibility = View.VISIBLE;
                        break;
                    case "N":
                    default:
                        emailFrequency = EmailFrequency.None;
                        break;
                }
            } else {
                emailFrequency = EmailFrequency.None;
            }

            selectedFrequencyType = emailFrequency.ordinal();
            // partnerEmailOptIn is compared without a null check, so it must be set on every site
            // entry.
            isOfferChecked = sitePref.partnerEmailOptIn.equals("Y");

            toggleWagGroupView(groupPosition, selectedFrequencyType);

            holder.siteEmailSpinner.setEnabled(true);
            // Selecting the stored frequency may fire the spinner listener, which writes the
            // matching code back and re-runs toggleWagGroupView.
            holder.siteEmailSpinner.setSelection(selectedFrequencyType);
            holder.partnerOfferCheck.setVisibility(checkBoxVisibility);
            holder.partnerOfferCheck.setChecked(isOfferChecked);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        PreferenceSiteInfo e = mInfoList.get(groupPosition);
        // Only wag_com gets a child view; for other sites getChildrenCount is 0, so the null
        // return is not expected to be used.
        if (e.siteName.equals(mContext.getString(R.string.wag_com))) {
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.list_email_preferences_wag_item, parent, false);

                holder.mDogCheck = (CheckBox) convertView.findViewById(R.id.row_checkbox_1);
                holder.mCatCheck = (CheckBox) convertView.findViewById(R.id.row_checkbox_2);
                holder.mBirdCheck = (CheckBox) convertView.findViewById(R.id.row_checkbox_3);
                holder.mFishCheck = (CheckBox) convertView.findViewById(R.id.row_checkbox_4);
                holder.mReptileCheck = (CheckBox) convertView.findViewById(R.id.row_checkbox_5);
                holder.mAnimalCheck = (CheckBox) convertView.findViewById(R.id.row_checkbox_6);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            // Each promo entry is matched to its checkbox by exact petName; a name outside these
            // six cases binds no checkbox.
            for (WagEmailPromoInfo promoInfo : e.promoInfos) {
                switch (promoInfo.petName) {
                    case "Cat":
                        setChildCheckOptions(promoInfo, holder.mCatCheck);
                        break;
                    case "Dog":
                        setChildCheckOptions(promoInfo, holder.mDogCheck);
                        break;
                    case "Bird":
                        setChildCheckOptions(promoInfo, holder.mBirdCheck);
                        break;
                    case "Fish":
                        setChildCheckOptions(promoInfo, holder.mFishCheck);
                        break;
                    case "Reptile":
                        setChildCheckOptions(promoInfo, holder.mReptileCheck);
                        break;
                    case "Small Pet":
                        setChildCheckOptions(promoInfo, holder.mAnimalCheck);
                        break;
                }
            }
        } else {
            convertView = null;
        }

        return convertView;
    }

    /**
     * promoEmailOptIn must be non-null; "Y" checks the box, and the tag ties the box to this promo
     * entry for wagPromoCheckListener.
     */
    private void setChildCheckOptions(WagEmailPromoInfo info, CheckBox box) {

        boolean isChecked = info.promoEmailOptIn.equals("Y");
        box.setChecked(isChecked);
        box.setTag(info);
        box.setOnCheckedChangeListener(wagPromoCheckListener);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    public void setList(List<PreferenceSiteInfo> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Values other than "Y" or "N" keep the current state, but the list is refreshed either way; a
     * null argument would throw.
     */
    public void setUnsubscribe(String unsubscribeState) {
        if (unsubscribeState.equals("Y")) {
            unSubscribe = true;
        } else if (unsubscribeState.equals("N")) {
            unSubscribe = false;
        }
        notifyDataSetChanged();
    }

    /**
     * selectedPosition is an EmailFrequency ordinal; for example, 2 (None) collapses the wag_com
     * group, while 0 or 1 expand it; other sites are left untouched.
     */
    final void toggleWagGroupView(int groupPosition, int selectedPosition) {
        PreferenceSiteInfo siteInfo = mInfoList.get(groupPosition);
        EmailFrequency emailFrequency = EmailFrequency.values()[selectedPosition];
        if (siteInfo.siteName.equals(mContext.getString(R.string.wag_com))) {
            boolean isExpandGroup = false;
            if (emailFrequency == EmailFrequency.Daily || emailFrequency == EmailFrequency.Weekly) {
                isExpandGroup = true;
            }
            ((EmailPreferencesActivity)mContext).collapseOrExpandGroup(groupPosition, isExpandGroup);
        }
    }

    /**
     * Acts only on partner_checkbox and only while subscribed; the tag is the group index set in
     * getGroupView.
     */
    private CheckBox.OnCheckedChangeListener emailPreferencesCheckListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!unSubscribe) {
                switch (buttonView.getId()) {
                    case R.id.partner_checkbox:
                        final int viewTag = (Integer)buttonView.getTag();
                        final PreferenceSiteInfo siteInfo = mInfoList.get(viewTag);
                        siteInfo.partnerEmailOptIn = isChecked ? "Y":"N";
                        break;
                }
            }
        }
    };

    /**
     * The tag is the WagEmailPromoInfo set in setChildCheckOptions, so toggling a box flips that
     * entry's opt-in between "Y" and "N".
     */
    private CheckBox.OnCheckedChangeListener wagPromoCheckListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            WagEmailPromoInfo promoInfo = (WagEmailPromoInfo) buttonView.getTag();
            promoInfo.promoEmailOptIn = isChecked ? "Y":"N";
        }
    };

    static final class GroupViewHolder {
        TextView siteName;
        Spinner siteEmailSpinner;
        CheckBox partnerOfferCheck;
    }

    static final class ChildViewHolder {
        CheckBox mDogCheck;
        CheckBox mCatCheck;
        CheckBox mBirdCheck;
        CheckBox mFishCheck;
        CheckBox mReptileCheck;
        CheckBox mAnimalCheck;
    }
}
