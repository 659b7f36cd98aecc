/*
 * Empty base type for events, with no fields or methods.
 */
package com.valmetor.framework.event;

public class BaseEvent {
}
