/*
 * Holds the integer identifier that Android resource lookups use to open the raw resource
 * mc_message.
 */
package com.valmetor.shiqu24;

public final class R$raw {
    public static final int mc_message=0x7f070000;
  }
