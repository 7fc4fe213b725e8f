/*
 * Passes each redeem-screen request from the view to the model and hands the answer back to the
 * view. Each method calls the mModel method of the same name, subscribes to the returned stream
 * with a BaseSubscriber built from mContext, and adds that subscription to mRxManage. A success
 * reaches mView through a callback chosen for that request. mModel, mView, mContext and mRxManage
 * come from RedeemContract.Presenter and must be set before any method here runs, because every
 * method dereferences them. Calls do not depend on each other, and nothing here orders their
 * results.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemContract;

import app.common.rx.subscription.BaseSubscriber;

public class RedeemPresenter extends RedeemContract.Presenter {
    /**
     * All nine arguments reach the model in the order received, with no checks here, so an empty
     * address string or a zero id is passed on as it is.
     */
    @Override
    public void createActivityOrder(int id, int count, String city, String country, String detailAddress, String error, int orderId, String postData, int source) {
        mRxManage.add(mModel.createActivityOrder(id,count,city,country,detailAddress,error,orderId,postData,source).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showCreateActivityOrder(resultBean);
            }

            @Override
            public void _onError(String s) {
                mView.showErrorTip(s);
            }
        }));
    }

    /**
     * The order goes to the model with its seven arguments unchanged, and a success is handed to
     * showCreateOrder.
     */
    @Override
    public void createOrder(int id, int count, String phone, String addressee, String detailAddress, String province, int addressId) {
        // As in the other order calls here, a failure reaches the view through showErrorTip with
        // the subscriber's error text.
        mRxManage.add(mModel.createOrder(id,count,phone,addressee,detailAddress,province,addressId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {
                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showCreateOrder(resultBean);
            }
        }));
    }

    /**
     * Takes the same eight arguments, in the same order, as createPaypalOrder below. The two
     * methods differ only in the model call they make and in the view callback that receives the
     * result.
     */
    @Override
    public void createPaybyoneOrder(int id, int count, String province, String city, String detailAddress, String error, String postData, int orderId) {
        mRxManage.add(mModel.createPaybyoneOrder(id,count,province,city,detailAddress,error,postData,orderId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showCreatePaybyoneOrder(resultBean);
            }

            @Override
            public void _onError(String s) {
                mView.showErrorTip(s);
            }
        }));
    }

    /**
     * Mirrors createPaybyoneOrder argument for argument, but a success goes to
     * showCreatePaypalOrder.
     */
    @Override
    public void createPaypalOrder(int id, int count, String province, String city, String detailAddress, String error, String postData, int orderId) {
        mRxManage.add(mModel.createPaypalOrder(id,count,province,city,detailAddress,error,postData,orderId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showCreatePaypalOrder(resultBean);
            }

            @Override
            public void _onError(String s) {
                mView.showErrorTip(s);
            }
        }));
    }

    @Override
    public void getAddressDetails(int type, int addressId) {
        mRxManage.add(mModel.getAddressDetails(type,addressId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAddressDetails(resultBean);
            }

            // A failure is dropped here. No error tip appears and showAddressDetails is not
            // called, so the view keeps whatever address state it already had.
            @Override
            public void _onError(String s) {

            }
        }));
    }

    /**
     * Only gameId is sent to the model. The caller's type is captured by the subscriber and passed
     * back to showGiftDetailsResult with the result, so the view receives the same type it asked
     * with.
     */
    @Override
    public void getGiftDetailsData(int gameId, int type) {
        mRxManage.add(mModel.getGiftDetailsData(gameId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showGiftDetailsResult(resultBean, type);

            }
        }));
    }

    @Override
    public void getUserInfoData(int type) {
        mRxManage.add(mModel.getUserInfoData(type).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showUserInfoResult(resultBean);
            }

            // A failed user-info request reaches neither showUserInfoResult nor showErrorTip, so
            // the view gets no signal at all.
            @Override
            public void _onError(String s) {

            }
        }));
    }

    /**
     * orderId and amount are boxed types and go to the model without a null check here. The other
     * twelve strings are also passed through untouched. A success goes to mView.paybyone, and a
     * failure shows an error tip.
     */
    @Override
    public void postPaybyone(String account, String bank, Long orderId,String branch,String holder,Double amount,String password,String ip,String profileModueId,String city,String province,String postCode,String street,String tel) {
        mRxManage.add(mModel.postPaybyone(account,bank,orderId,branch,holder,amount,password,ip,profileModueId,city,province,postCode,street,tel).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.paybyone(resultBean);
            }

            @Override
            public void _onError(String s) {
                mView.showErrorTip(s);
            }
        }));
    }

    @Override
    public void statisticsIntegral(int type) {
        mRxManage.add(mModel.statisticsIntegral(type).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showIntegralResult(resultBean);
            }

            // A failed points-statistics request is dropped without any view call, unlike the
            // order and payment calls above.
            @Override
            public void _onError(String s) {

            }
        }));
    }

}
