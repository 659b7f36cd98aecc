/*
 * Generic envelope; callers give the concrete T through a TypeToken, so the parser keeps it.
 */
package com.valmetor.business.po;

import com.valmetor.framework.data.BasePo;

/**
 * The server's reply: errorCode ("0" is success) and message from BasePo, and its result.
 */
public class ResultPo<T> extends BasePo {
    public T result;
}
