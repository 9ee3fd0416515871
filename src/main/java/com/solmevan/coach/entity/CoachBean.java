/*
 * Carries a coach's profile as a flat set of String fields with getters and setters. The fields
 * cover identity, contact details, teaching record, assigned training place and car. No value is
 * parsed or checked: counts, rates, ages and coordinates all stay as text, and any field left
 * unset reads as null. toString joins every field into one line.
 */
package com.solmevan.coach.entity;

public class CoachBean {
	/**
	 * MaxStudents, CurrentStudents and TotalStudents are text, so comparing them as strings gives
	 * wrong answers. For example, "10".compareTo("9") is negative, so parse them to int before
	 * checking capacity.
	 */
	private String MaxStudents; // 最大可带学员数;
	private String Address; // 联系地址;
	private String CurrentStudents; // 当前学生数;
	/**
	 * Free text; this class enforces no set of allowed values.
	 */
	private String Gender; // 性别;
	private String CardID; // 身份证号;
	/**
	 * TeachingAge and Age are text too; an empty or non-numeric value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String TeachingAge; // 教龄;
	/**
	 * TecherCardFace and TecherCardBack each hold one image value, one for each side of the card.
	 * Their setters store whatever string is passed, null included.
	 */
	private String TecherCardFace;// 身份正面图片
	private String Teachers_ID; // 教练工号;
	private String Name; // 姓名;
	private String Remark; // 备注;
	private String Phone; // 电话号码;
	private String CarType; // 课程类型编号(C1或C2);
	private String TotalStudents; // 可带学生总数;
	private String PWD; // 密码;
	private String TeachingContent;// 授课内容
	private String TeachingCardID; // 从业资格证号;
	private String HeadImg; // 头像;
	private String Places_ID; // 场地编号;
	private String Age; // 年龄;
	private String TeachingStudents;// 累计教结业人数;
	/**
	 * TeachingPasslv and TeachingPass are separate fields with the same label. Each is read and
	 * written on its own, so setting one leaves the other unchanged.
	 */
	private String TeachingPasslv;// 考试通过率;
	private String placesname; // 场地名称
	private String placesaddress;// 场地地址;
	/**
	 * Coordinates are text, so parse them with Double.parseDouble before any map or distance use.
	 * A null value throws NullPointerException and a blank one throws NumberFormatException.
	 */
	private String placeslat; // 维度;
	private String placeslng; // 经度;
	private String TeachingPass;// 考试通过率
	private String Teachingfen;// 综合评分
	private String TecherCardBack;// 身份正反图片
	private String TeachingStudy;// 累计教学学员数
	/**
	 * TeachingStudy, TeachingCourse and TeachingLeave are running totals received as text. Nothing
	 * here increments them, so they change only through their setters.
	 */
	private String TeachingCourse;// 累计经管课时
	private String TeachingLeave;// 累计请假次数
	/**
	 * CarName and CarPai sit beside CarType: CarType holds the course code, while these two hold
	 * the car's name and plate as separate strings.
	 */
	private String CarName;//车型
	private String CarPai;//车牌


	public String getTecherCardBack() {
		return TecherCardBack;
	}

	public void setTecherCardBack(String techerCardBack) {
		TecherCardBack = techerCardBack;
	}

	public String getMaxStudents() {
		return MaxStudents;
	}

	public void setMaxStudents(String maxStudents) {
		MaxStudents = maxStudents;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getCurrentStudents() {
		return CurrentStudents;
	}

	public void setCurrentStudents(String currentStudents) {
		CurrentStudents = currentStudents;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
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

	public String getCarType() {
		return CarType;
	}

	public void setCarType(String carType) {
		CarType = carType;
	}

	public String getTotalStudents() {
		return TotalStudents;
	}

	public void setTotalStudents(String totalStudents) {
		TotalStudents = totalStudents;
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

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String headImg) {
		HeadImg = headImg;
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

	public String getTeachingStudents() {
		return TeachingStudents;
	}

	public void setTeachingStudents(String teachingStudents) {
		TeachingStudents = teachingStudents;
	}

	public String getTeachingPasslv() {
		return TeachingPasslv;
	}

	public void setTeachingPasslv(String teachingPasslv) {
		TeachingPasslv = teachingPasslv;
	}

	public String getPlaceslng() {
		return placeslng;
	}

	public void setPlaceslng(String placeslng) {
		// this. is required because the lowercase parameter has the same name as the field. The
		// capitalised fields above need no prefix, since their parameters differ in the case of
		// the first letter.
		this.placeslng = placeslng;
	}

	public String getPlaceslat() {
		return placeslat;
	}

	public void setPlaceslat(String placeslat) {
		this.placeslat = placeslat;
	}

	public String getPlacesname() {
		return placesname;
	}

	public void setPlacesname(String placesname) {
		this.placesname = placesname;
	}

	public String getPlacesaddress() {
		return placesaddress;
	}

	public void setPlacesaddress(String placesaddress) {
		this.placesaddress = placesaddress;
	}

	public String getTeachingPass() {
		return TeachingPass;
	}

	public void setTeachingPass(String teachingPass) {
		TeachingPass = teachingPass;
	}

	public String getTeachingfen() {
		return Teachingfen;
	}

	public void setTeachingfen(String teachingfen) {
		Teachingfen = teachingfen;
	}

	public String getTeachingStudy() {
		return TeachingStudy;
	}

	public void setTeachingStudy(String teachingStudy) {
		TeachingStudy = teachingStudy;
	}

	public String getTeachingCourse() {
		return TeachingCourse;
	}

	public void setTeachingCourse(String teachingCourse) {
		TeachingCourse = teachingCourse;
	}

	public String getTeachingLeave() {
		return TeachingLeave;
	}

	public void setTeachingLeave(String teachingLeave) {
		TeachingLeave = teachingLeave;
	}

	public String getCarName() {
		return CarName;
	}

	public void setCarName(String carName) {
		CarName = carName;
	}

	public String getCarPai() {
		return CarPai;
	}

	public void setCarPai(String carPai) {
		CarPai = carPai;
	}

	@Override
	public String toString() {
		// Starts with TecherCardBack, then follows declaration order except that placeslng is
		// printed before placeslat. A field added to the class shows up here only if it is added
		// by hand.
		return "CoachBean [TecherCardBack=" + TecherCardBack
				+ ", MaxStudents=" + MaxStudents + ", Address=" + Address
				+ ", CurrentStudents=" + CurrentStudents + ", Gender=" + Gender
				+ ", CardID=" + CardID + ", TeachingAge=" + TeachingAge
				+ ", TecherCardFace=" + TecherCardFace + ", Teachers_ID="
				+ Teachers_ID + ", Name=" + Name + ", Remark=" + Remark
				+ ", Phone=" + Phone + ", CarType=" + CarType
				+ ", TotalStudents=" + TotalStudents + ", PWD=" + PWD
				+ ", TeachingContent=" + TeachingContent + ", TeachingCardID="
				+ TeachingCardID + ", HeadImg=" + HeadImg + ", Places_ID="
				+ Places_ID + ", Age=" + Age + ", TeachingStudents="
				+ TeachingStudents + ", TeachingPasslv=" + TeachingPasslv
				+ ", placeslng=" + placeslng + ", placeslat=" + placeslat
				+ ", placesname=" + placesname + ", placesaddress="
				+ placesaddress + ", TeachingPass=" + TeachingPass
				+ ", Teachingfen=" + Teachingfen + ", TeachingStudy="
				+ TeachingStudy + ", TeachingCourse=" + TeachingCourse
				+ ", TeachingLeave=" + TeachingLeave + ", CarName=" + CarName
				+ ", CarPai=" + CarPai + "]";
	}

}
