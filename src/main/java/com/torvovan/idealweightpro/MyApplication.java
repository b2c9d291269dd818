/*
 * Application subclass whose onCreate only calls the superclass.
 */
package com.torvovan.idealweightpro;

import android.app.Application;

public class MyApplication extends Application {



    public void onCreate() {

        super.onCreate();

    }

}
