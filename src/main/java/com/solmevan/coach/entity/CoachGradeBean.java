/*
 * Data holder for one graded training item: its rating code, item number and name.
 */
package com.solmevan.coach.entity;

public class CoachGradeBean {
	/**
	 * An int field defaults to 0, so a bean whose rating was never set reads as 优.
	 */
	private int PJ;// 评级(0--优, 1--良, 2--中, 3--差);
	private int Project_ID;// 项目编号
	private String Name; // 名称

	public int getPJ() {
		return PJ;
	}

	public void setPJ(int pJ) {
		PJ = pJ;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getProject_ID() {
		return Project_ID;
	}

	public void setProject_ID(int project_ID) {
		Project_ID = project_ID;
	}

	@Override
	public String toString() {
		return "GradeBean [PJ=" + PJ + ", Project_ID=" + Project_ID
				+ ", Name=" + Name + "]";
	}
}
