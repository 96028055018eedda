// Stand-in for the app's server: the showcase of companies, designers and suppliers (their data,
// tags, sample rooms, brands, child accounts, cases and packages) and what owners find with
// it (rankings, likes and views, the decoration classroom, yellow pages, nearby shops).
package server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables: "company" {userid, name, corporation, mobile, address, zipcode, province_id, city_id,
 * district_id, category_id, is_softdecor, introduce, goods_type, img_path, photo, tags (comma
 * joined), lat, lng}, "brand" {company_id, brand, logo_path}, "templet" {userid, room_id, style,
 * material, image}, "tag" {category_id, word}, "article" {user_id, category_id ("2" a case, "4" a
 * package, "3" a classroom article, with sub_category_id and maybe url), title, description,
 * content, image (cover), images [urls], city_id, view, create_time (Unix seconds)}, "laud"
 * {user_id, target}, "remark" {user_id, target}, "designer_info" {userid, name, category,
 * project, seniority, offer, style}, "article_category" {id, name, category_id, position}, "service" (yellow pages:
 * {type, name, telephone, image}), "coupon" {userid,
 * title, image}; views are counted in "view" of the user or article. The users, "bind" and
 * "contacts" are AccountEndpoints' tables; a child account is a "user" whose childId differs from
 * its userid. data.json gives "company_categories", "article_categories", "classroom_articles"
 * and "yellow_pages" (the last three are loaded as records at start).
 */
class ShowcaseEndpoints {

    private static final String CASE = "2";
    private static final String PACKAGE = "4";

    private final StandInServer server;
    private final RecordStore store;
    private final Gson gson = new Gson();

    ShowcaseEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        for (Map<String, Object> c : server.dataList("article_categories")) {
            store.insert("article_category", c);
        }
        for (Map<String, Object> n : server.dataList("classroom_articles")) {
            store.insert("article", n);
        }
        for (Map<String, Object> s : server.dataList("yellow_pages")) {
            store.insert("service", s);
        }
        // rankings, likes, details
        server.route("User/user_sort", this::userSort);
        server.route("User/user_sort_details", this::userSortDetails);
        server.route("User/laud_view_remark", this::laudViewRemark);
        server.route("User/design_index", this::designIndex);
        server.route("User/edit_design_info", this::editDesignInfo);
        // articles: cases, packages, classroom
        server.route("user/article_more", this::articleMore);
        server.route("user/show_project_package", r -> articles(r.get("user_id"), PACKAGE));
        server.route("user/cases_list", r -> articles(r.get("userid"), CASE));
        server.route("User/article_manage", this::articleManage);
        server.route("User/article_details_link", this::articleLink);
        server.route("User/user_article_add", this::articleAdd);
        server.route("User/user_article_edit", this::articleEdit);
        server.route("user/user_article_show", this::articleShow);
        server.route("user/del_article", this::articleDelete);
        server.route("User/articleSubCatogory", this::subCategories);
        server.route("User/articleSubCategoryArticle", this::subCategoryArticles);
        // yellow pages, shops
        server.route("material/show_service", this::services);
        server.route("user/company_category", r -> Reply.ok(server.dataList("company_categories")));
        server.route("user/shop_nearby", this::shopNearby);
        // company data
        server.route("user/info_company", this::infoCompany);
        server.route("User/add_company", this::addCompany);
        server.route("user/upload_gs", r -> companyImage(r, "img_path"));
        server.route("user/upload_shop", r -> companyImage(r, "photo"));
        server.route("user/position", this::position);
        server.route("user/company_tags_add", this::companyTags);
        server.route("user/get_category_tags", this::categoryTags);
        server.route("user/tags_add", this::addTag);
        server.route("Material/templet", r -> Reply.ok(store.findBy("templet", "userid", r.get("userid"))));
        server.route("Material/templet_operate", this::templetOperate);
        server.route("Material/templet_delete", this::templetDelete);
        server.route("user/upload_logo", this::uploadLogo);
        server.route("user/delete_logo", this::deleteLogo);
        // people
        server.route("User/account_child_get", this::childAccounts);
        server.route("User/account_child_add", this::addChildAccount);
        server.route("User/account_child_del", this::deleteChildAccount);
    }

    // ------------------------------------------------------------------ rankings and likes

    /**
     * CompanyDesignerModel list: the users of type (6 companies, 3 designers) whose name holds
     * look_up and whose company lies in district_id (when given), sorted by sort_name (id, laud,
     * view, location: the distance from location "lng,lat") in sort_type (asc/desc); page p of
     * size rows, p from 0.
     */
    private Reply userSort(Request r) {
        final String type = r.get("type");
        final String lookUp = r.get("look_up", "");
        final String district = r.get("district_id", "");
        double[] from = lngLat(r.get("location"));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> u : store.findBy("user", "type", type)) {
            if (isChild(u)) {
                continue;
            }
            Map<String, Object> entry = showcase(u, from);
            Map<String, Object> company = company(text(u.get("userid")));
            if (!lookUp.isEmpty() && !text(entry.get("nickname")).contains(lookUp)) {
                continue;
            }
            if (!district.isEmpty() && (company == null || !district.equals(text(company.get("district_id"))))) {
                continue;
            }
            rows.add(entry);
        }
        final String sortName = r.get("sort_name", "id");
        final boolean desc = "desc".equalsIgnoreCase(r.get("sort_type"));
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                double x = sortValue(a, sortName), y = sortValue(b, sortName);
                return desc ? Double.compare(y, x) : Double.compare(x, y);
            }
        });
        for (Map<String, Object> e : rows) {
            e.remove("km");
        }
        return Reply.ok(page(rows, StartEndpoints.toInt(r.get("p"), 0), StartEndpoints.toInt(r.get("size"), 10)));
    }

    private static double sortValue(Map<String, Object> entry, String sortName) {
        if ("location".equals(sortName)) {
            Object d = entry.get("km");
            return d instanceof Double ? (Double) d : Double.MAX_VALUE;
        }
        try {
            return Double.parseDouble(text(entry.get("laud".equals(sortName) || "view".equals(sortName) ? sortName : "id")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Reply userSortDetails(Request r) {
        Map<String, Object> u = store.user(r.get("user_id"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        Map<String, Object> entry = showcase(u, null);
        entry.remove("km");
        return Reply.ok(entry);
    }

    /**
     * type 1 a like (flag "false" takes it back), 2 a view, 3 a remark, of id: an article, else a
     * user. A user likes a thing once; the reply tells which happened.
     */
    private Reply laudViewRemark(Request r) {
        String id = r.get("id");
        String type = r.get("type");
        String userId = r.get("user_id");
        String table = store.first("article", "id", id) != null ? "article" : store.user(id) != null ? "user" : null;
        if (table == null) {
            return Reply.fail("内容不存在");
        }
        if ("2".equals(type)) {
            Map<String, Object> row = "article".equals(table) ? store.first("article", "id", id) : store.user(id);
            Map<String, Object> change = new LinkedHashMap<String, Object>();
            change.put("view", String.valueOf(StartEndpoints.toInt(text(row.get("view")), 0) + 1));
            store.update(table, RecordStore.fieldIs("id", row.get("id")), change);
            return Reply.ok("浏览成功");
        }
        String target = "article".equals(table) ? "article:" + id : "user:" + text(store.user(id).get("userid"));
        if (store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        String kind = "3".equals(type) ? "remark" : "laud";
        RecordStore.Filter mine = both(RecordStore.fieldIs("user_id", text(store.user(userId).get("userid"))), RecordStore.fieldIs("target", target));
        if ("laud".equals(kind) && "false".equals(r.get("flag"))) {
            return Reply.ok(store.delete("laud", mine) > 0 ? "取消点赞成功" : "您还没有点赞");
        }
        if ("laud".equals(kind) && store.count("laud", mine) > 0) {
            return Reply.ok("您已经点过赞了");
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("user_id", text(store.user(userId).get("userid")));
        row.put("target", target);
        store.insert(kind, row);
        return Reply.ok("laud".equals(kind) ? "点赞成功" : "评论成功");
    }

    /** DesignerIndexModel: {info:{...}, article:[the designer's cases]}. */
    private Reply designIndex(Request r) {
        Map<String, Object> u = store.user(r.get("userid"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String id = text(u.get("userid"));
        Map<String, Object> d = store.first("designer_info", "userid", id);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("name", RecordStore.text(d, "name", text(u.get("nickname"))));
        for (String k : new String[]{"category", "project", "seniority", "offer", "style"}) {
            info.put(k, d == null ? "" : text(d.get(k)));
        }
        info.put("company", companyName(companyOf(id)));
        info.put("view", count(u.get("view")));
        info.put("laud", String.valueOf(store.count("laud", RecordStore.fieldIs("target", "user:" + id))));
        info.put("address", text(u.get("address")));
        info.put("portrait", text(u.get("headimg")));
        info.put("type", text(u.get("type")));
        Map<String, Object> index = new LinkedHashMap<String, Object>();
        index.put("info", info);
        index.put("article", brief(store.find("article", articleOf(id, CASE))));
        return Reply.ok(index);
    }

    private Reply editDesignInfo(Request r) {
        Map<String, Object> u = store.user(r.get("userid"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String id = text(u.get("userid"));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("userid", id);
        for (String k : new String[]{"name", "category", "project", "seniority", "offer", "style"}) {
            d.put(k, r.get(k));
        }
        if (store.update("designer_info", RecordStore.fieldIs("userid", id), d) == 0) {
            store.insert("designer_info", d);
        }
        return Reply.ok("保存成功");
    }

    // ------------------------------------------------------------------ articles

    /** ArticleMoreModel list: the cases of user_id (all when empty) whose author has type (any when empty); page p of size. */
    private Reply articleMore(Request r) {
        final String userId = r.get("user_id", "");
        final String type = r.get("type", "");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : store.find("article", articleOf(userId.isEmpty() ? null : ownerId(userId), CASE))) {
            Map<String, Object> author = store.user(text(a.get("user_id")));
            if (!type.isEmpty() && (author == null || !type.equals(text(author.get("type"))))) {
                continue;
            }
            rows.add(a);
        }
        return Reply.ok(page(more(rows), StartEndpoints.toInt(r.get("p"), 0), StartEndpoints.toInt(r.get("size"), 10)));
    }

    private Reply articles(String userId, String category) {
        return Reply.ok(more(store.find("article", articleOf(ownerId(userId), category))));
    }

    /** CompanyArticleManage of company_id (else the requester): its cases and packages. */
    private Reply articleManage(Request r) {
        String id = r.get("company_id", "");
        if (id.isEmpty()) {
            Map<String, Object> self = store.user(r.get("self_id"));
            id = self == null ? "" : text(self.get("userid"));
        }
        if (store.user(id) == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("result", "ok");
        m.put("cases", more(store.find("article", articleOf(ownerId(id), CASE))));
        m.put("packages", more(store.find("article", articleOf(ownerId(id), PACKAGE))));
        return Reply.ok(m);
    }

    /** The address of a page showing article id: its url, else a page made from it. */
    private Reply articleLink(Request r) throws Exception {
        String id = r.get("id");
        Map<String, Object> a = store.first("article", "id", id);
        if (a == null) {
            return Reply.fail("文章不存在");
        }
        if (!text(a.get("url")).isEmpty()) {
            return Reply.ok(text(a.get("url")));
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(text(a.get("title")))).append("</title></head><body><h1>").append(esc(text(a.get("title"))))
                .append("</h1><p>").append(esc(text(a.get("description")))).append("</p><p>")
                .append(esc(text(a.get("content")))).append("</p>");
        for (String img : images(a)) {
            html.append("<img src=\"").append(esc(img)).append("\">");
        }
        html.append("</body></html>");
        return Reply.ok(server.saveFile("article-" + id + ".html", html.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** article_info {title, description, type, content}; images[]: the cover first, then the pictures. */
    private Reply articleAdd(Request r) {
        Map<String, Object> u = store.user(r.get("user_id"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        Map<String, Object> a = articleFields(r);
        if (a == null) {
            return Reply.fail("请填写标题");
        }
        if (r.files("images[]").isEmpty()) {
            return Reply.fail("请上传封面图片");
        }
        a.put("user_id", text(u.get("userid")));
        a.put("view", "0");
        a.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.insert("article", a);
        return Reply.ok(PACKAGE.equals(r.get("category_id")) ? "套餐发布成功" : "案例发布成功");
    }

    private Reply articleEdit(Request r) {
        Map<String, Object> old = store.first("article", "id", r.get("id"));
        Map<String, Object> u = store.user(r.get("user_id"));
        if (old == null || u == null || !text(u.get("userid")).equals(text(old.get("user_id")))) {
            return Reply.fail("文章不存在");
        }
        Map<String, Object> a = articleFields(r);
        if (a == null) {
            return Reply.fail("请填写标题");
        }
        if (r.files("images[]").isEmpty()) {
            a.remove("image");
            a.remove("images");
        }
        store.update("article", RecordStore.fieldIs("id", old.get("id")), a);
        return Reply.ok("修改成功");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> articleFields(Request r) {
        Map<String, Object> info;
        try {
            info = gson.fromJson(r.get("article_info", "{}"), Map.class);
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null || text(info.get("title")).trim().isEmpty()) {
            return null;
        }
        List<String> files = r.files("images[]");
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("category_id", r.get("category_id", CASE));
        a.put("title", text(info.get("title")));
        a.put("description", text(info.get("description")));
        a.put("content", text(info.get("content")));
        a.put("city_id", r.get("city_id"));
        a.put("image", files.isEmpty() ? "" : files.get(0));
        a.put("images", files.size() > 1 ? new ArrayList<String>(files.subList(1, files.size())) : new ArrayList<String>());
        return a;
    }

    /** [[{id,title,description,image}], [{image}, … the pictures, not the cover]] as the edit screen reads it. */
    private Reply articleShow(Request r) {
        Map<String, Object> a = store.first("article", "id", r.get("id"));
        if (a == null) {
            return Reply.fail("文章不存在");
        }
        List<Object> out = new ArrayList<Object>();
        out.add(brief(Collections.singletonList(a)));
        List<Map<String, Object>> pictures = new ArrayList<Map<String, Object>>();
        List<String> photos = images(a);
        for (String img : photos.subList(text(a.get("image")).isEmpty() ? 0 : 1, photos.size())) {
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("image", img);
            pictures.add(p);
        }
        out.add(pictures);
        return Reply.ok(out);
    }

    /** Deletes article_id when it is the requester's (or its main account's). */
    private Reply articleDelete(Request r) {
        Map<String, Object> a = store.first("article", "id", r.get("article_id"));
        Map<String, Object> self = store.user(r.get("self_id"));
        if (a == null) {
            return Reply.fail("文章不存在");
        }
        if (self == null || !text(self.get("userid")).equals(text(a.get("user_id")))) {
            return Reply.fail("只能删除自己的文章");
        }
        store.delete("article", RecordStore.fieldIs("id", a.get("id")));
        return Reply.ok("删除成功");
    }

    private Reply subCategories(Request r) {
        List<Map<String, Object>> out = store.findBy("article_category", "category_id", r.get("category_id"));
        for (int i = 0; i < out.size(); i++) {
            // the position of the tag that shows it: "全部" comes first
            out.get(i).put("position", String.valueOf(i + 1));
        }
        return Reply.ok(out);
    }

    /** NewsModel list of category_id (and sub_category_id when given), 10 a page from page 0. */
    private Reply subCategoryArticles(Request r) {
        final String category = r.get("category_id");
        final String sub = r.get("sub_category_id", "");
        List<Map<String, Object>> rows = store.find("article", new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> n) {
                return category.equals(text(n.get("category_id")))
                        && (sub.isEmpty() || sub.equals(text(n.get("sub_category_id"))));
            }
        });
        for (Map<String, Object> n : rows) {
            Map<String, Object> c = store.first("article_category", "id", n.get("sub_category_id"));
            n.put("sub_category_name", c == null ? "" : text(c.get("name")));
            n.put("view", count(n.get("view")));
            // the classroom list reads milliseconds
            n.put("create_time", String.valueOf(StartEndpoints.toInt(text(n.get("create_time")), 0) * 1000L));
        }
        return Reply.ok(page(rows, StartEndpoints.toInt(r.get("page"), 0), 10));
    }

    // ------------------------------------------------------------------ yellow pages and shops

    private Reply services(Request r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : store.findBy("service", "type", r.get("type"))) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("userid", text(s.get("id")));
            m.put("name", text(s.get("name")));
            m.put("telephone", text(s.get("telephone")));
            m.put("image", text(s.get("image")));
            out.add(m);
        }
        return Reply.ok(out);
    }

    /**
     * NearbyShopModel list: the companies of suppliers and decoration companies, narrowed by
     * company_category ("0"/"" all), district_id, city_id, where (part of the name) and, when
     * type is "2", softdecor ("1" soft decoration); nearest to location "lng,lat" first. A shop's
     * place is its lat/lng, else the centre of its district, else of its city.
     */
    private Reply shopNearby(Request r) {
        double[] from = lngLat(r.get("location"));
        String category = r.get("company_category", "0");
        String district = r.get("district_id", "");
        String city = r.get("city_id", "");
        String where = r.get("where", "");
        boolean soft = "2".equals(r.get("type")) && "1".equals(r.get("softdecor"));
        List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : store.find("company", null)) {
            Map<String, Object> u = store.user(text(c.get("userid")));
            String type = u == null ? "" : text(u.get("type"));
            if (!"5".equals(type) && !"6".equals(type)) {
                continue;
            }
            if ((!"0".equals(category) && !category.equals(text(c.get("category_id"))))
                    || (!district.isEmpty() && !district.equals(text(c.get("district_id"))))
                    || (!city.isEmpty() && !text(c.get("city_id")).isEmpty() && !city.equals(text(c.get("city_id"))))
                    || (!where.isEmpty() && !text(c.get("name")).contains(where))
                    || (soft && !"1".equals(text(c.get("is_softdecor"))))) {
                continue;
            }
            double[] at = place(c);
            Map<String, Object> shop = new LinkedHashMap<String, Object>();
            shop.put("user_id", text(c.get("userid")));
            shop.put("name", text(c.get("name")));
            shop.put("address", text(c.get("address")));
            shop.put("photo", RecordStore.text(c, "photo", text(c.get("img_path"))));
            shop.put("category_id", text(c.get("category_id")));
            shop.put("tags", String.join("|", tags(c)));
            shop.put("coupon", store.findBy("coupon", "userid", c.get("userid")));
            double km = from == null || at == null ? Double.MAX_VALUE : km(from, at);
            shop.put("distanceX", km == Double.MAX_VALUE ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km));
            shop.put("km", km);
            shops.add(shop);
        }
        Collections.sort(shops, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare((Double) a.get("km"), (Double) b.get("km"));
            }
        });
        for (Map<String, Object> s : shops) {
            s.remove("km");
        }
        return Reply.ok(shops);
    }

    // ------------------------------------------------------------------ company data

    /** CompanyInfoModel of company_id: {row (null before any data), brand, tags, goods_type, company_type}. */
    private Reply infoCompany(Request r) {
        Map<String, Object> u = store.user(r.get("company_id"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String id = text(u.get("userid"));
        Map<String, Object> c = company(id);
        List<Map<String, Object>> brands = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : store.findBy("brand", "company_id", id)) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("id", text(b.get("id")));
            m.put("brand", text(b.get("brand")));
            m.put("logo_path", text(b.get("logo_path")));
            brands.add(m);
        }
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("brand", brands);
        info.put("goods_type", c == null || text(c.get("goods_type")).isEmpty()
                ? new ArrayList<String>() : split(text(c.get("goods_type"))));
        info.put("tags", c == null ? new ArrayList<String>() : tags(c));
        info.put("company_type", c == null ? "" : text(c.get("category_id")));
        if (c != null) {
            Map<String, Object> row = new LinkedHashMap<String, Object>(c);
            row.remove("id");
            row.remove("tags");
            row.remove("userid");
            info.put("row", row);
        }
        return Reply.ok(info);
    }

    private static final String[] COMPANY_FIELDS = {"name", "goods_type", "address", "mobile", "introduce", "corporation",
            "province_id", "city_id", "district_id", "zipcode", "category_id", "is_softdecor", "tags"};

    /**
     * Saves company_id's data. type "2" is the data form (name, address and contact needed);
     * type "1" resends what it read with the introduction. A field sent empty keeps what is stored.
     */
    private Reply addCompany(Request r) {
        Map<String, Object> u = store.user(r.get("company_id"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        if ("2".equals(r.get("type"))) {
            if (r.get("name").trim().isEmpty()) {
                return Reply.fail("请输入公司名称");
            }
            if (r.get("address").trim().isEmpty()) {
                return Reply.fail("请输入公司地址");
            }
            if (r.get("mobile").trim().isEmpty()) {
                return Reply.fail("请输入联系方式");
            }
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        for (String k : COMPANY_FIELDS) {
            if (!r.get(k, "").trim().isEmpty()) {
                change.put(k, r.get(k).trim());
            }
        }
        saveCompany(text(u.get("userid")), change);
        return Reply.ok("保存成功");
    }

    private Reply companyImage(Request r, String field) {
        Map<String, Object> u = store.user(r.get("userid"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        if (r.files("img").isEmpty()) {
            return Reply.fail("请选择图片");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put(field, r.files("img").get(0));
        saveCompany(text(u.get("userid")), change);
        return Reply.ok("img_path".equals(field) ? r.files("img").get(0) : "上传成功");
    }

    /** The company's area and address (type "2"); a user's own address otherwise. */
    private Reply position(Request r) {
        Map<String, Object> u = store.user(r.get("userid"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        if (r.get("address").trim().isEmpty()) {
            return Reply.fail("请输入详细地址");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"province_id", "city_id", "district_id"}) {
            if (!r.get(k, "").isEmpty()) {
                change.put(k, r.get(k));
            }
        }
        change.put("address", r.get("address").trim());
        if ("2".equals(r.get("type"))) {
            saveCompany(text(u.get("userid")), change);
        } else {
            store.update("user", RecordStore.fieldIs("id", u.get("id")), change);
        }
        return Reply.ok("位置已更新");
    }

    private Reply companyTags(Request r) {
        Map<String, Object> u = store.user(r.get("company_id"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("tags", String.join(",", split(r.get("tags"))));
        saveCompany(text(u.get("userid")), change);
        return Reply.ok("标签已保存");
    }

    /** CompanyTagModel list: the words of category_id that hold word, 20 a page from page 0. */
    private Reply categoryTags(Request r) {
        final String category = r.get("category_id");
        final String word = r.get("word", "");
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : store.findBy("tag", "category_id", category)) {
            if (text(t.get("word")).contains(word)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("word", text(t.get("word")));
                out.add(m);
            }
        }
        return Reply.ok(page(out, StartEndpoints.toInt(r.get("page"), 0), 20));
    }

    private Reply addTag(Request r) {
        String word = r.get("tags").trim();
        String category = r.get("category_id");
        if (word.isEmpty()) {
            return Reply.fail("请输入标签");
        }
        if (word.length() > 10) {
            return Reply.fail("标签不能超过10个字");
        }
        if (store.count("tag", both(RecordStore.fieldIs("category_id", category), RecordStore.fieldIs("word", word))) == 0) {
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            t.put("category_id", category);
            t.put("word", word);
            store.insert("tag", t);
        }
        return Reply.ok("添加成功");
    }

    /** Adds (templet_id empty) or changes a sample room of userid; a new one needs its picture (img). */
    private Reply templetOperate(Request r) {
        Map<String, Object> u = store.user(r.get("userid"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String id = text(u.get("userid"));
        String templetId = r.get("templet_id", "");
        if (r.get("room_id", "").isEmpty()) {
            return Reply.fail("请先选择房间类型");
        }
        Map<String, Object> t = new LinkedHashMap<String, Object>();
        t.put("room_id", r.get("room_id"));
        t.put("style", r.get("style"));
        t.put("material", r.get("material"));
        if (!r.files("img").isEmpty()) {
            t.put("image", r.files("img").get(0));
        }
        if (templetId.isEmpty()) {
            if (!t.containsKey("image")) {
                return Reply.fail("请先选择要上传的样板图片");
            }
            t.put("userid", id);
            store.insert("templet", t);
            return Reply.ok("添加成功");
        }
        RecordStore.Filter f = both(RecordStore.fieldIs("id", templetId), RecordStore.fieldIs("userid", id));
        return store.update("templet", f, t) == 0 ? Reply.fail("样板不存在") : Reply.ok("修改成功");
    }

    /** templet_id: [{"id":"…"},…], the sample rooms of userid to delete. */
    @SuppressWarnings("unchecked")
    private Reply templetDelete(Request r) {
        Map<String, Object> u = store.user(r.get("userid"));
        List<Object> ids;
        try {
            ids = gson.fromJson(r.get("templet_id", "[]"), List.class);
        } catch (RuntimeException e) {
            ids = null;
        }
        if (u == null || ids == null || ids.isEmpty()) {
            return Reply.fail("请先选择至少1项");
        }
        int n = 0;
        for (Object o : ids) {
            String id = o instanceof Map ? text(((Map<String, Object>) o).get("id")) : text(o);
            n += store.delete("templet", both(RecordStore.fieldIs("id", id), RecordStore.fieldIs("userid", u.get("userid"))));
        }
        return n == 0 ? Reply.fail("样板不存在") : Reply.ok("删除成功");
    }

    /** Adds (img_id empty: brand and logo needed) or changes a brand of userid. */
    private Reply uploadLogo(Request r) {
        Map<String, Object> u = store.user(r.get("userid"));
        if (u == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String id = text(u.get("userid"));
        String imgId = r.get("img_id", "");
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        if (!r.get("brand").trim().isEmpty()) {
            b.put("brand", r.get("brand").trim());
        }
        if (!r.files("img").isEmpty()) {
            b.put("logo_path", r.files("img").get(0));
        }
        if (imgId.isEmpty()) {
            if (!b.containsKey("brand")) {
                return Reply.fail("请输入品牌名");
            }
            if (!b.containsKey("logo_path")) {
                return Reply.fail("请选择品牌图片");
            }
            b.put("company_id", id);
            store.insert("brand", b);
            return Reply.ok("添加成功");
        }
        RecordStore.Filter f = both(RecordStore.fieldIs("id", imgId), RecordStore.fieldIs("company_id", id));
        return store.update("brand", f, b) == 0 ? Reply.fail("品牌不存在") : Reply.ok("修改成功");
    }

    private Reply deleteLogo(Request r) {
        Map<String, Object> u = store.user(r.get("userid"));
        RecordStore.Filter f = both(RecordStore.fieldIs("id", r.get("img_id")),
                RecordStore.fieldIs("company_id", u == null ? "" : text(u.get("userid"))));
        return u == null || store.delete("brand", f) == 0 ? Reply.fail("品牌不存在") : Reply.ok("删除成功");
    }

    // ------------------------------------------------------------------ people

    /** ChildUserModel list {id, uid, name, password, password_re} of userid's child accounts. */
    private Reply childAccounts(Request r) {
        Map<String, Object> u = store.user(r.get("userid"));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (u == null) {
            return Reply.ok(out);
        }
        for (Map<String, Object> c : store.findBy("user", "userid", u.get("userid"))) {
            if (isChild(c)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", text(c.get("id")));
                m.put("uid", text(c.get("childId")));
                m.put("name", text(c.get("username")));
                m.put("password", text(c.get("password")));
                m.put("password_re", text(c.get("password")));
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    /** Adds (child_id empty) or changes a child account of userid: a user that signs in with username. */
    private Reply addChildAccount(Request r) {
        Map<String, Object> parent = store.user(r.get("userid"));
        if (parent == null || isChild(parent)) {
            return Reply.fail("子账号不能添加子账号");
        }
        String name = r.get("username").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入子账号");
        }
        if (r.get("password").isEmpty()) {
            return Reply.fail("请输入密码");
        }
        if (!r.get("password").equals(r.get("password_re"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        String childId = r.get("child_id", "");
        Map<String, Object> same = store.first("user", "username", name);
        if (same != null && !text(same.get("childId")).equals(childId)) {
            return Reply.fail("该账号已存在");
        }
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("username", name);
        c.put("name", name);
        c.put("nickname", name);
        c.put("password", r.get("password"));
        if (!childId.isEmpty()) {
            Map<String, Object> old = store.first("user", "childId", childId);
            if (old == null || !isChild(old) || !text(old.get("userid")).equals(text(parent.get("userid")))) {
                return Reply.fail("子账号不存在");
            }
            store.update("user", RecordStore.fieldIs("id", old.get("id")), c);
            return Reply.ok("修改成功");
        }
        Map<String, Object> child = new LinkedHashMap<String, Object>(parent);
        for (String k : new String[]{"token", "lastlogintime", "encryption", "impassword"}) {
            child.remove(k);
        }
        child.putAll(c);
        String id = store.nextId("user");
        child.put("id", id);
        child.put("childId", id);
        child.put("phone", "");
        child.put("telephone", "");
        store.insert("user", child);
        return Reply.ok("添加成功");
    }

    private Reply deleteChildAccount(Request r) {
        Map<String, Object> self = store.user(r.get("self_id"));
        Map<String, Object> c = store.first("user", "id", r.get("child_id"));
        if (c == null || !isChild(c)) {
            return Reply.fail("子账号不存在");
        }
        if (self == null || isChild(self) || !text(self.get("userid")).equals(text(c.get("userid")))) {
            return Reply.fail("只能删除自己的子账号");
        }
        store.delete("user", RecordStore.fieldIs("id", c.get("id")));
        return Reply.ok("删除成功");
    }

    // ------------------------------------------------------------------ helpers

    /** The main account's id of a user id (a child's is its parent's). */
    private String ownerId(String id) {
        Map<String, Object> u = store.user(id);
        return u == null ? id : text(u.get("userid"));
    }

    private static boolean isChild(Map<String, Object> u) {
        String child = text(u.get("childId"));
        return !child.isEmpty() && !child.equals(text(u.get("userid")));
    }

    private Map<String, Object> company(String userId) {
        return store.first("company", "userid", userId);
    }

    private void saveCompany(String userId, Map<String, Object> change) {
        if (store.update("company", RecordStore.fieldIs("userid", userId), change) == 0) {
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("userid", userId);
            for (String k : COMPANY_FIELDS) {
                c.put(k, "");
            }
            c.put("img_path", "");
            c.put("photo", "");
            c.putAll(change);
            store.insert("company", c);
        }
    }

    /** The company a designer or foreman is bound to, or "". */
    private String companyOf(String userId) {
        Map<String, Object> b = store.first("bind", "userid", userId);
        if (b != null) {
            return text(b.get("company_id"));
        }
        Map<String, Object> u = store.user(userId);
        return u == null ? "" : text(u.get("company_id"));
    }

    private String companyName(String companyId) {
        if (companyId.isEmpty()) {
            return "";
        }
        Map<String, Object> u = store.user(companyId);
        return RecordStore.text(company(companyId), "name", u == null ? "" : text(u.get("nickname")));
    }

    /**
     * CompanyDesignerModel of a company or designer: the company's data when it has some, else the
     * user's; laud and view counts, its first three cases; "km" from a position when both are known.
     */
    private Map<String, Object> showcase(Map<String, Object> u, double[] from) {
        String id = text(u.get("userid"));
        Map<String, Object> c = company(id);
        Map<String, Object> e = new LinkedHashMap<String, Object>();
        e.put("id", id);
        e.put("uid", id);
        e.put("type", text(u.get("type")));
        e.put("nickname", RecordStore.text(c, "name", text(u.get("nickname"))));
        e.put("address", RecordStore.text(c, "address", text(u.get("address"))));
        e.put("mobile", RecordStore.text(c, "mobile", text(u.get("phone"))));
        e.put("portrait", RecordStore.text(c, "img_path", text(u.get("headimg"))));
        e.put("view", count(u.get("view")));
        e.put("laud", String.valueOf(store.count("laud", RecordStore.fieldIs("target", "user:" + id))));
        e.put("remark", String.valueOf(store.count("remark", RecordStore.fieldIs("target", "user:" + id))));
        e.put("is_attestation", "2".equals(text(u.get("professionalStatus"))) ? "1" : "0");
        List<Map<String, Object>> cases = brief(store.find("article", articleOf(id, CASE)));
        e.put("article_list", cases.size() > 3 ? new ArrayList<Map<String, Object>>(cases.subList(0, 3)) : cases);
        e.put("geohash", "");
        double[] at = c == null ? null : place(c);
        double km = from == null || at == null ? Double.MAX_VALUE : km(from, at);
        e.put("distance", km == Double.MAX_VALUE ? "" : String.format(Locale.US, "%.1f", km));
        e.put("km", km);
        return e;
    }

    private static RecordStore.Filter articleOf(final String userId, final String category) {
        return new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> a) {
                return (userId == null || userId.equals(text(a.get("user_id")))) && category.equals(text(a.get("category_id")));
            }
        };
    }

    /** {id, title, description, image} of each. */
    private static List<Map<String, Object>> brief(List<Map<String, Object>> articles) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : articles) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (String k : new String[]{"id", "title", "description", "image"}) {
                m.put(k, text(a.get(k)));
            }
            out.add(m);
        }
        return out;
    }

    /** ArticleMoreModel of each: with its laud count and its author's portrait and nickname. */
    private List<Map<String, Object>> more(List<Map<String, Object>> articles) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : articles) {
            Map<String, Object> m = brief(Collections.singletonList(a)).get(0);
            Map<String, Object> author = store.user(text(a.get("user_id")));
            m.put("view", count(a.get("view")));
            m.put("laud", String.valueOf(store.count("laud", RecordStore.fieldIs("target", "article:" + text(a.get("id"))))));
            m.put("create_time", text(a.get("create_time")));
            m.put("portrait", author == null ? "" : text(author.get("headimg")));
            m.put("nickname", author == null ? "" : companyName(text(author.get("userid"))));
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> images(Map<String, Object> a) {
        List<String> out = new ArrayList<String>();
        if (!text(a.get("image")).isEmpty()) {
            out.add(text(a.get("image")));
        }
        if (a.get("images") instanceof List) {
            for (Object o : (List<Object>) a.get("images")) {
                out.add(text(o));
            }
        }
        return out;
    }

    private static List<String> tags(Map<String, Object> company) {
        return split(text(company.get("tags")));
    }

    private static List<String> split(String joined) {
        List<String> out = new ArrayList<String>();
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** Its lat/lng, else its district's, else its city's (from data.json), as {lng, lat}; or null. */
    private double[] place(Map<String, Object> company) {
        try {
            return new double[]{Double.parseDouble(text(company.get("lng"))), Double.parseDouble(text(company.get("lat")))};
        } catch (NumberFormatException e) {
            // no position of its own
        }
        String district = text(company.get("district_id"));
        String city = text(company.get("city_id"));
        double[] cityAt = null;
        for (Map<String, Object> p : server.dataList("provinces")) {
            for (Map<String, Object> c : StartEndpoints.children(p, "city")) {
                if (text(c.get("id")).equals(city)) {
                    cityAt = lngLatOf(c);
                }
                for (Map<String, Object> d : StartEndpoints.children(c, "county")) {
                    if (!district.isEmpty() && text(d.get("id")).equals(district)) {
                        return lngLatOf(d);
                    }
                }
            }
        }
        return cityAt;
    }

    private static double[] lngLatOf(Map<String, Object> node) {
        if (!(node.get("lat") instanceof Number) || !(node.get("lng") instanceof Number)) {
            return null;
        }
        return new double[]{((Number) node.get("lng")).doubleValue(), ((Number) node.get("lat")).doubleValue()};
    }

    /** "lng,lat" as {lng, lat}; null when it is not two numbers or is 0,0 (no fix). */
    private static double[] lngLat(String s) {
        try {
            String[] parts = s.split(",");
            double lng = Double.parseDouble(parts[0].trim()), lat = Double.parseDouble(parts[1].trim());
            return lng == 0 && lat == 0 ? null : new double[]{lng, lat};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km between two {lng, lat}. */
    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static RecordStore.Filter both(final RecordStore.Filter a, final RecordStore.Filter b) {
        return new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> record) {
                return a.test(record) && b.test(record);
            }
        };
    }

    private static String count(Object v) {
        return String.valueOf(StartEndpoints.toInt(text(v), 0));
    }

    private static String text(Object v) {
        return RecordStore.text(v);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
