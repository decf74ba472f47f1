/*
 * Reads this app's identity and permission state through PackageManager: its package name, an
 * uppercase MD5 hex fingerprint of the first signing certificate, and a permission check. A failed
 * package lookup returns the string "-1" rather than null.
 */
package com.chuanglan.shanyan_sdk.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class AppUtils {

	/**
	 * 获取APP包名
	 */
	public static String getAppPackageName(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			// A NameNotFoundException leaves info null, and that leads to the "-1" result.
			info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (info != null) {
			return info.packageName;
		}
		return "-1";
	}

	/**
	 * 获取Signature
	 */
	public static String getAppSignature(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (info != null) {
			Signature[] signatures = info.signatures;
			if (signatures != null && signatures.length > 0) {
				// Only the first signature is hashed, so 16 digest bytes become 32 hex digits,
				// which are then uppercased.
				String strSignature = md5Hex(signatures[0].toByteArray()).toUpperCase();
				return strSignature;
			}
		}
		return "-1";
	}

	/**
	 * 对消息报文字进行MD5加密
	 */
	private static String md5Hex(byte[] b) {
		StringBuffer buf = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(b);
			byte[] digest = md.digest();
			for (int i = 0; i < digest.length; i++) {
				String shex;
				// Masking with 0xFF stops negative bytes from sign-extending, and single-digit
				// results are padded, so byte 0x0A becomes "0a" and not "a".
				if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
					buf.append("0");
					shex = Integer.toHexString(0xFF & digest[i]);
				} else {
					shex = Integer.toHexString(0xFF & digest[i]);
				}
				buf.append(shex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}

	/**
	 * 判断某个权限在这个app是否本地有
	 */
	public static boolean hasPermission(Context context, String strPermission) {
		int ret = context.checkCallingOrSelfPermission(strPermission);
		if (ret != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		return true;
	}
}
