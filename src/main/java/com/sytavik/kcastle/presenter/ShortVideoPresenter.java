/*
 * Drives the short-video player view: deletion, upload access keys, comments, likes, follows,
 * reports and the various video lists. Every method calls the same-named mModel method, subscribes
 * to its stream with a BaseSubscriber built from mContext, and adds the subscription to mRxManage.
 * A success goes to an mView callback. Six different list loaders share showRecommendSVResult, so
 * the view cannot tell from the callback which list answered. Error reporting varies by method,
 * and several methods drop failures silently. The inherited fields must be set before any call.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.ShortVideoContract;

import app.common.rx.subscription.BaseSubscriber;

public class ShortVideoPresenter extends ShortVideoContract.Presenter {
    /**
     * Only the response code decides what the view sees. A code of 200 produces no view call. Any
     * other code, for example 500, shows getMsg() as the tip, and a failed request also ends at
     * showErrorTip.
     */
    @Override
    public void deleteVideo(int type) {
        // The view drops the video at once, so only a refusal or a failure is handed to it.
        mRxManage.add(mModel.deleteVideo(type).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                if (resultBean.getCode() != 200) {
                    mView.showErrorTip(resultBean.getMsg());
                }
            }

            @Override
            public void _onError(String s) {
                mView.showErrorTip(s);
            }
        }));
    }

    /**
     * A success goes to showAccessKeyResult, and a failure is shown as an error tip.
     */
    @Override
    public void getAccessKeyData() {
        mRxManage.add(mModel.getAccessKeyData().subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAccessKeyResult(resultBean);
            }

            @Override
            public void _onError(String s) {
                mView.showErrorTip(s);
            }
        }));
    }

    /**
     * userId is a long, commentId is a String, and than and recommendation are ints. All of them
     * reach the model in this order.
     */
    @Override
    public void getAddSVCommentData(long userId, String commentId, int than, int recommendation) {

        mRxManage.add(mModel.getAddSVCommentData(userId, commentId, than, recommendation).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAddSVCommentResult(resultBean);
            }

            @Override
            public void _onError(String s) {
                mView.showErrorTip(s);
            }
        }));
    }

    @Override
    public void getDeleteSVCommentData(long id, int type) {
        mRxManage.add(mModel.getDeleteSVCommentData(id,type)
                .subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showDeleteSVCommentResult(resultBean);
                    }

                    // A failed comment delete reaches no view method, so showDeleteSVCommentResult
                    // is the view's only signal from this call.
                    @Override
                    public void _onError(String s) {

                    }
                }));
    }

    /**
     * Takes a long targetId and reports both outcomes to the view.
     */
    @Override
    public void getFollowPersonData(long targetId) {
        mRxManage.add(mModel.getFollowPersonData(targetId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {
                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFollowPersonResult(resultBean);

            }
        }));
    }

    /**
     * Has the same argument shape as getLikeSVData, a long replyId and an int than. The result
     * goes to showLikeSVCommentResult.
     */
    @Override
    public void getLikeSVCommentData(long replyId, int than) {
        mRxManage.add(mModel.getLikeSVCommentData(replyId,than)
                .subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showLikeSVCommentResult(resultBean);
                    }

                    // A failed comment like is dropped without a view call.
                    @Override
                    public void _onError(String s) {

                    }
                }));
    }

    @Override
    public void getLikeSVData(long replyId, int than) {
        mRxManage.add(mModel.getLikeSVData(replyId,than)
                .subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showLikeSVResult(resultBean);
                    }

                    // A failed video like is dropped as well.
                    @Override
                    public void _onError(String s) {

                    }
                }));
    }

    /**
     * Shares showRecommendSVResult with getOwnerShortVideoList, getRecommendSVData,
     * getSVFollowingListData, getThemeShortVideoList and getUserShortVideoList. Whichever request
     * answers last decides what that callback receives.
     */
    @Override
    public void getLikedShortVideoList(int need, int id, int visit) {
        mRxManage.add(mModel.getLikedShortVideoList(need,id,visit).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendSVResult(resultBean);
            }

            // A failed liked-videos load is dropped without a view call.
            @Override
            public void _onError(String s) {

            }
        }));
    }

    @Override
    public void getOwnerShortVideoList(int od, int uid) {
        mRxManage.add(mModel.getOwnerShortVideoList(od,uid).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendSVResult(resultBean);
            }

            // A failed owner-videos load is dropped without a view call.
            @Override
            public void _onError(String s) {

            }
        }));
    }

    /**
     * Of the six loaders that feed showRecommendSVResult, this is the only one that also reports a
     * failure through showErrorTip.
     */
    @Override
    public void getRecommendSVData(int page, int maxPageSize) {
        mRxManage.add(mModel.getRecommendSVData(page,maxPageSize).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {
                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendSVResult(resultBean);

            }
        }));
    }

    /**
     * The three strings vid, theme and gaiCount reach the model in the order received.
     */
    @Override
    public void getReportSVData(String vid, String theme, String gaiCount) {
        mRxManage.add(mModel.getReportSVData(vid,theme,gaiCount).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {
                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {

                mView.showReportSVResult(resultBean);
            }
        }));
    }

    @Override
    public void getSVCommentListData(int page, int maxPageSize, int need, int uid) {
        mRxManage.add(mModel.getSVCommentListData(page,maxPageSize,need,uid).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSVCommentListResult(resultBean);
            }

            // A failed comment-list load leaves showSVCommentListResult uncalled and shows no tip.
            @Override
            public void _onError(String s) {

            }
        }));
   }

    @Override
    public void getSVFollowingListData(int aid,int page) {
        mRxManage.add(mModel.getSVFollowingListData(aid,page).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendSVResult(resultBean);
            }

            // A failed following-list load is dropped without a view call.
            @Override
            public void _onError(String s) {

            }
        }));
    }

    @Override
    public void getSVMySelfCommentData(long userId) {
        mRxManage.add(mModel.getSVMySelfCommentData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSVMySelfCommentResult(resultBean);
            }

            // A failed own-comment load is dropped without a view call.
            @Override
            public void _onError(String s) {

            }
        }));
    }

    /**
     * Takes the topic's themeId with the page and pageSize, and the result goes to the shared list
     * callback.
     */
    @Override
    public void getThemeShortVideoList(int themeId, int page, int pageSize) {
        mRxManage.add(mModel.getThemeShortVideoList(themeId,page,pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendSVResult(resultBean);
            }

            @Override
            public void _onError(String s) {

            }
        }));
    }

    @Override
    public void getUserShortVideoList(int page, int maxPageSize, int visit) {
        mRxManage.add(mModel.getUserShortVideoList(page,maxPageSize,visit).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendSVResult(resultBean);
            }

            // A failed user-videos load is dropped without a view call.
            @Override
            public void _onError(String s) {

            }
        }));
    }
}
