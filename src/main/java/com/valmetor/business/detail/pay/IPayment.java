package com.valmetor.business.detail.pay;

/**
 * Declares no methods; IPayCallback is defined under its name.
 */
public abstract interface IPayment
{
}
