/*
 * Login-state change posted by UserManager; MineFragment refreshes its header on it.
 */
package com.valmetor.business.user;

import com.valmetor.framework.event.BaseEvent;

public class LoginEvent extends BaseEvent {

    public boolean loggedIn;

    public LoginEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
