/*
 * Binds promotion data into an expandable list. Groups are plain strings shown as red header text,
 * and children are Promotion objects drawn from the ecoupon_intro_item layout through a recycled
 * ChildViewHolder. Group strings and child lists come from the inherited groupList and childList,
 * and childList is indexed first by group and then by child position. Tapping a child's promotion
 * code copies it to the system clipboard, records it in static fields of EcouponIntroActivity and
 * shows a one-button alert owned by the activity.
 */
package com.dalrodex.adapter.returns;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseArrayListExpandableListAdapter;
import com.dalrodex.api.dalrodex.response.pdp.ProductDetailResponse.Promotion;
import com.evvalio.activity.pdp.EcouponIntroActivity;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.Util;

/**
 * E-Coupon adapter of returns center.
 */
public class EcouponAdapter
        extends BaseArrayListExpandableListAdapter<String, Promotion> {

    /**
     * Held as an Activity so the copy handler can use it both for the clipboard service and as the
     * owner of the alert dialog.
     */
    Activity mActivity;

    public EcouponAdapter(Activity context) {
        super(context);
        this.mActivity = context;
    }

    /**
     * A recycled convertView keeps its holder, so the view lookups by id run once per inflated
     * row; the text fields are then overwritten from the promotion at this position.
     */
    @Override
    public View getChildView(int groupPosition,
                             int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (null == convertView) {
            childViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.ecoupon_intro_item,
                    parent,
                    false);
            childViewHolder.ecouponTitle =
                    (TextView) convertView.findViewById(R.id.title);
            childViewHolder.ecouponContent =
                    (TextView) convertView.findViewById(R.id.text_view_4);

            childViewHolder.enterCodeCopyText =
                    (TextView) convertView.findViewById(R.id.text_view_1);
            childViewHolder.date_text =
                    (TextView) convertView.findViewById(R.id.text_view_2);
            childViewHolder.pretitle_text =
                    (TextView) convertView.findViewById(R.id.title_text);
            childViewHolder.presubtitle_text =
                    (TextView) convertView.findViewById(R.id.text_view_3);
            childViewHolder.enterCodeText =
                    (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Only the text fields are set inside the null check; the color, visibility and click
        // handler below are applied even when the promotion is null.
        Promotion promotion = childList.get(groupPosition).get(childPosition);
        if (null != promotion) {
            childViewHolder.ecouponTitle.setText(promotion.PDPMessage);
                    // Keeps only the text before the first "T", so a string shaped like
                    // "YYYY-MM-DDThh:mm:ss" shows just its date part. An empty or null date clears
                    // the row so a recycled view does not show an earlier date.
                    if(!TextUtils.isEmpty(promotion.ExpireDate)){
                        childViewHolder.date_text.setText("Offer expires "
                                + promotion.ExpireDate.split("T")[0]);
                    } else {
                        childViewHolder.date_text.setText("");
                    }
            childViewHolder.ecouponContent.setText(promotion.OfferDetailContent);
            childViewHolder.enterCodeCopyText.setText(promotion.PromotionCode);
            childViewHolder.pretitle_text.setVisibility(View.GONE);
            childViewHolder.presubtitle_text.setVisibility(View.GONE);

        }
        childViewHolder.ecouponTitle.setTextColor(
                mContext.getResources().getColor(R.color.light_gray));
        childViewHolder.enterCodeText.setVisibility(View.VISIBLE);
        childViewHolder.enterCodeCopyText.setVisibility(View.VISIBLE);
        // The holder is stored as the code view's tag so the click handler can reach its own row's
        // views through the clicked view.
        childViewHolder.enterCodeCopyText.setTag(childViewHolder);
        childViewHolder.enterCodeCopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is read from the text view at click time rather than from the
                // promotion, so it copies whatever was last bound to this row.
                ChildViewHolder viewh = (ChildViewHolder) view.getTag();
                String copycode = viewh.enterCodeCopyText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", copycode);
                clipboard.setPrimaryClip(clip);
                // These static fields are how the copied code reaches EcouponIntroActivity, and
                // they are set before the alert is shown.
                EcouponIntroActivity.isPromoCodecopied = true;
                EcouponIntroActivity.promotionCode = copycode;
                DialogUtil.showOneButtonAlertWithFinishActivity(mActivity, mActivity.getString(R.string.promocode_copied));
            }
        });
        convertView.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {
        if (null == convertView) {
            convertView = new TextView(mContext);
            ((TextView)convertView).setTextAppearance(mContext,
                    R.style.fill_width_field);
        }
        ((TextView)convertView).setText(Util.getStringWithColor(
                groupList.get(groupPosition), Color.RED));
        // With exactly one group its header is hidden, so the list shows that group's children
        // without a heading.
        if (groupList.size() == 1) {
            if (0 == groupPosition) {
                convertView.setVisibility(View.GONE);
            }
        }
        convertView.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    /**
     * Caches a child row's text views; it is created once per inflated row and stored as the row's
     * tag.
     */
    class ChildViewHolder {
        /* E-coupon title */
        public TextView ecouponTitle;

        /* E-coupon content */
        public TextView ecouponContent;

        /* E-coupon promotion code */
        public TextView enterCodeCopyText;

        /* Copy to clipboard description */
        public TextView enterCodeText;

        /* Date row */
        public TextView date_text;

        /* For Ecoupon front detail */
        public TextView pretitle_text;
        public TextView presubtitle_text;
    }
}
