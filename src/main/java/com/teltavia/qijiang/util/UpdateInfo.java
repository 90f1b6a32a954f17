/*
 * Holds app update data: integer version and minVersion, display string viewVersion, description
 * and download url. Values are read and written only through getters and setters, with no checks.
 */
package com.teltavia.qijiang.util;

/**
 * APP更新信息内容
 * 
 */
public class UpdateInfo {

	private int version;//版本号
	private String description;//版本描述
	private String url;//下载地址

	private String viewVersion;

	private int minVersion;

	public int getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(int minVersion) {
		this.minVersion = minVersion;
	}

	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getViewVersion() {
		return viewVersion;
	}
	public void setViewVersion(String viewVersion) {
		this.viewVersion = viewVersion;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
