// Stand-in backend (see StandInServer): catalogue (home, categories, topics, characters, filter,
// search), editions and their videos, play authorisation and counts, favourites and comments.
package backend;

import backend.State.Episode;
import backend.State.Favorite;
import backend.State.IpCharacter;
import backend.State.Kid;
import backend.State.Review;
import backend.State.Topic;
import backend.State.User;
import backend.State.Video;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.State.m;
import static backend.UserApi.login;
import static backend.UserApi.page;

final class VideoApi {
    private VideoApi() {
    }

    static void register(StandInServer s) {
        State st = s.state;

        // ---- lists of editions
        s.route(r -> page(episodes(st, r, forBirthday(st, r.str("birthday")), byViews()), r), "getRecommendVideo", "getRecommendList");
        s.route("getCategoryList", r -> {
            int cat = r.num("categoryId", -1);
            return page(episodes(st, r, forBirthday(st, r.str("birthday")).and(e -> e.categoryIds.contains(cat)), byViews()), r);
        });
        s.route("queryLibraries", r -> {
            int from = r.num("ageStart", 0), to = r.num("ageEnd", 200), cat = r.num("categoryId", -1);
            Predicate<Episode> p = e -> e.ageStart <= to && e.ageEnd >= from && (cat == -1 || e.categoryIds.contains(cat));
            Comparator<Episode> order = "1".equals(r.str("sortDesc")) ? Comparator.comparingLong((Episode e) -> -e.createTime)
                    : "2".equals(r.str("sortDesc")) ? Comparator.comparingLong((Episode e) -> -st.favorites.stream().filter(f -> f.episodeId == e.id).count()).thenComparing(byViews())
                    : byViews();
            return page(episodes(st, r, p, order), r);
        });
        s.route("getTopicVideoList", r -> {
            Topic t = st.topics.get(r.num("topicId", -1));
            if (t == null) return Reply.err(404, "No such topic", "لا يوجد موضوع");
            return page(episodes(st, r, e -> t.episodeIds.contains(e.id), Comparator.comparingInt(e -> t.episodeIds.indexOf(e.id))), r);
        });
        s.route("searchByKey", r -> {
            String key = r.str("searchKey", "").trim().toLowerCase(Locale.ROOT);
            st.searchLog.add(m("userId", r.uid(), "searchKey", key, "time", st.now()));
            if (key.isEmpty()) return page(new ArrayList<>(), r);
            return page(episodes(st, r, e -> e.name.toLowerCase(Locale.ROOT).contains(key) || e.nameAr.contains(key), byViews()), r);
        });
        s.route("getSuggestionDiscovery", r -> {
            String key = r.str("searchName", "").trim().toLowerCase(Locale.ROOT);
            Set<String> out = new LinkedHashSet<>();
            if (key.isEmpty()) return new ArrayList<>(out);
            for (Episode e : st.episodes.values()) {
                if (!e.online) continue;
                for (String name : new String[]{e.name, e.nameAr}) {
                    for (String word : name.toLowerCase(Locale.ROOT).split("\\s+")) if (word.startsWith(key)) out.add(name);
                }
            }
            return new ArrayList<>(out);
        });
        s.route("getSearchHotWords", r -> st.hotWords);
        s.route("manageSearchBehavior", r -> {
            st.event("searchBehavior", "userId", r.uid(), "behaviorType", r.str("behaviorType"));
            return "ok";
        });
        s.route(r -> page(new ArrayList<>(st.categories.values()), r), "getCategories", "getCategoriesVideo");
        s.route("getTopicVideo", r -> {
            List<Object> out = new ArrayList<>();
            User u = r.user();
            for (Topic t : st.topics.values()) {
                List<Object> eps = new ArrayList<>();
                for (int id : t.episodeIds) if (st.episodes.get(id).online) eps.add(episodeBean(st, st.episodes.get(id), u));
                out.add(m("id", t.id, "topic", t.topic, "topicAr", t.topicAr, "pic", t.pic, "picAr", t.picAr, "type", t.type,
                        "episodeList", eps, "adListDataBean", t.ad));
            }
            return out;
        });
        s.route("getIPList", r -> {
            List<Object> out = new ArrayList<>();
            for (IpCharacter c : st.ipCharacters.values()) out.add(m("id", c.id, "ipPromotionalImage", c.ipPromotionalImage));
            return out;
        });
        s.route("getIpDetails", r -> {
            IpCharacter c = st.ipCharacters.get(r.num("id", -1));
            if (c == null) return Reply.err(404, "No such character", "لا توجد شخصية");
            List<Object> eps = new ArrayList<>();
            for (int id : c.episodeIds) {
                Episode e = st.episodes.get(id);
                if (!e.online) continue;
                Map<String, Object> b = episodeBean(st, e, r.user());
                b.put("bigPictureAr", e.bigPicture);
                b.put("seeDuration", 0);
                b.put("subtitle", e.subtitle);
                b.put("subtitleAr", e.subtitleAr);
                eps.add(b);
            }
            return m("id", c.id, "ipName", c.ipName, "ipNameAr", c.ipNameAr, "ipImage", c.ipImage, "ipImageAr", c.ipImageAr,
                    "ipIntroduction", c.ipIntroduction, "ipIntroductionAr", c.ipIntroductionAr, "ipPromotionalImage", c.ipPromotionalImage,
                    "ipBackgroundColor", c.ipBackgroundColor, "available", "1", "sort", String.valueOf(c.sort), "episodeList", eps);
        });
        s.route("getGamesListData", r -> st.games);

        // ---- one edition and its videos
        s.route("getEpisodeStatus", r -> {
            Episode e = st.episodes.get(r.num("episodeId", -1));
            return e != null && e.online;
        });
        s.route("getEpisodeDetails", r -> {
            Episode e = st.episodes.get(r.num("episodeId", -1));
            if (e == null || !e.online) return Reply.err(404, "This edition is no longer available", "هذه الحلقة غير متوفرة");
            int uid = r.uid(), kid = r.num("kidId", -1), comments = 0, collects = 0;
            boolean collected = false;
            for (Review v : st.reviews.values()) if (v.episodeId == e.id) comments++;
            for (Favorite f : st.favorites) {
                if (f.episodeId != e.id) continue;
                collects++;
                if (f.userId == uid && f.kidId == kid) collected = true;
            }
            return m("id", e.id, "name", e.name, "nameAr", e.nameAr, "description", e.description, "descriptionAr", e.descriptionAr,
                    "subtitle", e.subtitle, "subtitleAr", e.subtitleAr, "coverurl", e.coverurl, "seeDuration", e.member ? 30 : 0, "downCount", e.downCount,
                    "commentCount", comments, "collectCount", collects, "collectStatus", collected, "member", e.member,
                    "adType", 0, "adId", "");
        });
        s.route("getAlbumVideoDetails", r -> videosOf(st, r));
        s.route("getAlbumVideoSecond", r -> {
            Object out = videosOf(st, r);
            if (out instanceof Reply) return out;
            Reply reply = Reply.ok(out);
            reply.definition = java.util.Arrays.asList("LD", "SD", "HD");
            return reply;
        });
        s.route("getVideoInfo", r -> {
            Video v = st.videos.get(r.str("videoId", ""));
            if (v == null) return Reply.err(404, "No such video", "لا يوجد فيديو");
            return m("playAuth", playAuth(st, v.videoid), "videoMeta", m("videoId", v.videoid, "title", v.title, "coverURL", v.coverurl, "duration", (float) v.duration, "status", "Normal"));
        });
        s.route("playCount", r -> {
            Video v = st.videos.get(r.str("videoid", ""));
            Episode e = st.episodes.get(r.num("episodeId", v == null ? -1 : v.episodeId));
            if (v == null && e == null) return Reply.err(404, "No such video", "لا يوجد فيديو");
            int type = r.num("type", 1);
            if (type == 1) {
                if (e != null) e.viewCount++;
                if (v != null) {
                    v.playCount++;
                    v.playTime += Math.max(0, r.lng("playTime", 0));
                }
            } else if (type == 3) {
                if (e != null) e.shareCount++;
                if (v != null) v.shareCount++;
            }
            st.playEvents.add(m("userId", r.uid(), "videoid", v == null ? null : v.videoid, "episodeId", e == null ? null : e.id,
                    "type", type, "playTime", r.lng("playTime", 0), "shareType", r.str("shareType"), "time", st.now()));
            return "ok";
        });
        s.route("getDownloadCount", r -> String.valueOf(st.isMember(r.user()) ? st.memberDownloadQuota : st.freeDownloadQuota));

        // ---- favourites
        s.route("collect", r -> {
            User u = r.user();
            if (u == null) return login();
            Episode e = st.episodes.get(r.num("episodeId", -1));
            if (e == null) return Reply.err(404, "No such edition", "لا توجد حلقة");
            int kid = r.num("kidId", -1);
            st.favorites.removeIf(f -> f.userId == u.id && f.kidId == kid && f.episodeId == e.id);
            if (r.num("collectStatus", 1) == 1) {
                Favorite f = new Favorite();
                f.userId = u.id;
                f.kidId = kid;
                f.episodeId = e.id;
                f.videoId = r.str("videoId", "");
                f.videoVector = r.str("videoVector", "0");
                f.time = st.now();
                st.favorites.add(f);
                return Reply.ok("collected", "Added to favourites", "تمت الإضافة إلى المفضلة");
            }
            return Reply.ok("removed", "Removed from favourites", "تمت الإزالة من المفضلة");
        });
        s.route("getCollectionList", r -> {
            User u = r.user();
            if (u == null) return login();
            int kid = r.num("kidId", -1);
            List<Object> out = new ArrayList<>();
            for (int i = st.favorites.size() - 1; i >= 0; i--) {
                Favorite f = st.favorites.get(i);
                if (f.userId != u.id || f.kidId != kid) continue;
                Episode e = st.episodes.get(f.episodeId);
                out.add(m("episodeId", e.id, "name", e.name, "nameAr", e.nameAr, "coverurl", e.coverurl, "member", e.member,
                        "videoId", f.videoId, "viewCount", e.viewCount, "videoVector", f.videoVector));
            }
            return page(out, r);
        });

        // ---- comments on an edition
        s.route("getAllReviews", r -> {
            int ep = r.num("episodeId", -1), uid = r.uid();
            List<Object> out = new ArrayList<>();
            List<Review> all = new ArrayList<>(st.reviews.values());
            for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).episodeId == ep) out.add(reviewBean(st, all.get(i), uid));
            return page(out, r);
        });
        s.route("getMySelfReviews", r -> {
            int ep = r.num("episodeId", -1), uid = r.uid();
            List<Object> out = new ArrayList<>();
            List<Review> all = new ArrayList<>(st.reviews.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Review v = all.get(i);
                if (v.episodeId == ep && v.userId == uid) out.add(reviewBean(st, v, uid));
            }
            return out;
        });
        s.route("addReview", r -> {
            User u = r.user();
            if (u == null) return login();
            Episode e = st.episodes.get(r.num("episodeId", -1));
            if (e == null) return Reply.err(404, "No such edition", "لا توجد حلقة");
            Review v = new Review();
            v.type = r.num("type", 1);
            v.commentContent = r.str("commentContent");
            v.commentSpeech = r.str("commentSpeech");
            v.speechTime = r.num("speechTime", 0);
            if (v.type == 1 ? v.commentContent == null : v.commentSpeech == null)
                return Reply.err(400, "The comment is empty", "التعليق فارغ");
            v.id = st.nextId();
            v.episodeId = e.id;
            v.userId = u.id;
            v.kidId = r.num("kidId", -1);
            v.createTime = st.now();
            st.reviews.put(v.id, v);
            return Reply.ok(v.id, "Comment posted", "تم نشر التعليق");
        });
        s.route("deleteReview", r -> {
            Review v = st.reviews.get(r.num("commentId", -1));
            if (v == null || v.userId != r.uid()) return Reply.err(404, "No such comment of yours", "لا يوجد تعليق لك");
            st.reviews.remove(v.id);
            return "ok";
        });
        s.route("fabulousReview", r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            Review v = st.reviews.get(r.num("commentId", -1));
            if (v == null) return Reply.err(404, "No such comment", "لا يوجد تعليق");
            if (r.num("likeType", 1) == 1) v.likers.add(uid);
            else v.likers.remove(uid);
            return v.likers.size();
        });
        s.route("reportReview", r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            Review v = st.reviews.get(r.num("commentId", -1));
            if (v == null) return Reply.err(404, "No such comment", "لا يوجد تعليق");
            v.reporters.add(uid);
            return Reply.ok("reported", "Thank you, the comment was reported", "شكرًا، تم الإبلاغ عن التعليق");
        });
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The play authorisation of a video: a JSON string with the URL of each quality (FD, LD, SD,
     * HD; one file here), the video id, an expiry an hour ahead and a signature over both, which
     * the media server checks when the auth comes back as the playAuth parameter.
     */
    static String playAuth(State st, String vid) {
        long expires = st.now() + 3600000L;
        JsonObject auth = new JsonObject();
        auth.addProperty("VideoId", vid);
        auth.addProperty("ExpireTime", expires);
        auth.addProperty("Signature", Media.hmac(st.secret, vid + expires));
        for (String q : new String[]{"FD", "LD", "SD", "HD"}) auth.addProperty(q, st.baseUrl + "media/video/" + vid + ".mp4?definition=" + q);
        return auth.toString();
    }

    /** Whether a play auth given back with a video request is this server's, for this video, and unexpired. */
    static boolean playAuthValid(State st, String vid, String playAuth) {
        try {
            JsonObject auth = JsonParser.parseString(playAuth).getAsJsonObject();
            long expires = auth.get("ExpireTime").getAsLong();
            return vid.equals(auth.get("VideoId").getAsString()) && expires > st.now()
                    && Media.hmac(st.secret, vid + expires).equals(auth.get("Signature").getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static Comparator<Episode> byViews() {
        return Comparator.comparingLong((Episode e) -> -e.viewCount);
    }

    /** Editions fit for a child of this birthday (all when there is none). */
    private static Predicate<Episode> forBirthday(State st, String birthday) {
        int age = st.age(birthday);
        return e -> age < 0 || (e.ageStart <= age && age <= e.ageEnd);
    }

    private static List<Object> episodes(State st, Req r, Predicate<Episode> p, Comparator<Episode> order) {
        List<Episode> eps = new ArrayList<>();
        for (Episode e : st.episodes.values()) if (e.online && p.test(e)) eps.add(e);
        eps.sort(order);
        List<Object> out = new ArrayList<>();
        User u = r.user();
        for (Episode e : eps) out.add(episodeBean(st, e, u));
        return out;
    }

    static Map<String, Object> episodeBean(State st, Episode e, User u) {
        return m("id", e.id, "name", e.name, "nameAr", e.nameAr, "coverurl", e.coverurl, "bigPicture", e.bigPicture,
                "member", e.member, "isLock", e.lock, "viewCount", e.viewCount,
                "description", e.description, "descriptionAr", e.descriptionAr);
    }

    private static Object videosOf(State st, Req r) {
        Episode e = st.episodes.get(r.num("episodeId", -1));
        if (e == null || !e.online) return Reply.err(404, "This edition is no longer available", "هذه الحلقة غير متوفرة");
        List<Object> out = new ArrayList<>();
        for (Video v : st.videos.values()) {
            if (v.episodeId != e.id) continue;
            out.add(m("videoid", v.videoid, "title", v.title, "titleAr", v.titleAr, "coverurl", v.coverurl, "duration", v.duration,
                    "member", v.member, "episodeId", e.id, "ordernumber", v.order, "playcount", v.playCount,
                    "size", Media.mp4(v.videoid).length, "description", e.description, "descriptionAr", e.descriptionAr));
        }
        return page(out, r);
    }

    private static Map<String, Object> reviewBean(State st, Review v, int viewer) {
        User u = st.users.get(v.userId);
        Kid k = st.kids.get(v.kidId);
        return m("id", v.id, "userId", v.userId, "episodeId", v.episodeId, "type", v.type, "commentContent", v.commentContent,
                "commentSpeech", v.commentSpeech, "speechTime", v.speechTime, "kidName", k != null ? k.name : u.userName2,
                "kidAvater", k != null ? k.avatar : u.avatar, "member", st.isMember(u), "purchaseType", u.purchaseType,
                "createTime", v.createTime, "likeStatus", v.likers.contains(viewer), "likeCount", v.likers.size());
    }
}
