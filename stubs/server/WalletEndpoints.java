// Stand-in for the app's server: the wallet (balance, fund history), recharges, withdrawals to bound
// accounts and payments (by balance, or the orders that Alipay and WeChat are asked to pay).
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes: User/wallet_info, User/user_tradedetail, Material/buy_member (a new payment number),
 * Alipay/doalipay, Wechat/unifiedorder_xml (raw XML), Alipay/check_cancel, Wechat/balance_payment,
 * User/withdraw_request, material/bind_payment, material/show_payment, and Alipay/notify (alias
 * Wechat/notify): the notice a payment service sends the server when a payment was really made;
 * the app never sends it, only a test that makes a payment succeed.
 * <p>
 * Tables: "user" (balance, pay_password), "payment" {order_sn, userid, pay_dest_type (1 an order,
 * 2 a recharge, 3 membership, 4 a purchase), pay_dest_sub_type (2 an order's deposit), amount,
 * order_id, paid "0"/"1", pay_way, cancelled, create_time}, "withdraw" {userid, pay_id,
 * pay_way_type, amount, status "0" (未处理), create_time}, "deposit_account" {userid, type_id (1
 * Alipay, 2 bank card), account, name, deposit_bank, bank_branch, account_type} and the orders of
 * "material_order" (MallEndpoints: {id, order_sn, buyer_user_id, deposit, paid, address, type: 1
 * 待付预约金, 2 待付尾款, 3 已支付待发货}; what is still to pay is the goods amount of its
 * "order_goods" less paid, and a payment adds to paid). The balance only changes by a balance
 * payment, a withdrawal or a payment the notice says was made.
 */
class WalletEndpoints {

    /** The text the pay screen compares to offer a recharge. */
    static final String LOW_BALANCE = "余额不足，请选择其他支付方式！";
    static final String WRONG_PAY_PASSWORD = "支付密码错误";
    static final String NO_PAY_PASSWORD = "请先设置支付密码";

    private final StandInServer server;
    private final RecordStore store;

    WalletEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("User/wallet_info", WalletEndpoints.class, this::walletInfo);
        server.route("User/user_tradedetail", WalletEndpoints.class, this::tradeDetail);
        server.route("Material/buy_member", WalletEndpoints.class, this::newPayment);
        server.route("Alipay/doalipay", WalletEndpoints.class, this::alipayOrder);
        server.route("Wechat/unifiedorder_xml", WalletEndpoints.class, this::wechatOrder);
        server.route("Alipay/check_cancel", WalletEndpoints.class, this::checkCancel);
        server.route("Wechat/balance_payment", WalletEndpoints.class, this::balancePayment);
        server.route("User/withdraw_request", WalletEndpoints.class, this::withdraw);
        server.route("material/bind_payment", WalletEndpoints.class, this::bindAccount);
        server.route("material/show_payment", WalletEndpoints.class, this::accounts);
        server.route("Alipay/notify", WalletEndpoints.class, this::notifyPaid);
        server.route("Wechat/notify", WalletEndpoints.class, this::notifyPaid);
    }

    // ------------------------------------------------------------------ the wallet

    /** MalletInfoModel: the balance the user record holds. */
    private Reply walletInfo(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("balance", money(balance(user)));
        m.put("info", new ArrayList<Object>());
        return Reply.ok(m);
    }

    /** BaseCapitalInfoModel: the user's payments (type "1" paid, "0" not) and withdrawals, newest first. */
    private Reply tradeDetail(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String id = RecordStore.text(user.get("userid"));
        List<Map<String, Object>> expenses = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : store.findBy("payment", "userid", id)) {
            Map<String, Object> e = new LinkedHashMap<String, Object>();
            e.put("user_id", id);
            e.put("money", RecordStore.text(p.get("amount")));
            e.put("type", RecordStore.text(p.get("paid")));
            e.put("create_time", RecordStore.text(p.get("create_time")));
            expenses.add(e);
        }
        List<Map<String, Object>> withdrawals = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> w : store.findBy("withdraw", "userid", id)) {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("amount", RecordStore.text(w.get("amount")));
            d.put("create_time", RecordStore.text(w.get("create_time")));
            d.put("status", RecordStore.text(w.get("status")));
            withdrawals.add(d);
        }
        Collections.reverse(expenses);
        Collections.reverse(withdrawals);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("expenses", expenses);
        m.put("withdraw_deposit", withdrawals);
        return Reply.ok(m);
    }

    // ------------------------------------------------------------------ paying

    /** A new unpaid payment of amount; the reply is its number. */
    private Reply newPayment(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        BigDecimal amount = decimal(r.get("amount"));
        if (amount.signum() <= 0) {
            return Reply.fail("金额错误");
        }
        Map<String, Object> p = payment(user, r.get("pay_dest_type"), r.get("pay_dest_sub_type"), amount, "", "");
        p.put("quantity", r.get("quantity"));
        p = store.insert("payment", p);
        return Reply.ok(RecordStore.text(p.get("order_sn")));
    }

    /** The order string Alipay's PayTask is given for what out_trade_no (or order_id) names. */
    private Reply alipayOrder(Request r) {
        Due due = due(r.get("order_id"), r.get("out_trade_no"), r.get("pay_dest_type"), r.get("pay_dest_sub_type"), "");
        if (due.error != null) {
            return Reply.fail(due.error);
        }
        String order = "partner=\"" + r.get("partner") + "\"&out_trade_no=\"" + due.sn + "\"&subject=\"" + due.subject
                + "\"&total_fee=\"" + money(due.amount) + "\"&notify_url=\"{server}/Alipay/notify\"&service=\""
                + r.get("service") + "\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        // The sign here is an MD5 hex digest of the order text, whereas sign_type RSA in an Alipay
        // order string means an RSA signature made with the merchant's private key, which Alipay
        // verifies.
        return Reply.ok(order + "&sign=\"" + sign(order) + "\"&sign_type=\"RSA\"");
    }

    /** WeChat's unified order for what out_trade_no (or order_id) names, as the XML WeChat answers. */
    private Reply wechatOrder(Request r) {
        Due due = due(r.get("order_id"), r.get("out_trade_no"), r.get("type"), r.get("pay_type"), "");
        if (due.error != null) {
            return Reply.raw("<xml><return_code><![CDATA[SUCCESS]]></return_code><result_code><![CDATA[FAIL]]></result_code>"
                    + "<err_code><![CDATA[ORDERNOTPAYABLE]]></err_code><err_code_des><![CDATA[" + due.error
                    + "]]></err_code_des></xml>");
        }
        // The prepay id here is built from an MD5 of the payment number and the clock; a real
        // WeChat Pay prepay_id is issued by WeChat in its unified order reply.
        String prepay = "wx" + sign(due.sn + System.nanoTime()).substring(0, 24);
        String nonce = sign(prepay).substring(0, 16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return Reply.raw("<xml><return_code><![CDATA[SUCCESS]]></return_code><result_code><![CDATA[SUCCESS]]></result_code>"
                + "<appid><![CDATA[stand-in]]></appid><partnerid><![CDATA[stand-in]]></partnerid>"
                + "<prepayid><![CDATA[" + prepay + "]]></prepayid><noncestr><![CDATA[" + nonce + "]]></noncestr>"
                + "<timestamp><![CDATA[" + time + "]]></timestamp><out_trade_no><![CDATA[" + due.sn + "]]></out_trade_no>"
                + "<total_fee><![CDATA[" + money(due.amount) + "]]></total_fee>"
                + "<sign><![CDATA[" + sign(prepay + nonce + time) + "]]></sign></xml>");
    }

    /** Whether order_sn was paid; an unpaid payment is marked cancelled. */
    private Reply checkCancel(Request r) {
        String sn = r.get("order_sn");
        Map<String, Object> p = store.first("payment", "order_sn", sn);
        if (p != null) {
            if ("1".equals(RecordStore.text(p.get("paid")))) {
                return Reply.ok("支付成功");
            }
            Map<String, Object> change = new LinkedHashMap<String, Object>();
            change.put("cancelled", r.get("status", "1"));
            store.update("payment", RecordStore.fieldIs("id", p.get("id")), change);
            return Reply.ok("支付未完成");
        }
        Map<String, Object> order = store.first("material_order", "order_sn", sn);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok(orderState(order) >= 3 ? "支付成功" : "支付未完成");
    }

    /** Pays from the balance after checking the pay password; short money answers LOW_BALANCE. */
    private Reply balancePayment(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String refused = payPasswordRefused(user, r.get("pay_password"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        Due due = due(r.get("order_id"), r.get("out_trade_no"), r.get("type"), r.get("pay_type"), r.get("money"));
        if (due.error == null && due.order != null
                && !RecordStore.text(due.order.get("buyer_user_id")).equals(RecordStore.text(user.get("userid")))) {
            due.error = "订单不存在";
        }
        if (due.error != null) {
            return Reply.fail(due.error);
        }
        BigDecimal balance = balance(user);
        if (balance.compareTo(due.amount) < 0) {
            return Reply.fail(LOW_BALANCE);
        }
        setBalance(user, balance.subtract(due.amount));
        if (due.payment == null) {
            due.payment = store.insert("payment", payment(user, due.destType, due.subType, due.amount,
                    due.order == null ? "" : RecordStore.text(due.order.get("id")), due.order == null ? due.sn : ""));
        }
        settle(due.payment, "balance");
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("userid", RecordStore.text(user.get("userid")));
        m.put("balance", money(balance.subtract(due.amount)));
        m.put("ts", "支付成功");
        return Reply.ok(m);
    }

    /** A payment service's notice: trade_status TRADE_SUCCESS (or result_code SUCCESS) settles out_trade_no. */
    private Reply notifyPaid(Request r) {
        Map<String, Object> p = store.first("payment", "order_sn", r.get("out_trade_no"));
        if (p == null) {
            Map<String, Object> order = store.first("material_order", "order_sn", r.get("out_trade_no"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            Due due = due(RecordStore.text(order.get("id")), r.get("out_trade_no"), "1", orderState(order) == 1 ? "2" : "1", "");
            if (due.error != null) {
                return Reply.fail(due.error);
            }
            p = store.insert("payment", payment(store.user(RecordStore.text(due.order.get("buyer_user_id"))), "1", due.subType,
                    due.amount, RecordStore.text(due.order.get("id")), ""));
        }
        String status = r.get("trade_status", r.get("result_code"));
        if (!"TRADE_SUCCESS".equals(status) && !"TRADE_FINISHED".equals(status) && !"SUCCESS".equals(status)) {
            return Reply.ok("fail");
        }
        if (!"1".equals(RecordStore.text(p.get("paid")))) {
            if ("2".equals(RecordStore.text(p.get("pay_dest_type")))) {
                Map<String, Object> user = store.user(RecordStore.text(p.get("userid")));
                setBalance(user, balance(user).add(decimal(RecordStore.text(p.get("amount")))));
            }
            settle(p, r.get("trade_status", "").isEmpty() ? "wechat" : "alipay");
        }
        return Reply.ok("success");
    }

    // ------------------------------------------------------------------ withdrawing

    private Reply withdraw(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String refused = payPasswordRefused(user, r.get("pay_password"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        String userId = RecordStore.text(user.get("userid"));
        Map<String, Object> account = store.first("deposit_account", "id", r.get("pay_id"));
        if (account == null || !userId.equals(RecordStore.text(account.get("userid")))
                || !r.get("pay_way_type").equals(RecordStore.text(account.get("type_id")))) {
            return Reply.fail("请选择提现账户");
        }
        BigDecimal amount = decimal(r.get("amount"));
        if (amount.signum() <= 0) {
            return Reply.fail("提现金额要大于0");
        }
        BigDecimal balance = balance(user);
        if (balance.compareTo(amount) < 0) {
            return Reply.fail("提现金额已超过最大金额");
        }
        setBalance(user, balance.subtract(amount));
        Map<String, Object> w = new LinkedHashMap<String, Object>();
        w.put("userid", userId);
        w.put("pay_id", r.get("pay_id"));
        w.put("pay_way_type", r.get("pay_way_type"));
        w.put("amount", money(amount));
        w.put("status", "0");
        w.put("create_time", now());
        store.insert("withdraw", w);
        return Reply.ok("提现申请已提交");
    }

    /** Binds an account after checking the code sent to the user's phone; the reply's ts is shown. */
    private Reply bindAccount(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String phone = RecordStore.text(user.get("username"));
        if (!server.codeMatches(phone, r.get("receive_code"))) {
            return Reply.fail(AccountEndpoints.WRONG_CODE);
        }
        String account = r.get("account").trim();
        String type = r.get("type_id");
        if (account.isEmpty() || !("1".equals(type) || "2".equals(type))) {
            return Reply.fail("请输入正确的账号");
        }
        final String userId = RecordStore.text(user.get("userid"));
        for (Map<String, Object> a : store.findBy("deposit_account", "userid", userId)) {
            if (type.equals(RecordStore.text(a.get("type_id"))) && account.equals(RecordStore.text(a.get("account")))) {
                return Reply.fail("该账号已绑定");
            }
        }
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("userid", userId);
        a.put("type_id", type);
        a.put("account", account);
        a.put("name", r.get("name").trim());
        a.put("deposit_bank", r.get("deposit_bank"));
        a.put("bank_branch", r.get("bank_branch"));
        a.put("account_type", r.get("account_type"));
        store.insert("deposit_account", a);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("userid", userId);
        m.put("ts", "绑定成功");
        return Reply.ok(m);
    }

    /** BondAccountInfo list: the user's accounts of type_id. */
    private Reply accounts(Request r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        Map<String, Object> user = store.user(r.get("userid"));
        if (user != null) {
            for (Map<String, Object> a : store.findBy("deposit_account", "userid", user.get("userid"))) {
                if (r.get("type_id").equals(RecordStore.text(a.get("type_id")))) {
                    out.add(a);
                }
            }
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ helpers

    /** What a payment is for and how much is due, or the error why it can't be paid. */
    private static final class Due {
        String error;
        String sn = "";
        String subject = "";
        String destType = "";
        String subType = "";
        BigDecimal amount = BigDecimal.ZERO;
        Map<String, Object> payment;
        Map<String, Object> order;
    }

    /**
     * A material order by id; else a payment number of Material/buy_member; else a material order by order_sn:
     * its deposit when subType is "2" (once it has an address), else what is still to pay; else
     * (membership, purchase) the posted money under a new number.
     */
    private Due due(String orderId, String sn, String destType, String subType, String posted) {
        Due d = new Due();
        d.destType = destType;
        d.subType = subType;
        Map<String, Object> order = null;
        if (!orderId.isEmpty() && !"0".equals(orderId)) {
            order = store.first("material_order", "id", orderId);
        }
        Map<String, Object> p = sn.isEmpty() || order != null ? null : store.first("payment", "order_sn", sn);
        if (p != null) {
            d.payment = p;
            d.sn = sn;
            d.destType = RecordStore.text(p.get("pay_dest_type"));
            d.subType = RecordStore.text(p.get("pay_dest_sub_type"));
            d.amount = decimal(RecordStore.text(p.get("amount")));
            d.subject = "2".equals(d.destType) ? "充值" : "付款";
            if ("1".equals(RecordStore.text(p.get("paid")))) {
                d.error = "订单已支付";
            }
            return d;
        }
        if (order == null && !sn.isEmpty()) {
            order = store.first("material_order", "order_sn", sn);
        }
        if (order != null) {
            d.order = order;
            d.destType = "1";
            d.sn = RecordStore.text(order.get("order_sn"));
            boolean deposit = "2".equals(subType);
            int state = orderState(order);
            if (deposit ? state != 1 : state != 1 && state != 2) {
                d.error = "订单已支付";
            } else if (deposit && RecordStore.text(order.get("address")).isEmpty()) {
                d.error = "请先填写收货地址";
            }
            d.amount = deposit ? decimal(RecordStore.text(order.get("deposit")))
                    : decimal(MallEndpoints.money(MallEndpoints.goodsAmount(store, RecordStore.text(order.get("id"))))).subtract(paid(order));
            d.subject = deposit ? "预约金" : "货款";
            return d;
        }
        if ("1".equals(destType) || "2".equals(destType) || posted.isEmpty()) {
            d.error = "订单不存在";
            return d;
        }
        d.amount = decimal(posted);
        d.sn = "YG" + System.currentTimeMillis() + store.nextId("payment");
        d.subject = "付款";
        if (d.amount.signum() <= 0) {
            d.error = "金额错误";
        }
        return d;
    }

    /** Marks a payment paid; a material order it pays adds it to paid and moves on (deposit → 2 待付尾款, else 3 已支付待发货). */
    private void settle(Map<String, Object> payment, String way) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("paid", "1");
        change.put("pay_way", way);
        store.update("payment", RecordStore.fieldIs("id", payment.get("id")), change);
        String orderId = RecordStore.text(payment.get("order_id"));
        if ("1".equals(RecordStore.text(payment.get("pay_dest_type"))) && !orderId.isEmpty()) {
            boolean deposit = "2".equals(RecordStore.text(payment.get("pay_dest_sub_type")));
            Map<String, Object> o = new LinkedHashMap<String, Object>();
            o.put("type", deposit ? "2" : "3");
            o.put(deposit ? "deposit_status" : "pay_status", "1");
            o.put("paid", money(paid(store.first("material_order", "id", orderId)).add(decimal(RecordStore.text(payment.get("amount"))))));
            store.update("material_order", RecordStore.fieldIs("id", orderId), o);
        }
    }

    private Map<String, Object> payment(Map<String, Object> user, String destType, String subType, BigDecimal amount,
                                        String orderId, String sn) {
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("order_sn", sn.isEmpty() ? "YG" + System.currentTimeMillis() + store.nextId("payment") : sn);
        p.put("userid", user == null ? "" : RecordStore.text(user.get("userid")));
        p.put("pay_dest_type", destType);
        p.put("pay_dest_sub_type", subType);
        p.put("amount", money(amount));
        p.put("order_id", orderId);
        p.put("paid", "0");
        p.put("pay_way", "");
        p.put("create_time", now());
        return p;
    }

    /** null when the password is the user's pay password, else the refusal. */
    private static String payPasswordRefused(Map<String, Object> user, String password) {
        String set = RecordStore.text(user.get("pay_password"));
        if (set.isEmpty()) {
            return NO_PAY_PASSWORD;
        }
        return set.equals(password) ? null : WRONG_PAY_PASSWORD;
    }

    private static int orderState(Map<String, Object> order) {
        try {
            return Integer.parseInt(RecordStore.text(order.get("type")).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal paid(Map<String, Object> order) {
        return order == null ? BigDecimal.ZERO : decimal(RecordStore.text(order.get("paid")));
    }

    private static BigDecimal balance(Map<String, Object> user) {
        return decimal(RecordStore.text(user.get("balance")));
    }

    private void setBalance(Map<String, Object> user, BigDecimal balance) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("balance", money(balance));
        store.update("user", RecordStore.fieldIs("id", user.get("id")), change);
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) {
                s.append(String.format("%02x", b & 0xff));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
