// Stand-in backend (see StandInServer): start-up, accounts and log-in, kids, upload keys, ads,
// counters, members and feedback endpoints.
package backend;

import backend.State.Ad;
import backend.State.AdEvent;
import backend.State.Kid;
import backend.State.Message;
import backend.State.Ticket;
import backend.State.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.State.m;

final class UserApi {
    static final int NOT_LOGGED_IN = 200010;

    private UserApi() {
    }

    static Reply login() {
        return Reply.err(NOT_LOGGED_IN, "Please log in again", "يرجى تسجيل الدخول مرة أخرى");
    }

    static void register(StandInServer s) {
        State st = s.state;

        // ---- start-up
        s.route("getStartupAdList", r -> {
            List<Ad> out = new ArrayList<>();
            for (Ad a : st.ads) if (a.adPosition == r.num("position", 1)) out.add(a);
            return out;
        });
        s.route("getTitiActionList", r -> st.titiActions);
        s.route("getMemberPendantList", r -> st.pendants);
        s.route("getLocationAbbreviation", r -> {
            Map<String, Object> c = st.countriesByIp.get("");
            for (Map.Entry<String, Map<String, Object>> e : st.countriesByIp.entrySet())
                if (!e.getKey().isEmpty() && r.ip.startsWith(e.getKey())) c = e.getValue();
            Map<String, Object> out = m();
            out.putAll(c);
            out.put("ip", r.ip);
            return out;
        });
        s.route("submitLastLogin", r -> {
            User u = r.user();
            st.lastLogins.add(m("userId", u == null ? -1 : u.id, "ip", r.ip, "time", st.now()));
            if (u != null) {
                u.lastLogin = st.now();
                u.ip = r.ip;
            }
            return "ok";
        });
        s.route("getEncryptData", r -> {
            String id = r.str("appIdentifier");
            if (id == null) return Reply.err(400, "appIdentifier is required");
            return Media.hmac(st.secret, id);
        });
        s.route(r -> {
            AdEvent e = new AdEvent();
            e.episodeId = r.num("episodeId", 0);
            e.adPosition = r.num("adPosition", 0);
            e.adId = r.str("adId", "");
            e.businessType = r.num("businessType", 0);
            e.userId = r.uid();
            e.time = st.now();
            st.adEvents.add(e);
            for (Ad a : st.ads) {
                if (a.adId.equals(e.adId)) {
                    if (e.businessType == 1) a.clicked++;
                    else if (e.businessType == 2) a.shown++;
                }
            }
            return e.businessType == 1 ? "click recorded" : "show recorded";
        }, "submitAdStatistics", "submitADStatistics");
        s.route("getVideoAdList", r -> {
            List<Ad> out = new ArrayList<>();
            String episode = String.valueOf(r.num("resourceId", 0));
            for (Ad a : st.ads) {
                if (a.adPosition == r.num("position", 3) && (!r.has("innerSite") || r.str("innerSite").equals(a.innerSite))
                        && ("0".equals(a.resourceId) || episode.equals(a.resourceId))) out.add(a);
            }
            return out;
        });

        // ---- counters
        s.route("statisticsDailyActiveUsers", r -> {
            st.dailyActiveUsers.add(st.today() + ":" + (r.uid() == -1 ? r.ip : String.valueOf(r.uid())));
            return "ok";
        });
        s.route(r -> String.valueOf(st.bump(r.name + ":" + r.str("type", ""))),
                "statisticsIntegral", "statisticsTaskClick", "statisticsReview");
        s.route("statisticsTopic", r -> String.valueOf(st.bump("statisticsTopic:" + r.num("topicId", 0))));
        s.route("statisticsActivityEntrance", r -> String.valueOf(st.bump("statisticsActivityEntrance")));
        s.route("statisticsGift", r -> String.valueOf(st.counters.merge("statisticsGift", Math.max(0, r.num("time", 0)), Integer::sum)));
        s.route("getUpdateTip", r -> {
            String v = r.str("version");
            if (v != null && compareVersions(v, st.latestVersion) >= 0) return Reply.err(201, "Already the newest version", "أنت تستخدم أحدث إصدار");
            return m("title", "New version " + st.latestVersion, "titleAr", "إصدار جديد " + st.latestVersion,
                    "content", "Version " + st.latestVersion + " is available.", "contentAr", "الإصدار " + st.latestVersion + " متاح.",
                    "isForce", st.latestVersionForced);
        });

        // ---- log-in
        s.route("sendEmailCode", r -> {
            String email = r.str("email");
            if (email == null || !email.contains("@")) return Reply.err(400, "Please enter a valid e-mail address", "يرجى إدخال بريد إلكتروني صحيح");
            sendCode(st, email);
            return "true";
        });
        s.route("sendMobileCode", r -> {
            String mobile = r.str("mobile");
            if (mobile == null || mobile.replaceAll("\\D", "").length() < 5) return Reply.err(400, "Please enter a valid mobile number", "يرجى إدخال رقم جوال صحيح");
            if (st.smsViaFirebase) return "true"; // the app then signs in with Firebase phone auth
            sendCode(st, mobile);
            return "false"; // anything but "true": the server sent the SMS, log in with mobileLogin
        });
        s.route("submitGoogleCode", r -> {
            st.googleCodeReports.add(r.str("zone", "") + " " + r.str("mobile", ""));
            return "true";
        });
        s.route("emailLogin", r -> {
            String email = r.str("email");
            if (email == null || !checkCode(st, email, r.str("code"))) return badCode();
            User u = null;
            for (User x : st.users.values()) if (email.equalsIgnoreCase(x.email)) u = x;
            if (u == null) {
                u = newUser(st, email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
                u.email = email;
                u.thirdPartySource = "email";
                return userBean(st, signIn(st, u, r, true));
            }
            return userBean(st, signIn(st, u, r, false));
        });
        s.route("mobileLogin", r -> {
            String mobile = r.str("mobile");
            if (mobile == null || !checkCode(st, mobile, r.str("verifyCode"))) return badCode();
            User u = null;
            for (User x : st.users.values()) if (mobile.equals(x.mobile)) u = x;
            if (u == null) {
                u = newUser(st, "User" + mobile.substring(Math.max(0, mobile.length() - 4)));
                u.mobile = mobile;
                u.zone = r.str("zone", "");
                return userBean(st, signIn(st, u, r, true));
            }
            return userBean(st, signIn(st, u, r, false));
        });
        s.route("facebookLogin", r -> {
            String source = r.str("thirdPartySource"), id = r.str("thirdPartyId");
            if (source == null || id == null) return Reply.err(400, "Missing account of the sign-in provider");
            User u = null;
            for (User x : st.users.values()) if (source.equals(x.thirdPartySource) && id.equals(x.thirdPartyId)) u = x;
            if (u == null) {
                u = newUser(st, r.str("userName", source + " user"));
                u.thirdPartySource = source;
                u.thirdPartyId = id;
                u.email = r.str("google".equals(source) ? "imageUrl" : "email"); // the app sends Google's address as imageUrl
                return userBean(st, signIn(st, u, r, true));
            }
            return userBean(st, signIn(st, u, r, false));
        });
        s.route("getThirdPartyLogin", r -> st.thirdPartyLoginEnabled);

        // ---- profile and kids
        s.route("getUserInfo", r -> r.user() == null ? login() : userInfo(st, r.user()));
        s.route("saveUserInfo", r -> {
            User u = r.user();
            if (u == null) return login();
            if (r.has("userName2")) u.userName2 = r.str("userName2");
            if (r.has("birthday")) u.birthday = r.str("birthday");
            if (r.has("imageUrl")) u.avatar = r.str("imageUrl");
            if (r.has("gender")) u.gender = r.num("gender", u.gender);
            return userInfo(st, u);
        });
        s.route("allChildInfo", r -> {
            User u = r.user();
            if (u == null) return login();
            List<Object> out = new ArrayList<>();
            for (Kid k : st.kids.values()) if (k.userId == u.id) out.add(kidBean(st, k));
            return out;
        });
        s.route("saveChildInfo", r -> {
            User u = r.user();
            if (u == null) return login();
            Kid k;
            if (r.num("id", -1) > 0) {
                k = st.kids.get(r.num("id", -1));
                if (k == null || k.userId != u.id) return Reply.err(404, "No such child profile", "لا يوجد ملف الطفل");
            } else {
                if (r.str("name") == null) return Reply.err(400, "Please enter the child's name", "يرجى إدخال اسم الطفل");
                k = new Kid();
                k.id = st.nextId();
                k.userId = u.id;
                k.createTime = st.now();
                st.kids.put(k.id, k);
            }
            if (r.has("name")) k.name = r.str("name");
            if (r.has("birthday")) k.birthday = r.str("birthday");
            if (r.has("gender")) k.gender = r.str("gender");
            if (r.has("avater")) k.avatar = r.str("avater");
            k.modifyTime = st.now();
            return kidBean(st, k);
        });
        s.route("deleteChildInfo", r -> {
            User u = r.user();
            if (u == null) return login();
            Kid k = st.kids.get(r.num("kidId", -1));
            if (k == null || k.userId != u.id) return Reply.err(404, "No such child profile", "لا يوجد ملف الطفل");
            st.kids.remove(k.id);
            return "ok";
        });
        s.route(r -> sts(st), "accessKey", "getAccessKey", "getOssAccessKey");

        // ---- members
        s.route("memberRights", r -> page(st.memberRights, r));
        s.route("memberPurchase", r -> {
            User u = r.user();
            if (u == null) return login();
            String token = r.str("token"), productId = "member";
            try {
                JsonObject data = JsonParser.parseString(r.str("data", "{}")).getAsJsonObject();
                if (data.has("productId")) productId = data.get("productId").getAsString();
                if (data.has("purchaseToken") && !data.get("purchaseToken").getAsString().equals(token)) token = null;
            } catch (RuntimeException e) {
                return Reply.err(400, "Unreadable purchase data");
            }
            st.event("memberPurchase", "userId", u.id, "token", token, "productId", productId);
            Integer days = token == null ? null : st.verifiedPurchases.get(token);
            if (days == null) return Reply.err(402, "The purchase is not paid", "لم يتم دفع الشراء");
            st.verifiedPurchases.remove(token);
            u.memberExpiry = Math.max(u.memberExpiry, st.now()) + days * 86400000L;
            u.purchaseType = productId;
            u.purchaseTypeAr = productId;
            return "ok";
        });

        // ---- feedback
        s.route("feedback", r -> {
            User u = r.user();
            if (u == null) return login();
            if (r.str("content") == null) return Reply.err(400, "Please describe the problem", "يرجى وصف المشكلة");
            Ticket t = new Ticket();
            t.id = st.nextId();
            t.userId = u.id;
            t.content = r.str("content");
            t.imageUrl = r.str("imageUrl", "");
            t.email = r.str("email", u.email);
            t.mobile = u.mobile;
            t.platform = r.num("platform", 2);
            t.userModel = r.str("userModel");
            t.mobileSystem = r.str("mobileSystem");
            t.country = u.country;
            t.version = r.version;
            t.createTime = st.now();
            st.tickets.put(t.id, t);
            return "ok";
        });
        s.route("myFeedbackList", r -> {
            User u = r.user();
            if (u == null) return login();
            List<Object> out = new ArrayList<>();
            List<Ticket> mine = new ArrayList<>();
            for (Ticket t : st.tickets.values()) if (t.userId == u.id) mine.add(t);
            Collections.reverse(mine);
            for (Ticket t : mine) out.add(ticketBean(st, t, false));
            return page(out, r);
        });
        s.route("getFeedbackReplyList", r -> {
            Ticket t = ticket(st, r);
            if (t == null) return Reply.err(404, "No such feedback", "لا توجد ملاحظات");
            Map<String, Object> out = ticketBean(st, t, true);
            for (Message msg : t.replies) if (msg.userType == 2) msg.read = true;
            return out;
        });
        s.route("addReply", r -> {
            Ticket t = ticket(st, r);
            if (t == null) return Reply.err(404, "No such feedback", "لا توجد ملاحظات");
            if (r.str("content") == null) return Reply.err(400, "Empty reply");
            Message msg = new Message();
            msg.id = st.nextId();
            msg.feedbackId = t.id;
            msg.userId = t.userId;
            msg.content = r.str("content");
            msg.contentType = r.num("contentType", 1);
            msg.userType = 1;
            msg.userName = r.str("userName", st.users.get(t.userId).userName2);
            msg.createTime = st.now();
            msg.read = true;
            t.replies.add(msg);
            return "ok";
        });
        s.route("completeFeedback", r -> {
            Ticket t = ticket(st, r);
            if (t == null) return Reply.err(404, "No such feedback", "لا توجد ملاحظات");
            t.status = 1;
            t.dealTime = st.now();
            return "ok";
        });
        s.route("getFeedbackUnread", r -> {
            int uid = r.uid(), unread = 0;
            for (Ticket t : st.tickets.values())
                if (t.userId == uid) for (Message msg : t.replies) if (msg.userType == 2 && !msg.read) unread++;
            return unread;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Temporary OSS credentials (the OSS stand-in does not check signatures), valid for an hour. */
    static Map<String, Object> sts(State st) {
        String seed = st.newToken();
        return m("accessKeyId", "STS.standin" + seed.substring(0, 12), "accessKeySecret", Media.hmac(st.secret, "secret" + seed).substring(0, 30),
                "securityToken", Media.hmac(st.secret, "token" + seed), "expiration", Instant.ofEpochMilli(st.now() + 3600000L).toString());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void sendCode(State st, String to) {
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.codes.put(to, code);
        // The code is only printed to standard output and never e-mailed or texted, so whoever
        // drives emailLogin or mobileLogin takes it from the console; st.codes holds one code per
        // address or number, so a later request replaces the earlier code, and checkCode removes
        // the code once it has been accepted.
        System.out.println("[stand-in] login code for " + to + ": " + code);
    }

    private static boolean checkCode(State st, String to, String code) {
        if (code == null || !code.equals(st.codes.get(to))) return false;
        st.codes.remove(to);
        return true;
    }

    private static Reply badCode() {
        return Reply.err(401, "The verification code is wrong or has expired", "رمز التحقق خاطئ أو منتهي الصلاحية");
    }

    private static User newUser(State st, String name) {
        User u = new User();
        u.id = st.nextId();
        u.userName = u.userName2 = name;
        u.avatar = st.media("avatar_" + u.id);
        u.createTime = st.now();
        st.users.put(u.id, u);
        return u;
    }

    /** Issues a fresh token (the old one stops working); newUser marks the log-in that made the account. */
    private static User signIn(State st, User u, Req r, boolean created) {
        if (u.token != null) st.tokens.remove(u.token);
        u.newUser = created;
        u.token = st.newToken();
        st.tokens.put(u.token, u.id);
        u.lastLogin = st.now();
        u.ip = r.ip;
        if (u.country == null) u.country = (String) st.countriesByIp.get("").get("countryCode");
        return u;
    }

    static Map<String, Object> userBean(State st, User u) {
        return m("id", u.id, "token", u.token, "userName", u.userName2, "mobile", u.mobile, "avater", u.avatar, "auth", 0,
                "balance", 0, "ip", u.ip, "lastlogin", u.lastLogin == 0 ? null : st.time(u.lastLogin), "status", 1,
                "country", u.country, "os", "Android", "sex", String.valueOf(u.gender), "purchaseType", u.purchaseType,
                "purchaseTypeAr", u.purchaseTypeAr, "email", u.email, "gender", String.valueOf(u.gender),
                "member", st.isMember(u), "newUser", u.newUser, "memberExpiryTime", u.memberExpiry == 0 ? null : u.memberExpiry,
                "thirdPartyId", u.thirdPartyId, "thirdPartySource", u.thirdPartySource);
    }

    static Map<String, Object> userInfo(State st, User u) {
        List<Object> kids = new ArrayList<>();
        for (Kid k : st.kids.values()) {
            if (k.userId == u.id) kids.add(m("kidId", k.id, "kidName", k.name, "imageUrl", k.avatar, "birthday", k.birthday,
                    "gender", k.gender, "age", Math.max(0, st.ageMonths(k.birthday))));
        }
        return m("id", u.id, "userName", u.userName, "userName2", u.userName2, "imageUrl", u.avatar, "birthday", u.birthday,
                "gender", u.gender, "points", u.points, "member", st.isMember(u), "memberExpiryTime", u.memberExpiry == 0 ? null : u.memberExpiry,
                "purchaseType", u.purchaseType, "purchaseTypeAr", u.purchaseTypeAr, "email", u.email, "mobile", u.mobile,
                "userKidVos", kids);
    }

    static Map<String, Object> kidBean(State st, Kid k) {
        return m("id", k.id, "userId", k.userId, "name", k.name, "gender", k.gender, "birthday", k.birthday,
                "age", Math.max(0, st.ageMonths(k.birthday)), "avater", k.avatar, "createTime", st.time(k.createTime),
                "modifyTime", st.time(k.modifyTime));
    }

    private static Ticket ticket(State st, Req r) {
        Ticket t = st.tickets.get(r.num("feedbackId", -1));
        return t == null || t.userId != r.uid() ? null : t;
    }

    private static Map<String, Object> ticketBean(State st, Ticket t, boolean withReplies) {
        boolean read = true;
        for (Message msg : t.replies) if (msg.userType == 2 && !msg.read) read = false;
        Map<String, Object> b = m("id", t.id, "userId", t.userId, "content", t.content, "imageUrl", t.imageUrl, "email", t.email,
                "mobile", t.mobile, "country", t.country, "platform", t.platform, "mobileSystem", t.mobileSystem, "userModel", t.userModel,
                "version", t.version, "status", t.status, "readStatus", read, "createTime", st.time(t.createTime),
                "createTimeStamp", t.createTime, "dealTime", t.dealTime == 0 ? null : st.time(t.dealTime));
        if (withReplies) b.put("replyList", t.replies);
        return b;
    }

    /** A page of a list: {currPage,pageSize,totalCount,totalPage,list}. */
    static Map<String, Object> page(List<?> all, Req r) {
        int page = r.page(), limit = r.limit(), from = Math.min(all.size(), (page - 1) * limit);
        return m("currPage", page, "pageSize", limit, "totalCount", all.size(), "totalPage", (all.size() + limit - 1) / limit,
                "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
    }
}
