package com.valmetor.business.user;

import com.valmetor.framework.event.BaseEvent;

/**
 * 刷新头像
 */
public class AvatarEvent extends BaseEvent {

}
