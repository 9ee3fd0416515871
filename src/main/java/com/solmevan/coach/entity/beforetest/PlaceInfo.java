/*
 * Pairs a training-field name with its id through plain getters and setters, nothing more.
 */
package com.solmevan.coach.entity.beforetest;

public class PlaceInfo {
	private String ROOMNAME;
	private String ROOM_ID;
	public void setROOMNAME(String rOOMNAME) {
		ROOMNAME = rOOMNAME;
	}
	public String getROOMNAME() {
		return ROOMNAME;
	}
	public void setROOM_ID(String rOOM_ID) {
		ROOM_ID = rOOM_ID;
	}
	public String getROOM_ID() {
		return ROOM_ID;
	}
}
