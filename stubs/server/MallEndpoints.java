// Stand-in for the app's server: the materials mall (goods, shops, favourites, orders, receipt and
// refunds) and the seller's side of it (catalogue, shipping, refund review,
// after-sales text, coupons).
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reference data from data.json: "mall_sets" (first-level classes {id,name,categories:[{category_id,
 * name}]}), "mall_styles" ({id,style_name}), "coupon_types" ({id,type}).
 * <p>
 * Tables:
 * <ul>
 * <li>"goods": {id, userid (the seller), name, brand, model, stock, price ("12.50"), label,
 * description, service, customization, sets_id, category_id, style_id, district_id, img_list and
 * custom_list (lists of URLs), discount_name, discount_price, discount_start_time and
 * discount_end_time (seconds, "0" unset), sales, create_time (seconds)}.</li>
 * <li>"collection": {userid, goods_id, create_time}. "search_key": {key, set_id, count}: what
 * buyers searched, the hot keys.</li>
 * <li>"material_order": {id, order_sn, company_id (the seller), buyer_user_id, type (1 待付定金,
 * 2 待付款, 3 待发货, 4 待收货, 5 已收货, 6 退款中, 7 已退款, 8 完结订单), deposit, paid, consignee,
 * mobile, province, city, district (ids) and their names, address, zipcode, logistical {name,
 * telephone, time, order_id}, create_time, refund_from (the type before a refund request)}, and
 * "order_goods": {id, order_id, goods_id, name, model, price, amount, image_path}. The goods
 * amount is the sum of price × amount; the deposit is {@link #DEPOSIT_RATE} of it while the
 * deposit is unpaid; order_amount is what is still to pay.</li>
 * <li>"refund": {order_id, company_id, buyer_user_id, type ("1" deposit, "2" payment),
 * receiving_status, amount, description, photos (URLs)}. "sales_service": {user_id, content, image}. "coupon": {company_id, title, content,
 * end_time (seconds, "0" none), type_id, status ("1" in use)}.</li>
 * </ul>
 * Money moves on the users' "balance": paying by balance (WalletEndpoints, which adds to
 * "paid") takes it, an agreed refund gives it back to the buyer, and ending an order pays the seller
 * what was kept.
 */
class MallEndpoints {

    /** The share of the goods amount an order asks as deposit. */
    static final double DEPOSIT_RATE = 0.1;
    private static final int PAGE_SIZE = 10;

    private final StandInServer server;
    private final RecordStore store;
    private final Gson gson = new Gson();

    MallEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** Each request runs alone (locked on this): orders and goods are read, changed and written back. */
    void register() {
        // browsing
        server.route("material/mall", this, this::mall);
        server.route("material/showgoods_all", this, this::goodsBySet);
        server.route("user/get_search_goods_key", this, this::hotKeys);
        server.route("user/home_company", this, this::shop);
        server.route("material/supplier_showgoods", this, this::sellerGoods);
        server.route("material/showgoods_details", this, this::goodsDetails);
        server.route("user/goods_collection_users", this, this::isCollected);
        server.route("user/users_goods_collection", this, this::toggleCollection);
        server.route("user/goods_collection", this, this::collections);
        // orders
        server.route("material/add_order", this, this::addOrder);
        server.route("Material/order_goods_add", this, this::addOrderGoods);
        server.route("Material/order_goods_edit", this, r -> editOrderGoods(r, false));
        server.route("Material/order_goods_edit_company", this, r -> editOrderGoods(r, true));
        server.route("Material/order_goods_del", this, this::deleteOrderGoods);
        server.route("material/order_details", this, this::orderDetails);
        server.route("material/order_address", this, this::orderAddress);
        server.route("material/deposit_order", this, this::depositOrder);
        server.route("material/show_order", this, this::showOrders);
        server.route("material/confirm", this, this::confirmReceipt);
        server.route("Material/refund_request", this, this::requestRefund);
        server.route("Material/refund_details", this, this::refundDetails);
        server.route("Material/refund_del", this, this::cancelRefund);
        // selling
        server.route("material/mall_info", this, r -> mallInfo());
        server.route("material/category_menu", this, r -> categories(r.get("sets_id")));
        server.route("material/addgoods", this, this::addGoods);
        server.route("material/company_goods_edit", this, this::editGoods);
        server.route("material/goods_company_del", this, this::deleteGoods);
        server.route("material/deliver_goods", this, this::deliver);
        server.route("Material/end_order", this, this::endOrder);
        server.route("Material/order_logistical", this, this::shipping);
        server.route("Material/refund_processing", this, this::processRefund);
        server.route("material/show_sales_service", this, this::salesService);
        server.route("material/edit_sales_service", this, this::editSalesService);
        server.route("user/get_coupon_info", this, this::coupons);
        server.route("user/edit_coupon_info", this, this::editCoupon);
        server.route("user/del_coupon_info", this, this::deleteCoupon);
        server.route("user/get_coupon_type", this, r -> Reply.ok(server.dataList("coupon_types")));
    }

    // ------------------------------------------------------------------ browsing

    /** StoreMallModel: the mall adverts (type "3") as {image,url}, the sets, and the goods on sale, newest first. */
    private Reply mall(Request r) {
        List<Map<String, Object>> adverts = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : store.findBy("advert", "type", "3")) {
            adverts.add(pick(a, "image", "url"));
        }
        List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : newestFirst(store.find("goods", null))) {
            goods.add(goodsView(g, true));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("advert", adverts);
        m.put("sets", sets());
        m.put("goods", goods);
        return Reply.ok(m);
    }

    /**
     * StoreMaterialsModel: the goods of sets_id (all when blank), narrowed by category_id,
     * style_id, district_id and the key in "where" (part of name, brand or model); sort "1" price
     * up, "2" price down, else newest first; page from 1, ten a page. navigation = the set's
     * categories, style = every style. A key searched is counted for the hot keys.
     */
    private Reply goodsBySet(Request r) {
        final String set = r.get("sets_id", "");
        final String category = r.get("category_id", "");
        final String style = r.get("style_id", "");
        final String district = r.get("district_id", "");
        final String key = r.get("where", "").trim();
        List<Map<String, Object>> goods = store.find("goods", new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> g) {
                return (set.isEmpty() || set.equals(RecordStore.text(g.get("sets_id"))))
                        && (category.isEmpty() || category.equals(RecordStore.text(g.get("category_id"))))
                        && (style.isEmpty() || style.equals(RecordStore.text(g.get("style_id"))))
                        && (district.isEmpty() || district.equals(RecordStore.text(g.get("district_id"))))
                        && (key.isEmpty() || (RecordStore.text(g.get("name")) + " " + RecordStore.text(g.get("brand"))
                        + " " + RecordStore.text(g.get("model"))).contains(key));
            }
        });
        goods = newestFirst(goods);
        final String sort = r.get("sort", "");
        if ("1".equals(sort) || "2".equals(sort)) {
            Collections.sort(goods, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    int c = Double.compare(number(effectivePrice(a)), number(effectivePrice(b)));
                    return "1".equals(sort) ? c : -c;
                }
            });
        }
        if (!key.isEmpty()) {
            countSearch(key, set);
        }
        int page = Math.max(1, StartEndpoints.toInt(r.get("page"), 1));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
            list.add(goodsView(goods.get(i), true));
        }
        List<Map<String, Object>> navigation = new ArrayList<Map<String, Object>>();
        if (!set.isEmpty()) {
            navigation.addAll(categoriesOf(set));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("goods_list", list);
        m.put("navigation", navigation);
        m.put("style", server.dataList("mall_styles"));
        return Reply.ok(m);
    }

    private void countSearch(String key, String set) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        RecordStore.Filter same = both(RecordStore.fieldIs("key", key), RecordStore.fieldIs("set_id", set));
        List<Map<String, Object>> found = store.find("search_key", same);
        if (found.isEmpty()) {
            change.put("key", key);
            change.put("set_id", set);
            change.put("count", "1");
            store.insert("search_key", change);
        } else {
            change.put("count", String.valueOf(StartEndpoints.toInt(RecordStore.text(found.get(0).get("count")), 0) + 1));
            store.update("search_key", same, change);
        }
    }

    /** SearchGoodsKeyModel list: the ten keys searched most in set_id. */
    private Reply hotKeys(Request r) {
        List<Map<String, Object>> keys = store.findBy("search_key", "set_id", r.get("set_id", ""));
        Collections.sort(keys, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return StartEndpoints.toInt(RecordStore.text(b.get("count")), 0)
                        - StartEndpoints.toInt(RecordStore.text(a.get("count")), 0);
            }
        });
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> k : keys.subList(0, Math.min(10, keys.size()))) {
            out.add(pick(k, "key"));
        }
        return Reply.ok(out);
    }

    /**
     * CompanyHomeIntroModel of userid: the seller, its address (from its company data), its goods
     * (GoodsModel), the sets it sells, its brands, its sample rooms (ExampleModel), its coupons in use.
     */
    private Reply shop(Request r) {
        Map<String, Object> seller = store.user(r.get("userid", r.get("company_id")));
        if (seller == null) {
            return Reply.fail("该店铺不存在");
        }
        String id = RecordStore.text(seller.get("userid"));
        List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
        StringBuilder kinds = new StringBuilder();
        for (Map<String, Object> g : newestFirst(store.findBy("goods", "userid", id))) {
            goods.add(goodsView(g, true));
            String set = setName(RecordStore.text(g.get("sets_id")));
            if (!set.isEmpty() && kinds.indexOf(set) < 0) {
                kinds.append(kinds.length() == 0 ? "" : "、").append(set);
            }
        }
        Map<String, Object> company = store.first("company", "userid", id);
        List<Map<String, Object>> brands = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : store.findBy("brand", "company_id", id)) {
            brands.add(pick(b, "logo_path"));
        }
        List<Map<String, Object>> examples = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : store.findBy("templet", "userid", id)) {
            examples.add(pick(t, "image", "room_id", "style", "material"));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("name", RecordStore.text(company, "name", sellerName(seller)));
        m.put("address", RecordStore.text(company, "address", ""));
        m.put("mobile", RecordStore.text(seller.get("phone")));
        m.put("goods_type", kinds.toString());
        m.put("introduce", RecordStore.text(company, "introduce", RecordStore.text(seller.get("introduce"))));
        m.put("img_path", RecordStore.text(company, "img_path", RecordStore.text(seller.get("headimg"))));
        m.put("goods", goods);
        m.put("example", examples);
        m.put("brand", brands);
        m.put("coupon", couponsOf(id, true));
        return Reply.ok(m);
    }

    /** The seller's goods (userid), newest first, as CommodityModel and MaterialerGoodsInfoModel read them. */
    private Reply sellerGoods(Request r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : newestFirst(store.findBy("goods", "userid", sellerId(r.get("userid"))))) {
            out.add(goodsView(g, false));
        }
        return Reply.ok(out);
    }

    /** CommodityModel of goods_id, with the discount only while it runs. */
    private Reply goodsDetails(Request r) {
        Map<String, Object> g = store.first("goods", "id", r.get("goods_id"));
        if (g == null) {
            return Reply.fail("商品不存在或已下架");
        }
        return Reply.ok(goodsView(g, true));
    }

    private Reply isCollected(Request r) {
        return Reply.ok(!store.find("collection", collected(r.get("user_id"), r.get("goods_id"))).isEmpty());
    }

    /** Favourites goods_id for userid, or takes it back when it was one: "1" now favourite, "0" not. */
    private Reply toggleCollection(Request r) {
        String userId = r.get("userid");
        String goodsId = r.get("goods_id");
        if (store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        if (store.delete("collection", collected(userId, goodsId)) > 0) {
            return Reply.ok("0");
        }
        if (store.first("goods", "id", goodsId) == null) {
            return Reply.fail("商品不存在或已下架");
        }
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("userid", userId);
        c.put("goods_id", goodsId);
        c.put("type_id", r.get("type_id"));
        c.put("create_time", date(now()));
        store.insert("collection", c);
        return Reply.ok("1");
    }

    /** CollectionModel list of userid, newest first; goods_status "0" when the goods are gone. */
    private Reply collections(Request r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> rows = store.findBy("collection", "userid", r.get("userid"));
        Collections.reverse(rows);
        for (Map<String, Object> c : rows) {
            Map<String, Object> g = store.first("goods", "id", c.get("goods_id"));
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("goods_id", RecordStore.text(c.get("goods_id")));
            m.put("goods_name", g == null ? "" : RecordStore.text(g.get("name")));
            m.put("image", g == null ? "" : firstImage(g));
            m.put("create_time", RecordStore.text(c.get("create_time")));
            m.put("goods_status", g == null ? "0" : "1");
            out.add(m);
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ orders

    /**
     * userid buys from company_id the goods in goods_list (JSON [{goods_id,amount,price,name,
     * model,image_path}]): a new order of type 1, at the prices the goods have now. UserModel:
     * goods_id (the first order line), order_id, order_sn, deposit, businessid.
     */
    private Reply addOrder(Request r) {
        Map<String, Object> buyer = store.user(r.get("userid"));
        if (buyer == null) {
            return Reply.fail("请先登录");
        }
        List<Map<String, String>> lines = jsonList(r.get("goods_list", "[]"));
        if (lines.isEmpty()) {
            return Reply.fail("请选择商品");
        }
        String companyId = r.get("company_id");
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("company_id", companyId);
        order.put("buyer_user_id", RecordStore.text(buyer.get("userid")));
        order.put("type", "1");
        order.put("paid", "0.00");
        order.put("create_time", date(now()));
        order.put("consignee", "");
        order.put("mobile", "");
        order.put("address", "");
        order.put("isred", "1");
        order.put("red_id", "");
        order = store.insert("material_order", order);
        String orderId = RecordStore.text(order.get("id"));
        Map<String, Object> sn = new LinkedHashMap<String, Object>();
        sn.put("order_sn", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%06d", Integer.parseInt(orderId)));
        store.update("material_order", RecordStore.fieldIs("id", orderId), sn);
        String firstLine = "";
        for (Map<String, String> line : lines) {
            Reply bad = checkLine(line, companyId);
            if (bad != null) {
                store.delete("material_order", RecordStore.fieldIs("id", orderId));
                store.delete("order_goods", RecordStore.fieldIs("order_id", orderId));
                return bad;
            }
            Map<String, Object> added = insertLine(orderId, line);
            firstLine = firstLine.isEmpty() ? RecordStore.text(added.get("id")) : firstLine;
        }
        order = refreshTotals(orderId);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("goods_id", firstLine);
        m.put("order_id", orderId);
        m.put("order_sn", RecordStore.text(order.get("order_sn")));
        m.put("deposit", RecordStore.text(order.get("deposit")));
        m.put("businessid", companyId);
        m.put("ts", "下单成功");
        return Reply.ok(m);
    }

    /** goods_info {goods_id,order_id,name,amount,price,model,image_path}: one more line while the deposit is unpaid. */
    private Reply addOrderGoods(Request r) {
        Map<String, String> line = jsonObject(r.get("goods_info", "{}"));
        Map<String, Object> order = store.first("material_order", "id", line.get("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"1".equals(RecordStore.text(order.get("type")))) {
            return Reply.fail("订单已付定金，不能再添加商品");
        }
        Reply bad = checkLine(line, RecordStore.text(order.get("company_id")));
        if (bad != null) {
            return bad;
        }
        Map<String, Object> added = insertLine(RecordStore.text(order.get("id")), line);
        refreshTotals(RecordStore.text(order.get("id")));
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("goods_id", RecordStore.text(added.get("id")));
        m.put("order_id", RecordStore.text(order.get("id")));
        return Reply.ok(m);
    }

    /** The amount of line id (buyer), or name, model, price and amount from goods_info (seller); before the deposit. */
    private Reply editOrderGoods(Request r, boolean seller) {
        Map<String, Object> line = store.first("order_goods", "id", r.get("id"));
        if (line == null) {
            return Reply.fail("商品不存在");
        }
        String orderId = RecordStore.text(line.get("order_id"));
        Map<String, Object> order = store.first("material_order", "id", orderId);
        if (order == null || !"1".equals(RecordStore.text(order.get("type")))) {
            return Reply.fail("订单已付定金，不能再修改");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        if (seller) {
            Map<String, String> info = jsonObject(r.get("goods_info", "{}"));
            for (String k : new String[]{"name", "model"}) {
                if (info.get(k) != null) {
                    change.put(k, info.get(k));
                }
            }
            if (info.get("price") != null) {
                change.put("price", money(number(info.get("price"))));
            }
            change.put("amount", info.get("amount"));
        } else {
            change.put("amount", r.get("amount"));
        }
        if (number(RecordStore.text(change.get("amount"))) <= 0) {
            return Reply.fail("请输入数额");
        }
        store.update("order_goods", RecordStore.fieldIs("id", line.get("id")), change);
        order = refreshTotals(orderId);
        Map<String, Object> m = lineView(store.first("order_goods", "id", line.get("id")));
        m.put("deposit", RecordStore.text(order.get("deposit")));
        return Reply.ok(m);
    }

    private Reply deleteOrderGoods(Request r) {
        String orderId = r.get("order_id");
        Map<String, Object> order = store.first("material_order", "id", orderId);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"1".equals(RecordStore.text(order.get("type")))) {
            return Reply.fail("订单已付定金，不能删除商品");
        }
        if (store.delete("order_goods", both(RecordStore.fieldIs("order_id", orderId),
                RecordStore.fieldIs("goods_id", r.get("goods_id")))) == 0) {
            return Reply.fail("商品不存在");
        }
        refreshTotals(orderId);
        return Reply.ok("删除成功");
    }

    /** CommodityOrderModel of order_id, for its buyer or its seller (userid, or buyer_id for a project's owner). */
    private Reply orderDetails(Request r) {
        Map<String, Object> order = store.first("material_order", "id", r.get("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        String userId = sellerId(r.get("userid"));
        String buyer = RecordStore.text(order.get("buyer_user_id"));
        if (!userId.equals(buyer) && !userId.equals(RecordStore.text(order.get("company_id")))
                && !r.get("buyer_id", "").equals(buyer)) {
            return Reply.fail("无权查看该订单");
        }
        return Reply.ok(orderView(order));
    }

    /** The consignee, region (ids), address, zipcode and mobile of order_id, before it ships. */
    private Reply orderAddress(Request r) {
        Map<String, Object> order = store.first("material_order", "id", r.get("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (StartEndpoints.toInt(RecordStore.text(order.get("type")), 0) > 3) {
            return Reply.fail("订单已发货，不能修改收货地址");
        }
        if (r.get("address", "").isEmpty() || r.get("mobile", "").isEmpty()) {
            return Reply.fail("请填写完整的收货地址");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("consignee", r.get("name"));
        change.put("mobile", r.get("mobile"));
        change.put("province", r.get("province"));
        change.put("city", r.get("city"));
        change.put("district", r.get("district"));
        change.put("province_name", areaName(r.get("province")));
        change.put("city_name", areaName(r.get("city")));
        change.put("district_name", areaName(r.get("district")));
        change.put("address", r.get("address"));
        change.put("zipcode", r.get("zipcode"));
        store.update("material_order", RecordStore.fieldIs("id", order.get("id")), change);
        return Reply.ok("修改成功");
    }

    /** The order whose order_sn is "orderid", for paying its deposit. */
    private Reply depositOrder(Request r) {
        Map<String, Object> order = store.first("material_order", "order_sn", r.get("orderid"));
        if (order == null) {
            order = store.first("material_order", "id", r.get("orderid"));
        }
        return order == null ? Reply.fail("订单不存在") : Reply.ok(orderView(order));
    }

    /**
     * CommodityOrderModel list, newest first. wh is the asker's user type: 5 and 6 sell, so
     * userid is the seller (and buyer_id, when given, narrows to one buyer); other types buy, so
     * the buyer is buyer_id or else userid (and a userid other than the buyer names the seller).
     * type: the order type shown ("0" or blank all).
     */
    private Reply showOrders(Request r) {
        final String userId = sellerId(r.get("userid"));
        final String buyerId = r.get("buyer_id", "");
        final String status = r.get("type", "0");
        final boolean seller = "5".equals(r.get("wh")) || "6".equals(r.get("wh"));
        List<Map<String, Object>> orders = store.find("material_order", new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> o) {
                String company = RecordStore.text(o.get("company_id"));
                String buyer = RecordStore.text(o.get("buyer_user_id"));
                boolean mine;
                if (seller) {
                    mine = company.equals(userId) && (buyerId.isEmpty() || buyer.equals(buyerId));
                } else if (buyerId.isEmpty()) {
                    mine = buyer.equals(userId);
                } else {
                    mine = buyer.equals(buyerId) && (userId.equals(buyerId) || company.equals(userId));
                }
                return mine && ("0".equals(status) || status.equals(RecordStore.text(o.get("type"))));
            }
        });
        Collections.reverse(orders);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : orders) {
            out.add(orderView(o));
        }
        return Reply.ok(out);
    }

    /** userid confirms order_sn received (type 4 → 5), with the pay password. */
    private Reply confirmReceipt(Request r) {
        Map<String, Object> buyer = store.user(r.get("userid"));
        Map<String, Object> order = store.first("material_order", "order_sn", r.get("order_sn"));
        if (buyer == null || order == null
                || !RecordStore.text(order.get("buyer_user_id")).equals(RecordStore.text(buyer.get("userid")))) {
            return Reply.fail("订单不存在");
        }
        Reply wrong = checkPayPassword(buyer, r.get("pay_password"));
        if (wrong != null) {
            return wrong;
        }
        if (!"4".equals(RecordStore.text(order.get("type")))) {
            return Reply.fail("订单未发货");
        }
        setType(order, "5");
        return Reply.ok("确认收货成功");
    }

    /**
     * A refund of order_id: type "1" the deposit (order type 2, the whole deposit), type "2" the
     * payment (types 3 to 5) with receiving_status, amount (no more than was paid), description
     * and photos (image_list[]). The order goes to 6 until the seller answers.
     */
    private Reply requestRefund(Request r) {
        Map<String, Object> order = store.first("material_order", "id", r.get("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int type = StartEndpoints.toInt(RecordStore.text(order.get("type")), 0);
        double paid = number(RecordStore.text(order.get("paid")));
        String kind = r.get("type");
        String amount;
        if ("1".equals(kind)) {
            if (type != 2) {
                return Reply.fail("订单状态不能退定金");
            }
            amount = money(paid);
        } else {
            if (type < 3 || type > 5) {
                return Reply.fail("订单状态不能退款");
            }
            double asked = number(r.get("amount"));
            if (asked <= 0) {
                return Reply.fail("请输入申请退款金额");
            }
            if (asked > paid + 1e-9) {
                return Reply.fail("退款金额不能大于已付金额");
            }
            amount = money(asked);
        }
        store.delete("refund", RecordStore.fieldIs("order_id", order.get("id")));
        Map<String, Object> refund = new LinkedHashMap<String, Object>();
        refund.put("order_id", RecordStore.text(order.get("id")));
        refund.put("company_id", RecordStore.text(order.get("company_id")));
        refund.put("buyer_user_id", RecordStore.text(order.get("buyer_user_id")));
        refund.put("type", kind);
        refund.put("receiving_status", "1".equals(kind) ? "1" : r.get("receiving_status"));
        refund.put("amount", amount);
        refund.put("description", r.get("description"));
        refund.put("photos", new ArrayList<String>(r.files("image_list[]")));
        store.insert("refund", refund);
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("type", "6");
        change.put("refund_from", String.valueOf(type));
        store.update("material_order", RecordStore.fieldIs("id", order.get("id")), change);
        return Reply.ok("申请退款成功");
    }

    /** ChargeBackMoneyModel of order_id's refund. */
    @SuppressWarnings("unchecked")
    private Reply refundDetails(Request r) {
        Map<String, Object> refund = store.first("refund", "order_id", r.get("order_id"));
        if (refund == null) {
            return Reply.fail("没有退款申请");
        }
        Map<String, Object> m = pick(refund, "order_id", "company_id", "receiving_status", "amount", "description");
        List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
        Object list = refund.get("photos");
        if (list instanceof List) {
            for (Object url : (List<Object>) list) {
                Map<String, Object> p = new LinkedHashMap<String, Object>();
                p.put("image", RecordStore.text(url));
                photos.add(p);
            }
        }
        m.put("photos", photos);
        m.put("image", photos.isEmpty() ? "" : photos.get(0).get("image"));
        return Reply.ok(m);
    }

    /** The buyer takes back the refund request: the order goes back to where it was. */
    private Reply cancelRefund(Request r) {
        Map<String, Object> order = store.first("material_order", "id", r.get("order_id"));
        if (order == null || !"6".equals(RecordStore.text(order.get("type")))) {
            return Reply.fail("没有退款申请");
        }
        store.delete("refund", RecordStore.fieldIs("order_id", order.get("id")));
        setType(order, RecordStore.text(order.get("refund_from")));
        return Reply.ok("已取消退款");
    }

    // ------------------------------------------------------------------ selling

    /** MaterialMallInfoModel: the sets {id,name} and the styles. */
    private Reply mallInfo() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("sets", sets());
        m.put("style", server.dataList("mall_styles"));
        return Reply.ok(m);
    }

    private Reply categories(String setId) {
        if (setName(setId).isEmpty()) {
            return Reply.fail("请先选一级分类");
        }
        return Reply.ok(categoriesOf(setId));
    }

    /**
     * companyid lists goods: goods_name, goods_price (more than 0), sets_id, category_id,
     * style_id, goods_brand, goods_model, goods_stock, goods_label, goods_description,
     * goods_service, customization, discount_*, photos goods_img[] (at least one) and custom_img[].
     */
    private Reply addGoods(Request r) {
        Map<String, Object> seller = store.user(r.get("companyid"));
        if (seller == null) {
            return Reply.fail("请先登录");
        }
        Map<String, Object> g = new LinkedHashMap<String, Object>();
        g.put("userid", RecordStore.text(seller.get("userid")));
        g.put("name", r.get("goods_name").trim());
        g.put("price", r.get("goods_price"));
        for (String k : new String[]{"sets_id", "category_id", "style_id", "customization", "discount_name"}) {
            g.put(k, r.get(k));
        }
        for (String k : new String[]{"brand", "model", "stock", "label", "description", "service"}) {
            g.put(k, r.get("goods_" + k));
        }
        g.put("discount_price", r.get("discount_price"));
        g.put("discount_start_time", r.get("discount_start_time", "0"));
        g.put("discount_end_time", r.get("discount_end_time", "0"));
        g.put("img_list", new ArrayList<String>(r.files("goods_img[]")));
        g.put("custom_list", new ArrayList<String>(r.files("custom_img[]")));
        Reply bad = checkGoods(g);
        if (bad != null) {
            return bad;
        }
        g.put("price", money(number(r.get("goods_price"))));
        g.put("district_id", RecordStore.text(seller.get("district_id")));
        g.put("sales", "0");
        g.put("goods_status", "1");
        g.put("create_time", String.valueOf(now()));
        g = store.insert("goods", g);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("ts", "添加成功");
        m.put("goods_id", RecordStore.text(g.get("id")));
        return Reply.ok(m);
    }

    /** goods_id of companyid changes to goods_info (JSON of the goods' fields); new photos replace the old ones. */
    private Reply editGoods(Request r) {
        Map<String, Object> g = store.first("goods", "id", r.get("goods_id"));
        if (g == null || !RecordStore.text(g.get("userid")).equals(sellerId(r.get("companyid")))) {
            return Reply.fail("商品不存在");
        }
        Map<String, String> info = jsonObject(r.get("goods_info", "{}"));
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"name", "brand", "label", "model", "stock", "price", "description", "service",
                "sets_id", "category_id", "style_id", "customization", "goods_status", "discount_name",
                "discount_price", "discount_start_time", "discount_end_time"}) {
            if (info.get(k) != null) {
                change.put(k, info.get(k));
            }
        }
        if (!r.files("goods_img[]").isEmpty()) {
            change.put("img_list", new ArrayList<String>(r.files("goods_img[]")));
        }
        if (!r.files("custom_img[]").isEmpty()) {
            change.put("custom_list", new ArrayList<String>(r.files("custom_img[]")));
        }
        Map<String, Object> after = new LinkedHashMap<String, Object>(g);
        after.putAll(change);
        Reply bad = checkGoods(after);
        if (bad != null) {
            return bad;
        }
        if (change.containsKey("price")) {
            change.put("price", money(number(RecordStore.text(change.get("price")))));
        }
        store.update("goods", RecordStore.fieldIs("id", g.get("id")), change);
        return Reply.ok("修改成功");
    }

    private Reply deleteGoods(Request r) {
        if (store.delete("goods", RecordStore.fieldIs("id", r.get("id"))) == 0) {
            return Reply.fail("商品不存在");
        }
        store.delete("collection", RecordStore.fieldIs("goods_id", r.get("id")));
        return Reply.ok("删除成功");
    }

    /** The seller ships order_sn: type 3 → 4. */
    private Reply deliver(Request r) {
        Map<String, Object> order = store.first("material_order", "order_sn", r.get("order_sn"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"3".equals(RecordStore.text(order.get("type")))) {
            return Reply.fail("订单未付款，不能发货");
        }
        setType(order, "4");
        return Reply.ok("发货成功");
    }

    /** The seller ends order_id once received (5) or refunded (7): type 8, and the seller gets what was paid. */
    private Reply endOrder(Request r) {
        Map<String, Object> order = store.first("material_order", "id", r.get("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        String type = RecordStore.text(order.get("type"));
        if (!"5".equals(type) && !"7".equals(type)) {
            return Reply.fail("订单还不能完结");
        }
        addBalance(RecordStore.text(order.get("company_id")), number(RecordStore.text(order.get("paid"))));
        setType(order, "8");
        return Reply.ok("订单已完结");
    }

    /** Who brings order_id's goods and when: name, telephone, time (seconds); before it ships. */
    private Reply shipping(Request r) {
        Map<String, Object> order = store.first("material_order", "id", r.get("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (StartEndpoints.toInt(RecordStore.text(order.get("type")), 0) > 3) {
            return Reply.fail("订单已发货");
        }
        if (r.get("name", "").isEmpty() || r.get("telephone", "").isEmpty() || r.get("time", "").isEmpty()) {
            return Reply.fail("请填写完整的送货信息");
        }
        Map<String, Object> logistical = new LinkedHashMap<String, Object>();
        logistical.put("name", r.get("name"));
        logistical.put("telephone", r.get("telephone"));
        logistical.put("time", r.get("time"));
        logistical.put("order_id", RecordStore.text(order.get("id")));
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("logistical", logistical);
        store.update("material_order", RecordStore.fieldIs("id", order.get("id")), change);
        return Reply.ok("保存成功");
    }

    /** The seller answers order_id's refund: status "1" agrees (type 7, the buyer gets the amount back), "2" refuses (back where it was, keeping refuse_reason). */
    private Reply processRefund(Request r) {
        Map<String, Object> order = store.first("material_order", "id", r.get("order_id"));
        Map<String, Object> refund = store.first("refund", "order_id", r.get("order_id"));
        if (order == null || refund == null || !"6".equals(RecordStore.text(order.get("type")))) {
            return Reply.fail("没有退款申请");
        }
        if (!RecordStore.text(order.get("company_id")).equals(sellerId(r.get("company_id")))) {
            return Reply.fail("无权处理该订单");
        }
        if ("1".equals(r.get("status"))) {
            double amount = number(RecordStore.text(refund.get("amount")));
            addBalance(RecordStore.text(order.get("buyer_user_id")), amount);
            Map<String, Object> change = new LinkedHashMap<String, Object>();
            change.put("type", "7");
            change.put("paid", money(number(RecordStore.text(order.get("paid"))) - amount));
            store.update("material_order", RecordStore.fieldIs("id", order.get("id")), change);
            return Reply.ok("已同意退款");
        }
        if ("2".equals(r.get("status"))) {
            store.delete("refund", RecordStore.fieldIs("order_id", order.get("id")));
            Map<String, Object> change = new LinkedHashMap<String, Object>();
            change.put("refuse_reason", r.get("refuse_reason"));
            store.update("material_order", RecordStore.fieldIs("id", order.get("id")), change);
            setType(order, RecordStore.text(order.get("refund_from")));
            return Reply.ok("已拒绝退款");
        }
        return Reply.fail("请选择处理结果");
    }

    /** SalesServiceModel of user_id (empty id and content when none). */
    private Reply salesService(Request r) {
        Map<String, Object> s = store.first("sales_service", "user_id", sellerId(r.get("user_id")));
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", s == null ? "" : RecordStore.text(s.get("id")));
        m.put("content", s == null ? "" : RecordStore.text(s.get("content")));
        return Reply.ok(m);
    }

    private Reply editSalesService(Request r) {
        String userId = sellerId(r.get("user_id"));
        if (store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        if (r.get("content").trim().isEmpty()) {
            return Reply.fail("请输入售后服务内容");
        }
        Map<String, Object> s = new LinkedHashMap<String, Object>();
        s.put("user_id", userId);
        s.put("content", r.get("content"));
        s.put("image", r.get("image"));
        if (store.update("sales_service", RecordStore.fieldIs("user_id", userId), s) == 0) {
            store.insert("sales_service", s);
        }
        return Reply.ok("保存成功");
    }

    /** DiscountInfoModel list of company_id (or its coupon_id only). */
    private Reply coupons(Request r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        String only = r.get("coupon_id", "");
        for (Map<String, Object> c : couponsOf(sellerId(r.get("company_id")), false)) {
            if (only.isEmpty() || only.equals(c.get("id"))) {
                out.add(c);
            }
        }
        return Reply.ok(out);
    }

    /** Adds (blank id) or changes a coupon of company_id: title, content, type_id, end_time (seconds), status. */
    private Reply editCoupon(Request r) {
        String companyId = sellerId(r.get("company_id"));
        if (store.user(companyId) == null) {
            return Reply.fail("请先登录");
        }
        if (r.get("title").trim().isEmpty()) {
            return Reply.fail("请输入标题");
        }
        if (typeName(r.get("type_id")).isEmpty()) {
            return Reply.fail("请选择类别");
        }
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("company_id", companyId);
        for (String k : new String[]{"title", "content", "type_id", "status"}) {
            c.put(k, r.get(k));
        }
        c.put("end_time", r.get("end_time", "0"));
        String id = r.get("id", "");
        if (id.isEmpty()) {
            store.insert("coupon", c);
            return Reply.ok("添加成功");
        }
        if (store.update("coupon", both(RecordStore.fieldIs("id", id), RecordStore.fieldIs("company_id", companyId)), c) == 0) {
            return Reply.fail("优惠信息不存在");
        }
        return Reply.ok("修改成功");
    }

    private Reply deleteCoupon(Request r) {
        if (store.delete("coupon", both(RecordStore.fieldIs("id", r.get("id")),
                RecordStore.fieldIs("company_id", sellerId(r.get("company_id"))))) == 0) {
            return Reply.fail("优惠信息不存在");
        }
        return Reply.ok("删除成功");
    }

    // ------------------------------------------------------------------ helpers

    /** The seller's coupons, newest first; inUse: only those in use and not yet ended. */
    private List<Map<String, Object>> couponsOf(String companyId, boolean inUse) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> rows = store.findBy("coupon", "company_id", companyId);
        Collections.reverse(rows);
        for (Map<String, Object> c : rows) {
            long end = (long) number(RecordStore.text(c.get("end_time")));
            if (inUse && (!"1".equals(RecordStore.text(c.get("status"))) || (end > 0 && end + 86400 < now()))) {
                continue;
            }
            Map<String, Object> m = pick(c, "id", "title", "content", "end_time", "status", "type_id");
            m.put("image", "");
            out.add(m);
        }
        return out;
    }

    /** What the mall shows of one goods record; withDiscount: the discount only while it runs. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> goodsView(Map<String, Object> g, boolean withDiscount) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "name", "brand", "model", "stock", "price", "label", "description",
                "service", "customization", "sets_id", "category_id", "style_id", "sales", "discount_name",
                "discount_price", "discount_start_time", "discount_end_time", "goods_status"}) {
            m.put(k, RecordStore.text(g.get(k)));
        }
        String sellerId = RecordStore.text(g.get("userid"));
        Map<String, Object> seller = store.user(sellerId);
        m.put("goods_id", m.get("id"));
        m.put("sales", RecordStore.text(g.get("sales")).isEmpty() ? "0" : m.get("sales"));
        m.put("company_id", sellerId);
        m.put("company_name", seller == null ? "" : sellerName(seller));
        m.put("address", seller == null ? "" : RecordStore.text(seller.get("address")));
        m.put("image", firstImage(g));
        m.put("thumb", firstImage(g));
        m.put("sets_name", setName(RecordStore.text(g.get("sets_id"))));
        m.put("goods_sets_name", m.get("sets_name"));
        m.put("category_name", categoryName(RecordStore.text(g.get("category_id"))));
        m.put("goods_category_name", m.get("category_name"));
        m.put("style_name", styleName(RecordStore.text(g.get("style_id"))));
        m.put("img_list", images(g.get("img_list")));
        m.put("custom_list", images(g.get("custom_list")));
        if (withDiscount && !discountRuns(g)) {
            m.put("discount_price", "0");
            m.put("discount_name", "");
        }
        return m;
    }

    private boolean discountRuns(Map<String, Object> g) {
        if (number(RecordStore.text(g.get("discount_price"))) <= 0) {
            return false;
        }
        long start = (long) number(RecordStore.text(g.get("discount_start_time")));
        long end = (long) number(RecordStore.text(g.get("discount_end_time")));
        long now = now();
        return (start <= 0 || now >= start) && (end <= 0 || now < end + 86400);
    }

    private String effectivePrice(Map<String, Object> g) {
        return discountRuns(g) ? RecordStore.text(g.get("discount_price")) : RecordStore.text(g.get("price"));
    }

    @SuppressWarnings("unchecked")
    private static String firstImage(Map<String, Object> g) {
        Object list = g.get("img_list");
        return list instanceof List && !((List<Object>) list).isEmpty() ? RecordStore.text(((List<Object>) list).get(0)) : "";
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> images(Object list) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (list instanceof List) {
            for (Object url : (List<Object>) list) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("image_url", RecordStore.text(url));
                out.add(m);
            }
        }
        return out;
    }

    private Reply checkGoods(Map<String, Object> g) {
        if (RecordStore.text(g.get("name")).trim().isEmpty()) {
            return Reply.fail("请输入商品名称");
        }
        if (number(RecordStore.text(g.get("price"))) <= 0) {
            return Reply.fail("请检查单价");
        }
        if (categoryName(RecordStore.text(g.get("category_id"))).isEmpty()) {
            return Reply.fail("请选择二级分类");
        }
        if (g.get("img_list") instanceof List && ((List<?>) g.get("img_list")).isEmpty()) {
            return Reply.fail("至少上传一张图片");
        }
        return null;
    }

    /** An order line must name goods of the order's seller (or be the seller's own line, goods_id 0) and an amount. */
    private Reply checkLine(Map<String, String> line, String companyId) {
        String goodsId = line.get("goods_id") == null ? "" : line.get("goods_id");
        if (!goodsId.isEmpty() && !"0".equals(goodsId)) {
            Map<String, Object> g = store.first("goods", "id", goodsId);
            if (g == null) {
                return Reply.fail("商品不存在或已下架");
            }
            if (!RecordStore.text(g.get("userid")).equals(companyId)) {
                return Reply.fail("只能购买同一店铺的商品");
            }
        }
        if (number(line.get("amount")) <= 0) {
            return Reply.fail("请输入数额");
        }
        return null;
    }

    /** A line at the goods' price now (a seller's own line keeps its price). */
    private Map<String, Object> insertLine(String orderId, Map<String, String> line) {
        String goodsId = line.get("goods_id") == null ? "0" : line.get("goods_id");
        Map<String, Object> g = store.first("goods", "id", goodsId);
        Map<String, Object> l = new LinkedHashMap<String, Object>();
        l.put("order_id", orderId);
        l.put("goods_id", goodsId);
        l.put("name", g == null ? text(line.get("name")) : RecordStore.text(g.get("name")));
        l.put("model", g == null ? text(line.get("model")) : RecordStore.text(g.get("model")));
        l.put("price", money(number(g == null ? line.get("price") : effectivePrice(g))));
        l.put("amount", String.valueOf((long) number(line.get("amount"))));
        l.put("image_path", g == null ? text(line.get("image_path")) : firstImage(g));
        return store.insert("order_goods", l);
    }

    /** goods_amount from the lines; the deposit follows it while unpaid. Returns the stored order. */
    private Map<String, Object> refreshTotals(String orderId) {
        Map<String, Object> order = store.first("material_order", "id", orderId);
        if ("1".equals(RecordStore.text(order.get("type")))) {
            Map<String, Object> change = new LinkedHashMap<String, Object>();
            change.put("deposit", money(goodsAmount(orderId) * DEPOSIT_RATE));
            store.update("material_order", RecordStore.fieldIs("id", orderId), change);
        }
        return store.first("material_order", "id", orderId);
    }

    private double goodsAmount(String orderId) {
        return goodsAmount(store, orderId);
    }

    /** The sum of price × amount of the order's lines. */
    static double goodsAmount(RecordStore store, String orderId) {
        double sum = 0;
        for (Map<String, Object> l : store.findBy("order_goods", "order_id", orderId)) {
            sum += number(RecordStore.text(l.get("price"))) * number(RecordStore.text(l.get("amount")));
        }
        return sum;
    }

    /** CommodityOrderModel: the record with its lines, the seller's name, the amounts and the shipping info. */
    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (!"logistical".equals(e.getKey())) {
                m.put(e.getKey(), RecordStore.text(e.getValue()));
            }
        }
        String id = RecordStore.text(o.get("id"));
        List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : store.findBy("order_goods", "order_id", id)) {
            lines.add(lineView(l));
        }
        double amount = goodsAmount(id);
        Map<String, Object> seller = store.user(RecordStore.text(o.get("company_id")));
        m.put("goods_list", lines);
        m.put("goods_amount", money(amount));
        m.put("order_amount", money(amount - number(RecordStore.text(o.get("paid")))));
        m.put("company_name", seller == null ? "" : sellerName(seller));
        m.put("logistical", o.get("logistical") instanceof Map ? o.get("logistical") : new LinkedHashMap<String, Object>());
        return m;
    }

    private Map<String, Object> lineView(Map<String, Object> l) {
        Map<String, Object> m = pick(l, "id", "order_id", "goods_id", "name", "model", "price", "amount", "image_path");
        m.put("order_goods_id", m.get("id"));
        m.put("thumb", m.get("image_path"));
        return m;
    }

    private void setType(Map<String, Object> order, String type) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("type", type);
        store.update("material_order", RecordStore.fieldIs("id", order.get("id")), change);
    }

    private Reply checkPayPassword(Map<String, Object> user, String password) {
        String set = RecordStore.text(user.get("pay_password"));
        if (set.isEmpty()) {
            return Reply.fail("请先设置支付密码");
        }
        return set.equals(password) ? null : Reply.fail("支付密码错误");
    }

    private void addBalance(String userId, double delta) {
        Map<String, Object> u = store.user(userId);
        if (u == null) {
            return;
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("balance", money(number(RecordStore.text(u.get("balance"))) + delta));
        store.update("user", RecordStore.fieldIs("id", u.get("id")), change);
    }

    /** The userid of a user given by childId or userid (the id itself when unknown). */
    private String sellerId(String id) {
        Map<String, Object> u = store.user(id);
        return u == null ? (id == null ? "" : id) : RecordStore.text(u.get("userid"));
    }

    private static String sellerName(Map<String, Object> seller) {
        String name = RecordStore.text(seller.get("company_name"));
        return name.isEmpty() ? RecordStore.text(seller.get("nickname")) : name;
    }

    private List<Map<String, Object>> sets() {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : server.dataList("mall_sets")) {
            out.add(pick(s, "id", "name"));
        }
        return out;
    }

    private List<Map<String, Object>> categoriesOf(String setId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : server.dataList("mall_sets")) {
            if (RecordStore.text(s.get("id")).equals(setId)) {
                for (Map<String, Object> c : StartEndpoints.children(s, "categories")) {
                    out.add(pick(c, "name", "category_id"));
                }
            }
        }
        return out;
    }

    private String setName(String id) {
        for (Map<String, Object> s : server.dataList("mall_sets")) {
            if (RecordStore.text(s.get("id")).equals(id)) {
                return RecordStore.text(s.get("name"));
            }
        }
        return "";
    }

    private String categoryName(String id) {
        for (Map<String, Object> s : server.dataList("mall_sets")) {
            for (Map<String, Object> c : StartEndpoints.children(s, "categories")) {
                if (RecordStore.text(c.get("category_id")).equals(id)) {
                    return RecordStore.text(c.get("name"));
                }
            }
        }
        return "";
    }

    private String styleName(String id) {
        for (Map<String, Object> s : server.dataList("mall_styles")) {
            if (RecordStore.text(s.get("id")).equals(id)) {
                return RecordStore.text(s.get("style_name"));
            }
        }
        return "";
    }

    private String typeName(String id) {
        for (Map<String, Object> t : server.dataList("coupon_types")) {
            if (RecordStore.text(t.get("id")).equals(id)) {
                return RecordStore.text(t.get("type"));
            }
        }
        return "";
    }

    /** The name of a province, city or district id of data.json ("" when unknown). */
    private String areaName(String id) {
        for (Map<String, Object> p : server.dataList("provinces")) {
            if (RecordStore.text(p.get("id")).equals(id)) {
                return RecordStore.text(p.get("name"));
            }
            for (Map<String, Object> c : StartEndpoints.children(p, "city")) {
                if (RecordStore.text(c.get("id")).equals(id)) {
                    return RecordStore.text(c.get("name"));
                }
                for (Map<String, Object> d : StartEndpoints.children(c, "county")) {
                    if (RecordStore.text(d.get("id")).equals(id)) {
                        return RecordStore.text(d.get("name"));
                    }
                }
            }
        }
        return "";
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(rows);
        Collections.reverse(out);
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : keys) {
            m.put(k, RecordStore.text(row.get(k)));
        }
        return m;
    }

    private static RecordStore.Filter both(final RecordStore.Filter a, final RecordStore.Filter b) {
        return new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> record) {
                return a.test(record) && b.test(record);
            }
        };
    }

    private static RecordStore.Filter collected(String userId, String goodsId) {
        return both(RecordStore.fieldIs("userid", userId), RecordStore.fieldIs("goods_id", goodsId));
    }

    private List<Map<String, String>> jsonList(String json) {
        try {
            List<Map<String, String>> l = gson.fromJson(json, new TypeToken<List<Map<String, String>>>() {
            }.getType());
            return l == null ? new ArrayList<Map<String, String>>() : l;
        } catch (RuntimeException e) {
            return new ArrayList<Map<String, String>>();
        }
    }

    private Map<String, String> jsonObject(String json) {
        try {
            Map<String, String> m = gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            return m == null ? new LinkedHashMap<String, String>() : m;
        } catch (RuntimeException e) {
            return new LinkedHashMap<String, String>();
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d + 1e-9);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
