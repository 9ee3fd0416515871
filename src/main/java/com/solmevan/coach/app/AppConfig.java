/*
 * Holds the base address of the coach server and every request URL the app calls. Each URL is
 * built by string concatenation when the class is first loaded. The base comes from the
 * coach.server system property when it is set, otherwise from the built-in default. ip adds the
 * /FUHM/ prefix, and nearly every endpoint adds its own path to ip, while img hangs directly off
 * server. All fields are plain public statics, so any code can read or overwrite them, but the
 * derived URLs are computed only once.
 */
package com.solmevan.coach.app;

/**
 * Static fields initialise from top to bottom, so server, ip and img must be declared above the
 * endpoints that use them. Java rejects a plain reference to a field declared further down. Some
 * paths end with ? so that callers can append query parameters directly, as with app_StudentsList.
 * Others end in .do or have no suffix.
 */
public class AppConfig {

	/**
	 * Public and non-final, starting at true, so any code may switch it at run time.
	 */
	public static boolean isDebug = true;
	/** 服务器地址，系统属性 coach.server 可把它指向别的机器（如本机的替身服务器） */
	public static String server = System.getProperty("coach.server", "http://203.0.113.10:8090");
	/**
	 * Reassigning server later leaves ip and every endpoint unchanged, because each string was
	 * concatenated once at class load. To point the app at another machine, set coach.server
	 * before the class is first touched. Example: login becomes server + /FUHM/ +
	 * appteachers/login.
	 */
	public static String ip = server + "/FUHM/";

	/**
	 * Built from server rather than ip, so image uploads go to /Img/ at the server root and skip
	 * the /FUHM/ prefix.
	 */
	public static String img = server + "/Img/"; // 图片上传

	/** 教练登录 */
	public static String login = ip + "appteachers/login";
	/** 找回密码 */
	public static String forget_password = ip + "appteachers/reSetPWD";
	/** 找回密码 获取验证码 */
	public static String forgetAuthCode = ip + "appteachers/reSetPWDCode";
	/** 获取任务栏信息 */
	public static String getTask = ip + "appOrderList/Teachers";
	/** 获取我的学员列表 */
	public static String app_StudentsList = ip + "appstudents/myStudents.do?";
	/** 获取任务栏详细信息 */
	public static String getOrderList = ip + "appOrderList/Teachers";
	/** 获取任务栏状态信息 */
	public static String getOrderItem = ip + "appOrderItemList/Teachers";
	/**签到*/
	public static String studentSgin = ip + "appOrderItemList/SignIn";
	/** 教练端个人信息 */
	public static String upDateUserInfo = ip + "appteachers/updateTeachers.do?";
	/** 我的成绩 */
	public static String getGradeNumber = ip + "appteachers/StudentsToSumscore.do?";
	/**学员成绩列表*/
	public static String getGradeList = ip + "appteachers/StudentsToItemscore.do?";
	/**用户信息*/
	public static String studentDetail = ip + "appstudents/Info";
	/**学习记录*/
	public static String learnHistory = ip + "appstudents/JDInfo";
	/**评价记录*/
	public static String remarkHistory = ip + "appstudents/PJList";
	/**学员进度评分*/
	public static String gradeStudent = ip + "appstudents/JD";
	/**申请考试*/
	public static String applyExam = ip + "appexamSQ";
	/**安排考试*/
	public static String sendExam = ip + "appexamList";
	/**查询预约*/
	public static String queryOrder = ip + "appOrderList";
	/**发布预约*/
	public static String releaseOrder = ip + "appOrderSave";
	/**修改预约*/
	public static String updateOrder = ip + "appOrderUpdate";
	/**修改密码*/
	public static String resetPass = ip + "appteachers/updatePWD.do" ;
	/**检查更新*/
	public static String check_version = ip + "appbaselist/anteacher_versioncheck.do";
	/**系统消息*/
	public static String system_Message = ip + "appMessagesys.do";
	/**教练审核消息*/
	public static String coach_Message = ip + "appMessageteachers.do";
	/**学员信息*/
	public static String stu_Detail = ip + "appstudents/myStudentsitem.do?";
	/**保存头像*/
	public static String savePic  = ip + "appTeachersImgSave";
	
	/**约车列表**/
	public static String YY_List  = ip + "appyylist";
	
	/**约车**/
	public static String YY = ip +"appkcyy";
	
	/**约车记录**/
	public static String YY_history = ip + "appmyyylist";
	
	/**审核账单**/
	public static String Bills  = ip + "appSettlement/settlement";
	/**未审核账单**/
	public static String NoBills  = ip + "appSettlement/noSettlement";
	
	/**查询教练账单**/
	public static String QueryBills  = ip + "appSettlement/settlementItem";
	/**查询教练账单**/
	public static String QueryBills_Month  = ip + "appSettlement/recently";
	
	/**查询组团数量**/
	public static String FxxtCount  = ip + "appFxxt/fxxtCount";
	/**查询任务列表**/
	public static String FxxtList  = ip + "appFxxt/fxxtList";
	
	/**查询组团数量**/
	public static String FxxtCounts  = ip + "appFxxt/fxxtCounts";
	/**查询任务列表**/
	public static String FxxtLists  = ip + "appFxxt/fxxtLists";
	
	/**任务确认**/
	public static String FxxtListDetial  = ip + "appFxxt/fxxtListDetail";
	/**任务提报**/
	public static String FxxtBz  = ip + "appFxxt/fxxtBZ.do";
	/**考前预约列表查询**/
	public static String before_test_query = ip + "appcourt_yydjxx";
	/**考前取消预约**/
	public static String before_test_delete = ip + "appcourtYylcdjDelete";
	/**考前预约查询场地**/
	public static String before_test_place = ip + "appRoom";
	/**
	 * 考前预约查询教练编号
	 */
	public static String before_test_coach = ip + "appKcteachers";
	/**
	 * 考前预约第二门课程提交
	 */
	public static String before_test_ke2 = ip + "appcourtTwoYylcdjSave";
	/**
	 * 考前预约第三门课程提交
	 */
	public static String before_test_ke3 = ip + "appcourtThreeYylcdjSave";
	
}
