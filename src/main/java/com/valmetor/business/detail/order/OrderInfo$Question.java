/*
 * Pairs a question id with its answer; OrderInfo.buildQuestionParams turns each pair into two
 * indexed request parameters.
 */
package com.valmetor.business.detail.order;

import com.valmetor.framework.ProguardImmune;

public final class OrderInfo$Question extends ProguardImmune {
    public String questionId;
    public String answer;

    public OrderInfo$Question(String questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }
}
