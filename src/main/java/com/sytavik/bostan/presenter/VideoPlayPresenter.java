/*
 * Relays video-playback screen actions to the model and model results back to the view. Each
 * public method builds one mModel request from its arguments, subscribes a d_2 callback made from
 * mContext and false, and hands the subscription to mRxManage. mModel, mView, mContext and
 * mRxManage are inherited, so they must be set before any method runs or the call throws
 * NullPointerException. The class keeps no state of its own, so calls may come in any order or be
 * repeated, each issuing a fresh request. On error, only some methods pass the message to
 * showErrorTip, and the rest drop it.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.VideoPlayDataBean;
import com.sytavik.bostan.contract.VideoPlayContract;

public class VideoPlayPresenter extends VideoPlayContract.Presenter {

    /**
     * Arguments go to the model in the order received. The view sees only a successful result,
     * because _onError is empty and a failed post reaches no view method.
     */
    @Override
    public void addReview(String content, int id, int episodeId, int albumId, int type, String uuid, int sourceId) {
        mRxManage.add(mModel.addReview(content, id, episodeId, albumId, type, uuid, sourceId).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.addReview(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * Unlike the review actions, collect reports failure as well: the message goes to
     * showErrorTip, and a success goes to collectResult.
     */
    @Override
    public void collect(int id, int episodeId, int albumId, int type, String uuid, int sourceId) {
        mRxManage.add(mModel.collect(id, episodeId, albumId, type, uuid, sourceId).subscribe(new d_2<ResultBean>(mContext, false) {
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

    /**
     * commentid selects the comment, and id and sourceId are passed alongside unchanged. Failures
     * are dropped, so the view's deleteReview runs only on success.
     */
    @Override
    public void deleteReview(int commentid, int id, int sourceId) {
        mRxManage.add(mModel.deleteReview(commentid, id, sourceId).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.deleteReview(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * Each call sends its own request, and nothing here stops a repeated call with the same ids
     * from sending another.
     */
    @Override
    public void fabulousReview(int id, int videoId, int sourceId) {
        mRxManage.add(mModel.fabulousReview(id, videoId, sourceId).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFabulousReview(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * Takes no arguments. The result goes to showAccessKeyData and any failure message goes to
     * showErrorTip.
     */
    @Override
    public void getAccessKeyData() {
        mRxManage.add(mModel.getAccessKeyData().subscribe(new d_2<ResultBean>(mContext, false) {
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

    /**
     * Shares its model request with getPicAdList: both call mModel.getAdList with the same three
     * values, and only the view method that receives the result differs (showAdList here).
     */
    @Override
    public void getAdList(int albumId, int episodeId, int timeId) {
        mRxManage.add(mModel.getAdList(albumId, episodeId, timeId).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAdList(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * The only request here whose callback is typed VideoPlayDataBean rather than ResultBean, so
     * showAlbumVideoDetailsResult receives that bean. Errors go to showErrorTip.
     */
    @Override
    public void getAlbumVideoDetailsData(int albumId, int episodeId, int sourceId) {
        mRxManage.add(mModel.getAlbumVideoDetailsData(albumId, episodeId, sourceId).subscribe(new d_2<VideoPlayDataBean>(mContext, false) {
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

    /**
     * Takes the same three arguments as getAlbumVideoDetailsData, but the result arrives as a
     * ResultBean and goes to showAlbumVideoSecondResult. The two calls are independent, and
     * nothing here orders them.
     */
    @Override
    public void getAlbumVideoSecondData(int albumId, int episodeId, int sourceId) {
        mRxManage.add(mModel.getAlbumVideoSecondData(albumId, episodeId, sourceId).subscribe(new d_2<ResultBean>(mContext, false) {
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

    /**
     * pageNum is passed through unchanged and the presenter keeps no paging state, so the caller
     * must track which page to ask for next. Each page's result reaches showAllReview on its own,
     * and failures are dropped.
     */
    @Override
    public void getAllReview(int id, int episodeId, int type, int pageNum) {
        mRxManage.add(mModel.getAllReview(id, episodeId, type, pageNum).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAllReview(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * Unlike the other methods, neither callback forwards anything to mView, so the request is
     * sent but its result and any error reach no view method.
     */
    @Override
    public void getCensusAdList(int episodeId, int albumId, String keyword, int pageNum) {
        mRxManage.add(mModel.getCensusAdList(episodeId, albumId, keyword, pageNum).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean resultBean) {

            }
        }));
    }

    /**
     * template and percent go to the model unchanged. No range check is made on percent here, so
     * any int, such as -5 or 150, is sent as given.
     */
    @Override
    public void getCompleteTaskData(int template, int percent) {
        mRxManage.add(mModel.getCompleteTaskData(template, percent).subscribe(new d_2<ResultBean>(mContext, false) {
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

    /**
     * type is passed through unchanged. A success goes to showEpisodeDetails, and a failure
     * reaches no view method.
     */
    @Override
    public void getEpisodeDetails(int albumId, int episodeId, int type) {
        mRxManage.add(mModel.getEpisodeDetails( albumId,  episodeId, type).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showEpisodeDetails(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * A success goes to showGiftListResult and a failure message goes to showErrorTip.
     */
    @Override
    public void getGiftListData(int id, int type) {
        mRxManage.add(mModel.getGiftListData(id, type).subscribe(new d_2<ResultBean>(mContext, false) {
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

    /**
     * Delegates to mModel.getMySelfReview, whose name differs only in the capital S. The result
     * goes to showMyselfReview, and failures are dropped.
     */
    @Override
    public void getMyselfReview(int id, int type) {
        mRxManage.add(mModel.getMySelfReview(id, type).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showMyselfReview(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * Sends the same mModel.getAdList request as getAdList but routes the result to showPicAdList.
     * Two calls with identical arguments therefore send two separate requests.
     */
    @Override
    public void getPicAdList(int albumId, int episodeId, int timeId) {
        mRxManage.add(mModel.getAdList(albumId, episodeId, timeId).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showPicAdList(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * url is passed as given, with no null or format check here. The result goes to the view
     * method showVideoInfp, named as it stands.
     */
    @Override
    public void getVideoInfo(String url) {
        mRxManage.add(mModel.getVideoInfo(url).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showVideoInfp(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * id and deviceId are strings, while the album, episode and source ids are ints, and all are
     * forwarded in this order. A success goes to showPlayCount and a failure goes to showErrorTip.
     */
    @Override
    public void playCount(String id, int albumId, int episodeId, String title, String deviceId, int sourceId) {
        mRxManage.add(mModel.playCount(id, albumId, episodeId, title, deviceId, sourceId).subscribe(new d_2<ResultBean>(mContext, false) {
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

    /**
     * reportReview, statisticsGift and statisticsReview each take a single id and send it to the
     * same-named model method. Only a success reaches the view.
     */
    @Override
    public void reportReview(int id, int sourceId) {
        mRxManage.add(mModel.reportReview(id, sourceId).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showReportReview(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * The result goes to showStatisticsGiftResult, and a failure is dropped.
     */
    @Override
    public void statisticsGift(int id) {
        mRxManage.add(mModel.statisticsGift(id).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showStatisticsGiftResult(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * The result goes to showStatisticsReview, and a failure is dropped.
     */
    @Override
    public void statisticsReview(int id) {
        mRxManage.add(mModel.statisticsReview(id).subscribe(new d_2<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showStatisticsReview(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }
}
