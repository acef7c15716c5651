/*
 * Formats MPAndroidChart value labels. Values below 10000 pass through NumUtils.getLongString,
 * larger values are divided by 10000 and tagged "万", and the unit is appended last.
 */
package com.norverex.assistant.mp.util;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChartValueFormatter extends ValueFormatter {

	String unit = "";

	Boolean setIntNum = false;

	public BarChartValueFormatter() {
		super();
	}

	public BarChartValueFormatter(Boolean setIntNum) {
		this.setIntNum = setIntNum;
	}

	// 为曲线标注内容加上单位
	public BarChartValueFormatter(String unit, Boolean setIntNum) {
		this.setIntNum = setIntNum;
		this.unit = unit;
	}

	// 为曲线标注内容加上单位
	public BarChartValueFormatter(String unit) {
		this();
		this.unit = unit;
	}

	@Override
	public String getFormattedValue(float value) {
		return makePretty(value) + unit;
	}

	// 大于等于一万时以“万”为单位显示
	private String makePretty(float number) {
		// setIntNum is unboxed here, so a null value passed to a constructor throws
		// NullPointerException. For example, 25000 becomes getLongString(2.5) + "万" + unit.
		if (number < 10000) {
			return setIntNum ? NumUtils.getLongString(number) : NumUtils
					.getLongString(number);
		} else {
			return NumUtils.getLongString(number / 10000) + "万";
		}
	}
}
