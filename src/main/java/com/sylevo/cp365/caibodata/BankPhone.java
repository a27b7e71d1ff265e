/*
 * Maps an integer bank code to a customer-service phone string through a fixed switch.
 */
package com.sylevo.cp365.caibodata;

public class BankPhone {
	String phonenumber;

	// 根据银行编号返回客服电话，未知编号返回空字符串
	public static String GetBankPhone(int bankid) {

		String result = "";
		// Results are returned exactly as written, mixing short numbers and hyphenated ones; for
		// example GetBankPhone(102) gives "95588".
		switch (bankid) {
		case 102:
			result="95588";
			break;
		case 103:
			result="95599";
			break;
		case 104:
			result="95566";
			break;
		case 105:
			result="95533";
			break;
		case 201:
			result="86-10-68306688";
			break;
		case 202:
			result="010-83579988";
			break;
		case 301:
			result="95559";
			break;
		case 302:
			result="95558";
			break;
		case 303:
			result="95595";
			break;
		case 304:
			result="95577";
			break;
		case 305:
			result="95568";
			break;
		case 306:
			result="400-830-8003";
			break;
		case 307:
			result="95501";
			break;
		case 308:
			result="95555";
			break;
		case 309:
			result="95561";
			break;
		case 310:
			result="95528";
			break;
		case 403:
			result="95580";
			break;
		// The result is never null, so callers can test isEmpty() to spot an unknown code.
		default:
			result = "";
			break;
		}
		return result;
	}
}
