package com.landelin.ygtool.bill;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.model.CompanyTagModel;
import com.landelin.ygtool.model.DiscountInfoModel;
import com.landelin.ygtool.model.DiscountInfoTypeModel;
import com.landelin.ygtool.model.PhotosListModel;
import com.landelin.ygtool.model.ProductMemoDetailsModel;
import com.landelin.ygtool.model.ProductMemoModel;
import com.landelin.ygtool.model.RedEnvelopeModel;
import com.landelin.ygtool.model.SalesServiceModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.WorkerModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.sdk.net.RequestConfig;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：接口管理
 */
public class ProtocolBill implements StoragePaths {
    private static ProtocolBill instance;
    private String className = getClass().getName();


    /**
     * 添加素材分类接口
     */
    public void addMaterialCategory(ProcotolCallBack callback, String userId, String name) {
        FileLogger.error("添加素材分类", "user_id:" + userId + ", name:" + name);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("删除素材分类", "user_id:" + userId + ", category_id:" + categoryId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("用户素材列表", "user_id:" + userId + ", category_id:" + categoryId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("user_id", userId);
        map.put("category_id", categoryId);
        RequestConfig config = newRequestConfig("user_material_list");
        config.setElement(PhotosListModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//User/user_material_list");
        task.execute(config);
    }

    /**
     * 编辑用户素材接口，image 作为文件上传
     */
    public void editUserMaterial(ProcotolCallBack callback, String id, String userId, String materialInfo, String image) {
        FileLogger.error("用户素材编辑", "id:" + id + ", user_id:" + userId + ", material_info:" + materialInfo + ", image:" + image);

        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("id", id);
        map.put("user_id", userId);
        map.put("material_info", materialInfo);
        Map<String, String> fileMap = new HashMap<String, String>();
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
        FileLogger.error("用户素材删除", "id:" + id + ";" + ", flag:" + flag + ";");

        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("查看售后服务", "user_id:" + userId);

        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("user_id", userId);
        RequestConfig config = newRequestConfig("rq_show_sales_service");
        config.setCls(SalesServiceModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//material/show_sales_service");
        task.execute(config);
    }

    /**
     * 编辑售后服务信息接口，image 作为文件上传
     */
    public void editSalesService(ProcotolCallBack callback, String id, String userId, String image, String content) {
        FileLogger.error("编辑售后服务", "id:" + id + ";" + "user_id:" + userId + ";" + "image:" + image + ";" + "content:" + content + ";");

        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("id", id);
        map.put("user_id", userId);
        map.put("content", content);
        Map<String, String> fileMap = new HashMap<String, String>();
        fileMap.put("image", image);
        RequestConfig requestConfig = newRequestConfig("rq_edit_sales_service");
        requestConfig.setFiles(fileMap);
        requestConfig.setCls(Object.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//material/edit_sales_service");
        task.execute(requestConfig);

    }

    /**
     * 查询红包列表接口
     */
    public void queryRedPacketList(ProcotolCallBack callback, String userId, String status, String type) {
        FileLogger.error("查询红包列表", "userid:" + userId + ", status:" + status + ", type:" + type);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userId);
        map.put("status", status);
        map.put("type", type);
        RequestConfig config = newRequestConfig("red_packets_list");
        config.setElement(RedEnvelopeModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//Material/red_packets_list");
        task.execute(config);
    }

    /**
     * 备忘录类别列表接口
     */
    public void designerNotesCategoryList(ProcotolCallBack callback, String userId) {
        FileLogger.error("备忘录类别列表", "user_id:" + userId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("user_id", userId);
        RequestConfig config = newRequestConfig("red_designer_notes_category_list");
        config.setElement(ProductMemoModel.class);
        config.setData(map);
        config.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/designer_notes_category_list");
        task.execute(config);
    }

    /**
     * 添加备忘录分类接口
     */
    public void addDesignerNotesCategory(ProcotolCallBack callback, String userId, String name) {
        FileLogger.error("添加备忘录分类", "user_id:" + userId + ", name:" + name);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("删除备忘分类", "user_id:" + userId + ", category_id:" + categoryId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("设计师备忘内容列表", "category_id:" + categoryId);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("category_id", categoryId);
        RequestConfig config = newRequestConfig("red_designer_notes_list");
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
        FileLogger.error("设计师备忘内容增加", "user_id:" + userId + ", category_id:" + categoryId + ", title:" + title + ", tip:" + tip + ", image:" + image);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("user_id", userId);
        map.put("category_id", categoryId);
        map.put("title", title);
        map.put("tip", tip);
        Map<String, String> fileMap = new HashMap<String, String>();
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
        FileLogger.error("备忘内容详情", "id:" + id);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("删除设计师备忘内容", "id:" + id);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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

        FileLogger.error("设计师备忘内容修改", "id:" + id + ", user_id:" + userId + ", category_id:" + categoryId + ", title:" + title + ", tip:" + tip + ", image:" + image);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("user_id", userId);
        map.put("id", id);
        map.put("category_id", categoryId);
        map.put("title", title);
        map.put("tip", tip);
        Map<String, String> fileMap = new HashMap<String, String>();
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
        FileLogger.error("自定义im通知推送", "receive_id:" + receiveId + ";" + "body:" + body + ";" + "data:" + data + ";" + "aps:" + aps + ";" + "invisible:" + invisible + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("receive_id", receiveId);
        map.put("body", body);
        map.put("data", data);
        map.put("aps", aps);
        map.put("invisible", invisible);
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
        FileLogger.error("公司保存标签内页", "company_id:" + companyId + ";" + "tags:" + tags + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("company_id", companyId);
        map.put("tags", tags);
        RequestConfig requestConfig = newRequestConfig("rq_company_tags_add");
        requestConfig.setCls(String.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/company_tags_add");
        task.execute(requestConfig);
    }


    /**
     * 新增标签接口
     */
    public void addTags(ProcotolCallBack callback, String tags, String category_id) {

        FileLogger.error("新增标签", "tags:" + tags + ";" + "category_id :" + category_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("tags", tags);
        map.put("category_id ", category_id);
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
        FileLogger.error("获取某一个类别下的所有标签", "category_id:" + category_id + ";" + "word:" + word + ";" + "page:" + page + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("category_id", category_id);
        map.put("word", word);
        map.put("page", page);
        RequestConfig requestConfig = newRequestConfig("rq_get_category_tags");
        requestConfig.setElement(CompanyTagModel.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//user/get_category_tags");
        task.execute(requestConfig);
    }


    /**
     * 获取优惠信息列表
     */
    public void getCouponInfo(ProcotolCallBack callback, String companyId, String couponId) {
        FileLogger.error("获取优惠信息列表", "company_id:" + companyId + ";" + "coupon_id:" + couponId + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("company_id", companyId);
        map.put("coupon_id", couponId);
        RequestConfig requestConfig = newRequestConfig("rq_get_coupon_info");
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
        FileLogger.error("优惠信息修改", "company_id:" + companyId + ";" + "id:" + id + ";" + "title:" + title + ";" + "content:" + content + ";" + "end_time:" + end_time + ";" + "type_id:" + type_id + ";" + "status:" + status);
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("company_id", companyId);
        map.put("id", id);
        map.put("title", title);
        map.put("content", content);
        map.put("end_time", end_time);
        map.put("type_id", type_id);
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
        FileLogger.error("删除优惠信息", "company_id:" + companyId + ";" + "id:" + id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("获取优惠类别", "getCouponType");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        RequestConfig requestConfig = newRequestConfig("rq_get_coupon_type");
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
        FileLogger.error("信息编辑加入位置上传功能", "uid:" + uid + ";" + "location:" + location + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("uid", uid);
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
        FileLogger.error("工人登录", "mobile:" + mobile + ";" + "check_msg:***" + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("mobile", mobile);
        map.put("check_msg", check_msg);
        map.put("phone_type", phone_type);
        RequestConfig requestConfig = newRequestConfig("rq_worker_login");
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
        FileLogger.error("工人绑定", "project_id:" + project_id + ";" + "manager_id:" + manager_id + ";" + "note:" + note + ";" +
                "mobile:" + mobile + ";" + "name:" + name + ";" + "check_msg:***" + ";" + "phone_type:" + phone_type + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("project_id", project_id);
        map.put("manager_id", manager_id);
        map.put("note", note);
        map.put("mobile", mobile);
        map.put("check_msg", check_msg);
        map.put("phone_type", phone_type);
        map.put("name", name);
        RequestConfig requestConfig = newRequestConfig("rq_worker_bind");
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
        FileLogger.error("工人解绑", "project_id:" + project_id + ";" + "manager_id:" + manager_id + ";" + "worker_id:" + worker_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("工人绑定", "project_id:" + project_id + ";" + "工人列表显示:" + manager_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callback);
        Map<String, String> map = buildCommonParams();
        map.put("project_id", project_id);
        map.put("manager_id", manager_id);
        RequestConfig requestConfig = newRequestConfig("rq_show_worker");
        requestConfig.setElement(WorkerModel.class);
        requestConfig.setData(map);
        requestConfig.setWebAddress("http://apiv2.example/yigongjuv25/api/public/index.php/index//Worker/show_worker");
        task.execute(requestConfig);
    }
}
