package com.landelin.ygtool.activity.old.pay.component.model;

/**
 * 支付配置
 * <p>
 * Placeholders only: no merchant id, app id or key of any payment service is written here. The
 * payment stand-ins accept any value.
 */
public class AlipayConfig {

    /** 支付宝合作身份者ID（占位） */
    public static final String PARTNER = "";

    /** 支付宝接口名称 */
    public static final String SERVICE = "mobile.securitypay.pay";

    /** 微信 AppID（占位） */
    public static final String APP_ID = "wx_placeholder_app_id";

    /** 微信 AppID（PayActivity 使用的名字，同 APP_ID） */
    public static final String WX_APP_ID = APP_ID;

    /** 微信 AppID（AffirmRechargeActivity 使用的名字，同 APP_ID） */
    public static final String WECHAT_APP_ID = APP_ID;

    /** 支付结果通知地址（占位） */
    public static final String NOTIFY_URL = "";
}
