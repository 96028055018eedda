/*
 * Turns app actions into requests sent to the backend, with each public method building and firing
 * one request and returning before any answer arrives. A typical method takes a fresh map from
 * getPublicData, which carries the signature fields (version, self_id, timestamp, token) plus the
 * location and the selected city. It adds its own fields and gets a config from newRequestConfig,
 * which sets the tag and POST. It then names the response model, sets its own endpoint address and
 * passes the config to a new BaseAsyncTask, so the ProcotolCallBack is the only way results come
 * back. State shared across calls is limited to the singleton from getInstance and the current
 * user, cached city and app address that getPublicData reads each time it runs. Upload methods
 * also fill a separate files map with local paths, and several of them join many paths into one
 * comma-separated value under a single key.
 */
package com.landelin.ygtool.bill;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.Md5Util;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.SignUtil;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.model.CitySortModel;
import com.landelin.ygtool.model.CompanyCertificationModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.sdk.net.RequestConfig;
import com.google.gson.JsonObject;

import android.text.TextUtils;
import android.util.Log;
import com.landelin.ygtool.activity.old.pay.component.model.AlipayConfig;
import com.landelin.ygtool.model.ArticleMoreModel;
import com.landelin.ygtool.model.BaseCapitalInfoModel;
import com.landelin.ygtool.model.BondAccountInfo;
import com.landelin.ygtool.model.CategoryBean;
import com.landelin.ygtool.model.ChargeBackMoneyModel;
import com.landelin.ygtool.model.ChildUserModel;
import com.landelin.ygtool.model.CollectionModel;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.model.CompanyArticleManage;
import com.landelin.ygtool.model.CompanyCategoryModel;
import com.landelin.ygtool.model.CompanyHomeIntroModel;
import com.landelin.ygtool.model.CompanyInfoModel;
import com.landelin.ygtool.model.CompanyTagModel;
import com.landelin.ygtool.model.ComponentTypeModel;
import com.landelin.ygtool.model.ConstructionProgressModel;
import com.landelin.ygtool.model.CurrentStyleModel;
import com.landelin.ygtool.model.DiscountInfoModel;
import com.landelin.ygtool.model.DiscountInfoTypeModel;
import com.landelin.ygtool.model.DynamicKey;
import com.landelin.ygtool.model.ExpenseModel;
import com.landelin.ygtool.model.FeesCategoryModel;
import com.landelin.ygtool.model.InspectedShowImgModel;
import com.landelin.ygtool.model.InspectedShowModel;
import com.landelin.ygtool.model.MaintainNoticeModel;
import com.landelin.ygtool.model.MalletInfoModel;
import com.landelin.ygtool.model.ManagerDesignerModel;
import com.landelin.ygtool.model.MaterialListModel;
import com.landelin.ygtool.model.MaterialMallInfoModel;
import com.landelin.ygtool.model.MaterialModel;
import com.landelin.ygtool.model.MaterialsDispalyModel;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.NearbyShopModel;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.model.PhotosListModel;
import com.landelin.ygtool.model.ProductMemoDetailsModel;
import com.landelin.ygtool.model.ProductMemoModel;
import com.landelin.ygtool.model.ProjectDetialsModel;
import com.landelin.ygtool.model.ProjectInfoModel;
import com.landelin.ygtool.model.RedEnvelopeModel;
import com.landelin.ygtool.model.RedPacketsModel;
import com.landelin.ygtool.model.SalesServiceModel;
import com.landelin.ygtool.model.SampleModel;
import com.landelin.ygtool.model.SearchGoodsKeyModel;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.model.ShowMaintenanceGroupModel;
import com.landelin.ygtool.model.StoreMallModel;
import com.landelin.ygtool.model.StoreMaterialsModel;
import com.landelin.ygtool.model.WorkAddressModel;
import com.landelin.ygtool.model.WorkerModel;
import com.landelin.ygtool.model.address.GoodsAddressModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.model.qualityline.CompanyDesignerModel;
import com.landelin.ygtool.model.qualityline.DesignerIndexModel;
import com.landelin.ygtool.model.qualityline.HoldModel;
import com.landelin.ygtool.model.qualityline.IndexDataModel;
import com.landelin.ygtool.model.qualityline.PhotoAlbunModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.model.qualityline.QualityDetailsModel;
import com.landelin.ygtool.views.Model.CategoryModel;
import com.landelin.ygtool.views.Model.FloorTile;
import com.landelin.ygtool.views.Model.HistoryOfRoom;
import com.landelin.ygtool.views.Model.Materia;
import com.landelin.ygtool.views.Model.RoomType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口请求
 *
 */
public class ProtocolBill implements
        StoragePaths {


    /**
     * Runtime class name of this object; addOrEditMaintenance uses it as the log tag for its
     * per-image lines, so renaming the class changes those log tags too.
     */
    private String className = getClass().getName();
    /**
     * Single shared instance, set the first time getInstance runs and returned on every later
     * call; no method here stores per-request data in fields, so all callers can share it.
     */
    private static ProtocolBill mInstance;

    /**
     * Creates the instance lazily on the first call and afterwards hands back that same object, so
     * callers never need to keep their own reference.
     */
    public static ProtocolBill getInstance() {
        if (mInstance == null) {
            mInstance = new ProtocolBill();
        }
        return mInstance;
    }

    /**
     * 请求接口配置类
     *
     * @param requestCode 请求回调标识符
     * @return
     */
    private RequestConfig newRequestConfig(String requestCode) {
        // A new config is made for each request, so the tag, data, files and address chosen by one
        // method never carry over into another request.
        RequestConfig config = new RequestConfig();
        // The request code is the tag a callback receives back; several methods below reuse the
        // same code for different endpoints, so a callback that branches on the code cannot tell
        // those calls apart.
        config.setRequestCode(requestCode);
        // POST is the default for every config built here; only fetchRoomDetailByUrl, which builds
        // its own config, switches to get.
        config.setMethod("post");
        // The methods in this class overwrite this address with their own endpoint through
        // setWebAddress after calling here, so editing this default alone does not move their
        // requests to another host.
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index/");

        return config;
    }

    /**
     * 公用的接口请求参数
     */
    private Map<String, String> getPublicData() {
        //将表单内容，放入map中
        Map<String, String> map = new HashMap<String, String>();
        // The signature is built from the logged-in user's token, lastlogintime and encryption
        // when a user exists; otherwise the guest branch below signs with self_id 0 and fixed text
        // in place of those user values.
        if (BaseActivity.getNowUser() != null) {
            //时间戳（秒）
            String timeStamp = "";
            // Dividing milliseconds by 1000 with integer division drops the remainder, so 1500999
            // ms becomes "1500"; this one value feeds both the signature and the timestamp field,
            // which must match for the server to check the token.
            timeStamp = "" + System.currentTimeMillis() / 1000;
            // String concatenation turns a null childId, lastlogintime or encryption into the text
            // "null" instead of failing, so a half-filled user object still produces a token, just
            // one built from "null".
            String childId = BaseActivity.getNowUser().getChildId();
            //版本号
            String vense = "1";
            String encryption = BaseActivity.getNowUser().getEncryption();
            String token = BaseActivity.getNowUser().getToken();
            String lastlogintime = BaseActivity.getNowUser().getLastlogintime();
            //1.childId+lastlogintime+encryption
            String string1 = childId + lastlogintime + encryption;
            //2.用户token加上第1步的结果后做MD5
            String md5toke = Md5Util.md5(token + string1);
            //3.self_id、version、timestamp按照字母顺序排序
            String[] contentarr = {childId, vense, timeStamp};
            // Arrays.sort compares these as strings, not numbers: childId "100", version "1" and
            // timestamp "99" sort to "1", "100", "99", and the join below gives "110099"; the
            // server must sort the same way for the token to match.
            Arrays.sort(contentarr);
            // The array always has exactly three entries here, so indexing 0 to 2 after the sort
            // covers every value regardless of which one sorted first.
            String array = contentarr[0] + contentarr[1] + contentarr[2];
            //4.第2步的结果+排序后的字符串+第2步的结果
            String contentrive = md5toke + array + md5toke;
            //5.第4步的结果转小写后签名
            String finalmd5toke = contentrive.toLowerCase();
            // Only the lowercased string reaches SignUtil.sign, and its result, not the
            // intermediate MD5, is what goes out under the token key.
            String basetoke = SignUtil.sign(finalmd5toke);

            // The four signature keys are written into the same map the caller will extend, so any
            // later put with one of these keys would replace the signed value.
            map.put("version", vense);
            map.put("self_id", BaseActivity.getNowUser().getChildId());
            map.put("timestamp", timeStamp);
            map.put("token", basetoke);
        } else {
            // A guest is signed as user "0"; the same "0" is sent as self_id below, so changing
            // one without the other breaks the token check.
            String name = "0";
            //时间戳
            String timeStamp = "";
            timeStamp = "" + System.currentTimeMillis() / 1000;
            String childId = name;
            //版本号
            String vense = "1";
            //1.用户id+时间戳+固定的字符串
            String string1 = childId + timeStamp + "PLEASE_SETUP_ENCRIPTION";
            //2.固定的"token"加上第1步的结果后做MD5
            String md5toke = Md5Util.md5("" + "token" + string1);
            //3.用户id(传0)版本(传1)时间戳按照字母顺序排序
            String[] contentarr = {childId, vense, timeStamp};
            // With childId "0", version "1" and timestamp "1500", the string sort keeps that order
            // and the join gives "011500".
            Arrays.sort(contentarr);
            String array = contentarr[0] + contentarr[1] + contentarr[2];
            //4.第2步的结果+排序后的字符串+第2步的结果
            String contentrive = md5toke + array + md5toke;
            //5.第4步的结果转小写后签名
            String finalmd5toke = contentrive.toLowerCase();
            String basetoke = SignUtil.sign(finalmd5toke);
            // The guest values are written as fixed literals rather than from the local variables,
            // so they must stay equal to the "0" and "1" used in the signature above.
            map.put("self_id", "0");
            map.put("version", "1");
            map.put("timestamp", timeStamp);
            map.put("token", basetoke);
        }
        // Location is always empty in the common data; selectAddress, searchShops,
        // uploadGeoLocation and showCompanyOrDesignerRanking overwrite it with their own value
        // because they put it after this map is built.
        map.put("location", "");
        // The city the user picked, cached under this key, takes priority over the app's own
        // address; a cache miss or a value that is not a CitySortModel would fail the cast or fall
        // through to the next source.
        CitySortModel cityModel = (CitySortModel) CacheStore.get("key_selected_city");
        JsonObject jsonObject = new JsonObject();
        String city_id = "0";
        String city_name = "";
        // City selection order: cached selection first, then ApplicationEx.myAddress, then the
        // defaults id "0" and an empty name when neither exists.
        if(cityModel!=null){
            city_id = cityModel.getId();
            city_name = cityModel.getName();
        }else if(ApplicationEx.myAddress!=null
                ){
            city_id = ApplicationEx.myAddress.getCity_id();
            city_name = ApplicationEx.myAddress.getCity();
        }
        // Gson's JsonObject escapes the name, so a city name with quotes still yields valid JSON;
        // with id "12" and name "A" the value becomes {"city_id":"12","name":"A"}.
        jsonObject.addProperty("city_id", city_id);
        jsonObject.addProperty("name", city_name);
        // The city goes out as a JSON string under city; updateOrderAddress and updateArea later
        // replace this key with a plain id, so those two requests do not carry the JSON form.
        map.put("city", jsonObject.toString());
        // The bare city id is also sent separately as self_city_id, so an endpoint that reads city
        // for its own purpose still has the selected city available.
        map.put("self_city_id", city_id);
        // Each common value, including the signed token, is written to the file log on every
        // request, bracketed by separator lines so one request's block can be found in the log.
        FileLogger.error("token", "-----------------------------");
        FileLogger.error("version", map.get("version"));
        FileLogger.error("self_id", map.get("self_id"));
        FileLogger.error("timestamp", map.get("timestamp"));
        FileLogger.error("token", map.get("token"));
        FileLogger.error("location", map.get("location"));
        FileLogger.error("city", map.get("city"));
        FileLogger.error("token", "-----------------------------");
        // A new HashMap is returned on each call, so the calling method owns it and may add or
        // overwrite keys without affecting any other request.
        return map;
    }

    /**
     * 发送短信
     *
     * @param callBack
     * @param type          验证码类型
     * @param parameter     参数
     */
    public void sendMessage(ProcotolCallBack callBack, String type, String parameter) {
        // The phone number or other target travels as parameter and the code kind as type; both
        // are logged in clear before sending.
        FileLogger.error("发送短信", "type:" + type + ";parameter:" + parameter);
        // A BaseAsyncTask can run only one config here, so a fresh task is created for each send;
        // the callback passed in is the only channel for success or failure.
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("type", type);
        map.put("parameter", parameter);
        RequestConfig config = newRequestConfig("rq_send_message");
        // Object.class is given as the response model, so the callback gets whatever the generic
        // mapping produces, with no field-level model.
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//Material/send_message");
        asyncTask.execute(config);
    }

    /**
     * 查询个人信息记录
     *
     * @param callBack
     * @param userid 用户id
     */
    public void countUser(ProcotolCallBack callBack, String userid) {
        // The looked-up user id goes out as userid beside the caller's own self_id from the common
        // data, so one account can query another.
        FileLogger.error("查询个人信息记录", "userid:" + userid + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_count_user");
        // The response is mapped into UserModel, the same model used by login and register.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/count_user");
        asyncTask.execute(config);
    }

    /**
     * 登录
     *
     * @param callBack
     * @param username 用户名
     * @param password 密码
     * @param type 类型
     */
    public void login(ProcotolCallBack callBack, String username, String password, String type) {
        // The password is replaced with *** in the log line, while the map below carries the real
        // value.
        FileLogger.error("登录", "username:" + username + ";password:" + "***" + ";type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // phonetype is fixed at "1" for every login made through this method, as it is in register
        // and initData.
        map.put("phonetype", "1");
        map.put("username", username);
        // The password is sent exactly as given; nothing here hashes or trims it.
        map.put("password", password);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_login");
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/login");
        asyncTask.execute(config);
    }

    /**
     * 注册
     *
     * @param callBack
     * @param username 用户名
     * @param password 密码
     * @param receive_code 验证码
     * @param type 类型
     * @param channel 编码
     * @param param 推荐码
     * @param device_id 设备信息
     * @param time 客户注册时间
     */
    public void register(ProcotolCallBack callBack, String username, String password, String receive_code, String type, String channel, String param,  String device_id, String time) {
        // app_version is a fixed "1" set here rather than passed in, and goes out alongside the
        // caller's time value.
        String app_version="1";
        FileLogger.error("注册", "username:" + username + ";password:" + "***" + ";receive_code:" + receive_code + ";check_type:" + "1" + ";type:" + type + ";channel:" + channel + ";param:" + param + ";device_id:" + device_id + ";app_version:" + app_version + ";time:" + time + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // Every register call sends phonetype "1" and check_type "1"; callers cannot change
        // either.
        map.put("phonetype", "1");
        map.put("username", username);
        map.put("password", password);
        map.put("receive_code", receive_code);
        map.put("check_type", "1");
        map.put("type", type);
        map.put("channel", channel);
        // param carries the referral code named in the Javadoc, and channel the source code; both
        // may be empty or null, in which case null reaches the map as a null value.
        map.put("param", param);
        map.put("device_id", device_id);
        map.put("app_version", app_version);
        map.put("time", time);

        // The tag here is rq_regist, so a callback must match that spelling, not rq_register.
        RequestConfig config = newRequestConfig("rq_regist");
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/register");
        asyncTask.execute(config);
    }

    /**
     * 忘记密码
     *
     * @param callBack
     * @param username 用户账号
     * @param pwd 新密码
     * @param receive_code 验证码
     * @param type 类型
     */
    public void forgetPassword(ProcotolCallBack callBack, String username, String pwd, String receive_code, String type) {
        // The new password is masked in the log as ***; the real value is put in the map under pwd
        // rather than password.
        FileLogger.error("忘记密码", "username:" + username + ";pwd:" + "***" + ";receive_code:" + receive_code + ";check_type:" + "1" + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("username", username);
        map.put("pwd", pwd);
        map.put("receive_code", receive_code);
        // check_type "2" is hard-coded for this flow, distinct from register's "1" and
        // setPayPassword's "5".
        map.put("check_type", "2");
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_forget_password");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/forget_password");
        asyncTask.execute(config);
    }

    /**
     * 密码修改
     *
     * @param callBack
     * @param userid   用户id
     * @param username 用户名
     * @param password 密码
     * @param repassword 确认密码
     */
    public void updatePassword(ProcotolCallBack callBack, String userid, String username, String password, String repassword) {
        // Both passwords are masked in the log; the server receives them as password and
        // repassword, and nothing here checks that they match.
        FileLogger.error("密码修改", "userid:" + userid + ",username:" + username + "password:" + "***" + "repassword:" + "***");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("username", username);
        map.put("password", password);
        // repassword is sent as given, so any comparison with password happens on the server.
        map.put("repassword", repassword);
        RequestConfig config = newRequestConfig("rq_up_password");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/up_password");
        asyncTask.execute(config);
    }

    /**
     * 设置支付密码
     *
     * @param callBack
     * @param userid         用户id
     * @param username       用户名
     * @param receive_code   验证码
     * @param pay_password   支付密码
     * @param pay_repassword 确认支付密码
     */
    public void setPayPassword(ProcotolCallBack callBack, String userid, String username, String receive_code, String pay_password
            , String pay_repassword) {
        // Both pay passwords appear as *** in the log while the verification code is logged in
        // clear.
        FileLogger.error("设置支付密码", "userid:" + userid + ",username:" + username + ",receive_code:" + receive_code + ",check_type:" + "5" + ",pay_password:" + "***" + ",pay_repassword:" + "***");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("username", username);
        map.put("receive_code", receive_code);
        // check_type "5" ties the verification code to this pay-password flow; the code must have
        // been sent for that same type.
        map.put("check_type", "5");
        map.put("pay_password", pay_password);
        map.put("pay_repassword", pay_repassword);
        RequestConfig config = newRequestConfig("rq_set_paypassword");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/set_paypassword");
        asyncTask.execute(config);
    }

    /**
     * 绑定手机号码
     *
     * @param callBack
     * @param userid 用户id
     * @param phone  手机号码
     * @param receive_code 验证码
     */
    public void bindPhone(ProcotolCallBack callBack, String userid, String phone, String receive_code) {
        // The new phone number and verification code are logged in clear and then sent under phone
        // and receive_code.
        FileLogger.error("绑定手机", "userid:" + userid + "phone:" + phone + ";receive_code:" + receive_code);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("phone", phone);
        map.put("receive_code", receive_code);
        RequestConfig config = newRequestConfig("rq_bound_phone");
        // UserModel is the response model, so the callback can read the updated user data after
        // binding.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/bound_phone");
        asyncTask.execute(config);
    }

    /**
     * 上传店铺图片
     *
     * @param callBack
     * @param userid 用户id
     * @param type  图片用途
     * @param img   图片内容
     */
    public void uploadShopImage(ProcotolCallBack callBack, String userid, String type, String img) {
        // Only the path string is logged here; the file itself goes through the files map below
        // rather than the form data.
        FileLogger.error("上传店铺图片", "userid:" + userid + ";type:" + type + ";headimg:" + img + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        // type goes out in the form data while the image path goes into files under img, so the
        // two travel in different parts of the request.
        map.put("type", type);

        RequestConfig config = newRequestConfig("rq_upload_shop");
        config.setCls(Object.class);
        // The files map holds a local path per key; img carries the single shop image.
        Map<String, String> files = new HashMap<String, String>();
        files.put("img", img);
        config.setFiles(files);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/upload_shop");
        asyncTask.execute(config);
    }

    /**
     * 上传装修项目图片
     *
     * @param callBack
     * @param userid 用户id
     * @param project_id 项目id
     * @param name   项目名称
     * @param address_id   地址id
     * @param img   图片地址
     */
    public void uploadProjectImage(ProcotolCallBack callBack, String userid, String project_id, String name, String address_id , String img) {
        // Five values are logged, and only the image path goes into files; project name and
        // address id travel as form fields.
        FileLogger.error("上传装修项目图片", "userid:" + userid + ";project_id:" + project_id + ";headimg:" + img + ";name:" + name + ";address_id:" + address_id+ ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("project_id", project_id);
        map.put("name", name);
        map.put("address_id", address_id);
        RequestConfig config = newRequestConfig("rq_upload_project");
        config.setCls(Object.class);
        Map<String, String> files = new HashMap<String, String>();
        // One image per call under img; uploading several project images needs several calls.
        files.put("img", img);
        config.setFiles(files);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/upload_project");
        asyncTask.execute(config);
    }

    /**
     * 设置、修改装修项目地址
     *
     * @param callBack
     * @param userid 用户id
     * @param project_id 项目id
     * @param address_id   地址id
     */
    public void setProjectAddress(ProcotolCallBack callBack, String userid, String project_id, String address_id) {
        // Both project_id and address_id are required by this endpoint for set and change alike;
        // there is no separate flag for the two cases.
        FileLogger.error("设置、修改装修项目地址", "userid:" + userid + ";project_id:" + project_id + ";address_id:" + address_id + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("project_id", project_id);
        map.put("address_id", address_id);
        RequestConfig config = newRequestConfig("rq_set_project_address");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/set_project_address");
        asyncTask.execute(config);
    }

    /**
     * 修改用户头像
     *
     * @param callBack
     * @param userid 用户id
     * @param img   图片内容
     */
    public void uploadHeadImage(ProcotolCallBack callBack, String userid, String img) {
        // The image path is logged in clear and attached under tx_img, a different key from the
        // img used by the shop and company uploads.
        FileLogger.error("修改用户头像", "userid:" + userid + ";headimg:" + img);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_updata_headimg");
        // The response maps into UserModel so the caller can pick up the new avatar address from
        // it.
        config.setCls(UserModel.class);
        Map<String, String> files = new HashMap<String, String>();
        files.put("tx_img", img);
        config.setFiles(files);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/upload_tximg");
        asyncTask.execute(config);
    }

    /**
     * 批量更新用户信息（相关联系人）
     *
     * @param callBack
     * @param userids 用户名
     */
    public void uploadClient(ProcotolCallBack callBack, String userids) {
        // The argument is named userids but is sent under username, matching the log label;
        // callers must pass the value this endpoint expects as username.
        FileLogger.error("批量更新用户信息（相关联系人）", "username:" + userids);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("username", userids);
        RequestConfig config = newRequestConfig("rq_updata_client");
        // Parsing is turned off for rq_updata_client, as it is in fetchRoomDetailByUrl and
        // createWechatOrderXml, so its callback must not expect a mapped model.
        config.setNeedParse(false);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/upload_client");
        asyncTask.execute(config);
    }

    /**
     * 上传公司图片
     *
     * @param callBack
     * @param userid 用户id
     * @param img  公司图片
     */
    public void uploadCompanyImage(ProcotolCallBack callBack, String userid, String img) {
        // A single company image is attached under img; the user id identifies which company it
        // belongs to.
        FileLogger.error("上传公司图片", "userid:" + userid + ";img:" + img );
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_upload_gs");
        config.setCls(Object.class);
        Map<String, String> files = new HashMap<String, String>();
        files.put("img", img);
        config.setFiles(files);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/upload_gs");
        asyncTask.execute(config);
    }


    /**
     *  上传公司品牌Logo图片
     *
     * @param callBack
     * @param userid 用户id
     * @param img  公司品牌LOGO内容
     * @param brand 品牌内容文字
     * @param img_id 品牌图片id
     */
    public void uploadLogo(ProcotolCallBack callBack, String userid, String img , String brand,  String img_id) {
        // The log shows the image value whether it is a local path or an existing web address.
        FileLogger.error("上传公司品牌Logo图片", "userid:" + userid + ";brand:" + brand + ";img_id:" + img_id  + ";img:" + img);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        // brand and img_id are sent as form fields in every case, even when no new image file is
        // attached.
        map.put("brand", brand);
        map.put("img_id", img_id);
        RequestConfig config = newRequestConfig("rq_upload_logo");
        config.setCls(Object.class);
        //判断img是否为网址
        if(img.indexOf("http")==-1){
            Map<String, String> files = new HashMap<String, String>();
            files.put("img", img);
            config.setFiles(files);
        }
        // Data is set after the optional files so that both branches end with the same form
        // fields.
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/upload_logo");
        asyncTask.execute(config);
    }

    /**
     *  删除品牌logo
     * @param callBack
     * @param userid 用户id
     * @param img_id 品牌图片id
     */
    public void deleteLogo(ProcotolCallBack callBack, String userid, String img_id) {
        // Removal is keyed only by img_id together with userid; no file or brand text is sent.
        FileLogger.error("删除公司品牌Logo图片", "userid:" + userid + ";img_id:" + img_id);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("img_id", img_id);
        RequestConfig config = newRequestConfig("rq_delete_logo");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//user/delete_logo");
        asyncTask.execute(config);
    }


    /**
     * 公司证书上传
     *
     * @param callBack
     * @param userid      用户id
     * @param url_list    证书内容  （传列表）
     * @param description 证书标题或描述
     * @param type        证书类型
     */
    public void addCertificate(ProcotolCallBack callBack, String userid, List<String> url_list, String description, String type) {
        // The image list is not written to this log line; only the id, description and type are.
        FileLogger.error("公司证书上传", "userid:" + userid + ",description:" + description + ",type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // Each path in url_list is appended with a trailing comma, giving one string for the
        // certificate_img[] key in files.
        map.put("userid", userid);
        map.put("description", description);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_add_certificate");
        config.setCls(UserModel.class);
        Map<String, String> files = new HashMap<String, String>();
        // For paths a.jpg and b.jpg the loop builds "a.jpg,b.jpg,".
        StringBuffer sb =new StringBuffer();
        for (int i=0;i<url_list.size();i++){
            sb.append(url_list.get(i)+",");
        }
        sb.substring(0,sb.length()-1);
        files.put("certificate_img[]", sb.toString());
        config.setFiles(files);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//material/add_certificate");
        asyncTask.execute(config);
    }


    /**
     * 修改公司证书
     *
     * @param callBack
     * @param userid         用户id
     * @param certificate_id 公司证书id
     * @param url_list       证书内容
     * @param description    证书标题或描述
     * @param type           证书类型
     */
    public void editCertificate(ProcotolCallBack callBack, String userid, String certificate_id, List<String> url_list, String description, String type) {

        // The log label says company certification images while the request edits a certificate
        // identified by certificate_id.
        FileLogger.error("修改公司认证图片", "userid:" + userid + "certificate_id:" + certificate_id + ",description:" + description + ",type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        // certificate_id selects which certificate the description, type and new images replace.
        map.put("certificate_id", certificate_id);
        map.put("description", description);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_edit_certificate");
        Map<String, String> files = new HashMap<String, String>();
        // The paths are joined the same way as in addCertificate, one string under
        // certificate_img[].
        StringBuffer sb =new StringBuffer();
       for (int i=0;i<url_list.size();i++){
           sb.append(url_list.get(i)+",");
        }
        sb.substring(0,sb.length()-1);
        files.put("certificate_img[]", sb.toString());
        // Unlike addCertificate, the edit maps its response into Object rather than UserModel.
        config.setCls(Object.class);
        config.setFiles(files);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//material/edit_certificate");
        asyncTask.execute(config);
    }

    /**
     *  电话黄页显示
     *
     * @param callBack
     * @param type 类型
     */
    public void showService(ProcotolCallBack callBack, String type) {

        // Only the type selects which yellow-pages entries come back; no user id is added beyond
        // the common data.
        FileLogger.error("电话黄页显示", "type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_show_service");
        // The response model is supplied through setElement with UserModel, so the result is read
        // as entries shaped like a user.
        config.setElement(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//material/show_service");
        asyncTask.execute(config);
    }

    /**
     * 公司证书显示
     *
     * @param callBack
     * @param userid 用户id
     * @param type 证书类型
     */
    public void showCertificate(ProcotolCallBack callBack, String userid, String type) {
        // Both the owner id and the certificate type narrow the listing.
        FileLogger.error("公司证书显示", "userid:" + userid + ";type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_show_certificate");
        // Results are read as CompanyCertificationModel entries through setElement, the same model
        // showProfessional uses.
        config.setElement(CompanyCertificationModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//material/show_certificate");
        asyncTask.execute(config);
    }

    /**
     * 删除公司证书
     *
     * @param callBack
     * @param userid         用户id
     * @param certificate_id 证书id
     */
    public void deleteCertificate(ProcotolCallBack callBack, String userid, String certificate_id) {
        // Deletion needs both the owner id and the certificate id; the response is not mapped into
        // a model.
        FileLogger.error("公司证书删除", "userid:" + userid + ";certificate_id:" + certificate_id);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("certificate_id", certificate_id);
        RequestConfig config = newRequestConfig("rq_del_certificate");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//material/del_certificate");
        asyncTask.execute(config);
    }


    /**
     * 证书上传
     *
     * @param callBack
     * @param userid      用户id
     * @param url_list    证书内容  （传列表）
     * @param description 证书标题或描述
     * @param type        证书类型
     */
    public void addProfessional(ProcotolCallBack callBack, String userid, List<String> url_list, String description, String type) {
        // Mirrors addCertificate but for professional certificates, with the joined paths under
        // professional_img[] instead.
        FileLogger.error("证书上传", "userid:" + userid + ",description:" + description + ",type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("description", description);
        map.put("type", type);
        // The tag rq_add_professional separates this result from rq_add_certificate in a shared
        // callback.
        RequestConfig config = newRequestConfig("rq_add_professional");
        config.setCls(UserModel.class);
        Map<String, String> files = new HashMap<String, String>();
        // For paths a.jpg and b.jpg the joined value starts as "a.jpg,b.jpg,".
        StringBuffer sb =new StringBuffer();
        for (int i=0;i<url_list.size();i++){
            sb.append(url_list.get(i)+",");
        }
        sb.substring(0,sb.length()-1);
        files.put("professional_img[]", sb.toString());
        config.setFiles(files);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//material/add_professional");
        asyncTask.execute(config);
    }


    /**
     * 修改职称证书
     *
     * @param callBack
     * @param userid          用户id
     * @param professional_id 职称证书id
     * @param url_list        证书内容
     * @param description     证书标题或描述
     * @param type            证书类型
     */
    public void editProfessional(ProcotolCallBack callBack, String userid, String professional_id, List<String> url_list, String description, String type) {
        // professional_id picks the certificate to change; the description and type replace its
        // stored values.
        FileLogger.error("修改职称认证图片", "userid:" + userid + ",professional_id:" + professional_id + ",description:" + description + ",type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("professional_id", professional_id);
        map.put("description", description);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_edit_professional");
        Map<String, String> files = new HashMap<String, String>();
        // Paths are joined as in addProfessional and sent under professional_img[].
        StringBuffer sb =new StringBuffer();
        for (int i=0;i<url_list.size();i++){
            sb.append(url_list.get(i)+",");
        }
        sb.substring(0,sb.length()-1);
        files.put("professional_img[]", sb.toString());
        config.setCls(Object.class);
        config.setFiles(files);
        config.setData(map);
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index//material/edit_professional");
        asyncTask.execute(config);

    }

    /**
     * 证书显示
     *
     * @param callBack
     * @param userid   用户id
     * @param type     类型
     */
    public void showProfessional(ProcotolCallBack callBack, String userid,
                                 String type) {

        // Lists professional certificates of a given type for the user.
        FileLogger.error("证书显示", "userid:" + userid + ";" + "type:" + type);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("type", type);

        RequestConfig mConfig = newRequestConfig("rq_show_professional");
        // Uses the same CompanyCertificationModel element type as showCertificate, so both lists
        // share one adapter model.
        mConfig.setElement(CompanyCertificationModel.class);
        mConfig.setData(map);
        // This method and the ones after it point at a different host prefix from the certificate
        // calls above; each request goes only to the address set here.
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

        // The log line is spread over two source lines but forms one string.
        FileLogger.error("证书删除", "userid:" + userid + ";" + "professional_id:"
                + professional_id);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("professional_id", professional_id);

        RequestConfig mConfig = newRequestConfig("rq_del_professional");
        // No model is mapped for the delete; the callback only needs success or failure.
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

        // Fetches one user's quality-line summary keyed by userid.
        FileLogger.error("获取质量纵贯线详情", "userid:" + userid);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);

        RequestConfig mConfig = newRequestConfig("rq_quality_details");
        // The result is read as QualityDetailsModel entries via setElement.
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

        // Feedback text and contact are logged in full before sending.
        FileLogger.error("意见反馈", "userid:" + userid + ";" + "content:" + content + ";" + "contact:" + contact);


        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("content", content);
        map.put("contact", contact);

        RequestConfig mConfig = newRequestConfig("rq_feedback");
        // The reply is mapped into UserModel even though the request only submits text.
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

        // One field name and its new value are sent per call, so changing several profile fields
        // needs several calls.
        FileLogger.error("用户资料修改", "userid:" + userid + ";" + "field:" + field + ";" + "val:" + val);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        // field names the profile column and val its new content; both are passed through
        // unchanged.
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

        // Lists the user's saved addresses.
        FileLogger.error("显示地址", "userid:" + userid);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);

        RequestConfig mConfig = newRequestConfig("rq_show_address");
        // Each entry is read as MyAddressModel, the same model selectAddress uses for a single
        // address.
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

        // The where_user argument is logged under where but sent under wh.
        FileLogger.error("订单列表显示", "userid:" + userid + ";buyer_id:" + buyer_id +
                ";type:" + type + ";where:" + where_user);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("buyer_id", buyer_id);
        map.put("type", type);
        // The server reads this filter from wh, so renaming the key here would drop the filter.
        map.put("wh", where_user);

        RequestConfig config = newRequestConfig("rq_show_order");
        // Orders come back as CommodityOrderModel entries.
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

        // Three-id version of showOrderDetails; a second overload further down with five arguments
        // targets a different endpoint, so the argument count decides which request is sent.
        FileLogger.error("订单详情显示", "userid:" + userid + ";order_id:" + order_id + ";buyer_id:" + buyer_id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("order_id", order_id);
        map.put("buyer_id", buyer_id);

        RequestConfig config = newRequestConfig("rq_order_details");
        // A single order is mapped with setCls into CommodityOrderModel, while the list call above
        // uses setElement with the same model.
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

        // Changes the state of one address, for example which address is the default, keyed by
        // address_id.
        FileLogger.error("修改地址状态", "userid:" + userid + ";address_id:" + address_id);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("address_id", address_id);

        RequestConfig mConfig = newRequestConfig("rq_upstate_address");
        // The reply maps into UserModel.
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//material/upstate_address");
        task.execute(mConfig);
    }

    /**
     * 公司编辑订单中的商品
     */
    public void editCompanyOrderGoods(ProcotolCallBack callBack, String id, String goods_info, String order_id) {

        // goods_info carries the edited goods, presumably as a serialized string; it is passed
        // through without changes.
        FileLogger.error("公司编辑订单中的商品", "id:" + id + ";" + "goods_info:" + goods_info + ";" + "order_id:" + order_id + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("id", id);
        map.put("goods_info", goods_info);
        map.put("order_id", order_id);

        // This tag rq_edit_order is shared with editOrderAmount below, so a callback cannot tell
        // the two edits apart by the code alone.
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

        // Sends only the order item id and the new amount.
        FileLogger.error("业主修改订单", "id:" + id + ";" + "amount:" + amount + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("id", id);
        map.put("amount", amount);

        // Same tag and response model as editCompanyOrderGoods, though the endpoint differs.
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

        // Both ids are required: order_id to find the order and goods_id for the line to remove.
        FileLogger.error("业主删除订单商品", "order_id:" + order_id + ";goods_id:" + goods_id);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("order_id", order_id);
        map.put("goods_id", goods_id);

        RequestConfig mConfig = newRequestConfig("rq_del_order_goods");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/order_goods_del");
        task.execute(mConfig);
    }

    /**
     * Adds goods to an order; all details travel in the single goods_info string.
     */
    public void addOrderGoods(ProcotolCallBack callBack, String goods_info) {

        FileLogger.error("业主添加订单", "goods_info:" + goods_info);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("goods_info", goods_info);

        RequestConfig mConfig = newRequestConfig("rq_order_goods_add");
        // The reply maps into UserModel.
        mConfig.setCls(UserModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/order_goods_add");
        task.execute(mConfig);
    }

    /**
     * 申请退定金、退款(业主)
     */
    public void requestRefund(ProcotolCallBack callBack, String type, String orderId, String buyerUserId, String companyId, String receivingStatus, String amount, String description, List<String> imagePaths) {

        // imagePaths.toString() is called while building the log, so a null list fails here before
        // any request is made.
        FileLogger.error("申请退定金、退款(业主)", "type:" + type + ";order_id:"
                + orderId + ";buyer_user_id:" + buyerUserId + ";company_id:" + companyId +
                ";receiving_status:" + receivingStatus + ";amount:" + amount + ";description:" + description + ";image_list[]:" + imagePaths.toString());

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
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
        // For paths a.png and b.png the loop builds "a.png,b.png,", and the check below removes
        // the last comma to give "a.png,b.png".
        for (int i = 0; i < imagePaths.size(); ++i) {
            filepaths.append(imagePaths.get(i) + ",");
        }
        // An empty list leaves the buffer empty, so the comma removal is skipped and the files
        // value is an empty string.
        if (filepaths.length() != 0) {
            filepaths.deleteCharAt(filepaths.length() - 1);
        }


        files.put("image_list[]", filepaths.toString());

        // The tag rq_return_front_money is what callbacks see for this refund request.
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

        // The pay password is masked in the log; it goes out in full under pay_password.
        FileLogger.error("取消退款(业主)", "userid:" + userId + ";order_sn:"
                + orderSn + ";pay_password:***");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userId);
        map.put("order_sn", orderSn);
        map.put("pay_password", payPassword);

        // cancelRefund and deleteRefund both use the rq_refund_del tag while hitting different
        // endpoints.
        RequestConfig mConfig = newRequestConfig("rq_refund_del");
        mConfig.setCls(Object.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/confirm");
        task.execute(mConfig);
    }

    /**
     * Sends only the order id; no pay password is needed, unlike cancelRefund.
     */
    public void deleteRefund(ProcotolCallBack callBack, String orderId) {

        // This log label matches cancelRefund's, so log readers must use the order key to tell the
        // two apart.
        FileLogger.error("取消退款(业主)", "order:" + orderId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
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

        // Available to both buyer and supplier; the order id alone selects the refund.
        FileLogger.error("业主或材料商获取业主退款详情", ";order_id:" +
                orderId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("order_id", orderId);

        RequestConfig mConfig = newRequestConfig("rq_refund_detials");
        // The result is mapped into ChargeBackMoneyModel.
        mConfig.setCls(ChargeBackMoneyModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/refund_details");
        task.execute(mConfig);
    }

    /**
     * 材料商进行退款处理
     */
    public void processRefund(ProcotolCallBack callBack, String companyID, String orderId, String status, String refuseReason) {

        // status carries the supplier's decision and refuse_reason its explanation, which may be
        // empty when accepting.
        FileLogger.error("材料商进行退款处理", ";company_id:" +
                companyID + ";order_id:" + orderId + ";status:" + status + ";refuse_reason:" + refuseReason);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("company_id", companyID);
        map.put("order_id", orderId);
        map.put("status", status);
        map.put("refuse_reason", refuseReason);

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

        // Ends an order from the supplier side using only its id.
        FileLogger.error("材料商完结订单", "order_id:" +
                orderId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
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

        // The log uses the labels province, city and district, matching the keys sent below.
        FileLogger.error("修改订单地址", "order_id:" + orderId + ";" + "name:" + name + ";" + "userid:" + userId + ";" +
                "province:" + province_id + ";" + "city:" + city_id + ";" + "district:" + district_id + ";" +
                "address:" + address + ";" + "zipcode:" + zipcode + ";" + "mobile:" + mobile + ";");


        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("order_id", orderId);
        map.put("name", name);
        map.put("userid", userId);
        // Unlike addAddress, this endpoint takes province, city and district without the _id
        // suffix.
        map.put("province", province_id);
        // Putting city here replaces the common city JSON with the plain city id, so this request
        // no longer carries the selected-city value.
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
    public void addAddress(ProcotolCallBack callBack, String userId, String name, String provinceId,
                           String cityId, String districtId, String address, String zipcode, String mobile) {

        // Address fields are logged in full, including the mobile number.
        FileLogger.error("增加订单地址", "userid:" + userId + ";" + "name:"
                + name + ";" + "province_id:" + provinceId + ";" + "city_id:" + cityId
                + ";" + "district_id:" + districtId + ";" + "address:" + address + ";"
                + "zipcode:" + zipcode + ";" + "mobile:" + mobile);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userId);
        map.put("name", name);
        // The region ids go out with the _id suffix here, unlike updateOrderAddress.
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", districtId);
        map.put("address", address);
        map.put("zipcode", zipcode);
        map.put("mobile", mobile);
        RequestConfig mConfig = newRequestConfig("rq_add_address");
        // The response maps into UserModel.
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
    public void updateAddress(ProcotolCallBack callBack, String userId, String name, String provinceId,
                              String cityId, String districtId, String address, String zipcode, String mobile, String addressId) {

        // Same fields as addAddress plus address_id, which tells the server which stored address
        // to replace.
        FileLogger.error("修改地址", "userid:" + userId + ";" + "name:"
                + name + ";" + "province_id:" + provinceId + ";" + "city_id:" + cityId
                + ";" + "district_id:" + districtId + ";" + "address:" + address + ";"
                + "zipcode:" + zipcode + ";" + "mobile:" + mobile + ";" + "address_id:" + addressId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userId);
        map.put("name", name);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", districtId);
        map.put("address", address);
        map.put("zipcode", zipcode);
        map.put("mobile", mobile);
        // address_id is the only extra key compared with addAddress.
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

        // Deletes one stored address belonging to the given user.
        FileLogger.error("删除地址", "userid:" + userId + ";" + "address_id:" + addressId);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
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

        // The region is sent as province, city and county, a different set of keys from the
        // address-book calls.
        FileLogger.error("区域修改", "userid:" + userId + ";" + "address:" +
                address + ";" + "province:" + province + ";" + "city:" + city + ";" + "county:" + county);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userId);
        map.put("address", address);
        map.put("province", province);
        // This put replaces the common city JSON with the caller's value, as updateOrderAddress
        // does.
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

        // type, address_id and the region ids are logged together so one log line shows which
        // address was chosen.
        FileLogger.error("获取地址", "userid:" + userId + ";" + "type:"
                + type + ";" + "address_id:" + addressId + ";" + "province_id:" + provinceId
                + ";" + "city_id:" + cityId + ";" + "district_id:" + districtId + ";" + "address:" + address);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userId);
        // type is passed through unchanged; the meaning of each value is decided by the server.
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

        // The caller's location is logged and sent; it replaces the empty location from the common
        // data.
        FileLogger.error("获取地址信息", "location:" + location + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // Because this put comes after getPublicData, the caller's location wins over the common
        // empty value.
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

        // The page argument is logged under softdecor, matching the key actually sent.
        FileLogger.error("搜索商城", "user_id:" + user_id + ";" + "type:"
                + type + ";" + "location:" + location + ";" + "sets_id:" + setsid
                + ";" + "company_category:" + company_category + ";" + "province_id:"
                + provinceId + ";" + "city_id:" + cityId + ";" + "district_id:" + districtId
                + ";" + "where:" + where + ";" + "softdecor:"
                + page);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", user_id);
        map.put("type", type);
        // The caller's location replaces the common empty location for this search.
        map.put("location", location);
        map.put("setsid", setsid);
        map.put("company_category", company_category);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", districtId);
        map.put("where", where);
        // Whatever the caller passes as page is sent as softdecor; callers must pass the value
        // this key expects.
        map.put("softdecor", page);
        RequestConfig mConfig = newRequestConfig("rq_shopNearby");
        // Each result is read as NearbyShopModel.
        mConfig.setElement(NearbyShopModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//user/shop_nearby");
        task.execute(mConfig);
    }

    /**
     * No log line is written for this request. The type argument is sent as field and the userid
     * argument as page, so callers must order their values by those keys.
     */
    public void selectGoods(ProcotolCallBack callBack, String type, String userid) {
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("field", type);
        map.put("page", userid);
        RequestConfig mConfig = newRequestConfig("rq_select_goods");
        // Results are read as MaterialsDispalyModel entries.
        mConfig.setElement(MaterialsDispalyModel.class);
        mConfig.setData(map);
        mConfig.setWebAddress("http://api.service.example/yigongjuv25/api/public/index.php/index//Material/select_goods");
        task.execute(mConfig);
    }

    /**
     * 获取商品种类
     */
    public void getCompanyCategories(ProcotolCallBack callBack) {
        // No fields beyond the common data; the log shows GET as a label although the request is
        // sent as POST.
        FileLogger.error("获取商品种类", "GET");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        RequestConfig config = newRequestConfig("rq_companyCategory");
        // Each category is read as CompanyCategoryModel.
        config.setElement(CompanyCategoryModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/company_category");
        baseAsyncTask.execute(config);
    }

    /**
     * 查询子帐号列表
     */
    public void getChildAccounts(ProcotolCallBack callBack, String userid) {
        // Lists child accounts under one parent user id.
        FileLogger.error("获取子帐号列表", "userid:" + userid);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_account_child_get");
        // Entries come back as ChildUserModel.
        config.setElement(ChildUserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//User/account_child_get");
        baseAsyncTask.execute(config);
    }

    /**
     * 公司——添加子帐号
     *
     * @param callBack
     * @param username
     * @param password
     */
    public void addChildAccount(ProcotolCallBack callBack, String userid,
                                String child_id, String username, String password,
                                String password_re) {
        // Both passwords are masked in the log; child_id lets the same call serve an existing
        // child record.
        FileLogger.error("公司——添加子帐号", "userid:" + userid + ";child_id:"
                + child_id + ";username:" + username + ";password:***"
                + ";password_re:***");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("child_id", child_id);
        map.put("username", username);
        map.put("password", password);
        map.put("password_re", password_re);
        RequestConfig config = newRequestConfig("rq_account_child_add");
        // The reply is mapped as String, so the callback gets a plain value rather than a model.
        config.setCls(String.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//User/account_child_add");
        baseAsyncTask.execute(config);
    }

    /**
     * 公司——删除子帐号
     *
     */
    public void deleteChildAccount(ProcotolCallBack callBack, String child_id) {
        // Removes a child account identified only by child_id.
        FileLogger.error("公司——删除子帐号", ";child_id:" + child_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("child_id", child_id);
        RequestConfig config = newRequestConfig("rq_account_child_del");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//User/account_child_del");
        baseAsyncTask.execute(config);
    }

    /**
     * 查询公司资料
     */
    public void getCompanyInfo(ProcotolCallBack callBack, String company_id,String type) {
        // type is sent along with company_id and passes through unchanged.
        FileLogger.error("查询公司资料", "company_id:" + company_id+";type:"+type);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("company_id", company_id);
        map.put("type", type);
        // getCompanyHome reuses this rq_info_company tag with a different model, so a callback
        // must check the result type, not just the code.
        RequestConfig config = newRequestConfig("rq_info_company");
        config.setCls(CompanyInfoModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/info_company");
        baseAsyncTask.execute(config);
    }
    /**
     * 公司首页
     * @param callBack
     * @param userid
     */
    public void getCompanyHome(ProcotolCallBack callBack, String userid) {
        // Sends only userid and reads the reply into CompanyHomeIntroModel.
        FileLogger.error("公司首页", "userid:" + userid);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_info_company");
        config.setCls(CompanyHomeIntroModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index/user/home_company");
        baseAsyncTask.execute(config);
    }

    /**
     * 完善、修改公司资料
     */
    public void addCompany(ProcotolCallBack callBack, String company_id, String type, String name,
                           String goods_type, String address, String mobile,
                           String introduce, String brand, String corporation,
                           String province_id, String city_id,
                           String district_id, String zipcode,
                           String category_id, String is_softdecor,String tags) {
        // All sixteen company fields are logged in one string so the full submission can be
        // traced.
        FileLogger.error("完善、修改公司资料",
                "company_id:" + company_id +
                        ";type:" + type +
                        ";name:" + name +
                        ";goods_type:" + goods_type +
                        ";address:" + address +
                        ";mobile:" + mobile +
                        ";introduce:" + introduce +
                        ";brand:" + brand +
                        ";corporation:" + corporation +
                        ";province_id:" + province_id +
                        ";city_id:" + city_id +
                        ";district_id:" + district_id +
                        ";zipcode:" + zipcode +
                        ";category_id:" + category_id +
                        ";is_softdecor:" + is_softdecor+";tags:"+tags);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // company_id is sent for both completing and editing; type and the other fields go in
        // unchanged.
        map.put("company_id", company_id);
        map.put("type",type);
        map.put("name",name);
        map.put("goods_type",goods_type);
        map.put("address",address);
        map.put("mobile",mobile);
        map.put("introduce",introduce);
        map.put("brand",brand);
        map.put("corporation",corporation);
        map.put("province_id",province_id);
        map.put("city_id",city_id);
        map.put("district_id",district_id);
        map.put("zipcode",zipcode);
        map.put("category_id",category_id);
        // is_softdecor and tags are passed through as given; tags is one string holding whatever
        // list format the caller built.
        map.put("is_softdecor",is_softdecor);
        map.put("tags",tags);
        RequestConfig config = newRequestConfig("rq_add_company");
        // The reply is read as String.
        config.setCls(String.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//User/add_company");
        baseAsyncTask.execute(config);
    }

    /**
     * 流程显示
     *
     * @param callBack
     * @param userid
     * @param cId
     */
    public void getProcess(ProcotolCallBack callBack, String userid, String cId) {
        // c_id narrows the process list for the user.
        FileLogger.error("获取流程显示", "userid:" + userid + ";c_id:" + cId);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("c_id", cId);
        RequestConfig config = newRequestConfig("rq_get_process");
        // Each step is read as ProcessModel.
        config.setElement(ProcessModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/process");
        baseAsyncTask.execute(config);

    }

    /**
     * 获取流程保存数据显示
     *
     * @param callBack
     * @param userid
     */
    public void getHoldShow(ProcotolCallBack callBack, String userid) {
        // Reads back the process data saved for this user.
        FileLogger.error("获取流程保存数据显示", "userid:" + userid);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_get_hold_show");
        // The saved data maps into a single HoldModel.
        config.setCls(HoldModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/hold_show");
        baseAsyncTask.execute(config);

    }

    /**
     * 设置日期
     *
     */
    public void setPlanTime(ProcotolCallBack callBack, String userid, String task_id, String workid,
                            String plan_start_time, String plan_end_time) {
        // Both plan times are sent as the strings the caller formatted; nothing here checks that
        // start precedes end.
        FileLogger.error("设置日期", "userid:" + userid + ";task_id:" + task_id
                + ";workid:" + workid + ";plan_start_time:" + plan_start_time
                + ";plan_end_time:" + plan_end_time + ";");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("workid", workid);
        map.put("plan_start_time", plan_start_time);
        map.put("plan_end_time", plan_end_time);
        RequestConfig config = newRequestConfig("rq_up_time");
        // The reply maps into UserModel.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/up_time");
        baseAsyncTask.execute(config);
    }

    /**
     * 获取用户详情
     *
     */
    public void getUserDetails(ProcotolCallBack callBack, String userid, String u_id,
                               String name, String type) {
        // u_id names the user to look up, while userid is the caller; name and type further narrow
        // the lookup.
        FileLogger.error("获取用户详情", "userid:" + userid + ";u_id:" + u_id
                + ";name:" + name + ";type:" + type + ";");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("u_id", u_id);
        map.put("name", name);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_user_details");
        // The result maps into UserModel.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/user_details");
        baseAsyncTask.execute(config);
    }


    /**
     * 业主设计师绑定生产订单
     */
    public void bindOrders(ProcotolCallBack callBack, String owner_id, String bind_user_id) {
        // owner_id and bind_user_id are sent as given; the request binds the second to the first's
        // orders.
        FileLogger.error("业主设计师绑定生产订单", "owner_id:" + owner_id + ";bind_user_id:"
                + bind_user_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("owner_id", owner_id);
        map.put("bind_user_id", bind_user_id);
        RequestConfig config = newRequestConfig("rq_bind_orders");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/bind_orders");
        baseAsyncTask.execute(config);
    }

    /**
     * 公司绑定项目经理和设计师
     *
     * @param callBack
     * @param userId
     * @param bind_user_id
     * @param bindType
     */
    public void bindCompany(ProcotolCallBack callBack, String userId, String bind_user_id, String bindType) {
        // bindType tells the server whether the bound user is a manager or a designer; it is sent
        // as bind_type.
        FileLogger.error("公司绑定项目经理和设计师", "userid:" + userId + ";bind_user_id:"
                + bind_user_id + ";bind_type:" + bindType);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userId);
        map.put("bind_user_id", bind_user_id);
        map.put("bind_type", bindType);
        RequestConfig config = newRequestConfig("rq_bind_company");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/bind_company");
        baseAsyncTask.execute(config);
    }

    /**
     * 初始化数据
     *
     * @param callBack
     * @param userid
     * @param type
     */
    public void initData(ProcotolCallBack callBack, String userid, String type) {
        // phonetype is fixed at "1" here as in login, and type chooses what is initialized.
        FileLogger.error("初始化数据", "userid:" + userid + ";type:" + type + ";");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("phonetype", "1");
        map.put("userid", userid);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_initdata");
        // The reply maps into UserModel.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/initdata");
        baseAsyncTask.execute(config);
    }

    /**
     * 量房逐句中英文对照
     *
     *
     */
    public void getStuffTranslation(ProcotolCallBack callBack) {
        // Fetches the measuring-phrase translation table with no fields beyond the common data.
        FileLogger.error("量房逐句中英文对照", " ");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        RequestConfig config = newRequestConfig("rq_stuff_translation");
        // getStuffTranslation and getStuffOrders both read entries as ComponentTypeModel.
        config.setElement(ComponentTypeModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//Material/stuff_translation");
        baseAsyncTask.execute(config);
    }

    /**
     * type对应的命令
     *
     */
    public void getStuffOrders(ProcotolCallBack callBack) {
        // The log label is the same text as the Javadoc; only the common data is sent.
        FileLogger.error("type对应的命令", " ");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        RequestConfig config = newRequestConfig("rq_stuff_orders");
        config.setElement(ComponentTypeModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//Material/stuff_orders");
        baseAsyncTask.execute(config);
    }


    /**
     * 获取地区
     *
     */
    public void getAreas(ProcotolCallBack callBack) {
        // Loads the area tree used by the address pickers.
        FileLogger.error("显示地区", " ");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        RequestConfig config = newRequestConfig("rq_get_area");
        // Entries are read as ProvinceModel.
        config.setElement(ProvinceModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/get_area");
        baseAsyncTask.execute(config);
    }

    /**
     * 设计师等首页
     *
     * @param callBack
     * @param user_id
     * @param pro_name
     * @param part_id
     * @param is_finish
     * @param page
     */
    public void showWorkerOrderFirstPage(ProcotolCallBack callBack, String user_id,
                                         String pro_name, String part_id,
                                         String is_finish, String page) {
        // Fixes the page size at "10"; callers that need another size call showWorkerOrder
        // directly.
        showWorkerOrder(callBack,user_id,pro_name,part_id,is_finish,page,"10");
    }
    /**
     * 设计师、项目经理、装修公司首页公用接口
     */
    public void showWorkerOrder(ProcotolCallBack callBack, String user_id,
                                String pro_name, String part_id,
                                String is_finish, String page, String pageNum) {
        // Writes a plain Android log line as well as the file log each time this runs.
        Log.e("onSuccess", "showWorkerOrder==>执行");
        FileLogger.error("设计师、项目经理、装修公司首页公用接口",
                "user_id:" + user_id + ";pro_name:" + pro_name + ";part_id:"
                        + part_id + ";is_finish:" + is_finish + ";page:" + page
                        + ";page_num:" + pageNum + ";");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("user_id", user_id);
        map.put("pro_name", pro_name);
        map.put("part_id", part_id);
        map.put("is_finish", is_finish);
        map.put("page", page);
        // pageNum goes out as page_num alongside page, so the server uses both to slice the list.
        map.put("page_num", pageNum);
        RequestConfig config = newRequestConfig("rq_show_worker_order");
        // Orders are read as OrderModel entries.
        config.setElement(OrderModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//company/show_work_order");
        baseAsyncTask.execute(config);
    }

    // ---------验收数据---start---------------###############

    /**
     * 验收数据界面
     *
     * @param callBack
     * @param userid
     */
    public void getInspectedShow(ProcotolCallBack callBack, String userid, String i_id) {
        // i_id picks which inspection to show for the user.
        FileLogger.error("验收数据界面", "userid:" + userid + ";i_id:" + i_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("i_id", i_id);
        RequestConfig config = newRequestConfig("rq_inspected_show");
        // The inspection maps into one InspectedShowModel.
        config.setCls(InspectedShowModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/inspected_show");
        baseAsyncTask.execute(config);

    }

    /**
     * 一键验收
     *
     */
    public void acceptAllInspections(ProcotolCallBack callBack, String userid, String task_id, String list) {
        // list carries all items to accept in one string; the server accepts them together for
        // task_id.
        FileLogger.error("一键验收", "userid:" + userid + ";task_id:" + task_id + ";list:" + list);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("list", list);
        RequestConfig config = newRequestConfig("rq_acceptance_all");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/acceptance_all");
        baseAsyncTask.execute(config);
    }

    /**
     * 验收数据界面确认
     *
     * @param callBack
     * @param jsonData
     */
    public void confirmInspection(ProcotolCallBack callBack, String jsonData) {
        // The whole confirmation goes as one JSON string under list, the same key
        // acceptAllInspections uses.
        FileLogger.error("验收数据界面确认", "jsonData:" + jsonData);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("list", jsonData);
        RequestConfig config = newRequestConfig("rq_inspected_ok");
        // The reply maps into UserModel.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/inspected_ok");
        baseAsyncTask.execute(config);
    }

    /**
     * 任务项单个验收确认
     *
     * @param callBack
     * @param userid
     */
    public void showOrderDetails(ProcotolCallBack callBack, String userid, String task_id,
                                 String task_item_id, String status) {
        // Five-argument overload of showOrderDetails; despite the shared name it confirms a single
        // inspection item at a different endpoint.
        FileLogger.error("任务项单个验收确认", "userid:" + userid + ",task_id:" + task_id
                + ",task_item_id:" + task_item_id + ",status:" + status);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("task_item_id", task_item_id);
        // status is passed through for the item named by task_item_id.
        map.put("status", status);
        RequestConfig config = newRequestConfig("rq_inspected_single");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/inspected_single");
        baseAsyncTask.execute(config);
    }

    /**
     * 上传验收图片
     */
    public void uploadInspectionImages(ProcotolCallBack callBack, String userid, String task_id,
                                       String task_item_id, List<String> tx_img_list) {
        // The image list is not logged here; only the ids are.
        FileLogger.error("上传验收图片", "userid:" + userid + ";task_id:" + task_id
                + ";task_item_id:" + task_item_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("task_item_id", task_item_id);
        // The paths are joined with commas into one string under tx_img, without the [] suffix the
        // other multi-image uploads use.
        Map<String, String> filesMap = new HashMap<String, String>();
        StringBuffer sb = new StringBuffer();
        // For a.jpg and b.jpg the loop builds "a.jpg,b.jpg,".
        for (int i = 0; i < tx_img_list.size(); i++) {
            sb.append(tx_img_list.get(i) + ",");
        }
        sb.substring(0, sb.length() - 1);
        filesMap.put("tx_img", sb.toString());
        RequestConfig config = newRequestConfig("rq_inspected_img");
        // The reply maps into InspectedShowImgModel, the same model the image queries below use.
        config.setCls(InspectedShowImgModel.class);
        config.setData(map);
        config.setFiles(filesMap);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/inspected_img");
        baseAsyncTask.execute(config);
    }

    /**
     * 质量纵贯线——查询任务项验收图片
     *
     * @param callBack
     * @param userid
     * @param task_id
     * @param task_item_id
     */
    public void getInspectedImages(ProcotolCallBack callBack, String userid, String task_id,
                                   String task_item_id) {
        // Fetches the images uploaded for one task item.
        FileLogger.error("质量纵贯线——查询任务项验收图片", "userid:" + userid
                + ";task_id:" + task_id + ";task_item_id:" + task_item_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("task_item_id", task_item_id);
        RequestConfig config = newRequestConfig("rq_show_inspected_img");
        // Images are read as InspectedShowImgModel entries.
        config.setElement(InspectedShowImgModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/show_inspected_img");
        baseAsyncTask.execute(config);
    }

    /**
     * 质量纵贯线——查询任务项全部验收图片
     *
     * @param callBack
     * @param userid
     * @param task_id
     * @param task_item_id
     */
    public void getAllInspectedImages(ProcotolCallBack callBack, String userid, String task_id,
                                      String task_item_id) {
        // Same log label and fields as getInspectedImages; only the tag and endpoint differ, so
        // the log alone cannot tell the two queries apart.
        FileLogger.error("质量纵贯线——查询任务项验收图片", "userid:" + userid
                + ";task_id:" + task_id + ";task_item_id:" + task_item_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("task_item_id", task_item_id);
        RequestConfig config = newRequestConfig("rq_show_inspected_img_all");
        // The full list is read into the same model as the filtered one.
        config.setElement(InspectedShowImgModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/show_inspected_img_all");
        baseAsyncTask.execute(config);
    }

    /**
     * 选择显示给业主的验收图片
     *
     * @param callBack
     * @param userid
     * @param select_id
     * @param task_item_id
     * @param type
     */
    public void selectInspectedImage(ProcotolCallBack callBack, String userid, String select_id,
                                     String task_item_id, String type) {
        // select_id names the chosen image and type sets whether it is shown to the owner.
        FileLogger.error("选择显示给业主的验收图片", "userid:" + userid + ";select_id:"
                + select_id + ";task_item_id:" + task_item_id + ";type:" + type);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("select_id", select_id);
        map.put("task_item_id", task_item_id);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_select_inspected_img");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/select_inspected_img");
        baseAsyncTask.execute(config);
    }

    /**
     * 删除验收图片
     *
     * @param callBack
     * @param userid
     * @param id
     */
    public void deleteInspectedImage(ProcotolCallBack callBack, String userid, String id) {
        // Deletes one inspection image by its id.
        FileLogger.error("删除验收图片", "userid:" + userid + ";id:" + id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("id", id);
        RequestConfig config = newRequestConfig("rq_delete_inspected_img");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/delete_inspected_img");
        baseAsyncTask.execute(config);
    }

    /**
     * Tag constants for the requests that follow; several differ from their method names, such as
     * rq_selece_recode for addRoomRecordToOrder, and callbacks must match these exact strings.
     */
    private static final String RQ_GOODS_COMPANY_DEL = "rq_goods_company_del";
    private static final String RQ_GET_ASSEMBLY = "rq_select_assembly";
    private static final String RQ_COMPANY_GOODS_EDIT = "rq_company_goods_edit";
    private static final String RQ_ADD_GOODS = "rq_add_goods";
    private static final String RQ_GET_CATEGORY_MENU = "rq_category_menu";
    private static final String RQ_GET_MATERIAL_INFO = "rq_material_mall_info";
    private static final String RQ_GET_STUFF_CATEGORY = "rq_stuff_category";
    private static final String RQ_HOUSE_ITEM_GET = "rq_house_item_get";
    private static final String RQ_HOUSE_ITEM_DETAILS = "rq_house_item_details";

    private static final String RQ_GET_MATERIAL_MALL_HOME = "rq_material_mall";
    private static final String RQ_CONFIRM_ORDER_STATUS = "rq_ok_order";
    private static final String RQ_ORDER_SEND_GOODS_INFO_EDIT = "rq_order_send_goods_info_edit";
    private static final String RQ_ADD_ORDER = "rq_add_order";
    private static final String RQ_SELECT_TMP = "rq_select_tmp";
    private static final String RQ_SET_ROOM = "rq_set_room";
    private static final String RQ_GET_ROOM = "rq_get_room";
    private static final String RQ_DELETE_RECODE = "rq_delete_recode";


    private static final String RQ_SELECT_MATERIAL = "rq_select_material";
    private static final String RQ_MATERIAL_SHOW = "rq_material_show";
    private static final String RQ_HEAD_ADVERT = "rq_head_advert";
    private static final String RQ_INDEX_ADVERT = "rq_index_advert";

    private static final String RQ_SELECT_RECODE = "rq_selece_recode";

    private static final String RQ_PROJECT_BIND_RECORD = "rq_project_bind_record";

    /**
     * Declares a request that is logged with its type argument under the label flag, which is also
     * the key it is sent under.
     */
    public void selectAssembly(ProcotolCallBack callBack, String type) {
        FileLogger.error("选择组件", "flag:" + type + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("flag", type);

        // The request code comes from the RQ_GET_ASSEMBLY constant, whose text is
        // rq_select_assembly.
        RequestConfig config = newRequestConfig(RQ_GET_ASSEMBLY);
        // Components are read as RoomType entries, the same model the stuff category and material
        // lists use.
        config.setElement(RoomType.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/select_assembly");
        task.execute(config);

    }
    /**
     * Sends only the common data and reads the reply into MaterialMallInfoModel.
     */
    public void getMaterialMallInfo(ProcotolCallBack callBack) {
        FileLogger.error("获取一二级分类，风格", " ");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        RequestConfig config = newRequestConfig(RQ_GET_MATERIAL_INFO);
        config.setCls(MaterialMallInfoModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/mall_info");
        task.execute(config);

    }

    /**
     * sets_id chooses which first-level category's submenu is returned.
     */
    public void getCategoryMenu(ProcotolCallBack callBack, String sets_id) {
        FileLogger.error("获取二级分类", "sets_id:" + sets_id);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("sets_id", sets_id);
        RequestConfig config = newRequestConfig(RQ_GET_CATEGORY_MENU);
        // Entries are read as CategoryBean.
        config.setElement(CategoryBean.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/category_menu");
        task.execute(config);

    }

    /**
     * Needs no fields beyond the common data.
     */
    public void getStuffCategory(ProcotolCallBack callBack) {
        FileLogger.error("量房类别显示", " ");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        RequestConfig config = newRequestConfig(RQ_GET_STUFF_CATEGORY);
        config.setElement(RoomType.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/stuff_category");
        task.execute(config);
    }

    /**
     * Writes no log line. The url argument is appended after the user path prefix, so callers pick
     * the endpoint by name and must pass it without a leading slash to keep the path as the others
     * are built.
     */
    public void fetchStuffDetails(ProcotolCallBack callBack, String url, String userId, String sId) {
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("userid", userId);
        map.put("s_id", sId);
        RequestConfig config = newRequestConfig("rq_stuff_details");
        // The result maps into Materia; fetchStuffDetailsByCategory shares the rq_stuff_details
        // tag but reads FloorTile entries.
        config.setCls(Materia.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/" + url);
        task.execute(config);
    }


    /**
     * category_id selects the components to list.
     */
    public void getHouseItem(ProcotolCallBack callBack, String category_id) {
        FileLogger.error("组件详情New", "category_id:" + category_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("category_id", category_id);
        RequestConfig config = newRequestConfig(RQ_HOUSE_ITEM_GET);
        // Each component is read as CategoryModel.
        config.setElement(CategoryModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/house_item_get");
        task.execute(config);
    }

    /**
     * Asks for the JSON description of one component by id.
     */
    public void getHouseItemDetails(ProcotolCallBack callBack, String id) {
        FileLogger.error("获取指定组件的json描述", "id:" + id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("id", id);
        RequestConfig config = newRequestConfig(RQ_HOUSE_ITEM_DETAILS);
        // HashMap.class is the response model, so the callback receives the description as a
        // generic key-value map.
        config.setCls(HashMap.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/house_item_details");
        task.execute(config);
    }


    /**
     * 模板选择
     *
     * @param callBack
     * @param userid
     */
    public void selectTemplate(ProcotolCallBack callBack, String userid) {
        // Lists templates saved for the user.
        FileLogger.error("模板选择", "userid:" + userid);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("userid", userid);
        RequestConfig config = newRequestConfig(RQ_SELECT_TMP);
        // Templates come back as HistoryOfRoom entries, the same model readRoomRecord uses.
        config.setElement(HistoryOfRoom.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/select_tmp");
        task.execute(config);
    }

    /**
     * 量房记录保存
     *
     * @param callBack
     * @param userid
     * @param name
     * @param house_area
     * @param json
     */
    public void saveRoom(ProcotolCallBack callBack, String userid, String name, String house_area, String address, String json,
                         String bitmap, String record_id) {
        // The full room JSON and image path are logged, which can make this log line long.
        FileLogger.error("量房记录保存", "userid:" + userid + ";name:" + name + ";house_area:" + house_area + ";json:" + json + ";address:" + address
                + ";bitmap:" + bitmap + ";record_id:" + record_id + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("userid", userid);
        map.put("name", name);
        map.put("house_area", house_area);
        // The json argument travels under data, not json.
        map.put("data", json);
        map.put("address", address);
        // record_id lets the same call update an existing record; the server decides between add
        // and update.
        map.put("record_id", record_id);
        RequestConfig config = newRequestConfig(RQ_SET_ROOM);
        config.setCls(Object.class);
        Map<String, String> filePaths = new HashMap<String, String>();
        // The bitmap argument is a local file path attached under room_img, not image bytes.
        filePaths.put("room_img", bitmap);
        config.setFiles(filePaths);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/set_room");
        task.execute(config);

    }

    /**
     * 删除量房记录
     *
     * @param callBack
     * @param userid
     * @param recode_id
     */
    public void deleteRoomRecord(ProcotolCallBack callBack, String userid, String recode_id) {
        // The key is recode_id, matching the endpoint's spelling.
        FileLogger.error("删除量房记录", "userid:" + userid + ";recode_id:" + recode_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("userid", userid);
        map.put("recode_id", recode_id);
        RequestConfig config = newRequestConfig(RQ_DELETE_RECODE);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/delete_recode");
        task.execute(config);
    }

    /**
     *  装修项目绑定量房记录
     * @param callBack
     * @param userid
     * @param record_id
     */
    public void bindProjectRecord(ProcotolCallBack callBack, String userid, String type, String project_id, String record_id) {
        // type, project_id and record_id are all passed unchanged; type decides the kind of
        // binding.
        FileLogger.error("装修项目绑定量房记录", "userid:" + userid + ";type:" + type + ";project_id:" + project_id + ";record_id:" + record_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("userid", userid);
        map.put("type", type);
        map.put("project_id", project_id);
        map.put("record_id", record_id);
        RequestConfig config = newRequestConfig(RQ_PROJECT_BIND_RECORD);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/project_bind_record");
        task.execute(config);
    }

    // 业主在订单中添加量房记录
    public void addRoomRecordToOrder(ProcotolCallBack callBack, String order_id, String draw_record_id) {
        // The request tag is rq_selece_recode, from RQ_SELECT_RECODE, although the endpoint edits
        // the order's drawing.
        FileLogger.error("业主在订单中添加量房记录", "order_id:" + order_id + ";draw_record_id:" + draw_record_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("order_id", order_id);
        // draw_record_id names the measuring record attached to the order.
        map.put("draw_record_id", draw_record_id);
        RequestConfig config = newRequestConfig(RQ_SELECT_RECODE);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/house_draw_edit");
        task.execute(config);
    }

    /**
     * 量房记录读取
     *
     * @param callBack
     * @param userid
     */
    public void readRoomRecord(ProcotolCallBack callBack, String userid) {
        // Reads the user's saved measuring records.
        FileLogger.error("量房记录读取", "userid:" + userid);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("userid", userid);
        RequestConfig config = newRequestConfig(RQ_GET_ROOM);
        // Records are read as HistoryOfRoom entries.
        config.setElement(HistoryOfRoom.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/get_room");
        task.execute(config);
    }

    /**
     * 量房记录连接内容-详细
     *
     * @param callBack
     * @param url
     */
    public void fetchRoomDetailByUrl(ProcotolCallBack callBack, String url) {
        // Unlike every other method, this one sends no common data, no signature and no tag, and
        // uses a new RequestConfig directly.
        FileLogger.error("量房记录详情", "url:" + url);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        RequestConfig config = new RequestConfig();
        // GET with the caller's full address, so the url must already include any query it needs.
        config.setMethod("get");
        config.setWebAddress(url);
        // Parsing is off, so the callback receives the raw response instead of a model.
        config.setNeedParse(false);
        task.execute(config);

    }


    /**
     * 选择材料界面
     *
     * @param callBack
     * @param type
     */
    public void selectMaterialDisplay(ProcotolCallBack callBack, String type) {
        // type selects which material list to show.
        FileLogger.error("选择材料显示", "type:" + type + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("type", type);
        RequestConfig config = newRequestConfig(RQ_MATERIAL_SHOW);
        // Entries are read as RoomType.
        config.setElement(RoomType.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/material_show");
        task.execute(config);

    }

    /**
     * 材料选择详情
     *
     * @param callBack
     */
    public void selectMaterialDetail(ProcotolCallBack callBack, String material_id) {
        // The material_id argument is sent and logged under category_id.
        FileLogger.error("材料选择详情", "category_id:" + material_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("category_id", material_id);
        RequestConfig config = newRequestConfig(RQ_SELECT_MATERIAL);
        // Materials come back as FloorTile entries.
        config.setElement(FloorTile.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/select_material");
        task.execute(config);
    }

    /**
     * 按分类获取材料详情
     *
     * @param callBack
     * @param url
     * @param category_id
     */
    public void fetchStuffDetailsByCategory(ProcotolCallBack callBack, String url, String category_id) {
        // Writes no log line; like fetchStuffDetails, the caller names the endpoint through url.
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        map.put("category_id", category_id);
        RequestConfig config = newRequestConfig("rq_stuff_details");
        // Shares the rq_stuff_details tag with fetchStuffDetails but reads FloorTile entries, so a
        // callback must check the result shape.
        config.setElement(FloorTile.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/" + url);
        task.execute(config);
    }

    /**
     * banner广告条 首页广告
     *
     * @param callBack
     * @param user_type
     */
    public void getHeadAdvert(ProcotolCallBack callBack, String user_type) {
        // type is always "1" here, and user_type narrows the banners by the kind of user.
        FileLogger.error("banner广告条 主页广告", "user_type:" + user_type);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // Fixing type at "1" makes this the home-banner form of the index_advert endpoint that
        // getIndexAdvert calls with a chosen type.
        map.put("type", "1");
        map.put("user_type", user_type);
        // The tag differs from getIndexAdvert's even though both hit the same endpoint, so
        // callbacks can tell the two apart.
        RequestConfig config = newRequestConfig(RQ_HEAD_ADVERT);
        config.setElement(NewsModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/index_advert");
        task.execute(config);
    }

    /**
     * banner广告条 1主页广告 2推荐广告 3商城广告
     *
     * @param callBack
     * @param user_type
     */
    public void getIndexAdvert(ProcotolCallBack callBack, String user_type) {
        // The argument named user_type is sent as type, choosing among the banner kinds listed in
        // the Javadoc.
        FileLogger.error("banner广告条 1主页广告 2推荐广告 3商城广告", "type:" + user_type);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("type", user_type);
        RequestConfig config = newRequestConfig(RQ_INDEX_ADVERT);
        config.setElement(NewsModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/index_advert");
        task.execute(config);
    }

    /**
     * 获取商城首页
     *
     * @param callBack
     */
    public void getStoreMallHome(ProcotolCallBack callBack) {
        // Only common data is sent; the mall home maps into one StoreMallModel.
        FileLogger.error("获取商城首页", "storeMall");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();

        RequestConfig config = newRequestConfig(RQ_GET_MATERIAL_MALL_HOME);
        config.setCls(StoreMallModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/mall");
        task.execute(config);
    }

    /**
     * 商品删除
     *
     * @param callBack
     * @param id
     */
    public void deleteGoods(ProcotolCallBack callBack, String id) {
        // Deletes one company goods item by id.
        FileLogger.error("商品删除", "id:" + id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("id", id);

        RequestConfig config = newRequestConfig(RQ_GOODS_COMPANY_DEL);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/goods_company_del");
        task.execute(config);
    }

    /**
     * 材料商——商品添加
     *
     * @param callBack
     * @param companyid
     * @param goods_name
     * @param sets_id
     * @param category_id
     * @param style_id
     * @param goods_description
     * @param customization
     * @param goods_stock
     * @param goods_model
     * @param goods_label
     * @param goods_brand
     * @param goods_price
     * @param goods_service
     * @param material_show
     * @param goods_images
     * @param custom_images
     */
    public void addGoods(ProcotolCallBack callBack, String companyid, String goods_name, String sets_id, String category_id, String style_id,
                         String goods_description, String customization, String goods_stock, String goods_model, String goods_label, String goods_brand,
                         String goods_price, String goods_service, String material_show, List<String> goods_images, List<String> custom_images,
                         String discount_name, String discount_price, String discount_start_time, String discount_end_time) {
        // goods_images.toString() and custom_images.toString() run while building the log, so both
        // lists must be non-null.
        FileLogger.error("材料商——商品添加", "companyid:" + companyid + ";goods_name:" + goods_name + ";sets_id:" + sets_id + ";goods_description:" + goods_description
                + ";customization:" + customization + ";style_id:" + style_id + ";category_id:" + category_id + ";goods_stock:" + goods_stock + ";goods_model:" + goods_model
                + ";goods_label:" + goods_label + ";goods_brand:" + goods_brand + ";goods_price:" + goods_price + ";goods_service:" + goods_service + ";material_show:"
                + material_show + ";discount_name:" + discount_name + ";discount_price:" + discount_price + ";discount_start_time:" + discount_start_time
                + ";discount_end_time:" + discount_end_time + ";goods_img[]:" + goods_images.toString() + ";custom_img[]:"
                + custom_images.toString());

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // Each scalar goods field is put under its own key; the image lists go into files below.
        map.put("companyid", companyid);
        map.put("goods_name", goods_name);
        map.put("sets_id", sets_id);
        map.put("style_id", style_id);
        map.put("category_id", category_id);
        map.put("goods_description", goods_description);
        map.put("customization", customization);
        map.put("goods_stock", goods_stock);
        map.put("goods_model", goods_model);
        map.put("goods_label", goods_label);
        map.put("goods_brand", goods_brand);
        map.put("goods_price", goods_price);
        map.put("goods_service", goods_service);
        // The four discount fields are sent as given, so empty strings reach the server for goods
        // without a discount.
        map.put("discount_name", discount_name);
        map.put("discount_price", discount_price);
        map.put("discount_start_time", discount_start_time);
        map.put("discount_end_time", discount_end_time);

        // A LinkedHashMap keeps goods_img[] before custom_img[] in the files, in insertion order.
        Map<String, String> filePaths = new LinkedHashMap<String, String>();
        StringBuffer goods_img = new StringBuffer();
        // For goods images a.jpg and b.jpg this builds "a.jpg,b.jpg,".
        for (int i = 0; i < goods_images.size(); i++) {
            goods_img.append(goods_images.get(i) + ",");
        }

        StringBuffer custom_img = new StringBuffer();
        for (int i = 0; i < custom_images.size(); i++) {
            custom_img.append(custom_images.get(i) + ",");
        }

        // drop the trailing comma
        if (goods_img.length() != 0) {
            // setLength shortens the buffer by one, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg"; an
            // empty list skips this and sends an empty string.
            goods_img.setLength(goods_img.length() - 1);
        }
        if (custom_img.length() != 0) {
            custom_img.setLength(custom_img.length() - 1);
        }
        filePaths.put("goods_img[]", goods_img.toString());
        filePaths.put("custom_img[]", custom_img.toString());

        RequestConfig config = newRequestConfig(RQ_ADD_GOODS);
        // The reply maps into UserModel.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setFiles(filePaths);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/addgoods");
        task.execute(config);
    }

    /**
     * 供应商——材料编辑
     *
     * @param callBack
     * @param goods_id
     * @param goods_info
     * @param companyid
     * @param goods_images
     * @param custom_images
     */
    public void editCompanyGoods(ProcotolCallBack callBack, String goods_id, String goods_info, String companyid, List<String> goods_images,
                                 List<String> custom_images) {
        // The log includes both image lists via toString, so null lists fail here before sending.
        FileLogger.error("供应商——材料编辑", "goods_id:" + goods_id + ";goods_info:" + goods_info + ";companyid:" + companyid + ";goods_img[]:"
                + goods_images.toString() + ";custom_img[]:" + custom_images.toString());

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // The edited fields travel together in goods_info; only the id and company go as separate
        // keys.
        map.put("goods_id", goods_id);
        map.put("goods_info", goods_info);
        map.put("companyid", companyid);

        RequestConfig config = newRequestConfig(RQ_COMPANY_GOODS_EDIT);
        // Insertion order is kept, so goods_img[] is attached before custom_img[].
        Map<String, String> filePaths = new LinkedHashMap<String, String>();

        StringBuffer goods_img = new StringBuffer();
        for (int i = 0; i < goods_images.size(); i++) {
            goods_img.append(goods_images.get(i) + ",");
        }

        StringBuffer custom_img = new StringBuffer();
        for (int i = 0; i < custom_images.size(); i++) {
            custom_img.append(custom_images.get(i) + ",");
        }

        // An empty buffer is sent as an empty string; otherwise the last comma is cut, so "a.jpg,"
        // becomes "a.jpg".
        filePaths.put("goods_img[]", goods_img.length() == 0 ? goods_img.toString() : goods_img.substring(0, goods_img.length() - 1));
        filePaths.put("custom_img[]", custom_img.length() == 0 ? custom_img.toString() : custom_img.substring(0, custom_img.length() - 1));
        // The same trimmed values are recomputed for the log so the logged value matches what was
        // put in files.
        FileLogger.error("供应商——材料编辑：", "goods_img[]:" + (goods_img.length() == 0 ? goods_img.toString() : goods_img.substring(0, goods_img.length() - 1)));
        FileLogger.error("供应商——材料编辑：", "custom_img[]:" + (custom_img.length() == 0 ? custom_img.toString() : custom_img.substring(0, custom_img.length() - 1)));


        config.setCls(Object.class);
        config.setData(map);
        config.setFiles(filePaths);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/company_goods_edit");
        task.execute(config);
    }


    /**
     * 供应商——订单状态修改
     *
     * @param callBack
     * @param userid
     * @param order_id
     * @param order_status
     */
    public void confirmOrderStatus(ProcotolCallBack callBack, String userid, String order_id, String order_status) {
        // order_status is the new state for order_id.
        FileLogger.error("供应商——订单状态修改", "userid:" + userid + ";order_id:" + order_id + ";order_status:" + order_status);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("order_id", order_id);
        map.put("order_status", order_status);
        RequestConfig config = newRequestConfig(RQ_CONFIRM_ORDER_STATUS);
        // The reply maps into UserModel.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/ok_order");
        task.execute(config);

    }


    /**
     * 供应商——订单状态修改
     *
     * @param callBack
     * @param order_id
     * @param name
     * @param telephone
     * @param time
     */
    public void editOrderShipping(ProcotolCallBack callBack, String order_id, String name, String telephone, String time) {
        // Sets the shipping contact name, phone and time for an order.
        FileLogger.error("供应商——订单状态修改", ";order_id:" + order_id + ";name:" + name + ";telephone:" + telephone + ";time:" + time);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("order_id", order_id);
        map.put("name", name);
        map.put("telephone", telephone);
        map.put("time", time);
        // The tag names goods-info editing while the endpoint records logistics details.
        RequestConfig config = newRequestConfig(RQ_ORDER_SEND_GOODS_INFO_EDIT);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//Material/order_logistical");
        task.execute(config);

    }

    /**
     * 供应商——订单添加
     *
     * @param callBack
     * @param userid
     * @param company_id
     * @param address_list
     * @param best_time
     * @param goods_amount
     * @param goods_list
     * @param pay_dest_type
     * @param order_sn
     */
    public void addOrder(ProcotolCallBack callBack, String userid, String company_id, String address_list, String best_time, String goods_amount, String goods_list,
                         String pay_dest_type, String order_sn) {
        // Logs every argument, including goods_list in full.
        FileLogger.error("供应商——订单添加", "userid:" + userid + ";company_id:" + company_id + ";address_list:" + address_list + ";best_time:" + best_time + ";goods_amount:"
                + goods_amount + ";goods_list:" + goods_list + ";pay_dest_type:" + pay_dest_type + ";order_sn:" + order_sn);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("company_id", company_id);
        map.put("best_time", best_time);
        map.put("goods_amount", goods_amount);
        // goods_list carries all ordered goods in one string prepared by the caller.
        map.put("goods_list", goods_list);
        map.put("pay_dest_type", pay_dest_type);

        RequestConfig config = newRequestConfig(RQ_ADD_ORDER);
        // The reply maps into UserModel.
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/add_order");
        task.execute(config);
    }

/*
 * Each method here sends one request to the backend and returns nothing; the result reaches the
 * caller only through the given callback. The steps are always the same: log the call, start from
 * the common parameters, add the endpoint's own fields, tag the request, choose the response type,
 * set the address and execute it on a new BaseAsyncTask.
 */
	public void loadAllGoods(ProcotolCallBack callBack, String company_id,
			String category_id, String task_id, String task_item_id,
			String task_item_oid, String where, String where_two,
			String city_id, String district_id, String page) {
		// The log text joins the raw arguments with string concatenation, so a null argument is
		// written as the text "null" and does not stop the request.
		FileLogger.error(
				"供应商——全部商品显示",
				"company_id:" + company_id + ";category_id:" + category_id
						+ ";task_id:" + task_id + ";task_item_id:"
						+ task_item_id + ";task_item_oid:" + task_item_oid
						+ ";where:" + where + ";where_two:" + where_two
						+ ";city_id:" + city_id + ";district_id:" + district_id
						+ ";page:" + page + ";");
		// A fresh task is made on every call; no task object is kept or reused between requests.
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		// Endpoint fields are put after the common parameters, so a field with the same key as a
		// common one replaces the common value.
		Map<String, String> params = getPublicData();
		// company_id narrows the goods to one supplier; the task ids tie the listing to a
		// quality-line task item.
		params.put("company_id", company_id);
		params.put("category_id", category_id);
		params.put("task_id", task_id);
		params.put("task_item_id", task_item_id);
		params.put("task_item_oid", task_item_oid);
		// where and where_two are two separate filters passed through unchanged.
		params.put("where", where);
		params.put("where_two", where_two);
		params.put("city_id", city_id);
		params.put("district_id", district_id);
		// page goes out as given; paging is handled by the server.
		params.put("page", page);
		// loadGoodsBySet uses the same tag and address. The two calls differ in the fields they
		// send and in how the response type is set: setElement here, setCls there.
		RequestConfig request = newRequestConfig("rq_showgoods_all");
		request.setElement(CommodityModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//material/showgoods_all");
		task.execute(request);
	}

	/***
	 * 按套餐类型查询商品
	 */
	public void loadGoodsBySet(ProcotolCallBack callBack, String companyId,
			String categoryId, String setsId, String order, String where,
			String start, String districtId) {
		// The value passed as companyId is sent as sets_id, and the value passed as setsId is sent
		// as style_id. The log labels follow the same mapping, so callers must order their
		// arguments by the wire keys, not by the parameter names.
		FileLogger.error(
				"供应商——全部商品显示",
				"sets_id:" + companyId + ";category_id:" + categoryId
						+ ";style_id:" + setsId + ";district_id:" + districtId
						+ ";sort:" + order + ";where:" + where + ";page:"
						+ start + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		params.put("sets_id", companyId);
		params.put("category_id", categoryId);
		params.put("style_id", setsId);
		params.put("district_id", districtId);
		params.put("sort", order);
		params.put("where", where);
		params.put("page", start);
		RequestConfig request = newRequestConfig("rq_showgoods_all");
		request.setCls(StoreMaterialsModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//material/showgoods_all");
		task.execute(request);
	}

	/***
	 * 热门搜索关键字
	 */
	public void loadSearchGoodsKeys(ProcotolCallBack callBack, String set_id,
			String category_id) {
		// Both values are logged under the same keys they are sent with.
		FileLogger.error("热门搜索关键字", "set_id:" + set_id + ";category_id:"
				+ category_id + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		// This endpoint takes the set as set_id, while loadGoodsBySet sends sets_id. Keep each key
		// as it is, because each endpoint reads its own spelling.
		params.put("set_id", set_id);
		params.put("category_id", category_id);
		RequestConfig request = newRequestConfig("rq_get_search_goods_key");
		request.setElement(SearchGoodsKeyModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//user/get_search_goods_key");
		task.execute(request);
	}

	/***
	 * 获取城市和地区
	 */
	public void loadGoodsAddress(ProcotolCallBack callBack) {
		// The log value is a fixed label, not request data.
		FileLogger.error("获取城市和地区", "getGoodsAddress");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		// Only the common parameters are sent, because this endpoint takes no fields of its own.
		RequestConfig request = newRequestConfig("rq_get_goods_address");
		// The reply maps into one GoodsAddressModel.
		request.setCls(GoodsAddressModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//Material/get_goods_address");
		task.execute(request);
	}

	/***
	 * 材料商添加商品时显示的商品
	 */
	public void loadSupplierGoods(ProcotolCallBack callBack, String companyId,
			Class<?> cls) {
		// The companyId argument is sent and logged as userid.
		FileLogger.error("材料商——添加商品显示", "userid:" + companyId);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		params.put("userid", companyId);
		RequestConfig request = newRequestConfig("rq_supplier_show_goods");
		// The caller chooses the element type, so results from this one endpoint can be read into
		// whatever model class the caller passes.
		request.setElement(cls);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//material/supplier_showgoods");
		task.execute(request);
	}

	/***
	 * 通过商品goods_id,得到商品的具体细节
	 */
	public void loadGoodsDetails(ProcotolCallBack callBack, String goodsId) {
		// One goods id selects the detail record.
		FileLogger.error("供应商——商品详情", "goods_id:" + goodsId + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		params.put("goods_id", goodsId);
		RequestConfig request = newRequestConfig("rq_showgoods_details");
		// The result maps into CommodityModel, the same model loadAllGoods reads as list entries.
		request.setCls(CommodityModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//material/showgoods_details");
		task.execute(request);
	}

	/***
	 * 用户收藏商品
	 */
	public void addGoodsCollection(ProcotolCallBack callBack, String userId,
			String goodsId, String typeId) {
		// typeId is sent as type_id; the server uses it to decide how the collection is recorded.
		FileLogger.error("供应商——商品详情——用户收藏商品", "userid:" + userId
				+ ";goods_id:" + goodsId + ";type_id:" + typeId + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		params.put("userid", userId);
		params.put("goods_id", goodsId);
		params.put("type_id", typeId);
		RequestConfig request = newRequestConfig("rq_users_goods_collection");
		request.setCls(Object.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//user/users_goods_collection");
		task.execute(request);
	}

	/***
	 * 商品详情的收藏状态
	 */
	public void isGoodsCollected(ProcotolCallBack callBack, String userId,
			String goodsId) {
		FileLogger.error("判断是否收藏", "user_id:" + userId + ";goods_id:"
				+ goodsId + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		// This endpoint gets the user as user_id. Most calls here use userid, and the contact and
		// chat calls use uid. Keep each spelling as its endpoint expects rather than making them
		// uniform.
		params.put("user_id", userId);
		params.put("goods_id", goodsId);
		RequestConfig request = newRequestConfig("rq_goods_collection_users");
		request.setCls(Object.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//user/goods_collection_users");
		task.execute(request);
	}

	/***
	 * 用户的所有收藏的商品
	 */
	public void loadGoodsCollections(ProcotolCallBack callBack, String userId) {
		// Returns the user's collected goods.
		FileLogger.error("查询收藏商品", "userid:" + userId + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		params.put("userid", userId);
		RequestConfig request = newRequestConfig("rq_goods_collection");
		// Entries are read as CollectionModel.
		request.setElement(CollectionModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//user/goods_collection");
		task.execute(request);
	}

	/***
	 * 获得我的联系人
	 */
	public void loadContacts(ProcotolCallBack callBack, String uid) {
		// The contacts endpoint takes the user as uid, not userid.
		FileLogger.error("联系人——获得我的联系人", "uid:" + uid);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = getPublicData();
		params.put("uid", uid);
		RequestConfig request = newRequestConfig("rq_linkman_all");
		// Contacts are read as UserModel entries.
		request.setElement(UserModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index/User/atten");
		task.execute(request);
	}

	/***
	 * 聊天 获得动态秘钥与房间号
	 */
	public void loadDynamicKey(ProcotolCallBack callBack, String uid,
			String channel) {
		// channel names the chat room and uid the joining user; both are sent as given.
		FileLogger.error("联系人——获得动态秘钥以及房间号（加入频道DynamicKey）", ";uid:"
				+ uid + "channel" + channel);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		params.put("uid", uid);
		params.put("channel", channel);
		RequestConfig request = newRequestConfig("rq_getdynamic");
		// The reply maps into DynamicKey.
		request.setCls(DynamicKey.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index/Alpush/MediaChannelKey");
		task.execute(request);
	}

	/**
	 * 用于改变货物状态和订单状态发货、收货（订单完成）、退货
	 * 
	 */
	public void deliverGoods(ProcotolCallBack callBack, String orderNo) {
		// Sends only the order number under order_sn; the server decides which state change
		// applies.
		FileLogger.error("改变货物状态和订单状态发货、收货（订单完成）、退货", ";order_sn:"
				+ orderNo);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		params.put("order_sn", orderNo);

		RequestConfig request = newRequestConfig("rq_deliver_goods");
		// The reply is read as String.
		request.setCls(String.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//material/deliver_goods");
		task.execute(request);
	}

	/**
	 * 确认收货
	 * 
	 */
	public void confirmReceipt(ProcotolCallBack callBack, String userId,
			String orderNo, String payPwd) {
		// The log shows *** in place of the password, and the real value goes only into
		// pay_password. Any new log line must mask it the same way.
		FileLogger.error("确认收货", "userid:" + userId + ";order_sn:" + orderNo
				+ ";pay_password:***;");
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		// userid, order_sn and the pay password are all required to confirm receipt.
		params.put("userid", userId);
		params.put("order_sn", orderNo);
		params.put("pay_password", payPwd);
		RequestConfig request = newRequestConfig("rq_confirm");
		request.setCls(Object.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//material/confirm");
		task.execute(request);
	}

	/**
	 * 创建微信订单xml
	 * 
	 */
	public void createWechatOrderXml(ProcotolCallBack callBack, String userId,
			String orderId, String outTradeNo, String spbillCreateIp,
			String payType, String type, String money, String sumMonths,
			String businessId, String sumType, String platVersion) {
		// Eleven of the arguments are logged; the request map below carries most of them.
		FileLogger.error("支付——微信——生成统一下单的xml", "userid:" + userId
				+ ";order_id:" + orderId + ";out_trade_no:" + outTradeNo
				+ ";spbill_create_ip:" + spbillCreateIp + ";pay_type:"
				+ payType + ";type:" + type + ";money:" + money
				+ ";sum_months:" + sumMonths + ";businessid:" + businessId
				+ ";sum_type:" + sumType + ";plat_version:" + platVersion);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		params.put("userid", userId);
		params.put("order_id", orderId);
		// out_trade_no and spbill_create_ip are passed exactly as built by the caller.
		params.put("out_trade_no", outTradeNo);
		params.put("spbill_create_ip", spbillCreateIp);
		params.put("pay_type", payType);
		params.put("type", type);
		params.put("sum_months", sumMonths);
		params.put("businessid", businessId);
		params.put("sum_type", sumType);
		params.put("plat_version", platVersion);
		RequestConfig request = newRequestConfig("rq_unifiedorder_xml");
		request.setCls(Object.class);
		request.setData(params);
		// This is the only request in this class with parsing turned off. Callbacks that handle
		// rq_unifiedorder_xml must expect the unparsed result, not a mapped object.
		request.setNeedParse(false);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//Wechat/unifiedorder_xml");
		task.execute(request);
	}

	/**
	 * 余额支付
	 */
	public void payByBalance(ProcotolCallBack callBack, String userId,
			String orderId, String outTradeNo, String payType, String type,
			String money, String sumMonths, String businessId, String sumType,
			String pwd) {
		// The password is masked in this log line as well; the actual value appears only in the
		// pay_password parameter.
		FileLogger.error("支付——余额支付", "userid:" + userId + ";order_id:"
				+ orderId + ";out_trade_no:" + outTradeNo + ";pay_type:"
				+ payType + ";type:" + type + ";money:" + money
				+ ";sum_months:" + sumMonths + ";businessid:" + businessId
				+ ";sum_type:" + sumType + ";pay_password:***");
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		// Ten fields are sent, including money and the pay password, to pay from the wallet
		// balance.
		params.put("userid", userId);
		params.put("order_id", orderId);
		params.put("out_trade_no", outTradeNo);
		params.put("pay_type", payType);
		params.put("type", type);
		params.put("money", money);
		params.put("sum_months", sumMonths);
		params.put("businessid", businessId);
		params.put("sum_type", sumType);
		params.put("pay_password", pwd);
		RequestConfig request = newRequestConfig("rq_balance_payment");
		// The reply maps into UserModel.
		request.setCls(UserModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//Wechat/balance_payment");
		task.execute(request);
	}

	/**
	 * 支付状态的验证和取消当前支付状态
	 * 
	 */
	public void checkPaymentStatus(ProcotolCallBack callBack, String orderSn,
			String payDestType, String payDestSubType, String status) {
		// The tag rq_check_cancel shows that one endpoint both checks and cancels a payment.
		// Nothing here chooses between the two; the caller's status value is sent unchanged.
		FileLogger.error("支付——支付状态的验证和取消当前支付状态", "order_sn:" + orderSn
				+ ";pay_dest_type:" + payDestType + ";pay_dest_sub_type:"
				+ payDestSubType + ";status:" + status);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		// order_sn identifies the payment; the two destination types and status are passed
		// through.
		params.put("order_sn", orderSn);
		params.put("pay_dest_type", payDestType);
		params.put("pay_dest_sub_type", payDestSubType);
		params.put("status", status);
		RequestConfig request = newRequestConfig("rq_check_cancel");
		request.setCls(Object.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//Alipay/check_cancel");
		task.execute(request);
	}

	/**
	 * 支付宝支付定金和付款
	 */
	public void payByAlipay(ProcotolCallBack callBack, String payDestType,
			String payDestSubType, String orderId, String outTradeNo) {
		// The partner and service values come from the AlipayConfig constants, not from the
		// caller. They are written to the log and also sent as parameters.
		FileLogger.error("支付——支付宝——支付宝支付定金和付款", "partner:" + AlipayConfig.PARTNER
				+ ";service:" + AlipayConfig.SERVICE + ";pay_dest_type:"
				+ payDestType + ";pay_dest_sub_type:" + payDestSubType
				+ ";order_id:" + orderId + ";out_trade_no:" + outTradeNo);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		// The AlipayConfig constants are added first, then the caller's destination types and ids.
		params.put("partner", AlipayConfig.PARTNER);
		params.put("service", AlipayConfig.SERVICE);
		params.put("pay_dest_type", payDestType);
		params.put("pay_dest_sub_type", payDestSubType);
		params.put("order_id", orderId);
		// out_trade_no ties this request to the trade number generated earlier for the order.
		params.put("out_trade_no", outTradeNo);
		RequestConfig request = newRequestConfig("rq_doalipay");
		request.setCls(Object.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//Alipay/doalipay");
		task.execute(request);
	}

	/**
	 * 订单号生成
	 */
	public void generateOrderSn(ProcotolCallBack callBack, String userId,
			String payDestType, String payDestSubType, String quantity,
			String amount) {
		// quantity and amount travel as strings, so the caller formats them.
		FileLogger.error("支付——订单号生成", ";userid:" + userId
				+ ";pay_dest_type:" + payDestType + ";pay_dest_sub_type:"
				+ payDestSubType + ";quantity" + quantity + ";amount:" + amount);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		// The request goes to the buy_member endpoint under the tag rq_generate_order_sn.
		Map<String, String> params = getPublicData();
		params.put("userid", userId);
		params.put("pay_dest_type", payDestType);
		params.put("pay_dest_sub_type", payDestSubType);
		params.put("quantity", quantity);
		params.put("amount", amount);
		RequestConfig request = newRequestConfig("rq_generate_order_sn");
		request.setCls(Object.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index/Material/buy_member");
		task.execute(request);
	}

	/**
	 * 定金
	 */
	public void createDepositOrder(ProcotolCallBack callBack, String userId,
			String orderId) {
		FileLogger.error("支付——定金生成", ";userid:" + userId + ";orderid:"
				+ orderId);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		// The order id is sent as orderid without an underscore.
		params.put("userid", userId);
		params.put("orderid", orderId);
		RequestConfig request = newRequestConfig("rq_deposit_order");
		// The reply maps into CommodityOrderModel.
		request.setCls(CommodityOrderModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//material/deposit_order");
		task.execute(request);
	}

	/**
	 * 用户钱包信息
	 */
	public void getWalletInfo(ProcotolCallBack callBack, String userid,
			String username) {
		// Both userid and username are sent to identify the wallet.
		FileLogger.error("用户钱包信息", ";userid:" + userid + ";username:"
				+ username);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		params.put("userid", userid);
		params.put("username", username);
		RequestConfig request = newRequestConfig("rq_user_wallet_info");
		// The reply maps into MalletInfoModel.
		request.setCls(MalletInfoModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index/User/wallet_info");
		task.execute(request);
	}

	/**
	 * 提现请求
	 * 
	 */
	public void requestWithdraw(ProcotolCallBack callBack, String userid,
			String payId, String payWayType, String amount, String password) {
		// The withdrawal password is masked in the log in the same way; only pay_password carries
		// the real value.
		FileLogger.error("提现请求", ";userid:" + userid + ";pay_id:" + payId
				+ ";pay_way_type:" + payWayType + ";amount:" + amount
				+ ";pay_password:***");
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		params.put("userid", userid);
		// pay_id names the bound account and pay_way_type its kind.
		params.put("pay_id", payId);
		params.put("pay_way_type", payWayType);
		params.put("amount", amount);
		params.put("pay_password", password);
		// The tag rq_deposit_request is used for the withdraw_request endpoint.
		RequestConfig request = newRequestConfig("rq_deposit_request");
		request.setCls(Object.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index/User/withdraw_request");
		task.execute(request);
	}

	/**
	 * 绑定提现方式
	 * 
	 */
	public void bindDepositWay(ProcotolCallBack callBack, String userId,
			String username, String typeId, String receiveCode,
			String account, String name, String depositBank,
			String bankbranch, String accountType) {
		// The verification code, account number and bank details are logged in clear.
		FileLogger.error("绑定提现方式", "userid:" + userId + ";username:"
				+ username + ";type_id：" + typeId + ";receive_code："
				+ receiveCode + ";account：" + account + ";name：" + name
				+ ";deposit_bank：" + depositBank + ";bank_branch："
				+ bankbranch + ";account_type：" + accountType);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		params.put("userid", userId);
		params.put("username", username);
		// type_id chooses the kind of withdrawal account being bound.
		params.put("type_id", typeId);
		params.put("receive_code", receiveCode);
		params.put("account", account);
		params.put("name", name);
		params.put("deposit_bank", depositBank);
		params.put("bank_branch", bankbranch);
		params.put("account_type", accountType);
		RequestConfig request = newRequestConfig("rq_bind_deposit_way");
		// The reply maps into UserModel.
		request.setCls(UserModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index/material/bind_payment");
		task.execute(request);
	}

	/**
	 * 显示提现方式
	 */
	public void loadDepositAccountInfo(ProcotolCallBack callBack, String userId,
			String typeId) {
		// type_id narrows the list to one account kind.
		FileLogger.error("显示提现方式", ";userid:" + userId + ";type_id:" + typeId);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		params.put("userid", userId);
		params.put("type_id", typeId);
		RequestConfig request = newRequestConfig("rq_get_deposit_account_info");
		// Accounts are read as BondAccountInfo entries.
		request.setElement(BondAccountInfo.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index/material/show_payment");
		task.execute(request);
	}

	/**
	 * 获取用户资金明细
	 * 
	 */
	public void loadCapitalDetails(ProcotolCallBack callBack, String userId) {
		// Only the user id is sent.
		FileLogger.error("获取用户资金明细", ";userid:" + userId);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = getPublicData();
		params.put("userid", userId);
		RequestConfig request = newRequestConfig("rq_get_user_capital_info");
		// The reply maps into BaseCapitalInfoModel.
		request.setCls(BaseCapitalInfoModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//User/user_tradedetail");
		task.execute(request);
	}

    /**
     * Tag constants for the red-packet, contact, template, quality-line, project and fees requests
     * below, named after their own text.
     */
    private static final String rq_red_packet ="rq_red_packet";
    private static final String rq_open_red ="rq_open_red";
    private static final String rq_select_red ="rq_select_red";
    private static final String rq_add_contacts ="rq_add_contacts";
    private static final String rq_delete_contacts ="rq_delete_contacts";
    private static final String rq_manager_designer ="rq_manager_designer";
    private static final String rq_templet ="rq_templet";
    private static final String rq_templet_operate ="rq_templet_operate";
    private static final String rq_templet_delete ="rq_templet_delete";
    private static final String rq_user_select_all ="rq_user_select_all";
    private static final String rq_furniture_info ="rq_furniture_info";
    private static final String rq_furniture_info_user ="rq_furniture_info_user";
    private static final String rq_furniture_save ="rq_furniture_save";
    private static final String rq_select_process ="rq_select_process";
    private static final String rq_select_style ="rq_select_style";
    private static final String rq_add_style ="rq_add_style";
    private static final String rq_set_status ="rq_set_status";
    private static final String rq_project_details ="rq_project_details";
    private static final String rq_project_end ="rq_project_end";
    private static final String rq_report_project ="rq_report_project";
    private static final String rq_delete_bind ="rq_delete_bind";
    private static final String rq_fees_list ="rq_fees_list";
    private static final String rq_select_fees_list ="rq_select_fees_list";
    private static final String rq_fees_list_category ="rq_fees_list_category";
    private static final String rq_delete_fees_list ="rq_delete_fees_list";
    private static final String rq_set_fees_list_status ="rq_set_fees_list_status";
    private static final String rq_companymanage="rq_companymanage";
    private static final String rq_combination="rq_combination";
    private static final String rq_cases_list="rq_cases_list";






    /** 返现红包 **/
    public  void submitRedPacket(ProcotolCallBack callBack, String userid,String order_sn,String pay_dest_type,String type){
      // order_sn, pay_dest_type and type together select which cash-back packet is created for the
      // user.
      FileLogger.error("返现红包" ,";userid:"+userid+";order_sn:"+order_sn+";pay_dest_type:"+pay_dest_type+";type:"+type);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("order_sn", order_sn);
        map.put("pay_dest_type", pay_dest_type);
        map.put("type", type);
        RequestConfig config = newRequestConfig(rq_red_packet);
        // The reply maps into RedPacketsModel, the same model selectRedPackets reads.
        config.setCls(RedPacketsModel.class);
        config.setData(map);
        // The address is built by joining two literals, which gives the same text as writing it in
        // one piece.
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"//material/red_packet");
        task.execute(config);
    }
    /** 返现接口  (拆红包)**/
    public  void  openRedPacket(ProcotolCallBack callBack, String order_sn,String  id){
        // id names which packet of the order is opened.
        FileLogger.error("拆红包" ,";order_sn:"+order_sn+";id:"+id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("order_sn", order_sn);
        map.put("id", id);
        RequestConfig config = newRequestConfig(rq_open_red);
        // The reply is read as String.
        config.setCls(String.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"//material/open_red");
        task.execute(config);
    }
    /** 返现接口  (查询红包)**/
    public  void  selectRedPackets  (ProcotolCallBack callBack, String order_sn,String  userid){
        // Looks up packets for an order and user.
        FileLogger.error("查询红包" ,";order_sn:"+order_sn+";userid:"+userid);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("order_sn", order_sn);
        map.put("userid", userid);
        RequestConfig config = newRequestConfig(rq_select_red);
        config.setCls(RedPacketsModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"//material/select_red");
        task.execute(config);
    }
    /** 用户──添加联系人
     */
    public  void addContacts(ProcotolCallBack callBack, String userid,String  bind_user_id){
        // Binds bind_user_id to userid as a contact.
        FileLogger.error("添加好友" ,"userid:"+userid+";bind_user_id:"+bind_user_id+";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("bind_user_id", bind_user_id);
        RequestConfig config = newRequestConfig(rq_add_contacts);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"//User/add_contacts");
        task.execute(config);
    }


    /**
     * 用户──删除联系人（解除绑定)
     */
    public void deleteContacts(ProcotolCallBack callBack, String uid, String bind_user_id) {
        // The uid argument is sent as userid, matching the key addContacts uses.
        FileLogger.error("用户——删除联系人（解除绑定）", "uid:" + uid + ";bind_user_id:" + bind_user_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", uid);
        map.put("bind_user_id", bind_user_id);
        RequestConfig config = newRequestConfig(rq_delete_contacts);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//user/delete_contacts");
        task.execute(config);
    }
    /**
     * 公司——获取当公司所绑定的项目经理和设计师
     */
    public  void getManagerDesigners (ProcotolCallBack callBack, String company_id){
        // Lists managers and designers bound to the company.
        FileLogger.error("公司——获取当公司所绑定的项目经理和设计师", ";company_id:" + company_id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("company_id", company_id);
        RequestConfig config = newRequestConfig(rq_manager_designer);
        // The reply maps into ManagerDesignerModel.
        config.setCls(ManagerDesignerModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//user/manager_designer");
        task.execute(config);
    }
    /**
     * 公司——样板查询
     */
    public  void getTemplets(ProcotolCallBack callBack, String userid){
        // Lists the user's sample templates.
        FileLogger.error("公司——样板查询", "userid:" + userid + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig(rq_templet);
        // Templates are read as SampleModel entries.
        config.setElement(SampleModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/templet");
        task.execute(config);
    }
    /**
     * 公司——样板添加、修改
     */
    public  void saveTemplet(ProcotolCallBack callBack, String userid,String templet_id, String room_id,String style , String material,String iconUrl){
        // The icon path is not included in the log line.
        FileLogger.error("公司——样板添加、修改", "userid:" + userid + ";templet_id:" + templet_id + ";room_id:" + room_id
                + ";style:" + style + ";material:" + material + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        // templet_id lets one call serve both add and edit.
        map.put("templet_id", templet_id);
        map.put("room_id", room_id);
        map.put("style", style);
        map.put("material", material);

        RequestConfig config = newRequestConfig(rq_templet_operate);
        config.setCls(Object.class);
        //图片路径不带http时添加文件
        if(iconUrl.indexOf("http")==-1){
            Map<String, String> fileMap = new HashMap<String, String>();
            fileMap.put( "img", iconUrl );
            config.setFiles(fileMap);
        }
        // Data is set after the optional files so both branches send the same form fields.
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/templet_operate");
        task.execute(config);
    }
    /**
     * 公司——删除样板
     */
    public  void deleteTemplet (ProcotolCallBack callBack, String userid,String templet_id){
        // Deletes one template by id for the user.
        FileLogger.error("公司——删除样板", "userid:" + userid + ";templet_id:" + templet_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("templet_id", templet_id);

        RequestConfig config = newRequestConfig( rq_templet_delete);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/templet_delete");
        task.execute(config);
    }
    /**
     * 质量纵贯线——获取用户确定的家具和家电和卫浴
     */
    public  void getUserGoods (ProcotolCallBack callBack, String userid){
        // Loads the furniture, appliance and bathroom choices the user confirmed.
        FileLogger.error("质量纵贯线——获取用户确定的家具和家电和卫浴", "userid:" + userid + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig(rq_user_select_all);
        // The reply maps into MaterialListModel.
        config.setCls(MaterialListModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Usergoods/userSelectAll");
        task.execute(config);
    }
    /**
     * 质量纵贯线——家具信息
     */
    public  void getFurnitureInfo (ProcotolCallBack callBack, String task_id){
        // task_id alone selects the furniture list.
        FileLogger.error("质量纵贯线——家具信息", "task_id:" + task_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("task_id", task_id);
        RequestConfig config = newRequestConfig(rq_furniture_info);
        // Entries are read as MaterialModel, the same element type the saved-furniture query uses.
        config.setElement(MaterialModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/furniture_info");
        task.execute(config);
    }
    /**
     * 质量纵贯线——获取保存家具信息
     */
    public  void getSavedFurnitureInfo (ProcotolCallBack callBack, String userid,String task_id){
        // Reads back furniture saved for one user and task.
        FileLogger.error("质量纵贯线——获取保存家具信息", "userid:" + userid + ";task_id:" + task_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("task_id", task_id);
        RequestConfig config = newRequestConfig(rq_furniture_info_user);
        config.setElement(MaterialModel.class);//家具信息
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/furniture_info_user");
        task.execute(config);
    }
    /**
     * 质量纵贯线——保存家具信息
     */
    public  void saveFurnitureInfo (ProcotolCallBack callBack, String user_id,String task_id,String furniture_info){
        // The user_id argument is sent as userid; task_id is not in the log line but is sent.
        FileLogger.error("质量纵贯线——保存家具信息", "user_id:" + user_id + ";furniture_info:" + furniture_info + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", user_id);
        map.put("task_id", task_id);
        // furniture_info carries the whole selection as one string.
        map.put("furniture_info", furniture_info);
        RequestConfig config = newRequestConfig(rq_furniture_save);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/furniture_save");
        task.execute(config);
    }
    /**
     * 质量纵贯线——查询最新装修进程
     */
    public  void getLatestProgress (ProcotolCallBack callBack, String userid){
        // Returns the latest construction progress for the user.
        FileLogger.error("质量纵贯线——查询最新装修进程", "userid:" + userid + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid );
        RequestConfig config = newRequestConfig(rq_select_process);
        // Entries are read as ConstructionProgressModel.
        config.setElement(ConstructionProgressModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/select_process");
        task.execute(config);
    }
    /**
     * 质量纵贯线——获取装修风格
     */
    public  void getDecorationStyles (ProcotolCallBack callBack, String userid){
        // Returns the user's current decoration style.
        FileLogger.error("质量纵贯线——获取装修风格", "userid:" + userid + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid );
        RequestConfig config = newRequestConfig(rq_select_style);
        // The reply maps into CurrentStyleModel.
        config.setCls(CurrentStyleModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/select_style");
        task.execute(config);
    }
    /**
     * 质量纵贯线——添加装修风格
     */
    public  void addStyle  (ProcotolCallBack callBack, String userid,String style_id ){
        // The log label matches getDecorationStyles and carries no values, so this call cannot be
        // told apart from that one in the log.
        FileLogger.error("质量纵贯线——获取装修风格"," ");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid );
        // style_id names the style to add.
        map.put("style_id", style_id );
        RequestConfig config = newRequestConfig(rq_add_style);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/add_style");
        task.execute(config);
    }
    /**
     * 质量纵贯线——	项目经理设置任务项状态（未开始——>已开始）
     */
    public  void setProjectStatus  (ProcotolCallBack callBack, String userid,String task_id ){
        // Moves the task named by task_id from not started to started, per the label.
        FileLogger.error("质量纵贯线——项目经理设置任务项状态（未开始——>已开始）", "userid:" + userid + ",task_id:" + task_id+"");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid );
        map.put("task_id", task_id );
        // The tag is rq_set_status and the reply is not mapped.
        RequestConfig config = newRequestConfig(rq_set_status);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/set_status");
        task.execute(config);
    }
    /**
     * 获取装修项目详情
     */
    public  void getProjectDetails  (ProcotolCallBack callBack, String userid,String type ){
        // type also decides the response model below.
        FileLogger.error("获取装修项目详情", "userid:" + userid + ";type:" + type);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("type", type);
        RequestConfig config = newRequestConfig(rq_project_details );
        // "1" as the receiver of equals keeps a null type safe: null or any other value falls to
        // ProjectInfoModel, and only exactly "1" picks ProjectDetialsModel.
        if ("1".equals(type)) {
            config.setCls(ProjectDetialsModel.class);
        }else{
            config.setCls(ProjectInfoModel.class);
        }
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/project_details");
        task.execute(config);
    }
    /**
     * 装修项目完成状态
     */
    public  void endProject  (ProcotolCallBack callBack, String userid,String project_id ){
        // Marks the project finished for the user.
        FileLogger.error("装修项目完成状态", "userid:" + userid + ";project_id:" + project_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("project_id", project_id);
        RequestConfig config = newRequestConfig(rq_project_end  );
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/project_end");
        task.execute(config);
    }
    /**
     * 项目经理上报项目
     */
    public  void reportProject  (ProcotolCallBack callBack, String id,String manager_id,String company_flag){
        // company_flag is passed through unchanged; its values are read by the server.
        FileLogger.error("项目经理上报项目", "id:" + id + ", manager_id:" +manager_id +", company_flag:" + company_flag+ ";" );
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("id", id);
        map.put("manager_id", manager_id);
        map.put("company_flag", company_flag);
        RequestConfig config = newRequestConfig(rq_report_project  );
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/report_project");
        task.execute(config);
    }
    /**
     *
     *  解除装修项目绑定关系（项目经理、设计师、公司）
     */
    public  void deleteBind (ProcotolCallBack callBack, String userid,String del_id,String project_id ) {
        // del_id names the party to unbind from project_id.
        FileLogger.error("解除装修项目绑定关系（项目经理、设计师、公司）", "userid:" + userid + ";del_id:" + del_id + ";project_id:" + project_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("del_id", del_id);
        map.put("project_id", project_id);
        RequestConfig config = newRequestConfig(rq_delete_bind);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/delete_bind");
        task.execute(config);
    }
    /**
     *
     * 添加、修改费用清单
     */
    public  void saveFeesList (ProcotolCallBack callBack,String type, String list_id,String project_id,String process_category,String name,String price,String quantity ,
                                   String amount ) {
        // One call adds or edits a fees item; type picks which, and list_id names the item when
        // editing.
        FileLogger.error("添加、修改费用清单","type:"+type+",list_id:"+list_id+",project_id:"+project_id+",process_category:"+process_category+",name:"+name+",price:"+price+",quantity:"+quantity+",amount:"+amount+";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("type", type);
        map.put("list_id", list_id);
        map.put("project_id", project_id);
        map.put("process_category", process_category);
        map.put("name", name);
        map.put("price", price);
        map.put("quantity", quantity);
        // amount is sent as given, so nothing here checks it against price times quantity.
        map.put("amount", amount);
        RequestConfig config = newRequestConfig(rq_fees_list);
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/fees_list");
        task.execute(config);
    }
    /**
     * 查询费用清单
     */
    public  void getFeesList  (ProcotolCallBack callBack, String project_id){
        // Lists fees items for one project.
        FileLogger.error("查询费用清单", "project_id:" + project_id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("project_id", project_id);
        RequestConfig config = newRequestConfig(rq_select_fees_list  );
        // The list maps into ExpenseModel.
        config.setCls(ExpenseModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/select_fees_list");
        task.execute(config);
    }
    /**
     * 查询费用清单分类
     */
    public  void getFeesCategories(ProcotolCallBack callBack){
        // Sends only common data; the label GET does not change the POST method.
        FileLogger.error("查询费用清单分类", "GET" );
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        RequestConfig config = newRequestConfig( rq_fees_list_category  );
        // Categories are read as FeesCategoryModel entries.
        config.setElement(FeesCategoryModel.class);
        config.setData(map);
        // This address joins with a single slash where its neighbours use two, giving a different
        // path text.
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"/User/fees_list_category");
        task.execute(config);
    }
    /**
     * 设置费用清单查看状态
     */
    public  void setFeesListStatus (ProcotolCallBack callBack, String userid,String project_id){
        // Records that the user viewed the project's fees list.
        FileLogger.error ("设置费用清单查看状态","userid:"+userid+",project_id:"+project_id );
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("project_id", project_id);
        RequestConfig config = newRequestConfig(rq_set_fees_list_status  );
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/set_fees_list_status");
        task.execute(config);
    }
    /**
     * 删除费用清单
     */
    public  void deleteFeesList  (ProcotolCallBack callBack, String project_id,String list_id ){
        // Deletes one fees item from a project.
        FileLogger.error("删除费用清单", "project_id:" + project_id + ",list_id:" + list_id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("project_id", project_id);
        map.put("list_id", list_id);
        RequestConfig config = newRequestConfig( rq_delete_fees_list  );
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/delete_fees_list");
        task.execute(config);
    }
    /**
     * 获取装修公司的管理列表
     */
    public void getArticleManage(ProcotolCallBack callBack, String company_id) {
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        // The log adds the common city JSON, so the city used for the request is visible next to
        // the company id.
        FileLogger.error("获取装修公司的管理列表","company_id:" + company_id +map.get("city"));
        // company_id is optional here; when null, the key is left out and the request carries only
        // common data.
        if (company_id != null) {
            map.put("company_id", company_id);
        }
        RequestConfig config = newRequestConfig(rq_companymanage);
        // The reply maps into CompanyArticleManage.
        config.setCls(CompanyArticleManage.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/article_manage");
        task.execute(config);
    }
    /**
     * 装修套餐
     */
    public void getCombinations(ProcotolCallBack callBack, String user_id) {
        // Lists decoration packages for a user, sent under user_id.
        FileLogger.error("装修套餐","user_id:" + user_id );
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("user_id", user_id);
        RequestConfig config = newRequestConfig(rq_combination);
        // Packages are read as ArticleMoreModel entries, the same element type getCases and
        // loadMoreArticles use.
        config.setElement(ArticleMoreModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//user/show_project_package");
        task.execute(config);
    }
    /**
     * 案例列表
     */
    public void getCases(ProcotolCallBack callBack, String userid) {
        // The log labels the value user_id while the request sends it as userid.
        FileLogger.error("案例列表","user_id:" + userid);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig(rq_cases_list);
        config.setElement(ArticleMoreModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"//user/cases_list");
        task.execute(config);
    }

	/**
	 * 更多文章
	 * 
	 */
	public void loadMoreArticles(ProcotolCallBack callBack, String user_id, String type, String sort, int p, int size) {
		// p and size are ints here and are turned into strings below; page 2 with size 10 goes out
		// as "2" and "10".
		FileLogger.e("更多案例", "user_id:" + user_id + ", type:" + type + ", sort:" + sort + ", p:" + p + ", size:" + size);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("user_id", user_id);
		data.put("type", type);
		data.put("sort", sort);
		// Adding "" converts the int to its decimal text, so p 3 becomes "3".
		data.put("p", p + "");
		data.put("size", size + "");

		RequestConfig config = newRequestConfig("rq_article_more");
		// Articles are read as ArticleMoreModel entries.
		config.setElement(ArticleMoreModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//user/article_more");
		task.execute(config);
	}

	/**
	 * 更多页面点击之后详情
	 * 
	 */
	public void getArticleDetailsLink(ProcotolCallBack callBack, String user_id, String id) {
		// Fetches the detail link for one article.
		FileLogger.e("更多案例详情", "user_id:" + user_id + ", id:" + id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("user_id", user_id);
		data.put("id", id);

		RequestConfig config = newRequestConfig("rq_article_details_link");
		// The reply is not mapped into a model.
		config.setCls(Object.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/article_details_link");

		task.execute(config);
	}

	/**
	 * 用户新增案例
	 * 
	 */
	public void addUserArticle(ProcotolCallBack callBack, String user_id, String category_id, String article_info, List<String> image, String city_id) {
		// The image list is logged via string concatenation, so a null list logs as null but then
		// fails in the loop below.
		FileLogger.e("用户新增案例", "user_id:" + user_id + ", category_id:" + category_id + ", article_info:" + article_info + ", city_id:" + city_id + ", images:" + image);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("user_id", user_id);
		data.put("category_id", category_id);
		data.put("article_info", article_info);
		data.put("city_id", city_id);

		RequestConfig config = newRequestConfig("rq_user_article_add");
		Map<String, String> files = new HashMap<String, String>();
		StringBuffer b = new StringBuffer();
		// For a.jpg and b.jpg this builds "a.jpg,b.jpg,"; the check below removes the last comma.
		for (int i = 0; i < image.size(); i++) {
			b.append(image.get(i) + ",");
		}
		// An empty list skips deleteCharAt and sends an empty string under images[].
		if (b.length() != 0)
			b.deleteCharAt(b.length() - 1);
		files.put("images[]", b.toString());
		config.setCls(Object.class);
		config.setData(data);
		config.setFiles(files);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_article_add");

		task.execute(config);
	}

	/**
	 * 案例详情编辑
	 * 
	 */
	public void editArticle(ProcotolCallBack callBack, String id, String user_id, String category_id, String article_info, List<String> image, String city_id) {
		// Same fields as addUserArticle plus the article id being edited.
		FileLogger.e("案例编辑", "user_id:" + user_id + ", id:" + id + ", category_id:" + category_id + ", article_info:" + article_info + ", city_id:" + city_id + ", images:"
				+ image);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("user_id", user_id);
		data.put("id", id);
		data.put("category_id", category_id);
		data.put("article_info", article_info);
		data.put("city_id", city_id);

		RequestConfig config = newRequestConfig("rq_user_article_edit");
		Map<String, String> files = new HashMap<String, String>();
		// Paths are joined as in addUserArticle, giving "a.jpg,b.jpg" for two images.
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < image.size(); i++) {
			b.append(image.get(i) + ",");
		}
		// An empty list leaves an empty images[] value.
		if (b.length() != 0)
			b.deleteCharAt(b.length() - 1);
		files.put("images[]", b.toString());
		config.setCls(Object.class);
		config.setData(data);
		config.setFiles(files);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_article_edit");

		task.execute(config);
	}

	/**
	 * 获取案例中的图片
	 * 
	 */
	public void showArticleImages(ProcotolCallBack callBack, String id) {
		// Fetches the images of one article by id.
		FileLogger.e("获取案例中的图片", "id:" + id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("id", id);

		RequestConfig config = newRequestConfig("rq_user_article_show");
		config.setCls(Object.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//user/user_article_show");

		task.execute(config);
	}

	/**
	 * 删除案例
	 * 
	 */
	public void deleteArticle(ProcotolCallBack callBack, String article_id) {
		// Deletes one article by article_id.
		FileLogger.e("删除文章", "article_id:" + article_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("article_id", article_id);

		RequestConfig config = newRequestConfig("rq_del_article");
		config.setCls(Object.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//user/del_article");

		task.execute(config);
	}

	/**
	 * 查看更多(中的小分类列表)
	 * 
	 */
	public void showSubCategories(ProcotolCallBack callBack, String category_id) {
		// Lists subcategories under one category.
		FileLogger.e("装修课堂查看更多", "category_id:" + category_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("category_id", category_id);

		RequestConfig config = newRequestConfig("rq_show_sub");
		// Entries are read as the nested IndexDataModel.ArticleSubCategoryBean type.
		config.setElement(IndexDataModel.ArticleSubCategoryBean.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/articleSubCatogory");

		task.execute(config);
	}

	/**
	 * 查看更多(某个小类下的文章列表)
	 */
	public void showSubArticleList(ProcotolCallBack callBack, String category_id, String sub_category_id, String page) {
		// page is sent but not logged.
		FileLogger.e("装修课堂查看更多", "category_id:" + category_id + ";sub_category_id:" + sub_category_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("category_id", category_id);
		data.put("page", page);
		// TextUtils.isEmpty is true for null and "", so either leaves sub_category_id out and the
		// whole category is listed.
		if (!TextUtils.isEmpty(sub_category_id)) {
			Log.e("showSubArticleList", "传入了sub_category_id参数===>" + sub_category_id);
			data.put("sub_category_id", sub_category_id);
		}
		RequestConfig config = newRequestConfig("rq_show_sub_article");
		// Articles are read as NewsModel entries.
		config.setElement(NewsModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/articleSubCategoryArticle");

		task.execute(config);
	}

	/**
	 * 查询维保清单分类
	 */
	public void showMaintenanceTypes(ProcotolCallBack callBack) {
		// Only common data is sent.
		FileLogger.e("维保清单(维保清单分类)", "GET");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();

		RequestConfig config = newRequestConfig("rq_Maintenance_type");
		// The reply maps into one ShowMaintenanceGroupModel.
		config.setCls(ShowMaintenanceGroupModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//material/Maintenance_type");

		task.execute(config);
	}

	/**
	 * 查询子项维保清单(业主)
	 */
	public void showSubMaintenanceList(ProcotolCallBack callBack, String userid, String sets_id) {
		// sets_id narrows the list to one kind of maintenance item for the user.
		FileLogger.e("查询子项维保清单(业主)", "userid:" + userid + ", sets_id:" + sets_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);
		data.put("sets_id", sets_id);

		RequestConfig config = newRequestConfig("rq_show_Maintenance");
		// Entries are read as ShowMaintenanceChildModel.
		config.setElement(ShowMaintenanceChildModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//material/show_Maintenance");

		task.execute(config);
	}

	/**
	 * 添加、修改维保清单
	 */
	public void addOrEditMaintenance(ProcotolCallBack callBack, String userid, String project_id, String type, String list_id, String category_name, String company_name, String manager,
			String sets_id, String sets_name, String category_id, String warranty_start_time, String warranty_end_time, String notice, String mobile, ArrayList<String> image) {
		// The image list is logged via concatenation after all fourteen other fields.
		FileLogger.e("添加、修改维保清单", "userid:" + userid + ";project_id:" + project_id + ";type:" + type + ";list_id:" + list_id + ";category_name:" + category_name + ";company_name:"
				+ company_name + ";manager:" + manager + ";sets_id:" + sets_id + ";sets_name:" + sets_name + ";category_id:" + category_id + ";warranty_start_time:" + warranty_start_time
				+ ";warranty_end_time:" + warranty_end_time + ";notice:" + notice + ";mobile:" + mobile + ";image[]:" + image);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);
		data.put("project_id", project_id);
		// type decides add or edit; list_id names the item when editing.
		data.put("type", type);
		data.put("list_id", list_id);
		data.put("category_name", category_name);
		data.put("company_name", company_name);
		data.put("manager", manager);
		data.put("sets_id", sets_id);
		data.put("sets_name", sets_name);
		data.put("category_id", category_id);
		data.put("warranty_start_time", warranty_start_time);
		data.put("warranty_end_time", warranty_end_time);
		data.put("notice", notice);
		data.put("mobile", mobile);

		RequestConfig config = newRequestConfig("rq_add_Maintenance");
		config.setCls(Object.class);
		config.setData(data);

		Map<String, String> files = new HashMap<String, String>();
		StringBuffer b = new StringBuffer();
		// Each path is appended with a trailing comma and logged along with whether a file exists
		// at that path, which helps trace an upload that sends a missing file.
		for (int i = 0; i < image.size(); i++) {
			b.append(image.get(i) + ",");
			FileLogger.e(className, "image.get(" + i + "):" + image.get(i));
			FileLogger.e(className, "new File(image.get(" + i + ")).exists():" + new File(image.get(i)).exists());
		}
		// An empty list leaves an empty image[] value; otherwise the last comma is dropped, so
		// "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
		if (b.length() != 0)
			b.deleteCharAt(b.length() - 1);
		files.put("image[]", b.toString());
		config.setFiles(files);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//material/add_Maintenance");

		task.execute(config);
	}

	/**
	 * 查询维保清单提醒分类信息
	 */
	public void queryMaintainNoticeTerm(ProcotolCallBack callBack, String userid, String maintain_id) {
		// Reads the reminder categories for one maintenance item.
		FileLogger.e("查询维保清单提醒分类信息", "userid:" + userid + ";maintain_id:" + maintain_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);
		data.put("maintain_id", maintain_id);

		RequestConfig config = newRequestConfig("rq_maintain_notice_trem");
		// Entries are read as MaintainNoticeModel.
		config.setElement(MaintainNoticeModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//material/maintain_notice_trem");

		task.execute(config);
	}

	/**
	 * Sets the reminder for a maintenance item: term_id picks the category and notice carries the
	 * setting.
	 */
	public void setMaintenanceNotice(ProcotolCallBack callBack, String userid, String maintain_id, String term_id, String notice) {
		FileLogger.e("设置维保提醒", "userid:" + userid + ";maintain_id:" + maintain_id + ";term_id:" + term_id + ";notice:" + notice + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);
		data.put("maintain_id", maintain_id);
		data.put("term_id", term_id);
		data.put("notice", notice);

		// The tag names a list though the call saves one reminder.
		RequestConfig config = newRequestConfig("rq_maintain_notice_list");
		config.setCls(Object.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//material/maintain_notice_list");

		task.execute(config);
	}

	/**
	 * 删除维保清单
	 */
	public void deleteMaintenance(ProcotolCallBack callBack, String userid, String list_id) {
		// Deletes one maintenance item by list_id.
		FileLogger.e("删除维保清单", "userid:" + userid + ";list_id:" + list_id + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);
		data.put("list_id", list_id);

		RequestConfig config = newRequestConfig("rq_del_Maintenance");
		config.setCls(Object.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//material/del_Maintenance");

		task.execute(config);
	}

	/**
	 * 装修公司或设计师排行
	 */
	public void showCompanyOrDesignerRanking(ProcotolCallBack callBack, String type, int page, int size, String look_up, String sort_name, String sort_type, String location, String district_id) {
		// page and size are ints, and the string fields below are turned into text with + "".
		FileLogger.e("装修公司或设计师排行", "type:" + type + ";p:" + page + ";size:" + size + ";look_up:" + look_up + ";sort_name:" + sort_name + ";sort_type:" + sort_type + ";location:"
				+ location + ";district_id:" + district_id + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("type", type);
		// The int page becomes text, so 1 is sent as "1".
		data.put("p", page + "");
		data.put("size", size + "");
		// Adding "" turns a null into the text "null", so a missing look_up is sent as "null"
		// rather than left out; the same holds for the fields after it.
		data.put("look_up", look_up + "");
		data.put("sort_name", sort_name + "");
		data.put("sort_type", sort_type + "");
		// The caller's location replaces the common empty location.
		data.put("location", location + "");
		data.put("district_id", district_id + "");

		RequestConfig config = newRequestConfig("rq_user_sort");
		// Entries are read as CompanyDesignerModel, the same model the detail call maps a single
		// record into.
		config.setElement(CompanyDesignerModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_sort");

		task.execute(config);
	}

	/**
	 * 某个 装修公司或设计师详情
	 */
	public void showCompanyOrDesignerDetails(ProcotolCallBack callBack, String user_id) {
		// Fetches one company or designer by user_id.
		FileLogger.e("某个装修公司或设计师详情", "user_id:" + user_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("user_id", user_id);

		RequestConfig config = newRequestConfig("rq_user_sort_details");
		config.setCls(CompanyDesignerModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_sort_details");

		task.execute(config);
	}

	/**
	 * 点赞，浏览，评论
	 */
	public void updateLikeViewRemark(ProcotolCallBack callBack, String user_id, String id, String type, String flag) {
		// type picks like, view or remark and flag the direction, as in like +1 or -1 from the log
		// label.
		FileLogger.e("点赞+1,浏览+1，评论+1，点赞-1", "user_id:" + user_id + ", id:" + id + ", type:" + type + ", flag:" + flag);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("user_id", user_id);
		data.put("id", id);
		data.put("type", type);
		data.put("flag", flag);

		// No response model is set, so the config keeps whatever default RequestConfig holds.
		RequestConfig config = newRequestConfig("rq_laud_view_remark");
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/laud_view_remark");

		task.execute(config);
	}

	/**
	 * 设计师主页
	 * 
	 */
	public void showDesignerHome(ProcotolCallBack callBack, String userid) {
		// Loads one designer's home page.
		FileLogger.e("设计师主页", "userid:" + userid);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);

		RequestConfig config = newRequestConfig("rq_designer_index");
		// The reply maps into DesignerIndexModel.
		config.setCls(DesignerIndexModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/design_index");

		task.execute(config);
	}

	/**
	 * 设计师修改信息
	 */
	public void editDesignerInfo(ProcotolCallBack callBack, String userid, String name, String category, String project, String seniority, String offer, String style) {
		// All seven profile fields are logged and sent together.
		FileLogger.e("设计师修改信息", "userid:" + userid + ",name:" + name + ",category:" + category + ",project:" + project + ",seniority:" + seniority + ",offer:" + offer + ",style:" + style);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);
		data.put("name", name);
		data.put("category", category);
		data.put("project", project);
		data.put("seniority", seniority);
		data.put("offer", offer);
		data.put("style", style);

		// This tag has no rq_ prefix, unlike most tags above; a callback must match
		// edit_design_info exactly.
		RequestConfig config = newRequestConfig("edit_design_info");
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/edit_design_info");

		task.execute(config);
	}

	/**
	 * 查询工作通讯录
	 */
	public void showWorkAddressList(ProcotolCallBack callBack, String userid, String category) {
		// category narrows the contacts list for the user.
		FileLogger.e("查询工作通讯录", "userid:" + userid + ", category:" + category);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);
		data.put("category", category);

		RequestConfig config = newRequestConfig("show_work_address_list");
		// Entries are read as WorkAddressModel.
		config.setElement(WorkAddressModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//Material/show_work_address_list");

		task.execute(config);
	}

	/**
	 * 删除通讯录中的人员
	 */
	public void deleteAddressList(ProcotolCallBack callBack, String userid, String list_id) {
		// The log label says query though this call deletes one entry by list_id.
		FileLogger.e("查询工作通讯录", "userid:" + userid + ", list_id:" + list_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("userid", userid);
		data.put("list_id", list_id);

		// No response model is set for this delete.
		RequestConfig config = newRequestConfig("del_address_list");
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//Material/del_address_list");

		task.execute(config);
	}

	/**
	 * type decides add or edit and list_id names the entry when editing; the avatar path goes into
	 * files under img_tx.
	 */
	public void addAddressList(ProcotolCallBack callBack, String type, String list_id, String userid, String category, String name, String telephone, String img_tx) {
		FileLogger.e("添加通讯录信息", "type" + type + ", list_id:" + list_id + ", userid:" + userid + ", category:" + category + ", name:" + name + ", telephone:" + telephone + ", img_tx:"
				+ img_tx);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("type", type);
		data.put("list_id", list_id);
		data.put("userid", userid);
		data.put("category", category);
		data.put("name", name);
		data.put("telephone", telephone);

		Map<String, String> file = new HashMap<String, String>();
		// img_tx is always put into files, even when it is null or empty.
		file.put("img_tx", img_tx);

		RequestConfig config = newRequestConfig("add_address_list");
		config.setFiles(file);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//Material/add_address_list");

		task.execute(config);
	}

	/**
	 * Adds material with its images; material_info carries the text in one string.
	 */
	public void addUserMaterial(ProcotolCallBack callBack, String material_info, List<String> image) {
		FileLogger.e("用户添加素材", "material_info:" + material_info + ", image[]:" + image);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("material_info", material_info);

		RequestConfig config = newRequestConfig("user_material_add");
		Map<String, String> files = new HashMap<String, String>();
		StringBuffer b = new StringBuffer();
		// For a.jpg and b.jpg this builds "a.jpg,b.jpg,", then the check below removes the last
		// comma.
		for (int i = 0; i < image.size(); i++) {
			b.append(image.get(i) + ",");
		}
		// An empty list sends an empty image[] value.
		if (b.length() != 0)
			b.deleteCharAt(b.length() - 1);
		files.put("image[]", b.toString());
		config.setCls(Object.class);
		config.setData(data);
		config.setFiles(files);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_material_add");

		task.execute(config);
	}

	/**
	 * Lists the user's material categories.
	 */
	public void showMaterialCategories(ProcotolCallBack callBack, String user_id) {
		FileLogger.e("素材库分类", "user_id:" + user_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("user_id", user_id);

		RequestConfig config = newRequestConfig("user_material_category");
		// Entries are read as PhotoAlbunModel.
		config.setElement(PhotoAlbunModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_material_category");

		task.execute(config);
	}

	/**
	 * Renames one material category; no response model is set.
	 */
	public void editMaterialCategory(ProcotolCallBack callBack, String category_id, String user_id, String name) {
		FileLogger.e("素材库分类", "category_id:" + category_id + ", user_id:" + user_id + ", name:" + name);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = getPublicData();
		data.put("category_id", category_id);
		data.put("user_id", user_id);
		data.put("name", name);

		RequestConfig config = newRequestConfig("material_category_edit");
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/material_category_edit");

		task.execute(config);
	}

    /**
     * 添加素材分类接口
     */
    public void addMaterialCategory(ProcotolCallBack callback, String userId, String name) {
        // Sends user_id and name; no response model is set, so the default in RequestConfig
        // applies.
        FileLogger.error("添加素材分类", "user_id:" + userId + ", name:" + name);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        map.put("name", name);
        RequestConfig config = newRequestConfig("add_material_category");
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//User/add_material_category");
        task.execute(config);
    }

    /**
     * 删除素材分类接口
     */
    public void deleteMaterialCategory(ProcotolCallBack callback, String userId, String categoryId) {
        // Deletes a category by category_id for the user.
        FileLogger.error("删除素材分类", "user_id:" + userId + ", category_id:" + categoryId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        map.put("category_id", categoryId);
        RequestConfig config = newRequestConfig("del_material_category");
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//User/del_material_category");
        task.execute(config);
    }

    /**
     * 用户素材列表接口
     */
    public void userMaterialList(ProcotolCallBack callback, String userId, String categoryId) {
        // Lists materials in one category.
        FileLogger.error("用户素材列表", "user_id:" + userId + ", category_id:" + categoryId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        map.put("category_id", categoryId);
        RequestConfig config = newRequestConfig("user_material_list");
        // Entries are read as PhotosListModel.
        config.setElement(PhotosListModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//User/user_material_list");
        task.execute(config);
    }

    /**
     * 编辑用户素材接口，image 作为文件上传
     */
    public void editUserMaterial(ProcotolCallBack callback, String id, String userId, String materialInfo, String image) {
        // The single image path goes into files under image; no response model is set.
        FileLogger.error("用户素材编辑", "id:" + id + ", user_id:" + userId + ", material_info:" + materialInfo + ", image:" + image);

        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("id", id);
        map.put("user_id", userId);
        map.put("material_info", materialInfo);
        Map<String, String> fileMap = new HashMap<String, String>();
        // One image per edit; the key is image without brackets.
        fileMap.put("image", image);
        RequestConfig config = newRequestConfig("user_material_edit");
        config.setFiles(fileMap);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//User/user_material_edit");
        task.execute(config);
    }

    /**
     * 删除用户素材接口
     */
    public void deleteUserMaterial(ProcotolCallBack callback, String id, String flag) {
        // flag is passed through unchanged with the material id.
        FileLogger.error("用户素材删除", "id:" + id + ";" + ", flag:" + flag + ";");

        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("id", id);
        map.put("flag", flag);
        RequestConfig config = newRequestConfig("user_material_delete");
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//User/user_material_delete");
        task.execute(config);
    }

    /**
     * 查看售后服务信息接口
     */
    public void showSalesService(ProcotolCallBack callback, String userId) {
        // Shows the user's after-sales information.
        FileLogger.error("查看售后服务", "user_id:" + userId);

        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        RequestConfig config = newRequestConfig("rq_show_sales_service");
        // The reply maps into SalesServiceModel.
        config.setCls(SalesServiceModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//material/show_sales_service");
        task.execute(config);
    }

    /**
     * 编辑售后服务信息接口，image 作为文件上传
     */
    public void editSalesService(ProcotolCallBack callback, String id, String userId, String image, String content) {
        // The image path is attached under image and the text goes as content.
        FileLogger.error("编辑售后服务", "id:" + id + ";" + "user_id:" + userId + ";" + "image:" + image + ";" + "content:" + content + ";");

        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("id", id);
        map.put("user_id", userId);
        map.put("content", content);
        Map<String, String> fileMap = new HashMap<String, String>();
        fileMap.put("image", image);
        RequestConfig requestConfig = newRequestConfig("rq_edit_sales_service");
        requestConfig.setFiles(fileMap);
        // The reply is not mapped into a model.
        requestConfig.setCls(Object.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//material/edit_sales_service");
        task.execute(requestConfig);

    }

    /**
     * 查询红包列表接口
     */
    public void queryRedPacketList(ProcotolCallBack callback, String userId, String status, String type) {
        // status and type narrow the red-packet list.
        FileLogger.error("查询红包列表", "userid:" + userId + ", status:" + status + ", type:" + type);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("userid", userId);
        map.put("status", status);
        map.put("type", type);
        RequestConfig config = newRequestConfig("red_packets_list");
        // Entries are read as RedEnvelopeModel.
        config.setElement(RedEnvelopeModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//Material/red_packets_list");
        task.execute(config);
    }

    /**
     * 备忘录类别列表接口
     */
    public void designerNotesCategoryList(ProcotolCallBack callback, String userId) {
        // Lists memo categories for one user.
        FileLogger.error("备忘录类别列表", "user_id:" + userId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        // The tags in this memo group start with red_ rather than rq_; callbacks must match that
        // exact text.
        RequestConfig config = newRequestConfig("red_designer_notes_category_list");
        // Entries are read as ProductMemoModel.
        config.setElement(ProductMemoModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/designer_notes_category_list");
        task.execute(config);
    }

    /**
     * 添加备忘录分类接口
     */
    public void addDesignerNotesCategory(ProcotolCallBack callback, String userId, String name) {
        // Adds a memo category with the given name.
        FileLogger.error("添加备忘录分类", "user_id:" + userId + ", name:" + name);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        map.put("name", name);
        RequestConfig config = newRequestConfig("red_add_designer_notes_category");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/add_designer_notes_category");
        task.execute(config);
    }

    /**
     * 删除备忘录分类接口
     */
    public void deleteDesignerNotesCategory(ProcotolCallBack callback, String userId, String categoryId) {
        // Deletes a memo category by id for the user.
        FileLogger.error("删除备忘分类", "user_id:" + userId + ", category_id:" + categoryId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        map.put("category_id", categoryId);
        RequestConfig config = newRequestConfig("red_del_designer_notes_category");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/del_designer_notes_category");
        task.execute(config);
    }

    /**
     * 设计师备忘录内容列表接口
     */
    public void designerNotesList(ProcotolCallBack callback, String categoryId) {
        // Lists memos within one category.
        FileLogger.error("设计师备忘内容列表", "category_id:" + categoryId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("category_id", categoryId);
        RequestConfig config = newRequestConfig("red_designer_notes_list");
        // Entries are read as ProductMemoDetailsModel, the same element type designerNotesDetail
        // uses.
        config.setElement(ProductMemoDetailsModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/designer_notes_list");
        task.execute(config);
    }

    /**
     * 设计师备忘录内容增加接口，image 作为文件上传
     */
    public void addDesignerNotes(ProcotolCallBack callback, String userId, String categoryId, String title, String
            tip, String image) {
        // The title, tip and image path are logged in full; the image goes into files under image.
        FileLogger.error("设计师备忘内容增加", "user_id:" + userId + ", category_id:" + categoryId + ", title:" + title + ", tip:" + tip + ", image:" + image);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        map.put("category_id", categoryId);
        map.put("title", title);
        map.put("tip", tip);
        Map<String, String> fileMap = new HashMap<String, String>();
        // One image per memo under image.
        fileMap.put("image", image);
        RequestConfig config = newRequestConfig("red_designer_notes_add");
        config.setCls(Object.class);
        config.setFiles(fileMap);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/designer_notes_add");
        task.execute(config);
    }

    /**
     * 备忘录内容详情接口
     */
    public void designerNotesDetail(ProcotolCallBack callback, String id) {
        // Fetches one memo by id.
        FileLogger.error("备忘内容详情", "id:" + id);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("id", id);
        RequestConfig config = newRequestConfig("red_designer_notes_detail");
        config.setElement(ProductMemoDetailsModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/designer_notes_detail");
        task.execute(config);
    }

    /**
     * 设计师备忘录内容删除接口
     */
    public void deleteDesignerNotes(ProcotolCallBack callback, String id) {
        // Deletes one memo by id.
        FileLogger.error("删除设计师备忘内容", "id:" + id);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("id", id);
        RequestConfig config = newRequestConfig("red_designer_notes_delete");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/designer_notes_delete");
        task.execute(config);
    }

    /**
     * 设计师备忘录内容修改接口，image 作为文件上传
     */
    public void editDesignerNotes(ProcotolCallBack callback, String id, String userId, String categoryId, String
            title, String tip, String image) {

        // Same fields as addDesignerNotes plus the memo id being edited.
        FileLogger.error("设计师备忘内容修改", "id:" + id + ", user_id:" + userId + ", category_id:" + categoryId + ", title:" + title + ", tip:" + tip + ", image:" + image);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("user_id", userId);
        map.put("id", id);
        map.put("category_id", categoryId);
        map.put("title", title);
        map.put("tip", tip);
        Map<String, String> fileMap = new HashMap<String, String>();
        // The image key matches addDesignerNotes so both calls upload the same way.
        fileMap.put("image", image);
        RequestConfig config = newRequestConfig("red_designer_notes_edit");
        config.setCls(Object.class);
        config.setFiles(fileMap);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/designer_notes_edit");
        task.execute(config);
    }

    /**
     * 自定义im通知推送接口
     */
    public void pushCustomNotification(ProcotolCallBack callback, String receiveId, String body, String data, String
            aps, String invisible) {
        // body, data and aps are passed through as prepared by the caller; invisible is sent as
        // given.
        FileLogger.error("自定义im通知推送", "receive_id:" + receiveId + ";" + "body:" + body + ";" + "data:" + data + ";" + "aps:" + aps + ";" + "invisible:" + invisible + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("receive_id", receiveId);
        map.put("body", body);
        map.put("data", data);
        map.put("aps", aps);
        map.put("invisible", invisible);
        // The reply is not mapped into a model.
        RequestConfig config = newRequestConfig("rq_notice_defined");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//User/notice_defined");
        task.execute(config);
    }




    /**
     * 公司保存标签内页接口
     */
    public void saveCompanyTags(ProcotolCallBack callback, String companyId, String tags) {
        // tags holds the whole tag set in one string.
        FileLogger.error("公司保存标签内页", "company_id:" + companyId + ";" + "tags:" + tags + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("company_id", companyId);
        map.put("tags", tags);
        RequestConfig requestConfig = newRequestConfig("rq_company_tags_add");
        // The reply is read as String.
        requestConfig.setCls(String.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/company_tags_add");
        task.execute(requestConfig);
    }


    /**
     * 新增标签接口
     */
    public void addTags(ProcotolCallBack callback, String tags, String category_id) {

        // Adds tags under one category.
        FileLogger.error("新增标签", "tags:" + tags + ";" + "category_id :" + category_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("tags", tags);
        map.put("category_id", category_id);
        RequestConfig requestConfig = newRequestConfig("rq_tags_add");
        requestConfig.setCls(String.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/tags_add");
        task.execute(requestConfig);
    }


    /**
     * 获取某一类别所有标签
     */
    public void getCategoryTags(ProcotolCallBack callback, String category_id, String word, String page) {
        // word filters the tags and page pages them.
        FileLogger.error("获取某一个类别下的所有标签", "category_id:" + category_id + ";" + "word:" + word + ";" + "page:" + page + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("category_id", category_id);
        map.put("word", word);
        map.put("page", page);
        RequestConfig requestConfig = newRequestConfig("rq_get_category_tags");
        // Entries are read as CompanyTagModel.
        requestConfig.setElement(CompanyTagModel.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/get_category_tags");
        task.execute(requestConfig);
    }


    /**
     * 获取优惠信息列表
     */
    public void getCouponInfo(ProcotolCallBack callback, String companyId, String couponId) {
        // coupon_id narrows the list when given.
        FileLogger.error("获取优惠信息列表", "company_id:" + companyId + ";" + "coupon_id:" + couponId + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("company_id", companyId);
        map.put("coupon_id", couponId);
        RequestConfig requestConfig = newRequestConfig("rq_get_coupon_info");
        // Entries are read as DiscountInfoModel.
        requestConfig.setElement(DiscountInfoModel.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/get_coupon_info");
        task.execute(requestConfig);
    }


    /**
     * 优惠信息修改
     */
    public void editCouponInfo(ProcotolCallBack callback, String companyId, String id, String title, String
            content, String end_time, String type_id, String status) {
        // All seven coupon fields are logged and sent as given.
        FileLogger.error("优惠信息修改", "company_id:" + companyId + ";" + "id:" + id + ";" + "title:" + title + ";" + "content:" + content + ";" + "end_time:" + end_time + ";" + "type_id:" + type_id + ";" + "status:" + status);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("company_id", companyId);
        map.put("id", id);
        map.put("title", title);
        map.put("content", content);
        map.put("end_time", end_time);
        map.put("type_id", type_id);
        // status is passed through unchanged with the other fields.
        map.put("status", status);
        RequestConfig requestConfig = newRequestConfig("rq_edit_coupon_info");
        requestConfig.setCls(String.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/edit_coupon_info");
        task.execute(requestConfig);
    }


    /**
     * 优惠信息删除
     */
    public void deleteCouponInfo(ProcotolCallBack callback, String companyId, String id) {
        // Deletes one coupon by id for the company.
        FileLogger.error("删除优惠信息", "company_id:" + companyId + ";" + "id:" + id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("company_id", companyId);
        map.put("id", id);
        RequestConfig requestConfig = newRequestConfig("rq_del_coupon_info");
        requestConfig.setCls(String.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/del_coupon_info");
        task.execute(requestConfig);
    }

    /**
     * 获取优惠信息类型
     */
    public void getCouponType(ProcotolCallBack callback) {
        // Only common data is sent.
        FileLogger.error("获取优惠类别", "getCouponType");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        RequestConfig requestConfig = newRequestConfig("rq_get_coupon_type");
        // Entries are read as DiscountInfoTypeModel.
        requestConfig.setElement(DiscountInfoTypeModel.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/get_coupon_type");
        task.execute(requestConfig);
    }

    /**
     * 信息编辑加入位置上传接口
     *
     * @param callback
     * @param uid      用户 id
     * @param location 位置信息
     */
    public void uploadGeoLocation(ProcotolCallBack callback, String uid, String location) {
        // The user is sent as uid, and location replaces the common empty location.
        FileLogger.error("信息编辑加入位置上传功能", "uid:" + uid + ";" + "location:" + location + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("uid", uid);
        // Put after the common data, so the caller's location wins.
        map.put("location", location);
        RequestConfig requestConfig = newRequestConfig("rq_geo_upload");
        requestConfig.setCls(String.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/geo_upload");
        task.execute(requestConfig);
    }

    /**
     * 工人登录接口
     * 方法名: /Worker/login
     *
     * @param callback
     * @param mobile     手机号码
     * @param check_msg  验证码
     * @param phone_type 手机系统
     */
    public void workerLogin(ProcotolCallBack callback, String mobile, String check_msg, String phone_type) {
        // The verification code is masked in the log while the mobile number is logged in clear.
        FileLogger.error("工人登录", "mobile:" + mobile + ";" + "check_msg:***" + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("mobile", mobile);
        map.put("check_msg", check_msg);
        // phone_type comes from the caller here, unlike login's fixed phonetype, and uses a
        // different key.
        map.put("phone_type", phone_type);
        RequestConfig requestConfig = newRequestConfig("rq_worker_login");
        // The reply maps into UserModel.
        requestConfig.setCls(UserModel.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//Worker/login");
        task.execute(requestConfig);
    }

    /**
     * 工人绑定
     * 方法名: /Worker/bind_worker
     */
    public void bindWorker(ProcotolCallBack callback, String project_id, String manager_id, String note,
                           String mobile, String name, String check_msg, String phone_type) {
        // check_msg is masked in the log and sent in full below.
        FileLogger.error("工人绑定", "project_id:" + project_id + ";" + "manager_id:" + manager_id + ";" + "note:" + note + ";" +
                "mobile:" + mobile + ";" + "name:" + name + ";" + "check_msg:***" + ";" + "phone_type:" + phone_type + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("project_id", project_id);
        map.put("manager_id", manager_id);
        map.put("note", note);
        map.put("mobile", mobile);
        // The worker's verification code must match the mobile number for the binding to succeed
        // on the server.
        map.put("check_msg", check_msg);
        map.put("phone_type", phone_type);
        map.put("name", name);
        RequestConfig requestConfig = newRequestConfig("rq_worker_bind");
        // The reply is read as String.
        requestConfig.setCls(String.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//Worker/bind_worker");
        task.execute(requestConfig);
    }

    /**
     * 工人解绑
     * 方法名: /Worker/unbind_worker
     */
    public void unbindWorker(ProcotolCallBack callback, String project_id, String manager_id, String worker_id) {
        // All three ids are required to unbind a worker from a project.
        FileLogger.error("工人解绑", "project_id:" + project_id + ";" + "manager_id:" + manager_id + ";" + "worker_id:" + worker_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("project_id", project_id);
        map.put("manager_id", manager_id);
        map.put("worker_id", worker_id);
        RequestConfig requestConfig = newRequestConfig("rq_worker_unbind");
        requestConfig.setCls(String.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//Worker/unbind_worker");
        task.execute(requestConfig);
    }

    /**
     * 工人列表显示
     * 方法名: /Worker/show_worker
     */
    public void showWorker(ProcotolCallBack callback, String project_id, String manager_id) {
        // The log label says binding and the second label says list, though this call lists
        // workers for the project and manager.
        FileLogger.error("工人绑定", "project_id:" + project_id + ";" + "工人列表显示:" + manager_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = getPublicData();
        map.put("project_id", project_id);
        map.put("manager_id", manager_id);
        RequestConfig requestConfig = newRequestConfig("rq_show_worker");
        // Workers are read as WorkerModel entries.
        requestConfig.setElement(WorkerModel.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//Worker/show_worker");
        task.execute(requestConfig);
    }

}
