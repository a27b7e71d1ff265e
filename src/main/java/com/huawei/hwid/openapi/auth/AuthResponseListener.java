/*
 * Turns the raw result of a quick-login request into an outcome for the owning HwIdAuthSession.
 * Both callbacks parse the bundle's res_content through the request. A response with error code -1
 * stores its login info on the session and is posted to AuthHandler's handler. Any other result
 * ends the session's request handler with a ret_code put into the same bundle.
 */
package com.huawei.hwid.openapi.auth;

import android.os.Bundle;
import android.os.Message;

import com.huawei.hwid.openapi.model.HwIdAuthSession;
import com.huawei.hwid.openapi.quicklogin.request.LoginRequest;
import com.huawei.hwid.openapi.quicklogin.request.response.QuickLoginResponse;
import com.huawei.hwid.openapi.quicklogin.request.task.callback.LoginCallback;
import com.huawei.hwid.openapi.quicklogin.util.common.LogPrinter;

final class AuthResponseListener implements LoginCallback
{
	final HwIdAuthSession host;
	
	AuthResponseListener(HwIdAuthSession authHelper)
	{
		host = authHelper;
	}
	
	/**
	 * 返回结果经解析处理后回调的函数
	 * @param request 请求对象
	 * @param resBundle 返回数据转成Bundle对象
	 */
	@Override
	public void onResponse(LoginRequest request, Bundle resBundle) 
	{
		String result = resBundle.getString("res_content");
		// parseResponse may give null when the content cannot be parsed, and a null or any code
		// other than -1 takes the failure branch.
		QuickLoginResponse response = (QuickLoginResponse) request.parseResponse(result);
		// 错误码为-1表示成功
		if (response != null && response.getErrorCode() == -1)
		{
			host.loginInfo = response.getLoginInfo();
			// Success is passed on as a message with what 1 carrying the session, so the rest runs
			// on AuthHandler.handler's thread and not inside this callback.
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = host;
			AuthHandler.handler.sendMessage(msg);
		}
		else
		{
			// 登录失败
			resBundle.putInt("ret_code", -1);
			host.resReqHandler.finish(resBundle);
		}
	}

	@Override
	public void onErrorResponse(LoginRequest request, Bundle resBundle)
	{
		String result = resBundle.getString("res_content");
		QuickLoginResponse response = (QuickLoginResponse) request.parseResponse(result);
		// Unparsable content falls back to 102, and a parsed response passes its own error code
		// through unchanged.
		int code = response == null ? 
				102 : response.getErrorCode();
		
		LogPrinter.print(AuthHandler.TAG, "errorcode: " + code);
		resBundle.putInt("ret_code", code);
		host.resReqHandler.finish(resBundle);
	}

}
