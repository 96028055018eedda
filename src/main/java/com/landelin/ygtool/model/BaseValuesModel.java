/*
 * Holds a name, an input-type code and a data string, all kept as Strings.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 分组和列表数据基类
 */
public class BaseValuesModel implements Serializable {
	/** 输入类型名称 */
	private String valuesName;
	/** 输入类型 */
	private String valuesType = "0";
	/** 数据 */
	private String values;

	/**
	 * Every other constructor ends here, so the "0" field initializer is always replaced by the
	 * type passed in; passing null stores null.
	 */
	public BaseValuesModel(String valuesName, String valuesType, String values) {
		this.valuesName = valuesName;
		this.valuesType = valuesType;
		this.values = values;
	}

	/**
	 * Chains through the one- and two-argument forms, giving name "", type "0" and values "".
	 */
	public BaseValuesModel() {
		this("");
	}

	/**
	 * For example, new BaseValuesModel("x") yields name "x", type "0" and values "".
	 */
	public BaseValuesModel(String valuesName) {
		this(valuesName, "0");
	}

	public BaseValuesModel(String valuesName, String valuesType) {
		this(valuesName, valuesType, "");
	}

	public String getValuesName() {
		return valuesName;
	}

	public void setValuesName(String valuesName) {
		this.valuesName = valuesName;
	}

	public String getValuesType() {
		return valuesType;
	}

	public void setValuesType(String valuesType) {
		this.valuesType = valuesType;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

}
