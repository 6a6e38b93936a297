/*
 * Saved-for-later result holding the item list, which is null unless set.
 */
package com.dalrodex.api.dalrodex.response;

import com.evvalio.model.SaveForLaterItem;

import java.util.List;

public class SavedforLaterResponse {

	public List<SaveForLaterItem> SaveForLaterItems;
}
