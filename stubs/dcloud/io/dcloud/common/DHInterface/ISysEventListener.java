// Plain stand-in for DCloud's system event kinds that an activity forwards to the runtime.
package io.dcloud.common.DHInterface;

public interface ISysEventListener {

    enum SysEventType {
        onCreateOptionMenu, onKeyDown, onKeyUp, onKeyLongPress, onActivityResult
    }
}
