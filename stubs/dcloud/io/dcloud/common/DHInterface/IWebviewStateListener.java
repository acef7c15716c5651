// Plain stand-in for DCloud's web view state callback: type -1 when the web view is created,
// 1 when its page has finished loading.
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    Object onCallBack(int type, Object args);
}
