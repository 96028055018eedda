package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 监理-订单邀约-客户详情-分配负责人/设计师信息
 * 
 * 
 */
public class ManagerDesignerModel implements Serializable {
	/**
	 * The fields are capitalized. The setters assign them without this. because the parameter
	 * names differ in case (manager vs Manager).
	 */
	private ArrayList<UserModel> Designer;
	private ArrayList<UserModel> Manager;

	/**
	 * @return the Manager
	 */
	public ArrayList<UserModel> getManager() {
		return Manager;
	}

	/**
	 * @param manager
	 *            the Manager to set
	 */
	public void setManager(ArrayList<UserModel> manager) {
		Manager = manager;
	}

	/**
	 * @return the Designer
	 */
	public ArrayList<UserModel> getDesigner() {
		return Designer;
	}

	/**
	 * @param designer
	 *            the Designer to set
	 */
	public void setDesigner(ArrayList<UserModel> designer) {
		Designer = designer;
	}

}
