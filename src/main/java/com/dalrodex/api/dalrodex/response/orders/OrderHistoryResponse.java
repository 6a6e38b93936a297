package com.dalrodex.api.dalrodex.response.orders;

import com.evvalio.model.RecentOrder;

import java.util.List;

/**
 * response class for retrieve order history api
 */
public class OrderHistoryResponse {

    /**
     * The count is its own field, separate from the list's size.
     */
    public int OrderCount;

    public List<RecentOrder> OrderHistoryList;

}
