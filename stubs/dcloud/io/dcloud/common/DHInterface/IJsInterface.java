// Plain stand-in for DCloud's JS bridge interface, which the app implements for the objects it
// hands to web pages.
package io.dcloud.common.DHInterface;

import org.json.JSONArray;

public interface IJsInterface {
    String prompt(String eq, String command);

    String exec(String service, String action, JSONArray args);

    String exec(String service, String action, String args);

    void forceStop(String id);
}
