/*
 * Lists gift certificates, one row per item showing balance, product name and creation date. The
 * constructor sets no data; items are read through the base adapter's getItem, and rows reuse a
 * ViewHolder kept in the view tag. The date text is whatever DateUtil.strToDate returns for the
 * raw CreateDate.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.util.DateUtil;
import com.evvalio.model.GiftCertificate;

public class GiftCertificateAdapter extends BaseListAdapter<GiftCertificate> {
    public GiftCertificateAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids carry no meaning here.
        return 0;
    }

    static final class ViewHolder {
        public TextView mPriceTxt;
        public TextView mNameTxt;
        public TextView mDateTxt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_gift_certificate_layout, parent, false);

            holder.mPriceTxt = (TextView) convertView.findViewById(R.id.text_view_1);
            holder.mNameTxt = (TextView) convertView.findViewById(R.id.text_view);
            holder.mDateTxt = (TextView) convertView.findViewById(R.id.text_view_2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GiftCertificate v = getItem(position);
        // The balance is appended to a dollar sign as-is, e.g. Balance 25.5 shows "$25.5", with no
        // other currency formatting.
        holder.mPriceTxt.setText("$"+v.Balance);
        holder.mNameTxt.setText(v.GiftCardProductName);
        holder.mDateTxt.setText(DateUtil.strToDate(v.CreateDate));
        return convertView;
    }
}
