/*
 * Holds one material attribute: its ids, name, input type, value and unit, exposed through
 * BaseMaterialAttrs. MaterialCategoryModel copies a list of these one by one through the copy
 * constructor.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

public class MaterialAttrsModel implements BaseMaterialAttrs, Serializable {
	private String ua_id;
	public String getUa_id() {
		return ua_id;
	}

	public void setUa_id(String ua_id) {
		this.ua_id = ua_id;
	}

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	/*
	 * 类选id
	 */
	private String c_id;
	/*
	 * Attrs 	数组(列表)
	a_id 	Attrs属性id
	a_name 	Attrs属性名称
	a_type 	Attrs属性输入类型 0：键盘输入 1：点击启动地图定位 2：点击启动日期选择 3：点击选择性别 4：点击选择是否
	a_value 	Attrs选择值 没选为 NULL
	a_unit 	Attrs属性单位
	 */
	/** 属性id */
	private String a_id;
	/** 属性名称value */
	private String a_name;
	/** 属性输入类型 */
	private String a_type;
	/** 属性值 */
	private String a_value = "";
	/** 属性单位 */
	private String a_unit;

	
	public String getA_id() {
		return a_id;
	}

	/**
	 * There is no no-argument constructor, so every instance goes through this one, which replaces
	 * the "" default of a_value with the argument, even when that is null.
	 */
	public MaterialAttrsModel(String c_id, String a_id, String a_name, String a_type, String a_value, String a_unit) {
		this.c_id=c_id;
		this.a_id=a_id;
		this.a_name=a_name;
		this.a_type=a_type;
		this.a_value=a_value;
		this.a_unit=a_unit;
	}

	/**
	 * Copies through the interface getters, so a null a_value becomes "" in the copy; ua_id is not
	 * passed on and stays null.
	 */
	public MaterialAttrsModel(MaterialAttrsModel model) {
		this(model.getC_id(),model.getA_id(),model.getName(),model.getType(),model.getValue(),model.getUnit());
	}

	@Override
	public String getId() {
		// Through the interface, the id reported is c_id, the category id, not a_id or ua_id.
		return c_id;//类属于id
	}

	@Override
	public String getType() {
		return a_type;
	}

	@Override
	public String getName() {
		return a_name;
	}

	@Override
	public String getValue() {
		// Null-safe read: callers get a non-null string even after setValue(null).
		return a_value==null?"":a_value;
	}

	@Override
	public String getUnit() {
		return a_unit;
	}

	@Override
	public void setValue(String value) {
		this.a_value=value;
	}
}
