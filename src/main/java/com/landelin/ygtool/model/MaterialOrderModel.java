package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 材料订单列表项
 */
public class MaterialOrderModel implements Serializable {
}
