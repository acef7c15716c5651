// Plain stand-in for AMap search's Inputtips (part of the AMap stand-in): the app only implements
// its listener.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
