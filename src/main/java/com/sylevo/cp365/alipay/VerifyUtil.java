/*
 * Validates a typed money amount in order: empty, all zeros, then format; the first failure shows
 * its own short toast and returns false.
 */
package com.sylevo.cp365.alipay;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyUtil {
	/**
	 * 通过正则表达式验证输入的金额是否合法
	 * 
	 * @param inputText 用户输入的字符串
	 * @return true表示输入的是有效数值。false表示输入的是无效数值
	 */
	public static boolean doAmountVerify(Context mContext, String inputText) {
		// 空数字判断
		if (inputText == null || inputText.length() == 0) {
			Toast.makeText(mContext, "输入的金额不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 零数字判断
		if (inputText.matches("^0+(\\.0+)?$")) {
			Toast.makeText(mContext, "金额不能为零", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 利用正则表达式判断输入的金额格式是否正确
		if (!isVaildAmountByRegular(inputText)) {
			Toast.makeText(mContext, "输入的金额格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;

	}

	/*
	 * 根据正则表达式判断金额是否有效
	 */
	public static boolean isVaildAmountByRegular(String inputText) {
		// Whole digits, or digits with one or two decimals: "12.5" passes, while "12." and
		// "12.345" fail.
		String regex = "^[0-9]+$|^[0-9]+\\.[0-9]{1,2}$";
		Pattern p = Pattern.compile(regex);
		if (inputText.indexOf(".") == -1 && inputText.startsWith("0")) {
			return false;
		}
		Matcher m = p.matcher(inputText);
		return m.matches();
	}
}
