/*
 * Receives the hotel list fetch status and the fetched hotels.
 */
package com.valmetor.business.detail.order;

import java.util.ArrayList;

public interface DoOrderFragment$HotelListFetchListener {
    void onHotelListFetched(int result, ArrayList<HotelPickupInfo> hotels);
}
