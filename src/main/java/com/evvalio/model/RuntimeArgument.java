package com.evvalio.model;

/**
 * The settings of each server environment, as parallel arrays indexed by environment:
 * index 0 is the production shop, index 1 the environment that the app picks at start
 * (DalrodexApplication and RequestFactory.setRuntimeArguments(1)).
 */
public class RuntimeArgument {

    /**
     * Web links of a shop site: a URL pattern whose one %s is the site name.
     */
    public static String[] scheme_names = {
            "https://%s.dalrodex.com/",
            "https://%s.dalrodex.com/"
    };

    /**
     * The API host that every request goes to. The API path is joined to it with no separator, so
     * each host ends with "/". The host of index 1 is the one setting that points the app at a
     * server: the Java system property "dalrodex.host", which the start command and the tests set
     * to the local server stand-in's address (default http://localhost:8080/). It is read once,
     * when this class loads.
     */
    public static String[] host_names = {
            "https://api.dalrodex.com/",
            System.getProperty("dalrodex.host", "http://localhost:8080/")
    };

    public static String[] appIds = {
            "dalrodex-android",
            "dalrodex-android"
    };

    public static String[] appKeys = {
            "dalrodex-android-key",
            "dalrodex-android-key"
    };

    public static int[] giftCardProductIds = {
            973969,
            973969
    };
}
