/*
 * Stores and reads single String, Long, Boolean, Float or Integer values in one private
 * SharedPreferences file, with the runtime type of the value or default choosing the typed putter
 * or getter.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPreferencesmyy {
	public static final String SP_NAME = "save_shared_data";

	/**
	 * Writes synchronously with commit and returns its result; a null context, or a value of any
	 * other type including null, writes nothing and returns false.
	 */
	public static boolean setData(Context context, String key, Object value) {

		if (context == null) {
			return false;
		}

		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

		boolean result = false;

		if (value instanceof String) {
			result = sp.edit().putString(key, (String) value).commit();
		} else if (value instanceof Long) {
			result = sp.edit().putLong(key, (Long) value).commit();
		} else if (value instanceof Boolean) {
			result = sp.edit().putBoolean(key, (Boolean) value).commit();
		} else if (value instanceof Float) {
			result = sp.edit().putFloat(key, (Float) value).commit();
		} else if (value instanceof Integer) {
			result = sp.edit().putInt(key, (Integer) value).commit();
		}

		return result;
	}

	/**
	 * defValue's type picks the getter, so it must match what was stored: reading a key saved as
	 * Integer with a String default makes SharedPreferences throw ClassCastException. Any other
	 * defValue type, or null, returns null.
	 */
	public static Object getData(Context context, String key, Object defValue) {

		if (context == null) {
			return null;
		}

		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

		Object result = null;

		if (defValue instanceof String) {
			result = sp.getString(key, (String) defValue);
		} else if (defValue instanceof Long) {
			result = sp.getLong(key, (Long) defValue);
		} else if (defValue instanceof Boolean) {
			result = sp.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Float) {
			result = sp.getFloat(key, (Float) defValue);
		} else if (defValue instanceof Integer) {
			result = sp.getInt(key, (Integer) defValue);
		}

		return result;
	}

}
