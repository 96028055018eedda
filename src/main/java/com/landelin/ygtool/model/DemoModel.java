/*
 * Empty class with no fields, no methods and no Serializable marker.
 */
package com.landelin.ygtool.model;

public class DemoModel {
}
