/*
 * Read-only sub-account record holding id, name, uid and two password strings, each returned
 * exactly as stored.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 子账号
 */
public class ChildUserModel implements Serializable {
    private String id;
    private String name;
    private String password;
    /**
     * Held apart from password; this class never compares the two.
     */
    private String password_re;
    private String uid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPassword_re() {
        return password_re;
    }

    public String getUid() {
        return uid;
    }
}
