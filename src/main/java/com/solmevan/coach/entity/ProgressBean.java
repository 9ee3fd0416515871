/*
 * Records one student's progress entirely as strings. The fields are sign-up and creation dates, a
 * physical pass date, and a pass date for each of four courses. The rest are the current state,
 * car type and its name, gender and its name, a teacher id, and two current-teacher slots, each
 * with an image and a place name. No field has an initializer, so every getter returns null until
 * its setter runs. Dates are stored unparsed, leaving format checks and ordering to callers.
 * toString prints all 22 fields.
 */
package com.solmevan.coach.entity;

//学员进度
public class ProgressBean {

	private String CreateTime;
	/**
	 * The pass dates are compared as text only if callers do so. String order matches date order
	 * only when every value uses the same zero-padded, year-first layout. Otherwise a one-digit
	 * month sorts after a two-digit month of the same year.
	 */
	private String CourseTwoPassDate;//日期
	private String CourseOnePassDate;
    private String CourseThreePassDate;
    /**
     * Gender and GenderName are set independently, as are CarType and CarTypeName. Nothing here
     * keeps each pair consistent, so code that changes one must change the other.
     */
    private String Gender;
    /**
     * The slot-2 fields Current_Teacher2, Teacher2Img and Teacher2PlaceName belong together by
     * name only, as do the slot-3 ones. Each has its own setter, so a partly filled slot is
     * possible.
     */
    private String Current_Teacher2;
    private String Teachers_ID;
    private String Current_Teacher3;
    private String Students_ID;
    private String Name;
    /**
     * Stored as raw text; this class does not interpret or validate its value.
     */
    private String Current_State;
    private String Phone;
    private String CarTypeName;
    private String Teacher2Img;
    private String Teacher3Img;
    private String Teacher2PlaceName;
    private String CarType;
    private String SignUpDate;
    private String CourseFourPassDate;
    private String Teacher3PlaceName;
    private String GenderName;
    private String PhysicalPassDate;
    
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getCourseTwoPassDate() {
		return CourseTwoPassDate;
	}
	public void setCourseTwoPassDate(String courseTwoPassDate) {
		CourseTwoPassDate = courseTwoPassDate;
	}
	public String getCourseOnePassDate() {
		return CourseOnePassDate;
	}
	public void setCourseOnePassDate(String courseOnePassDate) {
		CourseOnePassDate = courseOnePassDate;
	}
	public String getCourseThreePassDate() {
		return CourseThreePassDate;
	}
	public void setCourseThreePassDate(String courseThreePassDate) {
		CourseThreePassDate = courseThreePassDate;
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
	public String getTeachers_ID() {
		return Teachers_ID;
	}
	public void setTeachers_ID(String teachers_ID) {
		Teachers_ID = teachers_ID;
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
	public String getCurrent_State() {
		return Current_State;
	}
	public void setCurrent_State(String current_State) {
		Current_State = current_State;
	}
	public String getTeacher2Img() {
		return Teacher2Img;
	}
	public void setTeacher2Img(String teacher2Img) {
		Teacher2Img = teacher2Img;
	}
	public String getTeacher3Img() {
		return Teacher3Img;
	}
	public void setTeacher3Img(String teacher3Img) {
		Teacher3Img = teacher3Img;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getCarTypeName() {
		return CarTypeName;
	}
	public void setCarTypeName(String carTypeName) {
		CarTypeName = carTypeName;
	}
	public String getTeacher2PlaceName() {
		return Teacher2PlaceName;
	}
	public void setTeacher2PlaceName(String teacher2PlaceName) {
		Teacher2PlaceName = teacher2PlaceName;
	}
	public String getCarType() {
		return CarType;
	}
	public void setCarType(String carType) {
		CarType = carType;
	}
	public String getSignUpDate() {
		return SignUpDate;
	}
	public void setSignUpDate(String signUpDate) {
		SignUpDate = signUpDate;
	}
	public String getCourseFourPassDate() {
		return CourseFourPassDate;
	}
	public void setCourseFourPassDate(String courseFourPassDate) {
		CourseFourPassDate = courseFourPassDate;
	}
	public String getTeacher3PlaceName() {
		return Teacher3PlaceName;
	}
	public void setTeacher3PlaceName(String teacher3PlaceName) {
		Teacher3PlaceName = teacher3PlaceName;
	}
	public String getGenderName() {
		return GenderName;
	}
	public void setGenderName(String genderName) {
		GenderName = genderName;
	}
	public String getPhysicalPassDate() {
		return PhysicalPassDate;
	}
	public void setPhysicalPassDate(String physicalPassDate) {
		PhysicalPassDate = physicalPassDate;
	}
	@Override
	public String toString() {
		// Lists all 22 fields; Phone and CarTypeName come after the teacher images rather than in
		// declaration order. An unset field prints as "null".
		return "ProgressBean [CreateTime=" + CreateTime
				+ ", CourseTwoPassDate=" + CourseTwoPassDate
				+ ", CourseOnePassDate=" + CourseOnePassDate
				+ ", CourseThreePassDate=" + CourseThreePassDate + ", Gender="
				+ Gender + ", Current_Teacher2=" + Current_Teacher2
				+ ", Teachers_ID=" + Teachers_ID + ", Current_Teacher3="
				+ Current_Teacher3 + ", Students_ID=" + Students_ID + ", Name="
				+ Name + ", Current_State=" + Current_State + ", Teacher2Img="
				+ Teacher2Img + ", Teacher3Img=" + Teacher3Img + ", Phone="
				+ Phone + ", CarTypeName=" + CarTypeName
				+ ", Teacher2PlaceName=" + Teacher2PlaceName + ", CarType="
				+ CarType + ", SignUpDate=" + SignUpDate
				+ ", CourseFourPassDate=" + CourseFourPassDate
				+ ", Teacher3PlaceName=" + Teacher3PlaceName + ", GenderName="
				+ GenderName + ", PhysicalPassDate=" + PhysicalPassDate + "]";
	}
	
	
    


}
