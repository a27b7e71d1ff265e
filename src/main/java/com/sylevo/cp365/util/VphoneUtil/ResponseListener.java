package com.sylevo.cp365.util.VphoneUtil;

/**
 * 业务请求结果回调接口
 */
public interface ResponseListener {

	/**
	 * 请求成功状态，包括成功的数据
	 * 
	 * @param result 返回结果
	 */
	public void onResponse(ResponseResult result);

	/**
	 * 请求失败状态
	 * 
	 * @param errorCode 请求出错代码（客户端定义 或 服务端返回）
	 * @param detailMsg 错误详细信息
	 */
	public void onFailure(int errorCode, String detailMsg);
}
