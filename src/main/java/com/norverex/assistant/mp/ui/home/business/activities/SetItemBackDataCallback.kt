/*
 * Turns the DriverBakData rows delivered through a JobCustomerListener into the list that a
 * DriverDepatchVehicleDtl shows in DriverBackActivity. When no rows arrive, rows are built from
 * the dispatch's own type-3 and type-4 customers, according to settleMode and settleBy. When rows
 * do arrive, each row takes its load and unload customer from its jobCustomers, and the matching
 * dispatch customers are flagged isHave. Unless activity.isBackFinish(item) is true, customers are
 * then moved onto the last or first row. Every row then gets its jobUrl expanded into LocalMedia
 * entries and the dispatch's settle fields copied in, and the activity's adapter is refreshed.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.DriverBakData
import com.norverex.assistant.mp.data.datas.DriverDepatchVehicleDtl
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

/**
 * Holds the dispatch to fill and the activity that owns its adapter; each OnReault call reads
 * activity.isBackFinish and writes item.mDriverBakDataList and item.rvVisible.
 */
class SetItemBackDataCallback(
    private val item: DriverDepatchVehicleDtl,
    private val activity: DriverBackActivity
) : CacheDataUtilsKotlin.JobCustomerListener {
    /**
     * Does nothing when item.otherCusts is null or empty. Every other path replaces
     * item.mDriverBakDataList, except a finished dispatch with no data, which shows a toast and
     * returns before any list, visibility or adapter change.
     */
    override fun OnReault(listData: List<DriverBakData>) {
        if (item.otherCusts != null && item.otherCusts!!.isNotEmpty()) {
            // groupBy keeps the original OtherCustomer objects, so isHave set later through these
            // lists changes the entries in item.otherCusts itself.
            val mapList = item.otherCusts!!.groupBy { it.customerType }
            // customer type 3: load customers, 4: unload customers
            var mLoadCustomers: MutableList<OtherCustomer>? =
                mapList[3] as MutableList<OtherCustomer>?
            var mUnLoadCustomers: MutableList<OtherCustomer>? =
                mapList[4] as MutableList<OtherCustomer>?
            if (mLoadCustomers != null && mLoadCustomers.isNotEmpty()) {
                // Only the first customer of each type is kept, so every loop below over
                // mLoadCustomers or mUnLoadCustomers runs at most once; a type with no entries
                // leaves its variable null.
                mLoadCustomers = mutableListOf(mLoadCustomers[0])
            }
            if (mUnLoadCustomers != null && mUnLoadCustomers.isNotEmpty()) {
                mUnLoadCustomers = mutableListOf(mUnLoadCustomers[0])
            }
            // With no rows in listData, rows are built from the dispatch customers, unless the
            // dispatch is already finished.
            if (listData.isEmpty()) {
                if (activity.isBackFinish(item)) {
                    activity.showToastMessage("已结束回单  没有回单数据")
                    return
                }
                val mListKt: MutableList<DriverBakData> =
                    java.util.ArrayList<DriverBakData>()
                //没有客户数据
                if (item.settleMode == "1") {
                    if (item.settleBy == "0") {
                        // Rows are built only when both a load and an unload customer exist;
                        // otherwise mListKt stays empty and an empty list is stored. Each customer
                        // here is a new object that Gson builds from toJson text, so later edits
                        // to the row do not reach item.otherCusts.
                        if (mUnLoadCustomers != null && mLoadCustomers != null) {
                            // One row per unload customer, each paired with the first load
                            // customer.
                            mUnLoadCustomers.forEach {
                                mListKt.add(
                                    DriverBakData(
                                        depatchVehicleNo = item.depatchVehicleNo,
                                        loadCustomer = Gson().fromJson(
                                            mLoadCustomers!![0].toJson(),
                                            OtherCustomer::class.java
                                        ),
                                        unLoadCustomer = Gson().fromJson(
                                            it.toJson(),
                                            OtherCustomer::class.java
                                        )
                                    )
                                )
                            }
                        }
                    }
                    if (item.settleBy == "1") {
                        if (mUnLoadCustomers != null && mLoadCustomers != null) {
                            // The reverse case: one row per load customer, each paired with the
                            // first unload customer.
                            mLoadCustomers.forEach {
                                mListKt.add(
                                    DriverBakData(
                                        depatchVehicleNo = item.depatchVehicleNo,
                                        loadCustomer = Gson().fromJson(
                                            it.toJson(),
                                            OtherCustomer::class.java
                                        ),
                                        unLoadCustomer = Gson().fromJson(
                                            mUnLoadCustomers!![0].toJson(),
                                            OtherCustomer::class.java
                                        )
                                    )
                                )
                            }
                        }
                    }
                } else {
                    if (item.settleBy == "0") {
                        if (mUnLoadCustomers != null && mLoadCustomers != null) {
                            // For modes other than "1", every load customer gets a row and only
                            // the last row carries the unload customer; with the single-element
                            // list, index 0 equals size - 1, so the result is one row holding both
                            // customers.
                            mLoadCustomers.forEachIndexed { index, t ->
                                val mDriverBakData = DriverBakData(
                                    depatchVehicleNo = item.depatchVehicleNo,
                                    loadCustomer = Gson().fromJson(
                                        t.toJson(),
                                        OtherCustomer::class.java
                                    )
                                )
                                if (index == mLoadCustomers!!.size - 1) {
                                    mDriverBakData.unLoadCustomer =
                                        Gson().fromJson(
                                            mUnLoadCustomers!![0].toJson(),
                                            OtherCustomer::class.java
                                        )
                                }
                                mListKt.add(mDriverBakData)
                            }
                        }
                    } else {
                        if (mUnLoadCustomers != null && mLoadCustomers != null) {
                            // For any settleBy other than "0", the roles flip: one row per unload
                            // customer, and only index 0 gets the load customer. With one unload
                            // customer, this again gives a single row holding both.
                            mUnLoadCustomers.forEachIndexed { index, t ->
                                val mDriverBakData = DriverBakData(
                                    depatchVehicleNo = item.depatchVehicleNo,
                                    unLoadCustomer = Gson().fromJson(
                                        t.toJson(),
                                        OtherCustomer::class.java
                                    )
                                )
                                if (index == 0) {
                                    mDriverBakData.loadCustomer =
                                        Gson().fromJson(
                                            mLoadCustomers!![0].toJson(),
                                            OtherCustomer::class.java
                                        )
                                }
                                mListKt.add(mDriverBakData)
                            }
                        }
                    }
                }
                item.mDriverBakDataList = mListKt
            } else {
                //有返回的数据
                listData.forEach { driverBakData ->
                    if (driverBakData.jobCustomers != null) {
                        // Within a saved row's jobCustomers, the first type-3 entry becomes
                        // loadCustomer and the first type-4 entry becomes unLoadCustomer; further
                        // entries of the same type are ignored, and a row with null jobCustomers
                        // keeps the customers it already has.
                        val mDataCustomersMap =
                            driverBakData.jobCustomers!!.groupBy { it.customerType }
                        val mDataLoadCustomer =
                            mDataCustomersMap[3]
                        val mDataUnLoadCustomer =
                            mDataCustomersMap[4]
                        if (mDataLoadCustomer != null && mDataLoadCustomer.isNotEmpty()) {
                            driverBakData.loadCustomer = Gson().fromJson(
                                mDataLoadCustomer[0].toJson(),
                                OtherCustomer::class.java
                            )
                            // Flags the dispatch customer matching this row's load customer as
                            // isHave = true; only the first match is flagged.
                            for (customer in mLoadCustomers.orEmpty()) {
                                if (driverBakData.loadCustomer!!.customerId == customer.customerId) {
                                    customer.isHave = true
                                    break
                                }
                            }
                        }
                        if (mDataUnLoadCustomer != null && mDataUnLoadCustomer.isNotEmpty()) {
                            driverBakData.unLoadCustomer =
                                Gson().fromJson(
                                    mDataUnLoadCustomer[0].toJson(),
                                    OtherCustomer::class.java
                                )
                            // Same matching for the unload side; since the dispatch list holds at
                            // most one customer, only that one can be flagged.
                            for (customer in mUnLoadCustomers.orEmpty()) {
                                if (driverBakData.unLoadCustomer?.customerId == customer.customerId) {
                                    customer.isHave = true
                                    break
                                }
                            }
                        } else {
                            // With settleMode "1", a row with no saved unload customer falls back
                            // to the dispatch's first unload customer, when the dispatch has one.
                            if (item.settleMode == "1" && mUnLoadCustomers != null) {
                                driverBakData.unLoadCustomer =
                                    Gson().fromJson(
                                        mUnLoadCustomers!![0].toJson(),
                                        OtherCustomer::class.java
                                    )
                            }
                        }
                    }
                }
                // The redistribution below runs only while the dispatch is not finished; a
                // finished dispatch keeps its rows as they were loaded.
                if (!activity.isBackFinish(item)) {
                    // For any mode other than "1", the last row receives a copy of the first
                    // dispatch unload customer if it has none. The two settleBy branches differ
                    // only in the order of their checks.
                    if (item.settleMode != "1") {
                        if (item.settleBy == "0") {
                            //验证是否需要给运单最后一个  量取客户
                            if (listData[listData.size - 1].unLoadCustomer == null) {
                                if (mUnLoadCustomers != null && mLoadCustomers != null) {
                                    listData[listData.size - 1].unLoadCustomer =
                                        Gson().fromJson(
                                            mUnLoadCustomers[0].toJson(),
                                            OtherCustomer::class.java
                                        )
                                }
                            }
                        } else {
                            //验证是否需要给运单最后一个  量取客户
                            if (mUnLoadCustomers != null && mLoadCustomers != null) {
                                if (listData[listData.size - 1].unLoadCustomer == null) {
                                    listData[listData.size - 1].unLoadCustomer =
                                        Gson().fromJson(
                                            mUnLoadCustomers[0].toJson(),
                                            OtherCustomer::class.java
                                        )
                                }
                            }
                        }
                    }
                    if (item.settleMode == "2") {
                        // Mode "2" with settleBy "0" moves the first non-null unload customer to
                        // the last row and clears it on all others. For example, rows [A:X,
                        // B:none, C:Y] become [A:none, B:none, C:copy of X], so Y is no longer on
                        // any row.
                        if (item.settleBy == "0") {//按量取 结算 最后得需要统一给到
                            var unLoadCustomer: OtherCustomer? = null
                            listData.forEach {
                                if (it.unLoadCustomer != null && unLoadCustomer == null) {
                                    unLoadCustomer = Gson().fromJson(
                                        it.unLoadCustomer!!.toJson(),
                                        OtherCustomer::class.java
                                    )
                                }
                                it.unLoadCustomer = null
                            }
                            // If no row had an unload customer, this writes null and every row
                            // ends up without one.
                            listData[listData.size - 1].unLoadCustomer = unLoadCustomer
                        } else {//按卸货
                            // For any other settleBy, the first non-null load customer is moved to
                            // the first row and cleared on all others, in the same way.
                            var loadCustomer: OtherCustomer? = null
                            listData.forEach {
                                if (it.loadCustomer != null && loadCustomer == null) {
                                    loadCustomer = Gson().fromJson(
                                        it.loadCustomer!!.toJson(),
                                        OtherCustomer::class.java
                                    )
                                }
                                it.loadCustomer = null
                            }
                            listData[0].loadCustomer = loadCustomer
                        }
                    }
                }
                // toMutableList copies the list, but its elements are the same DriverBakData
                // objects edited above.
                item.mDriverBakDataList = listData.toMutableList()
            }
            // Runs on both built and saved rows.
            item.mDriverBakDataList.forEach {
                if (it.loadCustomer != null) {
                    if (Utils.isNotNull(it.loadCustomer!!.jobUrl)) {
                        // jobUrl holds comma-separated paths: "a.jpg,b.jpg" adds two LocalMedia
                        // entries, and a value without a comma adds one. Each entry uses the same
                        // string for path, compressPath and cutPath, and entries are added after
                        // whatever listLocalMedia already holds.
                        if (it.loadCustomer!!.jobUrl!!.contains(",")) {
                            val split = it.loadCustomer!!.jobUrl!!.split(",")
                            for (s in split) {
                                val media = LocalMedia()
                                media.path = s
                                media.compressPath = s
                                media.cutPath = s
                                it.loadCustomer!!.listLocalMedia.add(media)
                            }
                        } else {
                            val media = LocalMedia()
                            media.path = it.loadCustomer!!.jobUrl!!
                            media.compressPath = it.loadCustomer!!.jobUrl!!
                            media.cutPath = it.loadCustomer!!.jobUrl!!
                            it.loadCustomer!!.listLocalMedia.add(media)
                        }
                    }
                }
                if (it.unLoadCustomer != null) {
                    if (Utils.isNotNull(it.unLoadCustomer!!.jobUrl)) {
                        // Same expansion for the unload customer.
                        if (it.unLoadCustomer!!.jobUrl!!.contains(",")) {
                            val split = it.unLoadCustomer!!.jobUrl!!.split(",")
                            for (s in split) {
                                val media = LocalMedia()
                                media.path = s
                                media.compressPath = s
                                media.cutPath = s
                                it.unLoadCustomer!!.listLocalMedia.add(media)
                            }
                        } else {
                            val media = LocalMedia()
                            media.path = it.unLoadCustomer!!.jobUrl!!
                            media.compressPath = it.unLoadCustomer!!.jobUrl!!
                            media.cutPath = it.unLoadCustomer!!.jobUrl!!
                            it.unLoadCustomer!!.listLocalMedia.add(media)
                        }
                    }
                }
                // The dispatch's status and settle fields are copied onto each row and onto
                // whichever of its customers are non-null, so each of these objects carries its
                // own copy.
                it.depatchStatus = item.status
                it.settleType = item.settleType
                it.settleOption = item.settleOption
                it.settleBy = item.settleBy
                it.settleMode = item.settleMode
                it.vehicleId = item.vehicleId
                it.loadCustomer?.settleType = item.settleType
                it.loadCustomer?.settleOption = item.settleOption
                it.loadCustomer?.settleBy = item.settleBy
                it.loadCustomer?.settleMode = item.settleMode
                it.loadCustomer?.vehicleId = item.vehicleId
                it.unLoadCustomer?.settleType = item.settleType
                it.unLoadCustomer?.settleOption = item.settleOption
                it.unLoadCustomer?.settleBy = item.settleBy
                it.unLoadCustomer?.settleMode = item.settleMode
                it.unLoadCustomer?.vehicleId = item.vehicleId
            }
            // The list is made visible and the whole adapter is redrawn, because rows were both
            // replaced and edited in place.
            item.rvVisible = true
            activity.mAdapter.notifyDataSetChanged()
        }
    }


}
