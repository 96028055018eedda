package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 监理-物料-订单信息列表
 * 
 *
 */
public class BaseMaterialOrderModel implements Serializable {
	/** 已付款列表 */
	private ArrayList<MaterialOrderModel> finish;
	/** 未付款列表 */
	private ArrayList<MaterialOrderModel> unfinish;

	/**
	 * @return the finish
	 */
	public ArrayList<MaterialOrderModel> getFinish() {
		// Returns the stored list itself, not a copy, so changes by the caller alter this model.
		// The list is null until set.
		return finish;
	}

	/**
	 * @param finish
	 *            the finish to set
	 */
	public void setFinish(ArrayList<MaterialOrderModel> finish) {
		// Keeps the caller's list reference as it is.
		this.finish = finish;
	}

	/**
	 * @return the unfinish
	 */
	public ArrayList<MaterialOrderModel> getUnfinish() {
		return unfinish;
	}

	/**
	 * @param unfinish
	 *            the unfinish to set
	 */
	public void setUnfinish(ArrayList<MaterialOrderModel> unfinish) {
		this.unfinish = unfinish;
	}

}
