// Plain stand-in for DCloud's barcode feature proxy. The app reads only its static context (as a
// GridLayoutManager's context, which that class does not use); nothing here sets it.
package io.dcloud.feature.barcode2;

import android.content.Context;

public class BarcodeProxy {
    public static Context context;
}
