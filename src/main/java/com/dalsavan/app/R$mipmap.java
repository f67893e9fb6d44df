/*
 * Holds two fixed integer identifiers, one for each named launcher mipmap.
 */
package com.dalsavan.app;

public final class R$mipmap {
    public static final int ic_launcher_round = 2131755009;
    public static final int ic_launcher       = 2131755008;
}
