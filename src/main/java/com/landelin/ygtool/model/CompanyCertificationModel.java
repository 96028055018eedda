/*
 * Read-only certificate entry: an id and the image URL of the certificate picture.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 资质证书 / 职称证书
 */
public class CompanyCertificationModel implements Serializable {
    private String id;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }
}
