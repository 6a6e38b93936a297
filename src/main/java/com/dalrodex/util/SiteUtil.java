/*
 * Maps the running app and the other sites to parallel resource arrays. A site index is a
 * zero-based position shared by the name, param, description, icon, logo, catalog-id and URL
 * arrays, and a catalog id is that index plus one. All state is static, and setContext must run
 * first because every lookup reads resources through the stored context. The app's own index, the
 * icon and logo ids, the URL array ids and the site info list are computed on first use and then
 * reused, while the other arrays are read from resources on each call.
 */
package com.dalrodex.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.dalrodex.R;
import com.dalrodex.model.SiteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SiteUtil {

    public static final int SITE_NOT_FOUND  = 10;

    /**
     * Holds -1 until getApplicationSiteIndex first runs, then the app's site index.
     */
    protected static int PACKAGE_ID = -1;
    protected static int[] drawableResources = null;
    protected static int[] logoResources = null;
    /**
     * Resource ids of the URL string arrays, one per environment, filled on the first getSiteURLs
     * call.
     */
    protected static int[] siteListIds = null;

    protected static Context appContext;

    protected static HashMap<String, Integer> packages;
    protected static ArrayList<SiteInfo> siteInfo = null;

    /**
     * Picks which entry of siteListIds supplies URLs; starts at 1.
     */
    protected static int environmentIndex = 1;

    public static void setContext(Context context){
        appContext = context;
    }

    /**
     * Maps each entry of package_names to its position and looks up the app's lowercased package
     * name in that map. The package must appear in that array in lowercase, or unboxing the
     * missing value throws. The result is cached in PACKAGE_ID.
     */
    public static int getApplicationSiteIndex() {
        if(PACKAGE_ID == -1){
            packages = new HashMap<>();
            String[] packageArray = appContext.getResources().getStringArray(R.array.package_names);
            for(int i = 0; i < packageArray.length; i++){
                packages.put(packageArray[i], i);
            }
            PACKAGE_ID = packages.get(appContext.getPackageName().toLowerCase(Locale.US));
        }
        return PACKAGE_ID;
    }

    public static boolean isDiapersApp() {
        return getApplicationSiteIndex() == 0;
    }

    public static boolean isWagApp() {
        return getApplicationSiteIndex() == 3;
    }

    /**
     * Catalog ids start at 1 and site indexes at 0, so catalog id 4 gives index 3.
     */
    public static int getSiteIndexByCatalogId(int catalog_id) {
        return catalog_id - 1;
    }

    /**
     * Reads an integer resource holding a catalog id and turns it into a site index by subtracting
     * one.
     */
    public static int getSiteIndexByResourceId(int id) {
        return appContext.getResources().getInteger(id) - 1;
    }

    public static String getSiteNameBySiteIndex(int index) {
        return getSiteNames()[index];
    }

    public static String getSiteNameByCatalogId(int catalog_id) {
        return getSiteNameBySiteIndex(getSiteIndexByCatalogId(catalog_id));
    }

    public static String[] getSiteNames() {
        return appContext.getResources().getStringArray(R.array.site_list_name);
    }

    public static int getNumberOfSites() {
        return appContext.getResources().getStringArray(R.array.site_ids).length;
    }

    /**
     * Only the array of per-environment URL array ids is cached; the URL array itself is read on
     * each call, so a later setEnvironmentIndex changes the result of the next call. An entry
     * without a resource id is stored as -1.
     */
    public static String[] getSiteURLs() {
        if(siteListIds == null) {
            TypedArray siteArrayIds = appContext.getResources().obtainTypedArray(R.array.site_list_ids);
            siteListIds = new int[siteArrayIds.length()];
            for (int i = 0; i < siteArrayIds.length(); i++)
                siteListIds[i] = siteArrayIds.getResourceId(i, -1);
            siteArrayIds.recycle();
        }
        return appContext.getResources().getStringArray(siteListIds[environmentIndex]);
    }
    public static int getCatalogIdByResource(int id) {
        return appContext.getResources().getInteger(id);
    }

    public static int getCatalogIdBySiteIndex(int index) {
        return getCatalogIds()[index];
    }

    public static int[] getCatalogIds() {
        return appContext.getResources().getIntArray(R.array.site_ids);
    }

    public static String getSiteParamBySiteIndex(int index) {
        return getSiteParams()[index];
    }

    public static String[] getSiteParams() {
        return appContext.getResources().getStringArray(R.array.site_list_param);
    }

    public static String getApplicationSiteParam() {
        return getSiteParams()[getApplicationSiteIndex()];
    }

    public static String getApplicationSiteName() {
        return getSiteNames()[getApplicationSiteIndex()];
    }

    /**
     * Walks site_list_param and returns the one-based position of the first param that the
     * lowercased name contains, or equals ignoring case. With params {"ab", "cd"}, the name "xcdx"
     * skips "ab" and returns 2. If no param matches, the result is the param count plus one.
     */
    public static int getCatalogIdByName(String name) {
        int catalogId = 1;
        String[] params = appContext.getResources().getStringArray(R.array.site_list_param);
        for (String site : params) {
           if (name.toLowerCase(Locale.US).contains(site.toLowerCase(Locale.US)) || name.equalsIgnoreCase(site))
                break;
            else
               ++catalogId;
        }
        return catalogId;
    }

    public static int getSiteIndexByName(String name) {
        return getCatalogIdByName(name) - 1;
    }

    /**
     * Resolves each site_icons entry to its drawable id once, storing -1 for an entry without a
     * resource. The TypedArray is recycled only after all reads are done.
     */
    public static int[] getSiteIcons() {
        if (drawableResources == null) {
            TypedArray siteArrayIds = appContext.getResources().obtainTypedArray(R.array.site_icons);
            drawableResources = new int[siteArrayIds.length()];
            for (int i = 0; i < siteArrayIds.length(); i++) {
                drawableResources[i] = siteArrayIds.getResourceId(i, -1);
            }
            siteArrayIds.recycle();
        }
        return drawableResources;
    }

    public static int[] getSiteLogos() {
        if (logoResources == null) {
            TypedArray siteArrayIds = appContext.getResources().obtainTypedArray(R.array.site_logos);
            logoResources = new int[siteArrayIds.length()];
            for (int i = 0; i < siteArrayIds.length(); i++) {
                logoResources[i] = siteArrayIds.getResourceId(i, -1);
            }
            siteArrayIds.recycle();
        }
        return logoResources;
    }

    public static int getSiteLogoResourceBySiteIndex(int index) {
        return getSiteLogos()[index];
    }

    public static String[] getSiteDescriptions() {
        return appContext.getResources().getStringArray(R.array.site_list_desc);
    }

    public static String getSiteComNameBySiteIndex(int i) {
        return getSiteDotCom()[i];
    }

    public static String[] getSiteDotCom() {
        return appContext.getResources().getStringArray(R.array.site_list_com);
    }

    /**
     *
     * @return ArrayList of site info objects, the current site first
     */
    public static ArrayList<SiteInfo> getSiteInfo() {
        // The list is built once, so it reflects the resources as they were at the first call.
        if(siteInfo == null) {
            int numSites = getNumberOfSites();
            String[] siteNames = getSiteNames();
            String[] siteDescriptions = getSiteDescriptions();
            int[] siteIcons = getSiteIcons();
            SiteInfo info;
            siteInfo = new ArrayList<>();

            for(int i = 0; i < numSites; i++) {
                // The site whose catalog id is stored in bookworm_id is left out of the list.
                if(i != getSiteIndexByResourceId(R.integer.bookworm_id)) {
                    info = new SiteInfo(siteNames[i], getSiteComNameBySiteIndex(i), siteDescriptions[i], siteIcons[i], i);

                    // Any site whose name appears within the app's own site param is inserted at
                    // position 0; if several match, the last one ends up first.
                    if(getApplicationSiteParam().contains(siteNames[i])) {
                        //put the current site at the top of the list
                        siteInfo.add(0, info);
                    } else {
                        siteInfo.add(info);
                    }
                }
            }
        }
        return siteInfo;
    }

    /**
     * Takes effect on the next getSiteURLs or getSiteUrl call.
     */
    public static void setEnvironmentIndex(int value) {
        environmentIndex  = value;
    }

    /**
     * The index selects within the current environment's URL array, so its meaning depends on that
     * array's order.
     */
    public static String getSiteUrl(int index) {
        return getSiteURLs()[index];
    }
}
