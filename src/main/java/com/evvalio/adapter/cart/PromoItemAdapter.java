/*
 * Shows the promo codes applied to an order on the review-order screen, one row per PromoCodeItem.
 * Each row shows either the code or, for the auto-applied gift card type, a gift card label. It
 * adds a remove icon for removable codes or a re-apply button for deleted ones. An optional HTML
 * applied message has a collapsed and an expanded text view, and a one-shot pre-draw measurement
 * decides after layout whether the more/less toggle is needed. Remove and re-apply clicks record
 * the affected item on the adapter and send the request through the CartUtil given by setCartUtil,
 * which must be set before any such click.
 */
package com.evvalio.adapter.cart;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.evvalio.activity.cart.ReviewOrderActivity;
import com.evvalio.model.infer.PromoCodeItem;
import com.evvalio.util.CartUtil;
import com.evvalio.util.FontUtil;

import java.util.ArrayList;

public class PromoItemAdapter extends BaseListAdapter<PromoCodeItem> {
    ReviewOrderActivity mContext;
    /**
     * Set by the re-apply and remove listeners; setItemIsDelete and getRemoveItem read them back.
     */
    PromoCodeItem reapplyItem;
    PromoCodeItem removeItem;
    /**
     * Starts true; when false, getView hides the remove icon on every row regardless of the item.
     */
    private boolean showIcon;
    private String reApplyCode;
    private CartUtil mCartUtil;

    public PromoItemAdapter(ReviewOrderActivity activity, ArrayList<PromoCodeItem> promoCodeItems) {
        super(activity);
        this.mContext = activity;
        this.mList = promoCodeItems;
        this.showIcon = true;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.list_row_cartpage_promo, parent, false);

            holder.promoIcon = (ImageButton) convertView.findViewById(R.id.image_button);
            holder.promoType = (TextView) convertView.findViewById(R.id.text_view);
            holder.promoMessage = (TextView) convertView.findViewById(R.id.text_view_1);
            holder.promo_appliedmsg_layout = (LinearLayout) convertView.findViewById(R.id.linearlayout_container);
            holder.re_apply_btn = (TextView) convertView.findViewById(R.id.text_view_2);
            holder.promoMore = (TextView) convertView.findViewById(R.id.promo_more);
            holder.promoAppliedMessage = convertView.findViewById(R.id.frame_layout);
            convertView.setTag(holder);
        }

        // Read back for both new and recycled rows, since a freshly inflated view already carries
        // its holder as tag.
        holder = (ViewHolder) convertView.getTag();

        PromoCodeItem promoCode = getItem(position);

        // The more button and frame visibilities set here are set again by the deleted/active
        // branch below. The pre-draw listener then adjusts the button once more before drawing.
        initPromoAppliedMessageLayout(promoCode, holder.promo_appliedmsg_layout, position);

        // The type comparison ignores case; an auto-applied gift card shows the gift card label
        // instead of its code.
        if (promoCode.getType().equalsIgnoreCase("AutoAppliedGc")) {
            String sType = mContext.getString(R.string.gift_card);
            holder.promoType.setText(FontUtil.getItalicFontStr(sType));
        } else {
            holder.promoType.setText(FontUtil.getItalicFontStr(promoCode.getCode()));
        }

        // Deleted codes use INVISIBLE for the icon so it keeps its space. They show the re-apply
        // button instead of the message and hide the applied message section.
        if (promoCode.isDeleted()) {
            holder.promoIcon.setVisibility(View.INVISIBLE);
            holder.promoMessage.setVisibility(View.GONE);
            holder.re_apply_btn.setVisibility(View.VISIBLE);

            holder.re_apply_btn.setOnClickListener(new ReApplyBtnOnClickListener(this, promoCode));
            holder.promoType.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            holder.promoMore.setVisibility(View.GONE);
            holder.promoAppliedMessage.setVisibility(View.GONE);
        } else {
            if (promoCode.isRemovable()) {
                holder.promoIcon.setVisibility(View.VISIBLE);
                holder.promoIcon.setOnClickListener(new RemoveOnClickListener(this, promoCode));
            } else {
                holder.promoIcon.setVisibility(View.INVISIBLE);
            }
            holder.promoMessage.setVisibility(View.VISIBLE);
            holder.re_apply_btn.setVisibility(View.GONE);
            if (promoCode.getType().equalsIgnoreCase("AutoAppliedGc")) {
                holder.promoType.setTextColor(mContext.getResources().getColor(R.color.option_check_text));
            } else {
                holder.promoType.setTextColor(mContext.getResources().getColor(R.color.action_text));
            }
            holder.promoMessage.setText(FontUtil.getItalicFontStr(promoCode.getMessage()));
            holder.promoMore.setVisibility(View.VISIBLE);
            holder.promoAppliedMessage.setVisibility(View.VISIBLE);
        }

        // Applied last, so it overrides the icon visibility chosen above.
        if (!showIcon) {
            holder.promoIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 
     * Initial appliedmessage layout
     * 
     * @param promoCode
     * @param layout
     * @param position
     */
    private void initPromoAppliedMessageLayout(final PromoCodeItem promoCode, LinearLayout layout, final int position) {
        // An empty or null applied message hides the whole section. Both texts get the same HTML,
        // and which one shows follows the item's isLess flag.
        if (TextUtils.isEmpty(promoCode.getAppliedMessage())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            final View frameLayout = layout.findViewById(R.id.frame_layout);
            final TextView lessText = (TextView) layout.findViewById(R.id.promo_appliedmessage_less);
            final TextView moreText = (TextView) layout.findViewById(R.id.promo_appliedmessage_more);
            final TextView moreButton = (TextView) layout.findViewById(R.id.promo_more);
            // The more button starts hidden until the measurement decides whether the message
            // needs it.
            moreButton.setVisibility(View.GONE);
            lessText.setText(Html.fromHtml(promoCode.getAppliedMessage()));
            moreText.setText(Html.fromHtml(promoCode.getAppliedMessage()));
            // Queued before the visibilities below are set, but its listener runs only at the next
            // pre-draw, so its decisions win.
            MeasureTextView(lessText, moreText, moreButton, promoCode, frameLayout);
            if (promoCode.isLess) {
                moreButton.setText("more");
                lessText.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.GONE);
                lessText.setText(Html.fromHtml(promoCode.getAppliedMessage()));
            } else {
                moreButton.setText("less");
                lessText.setVisibility(View.GONE);
                moreText.setVisibility(View.VISIBLE);
            }

            moreButton.setOnClickListener(new MoreOnClickListener(this, position));
        }
    }

    /**
     * Measures after layout. The listener removes itself first so it fires once per bind, then
     * compares the plain text width at the collapsed text size against the frame's measured width.
     * E.g. in a frame 600 px wide, a message measuring 420 px fits, so the collapsed text shows
     * and the button turns INVISIBLE, keeping its space. A message measuring 900 px keeps the
     * isLess choice and shows the button unless the item is deleted. Returning true lets the frame
     * draw.
     */
    private void MeasureTextView(final TextView lessText, final TextView moreText, final TextView moreButton,
            final PromoCodeItem promoCode, final View frameLayout) {
        ViewTreeObserver vto = frameLayout.getViewTreeObserver();
        // A null observer skips the measurement, leaving the visibilities set by the caller.
        if (null == vto) {
            return;
        }
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver obs = frameLayout.getViewTreeObserver();
                obs.removeOnPreDrawListener(this);

                moreButton.setVisibility(View.GONE);
                float layoutWidth = frameLayout.getMeasuredWidth();
                Paint textPaint = new Paint();
                textPaint.setTextSize(lessText.getTextSize());
                // short messages fit on one line and need no more/less toggle
                if (textPaint.measureText(lessText.getText().toString()) < layoutWidth) {
                    lessText.setVisibility(View.VISIBLE);
                    moreText.setVisibility(View.GONE);
                    moreButton.setVisibility(View.INVISIBLE);
                } else {
                    if (promoCode.isLess) {
                        lessText.setVisibility(View.VISIBLE);
                        moreText.setVisibility(View.GONE);
                    } else {
                        lessText.setVisibility(View.GONE);
                        moreText.setVisibility(View.VISIBLE);
                    }

                    moreButton.setVisibility(promoCode.isDeleted ? View.GONE : View.VISIBLE);
                }
                return true;
            }
        });
    }

    /**
     * Clears the deleted flag on the item from the last re-apply click; does nothing if there has
     * been none.
     */
    public void setItemIsDelete() {
        if (reapplyItem != null) {
            reapplyItem.isDeleted = false;
        }
    }

    /**
     * Captures the row position at bind time. A click flips that item's isLess, and
     * notifyDataSetChanged rebinds the rows so the other text view shows.
     */
    public static final class MoreOnClickListener implements View.OnClickListener {
        private int position;
        final PromoItemAdapter adapter;

        public MoreOnClickListener(PromoItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            adapter.getItem(position).isLess = !adapter.getItem(position).isLess;
            adapter.notifyDataSetChanged();
        }
    }

    static final class ReApplyBtnOnClickListener implements View.OnClickListener {
        private PromoCodeItem promoCode;
        final PromoItemAdapter adapter;

        public ReApplyBtnOnClickListener(PromoItemAdapter adapter, PromoCodeItem promoCode) {
            this.adapter = adapter;
            this.promoCode = promoCode;
        }

        @Override
        public final void onClick(View v) {
            // Records the item and its code on the adapter before the request. The final false
            // argument here, against true in the remove listener, tells the request which of the
            // two actions is meant.
            adapter.reapplyItem = promoCode;
            adapter.setReApplyCode(promoCode.getCode());
            adapter.getCartUtil().ApplyOrDeletePromoCodeRequst(promoCode, v, adapter.mContext, false);
        }
    }

    static final class RemoveOnClickListener implements View.OnClickListener {
        private PromoCodeItem item;
        final PromoItemAdapter adapter;

        public RemoveOnClickListener(PromoItemAdapter adapter, PromoCodeItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public final void onClick(View v) {
            // Marks the item deleted before sending the request, so a rebind shows it with the
            // re-apply button; getRemoveItem returns it afterwards.
            item.isDeleted = true;
            adapter.removeItem = item;
            adapter.removeItem.setIsDeleted(true);
            adapter.getCartUtil().ApplyOrDeletePromoCodeRequst(item, v, adapter.mContext, true);
        }
    }

    /**
     * Caches a row's subviews. promoMore and promoAppliedMessage share ids with the views
     * initPromoAppliedMessageLayout looks up inside the applied message layout.
     */
    static final class ViewHolder {
        public ImageButton promoIcon;
        public TextView promoType;
        public TextView promoMessage;
        public LinearLayout promo_appliedmsg_layout;
        public TextView re_apply_btn;
        public TextView promoMore;
        public View promoAppliedMessage;
    }

    public String getReApplyCode() {
        return reApplyCode;
    }

    public void setReApplyCode(String reApplyCode) {
        this.reApplyCode = reApplyCode;
    }

    public PromoCodeItem getRemoveItem() {
        return removeItem;
    }

    /**
     * Returns null until setCartUtil has been called; both click listeners call through it.
     */
    public CartUtil getCartUtil() {
        return mCartUtil;
    }

    public void setCartUtil(CartUtil cartUtil) {
        this.mCartUtil = cartUtil;
    }
}
