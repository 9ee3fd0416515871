/*
 * Carries one bookable slot row as six strings with accessors: SJB_ID, CurrentDate, CX, SL and
 * start and end times. Because it implements Serializable, instances can be written and read
 * through Java object serialization.
 */
package com.solmevan.coach.entity;

import java.io.Serializable;

/**
 * Every field is a String, which is itself Serializable, so the whole object serializes with no
 * custom handling.
 */
public class YyBean implements Serializable{
	private String SJB_ID;
	private String CurrentDate;
	private String CX;
	private String SL;
	private String STARTTIME;
	private String ENDTIME;
	
	public String getSTARTTIME() {
		return STARTTIME;
	}
	public void setSTARTTIME(String sTARTTIME) {
		STARTTIME = sTARTTIME;
	}
	public String getCX() {
		return CX;
	}
	public void setCX(String cX) {
		CX = cX;
	}
	public String getENDTIME() {
		return ENDTIME;
	}
	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}
	public String getSL() {
		return SL;
	}
	public void setSL( String sL) {
		SL = sL;
	}
	public String getSJB_ID() {
		return SJB_ID;
	}
	public void setSJB_ID( String sJB_ID) {
		SJB_ID = sJB_ID;
	}
	public String getCurrentDate() {
		return CurrentDate;
	}
	public void setCurrentDate( String currentDate) {
		CurrentDate = currentDate;
	}
	@Override
	public String toString() {
		// Includes all six fields, starting with STARTTIME rather than following declaration
		// order.
		return "YyBean [STARTTIME=" + STARTTIME + ", CX=" + CX + ", ENDTIME="
				+ ENDTIME + ", SL=" + SL + ", SJB_ID=" + SJB_ID
				+ ", CurrentDate=" + CurrentDate + "]";
	}
	
	

}
