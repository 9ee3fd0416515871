/*
 * Holds one person booked into a course slot: the slot time, order item id, phone, student id,
 * name, sign-in value and face image, all plain strings with accessors. No field is initialized,
 * so each getter returns null until its setter runs. toString lists all seven values.
 */
package com.solmevan.coach.entity;

public class PersonDeatilBean {
	private String CourseTime;
	private String OrderItem_ID;
	private String Phone;//手机号
	private String Students_ID;
	private String Name;
	/**
	 * Kept as raw text; nothing here turns it into a boolean, so callers compare its string value
	 * themselves and must allow for null.
	 */
	private String SignIn;
	private String FaceImg;
	public String getCourseTime() {
		return CourseTime;
	}
	public void setCourseTime(String courseTime) {
		CourseTime = courseTime;
	}
	public String getOrderItem_ID() {
		return OrderItem_ID;
	}
	public void setOrderItem_ID(String orderItem_ID) {
		OrderItem_ID = orderItem_ID;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getSignIn() {
		return SignIn;
	}
	public void setSignIn(String signIn) {
		SignIn = signIn;
	}
	public String getStudents_ID() {
		return Students_ID;
	}
	public void setStudents_ID(String students_ID) {
		Students_ID = students_ID;
	}
	public String getFaceImg() {
		return FaceImg;
	}
	public void setFaceImg(String faceImg) {
		FaceImg = faceImg;
	}
	@Override
	public String toString() {
		return "PersonDeatilBean [CourseTime=" + CourseTime + ", OrderItem_ID="
				+ OrderItem_ID + ", Phone=" + Phone + ", Students_ID="
				+ Students_ID + ", Name=" + Name + ", SignIn=" + SignIn
				+ ", FaceImg=" + FaceImg + "]";
	}
	
	
	

}
