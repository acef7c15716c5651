/*
 * Empty subclass of JCommonService; it adds no behaviour of its own.
 */
package com.norverex.assistant.mp.util.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {}
