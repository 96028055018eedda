package com.landelin.ygtool.bill;

import android.text.TextUtils;
import android.util.Log;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.ArticleMoreModel;
import com.landelin.ygtool.model.MaintainNoticeModel;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.model.ShowMaintenanceGroupModel;
import com.landelin.ygtool.model.WorkAddressModel;
import com.landelin.ygtool.model.qualityline.CompanyDesignerModel;
import com.landelin.ygtool.model.qualityline.DesignerIndexModel;
import com.landelin.ygtool.model.qualityline.IndexDataModel;
import com.landelin.ygtool.model.qualityline.PhotoAlbunModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.sdk.net.RequestConfig;
import com.landelin.ygtool.util.FileLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 协议引擎
 * 
 */
public class ProtocolBill implements StoragePaths {

	private static ProtocolBill instance;

	private String className = getClass().getName();

	/**
	 * 更多文章
	 * 
	 */
	public void loadMoreArticles(ProcotolCallBack callBack, String user_id, String type, String sort, int p, int size) {
		FileLogger.e("更多案例", "user_id:" + user_id + ", type:" + type + ", sort:" + sort + ", p:" + p + ", size:" + size);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("user_id", user_id);
		data.put("type", type);
		data.put("sort", sort);
		data.put("p", p + "");
		data.put("size", size + "");

		RequestConfig config = newRequestConfig("rq_article_more");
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
		FileLogger.e("更多案例详情", "user_id:" + user_id + ", id:" + id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("user_id", user_id);
		data.put("id", id);

		RequestConfig config = newRequestConfig("rq_article_details_link");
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
		FileLogger.e("用户新增案例", "user_id:" + user_id + ", category_id:" + category_id + ", article_info:" + article_info + ", city_id:" + city_id + ", images:" + image);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("user_id", user_id);
		data.put("category_id", category_id);
		data.put("article_info", article_info);
		data.put("city_id", city_id);

		RequestConfig config = newRequestConfig("rq_user_article_add");
		Map<String, String> files = new HashMap<String, String>();
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < image.size(); i++) {
			b.append(image.get(i) + ",");
		}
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
		FileLogger.e("案例编辑", "user_id:" + user_id + ", id:" + id + ", category_id:" + category_id + ", article_info:" + article_info + ", city_id:" + city_id + ", images:"
				+ image);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("user_id", user_id);
		data.put("id", id);
		data.put("category_id", category_id);
		data.put("article_info", article_info);
		data.put("city_id", city_id);

		RequestConfig config = newRequestConfig("rq_user_article_edit");
		Map<String, String> files = new HashMap<String, String>();
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < image.size(); i++) {
			b.append(image.get(i) + ",");
		}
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
		FileLogger.e("获取案例中的图片", "id:" + id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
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
		FileLogger.e("删除文章", "article_id:" + article_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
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
		FileLogger.e("装修课堂查看更多", "category_id:" + category_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("category_id", category_id);

		RequestConfig config = newRequestConfig("rq_show_sub");
		config.setElement(IndexDataModel.ArticleSubCategoryBean.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/articleSubCatogory");

		task.execute(config);
	}

	/**
	 * 查看更多(某个小类下的文章列表)
	 */
	public void showSubArticleList(ProcotolCallBack callBack, String category_id, String sub_category_id, String page) {
		FileLogger.e("装修课堂查看更多", "category_id:" + category_id + ";sub_category_id:" + sub_category_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("category_id", category_id);
		data.put("page", page);
		if (!TextUtils.isEmpty(sub_category_id)) {
			Log.e("showSubArticleList", "传入了sub_category_id参数===>" + sub_category_id);
			data.put("sub_category_id", sub_category_id);
		}
		RequestConfig config = newRequestConfig("rq_show_sub_article");
		config.setElement(NewsModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/articleSubCategoryArticle");

		task.execute(config);
	}

	/**
	 * 查询维保清单分类
	 */
	public void showMaintenanceTypes(ProcotolCallBack callBack) {
		FileLogger.e("维保清单(维保清单分类)", "GET");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();

		RequestConfig config = newRequestConfig("rq_Maintenance_type");
		config.setCls(ShowMaintenanceGroupModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//material/Maintenance_type");

		task.execute(config);
	}

	/**
	 * 查询子项维保清单(业主)
	 */
	public void showSubMaintenanceList(ProcotolCallBack callBack, String userid, String sets_id) {
		FileLogger.e("查询子项维保清单(业主)", "userid:" + userid + ", sets_id:" + sets_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("userid", userid);
		data.put("sets_id", sets_id);

		RequestConfig config = newRequestConfig("rq_show_Maintenance");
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
		FileLogger.e("添加、修改维保清单", "userid:" + userid + ";project_id:" + project_id + ";type:" + type + ";list_id:" + list_id + ";category_name:" + category_name + ";company_name:"
				+ company_name + ";manager:" + manager + ";sets_id:" + sets_id + ";sets_name:" + sets_name + ";category_id:" + category_id + ";warranty_start_time:" + warranty_start_time
				+ ";warranty_end_time:" + warranty_end_time + ";notice:" + notice + ";mobile:" + mobile + ";image[]:" + image);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("userid", userid);
		data.put("project_id", project_id);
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
		for (int i = 0; i < image.size(); i++) {
			b.append(image.get(i) + ",");
			FileLogger.e(className, "image.get(" + i + "):" + image.get(i));
			FileLogger.e(className, "new File(image.get(" + i + ")).exists():" + new File(image.get(i)).exists());
		}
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
		FileLogger.e("查询维保清单提醒分类信息", "userid:" + userid + ";maintain_id:" + maintain_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("userid", userid);
		data.put("maintain_id", maintain_id);

		RequestConfig config = newRequestConfig("rq_maintain_notice_trem");
		config.setElement(MaintainNoticeModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//material/maintain_notice_trem");

		task.execute(config);
	}

	public void setMaintenanceNotice(ProcotolCallBack callBack, String userid, String maintain_id, String term_id, String notice) {
		FileLogger.e("设置维保提醒", "userid:" + userid + ";maintain_id:" + maintain_id + ";term_id:" + term_id + ";notice:" + notice + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("userid", userid);
		data.put("maintain_id", maintain_id);
		data.put("term_id", term_id);
		data.put("notice", notice);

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
		FileLogger.e("删除维保清单", "userid:" + userid + ";list_id:" + list_id + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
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
		FileLogger.e("装修公司或设计师排行", "type:" + type + ";p:" + page + ";size:" + size + ";look_up:" + look_up + ";sort_name:" + sort_name + ";sort_type:" + sort_type + ";location:"
				+ location + ";district_id:" + district_id + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("type", type);
		data.put("p", page + "");
		data.put("size", size + "");
		data.put("look_up", look_up + "");
		data.put("sort_name", sort_name + "");
		data.put("sort_type", sort_type + "");
		data.put("location", location + "");
		data.put("district_id", district_id + "");

		RequestConfig config = newRequestConfig("rq_user_sort");
		config.setElement(CompanyDesignerModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_sort");

		task.execute(config);
	}

	/**
	 * 某个 装修公司或设计师详情
	 */
	public void showCompanyOrDesignerDetails(ProcotolCallBack callBack, String user_id) {
		FileLogger.e("某个装修公司或设计师详情", "user_id:" + user_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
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
		FileLogger.e("点赞+1,浏览+1，评论+1，点赞-1", "user_id:" + user_id + ", id:" + id + ", type:" + type + ", flag:" + flag);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("user_id", user_id);
		data.put("id", id);
		data.put("type", type);
		data.put("flag", flag);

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
		FileLogger.e("设计师主页", "userid:" + userid);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("userid", userid);

		RequestConfig config = newRequestConfig("rq_designer_index");
		config.setCls(DesignerIndexModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/design_index");

		task.execute(config);
	}

	/**
	 * 设计师修改信息
	 */
	public void editDesignerInfo(ProcotolCallBack callBack, String userid, String name, String category, String project, String seniority, String offer, String style) {
		FileLogger.e("设计师修改信息", "userid:" + userid + ",name:" + name + ",category:" + category + ",project:" + project + ",seniority:" + seniority + ",offer:" + offer + ",style:" + style);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("userid", userid);
		data.put("name", name);
		data.put("category", category);
		data.put("project", project);
		data.put("seniority", seniority);
		data.put("offer", offer);
		data.put("style", style);

		RequestConfig config = newRequestConfig("edit_design_info");
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/edit_design_info");

		task.execute(config);
	}

	/**
	 * 查询工作通讯录
	 */
	public void showWorkAddressList(ProcotolCallBack callBack, String userid, String category) {
		FileLogger.e("查询工作通讯录", "userid:" + userid + ", category:" + category);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("userid", userid);
		data.put("category", category);

		RequestConfig config = newRequestConfig("show_work_address_list");
		config.setElement(WorkAddressModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//Material/show_work_address_list");

		task.execute(config);
	}

	/**
	 * 删除通讯录中的人员
	 */
	public void deleteAddressList(ProcotolCallBack callBack, String userid, String list_id) {
		FileLogger.e("查询工作通讯录", "userid:" + userid + ", list_id:" + list_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("userid", userid);
		data.put("list_id", list_id);

		RequestConfig config = newRequestConfig("del_address_list");
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//Material/del_address_list");

		task.execute(config);
	}

	public void addAddressList(ProcotolCallBack callBack, String type, String list_id, String userid, String category, String name, String telephone, String img_tx) {
		FileLogger.e("添加通讯录信息", "type" + type + ", list_id:" + list_id + ", userid:" + userid + ", category:" + category + ", name:" + name + ", telephone:" + telephone + ", img_tx:"
				+ img_tx);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("type", type);
		data.put("list_id", list_id);
		data.put("userid", userid);
		data.put("category", category);
		data.put("name", name);
		data.put("telephone", telephone);

		Map<String, String> file = new HashMap<String, String>();
		file.put("img_tx", img_tx);

		RequestConfig config = newRequestConfig("add_address_list");
		config.setFiles(file);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//Material/add_address_list");

		task.execute(config);
	}

	public void addUserMaterial(ProcotolCallBack callBack, String material_info, List<String> image) {
		FileLogger.e("用户添加素材", "material_info:" + material_info + ", image[]:" + image);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("material_info", material_info);

		RequestConfig config = newRequestConfig("user_material_add");
		Map<String, String> files = new HashMap<String, String>();
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < image.size(); i++) {
			b.append(image.get(i) + ",");
		}
		if (b.length() != 0)
			b.deleteCharAt(b.length() - 1);
		files.put("image[]", b.toString());
		config.setCls(Object.class);
		config.setData(data);
		config.setFiles(files);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_material_add");

		task.execute(config);
	}

	public void showMaterialCategories(ProcotolCallBack callBack, String user_id) {
		FileLogger.e("素材库分类", "user_id:" + user_id);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("user_id", user_id);

		RequestConfig config = newRequestConfig("user_material_category");
		config.setElement(PhotoAlbunModel.class);
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/user_material_category");

		task.execute(config);
	}

	public void editMaterialCategory(ProcotolCallBack callBack, String category_id, String user_id, String name) {
		FileLogger.e("素材库分类", "category_id:" + category_id + ", user_id:" + user_id + ", name:" + name);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> data = buildCommonParams();
		data.put("category_id", category_id);
		data.put("user_id", user_id);
		data.put("name", name);

		RequestConfig config = newRequestConfig("material_category_edit");
		config.setData(data);
		config.setWebAddress("http://api.service.example/app/api/public/index.php/index//User/material_category_edit");

		task.execute(config);
	}

}
