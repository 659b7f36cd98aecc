/*
 * Holds a passenger's details in public fields, plus a token. Three getters replace a missing
 * value with a fixed placeholder label.
 */
package com.valmetor.business.user.po;

import android.text.TextUtils;

import com.valmetor.framework.data.BasePo;

public class PassengerInfoPo extends BasePo {

    public String name;
    public String sex;
    public String birthdate;
    public String mobile;
    public String email;
    public String mid;
    public String creator;
    public long createtime;
    public String modifier;
    public long uptime;
    public String lid;
    public String status;

    public String token;

    public String getName() {
        // TextUtils.isEmpty is true for both null and "", so either one returns the placeholder
        // while the field itself stays unchanged.
        return TextUtils.isEmpty(name) ? "未设置" : name;
    }

    public String getMobile() {
        return TextUtils.isEmpty(mobile) ? "未设置" : mobile;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? "未设置" : email;
    }

}
