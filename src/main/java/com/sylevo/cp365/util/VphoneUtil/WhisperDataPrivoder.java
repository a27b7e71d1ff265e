/*
 * Forwards a named API call to the shared NetworkDataService and adapts its callbacks. A null
 * result becomes onFailure(0, ""), while a non-null result and any failure pass straight through;
 * a null listener means the outcome is ignored.
 */
package com.sylevo.cp365.util.VphoneUtil;

public class WhisperDataPrivoder {
	private static final String TAG = WhisperDataPrivoder.class.getSimpleName();
	
	/**
	 * 使用网络接口
	 * @param intefaceName 接口对应的名字
	 * @param listener 网络回调
	 * @return 无
	 */
	public static void executeNetworkApi(String intefaceName, RequestParams params, final ResponseListener listener) {
        NetworkDataService.getNetworkDataService().callServerInterface(intefaceName, params,
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result == null) {
                        	// Callers see a missing response as failure code 0 with an empty
                        	// message.
                        	if (listener != null) {
                                listener.onFailure(0, "");
                            }
                        	
                        } else {
	                        if (listener != null) {
	                            listener.onResponse(result);
	                        }
                        }
                    }

                    @Override
                    public void onFailure(int failCode, String failMessage) {
                        if (listener != null) {
                        	listener.onFailure(failCode, failMessage);
                        }
                    }
                });
    }
}
