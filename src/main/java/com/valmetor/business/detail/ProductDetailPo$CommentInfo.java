/*
 * Parsed data holder for a product comment: the user, avatar URL, creation time and remark, all
 * kept as strings.
 */
package com.valmetor.business.detail;

import com.valmetor.framework.ProguardImmune;

public class ProductDetailPo$CommentInfo extends ProguardImmune {
        public String user;
        public String avatorUrl;
        public String createtime;
        public String remark;
    }
