package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 钱包明细
 */
public class MoneyInfoModel implements Serializable {
}
