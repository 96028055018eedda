package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 监理-订单流程上传-上传记录-物料清单
 * 
 * 
 */
public class MaterialListModel implements Serializable {
	/**
	 * 家具
	 */
	private ArrayList<MaterialListInfoModel> furniture;
	/**
	 * 家电
	 */
	private ArrayList<MaterialListInfoModel> appliance;
	/**
	 * 五金<卫浴>
	 */
	private ArrayList<MaterialListInfoModel> bathroom;

	/**
	 * @return the furniture
	 */
	public ArrayList<MaterialListInfoModel> getFurniture() {
		// Three categories kept as separate lists: furniture, appliance and bathroom hardware.
		// Each is returned as stored, without copying, and is null until set.
		return furniture;
	}

	/**
	 * @param furniture
	 *            the furniture to set
	 */
	public void setFurniture(ArrayList<MaterialListInfoModel> furniture) {
		this.furniture = furniture;
	}

	/**
	 * @return the appliance
	 */
	public ArrayList<MaterialListInfoModel> getAppliance() {
		return appliance;
	}

	/**
	 * @param appliance
	 *            the appliance to set
	 */
	public void setAppliance(ArrayList<MaterialListInfoModel> appliance) {
		this.appliance = appliance;
	}

	/**
	 * @return the bathroom
	 */
	public ArrayList<MaterialListInfoModel> getBathroom() {
		return bathroom;
	}

	/**
	 * @param bathroom
	 *            the bathroom to set
	 */
	public void setBathroom(ArrayList<MaterialListInfoModel> bathroom) {
		this.bathroom = bathroom;
	}
}
