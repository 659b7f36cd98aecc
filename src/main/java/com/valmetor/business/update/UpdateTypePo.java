/*
 * Server reply for an update check, read by Update.handleUpdateInfo.
 */
package com.valmetor.business.update;

import com.valmetor.framework.data.BasePo;

import java.util.List;

public class UpdateTypePo extends BasePo {

    public int updateType;// 0没有更新，1普通更新，2强制更新
    public List<String> updateMessages;
}
