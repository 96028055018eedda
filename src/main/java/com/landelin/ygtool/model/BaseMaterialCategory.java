/*
 * Exposes a group, a name and a list of T.
 */
package com.landelin.ygtool.model;

import java.util.List;

public interface BaseMaterialCategory<T>{
	public String getGroup();//cgroup
	public String getName();//cname
	public List<T> getAttrsList();
}
