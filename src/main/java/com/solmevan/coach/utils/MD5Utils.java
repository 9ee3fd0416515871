package com.solmevan.coach.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * 字符串 UTF-8 字节的 MD5，32 位小写十六进制；空串返回 ""（调用处据此提示输入密码）
	 */
	public static String getMessageDigest(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : md5.digest(str.getBytes(Charset.forName("UTF-8")))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
