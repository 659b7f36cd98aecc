/*
 * Fills the header views of a product detail card from a ProductDetailPo: title, discount badge,
 * sale and market price, rating with comment count, one-line intro, duration and up to six tag
 * chips. bind is the only entry point, and it treats zero or missing values as the signal to hide
 * a view. Tag chips take their background from a static map keyed by tag code plus type, and fall
 * back to a default drawable.
 */
package com.valmetor.business.detail.viewholder;

import com.valmetor.R;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valmetor.business.detail.ProductDetailPo;
import com.valmetor.business.detail.ProductDetailPo$TagInfo;
import com.valmetor.support.util.StringEx;

public class DetailVhBasicInfo extends ProductDetailViewHolder {
    TextView detailDiscount;
    TextView detailTitle;
    TextView detailPrice;
    TextView detailPriceMarket;
    RatingBar detailRating;
    TextView detailRatingNumber;
    TextView detailOneSentenceIntro;
    TextView detailTimeCost;
    View detailTagRow1;
    View detailTagRow2;
    // hidden when the product has no tags
    View detailTagsDivider;

    /**
     * Six tag slots in the order the injector lists them; bind fills slot i from taglist[i] and
     * hides the rest.
     */
    TextView[] detailTags;

    // background drawable resources by tag key (code + type)
    private static final ArrayMap<String, Integer> tagIconResIds = new ArrayMap<>();

    static {
        // Keys follow the tagKey rule in bind. A nonzero type is appended to the code, so code
        // "voucherOption" with type 2 maps to voucher_option2, while type 0 keys on the bare code,
        // as in "skipTheLine".
        tagIconResIds.put("bookingDirect", R.drawable.booking_direct);
        tagIconResIds.put("voucherOption1", R.drawable.voucher_option1);
        tagIconResIds.put("voucherOption2", R.drawable.voucher_option2);
        tagIconResIds.put("skipTheLine", R.drawable.skip_the_line);
        tagIconResIds.put("stockInfo", R.drawable.stock_info);
        tagIconResIds.put("merchantCancellableInfo1", R.drawable.merchant_cancellable_info1);
        tagIconResIds.put("merchantCancellableInfo2", R.drawable.merchant_cancellable_info2);
        tagIconResIds.put("chineseTourService", R.drawable.chinese_tour_service);
        tagIconResIds.put("hotelPickup", R.drawable.hotel_pickup);
    }

    public DetailVhBasicInfo(View root) {
        super(root);
    }

    /**
     * Reads only fields of productModel, so productModel must be non-null; title is read first.
     */
    @Override
    public void bind(ProductDetailPo productModel) {
        detailTitle.setText(productModel.title);
        // Text that is missing or does not parse leaves 0, so the discount badge is hidden. Only
        // values strictly between 0 and 10 are shown. For example, "8.5" shows as "8.5折".
        float discount = 0;
        try {
            discount = Float.parseFloat(productModel.discount);
        } catch (NumberFormatException | NullPointerException e) {
        }
        if (discount <= 0 || discount >= 10) {
            ((View) detailDiscount.getParent()).setVisibility(View.INVISIBLE);
        } else {
            ((View) detailDiscount.getParent()).setVisibility(View.VISIBLE);
            // Shows the raw discount text rather than the parsed float, so "8.50" appears as
            // "8.50折".
            detailDiscount.setText(productModel.discount + "折");
        }
        detailPrice.setText("CN￥" + StringEx.formatPrice(productModel.salePrice));
        if (productModel.marketPrice <= 0) {
            detailPriceMarket.setVisibility(View.INVISIBLE);
        } else {
            detailPriceMarket.setText("门市价￥" + StringEx.formatPrice(productModel.marketPrice));
        }
        // A product with no comments hides both the stars and the count rather than showing an
        // empty rating.
        if (productModel.commentNum <= 0) {
            detailRating.setVisibility(View.GONE);
            detailRatingNumber.setVisibility(View.GONE);
        } else {
            detailRating.setVisibility(View.VISIBLE);
            detailRatingNumber.setVisibility(View.VISIBLE);
            detailRating.setRating(productModel.rating);
            detailRatingNumber.setText(Integer.toString(productModel.commentNum));
        }

        detailOneSentenceIntro.setText(productModel.getOneSentenceIntro());
        detailTimeCost.setText("用时参考: " + productModel.duration);
        if (productModel.hasTags()) {
            // taglist may hold at most detailTags.length (six) entries; a longer list would index
            // past the array.
            for (int i = 0; i < productModel.taglist.length; i++) {
                ProductDetailPo$TagInfo tagInfo = productModel.taglist[i];
                detailTags[i].setText(tagInfo.tagname);
                // Code "hotelPickup" with type 0 gives key "hotelPickup", and code "voucherOption"
                // with type 1 gives "voucherOption1". Keys missing from the map get tag_default.
                String tagKey = tagInfo.code + (tagInfo.type == 0 ? "" : tagInfo.type);
                Integer iconResId = tagIconResIds.get(tagKey);
                if (iconResId == null) {
                    iconResId = R.drawable.tag_default;
                }
                detailTags[i].setBackgroundResource(iconResId);
            }
            // With three or fewer tags only the first row is shown; with four to six, both rows
            // keep their current visibility.
            if (productModel.taglist.length <= 3) {
                detailTagRow1.setVisibility(View.VISIBLE);
                detailTagRow2.setVisibility(View.GONE);
            }
            // Hides unused slots: for example, two tags hide detailTags[2] through detailTags[5].
            for (int i = productModel.taglist.length; i < detailTags.length; i++) {
                detailTags[i].setVisibility(View.GONE);
            }
        } else {
            detailTagRow1.setVisibility(View.GONE);
            detailTagRow2.setVisibility(View.GONE);
            detailTagsDivider.setVisibility(View.GONE);
        }
    }
}
