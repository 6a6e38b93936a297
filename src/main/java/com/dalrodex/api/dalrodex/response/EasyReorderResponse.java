/*
 * Reorder result with item counts, a TimeStamp and two MyListItem lists; MyListOrder.count has
 * package access, so only code in this package reads it.
 */
package com.dalrodex.api.dalrodex.response;

import com.evvalio.model.MyListItem;

import java.util.List;

public class EasyReorderResponse extends ActionResponse {

	public static class MyListOrder {
		int count;
	}

	public int AllSiteItemCount;
	public String TimeStamp;
	public MyListOrder MyListOrder;
	public List<MyListItem> PhaseInItems;
	public List<MyListItem> MyListItems;

}
