/*
 * Data holder for one evaluation of a coach. It pairs three rating codes and a comment with a
 * name, phone, gender and car type, all kept as Strings as received.
 */
package com.solmevan.coach.entity;

public class GradeBean {
	/**
	 * The three scales do not run the same way: for EvaLevel2 and EvaLevel3 a 3 is the best mark,
	 * while for EvaLevel a 1 is. Averaging the three codes directly therefore misleads; top marks
	 * everywhere give 1, 3, 3.
	 */
	private String EvaLevel3;// 教练出车意识--评级(1--不高, 2--中, 3--很高);
	private String EvaLevel2;// 实车驾驶--评级(1--很差, 2--尚可, 3--很好);
	private String EvaLevel;// 教练讲解能力--评级(1--清晰, 2--一般, 3--不清晰);
	private String EvaText; // 评论;
	private String Phone; // 电话号码;
	private String CarTypeName; //车型名称
	/**
	 * Kept as text in the form shown. Month, day and hour may have one digit, so a parser needs a
	 * pattern such as yyyy/M/d H:mm:ss rather than a fixed-width one.
	 */
	private String CreateTime; // 创建时间; (例 : 2015/1/24 20:36:04);
	private String CarType; // 课程类型编号(C1或C2);
	private String Gender; // 性别;
	private String Name; // 姓名;
	public String getEvaLevel3() {
		return EvaLevel3;
	}
	public void setEvaLevel3(String evaLevel3) {
		EvaLevel3 = evaLevel3;
	}
	public String getEvaLevel2() {
		return EvaLevel2;
	}
	public void setEvaLevel2(String evaLevel2) {
		EvaLevel2 = evaLevel2;
	}
	public String getEvaLevel() {
		return EvaLevel;
	}
	public void setEvaLevel(String evaLevel) {
		EvaLevel = evaLevel;
	}
	public String getEvaText() {
		return EvaText;
	}
	public void setEvaText(String evaText) {
		EvaText = evaText;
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
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getCarType() {
		return CarType;
	}
	public void setCarType(String carType) {
		CarType = carType;
	}
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	@Override
	public String toString() {
		return "GradeBean [EvaLevel3=" + EvaLevel3 + ", EvaLevel2="
				+ EvaLevel2 + ", EvaLevel=" + EvaLevel + ", EvaText="
				+ EvaText + ", Phone=" + Phone + ", CarTypeName=" + CarTypeName
				+ ", CreateTime=" + CreateTime + ", CarType=" + CarType
				+ ", Gender=" + Gender + ", Name=" + Name + "]";
	}

}
