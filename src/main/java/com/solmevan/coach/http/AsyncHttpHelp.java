package com.solmevan.coach.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.solmevan.coach.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.nio.charset.Charset;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 网络请求：POST 到服务器，结果在主线程回调，每个请求回调一次
 */
public class AsyncHttpHelp {
	/**
	 * 每个请求用自己的 HttpContext：loopj 让所有请求共用一个，同时进行的请求会读到
	 * 别的请求已释放的连接，失败为 "Connection has been shut down"
	 */
	private static AsyncHttpClient client = new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest,
					contentType, responseHandler, context);
		}
	};

	public interface HttpResponseForNetCallBack {
		void OnResponseCallback(ResponseForNet response);
	}

	/**
	 * 发送请求，params 可为 null；含 File 时 loopj 按 multipart 提交
	 */
	public static void doHttpRequestForNet(String url, RequestParams params,
			final HttpResponseForNetCallBack cb) {
		client.post(url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String body = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
				cb.OnResponseCallback(ResponseForNet.newInstance(body, statusCode));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// loopj 没有收到响应时 statusCode 为 0
				cb.OnResponseCallback(ResponseForNet.newInstance(null,
						statusCode == 0 ? ResponseForNet.NETWORK_ERROR : statusCode));
			}
		});
	}

	/**
	 * 发送请求，请求期间显示加载对话框，回调前关闭
	 */
	public static void postWithDialog(Context ctx, String url, RequestParams params,
			final HttpResponseForNetCallBack cb) {
		final ProgressDialog dialog = ProgressDialog.show(ctx, null, ctx.getString(R.string.loading));
		doHttpRequestForNet(url, params, new HttpResponseForNetCallBack() {

			@Override
			public void OnResponseCallback(ResponseForNet response) {
				// 页面可能已关闭，窗口已不在
				try {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				cb.OnResponseCallback(response);
			}
		});
	}
}
