/*
 * A component model type that adds nothing to BaseComponentModel.
 */
package com.landelin.ygtool.views.Model;

public class FloorTile extends BaseComponentModel {
}
