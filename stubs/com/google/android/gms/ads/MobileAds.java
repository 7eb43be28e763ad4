// Stand-in for the mobile ads service, which no registry here serves: there is no ad network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
