package com.valmetor.business.detail.preorder;

import com.valmetor.framework.event.BaseEvent;

/**
 * Posted when the combo or a traveller count changes, so the order button shows the new price.
 */
public class PriceChangedEvent extends BaseEvent {
}
