/*
 * Response model for hot city searches: result holds entries whose name CitySearchHolder displays.
 */
package com.valmetor.business.search.city;

import com.valmetor.framework.data.BasePo;

public class CitySearchPo extends BasePo {

    public CitySearchPo.HotSearchPo[] result;

    public static class HotSearchPo extends BasePo {
        public String name;
        public String departurePlace;
    }
}
