/*
 * Holds a user's profile in public fields: identity, contact details, avatar references, status,
 * login data, address and token.
 */
package com.valmetor.business.user.po;

import com.valmetor.framework.data.BasePo;

public class UserInfoPo extends BasePo {

    public String mid;
    public String creator;
    public long createtime;
    public String modifier;
    public long uptime;
    public String name;
    public String nickname;
    /**
     * sex is an int here, while PassengerInfoPo stores it as a String.
     */
    public int sex;
    public String mobile;
    public int mobileischeck;
    public String email;
    public int emailischeck;
    public String avator;
    public String avatorurl;
    public String avatorcloudurl;
    public int avatorstatus;
    public int status;
    public String loginIp;
    public String loginDate;
    public String regsource;
    public int level;
    public String birthdate;
    public String token;
    public String address;
    public String postcode;
    public String code;

}
