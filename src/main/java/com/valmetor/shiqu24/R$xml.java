/*
 * Holds the integer identifier that Android resource lookups use to open the XML resource
 * nav_states.
 */
package com.valmetor.shiqu24;

public final class R$xml {
    public static final int nav_states=0x7f060000;
  }
