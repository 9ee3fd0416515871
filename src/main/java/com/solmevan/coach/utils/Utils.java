package com.solmevan.coach.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solmevan.coach.entity.MyUserInfo;

/**
 * 用户信息的保存与读取（SharedPreferences "user"，每个字段一个同名键）
 */
public class Utils {

	/**
	 * 保存用户信息，每个键都被覆盖；保存 new MyUserInfo() 即退出登录
	 */
	public static void saveUserInfo(Context context, MyUserInfo info) {
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putBoolean("Login", info.isLogin());
		et.putString("TecherCardBack", info.getTecherCardBack());
		et.putString("Address", info.getAddress());
		et.putString("Gender", info.getGender());
		et.putString("TecherCardFace", info.getTecherCardFace());
		et.putString("Teachers_ID", info.getTeachers_ID());
		et.putString("Name", info.getName());
		et.putString("Remark", info.getRemark());
		et.putString("Phone", info.getPhone());
		et.putString("TotalStudents", info.getTotalStudents());
		et.putString("TeachingStudy", info.getTeachingStudy());
		et.putString("PWD", info.getPWD());
		et.putString("TeachingContent", info.getTeachingContent());
		et.putString("TeachingCardID", info.getTeachingCardID());
		et.putString("Places_ID", info.getPlaces_ID());
		et.putString("Age", info.getAge());
		et.putString("TeachingPass", info.getTeachingPass());
		et.putString("MaxStudents", info.getMaxStudents());
		et.putString("CarPai", info.getCarPai());
		et.putString("CurrentStudents", info.getCurrentStudents());
		et.putString("CardID", info.getCardID());
		et.putString("TeachingAge", info.getTeachingAge());
		et.putString("placesname", info.getPlacesname());
		et.putString("CarName", info.getCarName());
		et.putString("placeslat", info.getPlaceslat());
		et.putString("CarType", info.getCarType());
		et.putString("Teachingfen", info.getTeachingfen());
		et.putString("placesaddress", info.getPlacesaddress());
		et.putString("placeslng", info.getPlaceslng());
		et.putString("TeachingPasslv", info.getTeachingPasslv());
		et.putString("TeachingStudents", info.getTeachingStudents());
		et.putString("HeadImg", info.getHeadImg());
		et.putString("TYPE", info.getTYPE());
		et.commit();
	}

	/**
	 * 读取用户信息，未保存时为 new MyUserInfo()，字符串不为 null
	 */
	public static MyUserInfo getUserInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		MyUserInfo info = new MyUserInfo();
		info.setLogin(sp.getBoolean("Login", false));
		info.setTecherCardBack(sp.getString("TecherCardBack", ""));
		info.setAddress(sp.getString("Address", ""));
		info.setGender(sp.getString("Gender", ""));
		info.setTecherCardFace(sp.getString("TecherCardFace", ""));
		info.setTeachers_ID(sp.getString("Teachers_ID", ""));
		info.setName(sp.getString("Name", ""));
		info.setRemark(sp.getString("Remark", ""));
		info.setPhone(sp.getString("Phone", ""));
		info.setTotalStudents(sp.getString("TotalStudents", ""));
		info.setTeachingStudy(sp.getString("TeachingStudy", ""));
		info.setPWD(sp.getString("PWD", ""));
		info.setTeachingContent(sp.getString("TeachingContent", ""));
		info.setTeachingCardID(sp.getString("TeachingCardID", ""));
		info.setPlaces_ID(sp.getString("Places_ID", ""));
		info.setAge(sp.getString("Age", ""));
		info.setTeachingPass(sp.getString("TeachingPass", ""));
		info.setMaxStudents(sp.getString("MaxStudents", ""));
		info.setCarPai(sp.getString("CarPai", ""));
		info.setCurrentStudents(sp.getString("CurrentStudents", ""));
		info.setCardID(sp.getString("CardID", ""));
		info.setTeachingAge(sp.getString("TeachingAge", ""));
		info.setPlacesname(sp.getString("placesname", ""));
		info.setCarName(sp.getString("CarName", ""));
		info.setPlaceslat(sp.getString("placeslat", ""));
		info.setCarType(sp.getString("CarType", ""));
		info.setTeachingfen(sp.getString("Teachingfen", ""));
		info.setPlacesaddress(sp.getString("placesaddress", ""));
		info.setPlaceslng(sp.getString("placeslng", ""));
		info.setTeachingPasslv(sp.getString("TeachingPasslv", ""));
		info.setTeachingStudents(sp.getString("TeachingStudents", ""));
		info.setHeadImg(sp.getString("HeadImg", ""));
		info.setTYPE(sp.getString("TYPE", ""));
		return info;
	}

	/**
	 * 是否为手机号：1 开头的 11 位数字，第二位 3-9
	 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 只更新头像
	 */
	public static void changeUserPic(Context context, String headImg) {
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("HeadImg", headImg);
		et.commit();
	}
}
