/*
 * Gift-note payload for one basket item; the note list starts empty and each note's
 * WarrantyBasketItemId defaults to null.
 */
package com.dalrodex.api.dalrodex.model;

import java.util.ArrayList;

public class GiftOption {
	public int BasketItemId;
	public ArrayList<GiftOptionNote> GiftNoteItems = new ArrayList<GiftOption.GiftOptionNote>();
	
	public static class GiftOptionNote {
		public int Id;
		public String Note;
		public Integer WarrantyBasketItemId = null;
	}
	
	
}
