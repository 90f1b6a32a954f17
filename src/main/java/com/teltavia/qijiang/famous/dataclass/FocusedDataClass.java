/*
 * Response holding a single boolean in data, extending DataClass.
 */
package com.teltavia.qijiang.famous.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

public class FocusedDataClass extends DataClass{

		@Expose
		public boolean data;
}
