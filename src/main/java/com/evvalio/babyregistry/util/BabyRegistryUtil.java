/*
 * Routes a user into the baby registry flow and sends registry requests. Static state (AIM_FLAG,
 * pdpid, qty, count) is shared by all instances and across calls. setToPDP records a product and
 * quantity to come back to after sign-in. action then picks the screen from the login state,
 * whether a registry exists and the cached shipping address count. gotoPDP and setToNormal reset
 * the target. The class also adds SKUs to the registry, builds the Wanted/Received filters,
 * filters products by category or status, and formats dates.
 */
package com.evvalio.babyregistry.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.babyregistry.BabyRegistryResponse;
import com.dalrodex.api.dalrodex.response.customer.AddressCountResponse;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.User;
import com.dalrodex.app.UserManager;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.ProductUtil;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.babyregistry.activity.AboutYouActivity;
import com.evvalio.babyregistry.activity.AboutYouListActivity;
import com.evvalio.babyregistry.activity.BabyRegistryMainActivity;
import com.evvalio.babyregistry.model.BabyRegistryProduct;
import com.evvalio.babyregistry.model.RegistryCategory;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BabyRegistryUtil{

	/**
	 * TO_MAIN_VIEW is a compile-time constant, so this initializer gets 0 even though the constant
	 * is declared below it.
	 */
	public static int AIM_FLAG = BabyRegistryUtil.TO_MAIN_VIEW;

	public static final int TO_MAIN_VIEW = 0;
	public static final int TO_PDP = 1;

	/**
	 * Product id opened by gotoPDP when AIM_FLAG is TO_PDP. setToNormal sets it to -1.
	 */
	public static int pdpid = 0;
	/**
	 * Pending quantity as text, set by setToPDP. addtoBabyRegistry(item, activity) consumes it and
	 * sets it back to "0".
	 */
	public static String qty = "";
	/**
	 * -1 means the shipping address count has not been fetched yet. Any other value is the cached
	 * count, and action uses it instead of asking the server again.
	 */
	public static int count = -1;
	/**
	 * The address-count request in flight for this instance. While it is non-null,
	 * getShippingAddressCount sends nothing.
	 */
	@SuppressWarnings("rawtypes")
	Request req;

	public static void setToNormal() {
		AIM_FLAG = TO_MAIN_VIEW;
		pdpid = -1;
	}

	public static void setToPDP(int pid, String quantity) {
		AIM_FLAG = TO_PDP;
		pdpid = pid;
		qty = quantity;
	}

	/**
	 * A count of -1 counts as no data and goes to login. Otherwise the count is cached, and a
	 * positive count opens the address list while 0 opens the about-you form. The parameter
	 * shadows the static count field.
	 */
	public void turnActivityByCount(final BaseActivity activity, int count) {
		if(count == -1){
			activity.dismissProgress();
			gotoLogin(activity);
		} else{
			setCount(count);
			Intent intent;
			if (count > 0) {
				intent = IntentHelper.createCrossSiteintent(activity,
						AboutYouListActivity.class,
						SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id));
			} else {
				intent = IntentHelper
						.createCrossSiteintent(activity,
								AboutYouActivity.class,
								SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id));
			}
			intent.putExtra("IS_CHECK_ABOUT_YOU", true);
			activity.startActivity(intent);
		}
	}

	public void getShippingAddressCount(final BaseActivity activity) {
		// Skipped while req is set; req is cleared again on a session retry or a failure.
		if (req == null) {
			activity.showProgress();
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("site", SiteUtil.getApplicationSiteName());
			req = RequestFactory
					.createAndExecuteSessionApiRequest(
							AddressCountResponse.class,
							R.string.api_customer_get_shipping_address_count,
							parameters,
							new Response.Listener<AddressCountResponse>() {
								public void onResponse(
										AddressCountResponse response) {
									BabyRegistryUtil.setCount(response.Count);
									turnActivityByCount(activity, response.Count);
								}

							},
							new LoginRequiredErrorListener(activity) {
								public void onSessionRetrieved() {
									req = null;
									getShippingAddressCount(activity);
								}

								public void onOtherErrorResponse(
										VolleyError error) {
									req = null;
								}

								@Override
								public void onLoginRequired() {
									// Marks the login screen so that a successful sign-in returns
									// to the registry flow.
									LoginActivity.AIM_FLAG = LoginActivity.TO_BABY_REGISTRY;
									activity.startActivity(
											IntentHelper.createHomeIntent(activity, LoginActivity.class));
								}

							});
		}

	}


	/*
	 * if the user already has a baby registry, go to the view selected by
	 * AIM_FLAG; if not, look up the shipping address count (once) and open
	 * the matching about you screen
	 */
	public void action(BaseActivity activity) {
		User user = UserManager.getUser();
		if (user.isLoggedIn()) {
			if (user.hasBabyRegistry()) {
				turnActivityByAimFlag(activity);
			} else {
				// Only the first call asks the server. Later calls reuse the cached count until
				// something resets it to -1.
				if (count == -1) {
					getShippingAddressCount(activity);
				} else {
					turnActivityByCount(activity, count);
				}
			}
		} else {
			gotoLogin(activity);
		}
	}

	public void turnActivityByAimFlag(BaseActivity activity) {
		// Any value other than the two constants does nothing.
		switch(AIM_FLAG){
		case TO_MAIN_VIEW:
			gotoBabyRegistry(activity);
			break;
		case TO_PDP:
			gotoPDP(activity);
			break;
		}
	}

	public void gotoLogin(BaseActivity activity) {
		activity.gotoLoginPage(LoginActivity.TO_BABY_REGISTRY);
	}

	public static void gotoBabyRegistry(BaseActivity activity) {
		activity.startActivity(IntentHelper.createCrossSiteintent(activity,
				BabyRegistryMainActivity.class,
				SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id)));
	}

	public static void setCount(int num) {
		count = num;
	}

	/**
	 * A quantity of 0 or less sends no request and gives no feedback. The success and error paths
	 * cast activity to ProductDetailPageActivity, so the caller must be that screen or a
	 * ClassCastException follows.
	 */
	public void addtoBabyRegistry(final ProductItem item, final int quantity, final BaseActivity activity) {
		if (quantity > 0) {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("sku", item.SKU);
			parameters.put("qty", String.valueOf(quantity));
			parameters.put("site",
					SiteUtil.getSiteParamBySiteIndex(activity
							.getCurrentSiteIndex()));
			RequestFactory.createAndExecuteSessionApiRequest(
					ActionResponse.class,
					R.string.api_baby_registry_add_sku,
					parameters,
					new Response.Listener<ActionResponse>() {

						@Override
						public void onResponse(ActionResponse response) {
							activity.dismissProgress();
							// Action 0 means the item was added. Any other value shows the generic
							// failure alert.
							if (response.Action == 0) {
								// Done: a later sign-in goes to the registry, not back to this product.
								setToNormal();
								qty = "0";
								((ProductDetailPageActivity) activity)
										.showAlertWindow(
												R.drawable.ic_alert_done_24dp,
												"Item added to your Baby Registry!",
												null, null);
								// The parsed price is cut down to a long for the event value, so
								// 19.99 is logged as 19.
								AppTracker.trackEvent(
										R.string.baby_registry_title,
										R.string.add_to_baby_registry,
										item.SKU,
										(long) ProductUtil
												.priceStringToDouble(item.Price));
							} else {
								DialogUtil
										.showOneButtonAlert(
												activity,
												activity.getString(R.string.require_failed));
							}
						}

					}, new LoginRequiredErrorListener(activity, false) {

						@Override
						public void onSessionRetrieved() {
							// Once the session is restored, the same add is repeated with the same
							// item and quantity.
							addtoBabyRegistry(item, quantity, activity);
						}

						@Override
						public void onOtherErrorResponse(VolleyError error) {
							activity.dismissProgress();
							// Only a non-empty error message is shown. Otherwise the error passes
							// silently once the progress indicator is dismissed.
							if (error != null && error.getMessage() != null && error.getMessage().length() > 0) {
								((ProductDetailPageActivity) activity).showAlertWindow(
										R.drawable.ic_alert_warning_24dp,
										error.getMessage(), null, null);
							}
						}

						@Override
						public void onLoginRequired() {
							activity.dismissProgress();
							// This target makes login return to the product page, where setToPDP's
							// pending quantity can be added.
							activity.gotoLoginPage(activity, LoginActivity.BABY_REGISTRY_TO_PDP);
						}
					});
		}
	}

	public void addtoBabyRegistry(ProductItem item, BaseActivity activity) {
		// qty is reset to "0" right after, so calling again adds nothing unless setToPDP runs
		// first.
		int quatity = Util.parseInt(qty);
		addtoBabyRegistry(item,quatity,activity);
		qty = "0";
	}

	/**
	 * The ids -1 and -2 are sentinels that filterBabyRegistryProductList maps to status checks.
	 * Wanted shows StillNeedItemCount and Received shows ReceivedTotalCount.
	 */
	public ArrayList<RegistryCategory> getWRFilterList(
			BabyRegistryResponse response) {
		ArrayList<RegistryCategory> filters = new ArrayList<RegistryCategory>();
		RegistryCategory wanted = new RegistryCategory("Wanted",response.StillNeedItemCount, -1);
		RegistryCategory received = new RegistryCategory("Received",response.ReceivedTotalCount, -2);
		filters.add(wanted);
		filters.add(received);
		return filters;
	}

	public ArrayList<BabyRegistryProduct> filterBabyRegistryProductList(
			ArrayList<BabyRegistryProduct> list, RegistryCategory category) {
		ArrayList<BabyRegistryProduct> filteredProductList = new ArrayList<BabyRegistryProduct>();
		int filterId = category.CategoryId;
		for (BabyRegistryProduct prod : list) {
			// A non-negative id keeps products with that CategoryId. For the sentinels, RequestQty
			// 3 with ReceviedQty 1 is Wanted, and 3 with 3 or 2 with 5 is Received. Any other
			// negative id keeps nothing.
			if (filterId >= 0) {
				if (prod.CategoryId == category.CategoryId) {
					filteredProductList.add(prod);
				}
			} else {
				int requestQty = prod.RequestQty;
				int receviedQty = prod.ReceviedQty;
				if (filterId == -1) {// wanted
					if (requestQty > receviedQty) {
						filteredProductList.add(prod);
					}
				} else if (filterId == -2) {// received
					if (requestQty <= receviedQty) {
						filteredProductList.add(prod);
					}
				}
			}
		}
		return filteredProductList;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getUSDate(String strdate, int mode) {
		String result = "";
		try {
			DateFormat date = new SimpleDateFormat("MM/dd/yyyy");
			Date response = date.parse(strdate.split("T")[0]);
			result = DateFormat.getDateInstance(mode, Locale.US).format(
					response);
			String[] temp = result.split(",");
			if (mode == DateFormat.MEDIUM) {
				result = temp[0].trim();
			} else if (mode == DateFormat.FULL) {
				result = temp[0] + temp[1];
			}
		} catch (ParseException e) {
			AppLogger.logException(e);
		}
		return result;
	}

	/**
	 * The target is reset after launch, so a stored product id leads to one page visit only.
	 */
	public static void gotoPDP(Activity activity) {
		Intent intent = new Intent(activity, ProductDetailPageActivity.class);
		intent.putExtra("PRODUCT_ID_EXTRA", pdpid);
		intent.putExtra("isBabyRegistry", true);
		activity.startActivity(intent);
		BabyRegistryUtil.setToNormal();
	}
}
