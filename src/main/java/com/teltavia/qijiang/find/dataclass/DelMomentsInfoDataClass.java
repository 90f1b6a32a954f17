/*
 * Response type that adds no fields to those inherited from DataClass.
 */
package com.teltavia.qijiang.find.dataclass;

import com.teltavia.qijiang.dataclass.DataClass;

public class DelMomentsInfoDataClass extends DataClass {
}
