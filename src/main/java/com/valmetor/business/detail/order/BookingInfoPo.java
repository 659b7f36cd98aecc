/*
 * Holds the booking details returned after an order is submitted: travel date, grade, question
 * list, traveller groups and language services, all as public values. hasHotelPickupQuestion scans
 * the question list for the pickup question, and no other method here holds logic.
 */
package com.valmetor.business.detail.order;

import com.valmetor.framework.ProguardImmune;

/**
 * 提交订单之后返回结果，业务预订信息
 */
public class BookingInfoPo extends ProguardImmune {
    public static final String LANG_SERVICE_QUESTION_ID = "1000";
    /**
     * Compared with each question's extType by hasHotelPickupQuestion.
     */
    public static final String PICKUP_QUESTION_EXT_TYPE = "100";

    public String travelDate;
    public String gradeCodeExt;
    public String productCodeExt;
    public String gradeName;
    public int cancellable;
    public int isOfferHotelPickup;
    public BookingInfoPo$QuestionItemPo[] questionList;
    public BookingInfoPo$TravellerInfoPo[] travellers;
    public String[] langServices;

    // 判断是否有酒店接送
    public boolean hasHotelPickupQuestion() {
        // Returns false when questionList is null or empty, and stops at the first question whose
        // extType equals "100". Calling equals on the constant means a question with a null
        // extType counts as no match rather than throwing.
        boolean hasPickupQuestion = false;

        if (questionList != null && questionList.length > 0) {
            for (BookingInfoPo$QuestionItemPo question : questionList) {
                if (PICKUP_QUESTION_EXT_TYPE.equals(question.extType)) {
                    hasPickupQuestion = true;
                    break;
                }
            }
        }

        return hasPickupQuestion;
    }

}
