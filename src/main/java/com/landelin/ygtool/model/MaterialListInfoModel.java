package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 材料清单项
 */
public class MaterialListInfoModel implements Serializable {
}
