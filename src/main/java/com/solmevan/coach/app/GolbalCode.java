/*
 * Gathers fixed constants: three String identifiers for outside sharing services, and a set of int
 * codes naming the start, success or failure of coach actions such as login, version check,
 * sign-in and password reset.
 */
package com.solmevan.coach.app;

/**
 * The codes are bare ints, so only distinct values keep them apart. Version results use 12 and 13
 * and coach actions use 200 to 231. The two time-slot pairs carry the same labels but still
 * differ, 213/214 against 215/216.
 */
public class GolbalCode {

	/**
	 * static final constants are copied into each class that reads them at compile time, so a
	 * changed value only takes effect after those classes are rebuilt.
	 */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String Tencent_APP_ID = "YOUR_TENCENT_APP_ID";

	public static final String WB_APP_KEY = "YOUR_WB_APP_KEY";
	/** 获取新版本 成功 */
	public static final int SUCCESS_NEW_VERSION = 12;
	/** 获取新版本 失败 */
	public static final int FAIRL_NEW_VERSION = 13;

	// 以下-----------------教练端用户
	/** 登录 失败 */
	public static final int LOGIN_FAILURE = 200;
	/** 登录 开始 */
	public static final int MY_LOGIN = 201;
	/** 登录 成功 */
	public static final int MY_LOGIN_SUCCESS = 202;
	/** 带预约登录 */
	public static final int BOOK_LOGIN = 203;
	/** 带预约登录 成功 */
	public static final int BOOK_LOGIN_SUCCESS = 204;
	
	/** 更新课程安排列表 */
	public static final int COURSE_REFERSH = 230;
	/** 更新课程安排列表  成功*/
	public static final int COURSE_REFERSH_SUCCESS = 231;

	/** 个人信息  成功*/
	public static final int TEACHER_DETAIL_SUCCESS = 211;
	/** 个人信息  失败*/
	public static final int TEACHER_DETAIL_FAILURE = 212;

	/** 选择时段  成功*/
	public static final int TEACHER_TIME_SUCCESS = 213;
	/** 选择时段  失败*/
	public static final int TEACHER_TIME_FAILURE = 214;

	/** 选择时段  成功*/
	public static final int ORDER_TIME_SUCCESS = 215;
	/** 选择时段  失败*/
	public static final int ORDER_TIME_FAILURE = 216;

	/** 退出登录 */
	public static final int QUIT_LOGIN = 221;

	/** 退出登录 成功 */
	public static final int SUCCESS_QUIT_LOGIN = 222;
	/** 提交消息 成功  */
	public static final int SUCCESS_MESSAGE = 223;
	/** 提交消息 失败 */
	public static final int FAILURE_MESSAGE = 224;
	/**	 重置密码  */
	public static final int RESET_PASSWORD = 225;
	/**	重置密码 成功   */
	public static final int RESET_PASSWORD_SUCCESS = 226;
	/** 签到  */
	public static final int SIGN = 227;
	/** 签到 成功*/
	public static final int SIGN_SUCCESS = 228;
}
