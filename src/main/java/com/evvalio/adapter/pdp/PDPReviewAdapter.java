/*
 * Binds product reviews from the inherited list to rows of list_row_pdpreviews, reusing each row's
 * views through a holder stored as the row's tag. getView inflates and looks up views only when no
 * recycled row is passed in. It then fills in the star rating, title, HTML description, author and
 * submit date of the review at that position.
 */
package com.evvalio.adapter.pdp;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.model.ProductReview;
import com.evvalio.util.Util;

public class PDPReviewAdapter extends BaseListAdapter<ProductReview> {

    public PDPReviewAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, not a value taken from the review.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PDPReviewViewHolder holder;

        if (convertView == null) { // if convert view == null, create new one
            holder = new PDPReviewViewHolder();

            // inflated layout
            convertView = mInflater.inflate(R.layout.list_row_pdpreviews, parent, false);

            // set holder properties
            holder.starLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout_container);
            // The arrow is hidden once, at inflation. Recycled rows keep it invisible because
            // nothing sets it back.
            holder.starLayout.findViewById(R.id.rowArrow).setVisibility(View.INVISIBLE);
            // The title view is looked up inside the star container rather than in the whole row.
            holder.titleText = (TextView) holder.starLayout.findViewById(R.id.productName);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.text_view);
            holder.authorText = (TextView) convertView.findViewById(R.id.text_view_1);
            holder.dateText = (TextView) convertView.findViewById(R.id.text_view_2);
            convertView.setTag(holder);
        } else { // get holder back...
            holder = (PDPReviewViewHolder) convertView.getTag();
        }

        // data setting
        ProductReview pr = mList.get(position);
        Util.setStars(holder.starLayout, pr.getStarRating());
        holder.titleText.setText(Util.removeHtmlChar(pr.getTitle()));
        // The description is rendered as HTML markup, while the title has its HTML characters
        // removed by Util.removeHtmlChar.
        holder.descriptionText.setText(Html.fromHtml(pr.getDescription()));
        holder.authorText.setText(pr.getAuthor());
        holder.dateText.setText(pr.getSubmitDate());
        return convertView;
    }
}
