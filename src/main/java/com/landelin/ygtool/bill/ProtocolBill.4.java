package com.landelin.ygtool.bill;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.CategoryBean;
import com.landelin.ygtool.model.MaterialMallInfoModel;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.model.StoreMallModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.sdk.net.RequestConfig;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.views.Model.CategoryModel;
import com.landelin.ygtool.views.Model.FloorTile;
import com.landelin.ygtool.views.Model.HistoryOfRoom;
import com.landelin.ygtool.views.Model.Materia;
import com.landelin.ygtool.views.Model.RoomType;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProtocolBill implements StoragePaths {
    private static ProtocolBill instance;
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

    public void selectAssembly(ProcotolCallBack callBack, String type) {
        FileLogger.error("选择组件", "flag:" + type + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        map.put("flag", type);

        RequestConfig config = newRequestConfig(RQ_GET_ASSEMBLY);
        config.setElement(RoomType.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/select_assembly");
        task.execute(config);

    }
    public void getMaterialMallInfo(ProcotolCallBack callBack) {
        FileLogger.error("获取一二级分类，风格", " ");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        RequestConfig config = newRequestConfig(RQ_GET_MATERIAL_INFO);
        config.setCls(MaterialMallInfoModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/mall_info");
        task.execute(config);

    }

    public void getCategoryMenu(ProcotolCallBack callBack, String sets_id) {
        FileLogger.error("获取二级分类", "sets_id:" + sets_id);

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("sets_id", sets_id);
        RequestConfig config = newRequestConfig(RQ_GET_CATEGORY_MENU);
        config.setElement(CategoryBean.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/category_menu");
        task.execute(config);

    }

    public void getStuffCategory(ProcotolCallBack callBack) {
        FileLogger.error("量房类别显示", " ");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        RequestConfig config = newRequestConfig(RQ_GET_STUFF_CATEGORY);
        config.setElement(RoomType.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/stuff_category");
        task.execute(config);
    }

    public void fetchStuffDetails(ProcotolCallBack callBack, String url, String userId, String sId) {
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        map.put("userid", userId);
        map.put("s_id", sId);
        RequestConfig config = newRequestConfig("rq_stuff_details");
        config.setCls(Materia.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/" + url);
        task.execute(config);
    }


    public void getHouseItem(ProcotolCallBack callBack, String category_id) {
        FileLogger.error("组件详情New", "category_id:" + category_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        map.put("category_id", category_id);
        RequestConfig config = newRequestConfig(RQ_HOUSE_ITEM_GET);
        config.setElement(CategoryModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//user/house_item_get");
        task.execute(config);
    }

    public void getHouseItemDetails(ProcotolCallBack callBack, String id) {
        FileLogger.error("获取指定组件的json描述", "id:" + id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        map.put("id", id);
        RequestConfig config = newRequestConfig(RQ_HOUSE_ITEM_DETAILS);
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
        FileLogger.error("模板选择", "userid:" + userid);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        map.put("userid", userid);
        RequestConfig config = newRequestConfig(RQ_SELECT_TMP);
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
        FileLogger.error("量房记录保存", "userid:" + userid + ";name:" + name + ";house_area:" + house_area + ";json:" + json + ";address:" + address
                + ";bitmap:" + bitmap + ";record_id:" + record_id + ";");

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        map.put("userid", userid);
        map.put("name", name);
        map.put("house_area", house_area);
        map.put("data", json);
        map.put("address", address);
        map.put("record_id", record_id);
        RequestConfig config = newRequestConfig(RQ_SET_ROOM);
        config.setCls(Object.class);
        Map<String, String> filePaths = new HashMap<String, String>();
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
        FileLogger.error("删除量房记录", "userid:" + userid + ";recode_id:" + recode_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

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
        FileLogger.error("装修项目绑定量房记录", "userid:" + userid + ";type:" + type + ";project_id:" + project_id + ";record_id:" + record_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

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
        FileLogger.error("业主在订单中添加量房记录", "order_id:" + order_id + ";draw_record_id:" + draw_record_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("order_id", order_id);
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
        FileLogger.error("量房记录读取", "userid:" + userid);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        map.put("userid", userid);
        RequestConfig config = newRequestConfig(RQ_GET_ROOM);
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
        FileLogger.error("量房记录详情", "url:" + url);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        RequestConfig config = new RequestConfig();
        config.setMethod("get");
        config.setWebAddress(url);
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
        FileLogger.error("选择材料显示", "type:" + type + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("type", type);
        RequestConfig config = newRequestConfig(RQ_MATERIAL_SHOW);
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
        FileLogger.error("材料选择详情", "category_id:" + material_id + ";");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("category_id", material_id);
        RequestConfig config = newRequestConfig(RQ_SELECT_MATERIAL);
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
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

        map.put("category_id", category_id);
        RequestConfig config = newRequestConfig("rq_stuff_details");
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
        FileLogger.error("banner广告条 主页广告", "user_type:" + user_type);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("type", "1");
        map.put("user_type", user_type);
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
        FileLogger.error("banner广告条 1主页广告 2推荐广告 3商城广告", "type:" + user_type);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("获取商城首页", "storeMall");
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();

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
        FileLogger.error("商品删除", "id:" + id);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        FileLogger.error("材料商——商品添加", "companyid:" + companyid + ";goods_name:" + goods_name + ";sets_id:" + sets_id + ";goods_description:" + goods_description
                + ";customization:" + customization + ";style_id:" + style_id + ";category_id:" + category_id + ";goods_stock:" + goods_stock + ";goods_model:" + goods_model
                + ";goods_label:" + goods_label + ";goods_brand:" + goods_brand + ";goods_price:" + goods_price + ";goods_service:" + goods_service + ";material_show:"
                + material_show + ";discount_name:" + discount_name + ";discount_price:" + discount_price + ";discount_start_time:" + discount_start_time
                + ";discount_end_time:" + discount_end_time + ";goods_img[]:" + goods_images.toString() + ";custom_img[]:"
                + custom_images.toString());

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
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
        map.put("discount_name", discount_name);
        map.put("discount_price", discount_price);
        map.put("discount_start_time", discount_start_time);
        map.put("discount_end_time", discount_end_time);

        Map<String, String> filePaths = new LinkedHashMap<String, String>();
        StringBuffer goods_img = new StringBuffer();
        for (int i = 0; i < goods_images.size(); i++) {
            goods_img.append(goods_images.get(i) + ",");
        }

        StringBuffer custom_img = new StringBuffer();
        for (int i = 0; i < custom_images.size(); i++) {
            custom_img.append(custom_images.get(i) + ",");
        }

        // drop the trailing comma
        if (goods_img.length() != 0) {
            goods_img.setLength(goods_img.length() - 1);
        }
        if (custom_img.length() != 0) {
            custom_img.setLength(custom_img.length() - 1);
        }
        filePaths.put("goods_img[]", goods_img.toString());
        filePaths.put("custom_img[]", custom_img.toString());

        RequestConfig config = newRequestConfig(RQ_ADD_GOODS);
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
        FileLogger.error("供应商——材料编辑", "goods_id:" + goods_id + ";goods_info:" + goods_info + ";companyid:" + companyid + ";goods_img[]:"
                + goods_images.toString() + ";custom_img[]:" + custom_images.toString());

        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("goods_id", goods_id);
        map.put("goods_info", goods_info);
        map.put("companyid", companyid);

        RequestConfig config = newRequestConfig(RQ_COMPANY_GOODS_EDIT);
        Map<String, String> filePaths = new LinkedHashMap<String, String>();

        StringBuffer goods_img = new StringBuffer();
        for (int i = 0; i < goods_images.size(); i++) {
            goods_img.append(goods_images.get(i) + ",");
        }

        StringBuffer custom_img = new StringBuffer();
        for (int i = 0; i < custom_images.size(); i++) {
            custom_img.append(custom_images.get(i) + ",");
        }

        filePaths.put("goods_img[]", goods_img.length() == 0 ? goods_img.toString() : goods_img.substring(0, goods_img.length() - 1));
        filePaths.put("custom_img[]", custom_img.length() == 0 ? custom_img.toString() : custom_img.substring(0, custom_img.length() - 1));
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
        FileLogger.error("供应商——订单状态修改", "userid:" + userid + ";order_id:" + order_id + ";order_status:" + order_status);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("order_id", order_id);
        map.put("order_status", order_status);
        RequestConfig config = newRequestConfig(RQ_CONFIRM_ORDER_STATUS);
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
        FileLogger.error("供应商——订单状态修改", ";order_id:" + order_id + ";name:" + name + ";telephone:" + telephone + ";time:" + time);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("order_id", order_id);
        map.put("name", name);
        map.put("telephone", telephone);
        map.put("time", time);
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
        FileLogger.error("供应商——订单添加", "userid:" + userid + ";company_id:" + company_id + ";address_list:" + address_list + ";best_time:" + best_time + ";goods_amount:"
                + goods_amount + ";goods_list:" + goods_list + ";pay_dest_type:" + pay_dest_type + ";order_sn:" + order_sn);
        BaseAsyncTask task = new BaseAsyncTask(callBack);
        Map<String, String> map = buildCommonParams();
        map.put("userid", userid);
        map.put("company_id", company_id);
        map.put("best_time", best_time);
        map.put("goods_amount", goods_amount);
        map.put("goods_list", goods_list);
        map.put("pay_dest_type", pay_dest_type);

        RequestConfig config = newRequestConfig(RQ_ADD_ORDER);
        config.setCls(UserModel.class);
        config.setData(map);
        config.setWebAddress("http://api.server.example/yigongjuv25/api/public/index.php/index//material/add_order");
        task.execute(config);
    }
}
