/*
 * Plain holder for the title, icon, url, content, success and error strings of an HTML5 share.
 */
package com.teltavia.qijiang.dataclass;

/*
 * Html5分享参数类
 */
public class Html5ShareParam {
	public String title;
	public String icon;
	public String url;
	public String content;
	public String success;
	public String error;
}
