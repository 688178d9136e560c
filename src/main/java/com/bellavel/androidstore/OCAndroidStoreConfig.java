package com.bellavel.androidstore;

import java.util.Random;

/**
 * URL parts here are joined by OCHelper; an empty OCA_SUBDIR means the store sits at the domain
 * root.
 */
public class OCAndroidStoreConfig {



    //Code Name (TAG)
    public static final String TAG = "OC-AndroidStore";

    //Webserver Protocol
    public static final String OCA_PROTOCOL = "https";

    //Domain Name
    public static final String OCA_HOST = "www.shop.example";

    //Install Doesn't have to be on Domain Root
    public static final String OCA_SUBDIR = "";

    //For every ASC (Category Redirects)
    public static final String OCA_OPENCARTASCATEGORYROUTE = "index.php?route=android_store/category&ascpath=";

    //For every ASP (Product Redirects)
    public static final String OCA_OPENCARTASPRODUCTROUTE = "index.php?route=android_store/product&product_id=";

    //Default Start
    public static final String OCA_OPENCARTASROUTE = "index.php?route=android_store/home&splash=";

    //For every Device Register Route
    public static final String OCA_OPENCARTASDEVICEREGISTERROUTE = "index.php?route=android_store/device_register";

    /**
     * Request code value only needs to be unique among this app's activity requests.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    Random random_number = new Random();


}
