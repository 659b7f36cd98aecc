package com.valmetor.business.detail;

import com.valmetor.framework.ProguardImmune;

/**
 * One named entry whose string values MoreImportantInfoDialog joins into HTML lines.
 */
public class ProductDetailPo$ImportantInfo extends ProguardImmune {
        public String name;
        public String[] values;
    }
