/*
 * Declares the short-video contract covering feeds, likes, comments, reports, follows, an access
 * key and several per-user and per-theme video lists. The Model returns an Observable of
 * ResultBean for each of its sixteen requests, and the Presenter mirrors all sixteen as void
 * methods. The View declares ten callbacks, none named for the following, user, owner, liked or
 * theme lists, or for deleteVideo.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface ShortVideoContract {

    interface Model extends BaseModel {

        Observable<ResultBean> getRecommendSVData(int userId,int order);

        /**
         * Has the same signature as getRecommendSVData; the only feed callback in the View is
         * showRecommendSVResult.
         */
        Observable<ResultBean> getSVFollowingListData(int userId,int order);

        /**
         * videoId is a long here and in the comment requests, an int in getSVCommentListData and
         * deleteVideo, and a String in getReportSVData, so callers convert between these types.
         */
        Observable<ResultBean> getLikeSVData(long videoId, int isLike);

        Observable<ResultBean> getSVCommentListData(int page, int size, int videoId, int userId);

        Observable<ResultBean> getAddSVCommentData(long videoId, String content, int replyCommentId, int userId);

        Observable<ResultBean> getSVMySelfCommentData(long videoId);

        Observable<ResultBean> getLikeSVCommentData(long commentId, int isLike);

        Observable<ResultBean> getDeleteSVCommentData(long commentId, int userId);

        /**
         * Every argument is a String, including the ids that other methods take as numbers.
         */
        Observable<ResultBean> getReportSVData(String videoId, String userId, String reason);

        Observable<ResultBean> getAccessKeyData();

        Observable<ResultBean> getFollowPersonData(long userId);

        Observable<ResultBean> getUserShortVideoList(int userId,int page,int size);

        Observable<ResultBean> getOwnerShortVideoList(int type,int type2);

        /**
         * token is an int in the same position that userId holds in getUserShortVideoList.
         */
        Observable<ResultBean> getLikedShortVideoList(int token, int page, int size);

        Observable<ResultBean> deleteVideo(int videoId);

        Observable<ResultBean> getThemeShortVideoList(int token, int id, int page);
    }

    interface View extends BaseView {

        void showRecommendSVResult(ResultBean result);

        void showSVCommentListResult(ResultBean result);

        void showSVMySelfCommentResult(ResultBean result);

        void showLikeSVCommentResult(ResultBean result);

        void showDeleteSVCommentResult(ResultBean result);

        void showAddSVCommentResult(ResultBean result);

        void showLikeSVResult(ResultBean result);

        void showFollowPersonResult(ResultBean result);

        void showAccessKeyResult(ResultBean result);

        void showReportSVResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecommendSVData(int userId,int order);

        public abstract void getSVFollowingListData(int userId,int order);

        public abstract void getLikeSVData(long videoId, int isLike);

        public abstract void getSVCommentListData(int page, int size, int videoId, int userId);

        public abstract void getAddSVCommentData(long videoId, String content, int replyCommentId, int userId);

        public abstract void getSVMySelfCommentData(long videoId);

        public abstract void getLikeSVCommentData(long commentId, int isLike);

        public abstract void getDeleteSVCommentData(long commentId, int userId);

        public abstract void getReportSVData(String videoId, String userId, String reason);

        public abstract void getAccessKeyData();

        public abstract void getFollowPersonData(long userId);

        public abstract void getUserShortVideoList(int userId,int page,int size);

        /**
         * Its parameters are named userId and page, while the Model's getOwnerShortVideoList names
         * the same two int positions type and type2.
         */
        public abstract void getOwnerShortVideoList(int userId,int page);

        public abstract void getLikedShortVideoList(int token, int page, int size);

        public abstract void deleteVideo(int videoId);

        public abstract void getThemeShortVideoList(int token, int id, int page);
    }
}
