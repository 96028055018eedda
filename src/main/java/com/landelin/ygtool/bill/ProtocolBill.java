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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口请求
 *
 */
public class ProtocolBill implements
        StoragePaths {


    private String className = getClass().getName();
    private static ProtocolBill mInstance;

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
        RequestConfig config = new RequestConfig();
        config.setRequestCode(requestCode);
        config.setMethod("post");
        config.setWebAddress("http://api.server.example/toolv25/api/public/index.php/index/");

        return config;
    }

    /**
     * 公用的接口请求参数
     */
    private Map<String, String> getPublicData() {
        //将表单内容，放入map中
        Map<String, String> map = new HashMap<String, String>();
        if (BaseActivity.getNowUser() != null) {
            //时间戳（秒）
            String timeStamp = "";
            timeStamp = "" + System.currentTimeMillis() / 1000;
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
            Arrays.sort(contentarr);
            String array = contentarr[0] + contentarr[1] + contentarr[2];
            //4.第2步的结果+排序后的字符串+第2步的结果
            String contentrive = md5toke + array + md5toke;
            //5.第4步的结果转小写后签名
            String finalmd5toke = contentrive.toLowerCase();
            String basetoke = SignUtil.sign(finalmd5toke);

            map.put("version", vense);
            map.put("self_id", BaseActivity.getNowUser().getChildId());
            map.put("timestamp", timeStamp);
            map.put("token", basetoke);
        } else {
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
            Arrays.sort(contentarr);
            String array = contentarr[0] + contentarr[1] + contentarr[2];
            //4.第2步的结果+排序后的字符串+第2步的结果
            String contentrive = md5toke + array + md5toke;
            //5.第4步的结果转小写后签名
            String finalmd5toke = contentrive.toLowerCase();
            String basetoke = SignUtil.sign(finalmd5toke);
            map.put("self_id", "0");
            map.put("version", "1");
            map.put("timestamp", timeStamp);
            map.put("token", basetoke);
        }
        map.put("location", "");
        CitySortModel cityModel = (CitySortModel) CacheStore.get("key_selected_city");
        JsonObject jsonObject = new JsonObject();
        String city_id = "0";
        String city_name = "";
        if(cityModel!=null){
            city_id = cityModel.getId();
            city_name = cityModel.getName();
        }else if(ApplicationEx.myAddress!=null
                ){
            city_id = ApplicationEx.myAddress.getCity_id();
            city_name = ApplicationEx.myAddress.getCity();
        }
        jsonObject.addProperty("city_id", city_id);
        jsonObject.addProperty("name", city_name);
        map.put("city", jsonObject.toString());
        map.put("self_city_id", city_id);
        FileLogger.error("token", "-----------------------------");
        FileLogger.error("version", map.get("version"));
        FileLogger.error("self_id", map.get("self_id"));
        FileLogger.error("timestamp", map.get("timestamp"));
        FileLogger.error("token", map.get("token"));
        FileLogger.error("location", map.get("location"));
        FileLogger.error("city", map.get("city"));
        FileLogger.error("token", "-----------------------------");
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
        FileLogger.error("发送短信", "type:" + type + ";parameter:" + parameter);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("type", type);
        map.put("parameter", parameter);
        RequestConfig config = newRequestConfig("rq_send_message");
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
        FileLogger.error("查询个人信息记录", "userid:" + userid + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_count_user");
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
        FileLogger.error("登录", "username:" + username + ";password:" + "***" + ";type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("phonetype", "1");
        map.put("username", username);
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
        String app_version="1";
        FileLogger.error("注册", "username:" + username + ";password:" + "***" + ";receive_code:" + receive_code + ";check_type:" + "1" + ";type:" + type + ";channel:" + channel + ";param:" + param + ";device_id:" + device_id + ";app_version:" + app_version + ";time:" + time + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("phonetype", "1");
        map.put("username", username);
        map.put("password", password);
        map.put("receive_code", receive_code);
        map.put("check_type", "1");
        map.put("type", type);
        map.put("channel", channel);
        map.put("param", param);
        map.put("device_id", device_id);
        map.put("app_version", app_version);
        map.put("time", time);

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
        FileLogger.error("忘记密码", "username:" + username + ";pwd:" + "***" + ";receive_code:" + receive_code + ";check_type:" + "1" + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("username", username);
        map.put("pwd", pwd);
        map.put("receive_code", receive_code);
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
        FileLogger.error("密码修改", "userid:" + userid + ",username:" + username + "password:" + "***" + "repassword:" + "***");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("username", username);
        map.put("password", password);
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
        FileLogger.error("设置支付密码", "userid:" + userid + ",username:" + username + ",receive_code:" + receive_code + ",check_type:" + "5" + ",pay_password:" + "***" + ",pay_repassword:" + "***");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("username", username);
        map.put("receive_code", receive_code);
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
     */
    public void bindPhone(ProcotolCallBack callBack, String userid, String phone) {
        FileLogger.error("绑定手机", "userid:" + userid + "phone:" + phone);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("phone", phone);
        RequestConfig config = newRequestConfig("rq_bound_phone");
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
        FileLogger.error("上传店铺图片", "userid:" + userid + ";type:" + type + ";headimg:" + img + ";");
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("type", type);

        RequestConfig config = newRequestConfig("rq_upload_shop");
        config.setCls(Object.class);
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
        FileLogger.error("修改用户头像", "userid:" + userid + ";headimg:" + img);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_updata_headimg");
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
        FileLogger.error("批量更新用户信息（相关联系人）", "username:" + userids);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("username", userids);
        RequestConfig config = newRequestConfig("rq_updata_client");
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
        FileLogger.error("上传公司品牌Logo图片", "userid:" + userid + ";brand:" + brand + ";img_id:" + img_id  + ";img:" + img);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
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
        FileLogger.error("公司证书上传", "userid:" + userid + ",description:" + description + ",type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("description", description);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_add_certificate");
        config.setCls(UserModel.class);
        Map<String, String> files = new HashMap<String, String>();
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

        FileLogger.error("修改公司认证图片", "userid:" + userid + "certificate_id:" + certificate_id + ",description:" + description + ",type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("certificate_id", certificate_id);
        map.put("description", description);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_edit_certificate");
        Map<String, String> files = new HashMap<String, String>();
        StringBuffer sb =new StringBuffer();
       for (int i=0;i<url_list.size();i++){
           sb.append(url_list.get(i)+",");
        }
        sb.substring(0,sb.length()-1);
        files.put("certificate_img[]", sb.toString());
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

        FileLogger.error("电话黄页显示", "type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_show_service");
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
        FileLogger.error("公司证书显示", "userid:" + userid + ";type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_show_certificate");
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
        FileLogger.error("证书上传", "userid:" + userid + ",description:" + description + ",type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("description", description);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_add_professional");
        config.setCls(UserModel.class);
        Map<String, String> files = new HashMap<String, String>();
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
        FileLogger.error("修改职称认证图片", "userid:" + userid + ",professional_id:" + professional_id + ",description:" + description + ",type:" + type);
        BaseAsyncTask asyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = getPublicData();
        map.put("userid", userid);
        map.put("professional_id", professional_id);
        map.put("description", description);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_edit_professional");
        Map<String, String> files = new HashMap<String, String>();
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

}
