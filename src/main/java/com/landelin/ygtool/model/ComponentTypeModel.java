/*
 * Read-only pair of type and content strings plus english and chinese text; nothing here
 * translates between them.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 材料类型（type/content）与中英文对照（english/chinese）
 */
public class ComponentTypeModel implements Serializable {
    /**
     * Both language fields come from the data; no locale choice happens in this class.
     */
    private String english;
    private String chinese;
    private String type;
    private String content;

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
