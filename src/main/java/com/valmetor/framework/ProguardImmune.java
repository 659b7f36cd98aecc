package com.valmetor.framework;

/**
 * 反混淆类型
 */
public class ProguardImmune {
}
