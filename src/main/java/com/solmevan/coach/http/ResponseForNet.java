/*
 * Wraps the outcome of one network request as a status code, the raw JSON text and an error
 * message, with room for parsed JSON objects. newInstance builds it from a body and a status. A
 * null body marks a failure with a user-facing message, a 200 keeps the body, and any other status
 * keeps only the code.
 */
package com.solmevan.coach.http;

import org.json.JSONObject;

public class ResponseForNet {
	private static final String TAG = ResponseForNet.class.getSimpleName();
	/** 网络异常 */
	public static final int NETWORK_ERROR = -100;
	/** 执行超时 */
	public static final int TIMEOUT = -200;
	/** 执行成功 */
	public static final int OK = 200;

	/** 没有授权，需要用户名密码登录 */
	public final static int NO_OAUTH = 403;
	/** WCF 服务失败 */
	public final static int WCF_FAIL = 600;
	/** 操作的记录没有绑定用户 */
	public final static int NO_BIND = 2010;
	/** 请求缺少必须的参数 */
	public final static int NO_PARAMETER = 423;

	/** 网络请求返回状态 */
	private int responseStatus;
	/** 网络请求返回JSON结果集 */
	private String responseJSON;
	/** 返回错误消息 */
	private String errorMsg;

	/**
	 * newInstance never fills these two objects, so they stay null unless set through their
	 * setters.
	 */
	private JSONObject jsonObject;
	private JSONObject dataJsonObject;

	public int getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(int responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getResponseJSON() {
		return responseJSON;
	}

	public void setResponseJSON(String responseJSON) {
		this.responseJSON = responseJSON;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public JSONObject getDataJsonObject() {
		return dataJsonObject;
	}

	public void setDataJsonObject(JSONObject dataJsonObject) {
		this.dataJsonObject = dataJsonObject;
	}

	/**
	 * Starting from an empty string means getResponseJSON returns null only if a caller sets it
	 * so.
	 */
	public ResponseForNet() {
		this.responseJSON = "";
	}

	@Override
	public String toString() {
		return "ResponseForNet [responseStatus=" + responseStatus
				+ ", responseJSON=" + responseJSON + ", errorMsg=" + errorMsg
				+ ", errorMsg=" + errorMsg + ", jsonObject=" + jsonObject + "]";
	}

	/**
	 * 获取ResponseForNet网络响应对象
	 * 
	 * @param responseJSON
	 *            responseJSON
	 * @param statusCode
	 *            statusCode
	 * @return ResponseForNet
	 */
	static public ResponseForNet newInstance(String responseJSON,
			int statusCode) {
		ResponseForNet res = new ResponseForNet();
		// For example, newInstance("{...}", 404) gives status 404, responseJSON "" and errorMsg
		// null, while newInstance(null, 200) gives status 200, responseJSON "" and the network
		// error message.
		res.responseStatus = statusCode;
		// 如果responseJSON为空，则认为网络请求失败 后续根据errorMsg来显示不同的错误信息来源
		if (responseJSON == null) {
			res.errorMsg = "请求失败,请检查网络设置";
		}
		// 如果为200则认为从服务器中正常返回数据
		else if (res.responseStatus == OK) {
			try {
				res.responseJSON = responseJSON;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
