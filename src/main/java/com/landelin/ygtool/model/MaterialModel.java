package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialModel implements Serializable {
//	uf_id 			订单物料id
//	task_id 			任务id
//	f_id 			物料id
//	f_name 			物料名称
//	description 			物料描述
//	owner_flag 			业主是否可选 1：可选 2：不可选 默认值:1
//	manager_flag 			负责人是否可选 1：可选 2：不可选 默认值:1
//	worker_flag 			工长是否可选 1：可选 2：不可选 默认值:1
//	design_flag 			设计师是否可选 1：可选 2：不可选 默认值:1
	/**订单物料id*/
	private String uf_id;
	public String getUf_id() {
		return uf_id;
	}

	public void setUf_id(String uf_id) {
		this.uf_id = uf_id;
	}

	/**任务id*/
	private String task_id;
	/**物料id*/
	private String f_id;
	/**物料名称*/
	private String f_name;
	/**物料描述*/

	private String description;
	/**业主是否可选 1：可选 2：不可选 默认值:1*/
	private String owner_flag; 
	/**负责人是否可选 1：可选 2：不可选 默认值:1*/
	private String manager_flag; 
	/**工长是否可选 1：可选 2：不可选 默认值:1*/
	private String worker_flag; 
	/**设计师是否可选 1：可选 2：不可选 默认值:1*/
	private String design_flag;

	/**该物料(物料分类)所属的物料类型集合*/
	private ArrayList<ArrayList<MaterialTypeModel>> type; 
	public int currentGroup = -1;//物料是哪个分组中的，就是物料tv,lv_group 中的哪个分组。初始值-1是默认值
	public int currentType = -1;//物料的类型，物料是类型1 还是类型2 还是类型3 这就是对应的哪个类型，物料三个按钮和三个列表数组中的哪个数组。初始值-1是默认值
	public boolean hasAttrs = false;//哪个类被选中，或者输入框数据变化

	
	public MaterialModel(String task_id,String f_id,String f_name,String description,String owner_flag,String manager_flag,String worker_flag,String design_flag,int currentType) {
		this.task_id=task_id;
		this.f_id=f_id;
		this.f_name=f_name;
		this.description=description;
		// The flags are stored as given. Nothing here applies the default "1" or checks that a
		// value is "1" or "2".
		this.owner_flag=owner_flag;
		this.manager_flag=manager_flag;
		this.worker_flag=worker_flag;
		this.design_flag=design_flag;
		// type starts as an empty outer list, so getType returns non-null until setType replaces
		// it.
		this.type=new ArrayList<ArrayList<MaterialTypeModel>>();
		this.currentType=currentType;
	}

	/**
	 * The copy takes currentType but not uf_id, currentGroup, hasAttrs or the type contents. A
	 * copy therefore starts with uf_id null, currentGroup -1, hasAttrs false and an empty type
	 * list.
	 */
	public MaterialModel(MaterialModel model) {
		this(model.getTask_id(),model.getF_id(),model.getF_name(),model.getDescription(),model.getOwner_flag(),model.getManager_flag(),model.getWorker_flag(),model.getDesign_flag(),model.currentType);
	}

	/**
	 * @return the task_id
	 */
	public String getTask_id() {
		return task_id;
	}

	/**
	 * @param task_id
	 *            the task_id to set
	 */
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	/**
	 * @return the f_id
	 */
	public String getF_id() {
		return f_id;
	}

	/**
	 * @param f_id
	 *            the f_id to set
	 */
	public void setF_id(String f_id) {
		this.f_id = f_id;
	}

	/**
	 * @return the f_name
	 */
	public String getF_name() {
		return f_name;
	}

	/**
	 * @param f_name
	 *            the f_name to set
	 */
	public void setF_name(String f_name) {
		this.f_name = f_name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the owner_flag
	 */
	public String getOwner_flag() {
		return owner_flag;
	}

	/**
	 * @param owner_flag
	 *            the owner_flag to set
	 */
	public void setOwner_flag(String owner_flag) {
		this.owner_flag = owner_flag;
	}

	/**
	 * @return the manager_flag
	 */
	public String getManager_flag() {
		return manager_flag;
	}

	/**
	 * @param manager_flag
	 *            the manager_flag to set
	 */
	public void setManager_flag(String manager_flag) {
		this.manager_flag = manager_flag;
	}

	/**
	 * @return the worker_flag
	 */
	public String getWorker_flag() {
		return worker_flag;
	}

	/**
	 * @param worker_flag
	 *            the worker_flag to set
	 */
	public void setWorker_flag(String worker_flag) {
		this.worker_flag = worker_flag;
	}

	/**
	 * @return the design_flag
	 */
	public String getDesign_flag() {
		return design_flag;
	}

	/**
	 * @param design_flag
	 *            the design_flag to set
	 */
	public void setDesign_flag(String design_flag) {
		this.design_flag = design_flag;
	}

	/**
	 * @return the type
	 */
	public ArrayList<ArrayList<MaterialTypeModel>> getType() {
		// A list of lists: the outer index picks a type slot, as currentType does, and the inner
		// list holds that slot's MaterialTypeModel entries.
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(ArrayList<ArrayList<MaterialTypeModel>> type) {
		this.type = type;
	}
	@Override
	public boolean equals(Object o) {
		// Equality depends only on f_id, so two models with different uf_id or task_id compare
		// equal when f_id matches. o must be a MaterialModel, and this.f_id must be non-null.
		MaterialModel m=(MaterialModel)o;
		return f_id.equals(m.getF_id());
	}
}
