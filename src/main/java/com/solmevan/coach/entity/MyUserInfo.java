/*
 * Holds one signed-in coach's profile as a mutable bean: a login flag plus a long run of string
 * fields for identity, contact, vehicle, training ground and teaching figures, each with a getter
 * and setter. Every string field starts as the empty string and the flag starts false. A fresh
 * instance therefore reads as logged out with blank text, not nulls, until a caller fills it
 * through the setters. Counts, ages and coordinates are all kept as text, so any caller doing
 * arithmetic must parse them first. toString gives a one-line dump of the text fields.
 */
package com.solmevan.coach.entity;

public class MyUserInfo {
	/**
	 * Starts false and changes only through setLogin, since the field is private; toString leaves
	 * it out.
	 */
	private boolean Login = false;
	private String TecherCardBack = "";// 驾驶证背面
	private String Address = "";// 住址
	private String Gender = "";// 性别
	private String TecherCardFace = "";// 驾驶证正面
	private String Teachers_ID = "";// 教员ID
	private String Name = "";// 姓名
	private String Remark = "";
	private String Phone = "";// 电话
	private String TotalStudents = "";// 学员
	private String TeachingStudy = "";
	private String PWD = "";
	private String TeachingContent = "";
	private String TeachingCardID = "";
	private String Places_ID = "";
	private String Age = "";// 年龄
	private String TeachingPass = "";
	/**
	 * Held as text like TotalStudents and CurrentStudents, so comparing two counts with compareTo
	 * orders them by characters: "9" sorts after "10". Parse both with Integer.parseInt before
	 * comparing, and note that the empty default makes parseInt throw NumberFormatException.
	 */
	private String MaxStudents = "";// 最大可招收学员数
	private String CarPai = "";// 车牌
	private String CurrentStudents = "";// 当前学员数
	private String CardID = "";// 身份证号
	private String TeachingAge = "";
	private String placesname = "";// 训练场名称
	private String CarName = "";
	/**
	 * Latitude and longitude stay as strings. Double.parseDouble on the empty default throws
	 * NumberFormatException, so check for "" before turning them into coordinates.
	 */
	private String placeslat = "";// 训练场纬度
	private String CarType = "";// 车辆类型
	private String Teachingfen = "";
	private String placesaddress = "";// 训练场地址
	private String placeslng = "";// 训练场经度
	private String TeachingPasslv = "";
	private String TeachingStudents = "";
	private String HeadImg = "";
    /**
     * Like the other text fields it defaults to "", but it is not part of the toString output.
     */
    private String TYPE="";

	
	/**
	 * Boolean getter named with the is- prefix, which bean introspection reads as a property named
	 * login, paired with setLogin below.
	 */
	public boolean isLogin() {
		return Login;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public void setLogin(boolean login) {
		Login = login;
	}
	public String getTecherCardBack() {
		return TecherCardBack;
	}
	public void setTecherCardBack(String techerCardBack) {
		TecherCardBack = techerCardBack;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	public String getTecherCardFace() {
		return TecherCardFace;
	}
	public void setTecherCardFace(String techerCardFace) {
		TecherCardFace = techerCardFace;
	}
	public String getTeachers_ID() {
		return Teachers_ID;
	}
	public void setTeachers_ID(String teachers_ID) {
		Teachers_ID = teachers_ID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getTotalStudents() {
		return TotalStudents;
	}
	public void setTotalStudents(String totalStudents) {
		TotalStudents = totalStudents;
	}
	public String getTeachingStudy() {
		return TeachingStudy;
	}
	public void setTeachingStudy(String teachingStudy) {
		TeachingStudy = teachingStudy;
	}
	public String getPWD() {
		return PWD;
	}
	public void setPWD(String pWD) {
		PWD = pWD;
	}
	public String getTeachingContent() {
		return TeachingContent;
	}
	public void setTeachingContent(String teachingContent) {
		TeachingContent = teachingContent;
	}
	public String getTeachingCardID() {
		return TeachingCardID;
	}
	public void setTeachingCardID(String teachingCardID) {
		TeachingCardID = teachingCardID;
	}
	public String getPlaces_ID() {
		return Places_ID;
	}
	public void setPlaces_ID(String places_ID) {
		Places_ID = places_ID;
	}
	public String getAge() {
		return Age;
	}
	public void setAge(String age) {
		Age = age;
	}
	public String getTeachingPass() {
		return TeachingPass;
	}
	public void setTeachingPass(String teachingPass) {
		TeachingPass = teachingPass;
	}
	public String getMaxStudents() {
		return MaxStudents;
	}
	public void setMaxStudents(String maxStudents) {
		MaxStudents = maxStudents;
	}
	public String getCarPai() {
		return CarPai;
	}
	public void setCarPai(String carPai) {
		CarPai = carPai;
	}
	public String getCurrentStudents() {
		return CurrentStudents;
	}
	public void setCurrentStudents(String currentStudents) {
		CurrentStudents = currentStudents;
	}
	public String getCardID() {
		return CardID;
	}
	public void setCardID(String cardID) {
		CardID = cardID;
	}
	public String getTeachingAge() {
		return TeachingAge;
	}
	public void setTeachingAge(String teachingAge) {
		TeachingAge = teachingAge;
	}
	public String getPlacesname() {
		return placesname;
	}
	/**
	 * The lower-case fields need this. because the parameter has the same name and would otherwise
	 * shadow the field. The capitalized fields differ from their parameters in case, so their
	 * setters assign without a qualifier.
	 */
	public void setPlacesname(String placesname) {
		this.placesname = placesname;
	}
	public String getCarName() {
		return CarName;
	}
	public void setCarName(String carName) {
		CarName = carName;
	}
	public String getPlaceslat() {
		return placeslat;
	}
	public void setPlaceslat(String placeslat) {
		this.placeslat = placeslat;
	}
	public String getCarType() {
		return CarType;
	}
	public void setCarType(String carType) {
		CarType = carType;
	}
	public String getTeachingfen() {
		return Teachingfen;
	}
	public void setTeachingfen(String teachingfen) {
		Teachingfen = teachingfen;
	}
	public String getPlacesaddress() {
		return placesaddress;
	}
	public void setPlacesaddress(String placesaddress) {
		this.placesaddress = placesaddress;
	}
	public String getPlaceslng() {
		return placeslng;
	}
	public void setPlaceslng(String placeslng) {
		this.placeslng = placeslng;
	}
	public String getTeachingPasslv() {
		return TeachingPasslv;
	}
	public void setTeachingPasslv(String teachingPasslv) {
		TeachingPasslv = teachingPasslv;
	}
	public String getTeachingStudents() {
		return TeachingStudents;
	}
	public void setTeachingStudents(String teachingStudents) {
		TeachingStudents = teachingStudents;
	}
	public String getHeadImg() {
		return HeadImg;
	}
	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}
	@Override
	public String toString() {
		// Prints every string field except TYPE, in declaration order, under the label UserInfo.
		// Login is also absent. With all defaults, each value prints as nothing after its equals
		// sign, e.g. "Address=, Gender=".
		return "UserInfo [TecherCardBack=" + TecherCardBack + ", Address="
				+ Address + ", Gender=" + Gender + ", TecherCardFace="
				+ TecherCardFace + ", Teachers_ID=" + Teachers_ID + ", Name="
				+ Name + ", Remark=" + Remark + ", Phone=" + Phone
				+ ", TotalStudents=" + TotalStudents + ", TeachingStudy="
				+ TeachingStudy + ", PWD=" + PWD + ", TeachingContent="
				+ TeachingContent + ", TeachingCardID=" + TeachingCardID
				+ ", Places_ID=" + Places_ID + ", Age=" + Age
				+ ", TeachingPass=" + TeachingPass + ", MaxStudents="
				+ MaxStudents + ", CarPai=" + CarPai + ", CurrentStudents="
				+ CurrentStudents + ", CardID=" + CardID + ", TeachingAge="
				+ TeachingAge + ", placesname=" + placesname + ", CarName="
				+ CarName + ", placeslat=" + placeslat + ", CarType=" + CarType
				+ ", Teachingfen=" + Teachingfen + ", placesaddress="
				+ placesaddress + ", placeslng=" + placeslng
				+ ", TeachingPasslv=" + TeachingPasslv + ", TeachingStudents="
				+ TeachingStudents + ", HeadImg=" + HeadImg + "]";
	}
	

}
