/*
 * Carries one queried record: coach, class, vehicle, training field, subject, training route and
 * time, submit state and time, remark and record id, plus the total count used for paging. Every
 * field is set and read through its own unchecked accessor. The object is therefore filled field
 * by field, and nothing links one value to another.
 */
package com.solmevan.coach.entity.beforetest;

public class QueryInfo {
	/** 教练id **/
	private String TEACHERS_ID;
	/** 训练场 id **/
	private String USER_ID;
	/** 人数 **/
	private int SL;
	/** 教练名字 **/
	private String TEACHERS_NAME;
	/** 教练所带班级名称 **/
	private String TEAMNAME;
	/** 车型类型 **/
	private String VEHICLETYPE;
	/** 车辆编号 **/
	private int NUMBER;
	/** 训练场名称 **/
	private String ROOMNAME;
	/** 提交状态含义 **/
	private String FALGS;
	/** 联系电话 **/
	private String PHONE;
	/** 该教练带几个班级训练 	 **/
	private int Course;
	/** 科目1或者科目2 **/
	private String DRIVINGNAME;
	/** 训练时间 **/
	private String StartDate;
	/** 提交状态 **/
	private int FALG;
	/** 提交时间 **/
	private String CreateTime;
	/** 当前记录id **/
	private String YYLCDJB_ID;
	/** 全部分页总数量(Tb_Yylcdjb) **/
	private int COUNTS;
	/** 备注 **/
	private String REMARK;	
	
	/**
	 * This setter sits above the LINE field it writes, which Java allows because members resolve
	 * regardless of declaration order; the matching getter is at the end of the class.
	 */
	public void setLINE(String lINE) {
		LINE = lINE;
	}
	/** 训练路线 **/
	private String LINE;
	
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public void setTEACHERS_ID(String tEACHERS_ID) {
		TEACHERS_ID = tEACHERS_ID;
	}
	public String getTEACHERS_ID() {
		return TEACHERS_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	/**
	 * SL, NUMBER, Course, FALG and COUNTS are ints, so an unset one reads as 0 rather than null
	 * and cannot be told apart from a real zero.
	 */
	public void setSL(int sL) {
		SL = sL;
	}
	public int getSL() {
		return SL;
	}
	public void setTEACHERS_NAME(String tEACHERS_NAME) {
		TEACHERS_NAME = tEACHERS_NAME;
	}
	public String getTEACHERS_NAME() {
		return TEACHERS_NAME;
	}
	public void setTEAMNAME(String tEAMNAME) {
		TEAMNAME = tEAMNAME;
	}
	public String getTEAMNAME() {
		return TEAMNAME;
	}
	public void setVEHICLETYPE(String vEHICLETYPE) {
		VEHICLETYPE = vEHICLETYPE;
	}
	public String getVEHICLETYPE() {
		return VEHICLETYPE;
	}
	public void setNUMBER(int nUMBER) {
		NUMBER = nUMBER;
	}
	public int getNUMBER() {
		return NUMBER;
	}
	public void setROOMNAME(String rOOMNAME) {
		ROOMNAME = rOOMNAME;
	}
	public String getROOMNAME() {
		return ROOMNAME;
	}
	public void setFALGS(String fALGS) {
		FALGS = fALGS;
	}
	public String getFALGS() {
		return FALGS;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setCourse(int course) {
		Course = course;
	}
	public int getCourse() {
		return Course;
	}
	public void setDRIVINGNAME(String dRIVINGNAME) {
		DRIVINGNAME = dRIVINGNAME;
	}
	public String getDRIVINGNAME() {
		return DRIVINGNAME;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getStartDate() {
		return StartDate;
	}
	/**
	 * FALG holds the submit state as a number and FALGS holds its meaning as text; setting one
	 * leaves the other unchanged, so both must be set for them to agree.
	 */
	public void setFALG(int fALG) {
		FALG = fALG;
	}
	public int getFALG() {
		return FALG;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setYYLCDJB_ID(String yYLCDJB_ID) {
		YYLCDJB_ID = yYLCDJB_ID;
	}
	public String getYYLCDJB_ID() {
		return YYLCDJB_ID;
	}
	/**
	 * COUNTS carries the total across all pages, not a count for this one record.
	 */
	public void setCOUNTS(int cOUNTS) {
		COUNTS = cOUNTS;
	}
	public int getCOUNTS() {
		return COUNTS;
	}
	public String getLINE() {
		return LINE;
	}
}
