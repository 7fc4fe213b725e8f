// Stand-in backend (see StandInServer): the in-memory model the endpoints work on, seeded with a
// small sample catalogue. Fields are public so tests can read and arrange what the server holds.
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class State {

    // ---------------------------------------------------------------- model

    public static class User {
        public int id;
        public String token, userName, userName2, email, zone, mobile, avatar, birthday, country, ip;
        public String thirdPartySource, thirdPartyId, purchaseType, purchaseTypeAr;
        public int gender, points, energy;
        public long memberExpiry, createTime, lastLogin;
        public boolean newUser, activityJoined;
        public final Set<Integer> ownedGoods = new LinkedHashSet<>();
        public final List<Integer> dressed = new ArrayList<>();
    }

    public static class Kid {
        public int id, userId;
        public String name, gender, birthday, avatar;
        public long createTime, modifyTime;
    }

    public static class Category {
        public int id, sort, status = 1;
        public String catName, catNameAr, catPic, creationtime, modificationtime;
    }

    public static class Episode {
        public int id, ageStart, ageEnd, downCount, shareCount;
        public String name, nameAr, description, descriptionAr, subtitle, subtitleAr, coverurl, bigPicture;
        public boolean member, lock, online = true;
        public long viewCount, createTime;
        public final Set<Integer> categoryIds = new LinkedHashSet<>();
    }

    public static class Video {
        public String videoid, title, titleAr, coverurl;
        public int episodeId, duration, order, playCount, shareCount;
        public boolean member;
        public long playTime;
    }

    public static class Topic {
        public int id, type;
        public String topic, topicAr, pic, picAr;
        public final List<Integer> episodeIds = new ArrayList<>();
        public Ad ad;
    }

    public static class IpCharacter {
        public int id, sort;
        public String ipName, ipNameAr, ipImage, ipImageAr, ipIntroduction, ipIntroductionAr, ipPromotionalImage, ipBackgroundColor;
        public final List<Integer> episodeIds = new ArrayList<>();
    }

    /** Serialized as is: AdListDataBean / ADBean. */
    public static class Ad {
        public int id, adType, adFormat, adPosition, adDuration, adWeight, skipType, appMarket, orderNumber, episodeId;
        public String adId, sourceLink, skipLink, skipMarket, resourceId = "0", innerSite;
        public boolean allowClose, memberAllowClose;
        public transient int shown, clicked;
    }

    public static class AdEvent {
        public int episodeId, adPosition, businessType, userId;
        public String adId;
        public long time;
    }

    public static class Favorite {
        public int userId, kidId, episodeId;
        public String videoId, videoVector;
        public long time;
    }

    public static class Review {
        public int id, episodeId, userId, kidId, type, speechTime;
        public String commentContent, commentSpeech;
        public long createTime;
        public final Set<Integer> likers = new HashSet<>(), reporters = new HashSet<>();
    }

    public static class ShortVideo {
        public long id;
        public String videoId, videoTitle, description, coverUrl, config, playUrl;
        public int themeId, authorId, reviewStatus = 1, videoWidth = 720, videoHeight = 1280;
        public long createTime;
        public final Set<Integer> likers = new HashSet<>();
    }

    public static class SvComment {
        public long id, videoId;
        public int userId;
        public String content;
        public long createTime;
        public final Set<Integer> likers = new HashSet<>();
    }

    /** A short-video message: someone commented on your video (leavel 1) or under a video you commented on (2). */
    public static class Notice {
        public int toUserId, fromUserId, leavel;
        public long videoId, commentId, createTime;
        public String content;
    }

    public static class Theme {
        public int id;
        public String themeName, themeNameAr, themePic, description, descriptionAr;
    }

    public static class Task {
        public int id, taskType, points, episodeId, watchTime;
        public String description, descriptionAr, videoId;
    }

    public static class PointsEntry {
        public int id, userId, sourceType, changeCount, changeType, taskId;
        public String description, descriptionAr;
        public long createTime;
    }

    /** Serialized as is: GiftsBean.Gift / Gift (plus barrageUrl for the gift barrage). */
    public static class Gift {
        public int id, usePoint, promotionType, stock, memberPoint, memberPromotionType, benefitType;
        public String name, nameAr, pic, description, descriptionAr, redeemRule, barrageUrl;
        public double price, memberPrice, taxRate, memberTaxRate, shipping;
    }

    /** Serialized as is: RedeemRecord. status 1 unpaid, 2 paid/done, 3 cancelled. */
    public static class Order {
        public int id, userId, productId, promotionType, count = 1, usePoints, status;
        public String userName, productName, productNameAr, productPic, orderSn, receiverName, receiverPhone, areaCode, address;
        public double payPrice, shipping, taxRate;
        public boolean isShelves = true;
        public long createTime;
        public transient String payMethod, serial, prizeRecordId;
        public transient int addressId;
    }

    /** Serialized as is: MyAddress. */
    public static class Address {
        public int id, userId;
        public String country, receiverName, receiverPhone, areaCode, street, floor, city, state, postalCode;
        public double shipping;
        public boolean isDefault;
    }

    public static class Ticket {
        public int id, userId, platform, status;
        public String content, imageUrl, email, mobile, country, userModel, mobileSystem, version;
        public long createTime, dealTime;
        public final List<Message> replies = new ArrayList<>();
    }

    /** Serialized as is: MessageBean. userType 1 = the user, 2 = staff. */
    public static class Message {
        public String content, userName;
        public int id, feedbackId, userId, contentType, userType;
        public long createTime;
        public transient boolean read;
    }

    // ---------------------------------------------------------------- state

    public Clock clock = Clock.systemDefaultZone();
    public String baseUrl = "http://127.0.0.1/";
    /** The OSS object store's root (OssListener). */
    public String ossUrl = "http://127.0.0.1/";
    /** Seed value of the HMAC keys (encrypt data, play auth, payment signs). */
    public String secret = "stand-in-secret";
    /** The salt the app's SignUtils signs prize claims with (PaySureActivity). */
    public String signSalt = "YOUR_SIGN_SALT";
    public String latestVersion = "1.9.8.1";
    public boolean latestVersionForced = false;
    public boolean thirdPartyLoginEnabled = true;
    /** sendMobileCode answers "true" (the app verifies by Firebase) instead of sending a code itself. */
    public boolean smsViaFirebase = false;
    public int freeDownloadQuota = 2, memberDownloadQuota = 20;
    /** Purchase tokens the store would confirm; memberPurchase accepts only these. Empty: nothing is paid. */
    public final Map<String, Integer> verifiedPurchases = new HashMap<>();

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Login codes sent, by e-mail address or mobile number. */
    public final Map<String, String> codes = new HashMap<>();
    public final List<String> googleCodeReports = new ArrayList<>();
    /** Facebook accounts of the Graph API stand-in, by access token: their id, name, email, first_name, last_name. */
    public final Map<String, Map<String, Object>> facebookAccounts = new HashMap<>();
    public final Map<Integer, Kid> kids = new LinkedHashMap<>();
    public final List<Map<String, Object>> lastLogins = new ArrayList<>();
    /** Country by client address prefix; "" is the default answer. */
    public final Map<String, Map<String, Object>> countriesByIp = new LinkedHashMap<>();

    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, Episode> episodes = new LinkedHashMap<>();
    public final Map<String, Video> videos = new LinkedHashMap<>();
    public final Map<Integer, Topic> topics = new LinkedHashMap<>();
    public final Map<Integer, IpCharacter> ipCharacters = new LinkedHashMap<>();
    public final List<Map<String, Object>> games = new ArrayList<>();
    public final List<Map<String, Object>> playEvents = new ArrayList<>();

    public final List<Ad> ads = new ArrayList<>();
    public final List<AdEvent> adEvents = new ArrayList<>();
    public final List<Map<String, Object>> titiActions = new ArrayList<>();
    public final List<Map<String, Object>> pendants = new ArrayList<>();

    public final List<Favorite> favorites = new ArrayList<>();
    public final Map<Integer, Review> reviews = new LinkedHashMap<>();

    public final Map<Long, ShortVideo> shortVideos = new LinkedHashMap<>();
    public final Map<Long, SvComment> svComments = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<Integer, Theme> themes = new LinkedHashMap<>();
    /** follower id → (followed id → since). */
    public final Map<Integer, Map<Integer, Long>> follows = new HashMap<>();
    public final List<Map<String, Object>> svReports = new ArrayList<>();
    /** VOD uploads handed out by videoUploadAuth, by videoId. */
    public final Map<String, Map<String, Object>> vodUploads = new LinkedHashMap<>();

    public final List<Map<String, Object>> hotWords = new ArrayList<>();
    public final List<Map<String, Object>> searchLog = new ArrayList<>();

    public final Map<Integer, Task> tasks = new LinkedHashMap<>();
    /** "userId:taskId:date" of the tasks done. */
    public final Set<String> tasksDone = new HashSet<>();
    public final Map<Integer, TreeSet<LocalDate>> signIns = new HashMap<>();
    public final int[] signInPoints = {1, 2, 3, 4, 5, 6, 10};
    public final List<PointsEntry> pointsLedger = new ArrayList<>();
    public final List<Map<String, Object>> dialogues = new ArrayList<>();
    public final List<Map<String, Object>> investigations = new ArrayList<>();
    public final List<Map<String, Object>> propagandaWindows = new ArrayList<>();
    public final Set<String> dailyActiveUsers = new HashSet<>();
    /** Counters bumped by the statistics* endpoints and other events, e.g. "statisticsTopic:3". */
    public final Map<String, Integer> counters = new LinkedHashMap<>();
    /** Every event that is only recorded (dialogue plays, search behaviour, payment posts...). */
    public final List<Map<String, Object>> events = new ArrayList<>();

    public final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    public final List<Map<String, Object>> countries = new ArrayList<>();
    public final List<Map<String, Object>> memberRights = new ArrayList<>();

    public final Map<Integer, Ticket> tickets = new LinkedHashMap<>();

    public final List<Map<String, Object>> foods = new ArrayList<>();
    public final List<Map<String, Object>> dressDiagrams = new ArrayList<>();
    public final List<Map<String, Object>> dressGoods = new ArrayList<>();

    /** Names of every API call received, in order. */
    public final List<String> requests = new ArrayList<>();
    public final List<String> mediaFetches = new ArrayList<>();
    /** OSS objects by key, as the OSS SDK puts them to an IP endpoint (the bucket only in its Host header). */
    public final Map<String, byte[]> ossObjects = new LinkedHashMap<>();

    private int nextId = 1000;
    final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- helpers

    public int nextId() {
        return ++nextId;
    }

    public long now() {
        return clock.millis();
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public String media(String name) {
        return baseUrl + "media/" + name + ".png";
    }

    public User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public boolean isMember(User u) {
        return u != null && u.memberExpiry > now();
    }

    public int bump(String counter) {
        return counters.merge(counter, 1, Integer::sum);
    }

    public void event(String kind, Object... kv) {
        Map<String, Object> e = m(kv);
        e.put("kind", kind);
        e.put("time", now());
        events.add(e);
    }

    /** Adds (positive) or spends (negative) stars and writes the ledger entry. */
    public void points(User u, int change, int sourceType, int taskId, String description, String descriptionAr) {
        u.points += change;
        PointsEntry p = new PointsEntry();
        p.id = nextId();
        p.userId = u.id;
        p.sourceType = sourceType;
        p.changeCount = Math.abs(change);
        p.changeType = change >= 0 ? 1 : 0; // 0: a deduction (the stars record shows it with a minus)
        p.taskId = taskId;
        p.description = description;
        p.descriptionAr = descriptionAr;
        p.createTime = now();
        pointsLedger.add(p);
    }

    /** Age in whole years from a birthday like 2019-05-01 (also 20190501 or 2019/5/1); -1 if unreadable. */
    public int age(String birthday) {
        int months = ageMonths(birthday);
        return months < 0 ? -1 : months / 12;
    }

    /** Age in whole months (what the app's kid maps carry as {@code age}); -1 if unreadable. */
    public int ageMonths(String birthday) {
        if (birthday == null) return -1;
        Matcher mt = Pattern.compile("(\\d{4})\\D?(\\d{1,2})?\\D?(\\d{1,2})?").matcher(birthday);
        if (!mt.find()) return -1;
        try {
            LocalDate b = LocalDate.of(Integer.parseInt(mt.group(1)),
                    mt.group(2) == null ? 1 : Integer.parseInt(mt.group(2)),
                    mt.group(3) == null ? 1 : Integer.parseInt(mt.group(3)));
            return (int) Math.max(0, Period.between(b, today()).toTotalMonths());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return Media.hex(b);
    }

    /** A staff answer in a feedback thread (the support desk's side, for tests and manual runs). */
    public void staffReply(int ticketId, String content) {
        Message msg = new Message();
        msg.id = nextId();
        msg.feedbackId = ticketId;
        msg.userId = tickets.get(ticketId).userId;
        msg.content = content;
        msg.contentType = 1;
        msg.userType = 2;
        msg.userName = "Support";
        msg.createTime = now();
        tickets.get(ticketId).replies.add(msg);
    }

    /** The sign createActivityOrder expects: MD5 hex of the user id followed by the app's sign salt. */
    public String prizeSign(int userId) {
        return Media.md5Hex((userId + signSalt).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ---------------------------------------------------------------- sample catalogue

    void seed(String baseUrl) {
        this.baseUrl = baseUrl;
        String created = time(now() - 30L * 86400000);

        User team = new User();
        team.id = 1;
        team.userName = team.userName2 = "Kids Video Team";
        team.email = "team@example.com";
        team.avatar = media("avatar_team");
        team.createTime = now() - 90L * 86400000;
        users.put(team.id, team);

        countriesByIp.put("", m("ip", "", "countryCode", "SA", "countryName", "Saudi Arabia", "countryNameAr", "السعودية",
                "countryNameEn", "Saudi Arabia", "latitude", 24.7136, "longitude", 46.6753, "cityName", "Riyadh",
                "cityNameEn", "Riyadh", "provinceName", "Riyadh", "provinceNameEn", "Riyadh", "region", "Asia", "regionName", "Middle East"));

        String[][] cats = {{"Cartoons", "رسوم متحركة"}, {"Songs", "أغاني"}, {"Learning", "تعليم"}};
        for (int i = 0; i < cats.length; i++) {
            Category c = new Category();
            c.id = i + 1;
            c.catName = cats[i][0];
            c.catNameAr = cats[i][1];
            c.catPic = media("category_" + c.id);
            c.sort = i + 1;
            c.creationtime = c.modificationtime = created;
            categories.put(c.id, c);
        }

        // name, nameAr, ageStart, ageEnd, categories, member
        Object[][] eps = {
                {"Little Camel Adventures", "مغامرات الجمل الصغير", 3, 6, new int[]{1}, false},
                {"Alphabet Songs", "أغاني الحروف", 0, 2, new int[]{2, 3}, false},
                {"Space Explorers", "مستكشفو الفضاء", 7, 11, new int[]{1, 3}, true},
                {"Counting with Titi", "العد مع تيتي", 3, 6, new int[]{3}, false},
                {"Ocean Friends", "أصدقاء المحيط", 0, 2, new int[]{1}, false},
                {"Story Time", "وقت القصة", 3, 6, new int[]{1}, true},
                {"Science Lab", "مختبر العلوم", 12, 99, new int[]{3}, false},
                {"Lullabies", "تهويدات", 0, 2, new int[]{2}, false}};
        for (int i = 0; i < eps.length; i++) {
            Episode e = new Episode();
            e.id = i + 1;
            e.name = (String) eps[i][0];
            e.nameAr = (String) eps[i][1];
            e.description = "Episodes of " + e.name + " for children.";
            e.descriptionAr = "حلقات " + e.nameAr + " للأطفال.";
            e.subtitle = "Season 1";
            e.subtitleAr = "الموسم 1";
            e.coverurl = media("cover_" + e.id);
            e.bigPicture = media("big_" + e.id);
            e.ageStart = (Integer) eps[i][2];
            e.ageEnd = (Integer) eps[i][3];
            for (int c : (int[]) eps[i][4]) e.categoryIds.add(c);
            e.member = (Boolean) eps[i][5];
            e.viewCount = 1000 - i * 97;
            e.createTime = now() - (eps.length - i) * 86400000L;
            e.online = e.id != 8; // one edition taken offline
            episodes.put(e.id, e);
            for (int n = 1; n <= 3; n++) {
                Video v = new Video();
                v.videoid = "v" + e.id + "_" + n;
                v.episodeId = e.id;
                v.order = n;
                v.title = e.name + " " + n;
                v.titleAr = e.nameAr + " " + n;
                v.coverurl = media("frame_" + e.id + "_" + n);
                v.duration = 300 + n * 60;
                v.member = e.member && n > 1; // the first one of a member edition is the free trial
                videos.put(v.videoid, v);
            }
        }

        Ad splash = ad(1, "ad-splash-1", 1, 1, media("ad_splash"), 1, baseUrl + "page/summer_camp");
        splash.adWeight = 10;
        splash.adDuration = 5;
        splash.allowClose = true;
        Ad main = ad(2, "ad-main-1", 2, 1, media("ad_main"), 3, "");
        main.episodeId = 1;
        main.adWeight = 10;
        main.allowClose = true;
        main.memberAllowClose = true;
        Ad preRoll = ad(3, "ad-video-1", 3, 2, baseUrl + "media/video/ad_preroll.mp4", 1, baseUrl + "page/new_season");
        preRoll.adDuration = 15;
        preRoll.innerSite = "1";
        preRoll.allowClose = true;
        Ad picture = ad(4, "ad-picture-1", 3, 1, media("ad_pause"), 3, "");
        picture.innerSite = "2";
        picture.episodeId = 4;
        Ad row = ad(5, "ad-row-1", 4, 1, media("ad_row"), 3, "");
        row.episodeId = 6;

        // type 1 = "latest" grid, 3 = a horizontal row; 2 (character row) is added by the client itself
        Object[][] tps = {{"New this week", "جديد هذا الأسبوع", new int[]{5, 6, 7, 1}}, {"Popular", "الأكثر مشاهدة", new int[]{1, 2, 3, 4}}};
        for (int i = 0; i < tps.length; i++) {
            Topic t = new Topic();
            t.id = i + 1;
            t.topic = (String) tps[i][0];
            t.topicAr = (String) tps[i][1];
            t.pic = media("topic_" + t.id);
            t.picAr = media("topic_" + t.id + "_ar");
            t.type = i == 0 ? 1 : 3;
            for (int e : (int[]) tps[i][2]) t.episodeIds.add(e);
            topics.put(t.id, t);
        }
        topics.get(2).ad = row;

        String[][] ips = {{"Antelope", "الظبي", "#FFB74D"}, {"Titi", "تيتي", "#4FC3F7"}};
        for (int i = 0; i < ips.length; i++) {
            IpCharacter c = new IpCharacter();
            c.id = i + 1;
            c.sort = i + 1;
            c.ipName = ips[i][0];
            c.ipNameAr = ips[i][1];
            c.ipBackgroundColor = ips[i][2];
            c.ipImage = media("ip_" + c.id);
            c.ipImageAr = media("ip_" + c.id + "_ar");
            c.ipPromotionalImage = media("ip_promo_" + c.id);
            c.ipIntroduction = c.ipName + " loves stories and songs.";
            c.ipIntroductionAr = c.ipNameAr + " يحب القصص والأغاني.";
            c.episodeIds.addAll(i == 0 ? Arrays.asList(1, 4, 6) : Arrays.asList(2, 5));
            ipCharacters.put(c.id, c);
        }
        for (int i = 1; i <= 2; i++) {
            games.add(m("id", i, "gameName", i == 1 ? "Puzzle" : "Colouring", "gameNameAr", i == 1 ? "أحجية" : "تلوين",
                    "gamePic", media("game_" + i), "gamePicAr", media("game_" + i + "_ar"), "gameUrl", baseUrl + "page/game_" + i,
                    "gameUrlAr", baseUrl + "page/game_" + i + "_ar", "sort", i, "status", 1, "type", 1,
                    "creationtime", created, "modificationtime", created));
        }
        titiActions.add(m("tiTiId", "titi-1", "cartoonType", 1, "link", media("titi_wave"), "skipType", 3,
                "skipLink", "", "skipMarket", "", "appMarket", 0, "allowClose", true));
        pendants.add(m("id", 1, "configName", "member_pendant", "configValue", media("pendant_member"),
                "configValueAr", media("pendant_member_ar"), "groupType", "pendant"));
        pendants.add(m("id", 2, "configName", "user_pendant", "configValue", media("pendant_user"),
                "configValueAr", media("pendant_user_ar"), "groupType", "pendant"));

        String[][] themeNames = {{"Dance", "رقص"}, {"Drawing", "رسم"}};
        for (int i = 0; i < themeNames.length; i++) {
            Theme t = new Theme();
            t.id = i + 1;
            t.themeName = themeNames[i][0];
            t.themeNameAr = themeNames[i][1];
            t.themePic = media("theme_" + t.id);
            t.description = "Show us your " + t.themeName.toLowerCase() + "!";
            t.descriptionAr = "أرنا " + t.themeNameAr + "!";
            themes.put(t.id, t);
        }
        for (int i = 1; i <= 3; i++) {
            ShortVideo sv = new ShortVideo();
            sv.id = i;
            sv.videoId = "sv" + i;
            sv.videoTitle = "Clip " + i;
            sv.description = "#" + themes.get(1 + i % 2).themeName + " clip " + i;
            sv.coverUrl = media("sv_cover_" + i);
            sv.themeId = 1 + i % 2;
            sv.authorId = team.id;
            sv.createTime = now() - (4 - i) * 3600000L;
            shortVideos.put(sv.id, sv);
        }

        hotWords.add(m("hotKey", "Camel", "hotKeyAr", "الجمل"));
        hotWords.add(m("hotKey", "Songs", "hotKeyAr", "أغاني"));
        hotWords.add(m("hotKey", "Space", "hotKeyAr", "الفضاء"));

        Task watch = new Task();
        watch.id = 1;
        watch.taskType = 1;
        watch.points = 5;
        watch.episodeId = 1;
        watch.videoId = "v1_1";
        watch.watchTime = 2;
        watch.description = "Watch a cartoon for 2 minutes";
        watch.descriptionAr = "شاهد رسومًا متحركة لمدة دقيقتين";
        Task share = new Task();
        share.id = 2;
        share.taskType = 2;
        share.points = 3;
        share.description = "Share a video with a friend";
        share.descriptionAr = "شارك فيديو مع صديق";
        tasks.put(1, watch);
        tasks.put(2, share);

        dialogues.add(m("id", 1, "type", 1, "status", 1, "orderNum", 1, "content", "Hello! Shall we watch a story?",
                "contentAr", "مرحبا! هل نشاهد قصة؟", "description", "greeting", "descriptionAr", "تحية", "link", "",
                "adId", "", "episodeId", 6, "createTime", created, "modifyTime", created));
        dialogues.add(m("id", 2, "type", 2, "status", 1, "orderNum", 2, "content", "Finish a task to earn stars!",
                "contentAr", "أكمل مهمة لتربح النجوم!", "description", "tasks", "descriptionAr", "المهام", "link", "",
                "adId", "", "episodeId", 0, "createTime", created, "modifyTime", created));
        investigations.add(m("id", 1, "name", "Parents survey", "nameAr", "استبيان الأهل", "type", 1, "linkType", 1,
                "linkIcon", media("survey"), "linkIconAr", media("survey_ar"), "linkUrl", baseUrl + "page/survey",
                "linkUrlAr", baseUrl + "page/survey_ar"));
        propagandaWindows.add(m("id", 1, "beateName", "Summer camp", "beateNameAr", "المخيم الصيفي", "beatePic", media("popup_1"),
                "beatePicAr", media("popup_1_ar"), "beateUrl", baseUrl + "page/summer_camp", "type", 1, "isLogin", 0, "sort", 1,
                "status", 1, "creationtime", created, "modificationtime", created));

        Object[][] gs = {  // name, nameAr, usePoint, promotionType, price, stock, benefitType
                {"Camel plush toy", "دمية الجمل", 50, 1, 0.0, 10, 1},
                {"Colouring book", "كتاب تلوين", 30, 2, 4.99, 5, 1},
                {"VIP sticker pack", "ملصقات كبار الأعضاء", 20, 1, 0.0, 100, 2}};
        for (int i = 0; i < gs.length; i++) {
            Gift g = new Gift();
            g.id = i + 1;
            g.name = (String) gs[i][0];
            g.nameAr = (String) gs[i][1];
            g.pic = media("gift_" + g.id);
            g.usePoint = (Integer) gs[i][2];
            g.promotionType = (Integer) gs[i][3];
            g.price = (Double) gs[i][4];
            g.stock = (Integer) gs[i][5];
            g.benefitType = (Integer) gs[i][6];
            g.memberPoint = g.usePoint * 4 / 5;
            g.memberPromotionType = g.promotionType;
            g.memberPrice = Math.round(g.price * 80) / 100.0;
            g.taxRate = g.memberTaxRate = g.price > 0 ? 0.15 : 0;
            g.shipping = 5;
            g.description = "A gift from the Kids Video shop.";
            g.descriptionAr = "هدية من المتجر.";
            g.redeemRule = "One per order.";
            g.barrageUrl = media("barrage_" + g.id);
            gifts.put(g.id, g);
        }
        String[][] cs = {{"Saudi Arabia", "السعودية", "SA", "966", "5"}, {"United Arab Emirates", "الإمارات", "AE", "971", "7"},
                {"Egypt", "مصر", "EG", "20", "9"}};
        for (int i = 0; i < cs.length; i++) {
            countries.add(m("id", i + 1, "countryName", cs[i][0], "countryNameAr", cs[i][1], "countryNameEn", cs[i][0],
                    "countryCode", cs[i][2], "areaCode", cs[i][3], "shipping", Double.parseDouble(cs[i][4])));
        }
        String[][] rights = {{"All editions", "كل الحلقات"}, {"HD quality", "جودة عالية"}, {"No ads", "بدون إعلانات"}};
        for (int i = 0; i < rights.length; i++) {
            memberRights.add(m("id", i + 1, "rightsName", rights[i][0], "rightsNameAr", rights[i][1], "rightsPic", media("right_" + (i + 1))));
        }

        foods.add(m("id", 1, "foodName", "Apple", "foodPicture", media("food_apple"), "foodPrize", 2, "foodEnergy", 10));
        foods.add(m("id", 2, "foodName", "Cake", "foodPicture", media("food_cake"), "foodPrize", 5, "foodEnergy", 30));
        dressDiagrams.add(m("id", 1, "type", "hat", "diagram", media("dress_hat"), "diagramDynamic", media("dress_hat_anim")));
        dressDiagrams.add(m("id", 2, "type", "clothing", "diagram", media("dress_clothing"), "diagramDynamic", media("dress_clothing_anim")));
        Object[][] goods = {{"Red cap", "hat", 10.0, 0}, {"Crown", "hat", 40.0, 1}, {"Blue shirt", "clothing", 15.0, 0}};
        for (int i = 0; i < goods.length; i++) {
            int id = i + 1;
            dressGoods.add(m("id", id, "name", goods[i][0], "type", goods[i][1], "picture", media("good_" + id),
                    "commodityPicture", media("good_" + id + "_shop"), "prize", goods[i][2], "vipPrize", (Double) goods[i][2] / 2,
                    "memberExclusive", goods[i][3], "totalAmount", 100, "remainAmount", 100, "sort", id, "createTime", created,
                    "frontPicture", media("good_" + id + "_front"), "backPicture", media("good_" + id + "_back"),
                    "sidePicture", media("good_" + id + "_side")));
        }
    }

    private Ad ad(int id, String adId, int position, int format, String source, int skipType, String skipLink) {
        Ad a = new Ad();
        a.id = id;
        a.adId = adId;
        a.adType = 1;
        a.adPosition = position;
        a.adFormat = format;
        a.sourceLink = source;
        a.skipType = skipType;
        a.skipLink = skipLink;
        a.skipMarket = "";
        a.orderNumber = 1;
        ads.add(a);
        return a;
    }
}
