package com.valmetor.shiqu24;

/**
 * Type byte 0x06 marks XML resources; nav_states is entry 0, read through an XML parser rather
 * than as text.
 */
public final class R$xml {
    public static final int nav_states=0x7f060000;
  }
