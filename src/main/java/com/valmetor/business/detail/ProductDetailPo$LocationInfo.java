package com.valmetor.business.detail;

import com.valmetor.framework.ProguardImmune;

/**
 * A location group with an alias, an integer type and its PoiLocation entries;
 * ProductDetailAdapter checks only whether the array of groups is empty.
 */
public class ProductDetailPo$LocationInfo extends ProguardImmune {
        public String locationAlias;
        public int locationType;
        public ProductDetailPo$LocationInfo$PoiLocation[] locationList;
    }
