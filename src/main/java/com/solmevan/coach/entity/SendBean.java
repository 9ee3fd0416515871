/*
 * Holds one student pick-up entry: phone, exam time, car type, student id, name and face image.
 * Each is an uninitialized string with a getter and setter, so it is null until set.
 */
package com.solmevan.coach.entity;

//学员接送
public class SendBean {
	private String Phone;//手机号
	private String ExamTime;//考试时间
	private String CarType;
	private String Students_ID;//学员ID
	private String Name;//学员姓名
	private String FaceImg;//学员头像
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getExamTime() {
		return ExamTime;
	}
	public void setExamTime(String examTime) {
		ExamTime = examTime;
	}
	public String getCarType() {
		return CarType;
	}
	public void setCarType(String carType) {
		CarType = carType;
	}
	public String getStudents_ID() {
		return Students_ID;
	}
	public void setStudents_ID(String students_ID) {
		Students_ID = students_ID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getFaceImg() {
		return FaceImg;
	}
	public void setFaceImg(String faceImg) {
		FaceImg = faceImg;
	}
	@Override
	public String toString() {
		// Prints five of the six fields; FaceImg is stored and read through its accessors but does
		// not appear in this output.
		return "SendBean [Phone=" + Phone + ", ExamTime=" + ExamTime
				+ ", CarType=" + CarType + ", Students_ID=" + Students_ID
				+ ", Name=" + Name + "]";
	}

	
}
