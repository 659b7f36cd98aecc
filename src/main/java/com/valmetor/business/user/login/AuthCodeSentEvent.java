/*
 * Event type carrying nothing beyond what BaseEvent provides.
 */
package com.valmetor.business.user.login;

import com.valmetor.framework.event.BaseEvent;

public class AuthCodeSentEvent extends BaseEvent {}
