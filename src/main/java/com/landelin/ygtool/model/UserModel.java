/*
 * Holds a user's profile and account data. This covers identity ids, login and token fields,
 * contact details, wallet balance and deposit, score, drawing record, order and goods references,
 * and an embedded AddressModel. Two users count as equal when their usernames match, and hashCode
 * follows the same rule, so hash collections and list lookups treat users by username alone. The
 * password is transient and never survives Java serialization, while the public isTribe flag does.
 */
package com.landelin.ygtool.model;

import com.landelin.ygtool.model.address.AddressModel;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserModel implements Serializable {
    /** The value Java gave this class before userPassword was transient, so saved users still load. */
    private static final long serialVersionUID = -6438704685554912801L;
    private String userid;
    private String childId;
    private String impassword;
    private String owner_id;
    private String ts;
    private String nickname;
    private String mobile;
    private String type;
    private String username;
    /** Kept in memory only: it is never written with the cached user. */
    private transient String userPassword;
    private String headimg;
    private String address;
    private String name;
    private String introduce;
    private String score;
    private String sex;
    private String goods;
    private String record;
    private String balance;
    private String professionalStatus;
    private String deposit;
    private String goods_id;
    private String order_id;
    private String order_sn;
    private String businessid;
    private String draw_record_id;
    private String draw_record_name;
    /**
     * An embedded AddressModel with consignee, mobile and address. It is separate from the plain
     * address string above, and this class does not link the two.
     */
    private AddressModel address_list;
    private String encryption;
    private String token;
    private String lastlogintime;
    private String image;
    private String telephone;

    /**
     * A public field with no accessors, read and written directly. Unlike userPassword it is not
     * transient, so it is kept when the object is serialized.
     */
    public boolean isTribe;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChildId() {
        return childId;
    }

    /** 用户名相同即同一个用户（列表按用户名去重、查找） */
    @Override
    public boolean equals(Object o) {
        // && binds tighter than ||, so this means: the same instance, or another UserModel whose
        // username is non-null and equal. A user with a null username equals only itself. Two
        // users named "a" are equal even if every other field differs, while "a" and "A" are not.
        return o == this || o instanceof UserModel && username != null && username.equals(((UserModel) o).username);
    }

    @Override
    public int hashCode() {
        // Uses only username, matching equals, and returns 0 for null. setUsername changes this
        // value, so an instance's username must not change while it is in a HashSet or used as a
        // HashMap key, or later lookups will miss it.
        return username == null ? 0 : username.hashCode();
    }

    /** 子账号：childId 与 userid 不同 */
    public boolean isChildId() {
        // The extra checks cover null and empty input. A null or "" childId gives false. childId
        // "7" with userid "7" gives false, while childId "7" with userid "3" gives true. childId
        // "7" with a null userid also gives true.
        return childId != null && childId.length() > 0 && !childId.equals(userid);
    }

    public String getImpassword() {
        return impassword;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getTs() {
        return ts;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Changes the equality key: after this call the user equals others with the new username, not
     * the old one.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The value exists only on this in-memory instance and reads back as null on any copy made
     * through Java serialization.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getProfessionalStatus() {
        return professionalStatus;
    }

    public void setProfessionalStatus(String professionalStatus) {
        this.professionalStatus = professionalStatus;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getBusinessid() {
        return businessid;
    }

    public String getDraw_record_id() {
        return draw_record_id;
    }

    public String getDraw_record_name() {
        return draw_record_name;
    }

    public AddressModel getAddress_list() {
        return address_list;
    }

    public String getEncryption() {
        return encryption;
    }

    public String getToken() {
        return token;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public String getImage() {
        return image;
    }

    public String getTelephone() {
        return telephone;
    }
}
