/*
 * Key/value pair extending DataClass; both string fields carry Gson's @Expose marker.
 */
package com.teltavia.qijiang.famous.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

public class DropDownDataClass extends DataClass {

	@Expose
	public String key;
	/**
	 * 在服务端我们选定的值
	 */
	@Expose
	public String value;
}
