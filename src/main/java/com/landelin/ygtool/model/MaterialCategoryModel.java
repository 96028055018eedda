package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements BaseMaterialCategory raw, so getAttrsList can declare the concrete ArrayList type.
 */
public class MaterialCategoryModel implements BaseMaterialAttrs, BaseMaterialCategory, Serializable {

	private String uc_id;
	
	public String getUc_id() {
		return uc_id;
	}

	public void setUc_id(String uc_id) {
		this.uc_id = uc_id;
	}

	/*-------------ut数组对象
	 * t_id 	 			空间主id
	t_name 			
	uc_id  			用户主id
	 * 
	 * ----------attrs数组对象
	 * c_id 			类选id
	c_name 			类选名称
	c_type 			类选输入类型 0：键盘输入 1：点击启动地图定位 2：点击启动日期选择 3：点击选择性别 4：点击选择是否
	c_group 			类选分组
	c_value 			类选选择值 没选为 NULL
	c_unit 			类选单位
	 * 
	 * ------attrs数组-------中的属性数组
	  ua_id 	 		分类选属性id
	a_id 			分类选属性属性id
	task_id 		分类选属性任务id
	uf_id 			分类选属性物料id
	uc_id 			分类选属性主类id
	a_name 			分类选属性名称
	a_type 			分类选属性输入类型
	a_value 		分类选属性选择值
	a_unit 			分类选属性单位
	 * 
	 */
	/** 空间主id */
	private String t_id;//ut

	/** 类选id */
	private String c_id;
	/** 类选选择值 没选为 NULL */
	private String c_value = "";
	/** 类选输入类型 */
	private String c_type;
	/** 类选单位 */
	private String c_unit;
	/** 类选名称 */
	private String c_name;
	/** 类选分组 */
	private String c_group;
	/** 所属分类选属性集 */
	private ArrayList<MaterialAttrsModel> attrs;

	public MaterialCategoryModel(String t_id, String c_id, String c_name, String c_type, String c_group,String c_value, String c_unit, ArrayList<MaterialAttrsModel> attrs) {
		this.t_id=t_id;
		this.c_id=c_id;
		this.c_name=c_name;
		this.c_type=c_type;
		this.c_group=c_group;
		this.c_value=c_value;
		this.c_unit=c_unit;
		// attrs is deep-copied element by element, so changes to the copied attributes don't reach
		// the source list. attrs must be non-null for the loop.
		this.attrs=new ArrayList<MaterialAttrsModel>();
		for (MaterialAttrsModel info : attrs) {
			this.attrs.add(new MaterialAttrsModel(info));
		}
	}

	public MaterialCategoryModel(MaterialCategoryModel model) {
		// Reads c_value directly instead of through getValue, so a null value stays null in the
		// copy. uc_id is not copied.
		this(model.getT_id(), model.getId(), model.getName(), model.getType(), model.getGroup(), model.c_value, model.getUnit(), model.getAttrs());
	}

	/**
	 * @return the t_id
	 */
	public String getT_id() {
		return t_id;
	}
	/**
	 * Selection is stored in c_value. Only "1" counts as selected; null, "" and "0" all read as
	 * not selected.
	 */
	public boolean isSelect() {
		return "1".equals(c_value);
	}

	public void setSelect(boolean select) {
		// This overwrites c_value, so selecting replaces any typed value with "1" or "0".
		c_value = select ? "1" : "0";
	}

	/**
	 * @return the attrs
	 */
	public ArrayList<MaterialAttrsModel> getAttrs() {
		return attrs;
	}

	/**
	 * @param attrs
	 *            the attrs to set
	 */
	public void setAttrs(ArrayList<MaterialAttrsModel> attrs) {
		this.attrs = attrs;
	}

	@Override
	public String getId() {
		return c_id;
	}

	@Override
	public String getType() {
		return c_type;
	}

	@Override
	public String getGroup() {
		return c_group;
	}

	@Override
	public String getName() {
		return c_name;
	}

	@Override
	public ArrayList<MaterialAttrsModel> getAttrsList() {
		return attrs;//属性数组
	}

	@Override
	public String getValue() {
		return c_value == null ? "" : c_value;
	}

	@Override
	public String getUnit() {
		return c_unit;
	}

	@Override
	public void setValue(String value) {
		this.c_value =value;
	}

	@Override
	public boolean equals(Object o) {
		// Equality depends only on c_id. o must be a MaterialCategoryModel, and this.c_id must be
		// non-null.
		MaterialCategoryModel model=(MaterialCategoryModel)o;
		return c_id.equals(model.c_id);
	}
}
