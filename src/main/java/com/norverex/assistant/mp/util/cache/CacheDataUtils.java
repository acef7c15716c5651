/*
 * Builds the selection dialogs used around the app and the network lookups that fill them:
 * dictionary and option lists, violation codes, vehicle brands and models, suppliers, and vehicles
 * grouped by department. Each dialog method inflates a layout into a dialog, shows it at once, and
 * starts an asynchronous GET through OkhttpUtil. The request's callback fills a list the adapter
 * already holds and then refreshes the adapter. The pick goes back to the caller through a small
 * callback interface, usually after the TextView passed in has been set to the chosen text.
 * Dictionary answers are stored in the static mapCacheData and insurance clauses in
 * insureJQRemarkData, both shared by every caller in the process. The paged searches ask for 20
 * rows at a time and stop loading when a page comes back shorter.
 */
package com.norverex.assistant.mp.util.cache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.norverex.assistant.mp.MateApplication;
import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.data.UserType;
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi;
import com.norverex.assistant.mp.data.datas.BrandCode;
import com.norverex.assistant.mp.data.datas.CacheVehicleData;
import com.norverex.assistant.mp.data.datas.CodeData;
import com.norverex.assistant.mp.data.datas.DictData;
import com.norverex.assistant.mp.data.datas.InsureJQRemarkData;
import com.norverex.assistant.mp.data.datas.Record36;
import com.norverex.assistant.mp.data.datas.Record47Supplier;
import com.norverex.assistant.mp.data.datas.ResoutDictData;
import com.norverex.assistant.mp.data.datas.ResoutDictListDataBean;
import com.norverex.assistant.mp.data.datas.SpecialDictData;
import com.norverex.assistant.mp.data.datas.SupplierDataBean;
import com.norverex.assistant.mp.data.datas.Vel4;
import com.norverex.assistant.mp.data.datas.ViolationCode;
import com.norverex.assistant.mp.ui.customviews.EditSelectView;
import com.norverex.assistant.mp.ui.home.parts.activities.SupplierAddActivity;
import com.norverex.assistant.mp.util.Utils;
import com.norverex.assistant.mp.util.UtilsKotlin;
import com.norverex.assistant.mp.util.okhttp.CallBackUtil;
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil;
import com.norverex.assistant.mp.util.view.ToastUtils;
import com.norverex.assistant.mp.util.view.dialog.BaseCommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * All members are static. The only state kept between calls is held in the two static caches; each
 * dialog keeps its own state in locals captured by its listeners.
 */
public class CacheDataUtils {

    /**
     * Receives a dictionary list. The network fetchers call it only for an answer whose code is
     * 200. getInsureData may also call it with a cached list.
     */
    public interface GetKeFuListener {
        void OnReault(List<DictData> listData);
    }

    //获取保险的条款
    public interface InsureJQRemarkListener {
        /**
         * getJQData calls it with either the parsed clauses or an empty clause list. It is not
         * called when the insurance type list never arrives.
         */
        void OnReault(InsureJQRemarkData jqRemarkDataList);
    }

    /**
     * Holds dictionary lists keyed by the code they were fetched with. Every getData answer
     * overwrites its entry. getInsureData reads the "insureType" entry so that later calls skip
     * the network. Being static, it lives as long as the process.
     */
    public static HashMap<String, List<DictData>> mapCacheData = new HashMap<>();

    public static HashMap<String, List<CodeData>> mapCacheDatawz = new HashMap<>();
    /**
     * getJQData sets this only after it has parsed a non-empty remark. The empty fallback is not
     * stored, so those calls keep asking again.
     */
    public static InsureJQRemarkData insureJQRemarkData ;

    //单选
    public static void selectCzDialog(final String title, String suppId, final TextView tvSelect,
                                      Activity mContext, final DialogMsgCallBack mDialogMsgCallBack) {
        // Delegates with one grid column.
        selectCzDialog(title, suppId, tvSelect, mContext, 1, mDialogMsgCallBack);
    }

    //单选
    public static void selectCzDialog(final String title, String suppId, final TextView tvSelect,
                                      Activity mContext, int num, final DialogMsgCallBack mDialogMsgCallBack) {
        // Passes a null tyep, so no entries are filtered out and no "part" parameter is sent.
        selectCzDialog(title, suppId, tvSelect, mContext, num, null, mDialogMsgCallBack);
    }

    //单选
    public static void selectCzDialog(final String title, String suppId, final TextView tvSelect,
                                      Activity mContext, int num, String tyep, final DialogMsgCallBack mDialogMsgCallBack) {
        // Shows a single-choice grid with num columns. suppId is handed to getKf as the type that
        // picks the endpoint. tyep is sent as the "part" parameter and also chooses the filters
        // below. The dialog is shown empty and fills in when the answer arrives.
        Dialog mDialog = new BaseCommonDialog(mContext);
        List<DictData> dataListMain = new ArrayList<>();
        // Stays null when Utils.isNull reports the TextView as empty; otherwise the current text
        // is handed to RvAdapter.
        String text = null;
        if (!Utils.isNull(tvSelect.getText())) {
            text = tvSelect.getText().toString();
        }
        LinearLayout inflate = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.dialog_select, null);
        mDialog.setContentView(inflate);
        mDialog.show();
        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = inflate.findViewById(R.id.rv);
        // num is the span count, so the shortest overload gives a one-column list.
        rv.setLayoutManager(new GridLayoutManager(mContext, num));

        // The adapter is built over dataListMain itself. The callback therefore only fills that
        // same list and calls notifyDataSetChanged.
        RvAdapter mRvAdapter = new RvAdapter(dataListMain, text);
        // getData hands suppId on as getKf's type, which selects the URL, and tyep as type2, which
        // is sent as "part". Filtering runs on the list after it has been added.
        getData(title, suppId, listMain -> {
            dataListMain.addAll(listMain);
            // For settleType with tyep "1", entries whose value is "3" are dropped.
            // Iterator.remove is used because removing through the list while looping over it
            // would throw ConcurrentModificationException.
            if (title.equals("settleType") && tyep != null && tyep.equals("1")) {
                for (Iterator<DictData> iterator = dataListMain.iterator(); iterator.hasNext(); ) {
                    DictData item = iterator.next();
                    if (item.getValue().equals("3")) {
                        iterator.remove();
                    }
                }
            }
            // For exchangeType, tyep "1" keeps only values "1" and "2", and tyep "2" keeps every
            // other value. For example, values 1,2,3,4 become 1,2 or 3,4. Any other tyep leaves
            // the list whole.
            if (title.equals("exchangeType")) {
                if (tyep != null && tyep.equals("1")) {

                    for (Iterator<DictData> iterator = dataListMain.iterator(); iterator.hasNext(); ) {
                        DictData item = iterator.next();
                        if (!item.getValue().equals("1") && !item.getValue().equals("2")) {
                            iterator.remove();
                        }
                    }
                }

                if (tyep != null && tyep.equals("2")) {
                    for (Iterator<DictData> iterator = dataListMain.iterator(); iterator.hasNext(); ) {
                        DictData item = iterator.next();
                        if (item.getValue().equals("1") || item.getValue().equals("2")) {
                            iterator.remove();
                        }
                    }
                }

            }
            // A single refresh covers both the additions and the removals, because filtering
            // finishes before the adapter is told.
            mRvAdapter.notifyDataSetChanged();
        }, tyep);
        rv.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Customer entries carry the raw server object, which the cast expects Gson to
                // have decoded into a LinkedTreeMap. The shown name comes from its "name" key
                // rather than from getName().
                if (title.equals("customerName")) {
                    LinkedTreeMap mObj = (LinkedTreeMap) dataListMain.get(position).getObj();
                    String name = mObj.get("name").toString();

                    tvSelect.setText(name);
                    mDialog.dismiss();
                    // Both the two-argument and three-argument callbacks fire for one pick, so a
                    // listener that overrides both hears about it twice.
                    mDialogMsgCallBack.onItemClick(name, dataListMain.get(position).getValue());
                    mDialogMsgCallBack.onItemClick(name, dataListMain.get(position).getValue(), dataListMain.get(position).getObj());
                    // contacts and phone are read inside the try. If either key is missing,
                    // toString on null throws and only the four-argument callback is skipped; the
                    // other two have already run.
                    try {
                        String linkPerson = mObj.get("contacts").toString();
                        String tel = mObj.get("phone").toString();
                        mDialogMsgCallBack.onItemClick(name, dataListMain.get(position).getValue(), linkPerson, tel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Other codes show getName and fire the two-argument and three-argument
                    // callbacks, never the four-argument one.
                    tvSelect.setText(dataListMain.get(position).getName());
                    mDialog.dismiss();
                    mDialogMsgCallBack.onItemClick(dataListMain.get(position).getName(), dataListMain.get(position).getValue());
                    mDialogMsgCallBack.onItemClick(dataListMain.get(position).getName(), dataListMain.get(position).getValue(), dataListMain.get(position).getObj());
                }
            }
        });
    }


    /**
     * Pick listener for the dictionary dialogs. Only the two-argument form must be implemented;
     * the others default to doing nothing. The dialogs may call several forms in turn for one
     * pick.
     */
    public interface DialogMsgCallBack {
        void onItemClick(String content, String id);

        default void onItemClick(String content, String id, Object obj) {

        }

        default void onItemClick(String content, String id, String linkPerson, String tel) {

        }
    }

    /**
     * Fetches through the getKf overload that picks its URL from a type, passing dictCode as that
     * type and type as the "part" value. Each answer is stored in mapCacheData under code before
     * the listener hears it. The cache is never read here, so every call goes to the network.
     * dictCode must not be null, because getKf calls equals on it.
     */
    public static void getData(final String code, String dictCode, final GetKeFuListener listListener, String type) {
        getKf(code, (list) -> {
            mapCacheData.put(code, list);
            listListener.OnReault(list);
        }, dictCode, type);
    }

    /**
     * Business-dictionary variant: organizationId is sent as "businessData". The answer is cached
     * under itemName and then passed on. dictCode must not be null, because getKf compares it with
     * equals.
     */
    public static void getData(final String itemName, String organizationId, String dictCode, final GetKeFuListener listListener) {
        getKf(itemName, organizationId, (list) -> {
            mapCacheData.put(itemName, list);
            listListener.OnReault(list);
        }, dictCode);
    }


    /**
     * Sends itemName as "code" and organizationId as "businessData". The StringAndFuel check sets
     * the same URL, so every type reaches the business dictionary endpoint. A code other than 200
     * or a parse error is ignored, so in those cases the listener is never called.
     */
    public static void getKf(final String itemName, String organizationId, final GetKeFuListener listListener, String type) {
        String url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-system/dict/businessDictionary";
        if (type.equals("StringAndFuel")) {
            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-system/dict/businessDictionary";
        }
        // The double-brace initializer builds an anonymous HashMap subclass that holds the query
        // parameters.
        OkhttpUtil.okHttpGet(url, new HashMap<String, Object>() {{
            put("code", itemName);
            put("businessData", organizationId);

        }}, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A transport failure is only logged. The listener is not called, so a dialog
                // waiting on this request stays empty.
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String str) {
                Log.d("----onResponse----", str);
                try {
                    ResoutDictData resoutDictData = new Gson().fromJson(str, ResoutDictData.class);
                    if (resoutDictData.getCode() == 200) {
                        listListener.OnReault(resoutDictData.getData());
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                }
            }
        });
    }

    /**
     * Same as the four-argument form, without the "part" parameter.
     */
    public static void getKf(final String itemName, final GetKeFuListener listListener, String type) {
        getKf(itemName, listListener, type, null);
    }

    /**
     * Picks the endpoint first from type and then from itemName, so a later match replaces an
     * earlier one. For example, type "Cust" with itemName "specialExpenseTypeId" ends at
     * configPayList, while "size" 500 stays in the query. A type that matches nothing keeps the
     * flow dictionary URL. type must not be null.
     */
    public static void getKf(final String itemName, final GetKeFuListener listListener, String type, String type2) {
        Map<String, Object> mMap = new HashMap<String, Object>() {{
            put("code", itemName);
        }};
        String url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-system/dict/flowDictionary";

        if (type.equals("StringAndCust") || type.equals("Cust")) {
            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-work/V2/customer/flowSelect";
            // Customer lists ask for 500 rows in a single request; nothing here fetches further
            // pages.
            mMap.put("size", "500");
        }
        if (type.equals("StringAndClassify")) {
            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-parts/partsclassification/appSelect";
        }
        if (type.equals("StringAndTenantDict")) {
            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-system/tenantDict/flowDictionary";
        }

        if (type.equals("comany")) {
            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-desk/vehicleinsurecompany/selectName";
        }

        //发票类型 "intAndInvoiceType"
        if (type.equals("intAndInvoiceType")) {
            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-stock/invoiceType/flowSelect";
        }
        //仓库 "intAndWarehouse"
        if (type.equals("intAndWarehouse")) {
            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-stock/warehouse/flowSelect";
        }


        if (itemName.equals("customerNameSelectHasContract")) {

            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-work/customer/selectHasContract";
            mMap.put("size", "500");

        }

        if (itemName.equals("specialExpenseTypeId")) {
            url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-finance/specialExpenseType/configPayList";
        }

        // type2 is sent as "part" only when it is given.
        if (type2 != null) {
            mMap.put("part", type2);
        }

        // url is reassigned above, so it is not effectively final. The anonymous callback can
        // capture this copy instead.
        String _url = url;

        OkhttpUtil.okHttpGet(_url, mMap, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String str) {
                Log.d("----onResponse----", str);
                try {
                    // The decoder is chosen by itemName and the final URL. Customer lists arrive
                    // as a paged bean whose records are taken. Special expense types use their own
                    // bean. Everything else is decoded as a plain dictionary list. itemName
                    // "customerNameSelectHasContract" takes the paged path whatever type was
                    // given.
                    if (itemName.equals("customerNameSelectHasContract") ||
                            _url.equals(LuYunServiceApi.Companion.getBASE_URL() + "/blade-work/V2/customer/flowSelect")) {
                        ResoutDictListDataBean resoutDictData = new Gson().fromJson(str, ResoutDictListDataBean.class);
                        if (resoutDictData.getCode() == 200) {
                            listListener.OnReault(resoutDictData.getData().getRecords());
                        }
                    } else if (itemName.equals("specialExpenseTypeId")) {
                        // Each special expense type is wrapped in a DictData built from its name,
                        // its id and the item itself. The dialogs can then show and return it like
                        // any other entry.
                        SpecialDictData resoutDictData = new Gson().fromJson(str, SpecialDictData.class);
                        if (resoutDictData.getCode() == 200) {
                            List<DictData> temp = new ArrayList<>();
                            for (int i = 0; i < resoutDictData.getData().size(); i++) {
                                DictData dictData = new DictData(resoutDictData.getData().get(i).getName(),
                                        resoutDictData.getData().get(i).getId(),
                                        resoutDictData.getData().get(i), null, null, null, null);
                                temp.add(dictData);
                            }
                            listListener.OnReault(temp);
                        }
                    } else {
                        ResoutDictData resoutDictData = new Gson().fromJson(str, ResoutDictData.class);
                        if (resoutDictData.getCode() == 200) {
                            listListener.OnReault(resoutDictData.getData());
                        }
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                }
            }
        });
    }

    //获取保险的条款，取保险类型中值为 "1" 的那一项的 remark
    public static void getJQData(InsureJQRemarkListener insureJQRemarkListener) {
        // Reads the static field once, so the null check and the later use see the same value.
        InsureJQRemarkData cached = insureJQRemarkData;
        if (cached != null) {
            insureJQRemarkListener.OnReault(cached);
        } else {
            // On a cache miss, the insurance type list is fetched or taken from mapCacheData, and
            // the entry with value "1" is looked for. If several entries match, the loop keeps the
            // last one.
            getInsureData(listData -> {
                DictData jqData = null;
                for (DictData dictData : listData) {
                    if (dictData.getValue().equals("1")) {
                        jqData = dictData;
                    }
                }
                if (jqData != null) {
                    // The raw object of the matched entry must hold a "remark" key.
                    String remark = ((LinkedTreeMap) jqData.getObj()).get("remark").toString();
                    if (!Utils.isNull(remark)) {
                        // The remark text is placed unquoted, so it must itself be a JSON value.
                        // For example, a remark of [] yields {"remark":[]} and an empty clause
                        // list.
                        String json = "{\"remark\":" + remark + "}";
                        InsureJQRemarkData remarkData = new Gson().fromJson(json, InsureJQRemarkData.class);
                        insureJQRemarkListener.OnReault(remarkData);
                        // Only this parsed result is cached. The listener has already received the
                        // same object.
                        insureJQRemarkData = remarkData;
                        return;
                    }
                }
                // A missing value "1" entry or an empty remark both give an empty clause list, and
                // that list is not cached.
                insureJQRemarkListener.OnReault(new InsureJQRemarkData(new ArrayList<>()));
            });
        }
    }

    //保险类型，先取缓存
    public static void getInsureData(GetKeFuListener listener) {
        // Returns the cached "insureType" list without a request when it exists. Otherwise it
        // fetches with an empty type, which selects the flow dictionary endpoint.
        if (mapCacheData.get("insureType") != null) {
            listener.OnReault(mapCacheData.get("insureType"));
            return;
        }
        getData("insureType", "", listData -> {
            listener.OnReault(listData);
            mapCacheData.put("insureType", listData);
        }, null);
    }

    //单选
    public static void selectCzDialog(final String itemName, String dictCode, String organizationId, TextView tvSelect, Activity mContext, final DialogMsgCallBack mDialogMsgCallBack) {
        // Three-column single-choice grid over the business dictionary. itemName is the code,
        // organizationId is the business data, and dictCode is the type handed to getKf. No
        // filtering is applied, and only the two-argument callback fires.
        Dialog mDialog = new BaseCommonDialog(mContext);
        List<DictData> dataListMain = new ArrayList<>();
        String text = null;
        if (!Utils.isNull(tvSelect.getText())) {
            text = tvSelect.getText().toString();
        }

        LinearLayout inflate = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.dialog_select, null);
        mDialog.setContentView(inflate);
        mDialog.show();
        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = inflate.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));

        RvAdapter mRvAdapter = new RvAdapter(dataListMain, text);

        // The answer is appended to the list the adapter already holds, then the grid is
        // refreshed.
        getData(itemName, organizationId, dictCode, listMain -> {
            dataListMain.addAll(listMain);
            mRvAdapter.notifyDataSetChanged();
        });
        rv.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvSelect.setText(dataListMain.get(position).getName());
                mDialog.dismiss();
                mDialogMsgCallBack.onItemClick(dataListMain.get(position).getName(), dataListMain.get(position).getValue());
            }
        });
    }

    /**
     * Row adapter for DictData entries; each row shows the entry name in item_dept.
     */
    static class RvAdapter extends BaseQuickAdapter<DictData, BaseViewHolder> {

        /**
         * The TextView text at the time the dialog opened, or null.
         */
        String selected;

        public RvAdapter(List<DictData> data, String selected) {
            super(R.layout.item_dept, data);
            this.selected = selected;
        }

        @Override
        protected void convert(BaseViewHolder helper, DictData item) {

            if (helper != null && item != null) {
                helper.setText(R.id.tv_dept, item.getName());
            }
        }
    }

    //  蓝  可多选
    public static void selectCzDialogList(final String title, String suppId, final TextView tvSelect,
                                          Activity mContext, final DialogMsgCallBackList mDialogMsgCallBack) {
        // Multi-choice grid: every entry becomes a toggle, and the OK button gathers all the
        // toggled ones. It fetches with suppId as getKf's type and with no "part" parameter.
        Dialog mDialog = new BaseCommonDialog(mContext);
        List<MyElement> dataListMain = new ArrayList<MyElement>();
        View inflate = mContext.getLayoutInflater().inflate(R.layout.dialog_select_vehicle, null);
        mDialog.setContentView(inflate);
        mDialog.show();
        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Button bt_ok = inflate.findViewById(R.id.bt_ok);
        RecyclerView rv = inflate.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));

        RvAdapter2 mRvAdapter2 = new RvAdapter2();

        getData(title, suppId, listMain -> {

            // Entries become MyElement objects with alertNumber 0, start unselected, and carry the
            // entry's remark. setNewData replaces whatever the adapter held before.
            List<MyElement> list = new ArrayList<>();
            for (int i = 0; i < listMain.size(); i++) {
                MyElement myElement = new MyElement(listMain.get(i).getName(), listMain.get(i).getValue(), 0, listMain.get(i).getRemark());
                list.add(myElement);
            }
            mRvAdapter2.setNewData(list);
        }, null);
        rv.setAdapter(mRvAdapter2);

        bt_ok.setOnClickListener(view -> {
            // Rebuilt from the adapter's current rows on every press.
            dataListMain.clear();
            String temp4 = "";
            String temp2 = "";
            boolean isSelected = false;
            // Names are joined with "、" and ids with ",". Each separator is one character, so
            // substring(length - 1) drops the trailing one. For example, picks A (id 7) and B (id
            // 9) give "A、B" and "7,9".
            for (int i = 0; i < mRvAdapter2.getData().size(); i++) {
                if (mRvAdapter2.getData().get(i).selected) {
                    isSelected = true;
                    temp4 += mRvAdapter2.getData().get(i).name;
                    temp2 += mRvAdapter2.getData().get(i).id;
                    temp4 += "、";
                    temp2 += ",";
                    dataListMain.add(mRvAdapter2.getData().get(i));
                }
            }
            // With nothing picked, a toast asks for a choice and the dialog stays open. Returning
            // here also keeps substring from running on an empty string, which would throw.
            if (!isSelected) {
                ToastUtils.showToastCenter("请选择");
                return;
            }
            temp4 = temp4.substring(0, temp4.length() - 1);
            temp2 = temp2.substring(0, temp2.length() - 1);
            tvSelect.setText(temp4);
            mDialog.dismiss();
            // The callback receives the joined names, the joined ids and the chosen MyElement
            // objects.
            mDialogMsgCallBack.onItemClick(temp4, temp2, dataListMain);

        });

    }


    /**
     * Listener for the multi-choice list dialog. It is called once, after the dialog closes.
     */
    public interface DialogMsgCallBackList {
        void onItemClick(String content, String id, List<MyElement> dataListMain);
    }


    //自定义 object
    public static class MyElement {

        /**
         * Row model for the multi-choice dialogs. This form leaves deptName and remark null, and
         * selected starts false. The adapters and dialogs read name, id and selected directly
         * rather than through getters.
         */
        public MyElement(String name, String id, int alertNumber) {
            this.name = name;
            this.id = id;
            this.alertNumber = alertNumber;
        }

        /**
         * Keeps the remark carried over from a dictionary entry.
         */
        public MyElement(String name, String id, int alertNumber, String remark) {
            this.name = name;
            this.id = id;
            this.alertNumber = alertNumber;
            this.remark = remark;
        }

        /**
         * Used for vehicles. deptName is the key groupListNameNew groups by.
         */
        public MyElement(String name, String deptName, String id, int alertNumber) {
            this.name = name;
            this.deptName = deptName;
            this.id = id;
            this.alertNumber = alertNumber;
        }

        public String getRemark() {
            return remark;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        String deptName;
        /**
         * Boxed Boolean. The click handler treats null as unselected, but the other reads unbox
         * it, so a null value would make them throw.
         */
        Boolean selected = false;
        String remark = null;

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        int alertNumber;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        String id;

        public int getAlertNumber() {
            return alertNumber;
        }

        public void setAlertNumber(int alertNumber) {
            this.alertNumber = alertNumber;
        }
    }

    /**
     * Toggle grid over MyElement. Its constructor takes no list, so rows arrive through
     * setNewData.
     */
    static class RvAdapter2 extends BaseQuickAdapter<MyElement, BaseViewHolder> {


        public RvAdapter2() {
            super(R.layout.item_cp_name2);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyElement item) {
            if (helper != null && item != null) {
                String temp = item.getName();
                helper.setText(R.id.tv, temp);
                // The background is set from selected on every bind. A recycled row, or a switch
                // to another department's list, therefore shows the stored state.
                if (item.selected) {
                    helper.setBackgroundRes(R.id.tv, R.drawable.shape_white_radius_5_stroke_blue);
                } else {
                    helper.setBackgroundRes(R.id.tv, R.drawable.shape_circle_3_line_gray);
                }
                // A click flips selected on the item itself and repaints only this row's
                // background, without notifying the adapter. Because the state lives in MyElement,
                // it survives rebinding.
                helper.setOnClickListener(R.id.tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // null counts as unselected and becomes true.
                        if (item.selected == null) {
                            item.selected = true;
                            helper.setBackgroundRes(R.id.tv, R.drawable.shape_white_radius_5_stroke_blue);
                        } else {
                            if (item.selected) {
                                item.selected = false;
                                helper.setBackgroundRes(R.id.tv, R.drawable.shape_circle_3_line_gray);
                            } else {
                                item.selected = true;
                                helper.setBackgroundRes(R.id.tv, R.drawable.shape_white_radius_5_stroke_blue);
                            }

                        }
                    }
                });
            }
        }
    }


    //按部门分组的车辆多选
    public static void selectVehicleDialog(final TextView tvSelect, Activity mContext, final DialogMsgCallBack mDialogMsgCallBack) {
        // Vehicle multi-choice dialog. Vehicles are grouped by department name, the departments
        // are listed on the left, and the chosen department's vehicles appear in a three-column
        // grid on the right. Picks are kept in each MyElement, so switching departments keeps
        // earlier picks, and OK gathers picks from every department.
        Dialog mDialog = new BaseCommonDialog(mContext);
        List<MyElement> dataListMain = new ArrayList<MyElement>();


        LinearLayout inflate = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.dialog_select_vehicle, null);
        mDialog.setContentView(inflate);
        // The window attributes are copied, widened to full width, and applied once the dialog is
        // shown.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window win = mDialog.getWindow();
        params.copyFrom(win.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.show();
        win.setAttributes(params);
        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Button bt_ok = inflate.findViewById(R.id.bt_ok);
        TextView tv_all = inflate.findViewById(R.id.tv_all);
        tv_all.setVisibility(View.VISIBLE);

        List<String> dataListDept = new ArrayList<>();

        Map<String, List<MyElement>> mMap = new HashMap<>();


        RvAdapterLeft mRvAdapterLeft = new RvAdapterLeft();


        RecyclerView rv_left = (RecyclerView) inflate.findViewById(R.id.rv_left);
        rv_left.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_left.setAdapter(mRvAdapterLeft);
        rv_left.setHasFixedSize(true);
        rv_left.setNestedScrollingEnabled(false);


        RecyclerView rv = (RecyclerView) inflate.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        RvAdapter2 mRvAdapter2 = new RvAdapter2();

        String url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-desk/vehicle/queryList";
        String deptId = "";
        // Captain users ask only for their own department. For everyone else, deptId is sent as an
        // empty string.
        if (MateApplication.Companion.getUserType() == UserType.Companion.getCAPTAIN()) {
            deptId = MateApplication.Companion.getDeptId();
        }
        Map<String, Object> mMap2 = new HashMap<String, Object>();
        mMap2.put("deptId", deptId);
        OkhttpUtil.okHttpGet(url, mMap2, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String str) {
                Log.d("----onResponse----", str);
                try {
                    CacheVehicleData resoutDictData = new Gson().fromJson(str, CacheVehicleData.class);
                    if (resoutDictData.getCode() == 200) {
                        //插入数据

                        List<MyElement> temp = new ArrayList<>();
                        for (int i = 0; i < resoutDictData.getData().getVelList().size(); i++) {
                            Vel4 vel4 = resoutDictData.getData().getVelList().get(i);
                            // Each vehicle becomes a MyElement holding its number name, department
                            // name and id.
                            temp.add(new MyElement(vel4.getVehicleNumName(), vel4.getDeptName(), vel4.getId(), 0));
                        }
                        // mMap and dataListDept are refilled in place because the listeners below
                        // captured these objects, and a lambda cannot reassign a captured local.
                        mMap.clear();
                        mMap.putAll(groupListNameNew(temp));
                        dataListDept.clear();
                        // Department order follows HashMap key order, which is neither sorted nor
                        // the order of the answer. Position i in the left list maps back to mMap
                        // through this list.
                        dataListDept.addAll(mMap.keySet());
                        // The left list is made visible only when there is more than one
                        // department.
                        if (dataListDept.size() > 1) {
                            rv_left.setVisibility(View.VISIBLE);
                        }
                        mRvAdapterLeft.setNewData(dataListDept);

                        if (!dataListDept.isEmpty()) {
                            // Shows the first department's vehicles, which matches RvAdapterLeft's
                            // starting selectedPosition of 0.
                            mRvAdapter2.setNewData(mMap.get(dataListDept.get(0)));
                        }


                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                }
            }
        });

        rv.setAdapter(mRvAdapter2);

        mRvAdapterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //初始化右侧数据

                if (!dataListDept.isEmpty()) {
                    // The grid shows the same MyElement objects that mMap holds, so toggles made
                    // here are seen later by select-all and OK.
                    mRvAdapter2.setNewData(mMap.get(dataListDept.get(position)));
                }

                // Rebinding every row moves the highlight to the tapped department.
                mRvAdapterLeft.selectedPosition = position;
                mRvAdapterLeft.notifyDataSetChanged();
            }
        });

        // Select-all marks every vehicle in every department, not just the one on screen, then
        // refreshes the grid.
        tv_all.setOnClickListener(view -> {
            try {
                Iterator<String> it = mMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    List<MyElement> dataListDefect = mMap.get(key);

                    if (dataListDefect != null) {
                        for (MyElement element : dataListDefect) {
                            element.selected = true;
                        }
                    }
                }
            } catch (Exception e) {

            }
            mRvAdapter2.notifyDataSetChanged();

        });

        // Gathers picks across all departments in HashMap order. Names and ids are both joined
        // with "," and the final comma is cut, so two picks give for example "A,B" and "7,9". With
        // nothing picked, a toast shows and the dialog stays open. Only the two-argument callback
        // fires, before the dialog is dismissed.
        bt_ok.setOnClickListener(view -> {
            String temp4 = "";
            String temp2 = "";
            boolean isSelected = false;

            try {
                Iterator<String> it = mMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    List<MyElement> dataListDefect = mMap.get(key);

                    if (dataListDefect != null) {
                        for (MyElement element : dataListDefect) {
                            if (element.selected) {
                                isSelected = true;
                                temp4 = temp4 + element.name + ",";
                                temp2 = temp2 + element.id + ",";
                                isSelected = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            if (!isSelected) {
                ToastUtils.showToastCenter("请选择");
                return;
            }
            temp4 = temp4.substring(0, temp4.length() - 1);
            temp2 = temp2.substring(0, temp2.length() - 1);
            tvSelect.setText(temp4);
            mDialogMsgCallBack.onItemClick(temp4, temp2);
            mDialog.dismiss();
        });

    }

    /**
     * Groups elements by deptName and keeps input order within each group. For example, [A(d1),
     * B(d2), C(d1)] gives d1→[A, C] and d2→[B]. A null deptName becomes a null key, which HashMap
     * allows. Empty input gives an empty map.
     */
    public static HashMap<String, List<MyElement>> groupListNameNew(List<MyElement> students) {
        HashMap<String, List<MyElement>> stringListHashMap = new HashMap<>();
        for (MyElement student : students) {

            List<MyElement> studentList = stringListHashMap.get(student.getDeptName());

            if (null == studentList) {

                List<MyElement> studentNewList = new ArrayList<>();

                studentNewList.add(student);

                stringListHashMap.put(student.getDeptName(), studentNewList);
            } else {

                studentList.add(student);
            }
        }
        return stringListHashMap;
    }

    /**
     * Department list adapter. The dialog's click handler sets selectedPosition, and each row
     * compares it with its layout position to choose its colours.
     */
    static class RvAdapterLeft extends BaseQuickAdapter<String, BaseViewHolder> {

        int selectedPosition = 0;

        public RvAdapterLeft() {
            super(R.layout.item_select_name_dept);
        }

        @Override
        protected void convert(BaseViewHolder helper, String itemBeans) {
            if (helper != null && itemBeans != null) {
                if (selectedPosition == helper.getLayoutPosition()) {
                    // mContext here is BaseQuickAdapter's own context field.
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.colorPrimary));
                    helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.blue));
                } else {
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.textColorPrimary));
                    helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.white));
                }

                helper.setText(R.id.tv_dept, itemBeans);

            }

        }
    }


    ///查询 违章代码

    public static void selectCzDialog(Activity mContext, final DialogMsgCallBack2 mDialogMsgCallBack2) {
        // Paged violation-code search. The page number and the search texts live in one-element
        // arrays because the lambdas below must change them, and lambdas can only capture
        // effectively final locals. The first page loads at once with an empty code.
        Dialog mDialog = new BaseCommonDialog(mContext);
        List<Record36> dataListMain = new ArrayList<>();

        LinearLayout inflate = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        mDialog.setContentView(inflate);
        mDialog.show();
        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = inflate.findViewById(R.id.rv);

        // current[0] is the page last asked for. code[0] holds the field text, and code[1] holds
        // the text last queried, which load-more reuses.
        int[] current = new int[]{1};
        String[] code = new String[]{"", ""};
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        RvAdapter1 mRvAdapter = new RvAdapter1(dataListMain);
        // A plain lambda, so its onFail is the default no-op. A failed first page leaves the list
        // empty with no retry footer.
        getData2(code[0], current[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        });

        // Asks for the next page with the last searched text and appends it. A page with fewer
        // than 20 rows ends loading, since the server is asked for 20 at a time.
        mRvAdapter.setOnLoadMoreListener(() -> {
            current[0]++;
            getData2(code[1], current[0], new GetKeFuListenerCode() {
                @Override
                public void OnReault(List<Record36> list) {
                    dataListMain.addAll(list);

                    mRvAdapter.notifyDataSetChanged();
                    if (list.size() < 20) {
                        mRvAdapter.loadMoreEnd();
                    } else {
                        mRvAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void onFail() {
                    // The footer asks for the same page again.
                    current[0]--;
                    mRvAdapter.loadMoreFail();
                }
            });
        });
        final EditText et_search = (EditText) inflate.findViewById(R.id.et_search);

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入变化时从第一页重新查询
                code[0] = et_search.getText().toString();
                // Only a real change of text starts a new search, which resets to page 1 and
                // replaces the rows. For example, typing "a" into an empty field queries page 1
                // for "a", and a later load-more asks for page 2 of "a".
                if (!code[0].equals(code[1])) {
                    code[1] = code[0];
                    current[0] = 1;
                    getData2(code[0], current[0], list -> {
                        dataListMain.clear();
                        dataListMain.addAll(list);
                        mRvAdapter.notifyDataSetChanged();


                        if (list.size() < 20) {
                            mRvAdapter.loadMoreEnd();
                        } else {
                            mRvAdapter.loadMoreComplete();
                        }

                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv.setAdapter(mRvAdapter);
        // The dialog closes before the picked Record36 is handed back.
        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            mDialogMsgCallBack2.onItemClick(dataListMain.get(position));
        });
    }

    /**
     * Receives the whole chosen violation-code record.
     */
    public interface DialogMsgCallBack2 {
        void onItemClick(Record36 record36);
    }

    ///查询 违章代码
    public static void getData2(final String code, int size, final GetKeFuListenerCode listListener) {
        // size is passed on as the page number. getKf sends it as "current" with a fixed page size
        // of 20.
        getKf(code, size, listListener);
    }

    /**
     * Listener for the paged lookups; OnReault receives one page. The violation-code and model
     * lookups call onFail on a transport failure, a non-200 code or a parse error. The brand
     * lookup never calls it.
     */
    public interface GetKeFuListenerCode {
        void OnReault(List<Record36> list);

        /** The page could not be had: no answer, a refusal or an unreadable one. */
        default void onFail() {
        }
    }

    /**
     * Brand search dialog. No request runs until the search text changes, and each change fetches
     * brands matching the new text. No load-more listener is set, so each answer is all there is.
     * The pick returns the brand name and its id through the two-argument callback.
     */
    public static void selectBrandDialog( Activity mContext, final DialogMsgCallBack mDialogMsgCallBack) {
        Dialog mDialog = new BaseCommonDialog(mContext);
        List<Record36> dataListMain = new ArrayList<>();

        LinearLayout inflate = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        mDialog.setContentView(inflate);
        mDialog.show();
        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = inflate.findViewById(R.id.rv);

        int[] current = new int[]{1};
        String[] code = new String[]{"", ""};
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        RvAdapter3 mRvAdapter = new RvAdapter3(dataListMain);
        final EditText et_search = (EditText) inflate.findViewById(R.id.et_search);
        et_search.setHint("请选择品牌");
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入变化时从第一页重新查询
                code[0] = et_search.getText().toString();
                if (!code[0].equals(code[1])) {
                    code[1] = code[0];
                    current[0] = 1;
                    // Each new text replaces the rows. loadMoreEnd and loadMoreComplete only
                    // update the footer state.
                    getData3(code[0], current[0], list -> {
                        dataListMain.clear();
                        dataListMain.addAll(list);
                        mRvAdapter.notifyDataSetChanged();


                        if (list.size() < 20) {
                            mRvAdapter.loadMoreEnd();
                        } else {
                            mRvAdapter.loadMoreComplete();
                        }

                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            mDialogMsgCallBack.onItemClick(dataListMain.get(position).getBrandName(), dataListMain.get(position).getId());
        });
    }

    public static void getData3(final String code, int size, final CacheDataUtils.GetKeFuListenerCode listListener) {
        // The page number is passed on, but getBrand does not send it.
        getBrand(code, size, listListener);
    }

    ///获取品牌
    public static void getBrand(final String code, final int current, final CacheDataUtils.GetKeFuListenerCode listListener) {
        // Sends brandName and a fixed size of 200, and the page is not part of the query. A
        // transport failure is only logged, and a non-200 code or a parse error is ignored, so the
        // listener is not told.
        String url =  LuYunServiceApi.Companion.getBASE_URL() + "/blade-desk/vehiclebrand/list";

        OkhttpUtil.okHttpGet(url, new HashMap<String, Object>() {{
            put("brandName", code);
            put("size", "200");
        }}, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String str) {
                Log.d("----onResponse----", str);
                try {
                    BrandCode resoutDictData = new Gson().fromJson(str, BrandCode.class);
                    if (resoutDictData.getCode() == 200) {
                        listListener.OnReault(resoutDictData.getData());
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                }
            }
        });
    }

    public static void getKf(final String code, final int size, final GetKeFuListenerCode listListener) {
        // Sends code, the page as "current" and a page size of 20, and reports the records of the
        // paged answer.
        String url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-safe/violationcode/like";


        OkhttpUtil.okHttpGet(url, new HashMap<String, Object>() {{
            put("code", code);
            put("current", size + "");
            put("size", "20");
        }}, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
                // Telling the listener lets a load-more in progress step its page counter back.
                listListener.onFail();
            }

            @Override
            public void onResponse(String str) {
                Log.d("----onResponse----", str);
                try {
                    ViolationCode resoutDictData = new Gson().fromJson(str, ViolationCode.class);
                    if (resoutDictData.getCode() == 200) {
                        listListener.OnReault(resoutDictData.getData().getRecords());
                    } else {
                        listListener.onFail();
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    listListener.onFail();
                }
            }
        });
    }

    /**
     * Violation-code rows show the code behind a fixed label, followed by the behaviour text.
     */
    static class RvAdapter1 extends BaseQuickAdapter<Record36, BaseViewHolder> {
        public RvAdapter1(List<Record36> data) {

            super(R.layout.item_dept_code, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Record36 item) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_wzdm, "违章代码" + item.getCode())
                        .setText(R.id.tv_wzms, item.getBehavior());
            }

        }
    }

    /**
     * Brand rows show only the brand name.
     */
    static class RvAdapter3 extends BaseQuickAdapter<Record36, BaseViewHolder> {
        public RvAdapter3(List<Record36> data) {
            super(R.layout.item_dept_code_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Record36 item) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_wzdm, item.getBrandName());

            }

        }
    }

    /**
     * Model rows reuse the brand row layout and show the vehicle code.
     */
    static class RvAdapter4 extends BaseQuickAdapter<Record36, BaseViewHolder> {
        public RvAdapter4(List<Record36> data) {
            super(R.layout.item_dept_code_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Record36 item) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_wzdm, item.getVehicleCode());

            }

        }
    }

    /**
     * Listener for the model dialog. selectXhDialog calls the default onItemClick, not
     * onItemClick1, so a listener must override onItemClick to see the pick.
     */
    public interface DialogMsgCallBack1 {
        void onItemClick1(String name,String code,String catenaCode,String catenaName);

        /**
         * Receives the vehicle code twice, then the catena code and the catena name.
         */
        default void onItemClick(String value,String id,String catenaCode,String catenaName) {
        }

    }


    /**
     * Model search within one brand. Page 1 loads at once with an empty code, load-more appends
     * further pages of 20, and typing restarts at page 1 with the new code. brandName stays fixed
     * for the dialog's life.
     */
    public static void selectXhDialog( String brandName,Activity mContext, final DialogMsgCallBack1 mDialogMsgCallBack) {
        Dialog mDialog = new BaseCommonDialog(mContext);
        List<Record36> dataListMain = new ArrayList<>();

        LinearLayout inflate = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        mDialog.setContentView(inflate);
        mDialog.show();
        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = inflate.findViewById(R.id.rv);

        int[] current = new int[]{1};
        String[] code = new String[]{"", ""};
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        RvAdapter4 mRvAdapter = new RvAdapter4(dataListMain);
        // mContext is passed down so getXh can show its toast for a brand with no models.
        getData4(mContext,brandName, code[0], current[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        });

        mRvAdapter.setOnLoadMoreListener(() -> {
            current[0]++;
            getData4(mContext,brandName, code[1], current[0], new GetKeFuListenerCode() {
                @Override
                public void OnReault(List<Record36> list) {
                    dataListMain.addAll(list);

                    mRvAdapter.notifyDataSetChanged();
                    if (list.size() < 20) {
                        mRvAdapter.loadMoreEnd();
                    } else {
                        mRvAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void onFail() {
                    // The footer asks for the same page again.
                    current[0]--;
                    mRvAdapter.loadMoreFail();
                }
            });
        });
        final EditText et_search = (EditText) inflate.findViewById(R.id.et_search);
        et_search.setHint("请选择型号");
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入变化时从第一页重新查询
                code[0] = et_search.getText().toString();
                if (!code[0].equals(code[1])) {
                    code[1] = code[0];
                    current[0] = 1;
                    getData4(mContext,brandName, code[0], current[0], list -> {
                        dataListMain.clear();
                        dataListMain.addAll(list);
                        mRvAdapter.notifyDataSetChanged();


                        if (list.size() < 20) {
                            mRvAdapter.loadMoreEnd();
                        } else {
                            mRvAdapter.loadMoreComplete();
                        }

                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            // The vehicle code is passed as both the value and the id.
            mDialogMsgCallBack.onItemClick(dataListMain.get(position).getVehicleCode(), dataListMain.get(position).getVehicleCode(),dataListMain.get(position).getCatenaCode(),dataListMain.get(position).getCatenaName());
        });
    }

    public static void getData4(Activity mContext, String brandName, final String code, int size, final GetKeFuListenerCode listListener) {
        getXh(mContext,brandName, code, size, listListener);
    }


    //获取车型
    public static void getXh( Activity mContext,final String brandName, final String vehicleCode, final int current, final GetKeFuListenerCode listListener) {
        // Sends brandName and vehicleCode, the page as "page" and a row count of 20 as "row".
        // These parameter names differ from the other paged lookups, which use "current" and
        // "size". Every failure path calls onFail.
        String url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-desk/longRangeAuth/longBrandRelevance";

        OkhttpUtil.okHttpGet(url, new HashMap<String, Object>() {{
            put("brandName", brandName);
            put("vehicleCode", vehicleCode);
            put("page", current + "");
            put("row", "20");
        }}, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
                listListener.onFail();
            }

            @Override
            public void onResponse(String str) {
                Log.d("----onResponse----", str);
                try {
                    BrandCode resoutDictData = new Gson().fromJson(str, BrandCode.class);
                    if (resoutDictData.getCode() == 200) {
                        // An empty result shows a toast and is still passed to the listener, so
                        // the dialog's rows and paging state are updated.
                        if(resoutDictData.getData().size()==0){

                            Toast.makeText(mContext, "该品牌下无车型", Toast.LENGTH_SHORT).show();
                        }
                        listListener.OnReault(resoutDictData.getData());
                    } else {
                        listListener.onFail();
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    listListener.onFail();
                }
            }
        });
    }


    //选择供应商
    public static void selectSupplierDialog(Integer supType, Activity mContext, final DialogMsgCallBackSupplier mDialogMsgCallBackSupplier) {
        // Supplier search dialog, paged the same way as the violation-code search. The == 0 test
        // unboxes supType, so it must not be null; only 0 shows the add button.
        Dialog mDialog = new BaseCommonDialog(mContext);
        List<Record47Supplier> dataListMain = new ArrayList<>();

        LinearLayout inflate = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        mDialog.setContentView(inflate);
        mDialog.show();


        EditSelectView esv = inflate.findViewById(R.id.esv);
        EditText et_search = esv.et_search;

        TextView tv_add = inflate.findViewById(R.id.tv_add);

        if (supType == 0) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }

        // Adding a supplier closes the picker and opens SupplierAddActivity. Nothing here reopens
        // or refreshes the picker.
        tv_add.setOnClickListener(v -> {
            mDialog.dismiss();
            Intent intent = new Intent(mContext, SupplierAddActivity.class);
            mContext.startActivity(intent);
        });


        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = inflate.findViewById(R.id.rv);

        int[] current = new int[]{1};
        String[] code = new String[]{"", ""};
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        RvAdapterSupplier mRvAdapter = new RvAdapterSupplier(dataListMain);
        getSupplierData(code[0], current[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        });

        // Appends the next page for the last searched text. On failure, the page counter steps
        // back so the footer can retry.
        mRvAdapter.setOnLoadMoreListener(() -> {
            current[0]++;
            getSupplierData(code[1], current[0], new GetSupplierListenerCode() {
                @Override
                public void OnReault(List<Record47Supplier> list) {
                    dataListMain.addAll(list);

                    mRvAdapter.notifyDataSetChanged();
                    if (list.size() < 20) {
                        mRvAdapter.loadMoreEnd();
                    } else {
                        mRvAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void onFail() {
                    // The footer asks for the same page again.
                    current[0]--;
                    mRvAdapter.loadMoreFail();
                }
            });
        });
        et_search.setHint("");

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入变化时从第一页重新查询
                code[0] = et_search.getText().toString();
                // As in the other searches, a new text restarts at page 1 and replaces the rows.
                if (!code[0].equals(code[1])) {
                    code[1] = code[0];
                    current[0] = 1;
                    getSupplierData(code[0], current[0], list -> {
                        dataListMain.clear();
                        dataListMain.addAll(list);
                        mRvAdapter.notifyDataSetChanged();


                        if (list.size() < 20) {
                            mRvAdapter.loadMoreEnd();
                        } else {
                            mRvAdapter.loadMoreComplete();
                        }

                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv.setAdapter(mRvAdapter);
        // The dialog closes, and the whole Record47Supplier is handed back.
        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            mDialogMsgCallBackSupplier.onItemClick(dataListMain.get(position));
        });
    }

    /**
     * Listener for supplier pages. getSupplier calls onFail on a transport failure, a non-200 code
     * or a parse error.
     */
    public interface GetSupplierListenerCode {
        void OnReault(List<Record47Supplier> list);

        /** The page could not be had: no answer, a refusal or an unreadable one. */
        default void onFail() {
        }
    }

    public interface DialogMsgCallBackSupplier {
        void onItemClick(Record47Supplier supplier);
    }

    public static void getSupplierData(final String code, int size, final GetSupplierListenerCode listListener) {
        // size is passed on as the page number.
        getSupplier(code, size, listListener);
    }

    public static void getSupplier(final String code, final int current, final GetSupplierListenerCode listListener) {
        // Sends code, the page as "current" and a page size of 20, and reports the records of the
        // paged answer.
        String url = LuYunServiceApi.Companion.getBASE_URL() + "/blade-stock/supplier/page";
        OkhttpUtil.okHttpGet(url, new HashMap<String, Object>() {{
            put("code", code);
            put("current", current + "");
            put("size", "20");
        }}, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
                listListener.onFail();
            }

            @Override
            public void onResponse(String str) {
                Log.d("----onResponse----", str);
                try {
                    SupplierDataBean resoutDictData = new Gson().fromJson(str, SupplierDataBean.class);
                    if (resoutDictData.getCode() == 200) {
                        listListener.OnReault(resoutDictData.getData().getRecords());
                    } else {
                        listListener.onFail();
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    listListener.onFail();
                }
            }
        });
    }

    /**
     * Violation-code list without search. It uses a plain Dialog widened to full width once shown,
     * hides the search field, and pages the same way as the searchable version.
     */
    public static void selectCzDtlDialog(Activity mContext, final DialogMsgCallBack2 mDialogMsgCallBack2) {
        Dialog mDialog = new Dialog((mContext));
        List<Record36> dataListMain = new ArrayList<>();

        LinearLayout inflate = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        mDialog.setContentView(inflate);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window win = mDialog.getWindow();
        params.copyFrom(win.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.show();
        win.setAttributes(params);


        ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = inflate.findViewById(R.id.rv);

        int[] current = new int[]{1};
        String[] code = new String[]{"", ""};
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        RvAdapter1 mRvAdapter = new RvAdapter1(dataListMain);
        getData2(code[0], current[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        });

        mRvAdapter.setOnLoadMoreListener(() -> {
            current[0]++;
            getData2(code[1], current[0], new GetKeFuListenerCode() {
                @Override
                public void OnReault(List<Record36> list) {
                    dataListMain.addAll(list);

                    mRvAdapter.notifyDataSetChanged();
                    if (list.size() < 20) {
                        mRvAdapter.loadMoreEnd();
                    } else {
                        mRvAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void onFail() {
                    // The footer asks for the same page again.
                    current[0]--;
                    mRvAdapter.loadMoreFail();
                }
            });
        });
        final EditText et_search = (EditText) inflate.findViewById(R.id.et_search);
        // With the field gone the user cannot type, so code[1] stays empty and every page, first
        // and later, asks with an empty code.
        et_search.setVisibility(View.GONE);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入变化时从第一页重新查询
                code[0] = et_search.getText().toString();
                if (!code[0].equals(code[1])) {
                    code[1] = code[0];
                    current[0] = 1;
                    getData2(code[0], current[0], list -> {
                        dataListMain.clear();
                        dataListMain.addAll(list);
                        mRvAdapter.notifyDataSetChanged();


                        if (list.size() < 20) {
                            mRvAdapter.loadMoreEnd();
                        } else {
                            mRvAdapter.loadMoreComplete();
                        }

                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            mDialogMsgCallBack2.onItemClick(dataListMain.get(position));
        });
    }

    /**
     * Supplier rows show the supplier name in the item_dept layout.
     */
    static class RvAdapterSupplier extends BaseQuickAdapter<Record47Supplier, BaseViewHolder> {

        public RvAdapterSupplier(List<Record47Supplier> data) {
            super(R.layout.item_dept, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Record47Supplier item) {

            if (helper != null && item != null) {
                helper.setText(R.id.tv_dept, item.getName());
            }
        }
    }

}
