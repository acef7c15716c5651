// Plain stand-in for AMap's MapsInitializer (part of the AMap stand-in): the privacy consent the
// real SDK demands before it starts. Nothing here needs it.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
