/*
 * Runs the short-video feed: several kinds of video lists, comments, likes, follows, reports, an
 * access key and deletion. Each method subscribes a ResultSubscriber to a mModel stream and adds
 * the subscription to the inherited mRxManage. Six list loaders (liked, owner, recommended,
 * following, theme and user) all deliver into showRecommendSVResult, so the view must itself know
 * which list it last asked for. Besides the methods named in the class comment, deleteVideo also
 * passes failures to showErrorTip. It is also the only method here that inspects the result code
 * before calling the view.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.ShortVideoContract;

/**
 * Presenter for the short-video feed and comments. Only getAddSVCommentData, getFollowPersonData,
 * getRecommendSVData, getReportSVData and getAccessKeyData pass failures to the view. Every other
 * request leaves its error body empty, so the view gets no callback on failure.
 */
public class ShortVideoPresenter extends ShortVideoContract.Presenter {
    /**
     * 添加短视频评论数据
     */
    @Override
    public void getAddSVCommentData(long message_id, String reason, int comment_type, int reply_comment_id) {
        // A failure of this request reaches the view through showErrorTip.
        mRxManage.add(mModel.getAddSVCommentData(message_id, reason, comment_type, reply_comment_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showAddSVCommentResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 删除短视频评论数据
     */
    @Override
    public void getDeleteSVCommentData(long message_id, int comment_id) {
        // A failed delete produces no view callback because _onError is empty; the view hears only
        // of replies that arrive.
        mRxManage.add(mModel.getDeleteSVCommentData(message_id, comment_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showDeleteSVCommentResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取关注人数据
     */
    @Override
    public void getFollowPersonData(long user_id) {
        // This is the same request as the personal page's follow lookup, and here too a failure
        // reaches showErrorTip.
        mRxManage.add(mModel.getFollowPersonData(user_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showFollowPersonResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 点赞短视频评论数据
     */
    @Override
    public void getLikeSVCommentData(long message_id, int operator_type) {
        // message_id and operator_type pass through unchanged; what operator_type selects is left
        // to the model and server.
        mRxManage.add(mModel.getLikeSVCommentData(message_id, operator_type).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showLikeSVCommentResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 点赞短视频数据
     */
    @Override
    public void getLikeSVData(long message_id, int operator_type) {
        // Like the comment like, a reply reaches showLikeSVResult, while a failure is dropped
        // without any view callback.
        mRxManage.add(mModel.getLikeSVData(message_id, operator_type).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showLikeSVResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取已点赞短视频列表数据
     */
    @Override
    public void getLikedShortVideoList(int page, int pageSize, int time_point) {
        // time_point is forwarded along with the paging values; the result shares
        // showRecommendSVResult with the other list loaders.
        mRxManage.add(mModel.getLikedShortVideoList(page, pageSize, time_point).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendSVResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取个人主页短视频列表数据
     */
    @Override
    public void getOwnerShortVideoList(int page, int pageSize) {
        // Unlike getUserShortVideoList, this takes no user id, so the model decides whose videos
        // are listed.
        mRxManage.add(mModel.getOwnerShortVideoList(page, pageSize).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendSVResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取系统推荐短视频列表
     */
    @Override
    public void getRecommendSVData(int page, int pageSize) {
        // Of the six list loaders that feed showRecommendSVResult, this is the only one whose
        // failure is reported to the view.
        mRxManage.add(mModel.getRecommendSVData(page, pageSize).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendSVResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取举报短视频数据
     */
    @Override
    public void getReportSVData(String item_cat, String item_id, String content) {
        mRxManage.add(mModel.getReportSVData(item_cat, item_id, content).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showReportSVResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取短视频的评论列表数据
     */
    @Override
    public void getSVCommentListData(int message_id, int page, int pageSize, int time_point) {
        // Comment pages arrive at showSVCommentListResult; a failed page load gives the view no
        // callback at all.
        mRxManage.add(mModel.getSVCommentListData(message_id, page, pageSize, time_point).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showSVCommentListResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取短视频关注列表数据
     */
    @Override
    public void getSVFollowingListData(int page, int pageSize) {
        // Videos from the following list go into the same showRecommendSVResult as the recommended
        // feed, and errors are ignored.
        mRxManage.add(mModel.getSVFollowingListData(page, pageSize).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendSVResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取短视频自己评论数据
     */
    @Override
    public void getSVMySelfCommentData(long message_id) {
        // The result goes to showSVMySelfCommentResult; an error is ignored because _onError is
        // empty.
        mRxManage.add(mModel.getSVMySelfCommentData(message_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showSVMySelfCommentResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取主题短视频列表数据
     */
    @Override
    public void getThemeShortVideoList(int interest_theme_id, int page, int pageSize) {
        // interest_theme_id picks the theme; the result again lands in showRecommendSVResult with
        // no error callback.
        mRxManage.add(mModel.getThemeShortVideoList(interest_theme_id, page, pageSize).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendSVResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取个人主页短视频列表数据
     */
    @Override
    public void getUserShortVideoList(int user_id, int page, int pageSize) {
        // The view cannot tell this result from the other list loaders' results, since it also
        // calls showRecommendSVResult.
        mRxManage.add(mModel.getUserShortVideoList(user_id, page, pageSize).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendSVResult(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    /**
     * 获取 access key
     */
    @Override
    public void getAccessKeyData() {
        // Success is passed to showAccessKeyResult.
        // A failure is passed to showErrorTip.
        mRxManage.add(mModel.getAccessKeyData().subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showAccessKeyResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 删除视频
     */
    @Override
    public void deleteVideo(int video_id) {
        // The view drops the video at once, so only a refusal or a failure is handed to it.
        mRxManage.add(mModel.deleteVideo(video_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            // A reply that reaches _onNext can still be a refusal, so its code is checked here
            // instead of being handed on.
            @Override
            public void _onNext(ResultBean result) {
                // Only code 200 counts as success, and then nothing is shown. For example, a
                // result with code 403 sends its getMsg text to showErrorTip, just as a transport
                // failure does in _onError.
                if (result.getCode() != 200) {
                    mView.showErrorTip(result.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }
}
