/*
 * Keeps process-wide caches in a companion object and wraps a set of HTTP lookups that turn server
 * responses into lists passed to callback interfaces. getData looks in mapCacheData by key. On a
 * miss it calls getKf, which fetches the data, stores the result and then passes it on. The
 * menu-permission helpers build the code-to-name maps mapMenuData and mapWorkMenuData lazily: the
 * first from the fetched AppChildMenu list, the second from the user menu saved in
 * MateApplication. Socket messages are appended to one list and drained when read. Most other
 * fetchers are not cached: they send a GET with UtilsKotlin.getHeaderMap(), parse the reply with
 * Gson and call the listener with DictData items only when the parsed status is 200.
 */
package com.norverex.assistant.mp.util

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.UserMenu
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.AppChildMenu
import com.norverex.assistant.mp.data.datas.AppChildMenuData
import com.norverex.assistant.mp.data.datas.BehaviorDataBean
import com.norverex.assistant.mp.data.datas.CX
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.LtggBean
import com.norverex.assistant.mp.data.datas.Oder
import com.norverex.assistant.mp.data.datas.OtherPlacesBean
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.data.datas.Record32Bean
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.SettleTypeDataBean
import com.norverex.assistant.mp.data.datas.Userss1
import com.norverex.assistant.mp.data.datas.VehicleTypeBean
import com.norverex.assistant.mp.data.datas.WorkTypeBean
import com.norverex.assistant.mp.data.datas.roleDataBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

/**
 * Carries no instance state; everything lives in the companion object and the nested types, so
 * callers reach it through the class name.
 */
class CacheDataUtilsKotlin {

    /**
     * The companion's fields are public vars holding plain HashMaps shared by every caller in the
     * process, with no synchronization here. mapCacheData maps keys such as "socketMsgCache" and
     * "AppChildMenu" to lists, while mapMenuData and mapWorkMenuData map menu codes to names.
     */
    companion object {

        //省市区地址位置信息
        var mMyLocationData = MyLocationData()

        //缓存数据
        var mapCacheData = java.util.HashMap<String, List<Any>>()

        //缓存数据
        var mapMenuData = java.util.HashMap<String, String>()

        //缓存数据
        var mapWorkMenuData = java.util.HashMap<String, String>()


        /**
         * 清除缓存
         */
        fun clearCache() {
            // Each saved user object is overwritten with a freshly built empty instance rather
            // than removed.
            MateApplication.saveUserMenu(UserMenu())
            MateApplication.saveUserToken(UserToken())
            MateApplication.saveUserInfo(UserInfo())
            MateApplication.saveUserChepai(SecurityChepaiBean())
            // Emptying the maps makes the next getData, getChildMenuDataIsHave and
            // getWorkChildMenuDataIsHave calls rebuild their data. The workbench map is rebuilt
            // from the saved menu, which at this point is the empty UserMenu saved above.
            mapCacheData.clear()
            mapMenuData.clear()
            mapWorkMenuData.clear()
            // A new instance is assigned instead of clearing fields, so a reference taken earlier
            // still holds the old location values.
            mMyLocationData = MyLocationData()

        }



        /**
         * 缓存socket消息
         */
        fun setSocketMsgCache(mRecord32: Record32){
            // The list is created on first use; it is stored as List<Any>, so appending depends on
            // casting it back to MutableList.
            if(mapCacheData.get("socketMsgCache") == null){
                mapCacheData.put("socketMsgCache", ArrayList<Any>())
            }
            (mapCacheData.get("socketMsgCache") as MutableList<Any>).add(mRecord32)
        }

        /**
         * 缓存socket消息
         */
        fun setSocketMsgCache(obj: String?){
            // A null payload returns before touching the cache, so no empty entry is created for
            // it.
            if(obj == null){
                return
            }
            // The entry is created before parsing, so even malformed JSON leaves an empty
            // socketMsgCache list behind.
            if(mapCacheData.get("socketMsgCache") == null){
                mapCacheData.put("socketMsgCache", ArrayList<Any>())
            }
            // Parsing and appending share one try block, so a JSON error adds nothing and is
            // dropped silently. On success every element of data.obj is appended after any
            // messages already queued.
            try {
                val data = Gson().fromJson(obj, Record32Bean::class.java)
                (mapCacheData.get("socketMsgCache") as MutableList<Any>).addAll(data.obj)
            } catch (e: Exception) {
            }
        }

        /**
         * 获取缓存消息
         */
        fun getSocketMsgCache(): List<Record32> {
            // With no entry yet, the caller gets a new empty list and the map is left unchanged.
            if(mapCacheData.get("socketMsgCache") == null){
                return ArrayList<Record32>()
            }
            // Each element is cast to Record32 into a new list, so the returned result survives
            // the reset below. An element of another type throws ClassCastException here, before
            // the reset runs.
            val mList = (mapCacheData.get("socketMsgCache") as MutableList<Any>).map {
                return@map it as Record32
            }
            // Reading drains the queue: the entry is replaced by an empty list, so each message is
            // returned by only one call. Example: two appends of 1 and 3 messages give 4 on the
            // first read and 0 on the next.
            mapCacheData.put("socketMsgCache", ArrayList<Any>())
            return mList
        }

        /**
         * 获取数据
         */
        fun getData(code: String, listListener: GetKeFuListener) {
            // The loop over keys acts as a lookup of code; map keys are unique, so at most one
            // iteration matches.
            for (name in mapCacheData.keys) {
                if (name == code) {
                    // A key that exists but holds a value Utils.isNull treats as absent is
                    // refetched through getKf, and the fresh list overwrites it.
                    if (!Utils.isNull(mapCacheData.get(code))) {
                        // On a cache hit the listener runs before getData returns; on a miss it
                        // runs only when getKf's HTTP callback delivers the list.
                        listListener.OnReault(mapCacheData.get(code)!!)
                    } else {
                        getKf(code, object : GetKeFuListener {
                            override fun OnReault(listData: List<Any>) {
                                mapCacheData.put(code, listData)
                                listListener.OnReault(listData)

                            }
                        })
                    }
                    // Returning after the match keeps the fallback fetch below from also running.
                    return
                }
            }

            // No key for this code: the data is fetched, stored under code, and then passed on.
            // Two overlapping misses both fetch, and whichever response arrives last is the one
            // left in the map.
            getKf(code, object : GetKeFuListener {
                override fun OnReault(listData: List<Any>) {
                    mapCacheData.put(code, listData)
                    listListener.OnReault(listData)

                }
            })
        }

        /**
         * 获取数据
         */
        fun getKf(code: String, listListener: GetKeFuListener) {

            // Only "AppChildMenu" has a branch; any other code matches nothing, so its listener is
            // never called and getData caches nothing for it.
            when (code) {

                "AppChildMenu" -> {
                    //获取菜单浏览和操作权限
                    val params = java.util.HashMap<String, String>()
                    // The query map is empty; the request headers come from
                    // UtilsKotlin.getHeaderMap().
                    OkhttpUtil.okHttpGet(
                        LuYunServiceApi.BASE_URL + "/blade-system/menu/app/buttons",
                        params, UtilsKotlin.getHeaderMap(),
                        object : CallBackUtil.CallBackString() {
                            // On a network failure the listener is not called. Callers of getData
                            // or getChildMenuDataIsHave then get no result, and nothing is cached.
                            override fun onFailure(call: Call, e: Exception) {
                                Log.e("----onFailure----", "${e.message}")
                                ToastUtils.showToastCenter("获取子菜单权限失败")
                            }

                            override fun onResponse(responseStr: String) {
                                Log.d("----onResponse----", responseStr)
                                try {
                                    // AppChildMenuData is destructured in component order: the
                                    // first component is the menu list, and the second is compared
                                    // with 200 as the status.
                                    var result = Gson().fromJson(responseStr, AppChildMenuData::class.java)
                                    var (listMenu,meta) = result
                                    // Any status other than 200 shows the same toast as a network
                                    // failure and leaves the listener uncalled.
                                    if (meta == 200) {
                                        listListener.OnReault(listMenu)
                                    } else {
                                        ToastUtils.showToastCenter("获取子菜单权限失败")

                                    }
                                } catch (e: Exception) {
                                    // The listener runs inside this try block, so an exception
                                    // from the listener is swallowed here along with parse errors,
                                    // and no toast is shown.
                                    e.message
                                }
                            }

                        })
                }
            }
        }


        /**
         * 获取子菜单信息
         */
        fun getChildMenuData() {
            // The listener does nothing, so calling this only fills mapCacheData["AppChildMenu"]
            // as a side effect, and later lookups hit the cache.
            getChildMenuData(object : GetKeFuListener {
                override fun OnReault(listData: List<Any>) {

                }
            })
        }

        /**
         * 获取子菜单信息
         */
        fun getChildMenuData(listListener: GetKeFuListener) {
            // Delegates to getData, so the AppChildMenu list is fetched once and then served from
            // mapCacheData until clearCache runs.
            getData("AppChildMenu", object : GetKeFuListener {
                override fun OnReault(listData: List<Any>) {
                    listListener.OnReault(listData)

                }
            })
        }


        /**
         * 获取菜单权限信息
         */
        fun getChildMenuDataIsHave(code: String, listListener: GetMenuDataHaveListener) {
            // mapMenuData is built only while it is empty. Once it has any entry, codes added to
            // the server menu later are not seen until clearCache empties it.
            if (mapMenuData.isEmpty()) {
                getChildMenuData(object : GetKeFuListener {
                    override fun OnReault(listData: List<Any>) {
                        // The unchecked cast assumes getData returned AppChildMenu items. Each
                        // child's code becomes a key and its name the value; a repeated code
                        // overwrites the earlier name.
                        for (child in listData as List<AppChildMenu>) {
                            mapMenuData.put(child.code, child.name)
                        }
                        // Example: with children ("add","Add") and ("del","Delete"), code "add"
                        // gives (true, "Add") and code "edit" gives (false, "").
                        if (!Utils.isNull(mapMenuData.get(code))) {
                            listListener.OnReault(true, mapMenuData.get(code)!!)
                        } else {
                            listListener.OnReault(false, "")
                        }
                    }
                })
            } else {
                // Same lookup as above, answered synchronously from the map already built.
                if (!Utils.isNull(mapMenuData.get(code))) {
                    listListener.OnReault(true, mapMenuData.get(code)!!)
                } else {
                    listListener.OnReault(false, "")
                }
            }
        }


        /**
         * 获取菜单权限信息
         */
        fun getChildMenuDataIsHave(codeLsit: List<String>, listListener: GetMenuDataHaveListenerList) {
            // Same lazy build as the single-code overload, followed by one MenuDataHave per
            // requested code.
            if (mapMenuData.isEmpty()) {
                getChildMenuData(object : GetKeFuListener {
                    override fun OnReault(listData: List<Any>) {
                        for (child in listData as List<AppChildMenu>) {
                            mapMenuData.put(child.code, child.name)
                        }
                        var mLsitMenuData = ArrayList<MenuDataHave>()

                        // The result has exactly one entry per element of codeLsit, duplicates
                        // included and in the same order, so callers can match results by index.
                        for (code in codeLsit) {
                            if (!Utils.isNull(mapMenuData.get(code))) {
                                mLsitMenuData.add(MenuDataHave(true, mapMenuData.get(code)!!))
                            } else {
                                // Unlike the single-code overload, a miss keeps whatever the map
                                // returned, which is null for a missing key, so name may be null.
                                mLsitMenuData.add(MenuDataHave(false, mapMenuData.get(code)))
                            }
                        }
                        listListener.OnReault(mLsitMenuData)
                    }
                })
            } else {
                // The cached path mirrors the callback path but calls the listener before this
                // method returns.
                var mLsitMenuData = ArrayList<MenuDataHave>()
                for (code in codeLsit) {
                    if (!Utils.isNull(mapMenuData.get(code))) {
                        mLsitMenuData.add(MenuDataHave(true, mapMenuData.get(code)!!))
                    } else {
                        mLsitMenuData.add(MenuDataHave(false, mapMenuData.get(code)))
                    }
                }
                listListener.OnReault(mLsitMenuData)
            }
        }

        /**
         * 获取菜单权限信息（工作台的）
         */
        fun getWorkChildMenuDataIsHave(code: String, listListener: GetMenuDataHaveListener) {
            LogUtils.d( "-----************-----" + mapWorkMenuData.toString())

            // The workbench map is built from the locally saved user menu, not from the network.
            // An empty map, or one without this code, triggers a rebuild from
            // MateApplication.getUserMenu().
            if (mapWorkMenuData.isEmpty() || Utils.isNull(mapWorkMenuData.get(code))) {
                // Rebuilding adds entries without clearing the map first, so entries from earlier
                // builds stay in it.
                val userMenu = MateApplication.getUserMenu()
                // Continues only when a saved menu with a non-empty menuBean exists. Otherwise the
                // answer is (false, "") and the map is not touched.
                if (userMenu != null && !(userMenu?.menuBean?.isEmpty() ?: true)) {
                    for (menu in userMenu.menuBean) {
                        // Only top-level menus whose code is "work" contribute. Their direct
                        // children act as a grouping level whose own codes are not stored; names
                        // come from the two levels below. Example: work > group > item > subitem
                        // stores item and subitem but not group.
                        if (menu.code == "work") {
                            if (menu.children != null && !menu.children.isEmpty()) {
                                for (mdata in menu.children) {
                                    if (mdata.children != null && !mdata.children.isEmpty()) {
                                        for (mdataChild in mdata.children) {
                                            mapWorkMenuData.put(mdataChild.code, mdataChild.name)
                                            if (mdataChild.children != null && !mdataChild.children.isEmpty()) {
                                                for (mdataChildThre in mdataChild.children) {
                                                    mapWorkMenuData.put(
                                                        mdataChildThre.code,
                                                        mdataChildThre.name
                                                    )

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A code still missing after the rebuild is reported as (false, ""). Since a
                    // missing code always triggers a rebuild, each repeated query for an absent
                    // code rescans the saved menu.
                    if (!Utils.isNull(mapWorkMenuData.get(code))) {
                        listListener.OnReault(true, mapWorkMenuData.get(code)!!)
                    } else {
                        listListener.OnReault(false, "")
                    }
                }else{
                    listListener.OnReault(false, "")
                }
            } else {
                if (!Utils.isNull(mapWorkMenuData.get(code))) {
                    listListener.OnReault(true, mapWorkMenuData.get(code)!!)
                } else {
                    listListener.OnReault(false, "")
                }
            }
        }

        /**
         * 获取菜单权限信息（工作台的）
         */
        fun getWorkBenchMenuDataIsHave(codeLsit: List<String>, listListener: GetMenuDataHaveListenerList) {
            // An empty map goes straight to getWokbenchDataIsHave, which builds the map from the
            // saved menu and answers.
            if (mapWorkMenuData.isEmpty()) {
                getWokbenchDataIsHave(codeLsit, listListener)
            } else {
                var mLsitMenuData = ArrayList<MenuDataHave>()
                for (code in codeLsit) {
                    // The cached path answers only when every code is present. The first missing
                    // code drops the partial list and hands the whole request to
                    // getWokbenchDataIsHave, so the listener is called exactly once either way.
                    if (!Utils.isNull(mapWorkMenuData.get(code))) {
                        mLsitMenuData.add(MenuDataHave(true, mapWorkMenuData.get(code)!!))
                    } else {
                        getWokbenchDataIsHave(codeLsit, listListener)
                        return
                    }
                }
                listListener.OnReault(mLsitMenuData)
            }
        }

        /**
         * 获取工作台信息
         */
        fun getWokbenchDataIsHave(codeLsit: List<String>, listListener: GetMenuDataHaveListenerList){
            // Unlike getWorkChildMenuDataIsHave, this builder stores the codes of the level
            // directly under "work", and only for entries that have at least one child of their
            // own.
            val userMenu = MateApplication.getUserMenu()
            if (userMenu != null && !(userMenu?.menuBean?.isEmpty() ?: true)) {
                for (menu in userMenu.menuBean) {
                    if (menu.code == "work") {
                        if (menu.children != null && !menu.children.isEmpty()) {
                            for (mdata in menu.children) {
                                if (mdata.children != null && !mdata.children.isEmpty()) {
                                    for (mdataChild in mdata.children) {
                                        mapWorkMenuData.put(mdata.code, mdata.name)
                                    }
                                }
                            }
                        }
                    }

                }
                // Each requested code yields one entry, in request order; missing codes get
                // (false, "").
                var mLsitMenuData = ArrayList<MenuDataHave>()

                for (code in codeLsit) {
                    if (!Utils.isNull(mapWorkMenuData.get(code))) {
                        mLsitMenuData.add(MenuDataHave(true, mapWorkMenuData.get(code)!!))
                    } else {
                        mLsitMenuData.add(MenuDataHave(false, ""))
                    }
                }
                listListener.OnReault(mLsitMenuData)
            } else {
                // With no saved menu, every code is reported absent, still one entry per code, and
                // the map is left as it was.
                var mLsitMenuData = ArrayList<MenuDataHave>()

                for (code in codeLsit) {
                    mLsitMenuData.add(MenuDataHave(false, ""))
                }

                listListener.OnReault(mLsitMenuData)
            }
        }


        /**
         * 获取角色
         */
        fun getRoleList(
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            // The listener type is CacheDataUtils.GetKeFuListener, which is a different interface
            // from the GetKeFuListener declared in this class, so an object built for one does not
            // satisfy the other. Nothing here is cached; every call sends a fresh request.
            val params = java.util.HashMap<String, String>()
            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-system/role/queryList",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // Failures are only logged. Together with non-200 statuses and parse errors,
                    // they leave the listener uncalled, so callers of these fetchers get neither a
                    // result nor an error signal.
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")
                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            // roleDataBean destructures to the list and the status. Each role
                            // becomes a DictData with roleName as the label, id as the value and
                            // an empty third argument.
                            var result = Gson().fromJson(responseStr, roleDataBean::class.java)
                            var (listData,meta) = result
                            if (meta == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                for (type in listData) {
                                    mlist.add(DictData(type.roleName, type.id, ""))
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }

        /**
         * 获取部门信息
         */
        fun getDeptList(
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String>()
            // deptCategory is sent on every call; the id parameter below is added only when both
            // the user-type check and the role-type check pass.
            params.put("deptCategory", "4")
            // 非管理员只查询本部门
            if (MateApplication.getUserType() != UserType.ADMIN && MateApplication.getRoleType() != "4") {
                // Admin users and role type "4" skip this, so their request carries no id
                // parameter.
                params.put("id", MateApplication.getDeptId())
            }

            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-system/dept/deptCategoryList",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")
                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            // Parsed as WorkTypeBean; each item contributes deptName as the label
                            // and id as the value.
                            var result = Gson().fromJson(responseStr, WorkTypeBean::class.java)
                            var (listData,meta) = result
                            if (meta == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                for (type in listData) {
                                    mlist.add(DictData(type.deptName, type.id, ""))
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }

        /**
         * 获取部门信息
         */
        fun getDeptListOther(
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String>()
            // Same parsing and mapping as getDeptList, but on a different path and with no query
            // parameters, so neither deptCategory nor id is sent, whatever the user type.
            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-system/dept/list",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")
                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            var result = Gson().fromJson(responseStr, WorkTypeBean::class.java)
                            var (listData,meta) = result
                            if (meta == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                for (type in listData) {
                                    mlist.add(DictData(type.deptName, type.id, ""))
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }


        /**
         * 获取车型信息
         */
        fun getVehicleTypeList(
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String>()
            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-desk/vehicle/getVehicleType",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")

                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            // Each list element is used directly as the label, with "" for the
                            // value and the third argument, so every item carries the same empty
                            // value.
                            var result = Gson().fromJson(responseStr, VehicleTypeBean::class.java)
                            var (listData,meta) = result
                            if (meta == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                for (type in listData) {
                                    mlist.add(DictData(type, "", ""))
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }


        /**
         * 获取订单号信息
         */
        fun getOrderNoList(
            id: String?,
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String?>()
            // id may be null; the map is declared with nullable values so that a null itemId can
            // be put in.
            params.put("itemId", id)

            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-stock/retreat/getProcurementDetail",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(
                        call: Call,
                        e: Exception
                    ) {
                        Log.e("----onFailure----", "${e.message}")

                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            var result =
                                Gson().fromJson(responseStr, Oder::class.java)
                            var (listData,meta) = result
                            if (meta == 200) {
                                val mlist: MutableList<DictData> =
                                    ArrayList()
                                // Each order gives orderNo as the label and id as the value, and
                                // passes the whole item as the third argument so whoever receives
                                // the DictData has the rest of the order.
                                for (type in listData) {
                                    mlist.add(
                                        DictData(
                                            type.orderNo,
                                            type.id,
                                            type
                                        )
                                    )
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }

        /**
         * 获取流程用户列表
         */
        fun getZjrList(
            id: String?,
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val query = HashMap<String, String>()

            // The category filter is written into the URL string, and the query map stays empty.
            OkhttpUtil.okHttpGet(LuYunServiceApi.BASE_URL + "/blade-flow/process-work/selectProcess?category=23", query, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {

                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", "${e.message}")

                }

                override fun onResponse(responseStr: String) {
                    Log.d("----onResponse----", responseStr)

                    try {
                        val result = Gson().fromJson(responseStr, Userss1::class.java)
                        val (data, meta) = result
                        if (meta == 200) {
                            var mlist: MutableList<DictData> = arrayListOf()
                            // The !! on data and userList turn a missing body or a missing list
                            // into an exception that the catch below swallows, so the listener is
                            // not called.
                            for (user in data!!.userList!!) {
                                mlist.add(DictData(user.realName, user.id, user))
                            }
                            listListener.OnReault(mlist)

                        }

                    } catch (e: Exception) {
                        e.message
                    }
                }
            })
        }

        /**
         * 获取车型信息
         */
        fun getcx(
            id: String?,
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String>()

            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-desk/vehicle/getVehicleType",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")

                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            // CX destructures with the status first and the data second. Each
                            // element l fills all three DictData arguments, the label through
                            // string interpolation.
                            var result = Gson().fromJson(responseStr, CX::class.java)
                            var (status, data) = result

                            if (status == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                for (l in data) {

                                    mlist.add(DictData("$l", l, l))
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }

        /**
         * 获取轮胎规格信息
         */
        fun getltgg(
            id: String?,
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String>()
            // The dictionary endpoint is queried with code set to "tyre_size"; each entry maps
            // dictValue to the label and dictKey to the value, and the whole entry goes in as the
            // third argument.
            params["code"] = "tyre_size"

            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")
                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            var result = Gson().fromJson(responseStr, LtggBean::class.java)
                            var (status, data) = result
                            if (status == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                for (umVoBean in data) {
                                    mlist.add(DictData(umVoBean.dictValue, umVoBean.dictKey, umVoBean))
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }

        /**
         * 获取结算类型信息
         */
        fun getSettleType(
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String>()

            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-work/workcontract/modality",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")

                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            // Each settlement type gives dictName as the label and id as the
                            // value, and the whole item is kept as the third argument.
                            var result = Gson().fromJson(responseStr, SettleTypeDataBean::class.java)
                            var (listData,meta) = result

                            if (meta == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                for (type in listData) {
                                    mlist.add(DictData(type.dictName, type.id, type))
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }

        /**
         * 获取轮胎分类信息
         */
        fun getltfl(id: String?, listListener: CacheDataUtils.GetKeFuListener
        ) {
            // Built locally with no request, so the listener runs before getltfl returns. This
            // list uses the two-argument DictData constructor, unlike the other builders here.
            var mlist: MutableList<DictData> = ArrayList()

            mlist.add(DictData("整胎", "1"))
            mlist.add(DictData("外胎", "2"))
            mlist.add(DictData("内胎", "3"))
            mlist.add(DictData("口胎", "4"))
            mlist.add(DictData("垫胎", "5"))

            listListener.OnReault(mlist)
        }

        /**
         * 获取性别
         */
        fun getSexList(
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            // A fixed local list delivered synchronously; "1" and "2" are the values a caller
            // receives for the two entries.
            var mlist: MutableList<DictData> = ArrayList()
            mlist.add(DictData("男", "1", ""))
            mlist.add(DictData("女", "2", ""))
            listListener.OnReault(mlist)
        }

        /**
         * 获取不良行为信息
         */
        fun getBehaviorList(
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String>()
            // typeStr is sent as one comma-separated string, not as repeated parameters.
            params.put("typeStr", "5,8")
            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-gps/gpsAlarmType/alarmList",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")
                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            var result = Gson().fromJson(responseStr, BehaviorDataBean::class.java)
                            var (listData, meta) = result
                            if (meta == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                // Each alarm type gives name as the label and alarmId as the
                                // value, with an empty third argument.
                                for (type in listData) {
                                    mlist.add(DictData(type.name, type.alarmId, ""))
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }

        /**
         * 获取合同其他地点信息
         */
        fun getContractOtherPlaces(
            contractId: String?,
            listListener: CacheDataUtils.GetKeFuListener
        ) {
            val params = java.util.HashMap<String, String?>()
            // contractId may be null and is put into the query as it is.
            params.put("contractId", contractId)
            OkhttpUtil.okHttpGet(
                LuYunServiceApi.BASE_URL + "/blade-work/workcontract/otherPlaces",
                params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", "${e.message}")
                    }

                    override fun onResponse(responseStr: String) {
                        Log.d("----onResponse----", responseStr)

                        try {
                            var result = Gson().fromJson(responseStr, OtherPlacesBean::class.java)
                            var (data, meta) = result
                            if (meta == 200) {
                                var mlist: MutableList<DictData> = ArrayList()
                                // The !! on customerName and customerId mean that one item missing
                                // either field throws into the catch below, so the listener gets
                                // nothing rather than a partial list.
                                for (type in data) {
                                    mlist.add(
                                        DictData(
                                            type.customerName!!,
                                            type.customerId!!,
                                            type
                                        )
                                    )
                                }
                                listListener.OnReault(mlist)

                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }



    }

    /**
     * Callback for getData and the child-menu helpers. It runs synchronously on a cache hit, later
     * from the HTTP callback on a miss, and not at all when the fetch fails.
     */
    interface GetKeFuListener {
        fun OnReault(listData: List<Any>)
    }

    /**
     * Answers one code lookup: have is true together with the menu name, or false with an empty
     * name.
     */
    interface GetMenuDataHaveListener {
        fun OnReault(have: Boolean, name: String)
    }

    /**
     * Receives one MenuDataHave per requested code, in the order the codes were given.
     */
    interface GetMenuDataHaveListenerList {
        fun OnReault(mLsitMenuData: List<MenuDataHave>)
    }


    /**
     * 获取菜单权限信息
     */
    data class MenuDataHave(var have: Boolean, var name: String?)

    /**
     * 省市区地址位置信息
     */
    data class MyLocationData(
        var lat: String = "",
        var longt: String = "",
        var addrss: String = "",
        var addrssName: String = "",
        var province: String = "",
        var city: String = "",
        var district: String = ""
    )

}
