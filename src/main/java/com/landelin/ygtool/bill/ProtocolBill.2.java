package com.landelin.ygtool.bill;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.ChargeBackMoneyModel;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.model.CompanyCertificationModel;
import com.landelin.ygtool.model.MaterialsDispalyModel;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.NearbyShopModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.qualityline.QualityDetailsModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.sdk.net.RequestConfig;
import com.landelin.ygtool.util.FileLogger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolBill implements StoragePaths {

    private static ProtocolBill instance;
    private String className = getClass().getName();

    /**
     * 证书显示
     *
     * @param callBack
     * @param userid   用户id
     * @param type     类型
     */
    public void showProfessional(ProcotolCallBack callBack, String userid,
                                 String type) {

        FileLogger.error("证书显示", "userid:" + userid + ";" + "type:" + type);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("type", type);

        RequestConfig mConfig = newRequestConfig("rq_show_professional");
        mConfig.setElement(CompanyCertificationModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index/material/show_professional");
        task.execute(mConfig);
    }

    /**
     * 证书删除
     *
     * @param callBack
     * @param userid         用户id
     * @param professional_id 证书id
     */
    public void deleteProfessional(ProcotolCallBack callBack, String userid,
                                   String professional_id) {

        FileLogger.error("证书删除", "userid:" + userid + ";" + "professional_id:"
                + professional_id);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("professional_id", professional_id);

        RequestConfig mConfig = newRequestConfig("rq_del_professional");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/del_professional");
        task.execute(mConfig);
    }

    /**
     * 获取质量纵贯线详情
     *
     * @param callBack
     * @param userid   用户id
     */
    public void getQualityDetails(ProcotolCallBack callBack, String userid) {

        FileLogger.error("获取质量纵贯线详情", "userid:" + userid);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);

        RequestConfig mConfig = newRequestConfig("rq_quality_details");
        mConfig.setElement(QualityDetailsModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//user/quality_details");
        task.execute(mConfig);
    }

    /**
     * 意见反馈
     *
     * @param callBack
     * @param userid   用户id
     * @param content  内容
     * @param contact  联系方式
     */
    public void submitFeedback(ProcotolCallBack callBack, String userid, String content, String contact) {

        FileLogger.error("意见反馈", "userid:" + userid + ";" + "content:" + content + ";" + "contact:" + contact);


        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("content", content);
        map.put("contact", contact);

        RequestConfig mConfig = newRequestConfig("rq_feedback");
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//user/feedback");
        task.execute(mConfig);
    }

    /**
     * 用户资料修改
     *
     * @param callBack
     * @param userid   用户id
     * @param field    修改字段
     * @param val      需要修改的内容
     */
    public void updateUserData(ProcotolCallBack callBack, String userid, String field, String val) {

        FileLogger.error("用户资料修改", "userid:" + userid + ";" + "field:" + field + ";" + "val:" + val);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("field", field);
        map.put("val", val);

        RequestConfig mConfig = newRequestConfig("rq_up_userdata");
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//user/up_userdata");
        task.execute(mConfig);
    }

    /**
     * 显示地址
     *
     * @param callBack
     * @param userid   用户id
     */
    public void showAddress(ProcotolCallBack callBack, String userid) {

        FileLogger.error("显示地址", "userid:" + userid);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);

        RequestConfig mConfig = newRequestConfig("rq_show_address");
        mConfig.setElement(MyAddressModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/show_address");
        task.execute(mConfig);
    }

    /**
     * 订单列表显示
     *
     * @param callBack
     * @param userid     用户id
     * @param buyer_id   业主id
     * @param type       类型
     * @param where_user 作为 "wh" 参数提交
     */
    public void showOrderList(ProcotolCallBack callBack, String userid, String buyer_id,
                              String type, String where_user) {

        FileLogger.error("订单列表显示", "userid:" + userid + ";buyer_id:" + buyer_id +
                ";type:" + type + ";where:" + where_user);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("buyer_id", buyer_id);
        map.put("type", type);
        map.put("wh", where_user);

        RequestConfig config = newRequestConfig("rq_show_order");
        config.setElement(CommodityOrderModel.class);
        config.setData(map);
        config.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/show_order");
        task.execute(config);
    }

    /**
     * 订单详情显示
     *
     * @param callBack
     * @param userid   用户id
     * @param buyer_id 业主id
     * @param order_id 订单id
     */
    public void showOrderDetails(ProcotolCallBack callBack, String userid, String buyer_id,
                                 String order_id) {

        FileLogger.error("订单详情显示", "userid:" + userid + ";order_id:" + order_id + ";buyer_id:" + buyer_id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("order_id", order_id);
        map.put("buyer_id", buyer_id);

        RequestConfig config = newRequestConfig("rq_order_details");
        config.setCls(CommodityOrderModel.class);
        config.setData(map);

        config.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/order_details");
        task.execute(config);
    }

    /**
     * 地址状态修改
     *
     * @param callBack
     * @param userid     用户id
     * @param address_id 地址id
     */
    public void updateAddressState(ProcotolCallBack callBack, String userid, String address_id) {

        FileLogger.error("修改地址状态", "userid:" + userid + ";address_id:" + address_id);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("address_id", address_id);

        RequestConfig mConfig = newRequestConfig("rq_upstate_address");
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/upstate_address");
        task.execute(mConfig);
    }

    /**
     * 公司编辑订单中的商品
     */
    public void editCompanyOrderGoods(ProcotolCallBack callBack, String id, String goods_info, String order_id) {

        FileLogger.error("公司编辑订单中的商品", "id:" + id + ";" + "goods_info:" + goods_info + ";" + "order_id:" + order_id + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("id", id);
        map.put("goods_info", goods_info);
        map.put("order_id", order_id);

        RequestConfig mConfig = newRequestConfig("rq_edit_order");
        mConfig.setCls(CommodityModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/order_goods_edit_company");
        task.execute(mConfig);
    }

    /**
     * 业主修改订单
     */
    public void editOrderAmount(ProcotolCallBack callBack, String id, String amount) {

        FileLogger.error("业主修改订单", "id:" + id + ";" + "amount:" + amount + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("id", id);
        map.put("amount", amount);

        RequestConfig mConfig = newRequestConfig("rq_edit_order");
        mConfig.setCls(CommodityModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/order_goods_edit");
        task.execute(mConfig);
    }

    /**
     * 业主删除订单商品
     */
    public void deleteOrderGoods(ProcotolCallBack callBack, String order_id, String goods_id) {

        FileLogger.error("业主删除订单商品", "order_id:" + order_id + ";goods_id:" + goods_id);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("order_id", order_id);
        map.put("goods_id", goods_id);

        RequestConfig mConfig = newRequestConfig("rq_del_order_goods");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/order_goods_del");
        task.execute(mConfig);
    }

    public void addOrderGoods(ProcotolCallBack callBack, String goods_info) {

        FileLogger.error("业主添加订单", "goods_info:" + goods_info);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("goods_info", goods_info);

        RequestConfig mConfig = newRequestConfig("rq_order_goods_add");
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/order_goods_add");
        task.execute(mConfig);
    }

    /**
     * 申请退定金、退款(业主)
     */
    public void requestRefund(ProcotolCallBack callBack, String type, String orderId, String buyerUserId, String companyId, String receivingStatus, String amount, String description, List<String> imagePaths) {

        FileLogger.error("申请退定金、退款(业主)", "type:" + type + ";order_id:"
                + orderId + ";buyer_user_id:" + buyerUserId + ";company_id:" + companyId +
                ";receiving_status:" + receivingStatus + ";amount:" + amount + ";description:" + description + ";image_list[]:" + imagePaths.toString());

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("type", type);
        map.put("order_id", orderId);
        map.put("buyer_user_id", buyerUserId);
        map.put("company_id", companyId);
        map.put("receiving_status", receivingStatus);
        map.put("amount", amount);
        map.put("description", description);

        // image paths are sent as one comma-separated value
        Map<String, String> files = new HashMap<>();
        StringBuffer filepaths = new StringBuffer();
        for (int i = 0; i < imagePaths.size(); ++i) {
            filepaths.append(imagePaths.get(i) + ",");
        }
        if (filepaths.length() != 0) {
            filepaths.deleteCharAt(filepaths.length() - 1);
        }


        files.put("image_list[]", filepaths.toString());

        RequestConfig mConfig = newRequestConfig("rq_return_front_money");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setFiles(files);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/refund_request");
        task.execute(mConfig);
    }

    /**
     * 取消退款(业主)
     */
    public void cancelRefund(ProcotolCallBack callBack, String userId, String orderSn, String payPassword) {

        FileLogger.error("取消退款(业主)", "userid:" + userId + ";order_sn:"
                + orderSn + ";pay_password:***");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userId);
        map.put("order_sn", orderSn);
        map.put("pay_password", payPassword);

        RequestConfig mConfig = newRequestConfig("rq_refund_del");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/confirm");
        task.execute(mConfig);
    }

    public void deleteRefund(ProcotolCallBack callBack, String orderId) {

        FileLogger.error("取消退款(业主)", "order:" + orderId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("order_id", orderId);

        RequestConfig mConfig = newRequestConfig("rq_refund_del");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/refund_del");
        task.execute(mConfig);
    }

    /**
     * 业主或材料商获取业主退款详情
     */
    public void getRefundDetails(ProcotolCallBack callBack, String orderId) {

        FileLogger.error("业主或材料商获取业主退款详情", ";order_id:" +
                orderId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("order_id", orderId);

        RequestConfig mConfig = newRequestConfig("rq_refund_detials");
        mConfig.setCls(ChargeBackMoneyModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/refund_details");
        task.execute(mConfig);
    }

    /**
     * 材料商进行退款处理
     */
    public void processRefund(ProcotolCallBack callBack, String companyID, String orderId, String status) {

        FileLogger.error("材料商进行退款处理", ";company_id:" +
                companyID + ";order_id:" + orderId + ";status:" + status);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("company_id", companyID);
        map.put("order_id", orderId);
        map.put("status", status);

        RequestConfig mConfig = newRequestConfig("rq_refund_processing");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/refund_processing");
        task.execute(mConfig);
    }

    /**
     * 材料商完结订单
     */
    public void endOrder(ProcotolCallBack callBack, String orderId) {

        FileLogger.error("材料商完结订单", "order_id:" +
                orderId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("order_id", orderId);

        RequestConfig mConfig = newRequestConfig("rq_end_order");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/end_order");
        task.execute(mConfig);
    }

    /**
     * 修改订单地址
     *
     * @param callBack    回调接口
     * @param orderId     订单的id
     * @param name        收货人姓名
     * @param userId      收货人id,
     * @param province_id 省
     * @param city_id     市
     * @param district_id 区
     * @param address     收货人详细地址
     * @param zipcode     收货人邮编
     * @param mobile      收货人电话号码
     */

    public void updateOrderAddress(ProcotolCallBack callBack, String orderId, String name, String userId, String province_id,
                               String city_id, String district_id, String address, String zipcode, String mobile) {

        FileLogger.error("修改订单地址", "order_id:" + orderId + ";" + "name:" + name + ";" + "userid:" + userId + ";" +
                "province:" + province_id + ";" + "city:" + city_id + ";" + "district:" + district_id + ";" +
                "address:" + address + ";" + "zipcode:" + zipcode + ";" + "mobile:" + mobile + ";");


        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("order_id", orderId);
        map.put("name", name);
        map.put("userid", userId);
        map.put("province", province_id);
        map.put("city", city_id);
        map.put("district", district_id);
        map.put("address", address);
        map.put("zipcode", zipcode);
        map.put("mobile", mobile);

        RequestConfig mConfig = newRequestConfig("rq_address_order");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/order_address");
        task.execute(mConfig);
    }

    /**
     * 增加订单地址
     *
     * @param callBack
     * @param userId      收货人Id,
     * @param name        收货人姓名,
     * @param provinceId  省Id,
     * @param cityId      市Id,
     * @param districtId  区Id,
     * @param address     地址
     * @param zipcode     收货人邮编
     * @param mobile      收货人电话号码
     */
    public void updateAddress(ProcotolCallBack callBack, String userId, String name, String provinceId,
                              String cityId, String districtId, String address, String zipcode, String mobile) {

        FileLogger.error("增加订单地址", "userid:" + userId + ";" + "name:"
                + name + ";" + "province_id:" + provinceId + ";" + "city_id:" + cityId
                + ";" + "district_id:" + districtId + ";" + "address:" + address + ";"
                + "zipcode:" + zipcode + ";" + "mobile:" + mobile);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userId);
        map.put("name", name);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", districtId);
        map.put("address", address);
        map.put("zipcode", zipcode);
        map.put("mobile", mobile);
        RequestConfig mConfig = newRequestConfig("rq_add_address");
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/add_address");
        task.execute(mConfig);
    }

    /**
     * 修改地址
     *
     * @param callBack
     * @param userId     收货人Id
     * @param name       收货人姓名
     * @param provinceId 省id
     * @param cityId     市Id
     * @param districtId 区Id
     * @param address    收货人详细地址
     * @param zipcode    收货人邮编
     * @param mobile     收货人电话号码
     * @param addressId  地址id
     */
    public void loadAllGoods(ProcotolCallBack callBack, String userId, String name, String provinceId,
                             String cityId, String districtId, String address, String zipcode, String mobile, String addressId) {

        FileLogger.error("修改地址", "userid:" + userId + ";" + "name:"
                + name + ";" + "province_id:" + provinceId + ";" + "city_id:" + cityId
                + ";" + "district_id:" + districtId + ";" + "address:" + address + ";"
                + "zipcode:" + zipcode + ";" + "mobile:" + mobile + ";" + "address_id:" + addressId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userId);
        map.put("name", name);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", districtId);
        map.put("address", address);
        map.put("zipcode", zipcode);
        map.put("mobile", mobile);
        map.put("address_id", addressId);
        RequestConfig mConfig = newRequestConfig("rq_up_address");
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/up_address");
        task.execute(mConfig);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(ProcotolCallBack callBack, String userId, String addressId) {

        FileLogger.error("删除地址", "userid:" + userId + ";" + "address_id:" + addressId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userId);
        map.put("address_id", addressId);

        RequestConfig mConfig = newRequestConfig("rq_del_address");
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/del_address");
        task.execute(mConfig);
    }

    /**
     * 区域修改
     */
    public void updateArea(ProcotolCallBack callBack, String userId, String address, String province, String city, String county) {

        FileLogger.error("区域修改", "userid:" + userId + ";" + "address:" +
                address + ";" + "province:" + province + ";" + "city:" + city + ";" + "county:" + county);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userId);
        map.put("address", address);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        RequestConfig mConfig = newRequestConfig("rq_upaddress");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//user/upaddress");
        task.execute(mConfig);
    }

    /**
     * 获取地址
     */
    public void updatePosition(ProcotolCallBack callBack, String userId, String type,
                               String addressId, String provinceId, String cityId, String districtId, String address) {

        FileLogger.error("获取地址", "userid:" + userId + ";" + "type:"
                + type + ";" + "address_id:" + addressId + ";" + "province_id:" + provinceId
                + ";" + "city_id:" + cityId + ";" + "district_id:" + districtId + ";" + "address:" + address);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userId);
        map.put("type", type);
        map.put("address_id", addressId);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", districtId);
        map.put("address", address);

        RequestConfig mConfig = newRequestConfig("rq_position");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//user/position");
        task.execute(mConfig);
    }

    /**
     * 获取地址信息
     *
     * @param location （地址）
     */
    public void selectAddress(ProcotolCallBack callBack, String location) {

        FileLogger.error("获取地址信息", "location:" + location + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("location", location);

        RequestConfig mConfig = newRequestConfig("rq_select_address");
        mConfig.setCls(MyAddressModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//user/select_address");
        task.execute(mConfig);
    }

    /**
     * 搜索商城
     *
     * @param callBack
     * @param user_id          当前登录人Id,
     * @param location         当前经纬度,
     * @param provinceId       省id
     * @param cityId           市id
     * @param districtId       地区id
     * @param page             作为 "softdecor" 参数提交
     */
    public void searchShops(ProcotolCallBack callBack, String user_id, String type,
                            String location, String setsid, String company_category,
                            String provinceId, String cityId, String districtId,
                            String where, String page) {

        FileLogger.error("搜索商城", "user_id:" + user_id + ";" + "type:"
                + type + ";" + "location:" + location + ";" + "sets_id:" + setsid
                + ";" + "company_category:" + company_category + ";" + "province_id:"
                + provinceId + ";" + "city_id:" + cityId + ";" + "district_id:" + districtId
                + ";" + "where:" + where + ";" + "softdecor:"
                + page);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", user_id);
        map.put("type", type);
        map.put("location", location);
        map.put("setsid", setsid);
        map.put("company_category", company_category);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", districtId);
        map.put("where", where);
        map.put("softdecor", page);
        RequestConfig mConfig = newRequestConfig("rq_shopNearby");
        mConfig.setElement(NearbyShopModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//user/shop_nearby");
        task.execute(mConfig);
    }

    public void selectGoods(ProcotolCallBack callBack, String type, String userid) {
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("field", type);
        map.put("page", userid);
        RequestConfig mConfig = newRequestConfig("rq_select_goods");
        mConfig.setElement(MaterialsDispalyModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/select_goods");
        task.execute(mConfig);
    }

}
