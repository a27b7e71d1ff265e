/*
 * Runs each ServerInterface request on an AsyncTask and reports its outcome to a ResponseListener
 * on the main thread. A NetworkException is turned into an ErrorResult and delivered through
 * onFailure; any other result goes to onResponse.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.os.AsyncTask;

/**
 * 异步业务请求处理类
 */
final class ServerAsyncRequester {
	private static final String TAG = "NetworkAsyncRequester";
	ServerInterface mServerInterface;

	ServerAsyncRequester(ServerInterface ntInterface) {
		mServerInterface = ntInterface;
	}

	public final void request(String serverName, RequestParams params, ResponseListener l) {
		// An AsyncTask may execute only once, so each call needs a fresh instance.
		AsyncRequester requester = new AsyncRequester();
		// doInBackground reads these arguments by position, so the order serverName, params,
		// listener must be kept.
		requester.execute(serverName, params, l);
	}

	class AsyncRequester extends AsyncTask<Object, Void, ResponseResult> {
		ResponseListener mResponseListener;

		@Override
		protected ResponseResult doInBackground(Object... params) {
			String serverName = (String) params[0];
			RequestParams param = (RequestParams)params[1];
			mResponseListener = (ResponseListener) params[2];

			ResponseResult result = null;
			try {
				result = mServerInterface.request(serverName, param);
			} catch (NetworkException ex) {
				// Only NetworkException is converted here; any other exception escapes
				// doInBackground and no callback runs.
				result = new ErrorResult(ex.getNetworkStatus(), ex.getMessage());
			}
			return result;
		}

		@Override
		protected void onPostExecute(ResponseResult result) {
			// ErrorResult is the failure marker; any other result, including null, goes to
			// onResponse.
			if (result instanceof ErrorResult) {
				ErrorResult errorResult = (ErrorResult) result;
				mResponseListener.onFailure(errorResult.errorCode, errorResult.detailMessage);
			} else {
				mResponseListener.onResponse(result);
			}
		}
	}

}
