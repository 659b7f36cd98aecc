package com.valmetor.business.detail;

import com.valmetor.framework.ProguardImmune;

/**
 * Parsed data holder for one product image; ProductDetailPo reads only imageUrl, and every field
 * is kept as a string.
 */
public class ProductDetailPo$ImageInfo extends ProguardImmune {
        public String title;
        public String imageUrl;
        public String isPrimaryImage;
        public String displayOrder;
    }
