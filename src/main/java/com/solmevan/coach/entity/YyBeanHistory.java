/*
 * Holds one historical booking row with the same SJB_ID, CX, SL, CurrentDate and start and end
 * time fields as YyBean, plus FALG and YYSTATE, all strings with accessors. It does not implement
 * Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
 */
package com.solmevan.coach.entity;

public class YyBeanHistory {
	private String SJB_ID;
	private String CX;
	private String FALG;
	private String SL;
	private String CurrentDate;
	private String YYSTATE;
	private String ENDTIME;
	private String STARTTIME;
	
	public String getSJB_ID() {
		return SJB_ID;
	}
	public void setSJB_ID(String sJB_ID) {
		SJB_ID = sJB_ID;
	}
	public String getCX() {
		return CX;
	}
	public void setCX(String cX) {
		CX = cX;
	}
	public String getFALG() {
		return FALG;
	}
	public void setFALG(String fALG) {
		FALG = fALG;
	}
	public String getSL() {
		return SL;
	}
	public void setSL(String sL) {
		SL = sL;
	}
	public String getCurrentDate() {
		return CurrentDate;
	}
	public void setCurrentDate(String currentDate) {
		CurrentDate = currentDate;
	}
	public String getYYSTATE() {
		return YYSTATE;
	}
	public void setYYSTATE(String yYSTATE) {
		YYSTATE = yYSTATE;
	}
	public String getENDTIME() {
		return ENDTIME;
	}
	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}
	public String getSTARTTIME() {
		return STARTTIME;
	}
	public void setSTARTTIME(String sTARTTIME) {
		STARTTIME = sTARTTIME;
	}
	@Override
	public String toString() {
		// Lists all eight fields in declaration order; an unset one prints as "null".
		return "YyBeanHistory [SJB_ID=" + SJB_ID + ", CX=" + CX + ", FALG="
				+ FALG + ", SL=" + SL + ", CurrentDate=" + CurrentDate
				+ ", YYSTATE=" + YYSTATE + ", ENDTIME=" + ENDTIME
				+ ", STARTTIME=" + STARTTIME + "]";
	}
	
}
