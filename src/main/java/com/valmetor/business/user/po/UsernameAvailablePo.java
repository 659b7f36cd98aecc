/*
 * Adds no fields and carries only what BasePo itself declares.
 */
package com.valmetor.business.user.po;

import com.valmetor.framework.data.BasePo;

public class UsernameAvailablePo extends BasePo {

}
