/*
 * Holds process-wide caches and lookups in a companion object: per-code lists, two menu-permission
 * maps, the last location, buffered socket records and a fixed table of per-category counts.
 * Permission checks read mapMenuData or mapWorkMenuData and fill them when needed, either through
 * the AppChildMenu request or by walking MateApplication.userMenu, and they answer through
 * listeners rather than return values. Most other methods build a query map, send a GET to
 * LuYunServiceApi.BASE_URL plus a path with headerMap, and give a per-endpoint callback the
 * caller's listener, while a few build their lists locally and call the listener before returning.
 * clearCache resets the saved user objects and the mutable caches, so later lookups fetch or
 * rebuild again.
 */
package com.norverex.assistant.mp.util.cache

import android.content.Context

import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.UserMenu
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.CustomerUnitPrice
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DriverBakData
import com.norverex.assistant.mp.data.datas.LastTireRepairFlowDetail
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.data.datas.Record32Bean
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin.Companion.headerMap
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.dialog.CustomProgressDialog

/**
 * The class has no instance members; all state and calls live in the companion object, so every
 * caller shares one set of caches and one location record.
 */
class CacheDataUtilsKotlin {

    companion object {
        /**
         * Lists cached per key. In this class the key "socketMsgCache" holds buffered Record32
         * items, and getData reads the entry for its code; a missing key and a null value are both
         * treated as "not cached".
         */
        var mapCacheData = java.util.HashMap<String, List<Any>?>()
        /**
         * Operation code to name, read by both getChildMenuDataIsHave overloads; this class only
         * reads and clears it, and an empty map is what makes those overloads fetch the menu
         * again.
         */
        var mapMenuData = java.util.HashMap<String, String>()
        /**
         * Work-menu code to name, filled from MateApplication.userMenu. getWorkChildMenuDataIsHave
         * adds the third and fourth menu levels, while getWokbenchDataIsHave adds second-level
         * entries, so the map can hold codes from more than one level at once.
         */
        var mapWorkMenuData = java.util.HashMap<String, String>()
        /**
         * Last known location. clearCache swaps in a fresh default instance, so any reference
         * taken before the clear keeps the old values.
         */
        var mMyLocationData = MyLocationData()
        /**
         * Fixed table of 24 category keys with their counts. It is never cleared or changed here,
         * so clearCache leaves it intact; keys absent from it, such as "flow_3", yield null from
         * getProcessNumber.
         */
        var mapProcessNumberData = hashMapOf(
            Pair("flow_17", 2),
            Pair("flow_22", 1),
            Pair("flow_4", 1),
            Pair("flow_9", 1),
            Pair("flow_13", 5),
            Pair("flow_10", 5),
            Pair("flow_6", 2),
            Pair("flow_11", 1),
            Pair("flow_7", 1),
            Pair("flow_12", 1),
            Pair("flow_5", 2),
            Pair("flow_21", 1),
            Pair("flow_8", 1),
            Pair("flow_19", 1),
            Pair("flow_20", 2),
            Pair("flow_1", 1),
            Pair("flow_2", 1),
            Pair("flow_15", 5),
            Pair("flow_16", 1),
            Pair("flow_14", 1),
            Pair("flow_18", 1),
            Pair("flow_23", 1),
            Pair("flow_24", 2),
            Pair("flow_26", 2)
        )

        //清除数据
        fun clearCache() {
            // The saved user objects are overwritten with empty instances instead of being
            // removed, so readers of MateApplication get blank objects rather than stale ones.
            MateApplication.saveUserMenu(UserMenu()) //用户菜单保存
            MateApplication.saveUserToken(UserToken()) //用户Token令牌保存
            MateApplication.saveUserInfo(UserInfo()) //用户信息保存
            MateApplication.saveUserChepai(SecurityChepaiBean()) //用户车牌保存

            // After these clears, the next getChildMenuDataIsHave sees an empty mapMenuData and
            // requests the menu again, and the work-menu checks rebuild from
            // MateApplication.userMenu.
            mapCacheData.clear()
            mapMenuData.clear()
            mapWorkMenuData.clear()
            mMyLocationData = MyLocationData()
        }

        /**
         * 按流程分类获取对应数量
         * @param category 流程分类，如 flow_17
         */
        fun getProcessNumber(category: String): Int? {
            // Plain map lookup: "flow_13" gives 5, "flow_17" gives 2, and an unknown category
            // gives null, which the caller must handle.
            return mapProcessNumberData[category]
        }

        /**
         * 缓存Socket消息
         */
        fun setSocketMsgCache(mRecord32: Record32) {
            // The list is created lazily as an ArrayList. The cast below relies on nothing else
            // having stored a different list type under this key.
            if (mapCacheData["socketMsgCache"] == null) {
                mapCacheData.put("socketMsgCache", ArrayList())
            }
            (mapCacheData["socketMsgCache"] as MutableList).add(mRecord32)
        }

        /**
         * 缓存Socket消息
         */
        fun setSocketMsgCache(obj: String?) {
            // A null payload is ignored before the list is created, so a null call leaves the
            // cache untouched.
            if (obj == null) return
            if (mapCacheData["socketMsgCache"] == null) {
                mapCacheData.put("socketMsgCache", ArrayList())
            }
            // The whole Gson parse and addAll sit inside the try. A malformed payload, or one
            // whose obj list fails, adds nothing and throws no error, but the empty list created
            // above stays in place.
            try {
                val bean =
                    Gson().fromJson<Record32Bean>(obj, Record32Bean::class.java)
                (mapCacheData["socketMsgCache"] as MutableList).addAll(bean.obj)
            } catch (e: Exception) {

            }
        }

        /**
         * Drains the buffer: the caller gets a copy of every record queued since the last drain,
         * and the stored list is replaced with a new empty one. For example, three queued records
         * come back as a list of three, and an immediate second call returns an empty list.
         */
        fun getSocketMsgCache(): List<Record32> {
            if (mapCacheData["socketMsgCache"] == null) {
                return ArrayList()
            } else {
                val datas = ArrayList<Record32>()
                datas.addAll(mapCacheData["socketMsgCache"] as MutableList<Record32>)
                // The entry is replaced rather than cleared, so the returned copy and the new list
                // share no storage.
                mapCacheData.put("socketMsgCache", ArrayList())
                return datas
            }
        }

        fun getData(code: String, listListener: GetKeFuListener) {
            // A cached entry is passed straight to the listener synchronously. Otherwise the
            // request path runs, and the listener is wrapped with the code in GetDataKeFuListener.
            if (!Utils.isNull(mapCacheData[code]))
                listListener.OnReault(mapCacheData[code]!!)
            else
                getKf(code, GetDataKeFuListener(code, listListener))
        }

        /**
         * @param code 数据词典码
         */
        fun getKf(code: String, listListener: GetKeFuListener) {
            // Only the "AppChildMenu" code issues a request. For any other code nothing is sent
            // and the listener is never called, so getData with an uncached unknown code gives no
            // answer.
            if (code == "AppChildMenu") {
                val url: String =
                    LuYunServiceApi.BASE_URL + "/blade-system/menu/app/buttons"
                OkhttpUtil.okHttpGet(
                    url,
                    java.util.HashMap<String, Any>(),
                    headerMap,
                    GetKfCallBack(listListener)
                )
            }
        }

        /**
         * 获取全部二级菜单
         */
        fun getChildMenuData() {
            // The no-argument form passes ChildMenuKeFuListener, so the caller receives no result
            // directly.
            getChildMenuData(ChildMenuKeFuListener())
        }

        /**
         * 获取全部二级菜单
         */
        fun getChildMenuData(listListener: GetKeFuListener) {
            // Routes through getData with the fixed "AppChildMenu" code. A cached list is returned
            // at once; otherwise getKf sends the buttons request. In both cases
            // ChildMenuListListener wraps the caller's listener.
            getData("AppChildMenu", ChildMenuListListener(listListener))
        }

        /**
         * 获取对应数据是否有相应的操作权限
         * @param code 操作权限code编号
         */
        fun getChildMenuDataIsHave(code: String, listListener: GetMenuDataHaveListener) {
            // An empty map means the menu has not been loaded, or was cleared. The check is then
            // deferred to ChildMenuHaveKeFuListener, which receives the same code, so the answer
            // arrives asynchronously.
            if (mapMenuData.isEmpty()) {
                getChildMenuData(ChildMenuHaveKeFuListener(code, listListener))
            } else {
                if (!Utils.isNull(mapMenuData[code])) {
                    // The listener gets the stored name only when Utils.isNull does not flag the
                    // entry; a missing code reports false with an empty name.
                    listListener.OnReault(true, mapMenuData[code]!!)
                } else {
                    listListener.OnReault(false, "")
                }
            }
        }

        /**
         * 获取对应数据是否有相应的操作权限
         * @param codeLsit 操作权限code编号列表
         */
        fun getChildMenuDataIsHave(codeLsit: List<String>, listListener: GetMenuDataHaveListenerList) {
            // Same loading rule as the single-code overload. When the map is empty, the whole code
            // list is handed to ChildMenuHaveListKeFuListener.
            if (mapMenuData.isEmpty()) {
                getChildMenuData(ChildMenuHaveListKeFuListener(codeLsit, listListener))
            } else {
                // Builds two views of the answer: a map keyed by code and a list kept in codeLsit
                // order. With codes ["a", "a"], the list has two entries and the map one.
                val mMapData = java.util.HashMap<String, Boolean>()
                val mLsitMenuData = ArrayList<MenuDataHave>()
                for (item in codeLsit) {
                    if (!Utils.isNull(mapMenuData[item])) {
                        mLsitMenuData.add(MenuDataHave(true, mapMenuData[item]))
                        mMapData.put(item, true)
                    } else {
                        // Unlike the single-code overload, a missing code's name here is the raw
                        // map value, which is null when the key is absent, not "".
                        mLsitMenuData.add(MenuDataHave(false, mapMenuData[item]))
                        mMapData.put(item, false)
                    }
                }
                // The map overload is called before the list overload; both have empty default
                // bodies, so an implementer overriding one still gets that call.
                listListener.OnReault(mMapData)
                listListener.OnReault(mLsitMenuData)
            }
        }

        /**
         * 获取对应数据是否有相应的操作权限
         * @param code 操作权限code编号
         */
        fun getWorkChildMenuDataIsHave(code: String, listListener: GetMenuDataHaveListener) {
            LogUtils.d("-----************-----$mapWorkMenuData")
            // Builds the work-menu map from the stored user menu when it is empty or lacks the
            // code. If the menu yields no entries, the map stays empty and is rebuilt on the next call.
            if (mapWorkMenuData.isEmpty() || Utils.isNull(mapWorkMenuData[code])) {
                // Walks the stored menu tree from each top-level item whose code is "work". Its
                // children are not recorded; their children and grandchildren are. For example,
                // work, then A, then B with code b1, then C with code c1, adds b1 and c1 but not
                // A.
                val mMenu = MateApplication.userMenu
                if (mMenu != null && !mMenu.menuBean.isEmpty()) {
                    for (menu in mMenu.menuBean) {
                        if (menu.code == "work" && menu.children != null && !menu.children!!.isEmpty()) {
                            for (menu1 in menu.children!!) {
                                if (menu1.children != null && !menu1.children!!.isEmpty()) {
                                    for (menu2 in menu1.children!!) {
                                        mapWorkMenuData.put(menu2.code, menu2.name)
                                        if (menu2.children != null && !menu2.children!!.isEmpty()) {
                                            for (menu3 in menu2.children!!) {
                                                mapWorkMenuData.put(menu3.code, menu3.name)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The lookup happens only after the walk, so a code added by this call is
                    // found at once. A code that is still missing makes every later call walk the
                    // tree again.
                    if (!Utils.isNull(mapWorkMenuData[code])) {
                        listListener.OnReault(true, mapWorkMenuData[code]!!)
                    } else {
                        listListener.OnReault(false, "")
                    }
                } else {
                    // With no stored menu, or an empty one, the answer is false and the map is
                    // left as it was.
                    listListener.OnReault(false, "")
                }
            } else {
                if (!Utils.isNull(mapWorkMenuData[code])) {
                    listListener.OnReault(true, mapWorkMenuData[code]!!)
                } else {
                    listListener.OnReault(false, "")
                }
            }
        }

        /**
         * 获取对应数据是否有相应的操作权限
         * @param codeLsit 操作权限code编号列表
         */
        fun getWorkBenchMenuDataIsHave(codeLsit: List<String>, listListener: GetMenuDataHaveListenerList) {
            // An empty map, or the first code not found in the loop below, sends the whole list to
            // getWokbenchDataIsHave. The partial results collected so far are dropped and that
            // method answers instead.
            if (mapWorkMenuData.isEmpty()) {
                getWokbenchDataIsHave(codeLsit, listListener)
            } else {
                val mLsitMenuData = ArrayList<MenuDataHave>()
                for (item in codeLsit) {
                    // The listener is called only when every code is present, so a result from
                    // this branch always has have set to true for each entry.
                    if (!com.norverex.assistant.mp.util.Utils.isNull(mapWorkMenuData[item])) {
                        mLsitMenuData.add(MenuDataHave(true, mapWorkMenuData[item]))
                    } else {
                        getWokbenchDataIsHave(codeLsit, listListener)
                        return
                    }
                }
                listListener.OnReault(mLsitMenuData)
            }
        }

        /**
         * 获取对应数据是否有相应的操作权限
         * @param codeLsit 操作权限code编号列表
         */
        fun getWokbenchDataIsHave(codeLsit: List<String>, listListener: GetMenuDataHaveListenerList) {
            // Refills mapWorkMenuData from the stored menu, but records second-level entries, the
            // children of "work", and only those that have children of their own. The inner loop
            // writes the same key once per grandchild, so the outcome matches a single write.
            val mMenu = MateApplication.userMenu
            if (mMenu != null && !mMenu.menuBean.isEmpty()) {
                for (menu in mMenu.menuBean) {
                    if (menu.code == "work" && menu.children != null && !menu.children!!.isEmpty()) {
                        for (menu1 in menu.children!!) {
                            if (menu1.children != null && !menu1.children!!.isEmpty()) {
                                for (menu2 in menu1.children!!) {
                                    mapWorkMenuData.put(menu1.code, menu1.name)
                                }
                            }
                        }
                    }
                }
                val mLsitMenuData = ArrayList<MenuDataHave>()
                // Produces exactly one entry per requested code, in order, using "" as the name
                // for codes not found; the listener is always called once.
                for (item in codeLsit) {
                    if (!Utils.isNull(mapWorkMenuData[item])) {
                        mLsitMenuData.add(MenuDataHave(true, mapWorkMenuData[item]))
                    } else {
                        mLsitMenuData.add(MenuDataHave(false, ""))
                    }
                }
                listListener.OnReault(mLsitMenuData)
            } else {
                // Without a stored menu every requested code is reported as false; an empty code
                // list yields an empty result.
                val mLsitMenuData = ArrayList<MenuDataHave>()
                for (item in codeLsit) {
                    mLsitMenuData.add(MenuDataHave(false, ""))
                }
                listListener.OnReault(mLsitMenuData)
            }
        }

        /**
         * 获取角色列表
         *
         * @param listListener
         */
        fun getRoleList(listListener: CacheDataUtils.GetKeFuListener) {
            // The role, department and later lookups take CacheDataUtils.GetKeFuListener, a
            // different type from this class's own GetKeFuListener, so callers must pass that
            // interface.
            val url: String = LuYunServiceApi.BASE_URL + "/blade-system/role/queryList"
            OkhttpUtil.okHttpGet(
                url,
                java.util.HashMap<String, Any>(),
                headerMap,
                RoleListCallBack(listListener)
            )
        }

        /**
         * 获取部门列表
         *
         * @param listListener
         */
        fun getDeptList(listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-system/dept/deptCategoryList"
            val params = java.util.HashMap<String, Any?>()
            // deptCategory is always sent as the string "4".
            params["deptCategory"] = "4"
            // The department id narrows the query only when the user is not ADMIN and roleType is
            // not "4". For example, a non-admin with roleType "2" sends both deptCategory and id,
            // while an admin sends only deptCategory.
            if (MateApplication.userType != UserType.ADMIN &&
                MateApplication.roleType != "4"
            ) {
                params["id"] = MateApplication.deptId
            }
            OkhttpUtil.okHttpGet(url, params, headerMap, DeptListCallBack(listListener))
        }

        /**
         * 获取部门列表
         *
         * @param listListener
         */
        fun getDeptListOther(listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-system/dept/list"
            val params = java.util.HashMap<String, Any>()
            OkhttpUtil.okHttpGet(
                url,
                params,
                headerMap,
                DeptListOtherCallBack(listListener)
            )
        }

        /**
         * 获取车辆类型列表
         *
         * @param listListener
         */
        fun getVehicleTypeList(listListener: CacheDataUtils.GetKeFuListener) {
            // Same endpoint and empty query as getcx; the two differ only in the callback that
            // handles the response.
            val url =
                LuYunServiceApi.BASE_URL + "/blade-desk/vehicle/getVehicleType"
            OkhttpUtil.okHttpGet(
                url,
                java.util.HashMap<String, Any>(),
                headerMap,
                VehicleTypeListCallBack(listListener)
            )
        }

        /**
         * 获取订单号列表
         *
         * @param listListener
         */
        fun getOrderNoList(id: String?, listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-stock/retreat/getProcurementDetail"
            val params = java.util.HashMap<String, Any?>()
            // Unlike the methods below, a null id is still put into the map as a null value
            // instead of being left out.
            params["itemId"] = id
            OkhttpUtil.okHttpGet(url, params, headerMap, OrderNoListCallBack(listListener))
        }

        /**
         * 获取分类23的流程列表
         *
         * @param listListener
         */
        fun getZjrList(id: String?, listListener: CacheDataUtils.GetKeFuListener) {
            // The category is fixed in the URL query string rather than put in the params map, and
            // the id argument is not sent.
            val url =
                LuYunServiceApi.BASE_URL + "/blade-flow/V1/process-work/selectProcess?category=23"
            OkhttpUtil.okHttpGet(
                url,
                java.util.HashMap<String, Any>(),
                headerMap,
                ZjrListCallBack(listListener)
            )
        }

        /**
         * 获取车型列表
         *
         * @param listListener
         */
        fun getcx(id: String?, listListener: CacheDataUtils.GetKeFuListener) {
            val url =
                LuYunServiceApi.BASE_URL + "/blade-desk/vehicle/getVehicleType"
            OkhttpUtil.okHttpGet(
                url,
                java.util.HashMap<String, Any>(),
                headerMap,
                CxCallBack(listListener)
            )
        }

        /**
         * 获取轮胎规格列表
         *
         * @param listListener
         */
        fun getltgg(id: String?, listListener: CacheDataUtils.GetKeFuListener) {
            // Tyre sizes come from the shared dictionary endpoint with the code "tyre_size"; the
            // next two methods do the same with their own codes.
            getDictionary("tyre_size", listListener)
        }

        /**
         * 获取运输内容列表
         *
         * @param listListener
         */
        fun getTransportContent(listListener: CacheDataUtils.GetKeFuListener) {
            getDictionary("transportContent", listListener)
        }

        /**
         * 获取运输单位列表
         *
         * @param listListener
         */
        fun getTransportUnit(listListener: CacheDataUtils.GetKeFuListener) {
            getDictionary("transportUnit", listListener)
        }

        /**
         * 数据字典获取
         *
         * @param listListener
         */
        fun getDictionary(code: String?, listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary"
            val params = java.util.HashMap<String, Any?>()
            // The dictionary code is sent as given, and a null code is put into the map as a null
            // value.
            params["code"] = code
            OkhttpUtil.okHttpGet(url, params, headerMap, DictionaryCallBack(listListener))
        }

        /**
         * 获取结算类型列表
         *
         * @param listListener
         */
        fun getSettleType(listListener: CacheDataUtils.GetKeFuListener) {
            val url =
                LuYunServiceApi.BASE_URL + "/blade-work/workcontract/modality"
            OkhttpUtil.okHttpGet(
                url,
                java.util.HashMap<String, Any>(),
                headerMap,
                SettleTypeCallBack(listListener)
            )
        }

        /**
         * 获取客户类型列表
         *
         * @param listListener
         */
        fun getCustomerTypeListOld(listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-work/customer/customerTypeList"
            OkhttpUtil.okHttpGet(
                url,
                java.util.HashMap<String, Any>(),
                headerMap,
                CustomerTypeListOldCallBack(listListener)
            )
        }

        /**
         * 获取客户类型列表
         *
         * @param listListener
         */
        fun getCustomerTypeList(listListener: CacheDataUtils.GetKeFuListener) {
            // Built locally with no request, so the listener runs synchronously before this method
            // returns; each DictData pairs a label with a value from "3" to "5".
            val typeList = ArrayList<DictData>()
            typeList.add(DictData("装货客户", "3"))
            typeList.add(DictData("卸货客户", "4"))
            typeList.add(DictData("专项客户", "5"))
            listListener.OnReault(typeList)
        }

        /**
         * 轮胎分类获取
         *
         * @param id
         * @param listListener
         */
        fun getltfl(id: String?, listListener: CacheDataUtils.GetKeFuListener) {
            // Local list of five tyre categories with values "1" to "5", delivered synchronously;
            // the id argument is not read.
            val typeList = ArrayList<DictData>()
            typeList.add(DictData("整胎", "1"))
            typeList.add(DictData("外胎", "2"))
            typeList.add(DictData("内胎", "3"))
            typeList.add(DictData("口胎", "4"))
            typeList.add(DictData("垫胎", "5"))
            listListener.OnReault(typeList)
        }

        /**
         * 性别数据构建
         *
         * @param listListener
         */
        fun getSexList(listListener: CacheDataUtils.GetKeFuListener) {
            // Uses the three-argument DictData form with an empty third value; delivered
            // synchronously.
            val typeList = ArrayList<DictData>()
            typeList.add(DictData("男", "1", ""))
            typeList.add(DictData("女", "2", ""))
            listListener.OnReault(typeList)
        }

        /**
         * 不良行为类型列表
         *
         * @param listListener
         */
        fun getBehaviorList(listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-gps/gpsAlarmType/alarmList"
            val params = java.util.HashMap<String, Any>()
            // Both types go in one comma-separated string parameter rather than as repeated keys.
            params["typeStr"] = "5,8"
            OkhttpUtil.okHttpGet(url, params, headerMap, BehaviorListCallBack(listListener))
        }

        /**
         * 获取合同其他地点列表
         *
         * @param contractId
         * @param listListener
         */
        fun getContractOtherPlaces(contractId: String?, listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-work/workcontract/otherPlaces"
            val params = java.util.HashMap<String, Any>()
            // Null arguments are left out of the query instead of being sent, the pattern most of
            // the following methods share.
            if (contractId != null) {
                params["contractId"] = contractId
            }
            OkhttpUtil.okHttpGet(
                url,
                params,
                headerMap,
                ContractOtherPlacesCallBack(listListener)
            )
        }

        /**
         * 获取车辆上次轮胎维修流程详情
         *
         * @param listListener
         */
        fun getLastTireRepairFlowDetail(
            vehicleId: String?,
            tireProject: Any,
            listListener: LastTireRepairListener
        ) {
            val url =
                LuYunServiceApi.BASE_URL + "/blade-parts/tirerepairflow/getLastTireRepairFlowDetail"
            val params = java.util.HashMap<String, Any>()
            if (vehicleId != null) {
                params["vehicleId"] = vehicleId
            }
            // tireProject is sent whatever its type, while a null vehicleId is left out.
            params["tireProject"] = tireProject
            OkhttpUtil.okHttpGet(url, params, headerMap, LastTireRepairFlowDetailCallBack(listListener))
        }

        /**
         * 合同列表
         *
         * @param customerId
         * @param listListener
         */
        fun workcontract(customerId: String, listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-work/workcontract/queryList"
            val params = java.util.HashMap<String, Any>()
            // customerId is non-null in the signature, so it is always sent.
            params["customerId"] = customerId
            OkhttpUtil.okHttpGet(url, params, headerMap, WorkcontractCallBack(listListener))
        }

        /**
         * 获取客户列表
         *
         * @param cusType
         * @param name
         * @param listListener
         */
        fun getZhCustomerList(cusType: String?, name: String?, listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-work/customer/getZhCustomerList"
            val params = java.util.HashMap<String, Any>()
            // cusType and name are each optional, so a call with both null lists customers
            // unfiltered by either.
            if (cusType != null) {
                params["cusType"] = cusType
            }
            if (name != null) {
                params["name"] = name
            }
            OkhttpUtil.okHttpGet(url, params, headerMap, ZhCustomerListCallBack(listListener))
        }

        /**
         * 客户主类型列表
         *
         * @param listListener
         */
        fun getCustomMainTypeList(listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-work/customer/custMainTypeList"
            OkhttpUtil.okHttpGet(
                url,
                java.util.HashMap<String, Any>(),
                headerMap,
                CustomMainTypeListCallBack(listListener)
            )
        }

        /**
         * 获取专项客户列表
         *
         * @param name
         * @param listListener
         */
        fun getSpecialCustomer(name: String?, listListener: CacheDataUtils.GetKeFuListener) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-work/customer/getCustList"
            val params = java.util.HashMap<String, Any>()
            if (name != null) {
                params["name"] = name
            }
            // custCate is always sent as the integer 5, while name is optional.
            params["custCate"] = 5
            OkhttpUtil.okHttpGet(url, params, headerMap, SpecialCustomerCallBack(listListener))
        }

        /**
         * 获取专项客户单价
         *
         * @param customerId
         * @param listener
         */
        fun getCustomerUnitPrice(
            customerId: String?, expenseId: String?,
            listener: CustomerUnitPriceListener
        ) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-finance/specialExpense/pay/appGetCustomerUnitPrice"
            val params = java.util.HashMap<String, Any>()
            // Either id may be left out; the result goes to a CustomerUnitPriceListener instead of
            // a list listener.
            if (customerId != null) {
                params["customerId"] = customerId
            }
            if (expenseId != null) {
                params["expenseId"] = expenseId
            }
            OkhttpUtil.okHttpGet(url, params, headerMap, CustomerUnitPriceCallBack(listener))
        }

        /**
         * 根据派车车辆ID获取列表
         *
         * @param listListener
         */
        fun getBackByVehicleId(
            depatchVehicleId: String, vehicleId: String?,
            listListener: JobCustomerListener
        ) {
            val url =
                LuYunServiceApi.BASE_URL + "/blade-work/workapp/getBackByVehicleId"
            val params = java.util.HashMap<String, Any>()
            // depatchVehicleId is always sent; only vehicleId is optional.
            params["depatchVehicleId"] = depatchVehicleId
            if (vehicleId != null) {
                params["vehicleId"] = vehicleId
            }
            OkhttpUtil.okHttpGet(url, params, headerMap, BackByVehicleIdCallBack(listListener))
        }

        /**
         * 获取专项待回单列表
         *
         * @param vehicleId
         * @param listListener
         */
        fun getSpecialBakList(vehicleId: String?, listListener: CacheDataUtils.GetKeFuListener) {
            val url =
                LuYunServiceApi.BASE_URL + "/blade-work/depatchvehiclebak/specialBakList"
            val params = java.util.HashMap<String, Any>()
            if (vehicleId != null) {
                params["vehicleId"] = vehicleId
            }
            OkhttpUtil.okHttpGet(url, params, headerMap, SpecialBakListCallBack(listListener))
        }

        /**
         * 获取加油客户信息列表
         *
         * @param name
         * @param listListener
         */
        fun getFuelCustomer(name: String?, listListener: CacheDataUtils.GetKeFuListener) {
            val url =
                LuYunServiceApi.BASE_URL + "/blade-parts/fuelCustomer/select"
            val params = java.util.HashMap<String, Any>()
            if (name != null) {
                params["name"] = name
            }
            OkhttpUtil.okHttpGet(url, params, headerMap, FuelCustomerCallBack(listListener))
        }

        /**
         * Prebuilt form definitions held in the companion object. Each is created once and the
         * same instance is returned to every caller, so a change made through one reference is
         * seen by all.
         */
        val tyreExchangeModelForm: ModelForm = ModelForm(
            ArrayList(),
            ArrayList(),
            "exchangeType",
            "StringAndDict",
            "",
            "",
            "更换类型",
            true,
            "list",
            0,
            "",
            "",
            "",
            ArrayList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "StringAndDict",
            null
        )

        /**
         * Differs from the neighbouring tyre forms in its key, type strings, label, flag, number
         * and preset string arguments.
         */
        val tyreFlowTypeModelForm: ModelForm = ModelForm(
            ArrayList(),
            ArrayList(),
            "flowType",
            "tyreFromCheckbox",
            "",
            "",
            "轮胎来源",
            false,
            "list",
            57,
            "",
            "",
            "1",
            ArrayList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "String",
            null
        )

        /**
         * Same layout as tyreFlowTypeModelForm, with its own key, label and number and no preset
         * string.
         */
        val tyrePartsNameModelForm: ModelForm = ModelForm(
            ArrayList(),
            ArrayList(),
            "partsName",
            "String",
            "",
            "",
            "轮胎名称",
            false,
            "list",
            58,
            "",
            "",
            "",
            ArrayList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "String",
            null
        )

        /**
         * The brand, supplier and model forms share every argument except the key and the label.
         */
        val tyreBrandModelForm: ModelForm = ModelForm(
            ArrayList(),
            ArrayList(),
            "tireBrand",
            "String",
            "",
            "",
            "轮胎品牌",
            false,
            "list",
            1,
            "",
            "",
            "",
            ArrayList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "String",
            null
        )

        val tyreSupplierModelForm: ModelForm = ModelForm(
            ArrayList(),
            ArrayList(),
            "supplierName",
            "String",
            "",
            "",
            "供应商",
            false,
            "list",
            1,
            "",
            "",
            "",
            ArrayList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "String",
            null
        )

        val tyreModelModelForm: ModelForm = ModelForm(
            ArrayList(),
            ArrayList(),
            "tireModel",
            "String",
            "",
            "",
            "轮胎型号",
            false,
            "list",
            1,
            "",
            "",
            "",
            ArrayList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "String",
            null
        )

        /**
         * Uses "double" as its type strings and true as its flag, unlike the string forms above.
         */
        val tyrePriceModelForm: ModelForm = ModelForm(
            ArrayList(),
            ArrayList(),
            "tirePrice",
            "double",
            "",
            "",
            "轮胎单价",
            true,
            "list",
            3,
            "",
            "",
            "",
            ArrayList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "double",
            null
        )

        /**
         * Like tyrePriceModelForm, but it also presets "1" in two string positions.
         */
        val tyreNumModelForm: ModelForm = ModelForm(
            ArrayList(),
            ArrayList(),
            "number",
            "double",
            "",
            "",
            "轮胎数量",
            true,
            "list",
            3,
            "1",
            "",
            "1",
            ArrayList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "double",
            null
        )

        /**
         * 查询对应分类的流程
         * @param category 流程分类
         */
        public fun getContractSelectProcess(category: String, listListener: SelectProcessListener) {
            // Passing null for the context means no loading dialog is shown for this request.
            getContractSelectProcess(null, category, listListener)
        }

        /**
         * 查询对应分类的流程
         * @param category 流程分类
         */
        public fun getContractSelectProcess(
            context: Context?,
            category: String,
            listListener: SelectProcessListener
        ) {
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-flow/V1/process-work/selectProcess"
            val params = java.util.HashMap<String, Any>()
            params["category"] = category
            // The dialog is shown only when a context is given, before the request is sent; the
            // callback receives the category so it can be passed back through onReault.
            if (context != null) {
                CustomProgressDialog.showLoading(context)
            }
            OkhttpUtil.okHttpGet(
                url,
                params,
                headerMap,
                ContractSelectProcessCallBack(listListener, category)
            )
        }
    }

    /**
     * Used by getData, getKf and the child-menu methods; a null list is allowed by the signature.
     */
    interface GetKeFuListener {
        fun OnReault(listData: List<Any>?)
    }

    /**
     * have reports whether the code was found, and name is "" when it was not in the single-code
     * checks.
     */
    interface GetMenuDataHaveListener {
        fun OnReault(have: Boolean, name: String?)
    }

    /**
     * Both overloads have empty default bodies, so an implementer overrides only the form it
     * needs. getChildMenuDataIsHave for a list calls both, and the work-menu methods call only the
     * list form.
     */
    interface GetMenuDataHaveListenerList {
        fun OnReault(mLsitMenuData: List<MenuDataHave>) {}
        fun OnReault(mMapData: Map<String, Boolean>) {}
    }

    /**
     * Receives the list for getBackByVehicleId through BackByVehicleIdCallBack.
     */
    interface JobCustomerListener {
        fun OnReault(listData: List<DriverBakData>)
    }

    /**
     * Receives one CustomerUnitPrice object rather than a list.
     */
    interface CustomerUnitPriceListener {
        fun OnReault(customerUnitPrice: CustomerUnitPrice)
    }

    /**
     * One entry per requested code. name can be null when built from mapMenuData for a missing
     * code, and is "" in the workbench fallback.
     */
    data class MenuDataHave(var have: Boolean, var name: String?) {
    }

    /**
     * 获取上次维修流程详情
     *
     * @param listListener
     */
    public interface LastTireRepairListener {
        /**
         * Receives the detail requested by getLastTireRepairFlowDetail through its callback.
         */
        fun OnReault(mLastTireRepairFlowDetail: LastTireRepairFlowDetail)
    }

    /**
     * 文件描述：位置缓存数据
     */
    public data class MyLocationData(
        var lat: String = "",
        var longt: String = "",
        var addrss: String = "",
        var addrssName: String = "",
        var province: String = "",
        var city: String = "",
        var district: String = "",
        var time: Long = 0.toLong()
    ) {}

    /**
     * 流程查询结果回调
     */
    public interface SelectProcessListener {
        /**
         * Lower-case onReault, unlike the other listeners; category echoes the value passed to
         * getContractSelectProcess.
         */
        fun onReault(have: Boolean, category: String)
    }
}
