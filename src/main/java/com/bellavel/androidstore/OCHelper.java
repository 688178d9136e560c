package com.bellavel.androidstore;

import android.content.Intent;

import java.util.Random;

public class OCHelper {




    public static String getOCARoute(Intent pushNIntent)
    {


        //For every redirection of the Notification and Cold Started "From the OC Notification Drawer"
        Random random_number = new Random();

        // Empty defaults make absent extras lead to the home route with no notification_id
        // parameter.
        String Notification_ID = "";
        String Redirect_Route = "";
        String Redirect_Param = "";

        // Info Extra
        if(pushNIntent.getStringExtra("notification_id") != null) {
            Notification_ID = pushNIntent.getStringExtra("notification_id");
        }

        if(pushNIntent.getStringExtra("redirect_route") != null) {
            Redirect_Route = pushNIntent.getStringExtra("redirect_route");
        }

        if(pushNIntent.getStringExtra("redirect_param") != null) {
            Redirect_Param = pushNIntent.getStringExtra("redirect_param");
        }

        String OCA_Start_Route = OCAndroidStoreConfig.OCA_PROTOCOL + "://" + OCAndroidStoreConfig.OCA_HOST +  "/" + OCAndroidStoreConfig.OCA_SUBDIR;
        if (OCAndroidStoreConfig.OCA_SUBDIR.length() > 0)
        {
            OCA_Start_Route += '/';
        }


        //Product and Categories Redirection Management
        if(Redirect_Route.equalsIgnoreCase("product") || Redirect_Route.equalsIgnoreCase("category"))
        {
            if (Redirect_Route.equalsIgnoreCase("product"))
            {
                // The parameter is appended as is, without URL encoding, so product with param 42
                // ends in "route=android_store/product&product_id=42".
                OCA_Start_Route += OCAndroidStoreConfig.OCA_OPENCARTASPRODUCTROUTE + Redirect_Param;
            }

            if (Redirect_Route.equalsIgnoreCase("category"))
            {
                OCA_Start_Route += OCAndroidStoreConfig.OCA_OPENCARTASCATEGORYROUTE + Redirect_Param;
            }

        }else{
            //Default home route with a random splash value
            OCA_Start_Route += OCAndroidStoreConfig.OCA_OPENCARTASROUTE + Integer.toString(random_number.nextInt(1000));
        }

        //Register Notification Impression Open
        if (!Notification_ID.isEmpty())
        {
            // Each route constant already holds a "?", so "&" is right here; id 7 appends
            // "&notification_id=7".
            OCA_Start_Route = OCA_Start_Route + "&notification_id=" + Notification_ID;
        }

        return OCA_Start_Route;
    }




    public static String getFCMRegisterURL(String storedToken)
    {
        //https://www.shop.example/index.php?route=android_store/device_register&device_token={device_token}
        String registration_url = OCAndroidStoreConfig.OCA_PROTOCOL + "://" +OCAndroidStoreConfig.OCA_HOST +  "/" + OCAndroidStoreConfig.OCA_SUBDIR;

        if (OCAndroidStoreConfig.OCA_SUBDIR.length() > 0)
        {
            registration_url += '/';
        }

        // The token is appended without encoding, so token abc gives
        // ".../index.php?route=android_store/device_register&device_token=abc".
        registration_url += OCAndroidStoreConfig.OCA_OPENCARTASDEVICEREGISTERROUTE + "&device_token=" + storedToken;

        return registration_url;
    }
}
