/*
 * One goods order holding buyer, seller company, delivery address, amounts, status strings and its
 * goods items. The class only holds data: getters return stored references, and only setDeposit
 * and setNews can change a field after loading.
 */
package com.landelin.ygtool.model;

import com.landelin.ygtool.views.Model.HistoryOfRoom;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 材料订单
 */
public class CommodityOrderModel implements Serializable {
    private String type;
    private String company_id;
    /**
     * Each entry is a full CommodityModel whose own deposit is separate from this order's deposit.
     */
    private ArrayList<CommodityModel> goods_list;
    private String order_sn;
    private String isred;
    private String red_id;
    /**
     * The address is held twice, as names here and as province, city and district values below;
     * nothing ties the two sets together.
     */
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private String mobile;
    private String create_time;
    private String consignee;
    /**
     * Null unless the data includes logistics details.
     */
    private LogisticalModel logistical;
    private String company_name;
    private String draw_record_name;
    private String draw_record_id;
    /**
     * goods_amount and order_amount are independent strings; no total is computed here.
     */
    private String goods_amount;
    private String deposit;
    private String buyer_user_id;
    /**
     * Held as a HistoryOfRoom object, alongside the separate draw_record_name and draw_record_id
     * strings.
     */
    private HistoryOfRoom draw_record;
    private String id;
    private String order_amount;
    private String province;
    private String city;
    private String district;
    private String zipcode;
    /**
     * payStatus is an int that reads 0 when unset, while pay_status is a separate string; neither
     * is derived from the other.
     */
    private int payStatus;
    private String deposit_status;
    private String shipping_status;
    private String pay_status;
    /**
     * Defaults to false; setNews is the only way this class changes it.
     */
    private boolean news;

    public String getType() {
        return type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public ArrayList<CommodityModel> getGoods_list() {
        return goods_list;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getIsred() {
        return isred;
    }

    public String getRed_id() {
        return red_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public LogisticalModel getLogistical() {
        return logistical;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDraw_record_name() {
        return draw_record_name;
    }

    public String getDraw_record_id() {
        return draw_record_id;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getDeposit() {
        return deposit;
    }

    /**
     * Overwrites only the order-level deposit; goods_list entries keep their own deposit values.
     */
    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getBuyer_user_id() {
        return buyer_user_id;
    }

    public HistoryOfRoom getDraw_record() {
        return draw_record;
    }

    public String getId() {
        return id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getZipcode() {
        return zipcode;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getDeposit_status() {
        return deposit_status;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public boolean isNews() {
        return news;
    }
}
