/*
 * Callback that receives a traveller's saved field map after a successful save.
 */
package com.valmetor.business.detail.order;

import java.util.HashMap;

public interface EditTravellerInfoDialog$TravellerInfoListener {

    public abstract void onTravellerInfoSaved(HashMap<String, String> hashmap);
}
