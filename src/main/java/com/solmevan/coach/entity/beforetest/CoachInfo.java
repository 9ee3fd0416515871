/*
 * Holds one coach's details in private fields behind plain getters and setters, with no checks or
 * conversion. The details are the training-field id and name, the class name, the phone, the coach
 * name and id, the subject name, and how many classes the coach trains.
 */
package com.solmevan.coach.entity.beforetest;

/**
 * 当前用户信息
 * @class CoachInfo
 */
public class CoachInfo {
	/** 教练所在的训练场id **/
	private String ROOM_ID;
	/** 教练名字 **/
	private String TEACHERS_NAME;
	/** 教练所带班级名称 **/
	private String TEAMNAME;
	/** 联系电话 **/
	private String PHONE;
	/** 训练场名称 **/
	private String ROOMNAME;
	/** 该教练带几个班级训练 	 **/
	private int Course;
	/** 科目1或者科目2 **/
	private String DRIVINGNAME;
	/** 教练id **/
	private String Teachers_ID;
	
	public void setROOMNAME(String rOOMNAME) {
		ROOMNAME = rOOMNAME;
	}
	public String getROOMNAME() {
		return ROOMNAME;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getPHONE() {
		return PHONE;
	}
	/**
	 * Course is the only int here, so an unset value reads as 0, while every unset String reads as
	 * null.
	 */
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
	public void setTeachers_ID(String teachers_ID) {
		Teachers_ID = teachers_ID;
	}
	public String getTeachers_ID() {
		return Teachers_ID;
	}
	public void setROOM_ID(String rOOM_ID) {
		ROOM_ID = rOOM_ID;
	}
	public String getROOM_ID() {
		return ROOM_ID;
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

}
