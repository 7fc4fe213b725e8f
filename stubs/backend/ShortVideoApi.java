// Stand-in backend (see StandInServer): short videos: feeds, likes, reports, comments, follows,
// personal pages, messages, topics (themes), upload authorisation and publishing.
package backend;

import backend.State.Notice;
import backend.State.ShortVideo;
import backend.State.SvComment;
import backend.State.Theme;
import backend.State.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.State.m;
import static backend.UserApi.login;
import static backend.UserApi.page;

final class ShortVideoApi {
    /** reviewStatus values: 1 approved (shown in feeds), 2 rejected, 3 under review. */
    static final int APPROVED = 1, UNDER_REVIEW = 3;

    private ShortVideoApi() {
    }

    static void register(StandInServer s) {
        State st = s.state;

        // ---- feeds
        s.route("getRecommendSV", r -> page(feed(st, r, sv -> sv.reviewStatus == APPROVED), r));
        s.route("getSVFollowingList", r -> {
            User u = r.token == null ? null : st.byToken(r.token);
            if (u == null) return login();
            Map<Integer, Long> following = st.follows.getOrDefault(u.id, Collections.emptyMap());
            return page(feed(st, r, sv -> sv.reviewStatus == APPROVED && following.containsKey(sv.authorId)), r);
        });
        s.route("getShortVideoList", r -> {
            int author = r.num("authorId", -1), theme = r.num("themeId", -1);
            return page(feed(st, r, sv -> sv.reviewStatus == APPROVED && (author == -1 || sv.authorId == author)
                    && (theme == -1 || sv.themeId == theme)), r);
        });
        s.route("userShortVideoList", r -> {
            int author = r.num("authorId", -1);
            return page(feed(st, r, sv -> sv.reviewStatus == APPROVED && sv.authorId == author), r);
        });
        s.route(r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            return page(feed(st, r, sv -> sv.authorId == uid), r);
        }, "getOwnerShortVideoList", "ownerShortVideoList");
        s.route(r -> {
            int who = r.num("userId", -1) > 0 ? r.num("userId", -1) : r.uid();
            return page(feed(st, r, sv -> sv.reviewStatus == APPROVED && sv.likers.contains(who)), r);
        }, "getLikedShortVideoList", "likedShortVideoList");
        s.route("getMessageRelationSV", r -> {
            long id = r.lng("videoId", -1);
            return page(feed(st, r, sv -> sv.id == id), r);
        });

        // ---- acting on a video
        s.route("likeSV", r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            ShortVideo sv = st.shortVideos.get(r.lng("videoId", -1));
            if (sv == null) return Reply.err(404, "No such video", "لا يوجد فيديو");
            if (r.num("like", 1) == 1) sv.likers.add(uid);
            else sv.likers.remove(uid);
            return sv.likers.size();
        });
        s.route("reportSV", r -> {
            ShortVideo sv = st.shortVideos.get(r.lng("videoId", -1));
            if (sv == null) return Reply.err(404, "No such video", "لا يوجد فيديو");
            st.svReports.add(m("userId", r.uid(), "videoId", sv.id, "reportType", r.str("reportType"),
                    "reportContent", r.str("reportContent"), "time", st.now()));
            return Reply.ok("reported", "Thank you, the video was reported", "شكرًا، تم الإبلاغ عن الفيديو");
        });
        s.route("deleteVideo", r -> {
            ShortVideo sv = st.shortVideos.get(r.lng("id", -1));
            if (sv == null || sv.authorId != r.uid()) return Reply.err(404, "No such video of yours", "لا يوجد فيديو لك");
            st.shortVideos.remove(sv.id);
            st.svComments.values().removeIf(c -> c.videoId == sv.id);
            return "ok";
        });

        // ---- comments
        s.route("getSVCommentList", r -> {
            long vid = r.lng("videoId", -1);
            int uid = r.uid(); // the viewer's own come from getSVMySelfComment
            return page(comments(st, c -> c.videoId == vid && c.userId != uid, uid), r);
        });
        s.route("getSVMySelfComment", r -> {
            long vid = r.lng("videoId", -1);
            int uid = r.uid();
            return comments(st, c -> c.videoId == vid && c.userId == uid, uid);
        });
        s.route("addSVComment", r -> {
            User u = r.user();
            if (u == null) return login();
            ShortVideo sv = st.shortVideos.get(r.lng("videoId", -1));
            if (sv == null) return Reply.err(404, "No such video", "لا يوجد فيديو");
            if (r.str("content") == null) return Reply.err(400, "The comment is empty", "التعليق فارغ");
            SvComment c = new SvComment();
            c.id = st.nextId();
            c.videoId = sv.id;
            c.userId = u.id;
            c.content = r.str("content");
            c.createTime = st.now();
            List<Integer> others = new ArrayList<>();
            for (SvComment o : st.svComments.values()) if (o.videoId == sv.id && !others.contains(o.userId)) others.add(o.userId);
            st.svComments.put(c.id, c);
            if (sv.authorId != u.id) notice(st, sv.authorId, u.id, 1, c);
            for (int other : others) if (other != u.id && other != sv.authorId) notice(st, other, u.id, 2, c);
            return commentBean(st, c, u.id);
        });
        s.route("deleteSVComment", r -> {
            SvComment c = st.svComments.get(r.lng("id", -1));
            ShortVideo sv = c == null ? null : st.shortVideos.get(c.videoId);
            int uid = r.uid();
            if (c == null || (c.userId != uid && (sv == null || sv.authorId != uid)))
                return Reply.err(404, "No such comment of yours", "لا يوجد تعليق لك");
            st.svComments.remove(c.id);
            return "ok";
        });
        s.route("likeSVComment", r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            SvComment c = st.svComments.get(r.lng("commentId", -1));
            if (c == null) return Reply.err(404, "No such comment", "لا يوجد تعليق");
            if (r.num("like", 1) == 1) c.likers.add(uid);
            else c.likers.remove(uid);
            return c.likers.size();
        });

        // ---- people
        s.route(r -> {
            User u = r.user();
            if (u == null) return login();
            int other = r.num("followId", -1);
            if (!st.users.containsKey(other) || other == u.id) return Reply.err(404, "No such person", "لا يوجد شخص");
            Map<Integer, Long> following = st.follows.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            if (following.remove(other) != null) return 0;
            following.put(other, st.now());
            return 1;
        }, "followPerson", "followPeople");
        s.route("getFanList", r -> {
            int who = r.num("userId", -1) > 0 ? r.num("userId", -1) : r.uid(), viewer = r.uid();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, Long>> e : st.follows.entrySet()) {
                Long since = e.getValue().get(who);
                if (since != null) out.add(personBean(st, e.getKey(), e.getKey(), who, since, viewer));
            }
            return page(out, r);
        });
        s.route("getFollowerList", r -> {
            int who = r.num("userId", -1) > 0 ? r.num("userId", -1) : r.uid(), viewer = r.uid();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : st.follows.getOrDefault(who, Collections.emptyMap()).entrySet())
                out.add(personBean(st, e.getKey(), who, e.getKey(), e.getValue(), viewer));
            return page(out, r);
        });
        s.route("getPersonalInfo", r -> {
            User u = st.users.get(r.num("userId", -1));
            if (u == null) return Reply.err(404, "No such person", "لا يوجد شخص");
            int fans = 0, likes = 0;
            for (Map<Integer, Long> f : st.follows.values()) if (f.containsKey(u.id)) fans++;
            for (ShortVideo sv : st.shortVideos.values()) if (sv.authorId == u.id) likes += sv.likers.size();
            return m("userId", u.id, "userName2", u.userName2, "avater", u.avatar, "fansCount", fans,
                    "followCount", st.follows.getOrDefault(u.id, Collections.emptyMap()).size(), "likeCount", likes,
                    "followStatus", follows(st, r.uid(), u.id) ? 1 : 0);
        });
        s.route("getSVMessageList", r -> {
            int uid = r.uid();
            if (uid == -1) return login();
            List<Object> out = new ArrayList<>();
            for (int i = st.notices.size() - 1; i >= 0; i--) {
                Notice n = st.notices.get(i);
                if (n.toUserId != uid) continue;
                User from = st.users.get(n.fromUserId);
                ShortVideo sv = st.shortVideos.get(n.videoId);
                out.add(m("videoId", n.videoId, "avater", from.avatar, "userName2", from.userName2, "userId", from.id,
                        "coverUrl", sv == null ? null : sv.coverUrl, "leavel", n.leavel, "content", n.content, "createTime", n.createTime,
                        "videoDelStatus", sv == null ? 1 : 0, "commentDelStatus", st.svComments.containsKey(n.commentId) ? 0 : 1,
                        "videoReviewStatus", sv == null || sv.reviewStatus == APPROVED ? 0 : sv.reviewStatus));
            }
            return page(out, r);
        });

        // ---- topics and publishing
        s.route("shortVideoThemeList", r -> {
            List<Object> out = new ArrayList<>();
            for (Theme t : st.themes.values()) out.add(themeBean(st, t));
            return out;
        });
        s.route("getSVTopicDetails", r -> {
            Theme t = st.themes.get(r.num("themeId", -1));
            if (t == null) return Reply.err(404, "No such topic", "لا يوجد موضوع");
            Map<String, Object> b = themeBean(st, t);
            b.put("status", 1);
            return b;
        });
        s.route("videoUploadAuth", r -> {
            if (r.uid() == -1) return login();
            String videoId = "svu" + st.nextId();
            String fileName = r.str("filename", videoId + ".mp4");
            String key = "sv/" + videoId + "/" + fileName.replaceAll(".*[/\\\\]", "");
            st.vodUploads.put(videoId, m("userId", r.uid(), "title", r.str("title"), "filename", fileName, "coverUrl",
                    r.str("coverUrl"), "objectKey", key));
            Map<String, Object> out = uploadTarget(st, key);
            out.put("videoId", videoId);
            return out;
        });
        s.route("getImageUploadAuth", r -> {
            if (r.uid() == -1) return login();
            String imageId = "img" + st.nextId(), key = "image/" + imageId + ".png";
            Map<String, Object> out = uploadTarget(st, key);
            out.put("imageId", imageId);
            out.put("imageURL", st.baseUrl + key);
            return out;
        });
        s.route("addShortVideo", r -> {
            User u = r.user();
            if (u == null) return login();
            String videoId = r.str("videoId");
            if (videoId == null) return Reply.err(400, "videoId is required");
            if (!st.themes.containsKey(r.num("themeId", -1))) return Reply.err(404, "No such topic", "لا يوجد موضوع");
            Map<String, Object> upload = st.vodUploads.get(videoId);
            ShortVideo sv = new ShortVideo();
            sv.id = st.nextId();
            sv.videoId = videoId;
            sv.themeId = r.num("themeId", -1);
            sv.description = r.str("description", "");
            sv.videoTitle = upload != null && upload.get("title") != null ? (String) upload.get("title") : sv.description;
            String cover = upload == null ? null : (String) upload.get("coverUrl");
            sv.coverUrl = cover == null ? st.media("sv_cover_" + sv.id) : cover.startsWith("http") ? cover : st.ossUrl + cover;
            if (upload != null) sv.playUrl = st.ossUrl + upload.get("objectKey");
            sv.authorId = u.id;
            sv.createTime = st.now();
            sv.reviewStatus = UNDER_REVIEW;
            st.shortVideos.put(sv.id, sv);
            return shortVideoBean(st, sv, u.id);
        });
    }

    // ---------------------------------------------------------------- helpers

    private static boolean follows(State st, int follower, int followed) {
        return st.follows.getOrDefault(follower, Collections.emptyMap()).containsKey(followed);
    }

    private static List<Object> feed(State st, Req r, Predicate<ShortVideo> p) {
        List<ShortVideo> list = new ArrayList<>();
        for (ShortVideo sv : st.shortVideos.values()) if (p.test(sv)) list.add(sv);
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<Object> out = new ArrayList<>();
        int viewer = r.uid();
        for (ShortVideo sv : list) out.add(shortVideoBean(st, sv, viewer));
        return out;
    }

    static Map<String, Object> shortVideoBean(State st, ShortVideo sv, int viewer) {
        User a = st.users.get(sv.authorId);
        Theme t = st.themes.get(sv.themeId);
        int comments = 0;
        for (SvComment c : st.svComments.values()) if (c.videoId == sv.id) comments++;
        return m("id", sv.id, "videoId", sv.videoId, "videoTitle", sv.videoTitle, "description", sv.description, "coverUrl", sv.coverUrl,
                "createTime", sv.createTime, "themeId", sv.themeId, "themeName", t == null ? null : t.themeName,
                "themeNameAr", t == null ? null : t.themeNameAr, "commentCount", comments, "likeCount", sv.likers.size(),
                "likeStatus", sv.likers.contains(viewer) ? 1 : 0, "authorId", sv.authorId, "author", a == null ? null : a.userName2,
                "authorCoverurl", a == null ? null : a.avatar, "follow", follows(st, viewer, sv.authorId) ? 1 : 0,
                "reviewStatus", sv.reviewStatus, "reviewContent", sv.reviewStatus == 2 ? "Not suitable for children" : null,
                "reviewContentAr", sv.reviewStatus == 2 ? "غير مناسب للأطفال" : null, "videoWidth", sv.videoWidth,
                "videoHeight", sv.videoHeight, "config", sv.config, "isSave", 0,
                "playUrl", sv.playUrl != null ? sv.playUrl : st.baseUrl + "media/video/" + sv.videoId + ".mp4");
    }

    private static List<Object> comments(State st, Predicate<SvComment> p, int viewer) {
        List<SvComment> list = new ArrayList<>(st.svComments.values());
        Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (SvComment c : list) if (p.test(c)) out.add(commentBean(st, c, viewer));
        return out;
    }

    private static Map<String, Object> commentBean(State st, SvComment c, int viewer) {
        User u = st.users.get(c.userId);
        ShortVideo sv = st.shortVideos.get(c.videoId);
        return m("id", c.id, "videoId", c.videoId, "userId", c.userId, "userName", u.userName, "userName2", u.userName2,
                "avater", u.avatar, "content", c.content, "createTime", c.createTime, "likeCount", c.likers.size(),
                "likeStatus", c.likers.contains(viewer), "author", sv != null && sv.authorId == c.userId);
    }

    private static void notice(State st, int to, int from, int level, SvComment c) {
        Notice n = new Notice();
        n.toUserId = to;
        n.fromUserId = from;
        n.leavel = level;
        n.videoId = c.videoId;
        n.commentId = c.id;
        n.content = c.content;
        n.createTime = c.createTime;
        st.notices.add(n);
    }

    /** A FollowedUserBean row about {@code person}; relation 1 = the viewer and that person follow each other. */
    private static Map<String, Object> personBean(State st, int person, int fansId, int followId, long since, int viewer) {
        User u = st.users.get(person);
        return m("userId", u.id, "userName", u.userName2, "avater", u.avatar, "fansId", fansId, "followId", followId,
                "relation", follows(st, viewer, person) && follows(st, person, viewer) ? 1 : 0, "createTime", since);
    }

    private static Map<String, Object> themeBean(State st, Theme t) {
        int part = 0;
        for (ShortVideo sv : st.shortVideos.values()) if (sv.themeId == t.id && sv.reviewStatus == APPROVED) part++;
        return m("id", t.id, "themeName", t.themeName, "themeNameAr", t.themeNameAr, "themePic", t.themePic,
                "description", t.description, "descriptionAr", t.descriptionAr, "partNum", part);
    }

    /**
     * Where to PUT a file on the OSS stand-in, in plain fields (endpoint, bucket, objectKey and STS
     * credentials) and, as the VOD service hands them out, as Base64 JSON uploadAddress/uploadAuth.
     * The endpoint is the OSS listener as localhost, which the OSS SDK addresses like an IP: it puts the object
     * at {@code //<objectKey>} with the bucket in the Host header (the app sets that header for it).
     */
    private static Map<String, Object> uploadTarget(State st, String key) {
        Map<String, Object> sts = UserApi.sts(st);
        String endpoint = st.ossUrl.replace("127.0.0.1", "localhost").replaceAll("/$", "");
        // This stub always names the bucket "vod" and points the endpoint at its own local OSS
        // listener, whereas Aliyun VOD hands out the storage bucket and regional endpoint set up
        // for the account.
        String address = "{\"Endpoint\":\"" + endpoint + "\",\"Bucket\":\"vod\",\"FileName\":\"" + key + "\"}";
        String auth = "{\"AccessKeyId\":\"" + sts.get("accessKeyId") + "\",\"AccessKeySecret\":\"" + sts.get("accessKeySecret")
                + "\",\"SecurityToken\":\"" + sts.get("securityToken") + "\",\"Expiration\":\"" + sts.get("expiration") + "\"}";
        Map<String, Object> out = m("endpoint", endpoint, "bucket", "vod", "objectKey", key);
        out.putAll(sts);
        out.put("requestId", st.newToken());
        out.put("uploadAddress", Base64.getEncoder().encodeToString(address.getBytes(StandardCharsets.UTF_8)));
        out.put("uploadAuth", Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
        return out;
    }
}
