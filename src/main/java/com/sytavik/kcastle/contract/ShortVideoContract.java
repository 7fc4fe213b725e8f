/*
 * Declares the short video contract: recommended, theme, per-user, liked and owner video lists
 * paged by limit and page; like status; comments (list, add, own latest, like, delete); following
 * and follow lookups; reporting and deleting a video; and fetching an access key. Model methods
 * return Observable<ResultBean>. The Presenter repeats all sixteen with void returns, and the View
 * declares ten ResultBean callbacks.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

/**
 * 短视频
 */
public interface ShortVideoContract {
    /**
     * Video ids are typed per method: long for like status and adding a comment, int for the
     * comment list and deleteVideo, and String for reporting. Callers convert an id to match each
     * signature.
     */
    interface Model extends BaseModel {
        /**
         * 推荐视频列表
         * limit int 必填 每页记录条数
         * page  int 必填 页码
         */
        Observable<ResultBean> getRecommendSVData(int limit, int page);

        /**
         * 获取短视频点赞状态
         */
        Observable<ResultBean> getLikeSVData(long videoId, int userId);

        /**
         * 视频评论列表
         */
        Observable<ResultBean> getSVCommentListData(int videoId, int limit, int page, int userId);

        /**
         * 添加评论
         */
        Observable<ResultBean> getAddSVCommentData(long videoId, String comment, int parentId, int userId);

        /**
         * 自己最新的评论
         */
        Observable<ResultBean> getSVMySelfCommentData(long userId);

        /**
         * 评论点赞
         */
        Observable<ResultBean> getLikeSVCommentData(long commentId, int userId);

        /**
         * 删除评论
         */
        Observable<ResultBean> getDeleteSVCommentData(long commentId, int userId);

        /**
         * 视频关注列表
         */
        Observable<ResultBean> getSVFollowingListData(int getFollowerType, int userId);

        /**
         * 私信我关注的短视频作者
         */
        Observable<ResultBean> getFollowPersonData(long userId);

        /**
         * 获取AccessKey
         */
        Observable<ResultBean> getAccessKeyData();

        /**
         * 某个主题/标签下的短视频
         * themeId int 必填 theme Id
         * limit int 必填 每页条数
         * page  int 必填 页码
         */
        Observable<ResultBean> getThemeShortVideoList(int themeId, int limit, int page);

        /**
         * 举报视频
         * id int 必填 视频短id
         * scenes  int 必填 举报类型
         * describe int 必填 描述
         */
        Observable<ResultBean> getReportSVData(String videoId, String scenes, String describe);

        /**
         * 删除视频
         */
        Observable<ResultBean> deleteVideo(int videoId);

        /**
         * 某用户发布的短视频列表
         * userId int 必填 视频创建人的userId
         * limit int 必填 每页条数
         * page  int 必填 页码
         */
        Observable<ResultBean> getUserShortVideoList(int userId, int limit, int page);

        /**
         * 点赞的短视频列表
         * limit int 必填 每页条数 page  int 必填 页码
         */
        Observable<ResultBean> getLikedShortVideoList(int userId, int limit, int page);

        /**
         * 个人短视频列表
         * limit  int 必填 每页条数 page  int 必填 页码
         */
        Observable<ResultBean> getOwnerShortVideoList(int limit, int page);
    }

    /**
     * None of these callbacks is named for the following list, the theme, user, liked or owner
     * video lists, or deleteVideo.
     */
    interface View extends BaseView {
        void showRecommendSVResult(ResultBean bean);

        void showLikeSVResult(ResultBean result);

        void showSVCommentListResult(ResultBean result);

        void showAddSVCommentResult(ResultBean result);

        void showSVMySelfCommentResult(ResultBean result);

        void showLikeSVCommentResult(ResultBean result);

        void showDeleteSVCommentResult(ResultBean result);

        void showFollowPersonResult(ResultBean result);

        void showAccessKeyResult(ResultBean result);

        void showReportSVResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecommendSVData(int limit, int page);

        /**
         * Pairs a long videoId with an int userId. getSVMySelfCommentData and getFollowPersonData
         * take the user id as long instead.
         */
        public abstract void getLikeSVData(long videoId, int userId);

        /**
         * Unlike the other list calls, which start with limit and page, this one puts limit and
         * page between videoId and userId. All four are ints, so a wrong order still compiles.
         */
        public abstract void getSVCommentListData(int videoId, int limit, int page, int userId);

        /**
         * Argument order is videoId, comment text, parentId, userId. The String in second place
         * keeps the text from being swapped with an id.
         */
        public abstract void getAddSVCommentData(long videoId, String comment, int parentId, int userId);

        public abstract void getSVMySelfCommentData(long userId);

        public abstract void getLikeSVCommentData(long commentId, int userId);

        public abstract void getDeleteSVCommentData(long commentId, int userId);

        /**
         * getFollowerType is an int selector passed before userId. This contract does not list its
         * accepted values.
         */
        public abstract void getSVFollowingListData(int getFollowerType, int userId);

        public abstract void getFollowPersonData(long userId);

        public abstract void getAccessKeyData();

        public abstract void getReportSVData(String videoId, String scenes, String describe);

        public abstract void deleteVideo(int videoId);

        public abstract void getThemeShortVideoList(int themeId, int limit, int page);

        public abstract void getUserShortVideoList(int userId, int limit, int page);

        public abstract void getLikedShortVideoList(int userId, int limit, int page);

        /**
         * Takes no user id, unlike getUserShortVideoList and getLikedShortVideoList, so these
         * arguments do not choose whose videos come back.
         */
        public abstract void getOwnerShortVideoList(int limit, int page);


    }
}
