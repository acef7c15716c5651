/*
 * Shows one fuel, gas or charging record on a single page, reading every value as a string from
 * the fragment's argument bundle in initView. The fuel-type code picks the four caption texts, and
 * the record's position in a sequence decides whether the left and right images stay visible. The
 * VehicleViewModel is supplied to the base class but nothing is observed or loaded from it.
 */
package com.norverex.assistant.mp.ui.home.fuel.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils

/**
 * 加油信息页
 */
class RLInfoFragment : XBaseFragment<VehicleViewModel>() {
    override fun getContentView(): Int =R.layout.item_fuel_top

    override fun providerVMClass(): Class<VehicleViewModel> = VehicleViewModel::class.java

    override fun initView() {

       // requireArguments throws if the fragment was created without a bundle, so callers must
       // always attach one before the view is initialised.
       val fuelType=requireArguments().getString("fuelType")
       val unit=requireArguments().getString("unit")
       val tjQty=requireArguments().getString("tjQty")
       val deplete=requireArguments().getString("deplete")//耗加油量
       val perHundred=requireArguments().getString("perHundred")
        val tjPrice=requireArguments().getString("tjPrice")
        val tag=requireArguments().getString("tag")
        val size=requireArguments().getString("size")

        // Kotlin's nullable equals is used, so a null tag simply fails this check instead of
        // throwing.
        if (tag.equals("0")){
            requireView().findViewById<ImageView>(R.id.left).visibility = View.GONE
        }
        // The right image is hidden at the last position: size "5" with tag "4" gives 5 - 4 = 1.
        // Null counts as 0, while a non-numeric string makes toInt throw.
        if ((size?.toInt()?:0)-(tag?.toInt()?:0)==1){
            requireView().findViewById<ImageView>(R.id.right).visibility = View.GONE
        }

        // Only codes "1", "3" and "4" are handled; any other code keeps the captions from the
        // item_fuel_top layout.
        if (fuelType.equals("1")) {//加油
            requireView().findViewById<TextView>(R.id.tv1).text="加油量:"
            requireView().findViewById<TextView>(R.id.tv4).text="耗油量:"
            requireView().findViewById<TextView>(R.id.tv3).text="百消值:"
            requireView().findViewById<TextView>(R.id.tv2).text="加油单价:"
        }else if (fuelType.equals("3")) {//加气
            requireView().findViewById<TextView>(R.id.tv1).text="加气量:"
            requireView().findViewById<TextView>(R.id.tv4).text="耗气量:"
            requireView().findViewById<TextView>(R.id.tv3).text="百消值:"
            requireView().findViewById<TextView>(R.id.tv2).text="加气单价:"
        }else if(fuelType.equals("4")){//充电
            requireView().findViewById<TextView>(R.id.tv1).text="加电量:"
            requireView().findViewById<TextView>(R.id.tv4).text="耗电量:"
            requireView().findViewById<TextView>(R.id.tv3).text="百消值:"
            requireView().findViewById<TextView>(R.id.tv2).text="充电单价:"
        }

        // Each amount is parsed to Double, or passed as null when the argument is missing, then
        // formatted by Utils.doubleFun2 and followed by the unit string.
        requireView().findViewById<TextView>(R.id.tv11).text= Utils.doubleFun2(tjQty?.toDouble()).toString() +unit
        requireView().findViewById<TextView>(R.id.tv44).text=Utils.doubleFun2(deplete?.toDouble()).toString() +unit//消耗加油量
        requireView().findViewById<TextView>(R.id.tv33).text=Utils.doubleFun2(perHundred?.toDouble()).toString() +unit

        // The price line puts "元/" between the number and the unit, so unit "L" ends the text with
        // "元/L".
        requireView().findViewById<TextView>(R.id.tv22).text=Utils.doubleFun2(tjPrice?.toDouble()).toString() +"元/"+unit

    }

    /**
     * Left empty because all content is filled synchronously in initView from the arguments.
     */
    override fun initData() {
    }

    override fun startObserve() {
    }

}
