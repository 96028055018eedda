/*
 * Holds three strings, vendorKey, channelName and DynamicKey, each with a plain getter and setter.
 */
package com.landelin.ygtool.model;

public class DynamicKey {

    /**
     * vendorKey : YOUR_VENDOR_KEY
     * channelName : YOUR_CHANNEL_NAME
     * DynamicKey : YOUR_DYNAMIC_KEY
     */

    private String vendorKey;
    private String channelName;
    /**
     * This field shares the class's own name; inside the class, the bare identifier resolves to
     * the field rather than the type.
     */
    private String DynamicKey;

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDynamicKey() {
        return DynamicKey;
    }

    /**
     * The parameter is lowercase, so the assignment reaches the capitalised field without a this
     * prefix.
     */
    public void setDynamicKey(String dynamicKey) {
        DynamicKey = dynamicKey;
    }
}
