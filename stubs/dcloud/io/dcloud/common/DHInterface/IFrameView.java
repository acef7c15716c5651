// Plain stand-in for DCloud's frame around a web view: the view that is shown or hidden.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IFrameView {
    View obtainMainView();
}
