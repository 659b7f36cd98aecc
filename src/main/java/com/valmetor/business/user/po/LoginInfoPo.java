/*
 * Holds a login response: a result flag and the user's details.
 */
package com.valmetor.business.user.po;

import com.valmetor.framework.data.BasePo;

public class LoginInfoPo extends BasePo {

    public boolean result;

    public UserInfoPo userInfo;

}
