/*
 * Names seven menu definitions with int constants that run consecutively from 2131689472 to
 * 2131689478 in the order listed, so each name maps to its own id.
 */
package com.dalrodex;

public final class R$menu {
    public final static int account_list_actions = 2131689472;
    public final static int barcode_actions = 2131689473;
    public final static int cart_context_menu = 2131689474;
    public final static int customer_info_context_menu = 2131689475;
    public final static int include_cart = 2131689476;
    public final static int include_search = 2131689477;
    public final static int save_for_later_context_menu = 2131689478;
}
