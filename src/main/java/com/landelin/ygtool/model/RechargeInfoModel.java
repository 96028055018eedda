/*
 * Holds one recharge record as strings; reading the creation time normalizes it to seconds since
 * the epoch.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class RechargeInfoModel implements Serializable {
    private String user_id;
    private String money;
    private String type;
    private String create_time;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public String getCreate_time() {
        // Null or the all-zero datetime becomes "0". A ten-digit string is taken as already in
        // seconds. Any other text is parsed as yyyy-MM-dd HH:mm:ss in the default time zone, and
        // the milliseconds are divided by 1000. The result overwrites the field, so later calls
        // return it directly.
        if (create_time == null
                || "0000-00-00 00:00:00".equals(create_time)) {
            create_time = "0";
        } else {
            if (!"0".equals(create_time)
                    && !create_time.matches("\\d{10}")) {
                SimpleDateFormat fmat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // 将字符串转成Date
                try {
                    create_time = ""
                            + (int) (fmat.parse(create_time).getTime() / 1000);
                } catch (ParseException e) {
                    // Unparseable text is left unchanged and returned as stored after the stack
                    // trace is printed.
                    e.printStackTrace();
                }
            }
        }
        return create_time;
    }

}
