package com.valmetor.business.detail;

import com.valmetor.framework.ProguardImmune;

/**
 * One product tag with a code, a tag name and an integer type; hasTags checks only that the array
 * is non-empty.
 */
public class ProductDetailPo$TagInfo extends ProguardImmune {
        public String code;
        public String tagname;

        public int type;
    }
