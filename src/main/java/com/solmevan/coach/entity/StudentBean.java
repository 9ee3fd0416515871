/*
 * Describes one managed student with 14 string fields: a StudentsLeave value, creation, sign-up
 * and course start dates, phone, identity card number, gender, age, car type, face image, student
 * id, name and two current-teacher slots. Each has a getter and setter. No field has an
 * initializer, so each getter yields null until set, and toString then prints "null" for it.
 */
package com.solmevan.coach.entity;

//学员管理
public class StudentBean {
	/**
	 * Held as text; nothing in this class interprets its value.
	 */
	private String StudentsLeave;
	private String CreateTime;//日期
	private String SignUpDate;
    private String Phone;
    private String CarType;
    private String FaceImg;
    private String CardID;
    private String Gender;
    private String Current_Teacher2;
    private String Current_Teacher3;
    private String Students_ID;
    private String Name;
    /**
     * Age is a string, so numeric use needs Integer.parseInt, which throws NumberFormatException
     * both for non-digit text and for the null an unset field holds.
     */
    private String AGE;
    private String CourseStartDate;
	
    
	public String getStudentsLeave() {
		return StudentsLeave;
	}

	public void setStudentsLeave(String studentsLeave) {
		StudentsLeave = studentsLeave;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getSignUpDate() {
		return SignUpDate;
	}

	public void setSignUpDate(String signUpDate) {
		SignUpDate = signUpDate;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getCarType() {
		return CarType;
	}

	public void setCarType(String carType) {
		CarType = carType;
	}

	public String getFaceImg() {
		return FaceImg;
	}

	public void setFaceImg(String faceImg) {
		FaceImg = faceImg;
	}

	public String getCardID() {
		return CardID;
	}

	public void setCardID(String cardID) {
		CardID = cardID;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getCurrent_Teacher2() {
		return Current_Teacher2;
	}

	public void setCurrent_Teacher2(String current_Teacher2) {
		Current_Teacher2 = current_Teacher2;
	}

	public String getCurrent_Teacher3() {
		return Current_Teacher3;
	}

	public void setCurrent_Teacher3(String current_Teacher3) {
		Current_Teacher3 = current_Teacher3;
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

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}

	public String getCourseStartDate() {
		return CourseStartDate;
	}

	public void setCourseStartDate(String courseStartDate) {
		CourseStartDate = courseStartDate;
	}

	@Override
	public String toString() {
		// Covers all 14 fields in declaration order.
		return "StudentBean [StudentsLeave=" + StudentsLeave + ", CreateTime="
				+ CreateTime + ", SignUpDate=" + SignUpDate + ", Phone="
				+ Phone + ", CarType=" + CarType + ", FaceImg=" + FaceImg
				+ ", CardID=" + CardID + ", Gender=" + Gender
				+ ", Current_Teacher2=" + Current_Teacher2
				+ ", Current_Teacher3=" + Current_Teacher3 + ", Students_ID="
				+ Students_ID + ", Name=" + Name + ", AGE=" + AGE
				+ ", CourseStartDate=" + CourseStartDate + "]";
	}

	
	

}
