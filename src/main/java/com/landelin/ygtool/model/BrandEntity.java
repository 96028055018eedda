/*
 * Holds a single logo path string for a brand, as listed in CompanyHomeIntroModel.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

public class BrandEntity implements Serializable {
	private String logo_path;

	public void setLogo_path(String logo_path) {
		this.logo_path = logo_path;
	}

	public String getLogo_path() {
		return this.logo_path;
	}

}
