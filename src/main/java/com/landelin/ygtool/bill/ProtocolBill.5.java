package com.landelin.ygtool.bill;

import com.landelin.ygtool.activity.old.pay.component.model.AlipayConfig;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.BaseCapitalInfoModel;
import com.landelin.ygtool.model.BondAccountInfo;
import com.landelin.ygtool.model.CollectionModel;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.model.DynamicKey;
import com.landelin.ygtool.model.MalletInfoModel;
import com.landelin.ygtool.model.SearchGoodsKeyModel;
import com.landelin.ygtool.model.StoreMaterialsModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.address.GoodsAddressModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.sdk.net.RequestConfig;
import com.landelin.ygtool.util.FileLogger;
import java.util.Map;

/**
 * Each method here sends one request to the backend and returns nothing; the result reaches the
 * caller only through the given callback. The steps are always the same: log the call, start from
 * the common parameters, add the endpoint's own fields, tag the request, choose the response type,
 * set the address and execute it on a new BaseAsyncTask.
 */
public class ProtocolBill implements StoragePaths {

	private String className = getClass().getName();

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
		Map<String, String> params = buildCommonParams();
		params.put("company_id", company_id);
		params.put("category_id", category_id);
		params.put("task_id", task_id);
		params.put("task_item_id", task_item_id);
		params.put("task_item_oid", task_item_oid);
		params.put("where", where);
		params.put("where_two", where_two);
		params.put("city_id", city_id);
		params.put("district_id", district_id);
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
		Map<String, String> params = buildCommonParams();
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
		FileLogger.error("热门搜索关键字", "set_id:" + set_id + ";category_id:"
				+ category_id + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = buildCommonParams();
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
		FileLogger.error("获取城市和地区", "getGoodsAddress");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = buildCommonParams();
		// Only the common parameters are sent, because this endpoint takes no fields of its own.
		RequestConfig request = newRequestConfig("rq_get_goods_address");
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
		FileLogger.error("材料商——添加商品显示", "userid:" + companyId);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = buildCommonParams();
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
		FileLogger.error("供应商——商品详情", "goods_id:" + goodsId + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = buildCommonParams();
		params.put("goods_id", goodsId);
		RequestConfig request = newRequestConfig("rq_showgoods_details");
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
		FileLogger.error("供应商——商品详情——用户收藏商品", "userid:" + userId
				+ ";goods_id:" + goodsId + ";type_id:" + typeId + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = buildCommonParams();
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
		Map<String, String> params = buildCommonParams();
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
		FileLogger.error("查询收藏商品", "userid:" + userId + ";");
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = buildCommonParams();
		params.put("userid", userId);
		RequestConfig request = newRequestConfig("rq_goods_collection");
		request.setElement(CollectionModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//user/goods_collection");
		task.execute(request);
	}

	/***
	 * 获得我的联系人
	 */
	public void loadContacts(ProcotolCallBack callBack, String uid) {
		FileLogger.error("联系人——获得我的联系人", "uid:" + uid);
		BaseAsyncTask task = new BaseAsyncTask(callBack);
		Map<String, String> params = buildCommonParams();
		params.put("uid", uid);
		RequestConfig request = newRequestConfig("rq_linkman_all");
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
		FileLogger.error("联系人——获得动态秘钥以及房间号（加入频道DynamicKey）", ";uid:"
				+ uid + "channel" + channel);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = buildCommonParams();
		params.put("uid", uid);
		params.put("channel", channel);
		RequestConfig request = newRequestConfig("rq_getdynamic");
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
		FileLogger.error("改变货物状态和订单状态发货、收货（订单完成）、退货", ";order_sn:"
				+ orderNo);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = buildCommonParams();
		params.put("order_sn", orderNo);

		RequestConfig request = newRequestConfig("rq_deliver_goods");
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

		Map<String, String> params = buildCommonParams();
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
		FileLogger.error("支付——微信——生成统一下单的xml", "userid:" + userId
				+ ";order_id:" + orderId + ";out_trade_no:" + outTradeNo
				+ ";spbill_create_ip:" + spbillCreateIp + ";pay_type:"
				+ payType + ";type:" + type + ";money:" + money
				+ ";sum_months:" + sumMonths + ";businessid:" + businessId
				+ ";sum_type:" + sumType + ";plat_version:" + platVersion);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = buildCommonParams();
		params.put("userid", userId);
		params.put("order_id", orderId);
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

		Map<String, String> params = buildCommonParams();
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

		Map<String, String> params = buildCommonParams();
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

		Map<String, String> params = buildCommonParams();
		params.put("partner", AlipayConfig.PARTNER);
		params.put("service", AlipayConfig.SERVICE);
		params.put("pay_dest_type", payDestType);
		params.put("pay_dest_sub_type", payDestSubType);
		params.put("order_id", orderId);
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
		FileLogger.error("支付——订单号生成", ";userid:" + userId
				+ ";pay_dest_type:" + payDestType + ";pay_dest_sub_type:"
				+ payDestSubType + ";quantity" + quantity + ";amount:" + amount);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = buildCommonParams();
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

		Map<String, String> params = buildCommonParams();
		params.put("userid", userId);
		params.put("orderid", orderId);
		RequestConfig request = newRequestConfig("rq_deposit_order");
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
		FileLogger.error("用户钱包信息", ";userid:" + userid + ";username:"
				+ username);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = buildCommonParams();
		params.put("userid", userid);
		params.put("username", username);
		RequestConfig request = newRequestConfig("rq_user_wallet_info");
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

		Map<String, String> params = buildCommonParams();
		params.put("userid", userid);
		params.put("pay_id", payId);
		params.put("pay_way_type", payWayType);
		params.put("amount", amount);
		params.put("pay_password", password);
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
		FileLogger.error("绑定提现方式", "userid:" + userId + ";username:"
				+ username + ";type_id：" + typeId + ";receive_code："
				+ receiveCode + ";account：" + account + ";name：" + name
				+ ";deposit_bank：" + depositBank + ";bank_branch："
				+ bankbranch + ";account_type：" + accountType);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = buildCommonParams();
		params.put("userid", userId);
		params.put("username", username);
		params.put("type_id", typeId);
		params.put("receive_code", receiveCode);
		params.put("account", account);
		params.put("name", name);
		params.put("deposit_bank", depositBank);
		params.put("bank_branch", bankbranch);
		params.put("account_type", accountType);
		RequestConfig request = newRequestConfig("rq_bind_deposit_way");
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
		FileLogger.error("显示提现方式", ";userid:" + userId + ";type_id:" + typeId);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = buildCommonParams();
		params.put("userid", userId);
		params.put("type_id", typeId);
		RequestConfig request = newRequestConfig("rq_get_deposit_account_info");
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
		FileLogger.error("获取用户资金明细", ";userid:" + userId);
		BaseAsyncTask task = new BaseAsyncTask(callBack);

		Map<String, String> params = buildCommonParams();
		params.put("userid", userId);
		RequestConfig request = newRequestConfig("rq_get_user_capital_info");
		request.setCls(BaseCapitalInfoModel.class);
		request.setData(params);
		request.setWebAddress("https://apiv2.service.example/appv25/api/public/index.php/index//User/user_tradedetail");
		task.execute(request);
	}

}
