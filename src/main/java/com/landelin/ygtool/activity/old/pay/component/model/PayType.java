package com.landelin.ygtool.activity.old.pay.component.model;

/**
 * 支付方式
 */
public enum PayType {
    /** 余额支付 */
    BalancePay,
    /** 支付宝支付 */
    AliPay,
    /** 微信支付 */
    WeixinPay
}
