package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 监理-订单信息列表
 * 
 *
 */
public class BaseOrderModel implements Serializable {
	/** 已付款列表 */
	private ArrayList<OrderModel> finish;
	/** 未付款列表 */
	private ArrayList<OrderModel> unfinish;

	/**
	 * @return the finish
	 */
	public ArrayList<OrderModel> getFinish() {
		// Returns the stored list, not a copy. The list is null until setFinish is called.
		return finish;
	}

	/**
	 * @param finish
	 *            the finish to set
	 */
	public void setFinish(ArrayList<OrderModel> finish) {
		this.finish = finish;
	}

	/**
	 * @return the unfinish
	 */
	public ArrayList<OrderModel> getUnfinish() {
		// Same as finish: the list is returned as stored and is null until set.
		return unfinish;
	}

	/**
	 * @param unfinish
	 *            the unfinish to set
	 */
	public void setUnfinish(ArrayList<OrderModel> unfinish) {
		this.unfinish = unfinish;
	}

}
