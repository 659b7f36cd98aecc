/*
 * Binds the comment row's six views from the layout into the holder's package-private fields, and
 * clears them again. inject is reached from ButterKnife.inject in the base holder's constructor,
 * which finds this class by the target's class name plus "$$ViewInjector". reset nulls the same
 * six fields.
 */
package com.valmetor.business.detail.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;

public class ProductDetailViewHolder$DetailVhComment$$ViewInjector {

    public static void inject(Finder finder,
            ProductDetailViewHolder$DetailVhComment target, Object source) {
        // findRequiredView fails when the id is absent under source and names the field in its
        // message. Each cast fails if the layout puts a different view type at that id.
        target.avatar = (ImageView) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.moreComment = (Button) finder.findRequiredView(source, R.id.more_comment, "field 'moreComment'");
        target.commentContent = (TextView) finder.findRequiredView(source, R.id.detail_comment_content,
                "field 'commentContent'");
        target.commentDate = (TextView) finder.findRequiredView(source, R.id.detail_comment_date, "field 'commentDate'");
        target.commentName = (TextView) finder.findRequiredView(source, R.id.detail_comment_name, "field 'commentName'");
        target.commentNumber = (TextView) finder.findRequiredView(source, R.id.detail_comment_number,
                "field 'commentNumber'");
    }

    public static void reset(ProductDetailViewHolder$DetailVhComment target) {
        target.avatar = null;
        target.moreComment = null;
        target.commentContent = null;
        target.commentDate = null;
        target.commentName = null;
        target.commentNumber = null;
    }
}
