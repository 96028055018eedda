package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.List;

/**
 * 槌子明细信息
 * 
 *
 */
public class MalletInfoModel implements Serializable {

	/**
	 * @return the info
	 */
	public List<MoneyInfoModel> getInfo() {
		return info;
	}

	/**
	 * @param info
	 *            the info to set
	 */
	public void setInfo(List<MoneyInfoModel> info) {
		this.info = info;
	}

	/**
	 * @param balance
	 *            the balance to set
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}
	/**当前槌子余额*/
	private String balance;
	/**明细信息*/
	private List<MoneyInfoModel> info;
	/**
	 * @return the balance
	 */
	public String getBalance() {
		// balance is a string, not a number. balance and info are both null until they are set.
		return balance;
	}
	

}
