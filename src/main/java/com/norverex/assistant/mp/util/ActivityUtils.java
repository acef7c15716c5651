/*
 * Launches app screens and system screens through Intents, using shared extra keys. Plain launches
 * go through startActivityForIntent, which calls Context.startActivity with no added flags. Picker
 * launches call Activity.startActivityForResult, so the result returns to the caller's
 * onActivityResult under the given request code, or under the picker's own constant. Overloads
 * with fewer arguments fill in null and delegate, and some pickers add extras only when a value is
 * non-null. The class also keeps static timing state (startBorrowTime, timeInvael) that any caller
 * can read or change.
 */
package com.norverex.assistant.mp.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.norverex.assistant.mp.ui.WebViewActivity;
import com.norverex.assistant.mp.ui.common.WebActivity;
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity;
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsActivity;
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsCollectListActivity;
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew;
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew2;
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew3;
import com.norverex.assistant.mp.ui.home.repair.activities.SelectRepairListActivity;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectDriverListActivity;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectInspectSafePersonActivity;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity4;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity5;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivityCaptain;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListManyActivity2;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity2;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity3;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity4;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity5;
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleAndGuaActivity;
import com.norverex.assistant.mp.ui.home.tyre.activitys.SelectTyreCollectActivity;
import com.norverex.assistant.mp.ui.home.tyre.activitys.SelectTyreCollectActivity2;
import com.norverex.assistant.mp.ui.home.tyre.activitys.SelectTyreCollectActivity3;
import com.norverex.assistant.mp.ui.workbench.othercost.OtherCostListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    public static final String KEY_ACTIVITY_DATA = "data";// Activity传递数据主键
    public static final String KEY_ACTIVITY_RESULT_DATA = "data_result";// Activity传递数据主键
    public static final String KEY_ACTIVITY_SERIALIZABLE = "Serializable";// Activity传递Serializable主键
    /**
     * Extra keys read by the web screens; startWebViewActivity sets both, while
     * startWebViewActivity2 sets only the URL key.
     */
    public static final String KEY_ACTIVITY_ID = "id";
    public static final String KEY_ACTIVITY_URL = "url";

    /**
     * The start request is issued before finish(), so the new screen opens while the caller leaves
     * the back stack; Back will not return to the caller.
     */
    public static void startActivityAndFinish(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivityForIntent(activity, intent);
        activity.finish();
    }

    public static void startActivity(Context activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivityForIntent(activity, intent);
    }

    /**
     * Stores an int under KEY_ACTIVITY_DATA, which gives the same Intent as the int overload of
     * startActivityForData.
     */
    public static void startActivityForIntData(Context activity, Class<?> clazz, int obj) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_ACTIVITY_DATA, obj);
        startActivityForIntent(activity, intent);
    }

    /**
     * The receiver must read this value with getStringExtra, because it is stored as a String
     * under KEY_ACTIVITY_DATA.
     */
    public static void startActivityForData(Context activity, Class<?> clazz, String obj) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_ACTIVITY_DATA, obj);
        startActivityForIntent(activity, intent);
    }

    public static void startWebViewActivity(Context activity, String url) {
        // Passes a null id, so the "id" extra is still present but holds null.
        startWebViewActivity(activity, url, null);
    }

    public static void startWebViewActivity(Context activity, String url, String id) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(KEY_ACTIVITY_URL, url);
        intent.putExtra(KEY_ACTIVITY_ID, id);
        startActivityForIntent(activity, intent);
    }

    /**
     * Targets WebViewActivity rather than WebActivity and puts no id extra.
     */
    public static void startWebViewActivity2(Context activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(KEY_ACTIVITY_URL, url);
        startActivityForIntent(activity, intent);
    }

    public static void startSelectLocationActivity(final Activity activity, int requestcode) {
        // Chains to the five-argument overload with isBusiness, location and address all null.
        startSelectLocationActivity(activity, null, requestcode);
    }

    public static void startSelectLocationActivity(final Activity activity, String isBusiness, int requestcode) {
        startSelectLocationActivity(activity, isBusiness, null, null, requestcode);
    }

    /**
     * All three extras are always put, even when null, so the receiver finds the keys with null
     * values.
     */
    public static void startSelectLocationActivity(final Activity activity, String isBusiness, String location, String address, int requestcode) {
        Intent intent = new Intent(activity, SelectionlocationActivity.class);
        intent.putExtra("isBusiness", isBusiness);
        intent.putExtra("location", location);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectNameActivity(Activity activity, int requestcode) {
        activity.startActivityForResult(new Intent(activity, SelectNameListActivity2.class), requestcode);
    }

    /**
     * Same picker as startSelectNameActivity, but it adds "all" = "1"; the plain variant sends no
     * extra.
     */
    public static void startSelectNameActivityAll(Activity activity, int requestcode) {
        Intent intent = new Intent(activity, SelectNameListActivity2.class);
        intent.putExtra("all", "1");
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectTyreCollectActivity(Activity activity, int requestcode,String tk) {
        Intent intent = new Intent(activity, SelectTyreCollectActivity.class);
        intent.putExtra("tk", tk);
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * The value is stored under the key "ly", not "tk", even though the parameter is named tk.
     */
    public static void startSelectTyreCollectActivity3(Activity activity, int requestcode,String tk) {
        Intent intent = new Intent(activity, SelectTyreCollectActivity3.class);
        intent.putExtra("ly", tk);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectTyreCollectActivity2(Activity activity, int requestcode,String supId) {
        Intent intent = new Intent(activity, SelectTyreCollectActivity2.class);
        intent.putExtra("supId", supId);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectDriverActivity(Activity activity, int requestcode) {
        activity.startActivityForResult(new Intent(activity, SelectDriverListActivity.class), requestcode);
    }

    /**
     * Same driver picker as startSelectDriverActivity, but it adds driverType "1"; the plain
     * variant sends no driverType.
     */
    public static void startSelectDriverBActivity(Activity activity, int requestcode) {
        Intent intent = new Intent(activity, SelectDriverListActivity.class);
        intent.putExtra("driverType", "1");
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectCarListActivity(Activity activity, int requestcode) {
        activity.startActivityForResult(new Intent(activity, SelectVehicleActivity5.class), requestcode);
    }

    /**
     * Passes the literal filter string "1,2" under carTypes; startSelectCarListActivity opens the
     * same screen without it.
     */
    public static void startSelectCarListNotTrailerActivity(Activity activity, int requestcode) {
        Intent intent = new Intent(activity, SelectVehicleActivity5.class);
        intent.putExtra("carTypes", "1,2");
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * The literal key "data" equals KEY_ACTIVITY_DATA, so the receiver can read it with either.
     */
    public static void startSelectName4Activity(Activity activity, String data, int requestcode) {
        Intent intent = new Intent(activity, SelectNameListActivity4.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectVehicle4Activity(Activity activity, String data, int requestcode) {
        Intent intent = new Intent(activity, SelectVehicleActivity4.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectName5Activity(Activity activity, String data, int requestcode) {
        Intent intent = new Intent(activity, SelectNameListActivity5.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestcode);
    }


    public static void startSelectRepairActivity(Activity activity, int requestcode) {
        activity.startActivityForResult(new Intent(activity, SelectRepairListActivity.class), requestcode);
    }

    public static void startOtherCostListActivity(Activity activity, String select, int requestcode) {
        Intent intent = new Intent(activity, OtherCostListActivity.class);
        // The extra is added only when select is non-null, so the receiver sees the key as absent
        // rather than holding null.
        if (select != null) {
            intent.putExtra("select", select);
        }
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectVehicleAndGuaActivity(Activity activity, ArrayList<String> vehicleIds, int requestcode) {
        Intent intent = new Intent(activity, SelectVehicleAndGuaActivity.class);
        // vehicleIds may be null, which happens when called from the two-argument overload; the
        // key is then stored with a null list.
        intent.putStringArrayListExtra("vehicleIds", vehicleIds);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectVehicleAndGuaActivity(Activity activity, int requestcode) {
        startSelectVehicleAndGuaActivity(activity, null, requestcode);
    }

    public static void startSelectVehicleActivity3(Activity activity, int requestcode) {
        // The null argument selects the (Activity, String, int) overload, which then passes a null
        // isGps to the four-argument form, so no extras are sent.
        startSelectVehicleActivity3(activity, null, requestcode);
    }

    /**
     * Each extra is added only when non-null, so callers can leave out either filter.
     */
    public static void startSelectVehicleActivity3(Activity activity, String vehicleId, String isGps, int requestcode) {
        Intent intent = new Intent(activity, SelectVehicleActivity3.class);
        if (vehicleId != null) {
            intent.putExtra("vehicleId", vehicleId);
        }
        if (isGps != null) {
            intent.putExtra("isGps", isGps);
        }
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectVehicleActivity3(Activity activity, String vehicleId, int requestcode) {
        startSelectVehicleActivity3(activity, vehicleId, null, requestcode);

    }

    public static void startSelectVehicleNotTrailerActivity3(Activity activity, int requestcode) {
        Intent intent = new Intent(activity, SelectVehicleActivity3.class);
        intent.putExtra("carTypes", "1,2");
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectVehicleNotTowTrailerActivity3(Activity activity, int requestcode,String category) {
        Intent intent = new Intent(activity, SelectVehicleActivity3.class);
        // Unlike startSelectVehicleActivity3, category is put even when null, as happens from the
        // two-argument overload; queryScope is always "2".
        intent.putExtra("queryScope", "2");
        intent.putExtra("category",category);
        activity.startActivityForResult(intent, requestcode);
    }
    public static void startSelectVehicleNotTowTrailerActivity3(Activity activity, int requestcode) {
        startSelectVehicleNotTowTrailerActivity3(activity,requestcode,null);
    }

    /**
     * vehicleId and isMutable are each stored only when non-null, so a missing value leaves the
     * receiver's default in effect.
     */
    public static void startSelectPartsListActivity(Activity activity, String vehicleId, Boolean isMutable, int requestcode) {
        Intent intent = new Intent(activity, SelectPartsListActivityNew.class);
        if (vehicleId != null) {
            intent.putExtra("vehicleId", vehicleId);
        }
        if (isMutable != null) {
            intent.putExtra("isMutable", isMutable);
        }
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectPartsCollectListActivity(Activity activity, String vehicleId, int requestcode) {
        Intent intent = new Intent(activity, SelectPartsCollectListActivity.class);
        if (vehicleId != null) {
            intent.putExtra("vehicleId", vehicleId);
        }
        activity.startActivityForResult(intent, requestcode);
    }
    /**
     * Same optional-extra pattern as startSelectPartsListActivity, but it is keyed by supId and
     * opens SelectPartsListActivityNew2.
     */
    public static void startSelectPartsListActivity2(Activity activity, String supId,Boolean isMutable, int requestcode) {
        Intent intent = new Intent(activity, SelectPartsListActivityNew2.class);
        if (supId != null) {
            intent.putExtra("supId", supId);
        }
        if (isMutable != null) {
            intent.putExtra("isMutable", isMutable);
        }
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * Same as startSelectPartsListActivity2, but it opens SelectPartsListActivityNew3.
     */
    public static void startSelectPartsListActivity3(Activity activity, String supId,Boolean isMutable, int requestcode) {
        Intent intent = new Intent(activity, SelectPartsListActivityNew3.class);
        if (supId != null) {
            intent.putExtra("supId", supId);
        }
        if (isMutable != null) {
            intent.putExtra("isMutable", isMutable);
        }
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * This overload of startSelectPartsCollectListActivity sends only isMutable; the other sends
     * only vehicleId.
     */
    public static void startSelectPartsCollectListActivity(Activity activity, Boolean isMutable, int requestcode) {
        Intent intent = new Intent(activity, SelectPartsCollectListActivity.class);
        if (isMutable != null) {
            intent.putExtra("isMutable", isMutable);
        }
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startSelectNameActivityCodeSafePerson(Activity activity) {//选择安全员
        // Its request code, 99, is shared with the name, multi-name and captain pickers.
        // A caller using several of them cannot tell the results apart by request code alone.
        activity.startActivityForResult(new Intent(activity, SelectInspectSafePersonActivity.class), SelectInspectSafePersonActivity.SELECT_REQUESTCODE);
    }


    public static void startSelectPartsActivity(Activity activity, int requestcode) {
        activity.startActivityForResult(new Intent(activity, SelectPartsActivity.class), requestcode);
    }

    /**
     * Uses the picker's own SELECT_REQUESTCODE, so the caller's onActivityResult must compare
     * against that constant rather than a value it chose.
     */
    public static void startSelectNameActivityCodeOne(Activity activity) {//选择人员
        activity.startActivityForResult(new Intent(activity, SelectNameListActivity2.class), SelectNameListActivity2.SELECT_REQUESTCODE);
    }

    public static void startSelectNameListManyActivity(Activity activity) {//选择人员多选
        activity.startActivityForResult(new Intent(activity, SelectNameListManyActivity2.class), SelectNameListManyActivity2.SELECT_REQUESTCODE);
    }

    public static void startSelectCaptainNameActivityCodeOne(Activity activity) {//选择队长
        activity.startActivityForResult(new Intent(activity, SelectNameListActivityCaptain.class), SelectNameListActivityCaptain.SELECT_REQUESTCODE);
    }

    /**
     * Same picker as startSelectNameActivityCodeOne, but it uses SELECT_REQUESTCODE2, so one
     * caller can tell two separate name selections apart.
     */
    public static void startSelectNameActivityCodeTwo(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectNameListActivity2.class), SelectNameListActivity2.SELECT_REQUESTCODE2);
    }

    public static void startSelectVehicleActivityCodeOne(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectVehicleActivity2.class), SelectVehicleActivity2.SELECT_REQUESTCODE);
    }

    public static void startSelectVehicleActivity3CodeOne(Activity activity) {
        // Goes through the extra-free startSelectVehicleActivity3 path, using the picker's own
        // request-code constant.
        startSelectVehicleActivity3(activity, SelectVehicleActivity3.SELECT_REQUESTCODE);
    }

    /**
     * The double, int and long overloads store different Bundle types under one key, so the
     * receiver must use the matching getter (getDoubleExtra, getIntExtra or getLongExtra); a
     * mismatched getter returns its default.
     */
    public static void startActivityForData(Context activity, Class<?> clazz, double obj) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_ACTIVITY_DATA, obj);
        startActivityForIntent(activity, intent);
    }

    public static void startActivityForData(Context activity, Class<?> clazz, int obj) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_ACTIVITY_DATA, obj);
        startActivityForIntent(activity, intent);
    }

    public static void startActivityForData(Context activity, Class<?> clazz, long obj) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_ACTIVITY_DATA, obj);
        startActivityForIntent(activity, intent);
    }

    /**
     * Stores the string under KEY_ACTIVITY_RESULT_DATA ("data_result"), not KEY_ACTIVITY_DATA, so
     * the receiver must read that key.
     */
    public static void startActivityForResult(Activity activity, Class<?> clazz, String obj, int requestcode) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_ACTIVITY_RESULT_DATA, obj);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startActivityForSerializable(Context activity, Class<?> clazz, Serializable obj) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_ACTIVITY_SERIALIZABLE, obj);
        startActivityForIntent(activity, intent);
    }

    /**
     * The caller picks the extra key, unlike the other helpers, which use the class constants.
     */
    public static void startActivityForStringData(Context context, String key, Class<?> clazz, String value) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        startActivityForIntent(context, intent);
    }

    public static void startActivityForBundle(Context context, Class<?> clazz, Bundle bundle) {
        // A null bundle is skipped, so the screen is simply started with no extras.
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForIntent(context, intent);
    }

    /**
     * Every non-result launch in this class passes through here, so any flag or check added here
     * applies to all of them.
     */
    public static void startActivityForIntent(Context activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * 跳转到设置界面
     *
     * @param context
     */
    public static void startSetNetActivity(Context context) {
        // Opens the system airplane-mode settings screen rather than the general settings.
        context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    /**
     * 跳转到设置界面
     *
     * @param context
     */
    public static void startSetActivity(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * @param context
     * @return String
     * @Method_Des: (获取当前Activity类名 )
     */
    public static String getCurrentClassName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most one task, and an empty list makes get(0) throw
        // IndexOutOfBoundsException. getClassName returns the fully qualified name, despite the
        // variable's name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String shortClassName = runningTaskInfos.get(0).topActivity.getClassName();    //类名
        return shortClassName;
    }

    /**
     * Static state shared across the whole app: a caller records a time in startBorrowTime, and
     * caculTime measures against it.
     */
    public static long startBorrowTime;
    public static long timeInvael = 60 * 1000;

    /**
     * Returns true once at least timeInvael ms have passed. For example, with startBorrowTime =
     * 1,000,000 it is false at 1,059,999 and true from 1,060,000. While startBorrowTime is still
     * 0, it is true at once.
     */
    public static boolean caculTime() {
        return System.currentTimeMillis() - startBorrowTime >= timeInvael;
    }

    /**
     * 跳转到浏览器打开
     *
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app handles a VIEW of this URI; in that
        // case the toast is shown instead of the chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

}
