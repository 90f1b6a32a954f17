/*
 * User-visit response; data carries a sessionId, an int status and a phoneCode.
 */
package com.teltavia.qijiang.response;

public class UserVisitResponseBean extends AllBackData{

	public UserVisitResponseParam data;
	
	public class UserVisitResponseParam{
		public String sessionId;
		public int status;
		public String phoneCode;
	}
}
