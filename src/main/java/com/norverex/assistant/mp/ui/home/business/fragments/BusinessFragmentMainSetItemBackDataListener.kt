/*
 * Turns a dispatch item's cached receipt records into the rows its list shows. OnReault receives
 * the records and pairs them with the item's load points (customerType 3) and unload points
 * (customerType 4) from otherCusts, then stores the result in item.mDriverBakDataList. It then
 * fills each point's listLocalMedia from its jobUrl and copies the item's status and settle fields
 * onto every record and point. With no records it builds at most one record pairing the first load
 * and unload point. With records it fills missing points and, while isBackFinish is false, may
 * move them to fixed rows, then sets rvVisible and redraws fragment.mAdapter.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.DriverBakData
import com.norverex.assistant.mp.data.datas.DriverDepatchVehicleDtl
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

/**
 * Callback bound to one dispatch item and the fragment that shows it; the fragment supplies
 * isBackFinish, the toast and the adapter refreshed at the end.
 */
class BusinessFragmentMainSetItemBackDataListener(item: DriverDepatchVehicleDtl, fragment: BusinessFragmentMain) :
    CacheDataUtilsKotlin.JobCustomerListener {
    /**
     * The item is read and written: mDriverBakDataList, rvVisible and the isHave flags on its own
     * otherCusts entries all change here.
     */
    private val item: DriverDepatchVehicleDtl = item
    private val fragment: BusinessFragmentMain = fragment
    /**
     * Does nothing at all when the item has no otherCusts: no list is set and the adapter is not
     * refreshed. Non-empty listData records are edited in place and then reused as the item's
     * list.
     */
    override fun OnReault(listData: List<DriverBakData>) {
        //如果有装卸货客户
        if (item.otherCusts != null && item.otherCusts!!.isNotEmpty()) {
            // Every otherCusts entry must be non-null because of it!!. The groups hold the item's
            // own OtherCustomer objects, so isHave set later lands on its entries; groupBy never
            // yields an empty group, so a missing type shows up as null.
            val map: Map<Int?, List<OtherCustomer>> =
                item.otherCusts!!.groupBy { it!!.customerType }
            //装货点
            var loadCustomers = map[3]
            //卸货点
            var unLoadCustomers = map[4]
            // Only the first point of each type is kept from here on; for example, load points A,
            // B, C become just [A]. As a result every later loop over these two lists runs at most
            // once, and only A can be marked isHave.
            if (loadCustomers != null && loadCustomers.isNotEmpty()) {
                loadCustomers = mutableListOf(loadCustomers[0])
            }
            if (unLoadCustomers != null && unLoadCustomers.isNotEmpty()) {
                unLoadCustomers = mutableListOf(unLoadCustomers[0])
            }
            // No stored records: they are built from the dispatch points instead.
            if (listData.isEmpty()) {
                //如果回单已结束
                if (fragment.isBackFinish(item)) {
                    fragment.showToastMessage("已结束回单  没有回单数据")
                    // Returning here skips the media, settle fields, rvVisible and adapter refresh
                    // below, so the list is left as it was.
                    return
                }
                val list: MutableList<DriverBakData> = ArrayList()
                // Under settleMode "1", settleBy "0" and "1" each produce one record pairing the
                // first load and first unload point; any other settleBy value, or a missing point
                // type, leaves the list empty.
                if (item.settleMode == "1") {
                    if (item.settleBy == "0" && unLoadCustomers != null && loadCustomers != null) {
                        for (unLoadCustomer in unLoadCustomers) {
                            // Each point is a new OtherCustomer parsed by Gson from its toJson()
                            // text, not the object held in otherCusts, so media and settle fields
                            // set later stay on the record's own point.
                            val driverBakData = DriverBakData(
                                depatchVehicleNo = item.depatchVehicleNo,
                                loadCustomer = Gson().fromJson(
                                    loadCustomers[0].toJson(),
                                    OtherCustomer::class.java
                                ),
                                unLoadCustomer = Gson().fromJson(
                                    unLoadCustomer.toJson(),
                                    OtherCustomer::class.java
                                ),

                                )


                            list.add(driverBakData)
                        }
                    }
                    if (item.settleBy == "1" && unLoadCustomers != null && loadCustomers != null) {
                        for (loadCustomer in loadCustomers) {
                            val driverBakData = DriverBakData(
                                depatchVehicleNo = item.depatchVehicleNo,
                                loadCustomer = Gson().fromJson(
                                    loadCustomer.toJson(),
                                    OtherCustomer::class.java
                                ),
                                unLoadCustomer = Gson().fromJson(
                                    unLoadCustomers[0].toJson(),
                                    OtherCustomer::class.java
                                ),
                            )
                            list.add(driverBakData)
                        }
                    }
                } else {
                    // Outside settleMode "1" the result is the same single pairing, reached per
                    // point: settleBy "0" walks the load points and adds the unload point to the
                    // last, any other value walks the unload points and adds the load point to the
                    // first. Either way both point types must exist, or no record is made.
                    if (item.settleBy == "0") {
                        if (unLoadCustomers != null && loadCustomers != null) {
                            for (i in loadCustomers.indices) {
                                val driverBakData =
                                    DriverBakData(
                                        depatchVehicleNo = item.depatchVehicleNo,
                                        loadCustomer = Gson().fromJson(
                                            loadCustomers[i].toJson(),
                                            OtherCustomer::class.java
                                        ),
                                    )
                                //最后一个装货点补上卸货点
                                if (i == loadCustomers.size - 1) {
                                    driverBakData.unLoadCustomer = Gson().fromJson(
                                        unLoadCustomers[0].toJson(),
                                        OtherCustomer::class.java
                                    )
                                }
                                list.add(driverBakData)
                            }
                        }
                    } else if (unLoadCustomers != null && loadCustomers != null) {
                        for (i in unLoadCustomers.indices) {
                            val driverBakData =
                                DriverBakData(
                                    depatchVehicleNo = item.depatchVehicleNo,
                                    unLoadCustomer = Gson().fromJson(
                                        unLoadCustomers[i].toJson(),
                                        OtherCustomer::class.java
                                    ),
                                )
                            //第一个卸货点补上装货点
                            if (i == 0) {
                                driverBakData.loadCustomer = Gson().fromJson(
                                    loadCustomers[0].toJson(),
                                    OtherCustomer::class.java
                                )
                            }
                            list.add(driverBakData)
                        }
                    }
                }
                // When a point type is missing this stores an empty list, so the loop below has
                // nothing to fill.
                item.mDriverBakDataList = list
            } else {
                // Stored records exist: each takes its points from its own jobCustomers, grouped
                // by the same type codes.
                for (data in listData) {
                    // Records without jobCustomers keep whatever loadCustomer and unLoadCustomer
                    // they already hold.
                    if (data.jobCustomers != null) {
                        // Entries of jobCustomers must be non-null because of it!!; only the first
                        // job customer of each type is used below.
                        val customerSplit = data.jobCustomers!!.groupBy { it!!.customerType }
                        val loadCustomerList = customerSplit.get(3)
                        val unLoadCustomerList = customerSplit.get(4)
                        if (loadCustomerList != null && loadCustomerList.isNotEmpty()) {
                            data.loadCustomer = Gson().fromJson(
                                loadCustomerList.get(0).toJson(),
                                OtherCustomer::class.java
                            )
                            // Marks the dispatch load point with the same customerId as isHave,
                            // stopping at the first match.
                            for (unLoadCustomer in loadCustomers.orEmpty()) {
                                if (data.loadCustomer!!.customerId == unLoadCustomer.customerId) {
                                    unLoadCustomer.isHave = true
                                    break
                                }
                            }
                        }
                        //如果有卸货点
                        if (unLoadCustomerList != null && unLoadCustomerList.isNotEmpty()) {
                            data.unLoadCustomer = Gson().fromJson(
                                unLoadCustomerList.get(0).toJson(),
                                OtherCustomer::class.java
                            )
                            for (unLoadCustomer in unLoadCustomers.orEmpty()) {
                                if (data.unLoadCustomer?.customerId == unLoadCustomer.customerId) {
                                    unLoadCustomer.isHave = true
                                    break
                                }
                            }
                        } else if (item.settleMode == "1" && unLoadCustomers != null) {
                            data.unLoadCustomer = Gson().fromJson(
                                unLoadCustomers!!.get(0).toJson(),
                                OtherCustomer::class.java
                            )
                        }
                    }
                }
                //回单未结束时补全装卸货点
                if (!fragment.isBackFinish(item)) {
                    // Outside settleMode "1" both settleBy branches do the same thing: the last
                    // record gets the first dispatch unload point when it has none and both point
                    // types exist. listData is non-empty here, so the last index is valid.
                    if (item.settleMode != "1") {
                        if (item.settleBy == "0") {
                            if (listData.get(listData.size - 1).unLoadCustomer == null && unLoadCustomers != null
                                && loadCustomers != null
                            ) {
                                listData.get(listData.size - 1).unLoadCustomer =
                                    Gson().fromJson(
                                        unLoadCustomers!!.get(0).toJson(),
                                        OtherCustomer::class.java
                                    )
                            }
                        } else {
                            if (unLoadCustomers != null && loadCustomers != null
                                && listData.get(listData.size - 1).unLoadCustomer == null
                            ) {
                                listData.get(listData.size - 1).unLoadCustomer =
                                    Gson().fromJson(
                                        unLoadCustomers!!.get(0).toJson(),
                                        OtherCustomer::class.java
                                    )
                            }
                        }
                    }
                    //只保留第一个找到的客户，卸货点放到最后一条，装货点放到第一条
                    if (item.settleMode == "2") {
                        // Example for settleBy "0": records with unload points A, null, B end as
                        // null, null, A, and B is dropped; if no record had one, the last row ends
                        // with null.
                        var unLoadCustomer: OtherCustomer? = null
                        if (item.settleBy == "0") {
                            for (data in listData) {
                                if (data.unLoadCustomer != null) {
                                    if (unLoadCustomer == null) {
                                        unLoadCustomer = Gson().fromJson(
                                            data.unLoadCustomer!!.toJson(),
                                            OtherCustomer::class.java
                                        )
                                    }
                                }
                                // Cleared on every row, including the one the value came from; the
                                // instance parsed above keeps that first value.
                                data.unLoadCustomer = null
                            }
                            listData[listData.size - 1].unLoadCustomer = unLoadCustomer
                        } else {
                            // Mirror case: the first load point found goes to row 0 and every
                            // other row loses its load point.
                            var loadCustomer: OtherCustomer? = null
                            for (data in listData) {
                                if (data.loadCustomer != null) {
                                    if (loadCustomer == null) {
                                        loadCustomer =
                                            Gson().fromJson(
                                                data.loadCustomer!!.toJson(),
                                                OtherCustomer::class.java
                                            )
                                    }
                                }
                                data.loadCustomer = null
                            }
                            listData[0].loadCustomer = loadCustomer;
                        }
                    }
                }

                // A new list over the same, now edited, record objects.
                item.mDriverBakDataList = listData.toMutableList()
            }
            // Runs for both branches. Media entries are only appended, never cleared, so a point
            // that already had entries keeps them and gains these.
            for (driverBakData in item.mDriverBakDataList) {
                if (driverBakData.loadCustomer != null) {
                    if (Utils.isNotNull(driverBakData.loadCustomer!!.jobUrl)) {
                        // A comma-separated jobUrl gives one LocalMedia per part, for example
                        // "a,b" yields two; path, compressPath and cutPath all hold the same URL
                        // string.
                        if (driverBakData.loadCustomer!!.jobUrl!!.contains(",")) {
                            for (url in driverBakData.loadCustomer!!.jobUrl!!.split(",")) {
                                val localMedia = LocalMedia()
                                localMedia.path = url
                                localMedia.compressPath = url
                                localMedia.cutPath = url
                                driverBakData.loadCustomer!!.listLocalMedia.add(localMedia)
                            }
                        } else {
                            val localMedia = LocalMedia()
                            localMedia.path = driverBakData.loadCustomer!!.jobUrl!!
                            localMedia.compressPath = driverBakData.loadCustomer!!.jobUrl!!
                            localMedia.cutPath = driverBakData.loadCustomer!!.jobUrl!!
                            driverBakData.loadCustomer!!.listLocalMedia.add(localMedia)
                        }
                    }
                }
                // The same conversion for the unload point.
                if (driverBakData.unLoadCustomer != null) {
                    if (Utils.isNotNull(driverBakData.unLoadCustomer!!.jobUrl)) {
                        if (driverBakData.unLoadCustomer!!.jobUrl!!.contains(",")) {
                            for (url in driverBakData.unLoadCustomer!!.jobUrl!!.split(",")) {
                                val localMedia = LocalMedia()
                                localMedia.path = url
                                localMedia.compressPath = url
                                localMedia.cutPath = url

                                driverBakData.unLoadCustomer!!.listLocalMedia.add(localMedia)
                            }
                        } else {
                            val localMedia = LocalMedia()
                            localMedia.path = driverBakData.unLoadCustomer!!.jobUrl!!
                            localMedia.compressPath = driverBakData.unLoadCustomer!!.jobUrl!!
                            localMedia.cutPath = driverBakData.unLoadCustomer!!.jobUrl!!
                            driverBakData.unLoadCustomer!!.listLocalMedia.add(localMedia)
                        }
                    }
                }
                // The item's status and settle fields are copied onto each record and onto
                // whichever of its points is present, so every row carries them.
                driverBakData.depatchStatus = item.status
                driverBakData.settleType = item.settleType
                driverBakData.settleOption = item.settleOption
                driverBakData.settleBy = item.settleBy
                driverBakData.settleMode = item.settleMode
                driverBakData.vehicleId = item.vehicleId

                driverBakData.loadCustomer?.settleType = item.settleType
                driverBakData.loadCustomer?.settleOption = item.settleOption
                driverBakData.loadCustomer?.settleBy = item.settleBy
                driverBakData.loadCustomer?.settleMode = item.settleMode
                driverBakData.loadCustomer?.vehicleId = item.vehicleId

                driverBakData.unLoadCustomer?.settleType = item.settleType
                driverBakData.unLoadCustomer?.settleOption = item.settleOption
                driverBakData.unLoadCustomer?.settleBy = item.settleBy
                driverBakData.unLoadCustomer?.settleMode = item.settleMode
                driverBakData.unLoadCustomer?.vehicleId = item.vehicleId

            }
            // Set only after the list is built; the adapter is then told the whole data set
            // changed, since rows may have been added, rewritten or cleared.
            item.rvVisible = true
            fragment.mAdapter.notifyDataSetChanged()
        }

    }

}
