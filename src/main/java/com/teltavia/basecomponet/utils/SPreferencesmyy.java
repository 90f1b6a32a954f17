/*
 * Stores and reads single values in the private SharedPreferences file "save_shared_data", picking
 * the typed accessor from the runtime type of the value passed in.
 */
package com.teltavia.basecomponet.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPreferencesmyy {
	public final static String SP_NAME = "save_shared_data";

	/**
	 * Only String, Long, Boolean, Float and Integer are written, via a synchronous commit whose
	 * success is returned; any other type or null writes nothing and returns false.
	 */
	public static boolean setData(Context context, String key, Object defaultObject) {
		if (context == null) {
			return false;
		}
		boolean result = false;
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

		if (defaultObject instanceof String) {
			result = sp.edit().putString(key, (String) defaultObject).commit();
		} else if (defaultObject instanceof Long) {
			result = sp.edit().putLong(key, (Long) defaultObject).commit();
		} else if (defaultObject instanceof Boolean) {
			result = sp.edit().putBoolean(key, (Boolean) defaultObject).commit();
		} else if (defaultObject instanceof Float) {
			result = sp.edit().putFloat(key, (Float) defaultObject).commit();
		} else if (defaultObject instanceof Integer) {
			result = sp.edit().putInt(key, (Integer) defaultObject).commit();
		}
		return result;
	}

	/**
	 * The default's type picks the getter, and the default is returned when the key is absent. A
	 * default of another type or null gives null. A stored value of a different type makes
	 * SharedPreferences throw ClassCastException.
	 */
	public static Object getData(Context context, String key, Object defaultObject) {
		if (context == null) {
			return null;
		}
		Object result = null;
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		if (defaultObject instanceof String) {
			result = sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Long) {
			result = sp.getLong(key, (Long) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			result = sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			result = sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Integer) {
			result = sp.getInt(key, (Integer) defaultObject);
		}
		return result;
	}
}
