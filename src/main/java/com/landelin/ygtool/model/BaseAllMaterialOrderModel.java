package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 监理-物料-所有订单信息列表
 * 
 *
 */
public class BaseAllMaterialOrderModel implements Serializable{
	/** 发货子订单 */
	private String shipping_order;
	/** 更改子订单 */
	private String change_order;
	/** 所有订单信息列表 */
	private BaseMaterialOrderModel orders;
	
	/**
	 * @return the shipping_order
	 */
	public String getShipping_order() {
		// This is the single object holding both the paid (finish) and unpaid (unfinish) order
		// lists. It is not a list itself, and it stays null until setOrders is called.
		return shipping_order;
	}
	/**
	 * @param shipping_order
	 *            the shipping_order to set
	 */
	public void setShipping_order(String shipping_order) {
		this.shipping_order = shipping_order;
	}
	/**
	 * @return the change_order
	 */
	public String getChange_order() {
		return change_order;
	}
	/**
	 * @param change_order
	 *            the change_order to set
	 */
	public void setChange_order(String change_order) {
		this.change_order = change_order;
	}
	/**
	 * @return the orders
	 */
	public BaseMaterialOrderModel getOrders() {
		// Returns the stored object itself, so changes made by the caller show up in this model.
		return orders;
	}
	/**
	 * @param orders
	 *            the orders to set
	 */
	public void setOrders(BaseMaterialOrderModel orders) {
		this.orders = orders;
	}

}
