/*
 * Declares the contract for the album video play page: episode and second-episode data, related
 * ads and ad statistics, play counts, gift and task data, collecting, the access key and
 * getVideoInfo, plus comments (list, own latest, add, like, report, delete). Most Model calls
 * return Observable<ResultBean>. getAlbumVideoDetailsData instead returns
 * Observable<VideoPlayDataBean>, which showAlbumVideoDetailsResult receives as is. The Model
 * declares nineteen methods and the View nineteen callbacks, while the Presenter declares twenty
 * void methods.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoPlayDataBean;

import rx.Observable;

public interface VideoPlayContract {
    /**
     * episodeNo is passed with playCount, getAllReview, getMySelfReview and addReview, so each of
     * these requests names an episode as well as a video or album.
     */
    interface Model extends BaseModel {
        //=========================播放页面==========================
        /**
         * 专辑视频播放
         */
        Observable<VideoPlayDataBean> getAlbumVideoDetailsData(int userId, int videoId, int language);

        /**
         * 专辑视频 二集
         */
        Observable<ResultBean> getAlbumVideoSecondData(int id, int uid, int vid);


        /**
         * 专辑视频播放次数
         */
        Observable<ResultBean> playCount(String videoId, int albumId, int episodeNo, String uuid, String sourceFrom, int terminalType);

        /**
         * 视频连播
         */
        Observable<ResultBean> getEpisodeDetails(int videoId, int uid, int vid);

        /**
         * 视频相关广告
         */
        Observable<ResultBean> getAdList(int uid, int vid, int bid);

        /**
         * 有广告请求统计
         */
        Observable<ResultBean> statisticsReview(int adId);

        /**
         * 视频播放页积分抵用详情
         */
        Observable<ResultBean> getCensusAdList(int albumId, int userId, String isInterstitial, int terminalType);

        /**
         * 视频页面点击统计
         */
        Observable<ResultBean> statisticsGift(int id);
        //=======================评论========================

        /**
         * 最新、热门评论
         */
        Observable<ResultBean> getAllReview(int videoId, int reviewId, int size, int episodeNo);

        /**
         * 自己最后一条评论
         */
        Observable<ResultBean> getMySelfReview(int videoId, int episodeNo);

        /**
         * 发表评论
         */
        Observable<ResultBean> addReview(String targetId, int fatherId, int userId, int targetUserId, int albumId, String content, int episodeNo);

        /**
         * 回复点赞
         */
        Observable<ResultBean> fabulousReview(int reviewId, int uid, int status);

        /**
         * 举报评论
         */
        Observable<ResultBean> reportReview(int reviewId, int info);


        /**
         * 删除评论
         */
        Observable<ResultBean> deleteReview(int reviewId, int userId, int cancelReason);

        /**
         * 播放页面的任务完成
         */
        Observable<ResultBean> getCompleteTaskData(int userId, int task);

        //===============================================================
        Observable<ResultBean> getVideoInfo(String m3u8);

        /**
         * 收藏
         */
        Observable<ResultBean> collect(int id, int userId, int isportrait, int rowNo, String uniqueCode, int plat);

        /**
         * 兑换页面礼品列表
         */
        Observable<ResultBean> getGiftListData(int typeId, int giftOrder);


        /**
         * Takes no arguments and has the same signature as getAccessKeyData in
         * ShortVideoContract's Model.
         */
        Observable<ResultBean> getAccessKeyData();

    }

    /**
     * addReview and deleteReview here share names with Model methods but take a ResultBean, so
     * they are the View end of those requests.
     */
    interface View extends BaseView {
        void showAlbumVideoDetailsResult(VideoPlayDataBean dataBean);

        void showAlbumVideoSecondResult(ResultBean bean);

        void showEpisodeDetails(ResultBean resultBean);

        void showAdList(ResultBean resultBean);

        void showPicAdList(ResultBean resultBean);

        void showStatisticsReview(ResultBean stringBaseObject);

        void showStatisticsGiftResult(ResultBean stringBaseObject);

        void showGiftListResult(ResultBean resultBean);

        void showCompleteTaskResult(ResultBean resultBean);

        void showPlayCount(ResultBean resultBean);

        void showVideoInfp(ResultBean info);

        void collectResult(ResultBean stringBaseObject);

        void addReview(ResultBean stringBaseObject);

        void showAccessKeyData(ResultBean resultBean);

        void showReportReview(ResultBean resultBean);

        void deleteReview(ResultBean resultBean);

        void showAllReview(ResultBean resultBean);

        void showFabulousReview(ResultBean resultBean);

        void showMyselfReview(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAlbumVideoDetailsData(int userId, int videoId, int language);

        public abstract void getAlbumVideoSecondData(int id, int uid, int vid);

        public abstract void getEpisodeDetails(int videoId, int uid, int vid);

        public abstract void getAdList(int uid, int vid, int bid);

        public abstract void statisticsReview(int userId);

        /**
         * No Model method has this name. showPicAdList is the View callback with the matching
         * name.
         */
        public abstract void getPicAdList(int albumId, int userId, int albumType);

        public abstract void getCensusAdList(int albumId, int userId, String isInterstitial, int terminalType);

        public abstract void statisticsGift(int userId);

        public abstract void getCompleteTaskData(int id, int userId);

        public abstract void getGiftListData(int typeId, int giftOrder);

        /**
         * videoId is a String here, while albumId and episodeNo are ints; uuid and sourceFrom are
         * Strings as well.
         */
        public abstract void playCount(String videoId, int albumId, int episodeNo, String uuid, String sourceFrom, int terminalType);

        public abstract void getVideoInfo(String m3u8);


        /**
         * Five of the six arguments are ints (id, userId, isportrait, rowNo, plat), so the
         * compiler cannot catch a swapped pair.
         */
        public abstract void collect(int id, int userId, int isportrait, int rowNo, String uniqueCode, int plat);

        public abstract void getAccessKeyData();

//=================================================

        public abstract void addReview(String targetId, int fatherId, int userId, int targetUserId, int albumId, String content, int episodeNo);

        public abstract void reportReview(int reviewId, int info);

        public abstract void deleteReview(int reviewId, int userId, int cancelReason);

        /**
         * reviewId and size sit between videoId and episodeNo. All four are ints, so a swapped
         * pair compiles without error.
         */
        public abstract void getAllReview(int videoId, int reviewId, int size, int episodeNo);

        /**
         * Spelled getMyselfReview here and getMySelfReview in the Model. Java names are
         * case-sensitive, so search for both spellings.
         */
        public abstract void getMyselfReview(int videoId, int episodeNo);

        public abstract void fabulousReview(int reviewId, int uid, int status);

    }
}
