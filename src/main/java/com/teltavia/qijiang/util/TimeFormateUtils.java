/*
 * Formats epoch milliseconds as yyyyMMddHHmmss in the default time zone, returning null if
 * formatting throws.
 */
package com.teltavia.qijiang.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormateUtils {

	public static String timestamp(long time){
		Date date=new Date(time);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
		String result = null;
		try {
			result = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
