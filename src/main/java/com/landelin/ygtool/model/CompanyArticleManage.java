package com.landelin.ygtool.model;

import java.util.List;

/**
 * Unlike most models in this package, this class does not implement Serializable, so it can't go
 * where a Serializable is required.
 */
public class CompanyArticleManage {
	private String result;
	private List<ArticleMoreModel> cases;
	private List<ArticleMoreModel> packages;

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}


	/**
	 * @return the cases
	 */
	public List<ArticleMoreModel> getCases() {
		return cases;
	}

	/**
	 * @param cases
	 *            the cases to set
	 */
	public void setCases(List<ArticleMoreModel> cases) {
		this.cases = cases;
	}

	/**
	 * @return the packages
	 */
	public List<ArticleMoreModel> getPackages() {
		return packages;
	}

	/**
	 * @param packages
	 *            the packages to set
	 */
	public void setPackages(List<ArticleMoreModel> packages) {
		this.packages = packages;
	}

}
