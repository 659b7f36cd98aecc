/*
 * Holds one booking question as public values; BookingInfoPo matches its extType to find the hotel
 * pickup question.
 */
package com.valmetor.business.detail.order;

import com.valmetor.framework.ProguardImmune;

/**
 * 业务预订 - 问题列表Po
 */
public class BookingInfoPo$QuestionItemPo extends ProguardImmune {
    public int fieldType;
    public String id;
    public String title;
    public String subTitle;
    public String message;
    public int isRequired;
    public String extType;
}
