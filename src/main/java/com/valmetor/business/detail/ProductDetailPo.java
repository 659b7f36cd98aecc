/*
 * Parsed product detail response, with helpers that pick image URLs and a short highlight text
 * from the raw arrays. The image helpers skip entries whose imageUrl is null or empty, and
 * getDetailImageUrl stores its pick in detailImageUrl so it is chosen only once.
 */
package com.valmetor.business.detail;

import android.text.TextUtils;

import com.valmetor.framework.data.BasePo;

public class ProductDetailPo extends BasePo {
    public String productCodeExt;
    public String title;
    public String longDescription;
    public String shortDescription;
    public String listPic;
    public float marketPrice;
    public float salePrice;
    public int commentNum;
    public float rating;
    public String discount;
    public ProductDetailPo$CommentInfo comment;
    public String[] highLight;
    public ProductDetailPo$ImageInfo[] images;
    public ProductDetailPo$LocationInfo[] locationInfos;
    public ProductDetailPo$TagInfo[] taglist;
    public boolean isfavorite;
    public String duration;
    public ProductDetailPo$ImportantInfo[] important;
    public String detailImageUrl;

    public boolean hasImage() {
        // True as soon as one entry has a non-empty imageUrl; a null images array gives false.
        if (this.images != null) {
            for (ProductDetailPo$ImageInfo info : this.images) {
                if (!TextUtils.isEmpty(info.imageUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the same first non-empty URL that hasImage finds, or null if there is none.
     */
    public String getHeadImageUrl() {
        if (this.images != null) {
            for (ProductDetailPo$ImageInfo info : this.images) {
                if (!TextUtils.isEmpty(info.imageUrl)) {
                    return info.imageUrl;
                }
            }
        }

        return null;
    }

    public String getDetailImageUrl() {
        if (this.images != null) {
            // Chosen only while the field is null; with images null the method returns null even
            // when detailImageUrl is set.
            if (detailImageUrl == null) {
                int validIndex = 0;
                for (ProductDetailPo$ImageInfo info : this.images) {
                    if (!TextUtils.isEmpty(info.imageUrl)) {
                        validIndex++;

                        // Prefers the second valid URL and falls back to the first; e.g. [a, "",
                        // b, c] gives b, and [a] gives a.
                        if (validIndex == 1) {
                            detailImageUrl = info.imageUrl;
                        } else if (validIndex == 2) {
                            detailImageUrl = info.imageUrl;
                            break;
                        }
                    }
                }
            }

            return detailImageUrl;
        }

        return null;
    }

    /**
     * Joins up to two non-empty highlights with a newline; e.g. ["x", "", "y", "z"] gives x and y
     * on two lines. A null or empty array, or one with no non-empty entry, yields a fixed
     * placeholder string.
     */
    public String getOneSentenceIntro() {
        if (highLight != null && highLight.length > 0) {
            StringBuilder builder = new StringBuilder();
            int validCount = 0;
            for(int i=0;i<highLight.length;i++){
                if(!TextUtils.isEmpty(highLight[i])){
                    if (validCount > 0) {
                        builder.append("\n");
                    }
                    builder.append(highLight[i]);
                    validCount++;
                }
                // Checked after every element, so the loop stops right after the second kept
                // entry.
                if(validCount >= 2){
                    break;
                }
            }
            return validCount == 0 ? "暂无产品特色描述" : builder.toString();
        } else {
            return "暂无产品特色描述";
        }
    }

    public boolean hasTags() {
        // Only length is checked, so an array holding just null entries still counts as having
        // tags.
        return this.taglist != null && this.taglist.length >= 1;
    }
}
