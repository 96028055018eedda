package com.landelin.ygtool.views.Model;

/**
 * 类目组件数据模型
 */
public class CategoryModel extends BaseComponentModel {
}
