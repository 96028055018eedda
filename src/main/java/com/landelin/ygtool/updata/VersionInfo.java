/*
 * Holds the version details parsed from the update XML as strings; only getVersionCode converts
 * its value, to an int.
 */
package com.landelin.ygtool.updata;

//版本信息的pojo类
public class VersionInfo {

    private String version;
    private String versionCode;
    private String versionName;
    private String url;

    private String description;

    public int getVersionCode() {
        // Null or empty gives 0 and "12" gives 12; text that isn't a plain integer, such as "1.2"
        // or " 12", throws NumberFormatException.
        return versionCode != null && !versionCode.isEmpty() ? Integer.parseInt(versionCode) : 0;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
