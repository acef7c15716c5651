// Plain stand-in for DCloud's uni-app/5+ runtime Application, the base of the app's
// MateApplication: a plain Application, since the runtime itself is not here.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
