/*
 * Declares an activity subclass of BaseActivity that adds no members of its own.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import com.norverex.assistant.mp.mate.BaseActivity

class MonitorVideoActivityNew : BaseActivity() {

}
