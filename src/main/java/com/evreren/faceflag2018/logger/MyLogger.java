/*
 * Sends debug messages to Log.d under TAG, a public non-final field.
 */
package com.evreren.faceflag2018.logger;

import android.util.Log;

public class MyLogger {
    public static String TAG="DEBUG_KEY";

    public static void d(String msg){
        Log.d(TAG,msg);
    }
}
