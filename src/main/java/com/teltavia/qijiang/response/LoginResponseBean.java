/*
 * Login response whose data is a LoginResponseParam with the account details.
 */
package com.teltavia.qijiang.response;

/*
* 登录返回bean
*
*/
public class LoginResponseBean extends AllBackData{
	public LoginResponseParam data;
}
