/*
 * Connects a garden screen's feeding, outfit and user-info actions to the model, routing each
 * successful result to one mView method. The fields used are inherited rather than declared here,
 * so they must be set before the first call or it throws NullPointerException. No state is kept
 * between calls, so the methods can run in any order, and each call issues a new request.
 */
package com.sytavik.kcastle.presenter;

import app.common.rx.subscription.BaseSubscriber;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.TitiHappyGardenContract;

import java.util.List;

/**
 * Every method follows one pattern: it calls the matching mModel request, subscribes with a BaseSubscriber
 * callback built from mContext and false, and adds the subscription to mRxManage. Only _onNext
 * forwards anything to mView; _onError bodies here are empty, so a failed request reaches no view
 * method.
 */
public class TitiHappyGardenPresenter extends TitiHappyGardenContract.Presenter {

    /**
     * userId and price go to the model as given. The presenter does no range check, so a zero or
     * negative price is sent unchanged.
     */
    @Override
    public void feedFood(int userId, int price) {
        mRxManage.add(mModel.feedFood(userId,  price).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFeedData(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    @Override
    public void getDressDiagramData() {
        mRxManage.add(mModel.getDressDiagramData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDressDiagramData(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * model and catId select the goods list. Both are forwarded untouched, and a null model string
     * is not checked here.
     */
    @Override
    public void getDressDiagramGoodsData(String model, int catId) {
        mRxManage.add(mModel.getDressDiagramGoodsData(model, catId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDressDiagramGoodsData(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * Each call sends a purchase request. Nothing here blocks a repeated call with the same userId
     * and goodsId from sending another.
     */
    @Override
    public void getDressGoodsBuyData(int userId, int goodsId) {
        mRxManage.add(mModel.getDressGoodsBuyData(userId, goodsId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDressGoodsBuyData(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * goodsId is forwarded unchanged, and the picture data arrives at showDressGoodsPictureData.
     */
    @Override
    public void getDressGoodsPictureData(int goodsId) {
        mRxManage.add(mModel.getDressGoodsPictureData(goodsId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDressGoodsPictureData(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    @Override
    public void getDressedData() {
        mRxManage.add(mModel.getDressedData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDressedData(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * getFeedStatus and feedFood are independent requests. To read the status after feeding, the
     * view has to call getFeedStatus after showFeedData arrives, since this class does not chain
     * them.
     */
    @Override
    public void getFeedStatus() {
        mRxManage.add(mModel.getFeedStatus().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFeedStatus(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    @Override
    public void getFoodListData() {
        mRxManage.add(mModel.getFoodListData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFoodList(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * userId is forwarded as given. The presenter does not cache user info, so each call issues a
     * fresh request.
     */
    @Override
    public void getUserInfoData(int userId) {
        mRxManage.add(mModel.getUserInfoData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showUserInfo(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * idList is handed to the model as the same reference, with no null or empty check here.
     */
    @Override
    public void saveDressData(List<Long> idList) {
        mRxManage.add(mModel.saveDressData(idList).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSaveDressData(resultBean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }
}
