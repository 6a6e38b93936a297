/*
 * Holds one compile-time constant that names the gtm_analytics raw resource by its int id.
 */
package com.dalrodex;

public final class R$raw {
    public final static int gtm_analytics = 2131099648;
}
