/*
 * Shared accessor contract for an id, type, name and unit, plus a writable value.
 */
package com.landelin.ygtool.model;

public interface BaseMaterialAttrs {
	public String getId();
	public String getType();
	public String getName();
	public String getValue();
	public String getUnit();
	public void setValue(String value);
}
