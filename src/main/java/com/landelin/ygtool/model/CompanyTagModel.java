/*
 * A single read-only tag word for a company.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 公司标签
 */
public class CompanyTagModel implements Serializable {
    private String word;

    public String getWord() {
        return word;
    }
}
