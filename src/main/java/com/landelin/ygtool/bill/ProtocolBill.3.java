package com.landelin.ygtool.bill;
import android.util.Log;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.model.ChildUserModel;
import com.landelin.ygtool.model.CompanyCategoryModel;
import com.landelin.ygtool.model.CompanyHomeIntroModel;
import com.landelin.ygtool.model.CompanyInfoModel;
import com.landelin.ygtool.model.ComponentTypeModel;
import com.landelin.ygtool.model.InspectedShowImgModel;
import com.landelin.ygtool.model.InspectedShowModel;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.model.qualityline.HoldModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.sdk.net.RequestConfig;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolBill implements StoragePaths {
    private static ProtocolBill instance;
    private String className = this.getClass().getName();


    /**
     * 获取商品种类
     */
    public void getCompanyCategories(ProcotolCallBack callBack) {
        FileLogger.error("获取商品种类", "GET");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        RequestConfig config = newRequestConfig("rq_companyCategory");
        config.setElement(CompanyCategoryModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/company_category");
        baseAsyncTask.execute(config);
    }

    /**
     * 查询子帐号列表
     */
    public void getChildAccounts(ProcotolCallBack callBack, String userid) {
        FileLogger.error("获取子帐号列表", "userid:" + userid);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_account_child_get");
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
        FileLogger.error("公司——添加子帐号", "userid:" + userid + ";child_id:"
                + child_id + ";username:" + username + ";password:***"
                + ";password_re:***");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("child_id", child_id);
        map.put("username", username);
        map.put("password", password);
        map.put("password_re", password_re);
        RequestConfig config = newRequestConfig("rq_account_child_add");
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
        FileLogger.error("公司——删除子帐号", ";child_id:" + child_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("查询公司资料", "company_id:" + company_id+";type:"+type);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("company_id", company_id);
        map.put("type", type);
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
        FileLogger.error("公司首页", "userid:" + userid);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        Map<String, String> map = buildCommonParams();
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
        map.put("is_softdecor",is_softdecor);
        map.put("tags",tags);
        RequestConfig config = newRequestConfig("rq_add_company");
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
        FileLogger.error("获取流程显示", "userid:" + userid + ";c_id:" + cId);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("c_id", cId);
        RequestConfig config = newRequestConfig("rq_get_process");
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
        FileLogger.error("获取流程保存数据显示", "userid:" + userid);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig("rq_get_hold_show");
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
        FileLogger.error("设置日期", "userid:" + userid + ";task_id:" + task_id
                + ";workid:" + workid + ";plan_start_time:" + plan_start_time
                + ";plan_end_time:" + plan_end_time + ";");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("workid", workid);
        map.put("plan_start_time", plan_start_time);
        map.put("plan_end_time", plan_end_time);
        RequestConfig config = newRequestConfig("rq_up_time");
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
        FileLogger.error("获取用户详情", "userid:" + userid + ";u_id:" + u_id
                + ";name:" + name + ";type:" + type + ";");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("u_id", u_id);
        map.put("name", name);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_user_details");
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/user_details");
        baseAsyncTask.execute(config);
    }


    /**
     * 业主设计师绑定生产订单
     */
    public void bindOrders(ProcotolCallBack callBack, String owner_id, String bind_user_id) {
        FileLogger.error("业主设计师绑定生产订单", "owner_id:" + owner_id + ";bind_user_id:"
                + bind_user_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("公司绑定项目经理和设计师", "userid:" + userId + ";bind_user_id:"
                + bind_user_id + ";bind_type:" + bindType);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("初始化数据", "userid:" + userid + ";type:" + type + ";");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("phonetype", "1");
        map.put("userid", userid);
        map.put("type", type);
        RequestConfig config = newRequestConfig("rq_initdata");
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
        FileLogger.error("量房逐句中英文对照", " ");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        RequestConfig config = newRequestConfig("rq_stuff_translation");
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
        FileLogger.error("type对应的命令", " ");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("显示地区", " ");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        RequestConfig config = newRequestConfig("rq_get_area");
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
        showWorkerOrder(callBack,user_id,pro_name,part_id,is_finish,page,"10");
    }
    /**
     * 设计师、项目经理、装修公司首页公用接口
     */
    public void showWorkerOrder(ProcotolCallBack callBack, String user_id,
                                String pro_name, String part_id,
                                String is_finish, String page, String pageNum) {
        Log.e("onSuccess", "showWorkerOrder==>执行");
        FileLogger.error("设计师、项目经理、装修公司首页公用接口",
                "user_id:" + user_id + ";pro_name:" + pro_name + ";part_id:"
                        + part_id + ";is_finish:" + is_finish + ";page:" + page
                        + ";page_num:" + pageNum + ";");
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("user_id", user_id);
        map.put("pro_name", pro_name);
        map.put("part_id", part_id);
        map.put("is_finish", is_finish);
        map.put("page", page);
        map.put("page_num", pageNum);
        RequestConfig config = newRequestConfig("rq_show_worker_order");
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
        FileLogger.error("验收数据界面", "userid:" + userid + ";i_id:" + i_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("i_id", i_id);
        RequestConfig config = newRequestConfig("rq_inspected_show");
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
        FileLogger.error("一键验收", "userid:" + userid + ";task_id:" + task_id + ";list:" + list);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("验收数据界面确认", "jsonData:" + jsonData);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("list", jsonData);
        RequestConfig config = newRequestConfig("rq_inspected_ok");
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
        FileLogger.error("任务项单个验收确认", "userid:" + userid + ",task_id:" + task_id
                + ",task_item_id:" + task_item_id + ",status:" + status);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("task_item_id", task_item_id);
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
        FileLogger.error("上传验收图片", "userid:" + userid + ";task_id:" + task_id
                + ";task_item_id:" + task_item_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("task_item_id", task_item_id);
        Map<String, String> filesMap = new HashMap<String, String>();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tx_img_list.size(); i++) {
            sb.append(tx_img_list.get(i) + ",");
        }
        sb.substring(0, sb.length() - 1);
        filesMap.put("tx_img", sb.toString());
        RequestConfig config = newRequestConfig("rq_inspected_img");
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
        FileLogger.error("质量纵贯线——查询任务项验收图片", "userid:" + userid
                + ";task_id:" + task_id + ";task_item_id:" + task_item_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("task_item_id", task_item_id);
        RequestConfig config = newRequestConfig("rq_show_inspected_img");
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
        FileLogger.error("质量纵贯线——查询任务项验收图片", "userid:" + userid
                + ";task_id:" + task_id + ";task_item_id:" + task_item_id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("task_id", task_id);
        map.put("task_item_id", task_item_id);
        RequestConfig config = newRequestConfig("rq_show_inspected_img_all");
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
        FileLogger.error("选择显示给业主的验收图片", "userid:" + userid + ";select_id:"
                + select_id + ";task_item_id:" + task_item_id + ";type:" + type);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("删除验收图片", "userid:" + userid + ";id:" + id);
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("id", id);
        RequestConfig config = newRequestConfig("rq_delete_inspected_img");
        config.setCls(Object.class);
        config.setData(map);
        config.setWebAddress("http://api.example/v25/api/public/index.php/index//user/delete_inspected_img");
        baseAsyncTask.execute(config);
    }

}
