/*
 * Static string and number helpers: two-decimal rounding, division that is guarded against a zero
 * divisor, lenient integer parsing, URL suffix extraction, splitting and null or empty
 * normalization. The parsing and division helpers catch failures and return defaults (0, "1" or
 * "") instead of throwing. main splits "id|name" lists into VehicleUser objects and formats date
 * strings.
 */
package com.norverex.assistant.mp.util.medkit;

import android.text.TextUtils;

import com.norverex.assistant.mp.data.datas.VehicleUser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {
	/**
	 * 四舍五入保留两位小数
	 * 
	 * @param d
	 * @return
	 */
	public static String roundNumber(double d) {
		// BigDecimal.valueOf(double) uses the double's decimal string, so 2.675 rounds to 2.68.
		BigDecimal b = BigDecimal.valueOf(d);
		// Trailing zeros are kept, so 3 becomes "3.00".
		return b.setScale(2, RoundingMode.HALF_UP).toString();
	}

	/**
	 * 除法向上取整数
	 * 
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static int ceilOne(double v1, double v2) {
		// A zero divisor returns 0 instead of letting the division produce Infinity or NaN.
		if (v2 == 0) {
			return 0;
		}
		// 7 / 2 = 3.5 gives 4, while -7 / 2 = -3.5 gives -3.
		return (int) Math.ceil(v1 / v2);
	}

	/**
	 * 除法向下取整数
	 * 
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static int floorOne(double v1, double v2) {
		if (v2 == 0) {
			return 0;
		}
		// 7 / 2 = 3.5 gives 3, while -7 / 2 = -3.5 gives -4.
		return (int) Math.floor(v1 / v2);
	}

	/**
	 * string to int
	 * 
	 * @param value
	 * @return
	 */
	public static int convertInt(String value) {
		if(value == null){
			return 0;
		}
		int res = 0;
		try {
			// Text such as "12.5", "" or "abc" fails to parse and yields 0, the same result as
			// "0".
			res = Integer.parseInt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 除法 取整，结果最小为1
	 * 
	 * @param valueOne
	 * @param valueTwo
	 * @return
	 */
	public static String divInt(String valueOne, String valueTwo) {
		// "1" is returned for a zero divisor and for any input that cannot be parsed.
		String strRes = "1";
		try {
			double v1 = Double.valueOf(valueOne).doubleValue();
			double v2 = Double.valueOf(valueTwo).doubleValue();
			if (v2 == 0) {
				return strRes;
			}
			double res = v1 / v2;
			// "1" / "4" = 0.25 is raised to 1, and negative results also become 1. "7" / "2" = 3.5
			// is truncated by the cast to "3".
			if (res < 1) {
				res = 1;
			}
			return (int) res + "";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return strRes;
	}

	/**
	 * 获取url地址后缀
	 * 
	 * @param url
	 * @return
	 */
	public static String subStringByUrl(String url) {
		try {
			// The result keeps the dot, so "a/b.png" gives ".png". With no dot, lastIndexOf
			// returns -1, substring throws, and "" is returned.
			return url.substring(url.lastIndexOf("."));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 如果是空，返回字符串0
	 * 
	 * @param value
	 * @return
	 */
	public static String nullOrStrToInt(String value) {
		return TextUtils.isEmpty(value) ? "0" : value;
	}

	/**
	 * 按逗号拆分，如 1|李四,2|李四,3|李四
	 *<br> 如果没有逗号,就会只存在一个 5|李四
	 * @param str
	 * @return
     */
	public static String[] spiltStrByCarNames(String str){
		// split drops trailing empty pieces, so "1|a," gives just ["1|a"].
		if(str.contains(",")){
			return str.split(",");
		}else{
			return new String[]{str};
		}
	}
	public static String[] spiltStr(String str,String charStr){
		// charStr is a regular expression, which is why main passes "\\|" to split on a literal
		// pipe.
		return str.split(charStr);
	}
	public static boolean isEmpty(String value){
		// The literal text "null" is also treated as empty.
		return TextUtils.isEmpty(value) || value.equals("null");
	}

	public static  void main(String[] args){

		String str1 = "5|李四,6|李四,7|李四";
		String str2 = "5|李四";
		String str3 = "1|王五,3|赵六";

		spiltStrByCarNames(str1);
		spiltStrByCarNames(str2);

		String timeDate = "2019";
		DateUtils.formatDateStrByType(timeDate,"yyyy-MM-dd");

		String timeDate2 = "2019-10-11";
		DateUtils.formatDateStrByType(timeDate2,"yyyy-MM-dd");

		List<VehicleUser> listUsers = new ArrayList<>();

		// Each comma-separated entry is split on the pipe into an id and a name. An entry without
		// a pipe has no index 1.
		String[] strs = StringUtil.spiltStrByCarNames(str1);
		for(String str : strs){
			String[] strs2 = StringUtil.spiltStr(str,"\\|");
			listUsers.add(new VehicleUser(strs2[0],strs2[1]));
		}
		strs = StringUtil.spiltStrByCarNames(str2);
		for(String str : strs){
			String[] strs2 = StringUtil.spiltStr(str,"\\|");
			listUsers.add(new VehicleUser(strs2[0],strs2[1]));
		}

		strs = StringUtil.spiltStrByCarNames(str3);
		for(String str : strs){
			String[] strs2 = StringUtil.spiltStr(str,"\\|");
			listUsers.add(new VehicleUser(strs2[0],strs2[1]));
		}
	}
	public static String notNull(String str){
		return str == null ? "" : str;
	}
}
