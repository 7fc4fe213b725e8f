// Stand-in backend (see StandInServer): daily tasks, check-in, stars ledger, activity and mascot
// lines, home pop-ups, the redeem shop with orders, payments and addresses, and the pet garden.
package backend;

import backend.State.Address;
import backend.State.Episode;
import backend.State.Gift;
import backend.State.Order;
import backend.State.Task;
import backend.State.User;
import backend.State.Video;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static backend.State.m;
import static backend.UserApi.login;
import static backend.UserApi.page;

final class RewardApi {
    /** Ledger source types. */
    static final int SOURCE_TASK = 1, SOURCE_SIGN_IN = 2, SOURCE_REDEEM = 3, SOURCE_REFUND = 4, SOURCE_GARDEN = 5;
    static final int UNPAID = 1, PAID = 2, CANCELLED = 3;

    private RewardApi() {
    }

    static void register(StandInServer s) {
        State st = s.state;

        // ---- tasks and check-in
        s.route("getDailyTaskList", r -> {
            int uid = r.uid();
            List<Object> out = new ArrayList<>();
            for (Task t : st.tasks.values()) {
                Episode e = st.episodes.get(t.episodeId);
                Video v = t.videoId == null ? null : st.videos.get(t.videoId);
                out.add(m("id", t.id, "taskType", t.taskType, "description", t.description, "descriptionAr", t.descriptionAr,
                        "points", t.points, "episodeId", t.episodeId, "episodeTitle", e == null ? null : e.name,
                        "episodeTitleAr", e == null ? null : e.nameAr, "episodeCover", e == null ? null : e.coverurl,
                        "videoId", t.videoId, "videoTitle", v == null ? null : v.title, "videoTitleAr", v == null ? null : v.titleAr,
                        "videoCover", v == null ? null : v.coverurl, "watchTime", t.watchTime, "operationDate", st.today().toString(),
                        "complate", st.tasksDone.contains(uid + ":" + t.id + ":" + st.today())));
            }
            return out;
        });
        s.route(r -> {
            User u = r.user();
            if (u == null) return login();
            Task t = st.tasks.get(r.num("taskId", -1));
            if (t == null) return Reply.err(404, "No such task", "لا توجد مهمة");
            if (!st.tasksDone.add(u.id + ":" + t.id + ":" + st.today()))
                return Reply.err(300, "You have already done this task today", "لقد أكملت هذه المهمة اليوم");
            st.points(u, t.points, SOURCE_TASK, t.id, t.description, t.descriptionAr);
            return Reply.ok(t.points, "Well done! You got " + t.points + " stars", "أحسنت! حصلت على " + t.points + " نجوم");
        }, "completeTask", "getCompleteTask");
        s.route("getSignInState", r -> {
            int uid = r.uid();
            return uid != -1 && st.signIns.getOrDefault(uid, new TreeSet<>()).contains(st.today());
        });
        s.route("completeSignInTask", r -> {
            User u = r.user();
            if (u == null) return login();
            TreeSet<LocalDate> days = st.signIns.computeIfAbsent(u.id, k -> new TreeSet<>());
            boolean fresh = days.add(st.today());
            int day = (streak(days, st.today()) - 1) % 7 + 1;
            if (fresh) {
                int pts = st.signInPoints[day - 1];
                st.points(u, pts, SOURCE_SIGN_IN, 0, "Check-in day " + day, "تسجيل الحضور اليوم " + day);
            }
            List<Object> rows = new ArrayList<>();
            for (int d = 1; d <= 7; d++) {
                rows.add(m("id", d, "dayNum", d, "sign", d <= day, "points", st.signInPoints[d - 1],
                        "description", "Day " + d, "descriptionAr", "اليوم " + d,
                        "createTime", d <= day ? st.today().minusDays(day - d).toString() : null));
            }
            return fresh ? Reply.ok(rows) : Reply.ok(rows, "You have already checked in today", "لقد سجلت حضورك اليوم");
        });
        s.route("getPointsRecord", r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            List<Object> out = new ArrayList<>();
            for (int i = st.pointsLedger.size() - 1; i >= 0; i--) if (st.pointsLedger.get(i).userId == uid) out.add(st.pointsLedger.get(i));
            return page(out, r);
        });
        s.route("getIsJoinActivity", r -> r.user() != null && r.user().activityJoined);
        s.route("joinActivity", r -> {
            User u = r.user();
            if (u == null) return login();
            if (u.activityJoined) return Reply.ok("joined", "You have already joined", "لقد انضممت بالفعل");
            u.activityJoined = true;
            st.event("joinActivity", "userId", u.id, "kidId", r.num("kidId", -1));
            return Reply.ok("joined", "You have joined the activity", "لقد انضممت إلى النشاط");
        });

        // ---- home pop-ups and mascot lines
        s.route("getInvestigation", r -> st.investigations.isEmpty() ? Reply.err(900, "No questionnaire") : Reply.ok(st.investigations));
        s.route("getPropagandaWindow", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : st.propagandaWindows)
                if (Integer.valueOf(1).equals(w.get("status")) && (r.user() != null || Integer.valueOf(0).equals(w.get("isLogin")))) out.add(w);
            return page(out, r);
        });
        s.route(r -> {
            int uid = r.uid(), kid = r.num("kidId", -1);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : st.dialogues) {
                Map<String, Object> b = m();
                b.putAll(d);
                Episode e = st.episodes.get((Integer) d.get("episodeId"));
                if (e != null) {
                    b.put("episodeName", e.name);
                    b.put("episodeNameAr", e.nameAr);
                    b.put("episodeDescription", e.description);
                    b.put("episodeDescriptionAr", e.descriptionAr);
                    b.put("episodeCoverurl", e.coverurl);
                    boolean fav = false;
                    for (State.Favorite f : st.favorites) fav |= f.userId == uid && f.kidId == kid && f.episodeId == e.id;
                    b.put("collectStatus", fav ? 1 : 0);
                }
                out.add(b);
            }
            return out;
        }, "getDialogueList", "getDialogueListSecond");
        s.route("manageDialogue", r -> {
            st.event("dialogue", "userId", r.uid(), "dialogue", r.str("dialogue"));
            return String.valueOf(st.bump("manageDialogue:" + r.str("dialogue", "")));
        });

        // ---- redeem shop
        s.route("getGiftList", r -> page(new ArrayList<>(st.gifts.values()), r));
        s.route("getGiftDetails", r -> {
            Gift g = st.gifts.get(r.num("productId", -1));
            return g == null ? Reply.err(404, "No such gift", "لا توجد هدية") : Reply.ok(g);
        });
        s.route("createOrder", r -> {
            User u = r.user();
            if (u == null) return login();
            Object o = newOrder(st, r, u);
            if (!(o instanceof Order)) return o;
            Order order = (Order) o;
            if (total(order) > 0) return Reply.err(403, "This gift needs a payment", "هذه الهدية تتطلب الدفع");
            return place(st, u, order, PAID);
        });
        s.route("createActivityOrder", r -> {
            User u = r.user();
            if (u == null) return login();
            String prize = r.str("prizeRecordId"), sign = r.str("sign");
            if (prize == null || sign == null || !sign.equalsIgnoreCase(st.prizeSign(u.id)))
                return Reply.err(403, "This prize cannot be claimed", "لا يمكن المطالبة بهذه الجائزة");
            for (Order x : st.orders.values()) if (prize.equals(x.prizeRecordId)) return Reply.err(409, "This prize was already claimed", "تمت المطالبة بهذه الجائزة");
            Object o = newOrder(st, r, u);
            if (!(o instanceof Order)) return o;
            Order order = (Order) o;
            order.usePoints = 0;
            order.payPrice = 0;
            order.prizeRecordId = prize;
            Object placed = place(st, u, order, PAID);
            return placed instanceof Reply ? placed : order.orderSn;
        });
        s.route("createPaypalOrder", r -> {
            User u = r.user();
            if (u == null) return login();
            Object o = newOrder(st, r, u);
            if (!(o instanceof Order)) return o;
            Order order = (Order) o;
            order.payMethod = "paypal";
            Object placed = place(st, u, order, UNPAID);
            if (placed instanceof Reply) return placed;
            return m("link", st.baseUrl + "page/paypal?orderId=" + order.id, "orderId", order.id);
        });
        s.route("createPaybyoneOrder", r -> {
            User u = r.user();
            if (u == null) return login();
            Object o = newOrder(st, r, u);
            if (!(o instanceof Order)) return o;
            Order order = (Order) o;
            order.payMethod = "paybyone";
            Object placed = place(st, u, order, UNPAID);
            if (placed instanceof Reply) return placed;
            order.serial = "PBO" + order.orderSn;
            long ts = st.now();
            String amount = String.format(java.util.Locale.ROOT, "%.2f", total(order));
            return m("mid", "standin-merchant", "uid", String.valueOf(u.id), "reqTs", ts, "pid", String.valueOf(order.productId),
                    "serial", order.serial, "amount", total(order), "currency", "USD", "country", u.country, "lang", r.str("lang", "en"),
                    "ext", "", "reserved", "", "servNotice", st.baseUrl + "postPaybyone", "pageNotice", st.baseUrl + "page/paid",
                    "sign", paybyoneSign(st, order.serial, amount, ts), "orderId", order.id);
        });
        // The gateway's answer: the stand-in gateway takes no money, so the order stays unpaid.
        s.route("postPaybyone", r -> {
            Order order = null;
            for (Order x : st.orders.values()) if (x.serial != null && x.serial.equals(r.str("serial"))) order = x;
            String amount = String.format(java.util.Locale.ROOT, "%.2f", r.dbl("amount", -1));
            if (order == null || !paybyoneSign(st, order.serial, amount, r.lng("reqTs", 0)).equals(r.str("sign")))
                return Reply.err(403, "Bad payment request");
            st.event("paybyone", "orderId", order.id, "serial", order.serial);
            return Reply.err(402, "The payment was not completed", "لم تكتمل عملية الدفع");
        });
        // PayPal's return address: the stand-in PayPal has captured nothing, so the order stays unpaid.
        s.route("order/paypal/capture", r -> {
            Order order = st.orders.get(r.num("orderId", -1));
            if (order == null || !"paypal".equals(order.payMethod)) return Reply.err(404, "No such order", "لا يوجد طلب");
            st.event("paypalCapture", "orderId", order.id);
            return Reply.err(402, "The payment was not completed", "لم تكتمل عملية الدفع");
        });
        s.route("getRedeemList", r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            List<Object> out = new ArrayList<>();
            List<Order> all = new ArrayList<>(st.orders.values());
            for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).userId == uid) out.add(all.get(i));
            return page(out, r);
        });
        s.route("getRedeemDetails", r -> {
            Order o = st.orders.get(r.num("orderId", -1));
            return o == null || o.userId != r.uid() ? Reply.err(404, "No such order", "لا يوجد طلب") : Reply.ok(o);
        });
        s.route("cancelOrder", r -> {
            Order o = st.orders.get(r.num("orderId", -1));
            User u = r.user();
            if (o == null || u == null || o.userId != u.id) return Reply.err(404, "No such order", "لا يوجد طلب");
            if (o.status != UNPAID) return Reply.err(409, "Only unpaid orders can be cancelled", "يمكن إلغاء الطلبات غير المدفوعة فقط");
            o.status = CANCELLED;
            Gift g = st.gifts.get(o.productId);
            if (g != null) g.stock += o.count;
            if (o.usePoints > 0) st.points(u, o.usePoints, SOURCE_REFUND, 0, "Refund: " + o.productName, "استرداد: " + o.productNameAr);
            return "ok";
        });

        // ---- addresses
        s.route("getCountryList", r -> st.countries);
        s.route("getAllAddress", r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            List<Object> out = new ArrayList<>();
            for (Address a : st.addresses.values()) if (a.userId == uid) out.add(a);
            return out;
        });
        s.route("getAddressDetails", r -> {
            Address a = st.addresses.get(r.num("addressId", -1));
            return a == null || a.userId != r.uid() ? Reply.err(404, "No such address", "لا يوجد عنوان") : Reply.ok(a);
        });
        s.route("saveAddress", r -> {
            User u = r.user();
            if (u == null) return login();
            Address a;
            if (r.num("id", -1) > 0) {
                a = st.addresses.get(r.num("id", -1));
                if (a == null || a.userId != u.id) return Reply.err(404, "No such address", "لا يوجد عنوان");
            } else {
                for (String k : new String[]{"receiverName", "receiverPhone", "country", "street", "city"})
                    if (!r.has(k)) return Reply.err(400, "Please fill in " + k, "يرجى ملء " + k);
                a = new Address();
                a.id = st.nextId();
                a.userId = u.id;
                a.isDefault = true;
                for (Address x : st.addresses.values()) if (x.userId == u.id) a.isDefault = false;
                st.addresses.put(a.id, a);
            }
            a.country = r.str("country", a.country);
            a.receiverName = r.str("receiverName", a.receiverName);
            a.receiverPhone = r.str("receiverPhone", a.receiverPhone);
            a.areaCode = r.str("areaCode", a.areaCode);
            a.street = r.str("street", a.street);
            a.floor = r.str("floor", a.floor);
            a.city = r.str("city", a.city);
            a.state = r.str("state", a.state);
            a.postalCode = r.str("postalCode", a.postalCode);
            a.shipping = shipping(st, a.country);
            return a;
        });
        s.route("deleteAddress", r -> {
            Address a = st.addresses.get(r.num("addressId", -1));
            if (a == null || a.userId != r.uid()) return Reply.err(404, "No such address", "لا يوجد عنوان");
            st.addresses.remove(a.id);
            return "ok";
        });

        // ---- pet garden
        s.route("getFoodList", r -> st.foods);
        s.route("getFeedStatus", r -> {
            User u = r.user();
            if (u == null) return login();
            return m("energy", u.energy, "fedToday", st.counters.containsKey("feed:" + u.id + ":" + st.today()));
        });
        s.route("feedFood", r -> {
            User u = r.user();
            if (u == null) return login();
            Map<String, Object> food = find(st.foods, r.num("foodId", -1));
            if (food == null) return Reply.err(404, "No such food");
            int price = (Integer) food.get("foodPrize");
            if (u.points < price) return Reply.err(403, "Not enough stars", "لا توجد نجوم كافية");
            st.points(u, -price, SOURCE_GARDEN, 0, "Food: " + food.get("foodName"), "طعام: " + food.get("foodName"));
            u.energy += (Integer) food.get("foodEnergy");
            st.bump("feed:" + u.id + ":" + st.today());
            return m("energy", u.energy, "points", u.points);
        });
        s.route("getDressDiagram", r -> st.dressDiagrams);
        s.route("getDressDiagramGoods", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : st.dressGoods) {
                if (r.has("type") && !r.str("type").equals(g.get("type"))) continue;
                Map<String, Object> b = m();
                b.putAll(g);
                b.put("buyStatus", u != null && u.ownedGoods.contains((Integer) g.get("id")) ? 1 : 0);
                out.add(b);
            }
            return out;
        });
        s.route("getDressGoodsPicture", r -> {
            Map<String, Object> g = find(st.dressGoods, r.num("goodId", -1));
            if (g == null) return Reply.err(404, "No such goods");
            String part = "hat".equals(g.get("type")) ? "Hat" : "Clothing";
            List<Object> out = new ArrayList<>();
            out.add(m("id", g.get("id"), "goodId", g.get("id"), "front" + part, g.get("frontPicture"), "back" + part, g.get("backPicture"),
                    "side" + part, g.get("sidePicture")));
            return out;
        });
        s.route("getDressed", r -> {
            User u = r.user();
            if (u == null) return login();
            List<Object> out = new ArrayList<>();
            for (int id : u.dressed) {
                Map<String, Object> g = find(st.dressGoods, id);
                out.add(m("type", g.get("type"), "goodId", id, "memberExclusive", g.get("memberExclusive"), "prize", g.get("prize"),
                        "vipPrize", g.get("vipPrize"), "picture", g.get("picture"), "buyStatus", 1));
            }
            return out;
        });
        s.route("buyDressGoods", r -> {
            User u = r.user();
            if (u == null) return login();
            Map<String, Object> g = find(st.dressGoods, r.num("goodId", -1));
            if (g == null) return Reply.err(404, "No such goods");
            int id = (Integer) g.get("id");
            if (u.ownedGoods.contains(id)) return true;
            boolean member = st.isMember(u);
            if (Integer.valueOf(1).equals(g.get("memberExclusive")) && !member) return Reply.err(403, "For members only", "للأعضاء فقط");
            int price = (int) Math.ceil((Double) g.get(member ? "vipPrize" : "prize"));
            if (u.points < price) return Reply.err(403, "Not enough stars", "لا توجد نجوم كافية");
            st.points(u, -price, SOURCE_GARDEN, 0, "Dress: " + g.get("name"), "ملابس: " + g.get("name"));
            u.ownedGoods.add(id);
            g.put("remainAmount", (Integer) g.get("remainAmount") - 1);
            return true;
        });
        s.route("saveDress", r -> {
            User u = r.user();
            if (u == null) return login();
            List<Integer> ids = new ArrayList<>();
            if (r.body != null && r.body.isJsonArray()) for (JsonElement e : r.body.getAsJsonArray()) ids.add(e.getAsInt());
            for (int id : ids) if (!u.ownedGoods.contains(id)) return Reply.err(403, "Buy it first", "اشترها أولاً");
            u.dressed.clear();
            u.dressed.addAll(ids);
            return true;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Consecutive check-in days ending on {@code day}. */
    private static int streak(TreeSet<LocalDate> days, LocalDate day) {
        int n = 0;
        while (days.contains(day.minusDays(n))) n++;
        return n;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> x : list) if (Integer.valueOf(id).equals(x.get("id"))) return x;
        return null;
    }

    private static double shipping(State st, String country) {
        for (Map<String, Object> c : st.countries) {
            if (c.get("countryName").equals(country) || c.get("countryNameAr").equals(country) || c.get("countryCode").equals(country))
                return (Double) c.get("shipping");
        }
        return 10;
    }

    private static String paybyoneSign(State st, String serial, String amount, long ts) {
        return Media.hmac(st.secret, serial + "|" + amount + "|" + ts);
    }

    /** An order for the gift and address of the request, priced for the user (not yet stored). */
    private static Object newOrder(State st, Req r, User u) {
        Gift g = st.gifts.get(r.num("productId", -1));
        if (g == null) return Reply.err(404, "No such gift", "لا توجد هدية");
        boolean member = st.isMember(u);
        if (g.benefitType == 3 && !member) return Reply.err(403, "This gift is for members only", "هذه الهدية للأعضاء فقط");
        Order o = new Order();
        o.userId = u.id;
        o.userName = u.userName2;
        o.productId = g.id;
        o.productName = g.name;
        o.productNameAr = g.nameAr;
        o.productPic = g.pic;
        o.promotionType = member ? g.memberPromotionType : g.promotionType;
        o.usePoints = member ? g.memberPoint : g.usePoint;
        double price = o.promotionType == 2 ? (member ? g.memberPrice : g.price) : 0;
        o.taxRate = member ? g.memberTaxRate : g.taxRate;
        o.addressId = r.num("addressId", -1);
        Address a = st.addresses.get(o.addressId);
        o.receiverName = r.str("receiverName", a == null ? null : a.receiverName);
        o.receiverPhone = r.str("receiverPhone", a == null ? null : a.receiverPhone);
        o.areaCode = r.str("areaCode", a == null ? null : a.areaCode);
        o.address = r.str("address", a == null ? null : a.street + ", " + a.city + ", " + a.country);
        if (o.receiverName == null || o.receiverPhone == null || o.address == null)
            return Reply.err(400, "Please choose a delivery address", "يرجى اختيار عنوان التوصيل");
        o.shipping = a != null ? a.shipping : g.shipping;
        o.payPrice = price; // the gift's price; the amount due adds tax and shipping (total)
        return o;
    }

    /** The amount due, as PaySureActivity shows it: price + tax (an amount) + shipping; stars-only gifts pay shipping and tax. */
    static double total(Order o) {
        return Math.round((o.payPrice + o.taxRate + o.shipping) * 100) / 100.0;
    }

    /** Checks stock and stars, takes them, and stores the order with the given status. */
    private static Object place(State st, User u, Order o, int status) {
        Gift g = st.gifts.get(o.productId);
        if (g.stock < o.count) return Reply.err(409, "Out of stock", "نفدت الكمية");
        if (u.points < o.usePoints) return Reply.err(403, "Not enough stars", "لا توجد نجوم كافية");
        g.stock -= o.count;
        o.id = st.nextId();
        o.orderSn = "SO" + st.today().toString().replace("-", "") + o.id;
        o.createTime = st.now();
        o.status = status;
        if (o.usePoints > 0) st.points(u, -o.usePoints, SOURCE_REDEEM, 0, "Redeem: " + o.productName, "استبدال: " + o.productNameAr);
        st.orders.put(o.id, o);
        return o;
    }
}
