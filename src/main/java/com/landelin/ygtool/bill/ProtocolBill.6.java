package com.landelin.ygtool.bill;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.ArticleMoreModel;
import com.landelin.ygtool.model.CompanyArticleManage;
import com.landelin.ygtool.model.ConstructionProgressModel;
import com.landelin.ygtool.model.CurrentStyleModel;
import com.landelin.ygtool.model.ExpenseModel;
import com.landelin.ygtool.model.FeesCategoryModel;
import com.landelin.ygtool.model.ManagerDesignerModel;
import com.landelin.ygtool.model.MaterialListModel;
import com.landelin.ygtool.model.MaterialModel;
import com.landelin.ygtool.model.ProjectDetialsModel;
import com.landelin.ygtool.model.ProjectInfoModel;
import com.landelin.ygtool.model.RedPacketsModel;
import com.landelin.ygtool.model.SampleModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.sdk.net.RequestConfig;
import com.landelin.ygtool.util.FileLogger;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求
 */
public class ProtocolBill implements StoragePaths {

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



    private static ProtocolBill instance;



    /** 返现红包 **/
    public  void submitRedPacket(ProcotolCallBack callBack, String userid,String order_sn,String pay_dest_type,String type){
      FileLogger.error("返现红包" ,";userid:"+userid+";order_sn:"+order_sn+";pay_dest_type:"+pay_dest_type+";type:"+type);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("order_sn", order_sn);
        map.put("pay_dest_type", pay_dest_type);
        map.put("type", type);
        RequestConfig config = newRequestConfig(rq_red_packet);
        config.setCls(RedPacketsModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"//material/red_packet");
        task.execute(config);
    }
    /** 返现接口  (拆红包)**/
    public  void  openRedPacket(ProcotolCallBack callBack, String order_sn,String  id){
        FileLogger.error("拆红包" ,";order_sn:"+order_sn+";id:"+id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("order_sn", order_sn);
        map.put("id", id);
        RequestConfig config = newRequestConfig(rq_open_red);
        config.setCls(String.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"//material/open_red");
        task.execute(config);
    }
    /** 返现接口  (查询红包)**/
    public  void  selectRedPackets  (ProcotolCallBack callBack, String order_sn,String  userid){
        FileLogger.error("查询红包" ,";order_sn:"+order_sn+";userid:"+userid);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("添加好友" ,"userid:"+userid+";bind_user_id:"+bind_user_id+";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("用户——删除联系人（解除绑定）", "uid:" + uid + ";bind_user_id:" + bind_user_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("公司——获取当公司所绑定的项目经理和设计师", ";company_id:" + company_id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("company_id", company_id);
        RequestConfig config = newRequestConfig(rq_manager_designer);
        config.setCls(ManagerDesignerModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//user/manager_designer");
        task.execute(config);
    }
    /**
     * 公司——样板查询
     */
    public  void getTemplets(ProcotolCallBack callBack, String userid){
        FileLogger.error("公司——样板查询", "userid:" + userid + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig(rq_templet);
        config.setElement(SampleModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/templet");
        task.execute(config);
    }
    /**
     * 公司——样板添加、修改
     */
    public  void saveTemplet(ProcotolCallBack callBack, String userid,String templet_id, String room_id,String style , String material,String iconUrl){
        FileLogger.error("公司——样板添加、修改", "userid:" + userid + ";templet_id:" + templet_id + ";room_id:" + room_id
                + ";style:" + style + ";material:" + material + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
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
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/templet_operate");
        task.execute(config);
    }
    /**
     * 公司——删除样板
     */
    public  void deleteTemplet (ProcotolCallBack callBack, String userid,String templet_id){
        FileLogger.error("公司——删除样板", "userid:" + userid + ";templet_id:" + templet_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("质量纵贯线——获取用户确定的家具和家电和卫浴", "userid:" + userid + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig(rq_user_select_all);
        config.setCls(MaterialListModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Usergoods/userSelectAll");
        task.execute(config);
    }
    /**
     * 质量纵贯线——家具信息
     */
    public  void getFurnitureInfo (ProcotolCallBack callBack, String task_id){
        FileLogger.error("质量纵贯线——家具信息", "task_id:" + task_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("task_id", task_id);
        RequestConfig config = newRequestConfig(rq_furniture_info);
        config.setElement(MaterialModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//Material/furniture_info");
        task.execute(config);
    }
    /**
     * 质量纵贯线——获取保存家具信息
     */
    public  void getSavedFurnitureInfo (ProcotolCallBack callBack, String userid,String task_id){
        FileLogger.error("质量纵贯线——获取保存家具信息", "userid:" + userid + ";task_id:" + task_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("质量纵贯线——保存家具信息", "user_id:" + user_id + ";furniture_info:" + furniture_info + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", user_id);
        map.put("task_id", task_id);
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
        FileLogger.error("质量纵贯线——查询最新装修进程", "userid:" + userid + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid );
        RequestConfig config = newRequestConfig(rq_select_process);
        config.setElement(ConstructionProgressModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/select_process");
        task.execute(config);
    }
    /**
     * 质量纵贯线——获取装修风格
     */
    public  void getDecorationStyles (ProcotolCallBack callBack, String userid){
        FileLogger.error("质量纵贯线——获取装修风格", "userid:" + userid + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid );
        RequestConfig config = newRequestConfig(rq_select_style);
        config.setCls(CurrentStyleModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/select_style");
        task.execute(config);
    }
    /**
     * 质量纵贯线——添加装修风格
     */
    public  void addStyle  (ProcotolCallBack callBack, String userid,String style_id ){
        FileLogger.error("质量纵贯线——获取装修风格"," ");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid );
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
        FileLogger.error("质量纵贯线——项目经理设置任务项状态（未开始——>已开始）", "userid:" + userid + ",task_id:" + task_id+"");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid );
        map.put("task_id", task_id );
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
        FileLogger.error("获取装修项目详情", "userid:" + userid + ";type:" + type);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("type", type);
        RequestConfig config = newRequestConfig(rq_project_details );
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
        FileLogger.error("装修项目完成状态", "userid:" + userid + ";project_id:" + project_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("项目经理上报项目", "id:" + id + ", manager_id:" +manager_id +", company_flag:" + company_flag+ ";" );
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("解除装修项目绑定关系（项目经理、设计师、公司）", "userid:" + userid + ";del_id:" + del_id + ";project_id:" + project_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("添加、修改费用清单","type:"+type+",list_id:"+list_id+",project_id:"+project_id+",process_category:"+process_category+",name:"+name+",price:"+price+",quantity:"+quantity+",amount:"+amount+";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("type", type);
        map.put("list_id", list_id);
        map.put("project_id", project_id);
        map.put("process_category", process_category);
        map.put("name", name);
        map.put("price", price);
        map.put("quantity", quantity);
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
        FileLogger.error("查询费用清单", "project_id:" + project_id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("project_id", project_id);
        RequestConfig config = newRequestConfig(rq_select_fees_list  );
        config.setCls(ExpenseModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/select_fees_list");
        task.execute(config);
    }
    /**
     * 查询费用清单分类
     */
    public  void getFeesCategories(ProcotolCallBack callBack){
        FileLogger.error("查询费用清单分类", "GET" );
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        RequestConfig config = newRequestConfig( rq_fees_list_category  );
        config.setElement(FeesCategoryModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"/User/fees_list_category");
        task.execute(config);
    }
    /**
     * 设置费用清单查看状态
     */
    public  void setFeesListStatus (ProcotolCallBack callBack, String userid,String project_id){
        FileLogger.error ("设置费用清单查看状态","userid:"+userid+",project_id:"+project_id );
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("删除费用清单", "project_id:" + project_id + ",list_id:" + list_id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        Map<String, String> map = buildCommonParams();
        FileLogger.error("获取装修公司的管理列表","company_id:" + company_id +map.get("city"));
        if (company_id != null) {
            map.put("company_id", company_id);
        }
        RequestConfig config = newRequestConfig(rq_companymanage);
        config.setCls(CompanyArticleManage.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//User/article_manage");
        task.execute(config);
    }
    /**
     * 装修套餐
     */
    public void getCombinations(ProcotolCallBack callBack, String user_id) {
        FileLogger.error("装修套餐","user_id:" + user_id );
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("user_id", user_id);
        RequestConfig config = newRequestConfig(rq_combination);
        config.setElement(ArticleMoreModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index" + "//user/show_project_package");
        task.execute(config);
    }
    /**
     * 案例列表
     */
    public void getCases(ProcotolCallBack callBack, String userid) {
        FileLogger.error("案例列表","user_id:" + userid);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        RequestConfig config = newRequestConfig(rq_cases_list);
        config.setElement(ArticleMoreModel.class);
        config.setData(map);
        config.setWebAddress("http://api.example/app/api/public/index.php/index"+"//user/cases_list");
        task.execute(config);
    }
}
