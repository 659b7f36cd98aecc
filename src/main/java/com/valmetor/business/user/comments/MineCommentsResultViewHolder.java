/*
 * Row holders for a list of the user's own comments. The abstract base injects views in its
 * constructor and has an empty bind, so a comment row and a loading footer can share one holder
 * type in the same list. The normal holder fills text, rating and a horizontal picture strip from
 * one comment entity, and opens the product detail when the top area is tapped. The footer only
 * inflates its layout and binds nothing.
 */
package com.valmetor.business.user.comments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.R;
import com.valmetor.business.detail.DetailActivity;
import com.valmetor.support.widget.HulkText;

import org.lucasr.twowayview.TwoWayView;

public abstract class MineCommentsResultViewHolder extends RecyclerView.ViewHolder {

    public MineCommentsResultViewHolder(View itemView) {
        super(itemView);
        // This runs inside super(), before any subclass constructor body, so the normal holder's
        // fields are already filled when it adds its click listener; a field initializer in a
        // subclass would run after this and overwrite the injected view.
        ButterKnife.inject(this, itemView);
    }

    /**
     * Left empty so the footer can be bound like any other row with no effect.
     */
    public void bind(MineCommentsData$CommentsEnity commentsEnity){

    }

    /**
     * 常规的comments info holder
     */
    public static class MineCommentsNormalResultViewHolder extends MineCommentsResultViewHolder implements View.OnClickListener {

        RelativeLayout commentsTopContainer;
        TextView productTitle;
        RatingBar rating;
        TextView ratingNumber;
        HulkText commentContent;
        TwoWayView commentPicContainer;
        TextView commentTime;

        private Activity activity;
        /**
         * Set on every bind and read on click, so a tap opens the product of the entity bound
         * last.
         */
        private String productCode;

        @Override
        public void onClick(View v) {
            DetailActivity.startWithTransition(activity, productCode, null);
        }

        public MineCommentsNormalResultViewHolder(Activity activity, LayoutInflater inflater, ViewGroup container) {
            super(inflater.inflate(R.layout.mine_comments_normal_item_layout, container, false));
            this.activity = activity;
            commentsTopContainer.setOnClickListener(this);
        }

        @Override
        public void bind(MineCommentsData$CommentsEnity commentsEnity) {
            productTitle.setText(commentsEnity.productName);
            rating.setRating(commentsEnity.rating);
            ratingNumber.setText(commentsEnity.replyNum);
            commentContent.setText(commentsEnity.remark);
            commentTime.setText(commentsEnity.createtime);
            productCode = commentsEnity.productCodeExt;
            // Only a list with pictures goes to bindPics. A null or empty list hides the picture
            // strip.
            if(commentsEnity.picList != null && commentsEnity.picList.size() > 0) {
                bindPics(commentsEnity);
            } else {
                // Needed because holders are recycled: without it, a row that once showed pictures
                // would keep the previous comment's strip.
                commentPicContainer.setVisibility(View.GONE);
            }
        }

        /**
         * A new adapter is built on every bind. getDimension returns pixels as a float and the
         * cast truncates it, e.g. 7.5 becomes 7.
         */
        private void bindPics(MineCommentsData$CommentsEnity commentsEnity) {
            PicListAdapter picAdapter = new PicListAdapter(activity, commentsEnity.picList);
            commentPicContainer.setOrientation(TwoWayView.Orientation.HORIZONTAL);
            commentPicContainer.setAdapter(picAdapter);
            float margin = activity.getResources().getDimension(R.dimen.margin_smaller);
            commentPicContainer.setItemMargin((int)margin);
            commentPicContainer.setVisibility(View.VISIBLE);
        }
    }

    public static class MineCommentsFooterResultViewHolder extends MineCommentsResultViewHolder {
        public MineCommentsFooterResultViewHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater.inflate(R.layout.fragment_mine_comments_loading_more, container, false));
        }
    }
}
