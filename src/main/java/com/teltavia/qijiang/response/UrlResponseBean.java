/*
 * Redirect response; data wraps a single url string.
 */
package com.teltavia.qijiang.response;

/*
 * 跳转接口返回bean
 */
public class UrlResponseBean extends AllBackData {
	public BackUrl data;
	public class BackUrl{
		public String url;
	}
}
