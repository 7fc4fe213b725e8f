/*
 * Declares the video playback contract: album and episode details, collecting, reviews with their
 * likes, reports and deletions, gifts, tasks, play counts, video info, ads and an access key.
 * Every Model request returns an Observable of ResultBean except getAlbumVideoDetailsData, which
 * yields a VideoPlayDataBean that showAlbumVideoDetailsResult accepts directly. Presenter methods
 * match the Model by name but often order or name parameters differently, so values are mapped by
 * name when passed on.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.VideoPlayDataBean;

import rx.Observable;

public interface VideoPlayContract {

    interface Model extends BaseModel{
        Observable<VideoPlayDataBean> getAlbumVideoDetailsData(int userId, int albumId,int episodeId);

        Observable<ResultBean> getAlbumVideoSecondData(int userId, int albumId,int episodeId);

        Observable<ResultBean> getEpisodeDetails(int userId, int albumId, int episodeId);

        Observable<ResultBean> collect(int userId, int albumId, int type, int episodeId, String data, int status);

        Observable<ResultBean> getAllReview(int userId, int albumId, int page, int episodeId);

        Observable<ResultBean> getCompleteTaskData(int taskId, int userId);

        Observable<ResultBean> addReview(String content, int type,int userId, int albumId, int episodeId, String replyId,int position);

        Observable<ResultBean> statisticsReview(int reviewId);

        Observable<ResultBean> fabulousReview(int reviewId, int playStatus, int userId);

        Observable<ResultBean> reportReview(int reviewId, int userId);

        Observable<ResultBean> deleteReview(int reviewId, int currentPosition, int userId);

        Observable<ResultBean> getMySelfReview(int userId, int episodeId);

        Observable<ResultBean> getGiftListData(int episodeId, int userId);

        Observable<ResultBean> statisticsGift(int giftId);

        Observable<ResultBean> getCensusAdList(int userId, int albumId, String groupDistributionId, int episodeId);

        Observable<ResultBean> playCount(String lastPosition, int lastAlbumId, int lastEpisodeId, String userId, String lastPlayTime, int position);

        Observable<ResultBean> getVideoInfo(String source);

        Observable<ResultBean> getAdList(int h264Size, int n, int p);

        Observable<ResultBean> getAccessKeyData();

    }

    interface View extends BaseView{
        void showAlbumVideoDetailsResult(VideoPlayDataBean result);

        void showAlbumVideoSecondResult(ResultBean result);

        void showEpisodeDetails(ResultBean result);

        void collectResult(ResultBean result);

        void showAllReview(ResultBean result);

        void showCompleteTaskResult(ResultBean result);

        void addReview(ResultBean result);

        void showStatisticsReview(ResultBean result);

        void showFabulousReview(ResultBean result);

        void showReportReview(ResultBean result);

        void deleteReview(ResultBean result);

        void showMyselfReview(ResultBean result);

        void showGiftListResult(ResultBean result);

        void showStatisticsGiftResult(ResultBean result);

        void showPlayCount(ResultBean result);

        void showVideoInfp(ResultBean result);

        void showAdList(ResultBean result);

        void showPicAdList(ResultBean result);

        void showAccessKeyData(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View,Model>{

        /**
         * Its third parameter is named type, while the Model's getAlbumVideoDetailsData,
         * getAlbumVideoSecondData and getEpisodeDetails take episodeId in that position.
         */
        public abstract void getAlbumVideoDetailsData(int userId, int albumId,int type);

        public abstract void getAlbumVideoSecondData(int userId, int albumId,int type);

        public abstract void getEpisodeDetails(int userId, int albumId,int type);

        /**
         * status and episodeId trade places relative to the Model's collect: Presenter (u, a, t,
         * 1, d, 9) carries status 1 and episode 9, which the Model expects as (u, a, t, 9, d, 1).
         */
        public abstract void collect(int userId, int albumId,int type,int status,String data,int episodeId);

        /**
         * Takes episodeId then type after albumId, while the Model's getAllReview takes page then
         * episodeId, so episodeId moves from third to fourth place.
         */
        public abstract void getAllReview(int userId, int albumId,int episodeId,int type);

        public abstract void getCompleteTaskData(int userId, int taskId);

        /**
         * Carries totalEpisodes, which the Model's addReview lacks, and omits the Model's int
         * type, so the two signatures differ in more than order.
         */
        public abstract void addReview(String content,int userId,int albumId,int episodeId, int totalEpisodes, String replyId, int position);

        public abstract void statisticsReview(int reviewId);

        /**
         * Puts userId first, while the Model's fabulousReview, reportReview and deleteReview take
         * it last; the two methods below follow the same pattern.
         */
        public abstract void fabulousReview(int userId, int id,int playStatus);

        public abstract void reportReview(int userId, int reviewId);

        public abstract void deleteReview(int userId, int reviewId,int currentPosition);

        public abstract void getMyselfReview(int userId,int episodeId);

        /**
         * userId comes first here and second in the Model's getGiftListData; getCompleteTaskData
         * above swaps taskId and userId in the same way.
         */
        public abstract void getGiftListData(int userId, int episodeId);

        public abstract void statisticsGift(int giftId);

        public abstract void getCensusAdList(int userId, int albumId, String groupDistributionId, int episodeId);

        public abstract void playCount(String lastPosition, int lastAlbumId, int lastEpisodeId, String userId, String lastPlayTime, int position);

        public abstract void getVideoInfo(String url);

        public abstract void getAdList(int h264Size, int n, int p);

        /**
         * Shares getAdList's parameters and has no Model method of its own name; its result pairs
         * with the View's showPicAdList.
         */
        public abstract void getPicAdList(int h264Size, int n, int p);

        public abstract void getAccessKeyData();
    }

}
