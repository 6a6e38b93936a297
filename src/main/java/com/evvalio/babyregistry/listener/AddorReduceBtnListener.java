/*
 * Handles the plus and minus buttons of one registry product row. It changes the product's
 * RequestQty in place, refreshes the adapter, reports each step to the hosting activity and sends
 * the new quantity to the server. When minus brings the quantity to zero, it asks first, and a
 * removal is only queued and requested after the user confirms. The qty and change fields carry
 * each click's state into the dialog and into the asynchronous callbacks, which retry after a
 * recovered session or undo the step on other errors.
 */
package com.evvalio.babyregistry.listener;

import android.content.DialogInterface;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.babyregistry.adapter.BabyRegistryProductAdapter;
import com.evvalio.babyregistry.adapter.BabyRegistryProductAdapter.ViewHolder;
import com.evvalio.babyregistry.model.BabyRegistryProduct;
import com.evvalio.util.DialogUtil;

import java.util.HashMap;

public class AddorReduceBtnListener implements View.OnClickListener {
    BaseActivity act;
    BabyRegistryProduct product;
    ViewHolder holder;
    /**
     * Shared by onClick, the dialog and the response callbacks, and each of them reads it only
     * when it runs.
     */
    String qty = "";
    /** The quantity change of the last click, taken back if the server refuses it. */
    int change;
    BabyRegistryProductAdapter adp;
    /**
     * act is cast to OnItemCountChangeListener and OnUpdateListener on clicks and responses, so an
     * activity that implements neither fails with ClassCastException.
     */
    public AddorReduceBtnListener(BaseActivity act,BabyRegistryProductAdapter adp, ViewHolder holder , BabyRegistryProduct product) {
        this.act = act;
        this.product = product;
        this.holder  = holder;
        this.adp = adp;
    }

    @Override
    public void onClick(View view) {
        // origin starts as the current quantity and becomes the new one when a button changes it.
        // A minus click blocked by the guard leaves it unchanged, and that click still reaches the
        // update branch below.
        int origin = product.RequestQty ;
        int receivedQty = product.ReceviedQty; 
        if (view == holder.addButton) {
            origin = (++product.RequestQty);
            change = 1;
            adp.notifyDataSetChanged();
            ((OnItemCountChangeListener)act).onItemCountChange(1);
          } else if((view == holder.subtractButton) && origin>receivedQty) {
             product.RequestQty = (--origin);
            change = -1;
            // At zero the list is not redrawn, so the row keeps its previous count while the
            // removal dialog is open.
            if(origin!=0){
             adp.notifyDataSetChanged();
            }
            ((OnItemCountChangeListener)act).onItemCountChange(-1);
          }
        // A quantity of 0 is not sent as an update; the dialog chooses between restoring the item
        // and removing it.
        if (origin == 0) {
            // negative button keeps the item with quantity 1, positive removes it
            DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                             // The 0 was never sent, so only the local count and the listeners are
                             // put back, with no request.
                             product.RequestQty = 1;
                            adp.notifyDataSetChanged();
                             ((OnItemCountChangeListener)act).onItemCountChange(1);
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            // An empty qty selects the removal endpoint and makes the callbacks
                            // treat the response as a removal.
                            qty="";
                            adp.addToRemovalQueue(holder);
                            upDateBrProduct();
                            break;
                        default:
                            break;
                    }
                }
            };
            DialogUtil.showTwoButtonAlert(act, R.string.remove_product_from_br, buttonListener, buttonListener);
        } else {
        	// Every nonzero result goes to the server; for example, plus on 2 sends "3".
        	qty = String.valueOf(product.RequestQty);
            upDateBrProduct();
        }
    }

    // an empty qty removes the sku, otherwise its quantity is updated
    protected void upDateBrProduct(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The site comes from the activity's current site index at the moment of the call, and a
        // retry reads it again.
        params.put("site",SiteUtil.getSiteParamBySiteIndex(act.getCurrentSiteIndex()));
        params.put("babyRegistryListId",String.valueOf(product.BabyRegistryListId));
        int api = R.string.api_remove_sku_for_registry;
        if(!"".equals(qty)){
            api = R.string.api_update_sku_for_registry;
            params.put("qty",qty);
        }
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, api
                , params, new Response.Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        // Only removals report back to the activity; a successful update already
                        // shows its count locally.
                        if("".equals(qty)){
                            ((OnUpdateListener)act).onUpdate(response.Action);
                        }
                    }
                }, new LoginRequiredErrorListener(act) {
                    @Override
                    public void onSessionRetrieved() {
                        // The retry rebuilds the request from qty and product as they are at that
                        // moment.
                        upDateBrProduct();
                    }
                    @Override
                    public void onLoginRequired() {
                         act.gotoLoginPage(act,LoginActivity.TO_BABY_REGISTRY);
                    }
                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        // The server kept the old quantity: a removal is rolled back as a refused
                        // one is, an update takes its change back.
                        if("".equals(qty)){
                            ((OnUpdateListener)act).onUpdate(ActionResponse.FAIL);
                        } else {
                            // With change 1, a failed raise from 3 to 4 goes back to 3, and the
                            // listeners receive -1.
                            product.RequestQty -= change;
                            adp.notifyDataSetChanged();
                            ((OnItemCountChangeListener)act).onItemCountChange(-change);
                        }
                    }
                });
    }
    /**
     * Called with +1 or -1 for each step and each rollback, and with +1 when a removal is
     * cancelled.
     */
    public interface OnItemCountChangeListener{
         void onItemCountChange(int count);
    }
    /**
     * Receives the server's Action after a removal, or ActionResponse.FAIL when the removal failed
     * with an error that was not about login.
     */
    public interface OnUpdateListener{
        void onUpdate(int copy);
    }
}
