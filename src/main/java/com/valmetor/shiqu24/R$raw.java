package com.valmetor.shiqu24;

/**
 * Type byte 0x07 marks raw resources; mc_message is entry 0.
 */
public final class R$raw {
    public static final int mc_message=0x7f070000;
  }
