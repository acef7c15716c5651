/*
 * Empty serializable root that the message and video beans extend.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
