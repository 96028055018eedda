package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我选的款式，和款式列表的数据结构
 * 
 * 
 */
public class CurrentStyleModel implements Serializable {
	/**
	 * style holds the chosen style as a string, separate from style_list. Nothing here checks that
	 * it matches an entry in the list.
	 */
	private String style;
	private ArrayList<StyleModel> style_list;

	/**
	 * @return the style
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @return the style_list
	 */
	public ArrayList<StyleModel> getStyle_list() {
		return style_list;
	}

	/**
	 * @param style_list
	 *            the style_list to set
	 */
	public void setStyle_list(ArrayList<StyleModel> style_list) {
		this.style_list = style_list;
	}
}
