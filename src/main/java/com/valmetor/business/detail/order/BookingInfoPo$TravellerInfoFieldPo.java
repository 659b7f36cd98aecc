/*
 * Describes one field that each traveller in a group must fill in; arrays of these sit in
 * BookingInfoPo$TravellerInfoPo.fieldsNeeded.
 */
package com.valmetor.business.detail.order;

import com.valmetor.framework.data.BasePo;

/**
 * 乘客信息内 - 字段Po
 */
public class BookingInfoPo$TravellerInfoFieldPo extends BasePo {
    public int field_id;
    public int field_type;
    public int displayOrder;
    public int is_required;
    public String label;
    public String description;
    public int certType;
}
