/*
 * Response with only the inherited code and message; it has no payload fields.
 */
package com.teltavia.qijiang.dataclass;

public class ImgDescsDataClass extends DataClass {
}
