/*
 * News channel entry pairing a name with a selected value held as a nullable Integer. Being
 * Serializable with a fixed serialVersionUID lets it be stored or passed as a serialized object.
 */
package com.teltavia.qijiang.response;

import java.io.Serializable;

/**
 * 新闻频道实体
 */

public class ChannelItem implements Serializable{



	/**
	 * Fixed so serialized forms stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = -6465237897027410019L;
	public String name;
	/**
	 * 默认的
	 */
	public Integer selected;

	/**
	 * Leaves name and selected null, so getSelected can return null.
	 */
	public ChannelItem() {
	}

	/**
	 * The int argument is boxed into the Integer field.
	 */
	public ChannelItem( String name,  int selected) {
		this.name = name;
		this.selected = selected;
	}

	public String getName() {
		return this.name;
	}

	public Integer getSelected() {
		return this.selected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}

}
