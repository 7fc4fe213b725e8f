/*
 * Backs the video play page: each public method starts one request from mModel, subscribes a
 * BaseSubscriber built on mContext, adds the subscription to mRxManage, and forwards the reply to
 * a matching mView callback. The methods split by error handling: collect, getAccessKeyData,
 * getAlbumVideoDetailsData, getAlbumVideoSecondData, getCompleteTaskData, getGiftListData and
 * playCount pass failure messages to showErrorTip, while the other thirteen have empty error
 * handlers, so a failure there produces no view callback. getAlbumVideoDetailsData is the only
 * call whose result type is VideoPlayDataBean rather than ResultBean. No call order is enforced;
 * each method is independent.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoPlayDataBean;
import com.sytavik.kcastle.contract.VideoPlayContract;

import app.common.rx.subscription.BaseSubscriber;

/**
 * 视频播放页包含Presenter
 */

public class VideoPlayPresenter extends VideoPlayContract.Presenter {
    @Override
    public void collect(int userId, int albumId, int type, int id, String name, int state) {
        // All six arguments, including state, go to the model unchanged; this presenter does not
        // interpret state, and the outcome reaches the view only through collectResult.
        mRxManage.add(mModel.collect(userId, albumId, type, id, name, state).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.collectResult(resultBean);
            }
        }));
    }

    @Override
    public void getAccessKeyData() {
        mRxManage.add(mModel.getAccessKeyData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAccessKeyData(resultBean);
            }
        }));
    }

    @Override
    public void getAdList(int adCmd, int adType, int pageSize) {
        mRxManage.add(mModel.getAdList(adCmd, adType, pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            // The error handler is empty, so a failed ad-list request is not shown to the user and
            // only a successful reply reaches showAdList.
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAdList(resultBean);
            }
        }));
    }

    @Override
    public void getAlbumVideoDetailsData(int fixedFactor, int mAlbumId, int userId) {
        mRxManage.add(mModel.getAlbumVideoDetailsData(fixedFactor, mAlbumId, userId)
                .subscribe(new BaseSubscriber<VideoPlayDataBean>(mContext, false) {
                    @Override
                    public void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void _onNext(VideoPlayDataBean resultBean) {
                        mView.showAlbumVideoDetailsResult(resultBean);
                    }
                }));
    }

    @Override
    public void getAlbumVideoSecondData(int fixedFactor, int mAlbumId, int flag) {
        mRxManage.add(mModel.getAlbumVideoSecondData(fixedFactor, mAlbumId, flag).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAlbumVideoSecondResult(resultBean);
            }
        }));
    }

    @Override
    public void getCensusAdList(int adCmd, int adType, String adPlace, int isPlay) {
        // Both handlers are empty: neither the reply nor an error reaches mView, so the caller
        // gets no callback whatever the outcome of this request.
        mRxManage.add(mModel.getCensusAdList(adCmd, adType, adPlace, isPlay).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
            }
        }));

    }

    @Override
    public void getCompleteTaskData(int userId, int watchTime) {
        // No range check on watchTime is done here; a zero or negative value is forwarded as is.
        mRxManage.add(mModel.getCompleteTaskData(userId, watchTime).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showCompleteTaskResult(resultBean);
            }
        }));
    }

    @Override
    public void getGiftListData(int videoId, int page) {
        // page is forwarded as given, so the caller keeps track of paging, and each page's reply
        // arrives separately at showGiftListResult.
        mRxManage.add(mModel.getGiftListData(videoId, page).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showGiftListResult(resultBean);
            }
        }));
    }

    @Override
    public void playCount(String vid, int videoId, int userId, String url, String quality, int flag) {
        // The url and quality strings are forwarded without null checks along with the ids and
        // flag.
        mRxManage.add(mModel.playCount(vid, videoId, userId, url, quality, flag)
                .subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showPlayCount(resultBean);
                    }
                }));
    }


    @Override
    public void getEpisodeDetails(int id, int userId, int type) {
        // An error is dropped here, so a failed episode lookup leaves the view with no callback at
        // all rather than an error tip.
        mRxManage.add(mModel.getEpisodeDetails(id, userId, type).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showEpisodeDetails(resultBean);
            }
        }));
    }

    @Override
    public void getMyselfReview(int videoId, int albumId) {
        // The model method is spelled getMySelfReview with a capital S, unlike this presenter
        // method, so a search for one spelling misses the other.
        mRxManage.add(mModel.getMySelfReview(videoId, albumId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showMyselfReview(resultBean);
            }
        }));
    }

    @Override
    public void getAllReview(int userId, int id, int page, int flag) {
        // page and flag are forwarded unchanged; as with the other review calls, an error yields
        // no view callback.
        mRxManage.add(mModel.getAllReview(userId, id, page, flag).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAllReview(resultBean);
            }
        }));
    }

    @Override
    public void getVideoInfo(String vid) {
        mRxManage.add(mModel.getVideoInfo(vid).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showVideoInfp(resultBean);
            }
        }));
    }

    @Override
    public void fabulousReview(int videoId, int albumId, int reviewId) {
        mRxManage.add(mModel.fabulousReview(videoId, albumId, reviewId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFabulousReview(resultBean);
            }
        }));
    }

    @Override
    public void reportReview(int videoId, int albumId) {
        mRxManage.add(mModel.reportReview(videoId, albumId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showReportReview(resultBean);
            }
        }));
    }

    @Override
    public void deleteReview(int reviewId, int videoId, int albumId) {
        // A failed delete is not reported to the view, since the error handler is empty.
        mRxManage.add(mModel.deleteReview(reviewId, videoId, albumId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                // This is the view's callback that shares the presenter method's name and receives
                // the reply; it is not a recursive call back into this presenter.
                mView.deleteReview(resultBean);
            }
        }));
    }

    @Override
    public void addReview(String review, int userId, int videoId, int albumId, int score, String imgPre, int type) {
        // The review text and imgPre strings are forwarded unchecked, so empty or null values
        // reach the model as given.
        mRxManage.add(mModel.addReview(review, userId, videoId, albumId, score, imgPre, type)
                .subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                // As with deleteReview, this is the view-side callback of the same name, not a
                // call back into the presenter.
                mView.addReview(resultBean);
            }
        }));

    }

    @Override
    public void statisticsGift(int id) {
        // statisticsGift and statisticsReview below send only an id, route replies to their own
        // view callbacks and drop errors.
        mRxManage.add(mModel.statisticsGift(id).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showStatisticsGiftResult(resultBean);
            }
        }));
    }

    @Override
    public void statisticsReview(int id) {
        mRxManage.add(mModel.statisticsReview(id).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showStatisticsReview(resultBean);
            }
        }));
    }

    @Override
    public void getPicAdList(int adCmd, int adType, int pageSize) {
        // Issues the same model request as getAdList with the same three arguments; only the view
        // callback differs, so the ad data lands in showPicAdList instead of showAdList.
        mRxManage.add(mModel.getAdList(adCmd, adType, pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showPicAdList(resultBean);
            }
        }));
    }
}
