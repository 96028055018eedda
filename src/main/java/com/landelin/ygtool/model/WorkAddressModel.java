/*
 * One work-contact entry: name, image, telephone, id, user_id and type. Name, telephone and id are
 * read-only. Image, user_id and type can be changed after the object is built, with no checks on
 * the values.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 工作通讯录
 */
public class WorkAddressModel implements Serializable {
    private String name;
    private String image;
    private String telephone;
    private String id;
    private String user_id;
    private String type;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
