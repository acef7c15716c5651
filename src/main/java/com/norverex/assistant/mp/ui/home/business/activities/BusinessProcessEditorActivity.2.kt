package com.norverex.assistant.mp.ui.home.business.activities

import android.content.Intent
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.HistoryAct
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.datas.Record48Parts
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.User4
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew
import com.norverex.assistant.mp.ui.home.repair.activities.SelectRepairListActivity
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import java.math.BigDecimal

// Members used here and declared in the rest of this class:
//   val mProcessEditorData: ProcessEditorData
//   inner class MyAdapterMain : BaseMultiItemQuickAdapter<HistoryAct, BaseViewHolder>
class BusinessProcessEditorActivity : XBaseActivity<BusinessViewModel>(){
    companion object {
        @JvmField
        var parentParentPosition = 0

        @JvmField
        var parentPosition = 0
    }

    /**
     * Holds the last user parsed from a string_data result and is overwritten by each one.
     */
    private var mUser4: User4? = null
    /**
     * This is the row that launched the current picker. Its dataCodeInt chooses how a result is
     * applied, and null sends the result to the requestCode path.
     */
    private var resultItem: ModelForm? = null
    /**
     * Picker results are written into these rows. When null, those writes are skipped, but the
     * returns that follow each branch still apply.
     */
    var resultListItem: MutableList<ModelForm>? = null
    /**
     * Index in the last history act's data that extra stock rows are inserted after. When null,
     * the stock pass returns without changes.
     */
    var resultListItemPosition: Int? = null
    val mAdapter = MyAdapterMain(ArrayList())

    // Applies the data returned by the selection screens to the form rows.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Everything below assumes RESULT_OK, so a cancelled picker leaves every row as it was.
        if (resultCode != RESULT_OK) {
            return
        }
        // Any data_1 extra is applied to resultListItem here, before resultItem is looked at and
        // whatever its dataCodeInt. The dataCodeInt 13 branch applies the same extra again, so for
        // codes both passes handle, the later mapping is the one kept. For example, "name" ends
        // with classificationName as text instead of classificationId. An OK result with a null
        // Intent throws at data!!.
        if (!Utils.isNullAndT(data!!.getStringExtra("data_1"))) {
            val string = data.getStringExtra("data_1")!!
            val partData: SelectPartsListActivityNew.PartSelectDataAll =
                CommonConfig.fromJson(string, SelectPartsListActivityNew.PartSelectDataAll::class.java)
            val parentData = partData.parentData!!
            val childData = partData.childData

            //遍历这个实体,找
            if (resultListItem != null) {
                var i = 0
                val length = resultListItem!!.size
                while (i < length) {
                    val datum: ModelForm = resultListItem!![i]
                    // businessData is reset to null on every row when no child is picked, so a
                    // classificationId from an earlier pick does not remain.
                    if (childData != null) {
                        datum.businessData = childData.classificationId
                    } else {
                        datum.businessData = null
                    }
                    // Rows whose code is not listed stay as they are. "nowNum" and "warehouseId"
                    // are listed with empty bodies and are also left untouched.
                    when (datum.code) {
                        "itemId", "classificationIds" -> {
                            // Throughout this method text holds the stored value, usually an id,
                            // and value the label shown to the user. A bound textView mirrors
                            // value.
                            datum.text = parentData.id
                            datum.value = parentData.classificationName
                            datum.textView?.text = parentData.classificationName
                        }
                        "code" -> {
                            // With no child selection the child-derived rows are cleared (text and
                            // value null, label ""), while the parent rows above are still filled.
                            if (childData != null) {
                                datum.text = childData.code
                                datum.value = childData.code
                                datum.textView?.text = childData.code
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "name" -> {
                            if (childData != null) {
                                datum.text = childData.classificationId
                                datum.value = childData.classificationName
                                datum.textView?.text = childData.classificationName
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "partsCode" -> {
                            if (childData != null) {
                                datum.text = childData.code
                                datum.value = childData.code
                                datum.textView?.text = childData.code
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "partsName" -> {
                            if (childData != null) {
                                datum.text = childData.classificationId
                                datum.value = childData.classificationName
                                datum.textView?.text = childData.classificationName
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "model", "partsModel" -> {
                            if (childData != null) {
                                datum.text = childData.model
                                datum.value = childData.model
                                datum.textView?.text = childData.model
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "brand", "brandId" -> {
                            if (childData != null) {
                                datum.text = childData.brand
                                datum.value = childData.brand
                                datum.textView?.text = childData.brand
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "price", "partsPrice" -> {
                            if (childData != null) {
                                datum.text = NumUtils.getLongString(childData.price)
                                datum.value = NumUtils.getLongString(childData.price)
                                datum.textView?.text = NumUtils.getLongString(childData.price)
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "partsNumber" -> {
                            if (childData != null) {
                                // A fresh part pick sets the quantity to "1". A pick with only a
                                // parent clears it.
                                datum.text = "1"
                                datum.value = "1"
                                datum.textView?.text = "1"
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "nowNum", "warehouseId" -> {}
                        "vehicleType" -> {
                            if (childData != null) {
                                datum.text = childData.vehicleType
                                datum.value = childData.vehicleType
                                datum.textView?.text = childData.vehicleType
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                    }
                    i++
                }
            }
        }
        LogUtils.d("-------------*---------$mProcessEditorData")
        if (resultCode != RESULT_OK) {
            return
        }
        // This check comes after the first data_1 pass, so that pass applies even when there are
        // no history acts. The return protects the size - 1 lookup below.
        if (mProcessEditorData.historyActs.isEmpty()) {
            return
        }
        // Each dataCodeInt branch below ends in return. The requestCode handling at the bottom
        // therefore runs only when resultItem is null or its dataCodeInt matches none of 33, 13,
        // 11, 30, 12, 50, 52 and 51.
        if (resultItem != null) {
            // For this dataCodeInt the triggering row stores category as text and categoryStr as
            // its label, and sibling rows take the part's details. A missing STRING_PART_DATA
            // throws at the !!. The branch returns without notifying the adapter, so only rows
            // with a bound textView change on screen at once.
            if (resultItem!!.dataCodeInt == 33) {
                val dataString = data!!.getStringExtra("STRING_PART_DATA")!!
                val parts: Record48Parts =
                    CommonConfig.fromJson(dataString, Record48Parts::class.java)
                resultItem!!.text = parts.category
                resultItem!!.value = parts.categoryStr
                resultItem!!.textView?.text = parts.categoryStr
                //遍历这个实体,找旁边的
                if (resultListItem != null) {
                    var i = 0
                    val length = resultListItem!!.size
                    while (i < length) {
                        val datum: ModelForm = resultListItem!![i]
                        when (datum.code) {
                            "name" -> {
                                datum.text = parts.id
                                datum.value = parts.name
                                datum.textView?.text = parts.name
                            }
                            "code" -> {
                                datum.text = parts.code
                                datum.value = parts.code
                                datum.textView?.text = parts.code
                            }
                            "model" -> {
                                datum.text = parts.model
                                datum.value = parts.model
                                datum.textView?.text = parts.model
                            }
                            "brandId" -> {
                                datum.text = parts.brand
                                datum.value = parts.brand
                                datum.textView?.text = parts.brand
                            }
                            "classificationLeave2" -> {
                                datum.text = parts.classification
                                datum.value = parts.classificationStr
                                datum.textView?.text = parts.classificationStr
                            }
                        }
                        i++
                    }
                }
                return
            }
            // Up to four extras are read in a fixed order: data_1, data_collect, data_2, data_3.
            // Each one present overwrites the rows it matches, so for a shared code the value from
            // the later extra is kept.
            if (resultItem!!.dataCodeInt == 13) {
                if (!Utils.isNullAndT(data!!.getStringExtra("data_1"))) {
                    val string = data.getStringExtra("data_1")!!
                    val partData: SelectPartsListActivityNew.PartSelectDataAll =
                        CommonConfig.fromJson(string, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                    val parentData = partData.parentData!!
                    val childData = partData.childData

                    //遍历这个实体,找
                    if (resultListItem != null) {
                        var i = 0
                        val length = resultListItem!!.size
                        while (i < length) {
                            val datum: ModelForm = resultListItem!![i]
                            when (datum.code) {
                                "itemId", "classificationIds" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "code" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "name" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationName
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "partsCode" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "partsName" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationName
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "model", "partsModel", "tireModel" -> {
                                    if (childData != null) {
                                        datum.text = childData.model
                                        datum.value = childData.model
                                        datum.textView?.text = childData.model
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "brand", "brandId", "tireBrand" -> {
                                    if (childData != null) {
                                        datum.text = childData.brand
                                        datum.value = childData.brand
                                        datum.textView?.text = childData.brand
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "price", "partsPrice", "tirePrice" -> {
                                    if (childData != null) {
                                        datum.text = NumUtils.getLongString(childData.price)
                                        datum.value = NumUtils.getLongString(childData.price)
                                        datum.textView?.text = NumUtils.getLongString(childData.price)
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "partsNumber" -> {
                                    // The quantity label is reset to "配件数量" on each pick. The
                                    // stock pass below renames it when stock was chosen.
                                    datum.name = "配件数量"
                                    if (childData != null) {
                                        datum.text = "1"
                                        datum.value = "1"
                                        datum.textView?.text = "1"
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "nowNum", "warehouseId" -> {}
                                "vehicleType" -> {
                                    if (childData != null) {
                                        datum.text = childData.vehicleType
                                        datum.value = childData.vehicleType
                                        datum.textView?.text = childData.vehicleType
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                            }
                            i++
                        }
                    }
                }
                // This is stock selection: the first entry fills the current rows, and each
                // further entry adds a copied row below the one at resultListItemPosition.
                if (!Utils.isNullAndT(data!!.getStringExtra("data_collect"))) {
                    val string2 = data.getStringExtra("data_collect")!!
                    val partsTree: PartsTreeData =
                        CommonConfig.fromJson(string2, PartsTreeData::class.java)
                    val stockList = partsTree.stockList
                    if (stockList == null || stockList.isEmpty()) {
                        // An empty or missing stock list returns at once. For this result that
                        // skips data_2, data_3 and the adapter refresh at the end of the branch.
                        return
                    }
                    if (resultListItemPosition == null) {
                        // Same early return: with no insertion position no stock is applied, and
                        // the later extras in this branch are not read.
                        return
                    }
                    // The cast assumes the last history act is a HistoryAct. The isEmpty check
                    // earlier guarantees that one exists.
                    val historyAct =
                        mProcessEditorData.historyActs[mProcessEditorData.historyActs.size - 1] as HistoryAct
                    // Every copy is made from this one row, the row at resultListItemPosition in
                    // the last history act, taken before any insertion.
                    val stockForm = historyAct.data[resultListItemPosition!!]
                    var i = 0
                    val length = stockList.size
                    while (i < length) {
                        // The first stock entry is written into the existing rows, and each
                        // further entry gets a new row copied from stockForm. These writes set
                        // only text and value, never textView, so they show only after the
                        // notifyDataSetChanged call that follows data_3.
                        if (i == 0) {
                            val stockData = stockList[0]!!
                            //遍历这个实体,找
                            if (resultListItem != null) {
                                for (datum in resultListItem!!) {
                                    when (datum.code) {
                                        "price", "tirePrice", "partsPrice" -> {
                                            datum.text = NumUtils.getLongString(stockData.stockPrice)
                                            datum.value = NumUtils.getLongString(stockData.stockPrice)
                                        }
                                        "totalBale", "partsAmount" -> if (!Utils.isNullAndT(stockData.stockPrice) && !Utils.isNullAndT(
                                                stockData.stockNumMy
                                            )
                                        ) {
                                            // BigDecimal built from the strings multiplies
                                            // exactly, e.g. "12.50" × "3" = 37.50 with no
                                            // floating-point rounding. A string that is not a
                                            // plain number throws NumberFormatException. If
                                            // Utils.isNullAndT flags either price or quantity, the
                                            // amount row keeps its previous value.
                                            val price: BigDecimal = BigDecimal(
                                                stockData.stockPrice!!
                                            ).multiply(BigDecimal(stockData.stockNumMy!!))
                                            datum.text = NumUtils.getLongString(price)
                                            datum.value = NumUtils.getLongString(price)
                                        }
                                        "classificationIds" -> {
                                            // In the existing rows the classification rows keep
                                            // parentId as text and partType as label. The extra
                                            // rows below use partType for both.
                                            datum.text = stockData.parentId
                                            datum.value = stockData.partType
                                        }
                                        "partsNumber" -> {
                                            // This runs after the data_1 pass, so the label "配件数量"
                                            // and the quantity "1" set there are replaced by
                                            // "领用数量" and the picked stock quantity.
                                            datum.name = "领用数量"
                                            datum.text = NumUtils.getLongString(stockData.stockNumMy)
                                            datum.value = NumUtils.getLongString(stockData.stockNumMy)
                                        }
                                        "brand", "brandId", "partsBrand", "tireBrand" -> {
                                            datum.text = stockData.brand
                                            datum.value = stockData.brand
                                        }
                                        "model", "partsModel", "tireModel" -> {
                                            datum.text = stockData.model
                                            datum.value = stockData.model
                                        }
                                        "partsName", "name" -> {
                                            datum.text = stockData.projectName
                                            datum.value = stockData.projectName
                                        }
                                        "supplierName", "supplier" -> {
                                            // Supplier rows keep supId as the stored text and
                                            // supplierName as the label.
                                            datum.text = stockData.supId
                                            datum.value = stockData.supplierName
                                        }
                                        "itemId" -> {
                                            datum.text = stockData.parentId
                                            datum.value = stockData.partType
                                        }
                                    }
                                }
                            }
                        } else {
                            //深拷贝
                            val form1 = SerializableUtils.copy(
                                ModelForm(
                                    stockForm.newData,
                                    stockForm.newData,
                                    stockForm.code,
                                    stockForm.dataCode,
                                    stockForm.indexName,
                                    stockForm.indexValue,
                                    stockForm.name,
                                    stockForm.required,
                                    stockForm.type,
                                    stockForm.dataCodeInt,
                                    "删除",
                                    stockForm.mValueId,
                                    stockForm.text,
                                    ArrayList()
                                )
                            )
                            // Null entries in stockList throw here and at the first entry, so the
                            // list is expected to hold no nulls.
                            val stockData = stockList[i]!!
                            // form1 comes from a deep copy, so the per-stock values written into
                            // its children below stay on this row. They do not reach stockForm or
                            // the copies made for earlier entries. A null copy throws at the !!.
                            if (form1!!.data != null) {
                                for (childInForm1 in form1.data!!) {
                                    // Every extra stock row gets flowType "2" in both fields.
                                    if (childInForm1!!.code == "flowType") {
                                        childInForm1.text = "2"
                                        childInForm1.value = "2"
                                    }
                                    if (childInForm1.code == "partsName" || childInForm1.code == "supplierName" || childInForm1.code == "partsBrand" || childInForm1.code == "brand" || childInForm1.code == "partsPrice"
                                    ) {
                                        // In extra rows these five children become optional and
                                        // take dataCodeInt 8. The other children keep the
                                        // template's settings.
                                        childInForm1.required = false
                                        childInForm1.dataCodeInt = 8
                                    }
                                    when (childInForm1.code) {
                                        "price", "tirePrice", "partsPrice" -> {
                                            childInForm1.text = NumUtils.getLongString(stockData.stockPrice)
                                            childInForm1.value = NumUtils.getLongString(stockData.stockPrice)
                                        }
                                        "totalBale", "partsAmount" -> if (!Utils.isNullAndT(stockData.stockPrice) && !Utils.isNullAndT(
                                                stockData.stockNumMy
                                            )
                                        ) {
                                            val costPrice: BigDecimal = BigDecimal(
                                                stockData.stockPrice!!
                                            ).multiply(BigDecimal(stockData.stockNumMy!!))
                                            childInForm1.text = NumUtils.getLongString(costPrice)
                                            childInForm1.value = NumUtils.getLongString(costPrice)
                                        }
                                        "classificationIds" -> {
                                            childInForm1.text = stockData.partType
                                            childInForm1.value = stockData.partType
                                        }
                                        "partsNumber" -> {
                                            childInForm1.name = "领用数量"
                                            childInForm1.text = NumUtils.getLongString(stockData.stockNumMy)
                                            childInForm1.value = NumUtils.getLongString(stockData.stockNumMy)
                                        }
                                        "brand", "brandId", "partsBrand", "tireBrand" -> {
                                            childInForm1.text = stockData.brand
                                            childInForm1.value = stockData.brand
                                        }
                                        "model", "partsModel", "tireModel" -> {
                                            childInForm1.text = stockData.model
                                            childInForm1.value = stockData.model
                                        }
                                        "partsName", "name" -> {
                                            childInForm1.text = stockData.projectName
                                            childInForm1.value = stockData.projectName
                                        }
                                        "supplierName", "supplier" -> {
                                            childInForm1.text = stockData.supId
                                            childInForm1.value = stockData.supplierName
                                        }
                                        "itemId" -> {
                                            childInForm1.text = stockData.partType
                                            childInForm1.value = stockData.partType
                                        }
                                    }
                                }
                            }
                            //插入到原来的数据的下面
                            val historyA =
                                mProcessEditorData.historyActs[mProcessEditorData.historyActs.size - 1] as HistoryAct
                            // Entry i goes i rows below the template row, so extra stock rows sit
                            // directly under it in list order. With resultListItemPosition 4 and
                            // three stock entries, entries 1 and 2 land at 5 and 6, and the rows
                            // that were there shift down by two.
                            historyA.data.add(resultListItemPosition!! + i, form1)
                        }
                        i++
                    }
                }
                if (!Utils.isNullAndT(data.getStringExtra("data_2"))) {
                    val string = data.getStringExtra("data_2")!!
                    val partData: SelectPartsListActivityNew.PartSelectDataAll =
                        CommonConfig.fromJson(string, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                    val parentData = partData.parentData!!
                    val childData = partData.childData

                    //遍历这个实体,找
                    if (resultListItem != null) {
                        var i = 0
                        val length = resultListItem!!.size
                        while (i < length) {
                            val datum: ModelForm = resultListItem!![i]
                            // Unlike the data_1 passes, data_2 and data_3 never clear anything.
                            // With no child picked, rows and businessData keep their earlier
                            // values, and only the parent rows change.
                            if (childData != null) {
                                datum.businessData = childData.classificationId
                            }
                            when (datum.code) {
                                "classificationId" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "code" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    }
                                }
                                "name" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationId
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    }
                                }
                                "partsCode" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    }
                                }
                                "partsName" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationId
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    }
                                }
                                "model", "partsModel" -> {
                                    if (childData != null) {
                                        datum.text = childData.model
                                        datum.value = childData.model
                                        datum.textView?.text = childData.model
                                    }
                                }
                                "brand", "brandId" -> {
                                    if (childData != null) {
                                        datum.text = childData.brand
                                        datum.value = childData.brand
                                        datum.textView?.text = childData.brand
                                    }
                                }
                                "price", "partsPrice" -> {
                                    if (childData != null) {
                                        datum.text = NumUtils.getLongString(childData.price)
                                        datum.value = NumUtils.getLongString(childData.price)
                                        datum.textView?.text = NumUtils.getLongString(childData.price)
                                    }
                                }
                                "vehicleType" -> if (childData != null) {
                                    datum.text = childData.vehicleType
                                    datum.value = childData.vehicleType
                                    datum.textView?.text = childData.vehicleType
                                }
                                "itemId" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "nowNum", "warehouseId" -> {}
                            }
                            i++
                        }
                    }
                }
                if (!Utils.isNullAndT(data.getStringExtra("data_3"))) {
                    val data3 = data.getStringExtra("data_3")!!
                    val partData: SelectPartsListActivityNew.PartSelectDataAll =
                        CommonConfig.fromJson(data3, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                    val parentData = partData.parentData!!
                    val childData = partData.childData

                    //遍历这个实体,找
                    if (resultListItem != null) {
                        var i = 0
                        val length = resultListItem!!.size
                        while (i < length) {
                            val datum: ModelForm = resultListItem!![i]
                            // data_3 is mapped exactly like data_2 and applied after it, so data_3
                            // wins where both are present.
                            if (childData != null) {
                                datum.businessData = childData.classificationId
                            }
                            when (datum.code) {
                                "classificationId" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "code" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    }
                                }
                                "name" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationId
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    }
                                }
                                "partsCode" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    }
                                }
                                "partsName" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationId
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    }
                                }
                                "model", "partsModel" -> {
                                    if (childData != null) {
                                        datum.text = childData.model
                                        datum.value = childData.model
                                        datum.textView?.text = childData.model
                                    }
                                }
                                "brand", "brandId" -> {
                                    if (childData != null) {
                                        datum.text = childData.brand
                                        datum.value = childData.brand
                                        datum.textView?.text = childData.brand
                                    }
                                }
                                "price", "partsPrice" -> {
                                    if (childData != null) {
                                        datum.text = NumUtils.getLongString(childData.price)
                                        datum.value = NumUtils.getLongString(childData.price)
                                        datum.textView?.text = NumUtils.getLongString(childData.price)
                                    }
                                }
                                "vehicleType" -> if (childData != null) {
                                    datum.text = childData.vehicleType
                                    datum.value = childData.vehicleType
                                    datum.textView?.text = childData.vehicleType
                                }
                                "itemId" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "nowNum", "warehouseId" -> {}
                            }
                            i++
                        }
                    }
                }
                // One refresh covers all four passes, including the stock rows that were never
                // written to a textView.
                mAdapter.notifyDataSetChanged()
                return
            }

            if (resultItem!!.dataCodeInt == 11) {
                // A missing parentData throws at the !!. A missing child clears the repair type
                // and price rows, while the classification row is still set.
                if (!Utils.isNull(data!!.getStringExtra("RepairList"))) {
                    val selectRepairAll: SelectRepairListActivity.SelectRepairAll = CommonConfig.fromJson(
                        data.getStringExtra("RepairList")!!, SelectRepairListActivity.SelectRepairAll::class.java
                    )
                    val parent = selectRepairAll.parentData!!
                    val child = selectRepairAll.childData

                    //遍历这个实体,找
                    if (resultListItem != null) {
                        for (datum in resultListItem!!) {
                            when (datum.code) {
                                "repairClassification" -> if (parent != null) {
                                    datum.text = parent.id
                                    datum.value = parent.name
                                    datum.textView?.text = parent.name
                                } else {
                                    datum.text = null
                                    datum.value = null
                                    datum.textView?.text = ""
                                }
                                "repairTypeName" -> if (child != null) {
                                    datum.text = child.id
                                    datum.value = child.name
                                    datum.textView?.text = child.name
                                } else {
                                    datum.text = null
                                    datum.value = null
                                    datum.textView?.text = ""
                                }
                                "repairPrice" -> if (child != null) {
                                    datum.text = child.price
                                    datum.value = child.price
                                    datum.textView?.text = child.price
                                } else {
                                    datum.text = null
                                    datum.value = null
                                    datum.textView?.text = ""
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()
                return
            }
            if (resultItem!!.dataCodeInt == 30) {
                // Only resultItems with indexName "配件报销" or "维修配件" are handled. Any other
                // indexName returns with no change and no refresh.
                if (resultItem!!.indexName == "配件报销" || resultItem!!.indexName == "维修配件") {
                    // This read has no null check, so a missing data_1 throws. The first pass has
                    // already applied this same data_1 to resultListItem before the new row is
                    // built.
                    val string = data!!.getStringExtra("data_1")!!
                    val partData: SelectPartsListActivityNew.PartSelectDataAll =
                        CommonConfig.fromJson(string, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                    val parent = partData.parentData!!

                    // The new row takes resultItem's identifying fields, dataCodeInt 20 and an
                    // empty list as the second argument. The loops below assume the copy has
                    // non-null data.
                    val itemNew = SerializableUtils.copy<ModelForm>(
                        ModelForm(
                            resultItem!!.newData,
                            ArrayList(), resultItem!!.code, resultItem!!.dataCode, resultItem!!.indexName, resultItem!!.indexValue, resultItem!!.name, resultItem!!.required, resultItem!!.type, 20, "删除", resultItem!!.mValueId, resultItem!!.text, ArrayList()
                        )
                    )
                    // With a child, the new row's name, model and classification children are
                    // filled. With only a parent, just classificationId is filled.
                    if (partData.childData != null) {
                        val child = partData.childData!!

                        for (datum in itemNew.data!!) {
                            when (datum!!.code) {
                                "partsName" -> {
                                    datum.text = child.classificationId
                                    datum.value = child.classificationName
                                }
                                "partsModel" -> {
                                    datum.text = child.model
                                    datum.value = child.model
                                }
                                "classificationId" -> {
                                    datum.text = parent.id
                                    datum.value = parent.classificationName
                                }
                            }
                        }
                        if (resultListItem != null) {
                            // Rows are inserted at BusinessProcessInitActivity.parentPosition, a
                            // shared static counter that advances by one on each pick, so picks
                            // stack in pick order. Starting at 2, three picks go to 2, 3 and 4.
                            // The counter also advances when resultListItem is null.
                            resultListItem!!.add(BusinessProcessInitActivity.parentPosition, itemNew)
                        }
                        BusinessProcessInitActivity.parentPosition++
                    } else {
                        //遍历这个实体,找
                        for (datum in itemNew.data!!) {
                            when (datum!!.code) {
                                "classificationId" -> {
                                    datum.text = parent.id
                                    datum.value = parent.classificationName
                                }
                            }
                        }
                        if (resultListItem != null) {
                            resultListItem!!.add(BusinessProcessInitActivity.parentPosition, itemNew)
                        }
                        BusinessProcessInitActivity.parentPosition++
                    }
                    mAdapter.notifyDataSetChanged()
                }
                return
            }
            // value joins vehicle_num and string_name with two tab characters, so "V1" and "N1"
            // give "V1\t\tN1", and text keeps string_vehicle_id. A missing extra shows up as
            // "null", because String?.plus turns null into "null".
            if (resultItem!!.dataCodeInt == 12) {
                resultItem!!.value =
                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra("string_name")
                resultItem!!.text = data.getStringExtra("string_vehicle_id")
                resultItem!!.textView?.text = resultItem!!.value
                mAdapter.notifyDataSetChanged()
                return
            }
            // This is the same combined value as for dataCodeInt 12, also written straight to the
            // textView.
            if (resultItem!!.dataCodeInt == 50 || resultItem!!.dataCodeInt == 52) {
                resultItem!!.value =
                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra("string_name")
                resultItem!!.text = data.getStringExtra("string_vehicle_id")
                resultItem!!.textView?.text =
                    data.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra("string_name")
                mAdapter.notifyDataSetChanged()
                return
            }
            // Only string_name is kept as the label. The textView is not set, so the change shows
            // after notifyDataSetChanged.
            if (resultItem!!.dataCodeInt == 51) {
                resultItem!!.value = data!!.getStringExtra("string_name")
                resultItem!!.text = data.getStringExtra("string_vehicle_id")
                mAdapter.notifyDataSetChanged()
                return
            }
        }

        // Fallback path, where requestCode doubles as an index. When it equals
        // parentParentPosition and that act has dataCodeInt 3, the picked user's name goes onto
        // the act itself. Otherwise the static parentParentPosition and parentPosition, which must
        // still point at the row that launched the picker, locate the target. An out-of-range
        // parentParentPosition throws.
        if (parentParentPosition == requestCode && (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).dataCodeInt == 3) {
            // string_data is required here, and a missing extra throws at the !!. The parsed user
            // also replaces mUser4.
            mUser4 = CommonConfig.fromJson(
                data!!.getStringExtra("string_data")!!, User4::class.java
            )
            (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).mValue =
                mUser4!!.userName
        } else {
            // A row with dataCodeInt 20 is a group, and requestCode indexes its child forms. Any
            // other row means requestCode indexes the act's rows directly, as in the else branch.
            if ((mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.dataCodeInt == 20) {
                // Because the loop scans for i == requestCode, a requestCode outside the list
                // changes nothing instead of throwing.
                for (i in 0 until (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!!.size) {
                    if (i == requestCode) {
                        // In this group branch, "driver", "intAndVehicle" and
                        // "intAndVehicleMultiple" write both fields to the child. "allUser",
                        // "user" and "map" write text to the child and value to the group row at
                        // parentPosition.
                        when ((mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.dataCode) {
                            "driver" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.value =
                                    data.getStringExtra("string_name")
                                // Only a driver row whose code is "dirverId" also copies the
                                // JIASHIZHENG and ZHUNJIAZHENG extras, as both text and value,
                                // into its sibling "drivingLicenseNo" and "drivingPermitNo" rows.
                                if ((mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.code == "dirverId") {
                                    for (f in (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!!) {
                                        if (f!!.code == "drivingLicenseNo") {
                                            f.value = data.getStringExtra("JIASHIZHENG")
                                            f.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (f.code == "drivingPermitNo") {
                                            f.value = data.getStringExtra("ZHUNJIAZHENG")
                                            f.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            "allUser" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.value =
                                    data.getStringExtra("string_name")
                            }
                            "user" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.value =
                                    data.getStringExtra("string_name")
                            }
                            "map" -> {
                                // Only the address and latitude extras are read. Latitude is
                                // stored as text and the address as value.
                                val string =
                                    data!!.getStringExtra("key_location_address_string")
                                val stringLatitude =
                                    data.getStringExtra("key_location_latitude")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.text =
                                    stringLatitude
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.value =
                                    string
                            }
                            "intAndVehicle" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.value =
                                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra(
                                        "string_name"
                                    )
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.text =
                                    data.getStringExtra("string_vehicle_id")
                            }
                            "intAndVehicleMultiple" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.value =
                                    data!!.getStringExtra("string_name")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[parentPosition]!!.data!![i]!!.text =
                                    data.getStringExtra("string_vehicle_id")
                            }
                        }
                    }
                }
            } else {
                // For a flat act, requestCode indexes the act's rows directly, with the same
                // out-of-range rule as the group branch.
                for (i in 0 until (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data.size) {
                    if (i == requestCode) {
                        when ((mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.dataCode) {
                            "driver" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.value =
                                    data.getStringExtra("string_name")
                                if ((mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.code == "dirverId") {
                                    for (f in (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data!!) {
                                        if (f.code == "drivingLicenseNo") {
                                            f.value = data.getStringExtra("JIASHIZHENG")
                                            f.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (f.code == "drivingPermitNo") {
                                            f.value = data.getStringExtra("ZHUNJIAZHENG")
                                            f.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            "allUser" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.value =
                                    data.getStringExtra("string_name")
                            }
                            "user" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.value =
                                    data.getStringExtra("string_name")
                            }
                            "spr" -> {
                                // "spr" exists only in the flat branch. The User4 comes from
                                // string_data, with userId stored as text and userName as value,
                                // and it replaces mUser4.
                                mUser4 = CommonConfig.fromJson(
                                    data!!.getStringExtra("string_data")!!, User4::class.java
                                )
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.text =
                                    mUser4!!.userId
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.value =
                                    mUser4!!.userName
                            }
                            "map" -> {
                                val string =
                                    data!!.getStringExtra("key_location_address_string")
                                val stringLatitude =
                                    data.getStringExtra("key_location_latitude")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.text =
                                    stringLatitude
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.value =
                                    string
                            }
                            "intAndVehicle" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.value =
                                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra(
                                        "string_name"
                                    )
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.text =
                                    data.getStringExtra("string_vehicle_id")
                            }
                            "intAndVehicleMultiple" -> {
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.value =
                                    data!!.getStringExtra("string_name")
                                (mProcessEditorData.historyActs[parentParentPosition] as HistoryAct).data[i]!!.text =
                                    data.getStringExtra("string_vehicle_id")
                            }
                        }
                    }
                }
            }
        }
        // Rebinds the adapter to the full historyActs list. Only results that fall through to the
        // requestCode path get this far.
        mAdapter.setNewData(mProcessEditorData.historyActs)
    }
}
