package com.valmetor.business.detail;

import com.valmetor.framework.ProguardImmune;

/**
 * One named place with its longitude and latitude kept as strings, listed under a LocationInfo.
 */
public class ProductDetailPo$LocationInfo$PoiLocation extends ProguardImmune {
            public String locationName;
            public String locationLongtitude;
            public String locationLatitude;
        }
