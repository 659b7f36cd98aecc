package com.valmetor.business.detail;

import com.valmetor.framework.ProguardImmune;

/**
 * A tag detail holding a name and a description, both plain strings.
 */
public class ProductDetailPo$TagInfo$TagDetail extends ProguardImmune {
            public String name;
            public String description;
        }
