/*
 * Plain holder for one user entry; every field, including id and sortNo, is a String.
 */
package com.teltavia.qijiang.famous.dataclass;

public class MJUserItem {
	public String avatar;
	public String description;
	public String id;
	public String isSubscribe;
	public String nickname;
	public String sortNo;
	public String type;
	public String categoryName;
}
