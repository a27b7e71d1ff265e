/*
 * Routes API calls. Each typed dispatch overload pairs a request with its matching response type
 * and forwards to send. send builds the full URL and runs the call through a new RequestRunner
 * over the one HttpTransport held in the transport field. The base URL comes from the ServerConfig
 * given to the constructor, so that config must be set up before any call. Apart from that config
 * and the transport, the dispatcher keeps no state between calls.
 */
package com.calnenex.osdk.net.api;

import com.calnenex.net.ApiCall;
import com.calnenex.net.Request;
import com.calnenex.net.RequestRunner;
import com.calnenex.osdk.net.request.HttpTransport;
import com.calnenex.osdk.net.request.RecordInfoRequest;
import com.calnenex.osdk.net.request.RegisterUserRequest;
import com.calnenex.osdk.net.request.SdkParamsRequest;
import com.calnenex.osdk.net.request.ValidateSdkRequest;
import com.calnenex.osdk.net.request.ValidateUserRequest;
import com.calnenex.osdk.net.response.DefaultResponse;
import com.calnenex.osdk.net.response.UserIdResponse;
import com.calnenex.osdk.net.response.UserResponse;
import com.calnenex.osdk.net.response.ValidateTypeResponse;
import com.calnenex.osdk.net.response.VersionCheckResponse;

/**
 * 网络请求分发调用类
 */
public final class RequestDispatcher {
	ServerConfig config;

	public RequestDispatcher(ServerConfig config) {
		this.config = config;
	}

	HttpTransport transport = new HttpTransport();

	public final void dispatch(SdkParamsRequest request, VersionCheckResponse response) throws Exception {
		send(request, response);
	}
	public final void dispatch(ValidateUserRequest request, UserResponse response) throws Exception {
		send(request, response);
	}
	public final void dispatch(ValidateSdkRequest request, ValidateTypeResponse response)
			throws Exception {
		send(request, response);
	}
	public final void dispatch(RegisterUserRequest request, UserIdResponse response) throws Exception {
		send(request, response);
	}
	public final void dispatch(RecordInfoRequest request, DefaultResponse response) throws Exception {
		send(request, response);
	}
	public final void send(Request request, ApiCall response) throws Exception {
		String uncompleteUrl = request.getUrl();
		// A request whose file field is non-null goes under config.appPrefix, and any other
		// request goes under config.sdkPrefix. The request's own path and auth_code query from
		// getUrl follow the prefix.
		String prefix = request.file == null ? config.sdkPrefix : config.appPrefix;
		String url = prefix + uncompleteUrl;
		RequestRunner runner = new RequestRunner(transport);

		runner.run(url, request, response);
	}
	private String withSdkPrefix(String apiKey) {
		return config.sdkPrefix + apiKey;
	}
	private String withAppPrefix(String apiKey) {
		return config.appPrefix + apiKey;
	}
}
