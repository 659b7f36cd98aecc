/*
 * Holds an order in progress for the whole process: contact fields, per-traveller fields, question
 * answers and result objects all live on one lazily created instance. The build methods flatten
 * these into maps keyed by bracketed parameter names. reset drops the instance, so the next
 * getInstance starts empty.
 */
package com.valmetor.business.detail.order;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 单例 - 暂存订单信息
 */
public class OrderInfo {

    private static OrderInfo instance;

    private OrderInfo() {}

    /**
     * Creates the instance on the first call and returns that same one until reset.
     */
    public static OrderInfo getInstance() {
        if (instance == null) {
            instance = new OrderInfo();
        }

        return instance;
    }

    /**
     * Only the static reference is cleared; callers still holding the old instance keep its data.
     */
    public static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public PreOrderResultPo preOrderResult;

    public HashMap<String, String> contactInfo = new HashMap<>(4);

    /**
     * Keys are traveller indices. buildTravellerParams reads keys 0 up to size minus one, so
     * entries are expected under consecutive keys starting at 0.
     */
    public SparseArray<HashMap<String, String>> travellers = new SparseArray<>(3);

    public OrderResultPo orderResult;

    public ArrayList<OrderInfo$Question> questions = new ArrayList<>();

    public SparseArray<String> remarks = new SparseArray<>();

    /**
     * Returns an empty map when no contact fields are set. Otherwise each key k becomes
     * contact[k]; for example, email=x gives contact[email]=x. contact[sex] is then set to "2",
     * which replaces any sex value taken from contactInfo.
     */
    public HashMap<String, String> buildContactParams() {
        HashMap<String, String> params = new HashMap<>(4);

        if (contactInfo != null && contactInfo.size() > 0) {
            Set<Map.Entry<String, String>> set = contactInfo.entrySet();
            for (Map.Entry<String, String> entry : set) {
                params.put("contact[" + entry.getKey() + "]", entry.getValue());
            }
            params.put("contact[sex]", "2");
        }

        return params;
    }

    /**
     * For each traveller key i, every field f becomes travellers[i][f]; for example, key 1 with a
     * phone field gives travellers[1][phone].
     */
    public HashMap<String, String> buildTravellerParams() {
        HashMap<String, String> params = new HashMap<>();

        if (travellers != null && travellers.size() > 0) {
            int count = travellers.size();
            for (int i = 0; i < count; i++) {
                HashMap<String, String> traveller = travellers.get(i);
                Set<Map.Entry<String, String>> set = traveller.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    params.put("travellers[" + i + "][" + entry.getKey() + "]", entry.getValue());
                }
            }
        }

        return params;
    }

    /**
     * Indexes by list order, so the third question yields questionAnswers[2][id] and
     * questionAnswers[2][answer]. An empty list returns an empty map.
     */
    public HashMap<String, String> buildQuestionParams() {
        HashMap<String, String> params = new HashMap<>(4);
        if (questions != null && questions.size() > 0) {
            int count = questions.size();
            for (int i = 0; i < count; i++) {
                OrderInfo$Question question = questions.get(i);
                params.put("questionAnswers[" + i + "][id]", question.questionId);
                params.put("questionAnswers[" + i + "][answer]", question.answer);
            }
        }
        return params;
    }
}
