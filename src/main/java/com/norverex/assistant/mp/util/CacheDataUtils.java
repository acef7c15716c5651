/*
 * Builds the app's pick-from-a-list dialogs and the network lookups that fill them: dictionary
 * values, violation codes, suppliers, vehicle brands, models and vehicles. Each dialog inflates a
 * layout into a BaseCommonDialog, shows it at once, and hands its list to an adapter before the
 * request returns, so the response callback only has to add rows and notify the adapter. The paged
 * dialogs keep their page number and last query in one-element arrays that the search watcher, the
 * load-more listener and the response callbacks all update. A click writes the choice into the
 * caller's TextView where one is given, dismisses the dialog and reports through one of the nested
 * callback interfaces. Every request callback logs failures and calls its listener only when the
 * parsed response code is 200, so a failed or malformed response leaves the dialog empty.
 */
package com.norverex.assistant.mp.util;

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
import com.norverex.assistant.mp.data.datas.Record36;
import com.norverex.assistant.mp.data.datas.Record47Supplier;
import com.norverex.assistant.mp.data.datas.ResoutDictData;
import com.norverex.assistant.mp.data.datas.SupplierDataBean;
import com.norverex.assistant.mp.data.datas.Vel4;
import com.norverex.assistant.mp.data.datas.ViolationCode;
import com.norverex.assistant.mp.ui.customviews.EditSelectView;
import com.norverex.assistant.mp.ui.home.parts.activities.SupplierAddActivity;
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

public class CacheDataUtils {
    /**
     * The getData overloads store each successfully fetched dictionary list here under its request
     * code, replacing any earlier list for that code.
     */
    public static HashMap<String, List<DictData>> mapCacheData = new HashMap<>();
    public static HashMap<String, List<CodeData>> mapCacheDatawz = new HashMap<>();

    /**
     * Receives the dictionary rows from a request; it is called only after a response whose code
     * is 200.
     */
    public interface GetKeFuListener {
        void OnReault(List<DictData> keList);
    }

    /**
     * selectCzDialog calls the two-argument method and the three-argument default on every click,
     * and the four-argument default only for the customerName code, so implementers override the
     * defaults only when they need the extra object or contact details.
     */
    public interface DialogMsgCallBack {
        void onItemClick(String name, String value);

        default void onItemClick(String name, String value, Object obj) {
        }

        default void onItemClick(String name, String value, String contacts, String phone) {
        }
    }


    /**
     * Uses the type-switched getKf overload, caches the result in mapCacheData under the same code
     * and then forwards it; on failure neither the cache nor the callback is touched.
     */
    public static void getData(String string, String type, GetKeFuListener callBack) {
        getKf(string, keList -> {
            mapCacheData.put(string, keList);
            callBack.OnReault(keList);
        }, type);
    }

    /**
     * Same as the other getData, but routes through the business-dictionary request that also
     * sends businessData.
     */
    public static void getData(String string, String businessData, String type, GetKeFuListener callBack) {
        getKf(string, businessData, keList -> {
            mapCacheData.put(string, keList);
            callBack.OnReault(keList);
        }, type);
    }

    /**
     * Both branches of the type check build the same business-dictionary URL, so type changes
     * nothing here, but it must be non-null because equals is called on it.
     */
    public static void getKf(String code, String businessData, GetKeFuListener listListener, String type) {
        final String paramUrl1;

        if (type.equals("StringAndFuel")) {
            paramUrl1 = LuYunServiceApi.Companion.getBASE_URL() + "/blade-system/dict/businessDictionary";
        } else {
            paramUrl1 = LuYunServiceApi.Companion.getBASE_URL() + "/blade-system/dict/businessDictionary";
        }
        // code and businessData go into the parameter map and the shared header map supplies the
        // request headers.
        OkhttpUtil.okHttpGet(paramUrl1, new HashMap<String, Object>() {
            {
                put("code", code);
                put("businessData", businessData);
            }
        }, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                Log.d("----onResponse----", response);
                try {
                    // A response that does not parse, or parses to a non-200 code, ends here
                    // without calling listListener, so waiting dialogs simply stay empty.
                    ResoutDictData cacheData = new Gson().fromJson(response, ResoutDictData.class);
                    if (cacheData.getCode() == 200) {
                        listListener.OnReault(cacheData.getData());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Picks the endpoint from type: StringAndCust or Cust ask the customer list, StringAndClassify
     * the parts classification, StringAndTenantDict the tenant dictionary, comany the insurance
     * companies, intAndInvoiceType the invoice types and intAndWarehouse the warehouses; any other
     * value, for example "String", falls through to the system dictionary, and a null type throws.
     */
    public static void getKf(String code, GetKeFuListener listListener, String type) {
        final String paramUrl;
        if (type.equals("StringAndCust") || type.equals("Cust")) {
            paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-work/customer/flowSelect";
        } else if (type.equals("StringAndClassify")) {
            paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-parts/partsclassification/appSelect";
        } else if (type.equals("StringAndTenantDict")) {
            paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-system/tenantDict/flowDictionary";
        } else if (type.equals("comany")) {
            paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-desk/vehicleinsurecompany/selectName";
        } else if (type.equals("intAndInvoiceType")) {
            paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-stock/invoiceType/flowSelect";
        } else if (type.equals("intAndWarehouse")) {
            paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-stock/warehouse/flowSelect";
        } else {
            paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-system/dict/flowDictionary";
        }

        // Only code is sent; the endpoint chosen above decides what kind of rows come back, all
        // parsed as ResoutDictData.
        OkhttpUtil.okHttpGet(paramUrl, new HashMap<String, Object>() {
            {
                put("code", code);
            }
        }, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                Log.d("----onResponse----", response);
                try {
                    ResoutDictData cacheData = new Gson().fromJson(response, ResoutDictData.class);
                    if (cacheData.getCode() == 200) {
                        listListener.OnReault(cacheData.getData());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * 默认一行显示一个元素
     *
     * @param code
     * @param type
     * @param outInput
     * @param activity
     * @param callBack
     */
    public static void selectCzDialog(String code, String type, TextView outInput, Activity activity, DialogMsgCallBack callBack) {
        // Defaults to one column per row.
        selectCzDialog(code, type, outInput, activity, 1, callBack);
    }

    public static void selectCzDialog(String code, String type, TextView outInput, Activity activity, int rows, DialogMsgCallBack callBack) {
        // No settlement filtering is applied when settleFlag is null.
        selectCzDialog(code, type, outInput, activity, rows, null, callBack);
    }

    /**
     * 封装用户选择列表的dialog
     *
     * @param code      这里需要一个后台接口返回数据的code
     * @param type      是一个标识，决定请求哪个接口
     * @param outInput  点击后就要改变的控件，上面现实对应的name
     * @param activity  上下文
     * @param rows      一行显示几个元素
     * @param callBack  回调监听
     * @param settleFlag 结算类型标识
     */
    public static void selectCzDialog(String code, String type, TextView outInput, Activity activity, int rows, String settleFlag, DialogMsgCallBack callBack) {
        // dataList is shared by the adapter and the response callback, so rows added in the
        // callback appear after notifyDataSetChanged without giving the adapter a new list.
        final Dialog mDialog = new BaseCommonDialog(activity);
        final List<DictData> dataList = new ArrayList<>();
        // The text already shown in outInput becomes the highlighted entry; an empty field gives
        // null, so no row is outlined blue.
        String strSelect = Utils.isNull(outInput.getText()) ? null : outInput.getText().toString();
        LinearLayout contentViewList = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_select, null);
        //设置dialog的view
        mDialog.setContentView(contentViewList);
        // The dialog is shown before any data arrives and starts with an empty grid.
        mDialog.show();

        ImageView iv_close = contentViewList.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = contentViewList.findViewById(R.id.rv);
        // rows is the column count of the grid, so rows 3 lays the entries out three per line.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, rows);
        rv.setLayoutManager(layoutManager);
        RvAdapter mRvAdapter = new RvAdapter(dataList, strSelect);
        // The request code also decides the filter below, and the list is cached in mapCacheData
        // by getData before it reaches this callback.
        getData(code, type, list -> {
            dataList.addAll(list);
            // For settleType with settleFlag "1", every entry whose value is "3" is dropped; with
            // any other flag, or a null flag, the full list is shown.
            if (code.equals("settleType")&&settleFlag!=null){
                if (settleFlag.equals("1")){
                    // Removing through the iterator keeps the loop valid while the list shrinks;
                    // removing from dataList directly inside the loop would throw
                    // ConcurrentModificationException.
                    Iterator<DictData> userIterator = dataList.iterator();
                    while (userIterator.hasNext()) {
                        DictData user = userIterator.next();
                        if (user.getValue().equals("3")) {
                            userIterator.remove(); // 使用迭代器的remove方法删除元素
                        }
                    }
                }
            }
            mRvAdapter.notifyDataSetChanged();
        });
        rv.setAdapter(mRvAdapter);


        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes dataList, which is the adapter's own list, so it points at the row
            // that was tapped even after the settleType filter.
            outInput.setText(dataList.get(position).getName());
            mDialog.dismiss();
            // Both callback variants are fired on every click, the three-argument one also
            // carrying the row's raw object.
            callBack.onItemClick(dataList.get(position).getName(), dataList.get(position).getValue());
            callBack.onItemClick(dataList.get(position).getName(), dataList.get(position).getValue(), dataList.get(position).getObj());
            if (code.equals("customerName")) {
                //联系人
                LinkedTreeMap treeMap = (LinkedTreeMap) dataList.get(position).getObj();
                callBack.onItemClick(dataList.get(position).getName(), dataList.get(position).getValue(), treeMap.get("contacts").toString(), treeMap.get("phone").toString());
            }
        });
    }

    /**
     * Variant that sends businessData with the dictionary request, always uses three columns and
     * reports only through the two-argument callback.
     */
    public static void selectCzDialog(String code, String type, String businessData, TextView outInput, Activity activity, DialogMsgCallBack callBack) {
        final Dialog mDialog = new BaseCommonDialog(activity);
        final List<DictData> dataList = new ArrayList<>();
        String strSelect = Utils.isNull(outInput.getText()) ? null : outInput.getText().toString();
        LinearLayout contentViewList = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_select, null);
        //设置dialog的view
        mDialog.setContentView(contentViewList);
        mDialog.show();

        ImageView iv_close = contentViewList.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = contentViewList.findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rv.setLayoutManager(layoutManager);
        // The current text of outInput is highlighted in the same way as in the other
        // selectCzDialog.
        RvAdapter mRvAdapter = new RvAdapter(dataList, strSelect);
        // The result is cached under code in mapCacheData by getData before being appended here.
        getData(code, businessData, type, list -> {
            dataList.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        });
        rv.setAdapter(mRvAdapter);


        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            outInput.setText(dataList.get(position).getName());
            mDialog.dismiss();
            callBack.onItemClick(dataList.get(position).getName(), dataList.get(position).getValue());
        });
    }


    /**
     * Single-select cell. An item is outlined blue when strSelect equals its name and black
     * otherwise. Both branches set the background, so recycled views do not keep an old highlight.
     */
    static class RvAdapter extends BaseQuickAdapter<DictData, BaseViewHolder> {
        /**
         * Set once in the constructor, so the highlight follows the text outInput had when the
         * dialog opened, not later changes.
         */
        String strSelect;

        public RvAdapter(List<DictData> data, String select) {
            super(R.layout.item_dept, data);
            strSelect = select;
        }

        @Override
        protected void convert(BaseViewHolder helper, DictData item) {
            if (helper == null || item == null) return;
            helper.setText(R.id.tv_dept, item.getName());

            TextView tvDept = helper.getView(R.id.tv_dept);
            if (strSelect != null && strSelect.equals(item.getName())) {
                tvDept.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_white_radius_5_stroke_blue));
            } else {
                tvDept.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_white_radius_5_stroke_black));
            }
        }
    }

    ///////////////////////////////查询违章代码/////////////////////////////////////////////////////////


    public interface DialogMsgCallBack2 {
        /**
         * Receives the whole violation-code row the user tapped.
         */
        void onItemClick(Record36 item);
    }

    /**
     * Receives one page of rows from a paged lookup; the same Record36 type carries violation
     * codes, brands and models.
     */
    public interface GetKeFuListenerCode {
        void OnReault(List<Record36> record36s);
    }

    /**
     * Violation-code picker with search and paging; the request asks for 20 rows a page, so a page
     * shorter than 20 is treated as the last one.
     */
    public static void selectCzDialog(Activity activity, DialogMsgCallBack2 callBack) {
        final Dialog mDialog = new BaseCommonDialog(activity);
        List<Record36> dataListMain = new ArrayList<>();
        LinearLayout contentViewList = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        //设置dialog的view
        mDialog.setContentView(contentViewList);
        mDialog.show();

        ImageView iv_close = contentViewList.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = contentViewList.findViewById(R.id.rv);

        // page and oldCode are arrays so the lambdas and the text watcher can change them;
        // oldCode[0] holds the current text and oldCode[1] the query the list was last loaded for.
        final int[] page = {1};
        final String[] oldCode = {"", ""};
        rv.setLayoutManager(new LinearLayoutManager(activity));
        RvAdapter1 mRvAdapter = new RvAdapter1(dataListMain);
        // First load is page 1 with an empty query; it does not end or complete load-more, so the
        // adapter keeps its default load-more state.
        getData2(oldCode[0], page[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        });
        // Load-more pre-increments the page and reuses the last searched query, so a search for
        // "10" that showed page 1 asks page 2 of "10"; a page of 20 rows allows another load,
        // while 7 rows, for example, ends paging.
        mRvAdapter.setOnLoadMoreListener(() -> getData2(oldCode[1], ++page[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
            if (list.size() < 20) {
                mRvAdapter.loadMoreEnd();
            } else {
                mRvAdapter.loadMoreComplete();
            }
        }));
        EditText et_search = contentViewList.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's full text is read rather than the changed span, so each keystroke
                // searches the whole query.
                oldCode[0] = et_search.getText().toString();
                // Re-running only when the text differs from the last query avoids a duplicate
                // request when the watcher fires with unchanged text.
                if (!oldCode[0].equals(oldCode[1])) {
                    //重新赋值
                    oldCode[1] = oldCode[0];
                    // A new query starts again at page 1, and its response replaces the list
                    // instead of appending to it.
                    page[0] = 1;
                    getData2(oldCode[0], page[0], list -> {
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
            public void afterTextChanged(Editable s) {

            }
        });
        // The adapter is attached after the first request is sent; the rows still appear because
        // the callback adds to the list the adapter already holds.
        rv.setAdapter(mRvAdapter);


        // position indexes dataListMain, the list the adapter displays, so the tapped row is
        // reported as it was shown.
        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            callBack.onItemClick(dataListMain.get(position));
        });
    }

    ////////////////////////////////////查询供应商列表/////////////////////////////////////////////////

    /**
     * 查询供应商
     *
     * @param addFlag  0有添加按钮，其他无添加按钮
     * @param activity
     * @param callBack
     */
    public static void selectSupplierDialog(Integer addFlag, Activity activity, DialogMsgCallBackSupplier callBack) {
        final Dialog mDialog = new BaseCommonDialog(activity);
        List<Record47Supplier> dataListMain = new ArrayList<>();
        LinearLayout contentViewList = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        //设置dialog的view
        mDialog.setContentView(contentViewList);
        mDialog.show();
        // The search field is the et_search member of the EditSelectView in this layout, not a
        // plain EditText found by id.
        EditText et_search = ((EditSelectView) contentViewList.findViewById(R.id.esv)).et_search;
        TextView tvAdd = contentViewList.findViewById(R.id.tv_add);
        // addFlag is an Integer compared with 0 after unboxing, so a null flag throws here; 0
        // shows the add button and any other value hides it.
        if (addFlag == 0) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
        // Adding a supplier closes the picker and opens SupplierAddActivity; nothing here receives
        // the new supplier, so the caller has to open the picker again to choose it.
        tvAdd.setOnClickListener(v -> {
            mDialog.dismiss();
            activity.startActivity(new Intent(activity, SupplierAddActivity.class));
        });
        ImageView iv_close = contentViewList.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = contentViewList.findViewById(R.id.rv);

        final int[] page = {1};
        final String[] oldCode = {"", ""};
        rv.setLayoutManager(new LinearLayoutManager(activity));
        RvAdapterSupplier mRvAdapter = new RvAdapterSupplier(dataListMain);
        // Loads the first 20 suppliers for an empty code before the user types.
        getSupplierData(oldCode[0], page[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        });
        // Load-more asks the next page for the last searched code; fewer than 20 rows marks the
        // end of paging.
        mRvAdapter.setOnLoadMoreListener(() -> getSupplierData(oldCode[1], ++page[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
            if (list.size() < 20) {
                mRvAdapter.loadMoreEnd();
            } else {
                mRvAdapter.loadMoreComplete();
            }
        }));
        et_search.setHint("");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A changed query resets paging to page 1 and replaces the list with the new
                // results.
                oldCode[0] = et_search.getText().toString();
                if (!oldCode[0].equals(oldCode[1])) {
                    //重新赋值
                    oldCode[1] = oldCode[0];
                    page[0] = 1;
                    getSupplierData(oldCode[0], page[0], list -> {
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
            public void afterTextChanged(Editable s) {

            }
        });
        rv.setAdapter(mRvAdapter);


        // Reports the whole supplier record; the dialog closes first, so the callback runs with
        // the dialog dismissed.
        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            callBack.onItemClick(dataListMain.get(position));
        });
    }

    ////////////////////////////////////根据品牌查询型号/////////////////////////////////////////////////////////


    public interface DialogMsgCallBack1 {
        /**
         * selectXhDialog reports through the four-argument onItemClick, whose default does
         * nothing, so that method must be overridden for the model dialog to report anything.
         */
        void onItemClick1(String vehicleCode, String vehicleName, String catenaCode, String catenaName);

        default void onItemClick(String vehicleCode, String vehicleName, String catenaCode, String catenaName) {
        }
    }

    /**
     * 查询型号
     *
     * @param xh       品牌名
     * @param context  上下文
     * @param callBack 回调
     */
    public static void selectXhDialog(String xh, Activity context, DialogMsgCallBack1 callBack) {
        final Dialog mDialog = new BaseCommonDialog(context);
        final List<Record36> dataListMain = new ArrayList<>();
        LinearLayout contentViewList = (LinearLayout) context.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        //设置dialog的view
        mDialog.setContentView(contentViewList);
        mDialog.show();

        ImageView iv_close = contentViewList.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = contentViewList.findViewById(R.id.rv);

        final int[] page = {1};
        final String[] oldCode = {"", ""};
        rv.setLayoutManager(new LinearLayoutManager(context));
        RvAdapter4 mRvAdapter = new RvAdapter4(dataListMain);
        // The first page is requested with an empty vehicle code; an empty result also shows a
        // toast from getXh.
        getData4(context, xh, oldCode[0], page[0], list -> {
            dataListMain.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        });
        BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener;
        // The load-more listener increments the page before requesting, so the second load asks
        // page 2 for the last query.
        mRvAdapter.setOnLoadMoreListener(requestLoadMoreListener = () -> {
            page[0]++;
            getData4(context, xh, oldCode[1], page[0], list -> {
                dataListMain.addAll(list);
                mRvAdapter.notifyDataSetChanged();
                if (list.size() < 20) {
                    mRvAdapter.loadMoreEnd();
                } else {
                    mRvAdapter.loadMoreComplete();
                }
            });
        });
        EditText et_search = contentViewList.findViewById(R.id.et_search);
        et_search.setHint("请选择型号");
        TextWatcher textWatcher;
        et_search.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a new model query resets to page 1 and replaces the list once the
                // response arrives.
                oldCode[0] = et_search.getText().toString();
                if (!oldCode[0].equals(oldCode[1])) {
                    //重新赋值
                    oldCode[1] = oldCode[0];
                    page[0] = 1;
                    getData4(context, xh, oldCode[0], page[0], list -> {
                        dataListMain.clear();
                        dataListMain.addAll(list);
                        mRvAdapter.notifyDataSetChanged();
                        // getXh asks for 20 rows per page, so a shorter page ends load-more.
                        if (list.size() < 20) {
                            mRvAdapter.loadMoreEnd();
                        } else {
                            mRvAdapter.loadMoreComplete();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv.setAdapter(mRvAdapter);


        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            // The callback gets the model's vehicle and catena fields from the tapped row.
            callBack.onItemClick(dataListMain.get(position).getVehicleCode(), dataListMain.get(position).getVehicleCode()
                    , dataListMain.get(position).getCatenaCode(), dataListMain.get(position).getCatenaName());
        });
    }

    /////////////////////////////////////////查询品牌///////////////////////////////////////////////////
    public static void selectBrandDialog(Activity activity, DialogMsgCallBack callBack) {
        final Dialog mDialog = new BaseCommonDialog(activity);
        List<Record36> dataListMain = new ArrayList<>();
        LinearLayout contentViewList = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_select_code, null);
        //设置dialog的view
        mDialog.setContentView(contentViewList);
        mDialog.show();

        ImageView iv_close = contentViewList.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        RecyclerView rv = contentViewList.findViewById(R.id.rv);

        final int[] page = {1};
        final String[] oldCode = {"", ""};
        rv.setLayoutManager(new LinearLayoutManager(activity));
        RvAdapter3 mRvAdapter = new RvAdapter3(dataListMain);
        EditText et_search = contentViewList.findViewById(R.id.et_search);
        et_search.setHint("请选择品牌");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each changed query fetches the first page of matching brands and replaces the
                // whole list.
                oldCode[0] = et_search.getText().toString();
                if (!oldCode[0].equals(oldCode[1])) {
                    //重新赋值
                    oldCode[1] = oldCode[0];
                    page[0] = 1;
                    getData3(oldCode[0], page[0], list -> {
                        dataListMain.clear();
                        dataListMain.addAll(list);
                        mRvAdapter.notifyDataSetChanged();
                        // getBrand asks for up to 200 brands, so a result under 20 rows ends
                        // load-more and a longer one completes it.
                        if (list.size() < 20) {
                            mRvAdapter.loadMoreEnd();
                        } else {
                            mRvAdapter.loadMoreComplete();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv.setAdapter(mRvAdapter);


        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDialog.dismiss();
            // The brand name is reported as the name and the brand id as the value.
            callBack.onItemClick(dataListMain.get(position).getBrandName(), dataListMain.get(position).getId());
        });
    }

    /**
     * Violation-code row: the code with a fixed label prefix, and the behaviour text beneath it.
     */
    static class RvAdapter1 extends BaseQuickAdapter<Record36, BaseViewHolder> {
        public RvAdapter1(List<Record36> data) {
            super(R.layout.item_dept_code, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Record36 item) {
            if (helper == null || item == null) return;
            helper.setText(R.id.tv_wzdm, "违章代码" + item.getCode())
                    .setText(R.id.tv_wzms, item.getBehavior());

        }
    }

    /**
     * Brand row showing only the brand name.
     */
    static class RvAdapter3 extends BaseQuickAdapter<Record36, BaseViewHolder> {
        public RvAdapter3(List<Record36> data) {
            super(R.layout.item_dept_code_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Record36 item) {
            if (helper == null || item == null) return;
            helper.setText(R.id.tv_wzdm, item.getBrandName());

        }
    }

    /**
     * Model row reusing the brand row layout but showing the vehicle code.
     */
    static class RvAdapter4 extends BaseQuickAdapter<Record36, BaseViewHolder> {
        public RvAdapter4(List<Record36> data) {
            super(R.layout.item_dept_code_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Record36 item) {
            if (helper == null || item == null) return;
            helper.setText(R.id.tv_wzdm, item.getVehicleCode());

        }
    }

    /**
     * Supplier row reusing the dictionary item layout with the supplier name.
     */
    static class RvAdapterSupplier extends BaseQuickAdapter<Record47Supplier, BaseViewHolder> {
        public RvAdapterSupplier(List<Record47Supplier> data) {
            super(R.layout.item_dept, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Record47Supplier item) {
            if (helper == null || item == null) return;
            helper.setText(R.id.tv_dept, item.getName());
        }
    }

    /**
     * Receives one page of supplier records.
     */
    public interface GetSupplierListenerCode {
        void OnReault(List<Record47Supplier> record36s);
    }

    /**
     * Resolves to the paged violation-code overload of getKf because page is an int.
     */
    public static void getData2(String string, int page, GetKeFuListenerCode listener) {
        getKf(string, page, listener);
    }

    /**
     * Brand lookup wrapper used by the brand dialog.
     */
    public static void getData3(String string, int page, GetKeFuListenerCode listener) {
        getBrand(string, page, listener);
    }

    /**
     * Model lookup wrapper; the Activity is passed through so getXh can show its empty-result
     * toast.
     */
    public static void getData4(Activity context, String xh, String string, int page, GetKeFuListenerCode listener) {
        getXh(context, xh, string, page, listener);
    }

    /**
     * Supplier lookup wrapper used by the supplier dialog.
     */
    public static void getSupplierData(String string, int page, GetSupplierListenerCode listener) {
        getSupplier(string, page, listener);
    }

    /**
     * xh is sent as brandName and code as vehicleCode, with page and a row count of 20; the
     * dialog's end-of-paging check depends on that 20.
     */
    public static void getXh(Activity context, String xh, String code, int current, GetKeFuListenerCode listListener) {
        String paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-desk/longRangeAuth/longBrandRelevance";
        OkhttpUtil.okHttpGet(paramUrl, new HashMap<String, Object>() {
            {
                put("brandName", xh);
                put("vehicleCode", code);
                put("page", current + "");
                put("row", "20");
            }
        }, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                Log.d("----onResponse----", response);
                try {
                    BrandCode cusData = new Gson().fromJson(response, BrandCode.class);
                    if (cusData.getCode() == 200) {
                        // An empty result shows a toast and is still passed to the listener, so
                        // the caller's list and paging state are updated.
                        if (cusData.getData().size() == 0) {
                            Toast.makeText(context, "该品牌下无车型", Toast.LENGTH_SHORT).show();
                        }
                        listListener.OnReault(cusData.getData());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Sends the search text as brandName with a size of 200.
     */
    public static void getBrand(String code, int current, GetKeFuListenerCode listListener) {
        String paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-desk/vehiclebrand/list";
        OkhttpUtil.okHttpGet(paramUrl, new HashMap<String, Object>() {
            {
                put("brandName", code);
                put("size", "200");
            }
        }, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                Log.d("----onResponse----", response);
                try {
                    BrandCode cusData = new Gson().fromJson(response, BrandCode.class);
                    if (cusData.getCode() == 200) {
                        listListener.OnReault(cusData.getData());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Violation-code search: string is sent as code with current and size 20, and only the records
     * of the paged data reach the listener.
     */
    public static void getKf(String string, int current, GetKeFuListenerCode listListener) {
        String paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-safe/violationcode/like";
        OkhttpUtil.okHttpGet(paramUrl, new HashMap<String, Object>() {
            {
                put("code", string);
                put("current", current + "");
                put("size", "20");
            }
        }, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                Log.d("----onResponse----", response);
                try {
                    ViolationCode cusData = new Gson().fromJson(response, ViolationCode.class);
                    if (cusData.getCode() == 200) {
                        // Each response delivers only the records of one page; the caller decides
                        // whether to append or replace.
                        listListener.OnReault(cusData.getData().getRecords());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Supplier search: string is sent as code with current and a page size of 20, and the records
     * of the page are passed on.
     */
    public static void getSupplier(String string, int current, GetSupplierListenerCode listListener) {
        String paramUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-stock/supplier/page";
        OkhttpUtil.okHttpGet(paramUrl, new HashMap<String, Object>() {
            {
                put("code", string);
                put("current", current + "");
                put("size", "20");
            }
        }, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("----onFailure----", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                Log.d("----onResponse----", response);
                try {
                    SupplierDataBean cusData = new Gson().fromJson(response, SupplierDataBean.class);
                    if (cusData.getCode() == 200) {
                        listListener.OnReault(cusData.getData().getRecords());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Multi-select cell: the selection lives in each MyElement, so a recycled view is repainted
     * from its element in convert and keeps the right outline.
     */
    static class RvAdapter2 extends BaseQuickAdapter<MyElement, BaseViewHolder> {
        public RvAdapter2() {
            super(R.layout.item_cp_name);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyElement item) {
            if (helper == null || item == null) return;
            helper.setText(R.id.tv, item.getName());
            // selected is a Boolean, so this unboxing requires a non-null value; the constructors
            // start it at false.
            if (item.selected) {
                helper.setBackgroundRes(R.id.tv, R.drawable.shape_white_radius_5_stroke_blue);
            } else {
                helper.setBackgroundRes(R.id.tv, R.drawable.shape_white_radius_5_stroke_black);
            }
            // A new listener is set on every bind, so the click toggles the element this holder
            // currently shows, not one it showed before recycling.
            helper.setOnClickListener(R.id.tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null state counts as unselected: the first tap selects, and later taps
                    // flip between selected and unselected.
                    if (item.selected == null) {
                        item.selected = true;
                        // Only this cell's background is changed; the adapter is not notified, so
                        // other rows are not redrawn.
                        helper.setBackgroundRes(R.id.tv, R.drawable.shape_white_radius_5_stroke_blue);
                    } else {
                        if (item.selected) {
                            item.selected = false;
                            helper.setBackgroundRes(R.id.tv, R.drawable.shape_white_radius_5_stroke_black);
                        } else {
                            item.selected = true;
                            helper.setBackgroundRes(R.id.tv, R.drawable.shape_white_radius_5_stroke_blue);
                        }
                    }
                }
            });

        }
    }

    /**
     * Receives the whole supplier record the user tapped.
     */
    public interface DialogMsgCallBackSupplier {
        void onItemClick(Record47Supplier item);
    }

    /**
     * 用户选择多选列表的dialog
     *
     * @param code         这里需要一个后台接口返回数据的code
     * @param type         是一个标识，决定请求哪个接口
     * @param v            点击后就要改变的控件，上面现实对应的name
     * @param activity     上下文
     * @param dialogMsgCallBackList 回调监听
     */
    public static void selectCzDialogList(String code, String type, TextView v, Activity activity, DialogMsgCallBackList dialogMsgCallBackList) {
        final Dialog mDialog = new BaseCommonDialog(activity);
        final List<CacheDataUtils.MyElement> dataList = new ArrayList<>();
        View contentViewList = activity.getLayoutInflater().inflate(R.layout.dialog_select_vehicle, null);
        mDialog.setContentView(contentViewList);

        // The window's current attributes are copied so only width and height change, making the
        // dialog full width and as tall as its content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.show();
        window.setAttributes(params);


        ImageView iv_close = contentViewList.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        Button btn_submit = contentViewList.findViewById(R.id.btn_submit);

        RecyclerView rv = contentViewList.findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rv.setLayoutManager(layoutManager);
        RvAdapter2 mRvAdapter = new RvAdapter2();
        // Each dictionary row becomes a MyElement holding the name, the value as its id and an
        // alertNumber of 0, and setNewData replaces whatever the grid held.
        getData(code, type, list -> {
            List<CacheDataUtils.MyElement> listName = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CacheDataUtils.MyElement myElement = new CacheDataUtils.MyElement(list.get(i).getName(), list.get(i).getValue(), 0);
                listName.add(myElement);
            }
            mRvAdapter.setNewData(listName);
        });
        rv.setAdapter(mRvAdapter);


        btn_submit.setOnClickListener(v1 -> {
            // The output list is cleared on every submit, so a retry after the empty-selection
            // toast does not keep rows from an earlier attempt.
            dataList.clear();
            String checkName = "";
            String checkId = "";
            boolean isSelect = false;
            // Selected names are joined with an ideographic comma and ids with a plain comma, each
            // followed by a separator that is trimmed below; choosing A with id 1 and C with id 3
            // gives "A、C" and "1,3".
            for (int i = 0; i < mRvAdapter.getData().size(); i++) {
                if (mRvAdapter.getData().get(i).selected) {
                    checkName += mRvAdapter.getData().get(i).name;
                    checkId += mRvAdapter.getData().get(i).id;
                    checkName += "\u3001";
                    checkId += ",";
                    dataList.add(mRvAdapter.getData().get(i));
                    isSelect = true;
                }
            }
            // With nothing chosen a toast is shown and the dialog stays open.
            if (!isSelect) {
                ToastUtils.showToastCenter("请选择");
                return;
            }

            // Removing one trailing character drops the last separator, which is a single char in
            // both strings.
            checkName = checkName.substring(0, checkName.length() - 1);
            checkId = checkId.substring(0, checkId.length() - 1);
            v.setText(checkName);
            mDialog.dismiss();
            // The callback gets the joined names, the joined ids and the selected elements
            // themselves.
            dialogMsgCallBackList.onItemClick(checkName, checkId, dataList);
        });
    }

    /**
     * Department list for the vehicle dialog; the row at selectedPosition is drawn in the primary
     * colour on blue and all others in the normal text colour on white.
     */
    static class RvAdapterLeft extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Starts at 0, matching the first department whose vehicles the grid shows after loading.
         */
        int selectedPosition = 0;

        public RvAdapterLeft() {
            super(R.layout.item_select_name_dept);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (helper == null || item == null) return;
            if (selectedPosition == helper.getLayoutPosition()) {
                //选中变蓝色
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.colorPrimary));
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.blue));
            } else {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.textColorPrimary));
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.white));
            }
            helper.setText(R.id.tv_dept, item);

        }
    }

    public interface DialogMsgCallBackList {
        /**
         * Receives the joined names, the joined ids and the chosen elements of a multi-select
         * dialog.
         */
        void onItemClick(String name, String value, List<MyElement> myElements);
    }

    /**
     * Vehicle multi-select dialog: vehicles are grouped by department, the left list switches
     * which group the grid shows, and the selections of all groups are submitted together.
     */
    public static void selectVehicleDialog(TextView v, Activity activity, DialogMsgCallBack dialogMsgCallBack) {
        final Dialog mDialog = new BaseCommonDialog(activity);
        final List<MyElement> dataList = new ArrayList<>();
        LinearLayout contentViewList = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_select_vehicle, null);
        //设置dialog的view
        mDialog.setContentView(contentViewList);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.show();
        window.setAttributes(params);

        ImageView iv_close = contentViewList.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        Button btn_submit = contentViewList.findViewById(R.id.btn_submit);
        TextView tv_all = contentViewList.findViewById(R.id.tv_all);
        tv_all.setVisibility(View.VISIBLE);
        // dataListDept holds the department names in the map's key order, so position in the left
        // list indexes into it.
        final List<String> dataListDept = new ArrayList<>();
        Map<String, List<MyElement>> map = new HashMap<>();
        RvAdapterLeft mRvAdapterLeft = new RvAdapterLeft();
        RecyclerView rv_left = contentViewList.findViewById(R.id.rv_left);
        rv_left.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv_left.setAdapter(mRvAdapterLeft);
        rv_left.setHasFixedSize(true);
        rv_left.setNestedScrollingEnabled(false);
        RecyclerView rv = contentViewList.findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rv.setLayoutManager(layoutManager);
        RvAdapter2 mRvAdapter = new RvAdapter2();

        String requestUrl = LuYunServiceApi.Companion.getBASE_URL() + "/blade-desk/vehicle/queryList";
        // Captain users filter the vehicle query by their own department; all other users send an
        // empty deptId.
        String deptId = MateApplication.Companion.getUserType() == UserType.Companion.getCAPTAIN() ? MateApplication.Companion.getDeptId() : "";
        OkhttpUtil.okHttpGet(requestUrl, new HashMap<String, Object>() {
                    {
                        put("deptId", deptId);
                    }
                }, UtilsKotlin.Companion.getHeaderMap(), new CallBackUtil.CallBackString() {

                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.e("----onFailure----", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("----onResponse----", response);
                        try {
                            CacheVehicleData cacheData = new Gson().fromJson(response, CacheVehicleData.class);
                            if (cacheData.getCode() == 200) {
                                List<CacheDataUtils.MyElement> listName = new ArrayList<>();
                                for (int i = 0; i < cacheData.getData().getVelList().size(); i++) {
                                    Vel4 vel4 = cacheData.getData().getVelList().get(i);
                                    // Each vehicle becomes a MyElement with its plate name,
                                    // department name and id, ready for grouping by department.
                                    CacheDataUtils.MyElement myElement = new CacheDataUtils.MyElement(vel4.getVehicleNumName(), vel4.getDeptName(), vel4.getId(), 0);
                                    listName.add(myElement);
                                }
                                map.clear();
                                // The map is cleared and refilled rather than replaced, because
                                // the click and submit lambdas hold this same map.
                                map.putAll(groupListNameNew(listName));
                                dataListDept.clear();
                                // HashMap key order is not sorted, so the department order in the
                                // left list follows the map, not the response.
                                dataListDept.addAll(map.keySet());
                                // The left list is made visible only when there is more than one
                                // department; with a single department it keeps the visibility set
                                // by the layout.
                                if (dataListDept.size() > 1) {
                                    rv_left.setVisibility(View.VISIBLE);
                                }
                                mRvAdapterLeft.setNewData(dataListDept);
                                if (!dataListDept.isEmpty()) {
                                    // The grid first shows the vehicles of the department at index
                                    // 0, matching the left adapter's default selectedPosition.
                                    mRvAdapter.setNewData(map.get(dataListDept.get(0)));
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
        );
        rv.setAdapter(mRvAdapter);

        // Switching departments hands the grid that department's list from the map, so the same
        // MyElement objects, and their selections, return when a department is revisited.
        mRvAdapterLeft.setOnItemClickListener((adapter, view, position) -> {
            if (!dataListDept.isEmpty()) {
                mRvAdapter.setNewData(map.get(dataListDept.get(position)));
            }
            mRvAdapterLeft.selectedPosition = position;
            mRvAdapterLeft.notifyDataSetChanged();
        });
        // Select all marks every vehicle in every department, including those not on screen, and
        // then redraws the visible grid.
        tv_all.setOnClickListener(v2 -> {
            try {
                for (String key : map.keySet()) {
                    if (map.get(key) != null) {
                        for (MyElement myElement : map.get(key)) {
                            myElement.selected = true;
                        }
                    }
                }
            } catch (Exception e) {

            }
            mRvAdapter.notifyDataSetChanged();
        });


        // Submit walks every department group, so vehicles chosen under different departments are
        // all reported; names and ids are both comma-joined, for example "A,B" and "7,9".
        btn_submit.setOnClickListener(v1 -> {
            String checkName = "";
            String checkId = "";
            boolean isSelect = false;
            try {
                for (String key : map.keySet()) {
                    if (map.get(key) != null) {
                        for (MyElement myElement : map.get(key)) {
                            if (myElement.selected) {
                                checkName += myElement.name;
                                checkId += myElement.id;
                                checkName += ",";
                                checkId += ",";
                                isSelect = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

            // With nothing chosen a toast is shown and the dialog stays open.
            if (!isSelect) {
                ToastUtils.showToastCenter("请选择");
                return;
            }

            checkName = checkName.substring(0, checkName.length() - 1);
            checkId = checkId.substring(0, checkId.length() - 1);
            v.setText(checkName);
            // Here the callback runs before the dialog is dismissed.
            dialogMsgCallBack.onItemClick(checkName, checkId);
            mDialog.dismiss();
        });
    }

    /**
     * Groups elements by department name while keeping each group in input order; for A and C in
     * dept X and B in dept Y the result is X mapped to [A, C] and Y to [B]. Elements with a null
     * department share the null key, which HashMap accepts.
     */
    public static HashMap<String, List<MyElement>> groupListNameNew(List<MyElement> persons) {
        HashMap<String, List<MyElement>> persGroup = new HashMap<>();
        for (MyElement person : persons) {
            List<MyElement> person1 = persGroup.get(person.getDeptName());
            if (person1 == null) {
                List<MyElement> temp = new ArrayList<>();
                temp.add(person);
                persGroup.put(person.getDeptName(), temp);
            } else {
                person1.add(person);
            }
        }
        return persGroup;
    }

    /**
     * List row with a selection flag; the adapters and submit handlers read and write its fields
     * directly.
     */
    public static class MyElement {
        /**
         * Starts false so RvAdapter2 can unbox it when binding a freshly built element.
         */
        Boolean selected = false;
        String name;
        String deptName;
        String id;
        int alertNumber;

        /**
         * Used for dictionary rows, where the dictionary value is stored as the id and deptName
         * stays null.
         */
        public MyElement(String name, String id, int alertNumber) {
            this.name = name;
            this.id = id;
            this.alertNumber = alertNumber;
        }

        /**
         * Used for vehicles, where deptName is the key that groupListNameNew groups by.
         */
        public MyElement(String name, String deptName, String id, int alertNumber) {
            this.name = name;
            this.deptName = deptName;
            this.id = id;
            this.alertNumber = alertNumber;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getAlertNumber() {
            return alertNumber;
        }

        public void setAlertNumber(int alertNumber) {
            this.alertNumber = alertNumber;
        }
    }


}
