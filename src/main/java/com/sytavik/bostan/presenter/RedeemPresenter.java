/*
 * Drives redemption and checkout. It loads gift details, user info, a saved address and the
 * integral statistic. It creates a gift order, PayPal and Paybyone orders and an activity order,
 * and posts a Paybyone payment, handing each ResultBean to mView. Every method makes one model
 * call, subscribes a BaseObserver(mContext,false) and adds it to mRxManage. getGiftDetailsData and
 * the order and payment methods report failures through showErrorTip. The user info, address and
 * integral lookups have empty _onError bodies and stay silent on failure.
 */
package com.sytavik.bostan.presenter;

import c9.BaseObserver;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RedeemContract;

public class RedeemPresenter extends RedeemContract.Presenter {
    @Override
    public void getGiftDetailsData(int id, int giftType) {
        // Only id goes to the model. The observer captures giftType, which never reaches the
        // model, and returns it with the reply to showGiftDetailsResult, so the view knows which
        // gift type the details belong to. Java needs giftType to be effectively final for this
        // capture, so reassigning it in this method would not compile.
        mRxManage.add(mModel.getGiftDetailsData(id)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showGiftDetailsResult(resultBean,giftType);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getUserInfoData(int userId) {
        mRxManage.add(mModel.getUserInfoData(userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showUserInfoResult(resultBean);
                    }

                    // Empty, as in getAddressDetails and statisticsIntegral below: a failed lookup
                    // gives the view neither data nor a tip.
                    @Override
                    public void _onError(String msg) {

                    }
                }));

    }

    @Override
    public void getAddressDetails(int addressId, int userId) {
        mRxManage.add(mModel.getAddressDetails(addressId,userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showAddressDetails(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void createOrder(int giftId, int number, String nickName, String mobile, String address, String remark, int addressId) {
        // Seven values are forwarded in the model's parameter order. Swapping two String
        // arguments, such as mobile and address, would still compile, so call sites must keep this
        // order.
        mRxManage.add(mModel.createOrder(giftId,number,nickName,mobile,address,remark,addressId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showCreateOrder(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                       mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void statisticsIntegral(int userId) {
        mRxManage.add(mModel.statisticsIntegral(userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showIntegralResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void createPaypalOrder(int userId, int goodsId, String remark, String shopName,
                                  String serviceAmount, String previousOrderId,
                                  String recommendRelationshipExt, int payType) {
        // createPaypalOrder and createPaybyoneOrder take the same eight arguments in the same
        // order and differ only in the model method and view callback. serviceAmount stays a
        // String, so no parsing or rounding happens here.
        mRxManage.add(mModel.createPaypalOrder(userId,goodsId,remark,shopName,serviceAmount,previousOrderId,recommendRelationshipExt,payType)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showCreatePaypalOrder(resultBean);
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mView.showErrorTip(errorMsg);
                    }
                }));
    }

    @Override
    public void createPaybyoneOrder(int userId, int goodsId, String remark, String shopName,
                                    String serviceAmount, String previousOrderId,
                                    String recommendRelationshipExt, int payType) {
        mRxManage.add(mModel.createPaybyoneOrder(userId,goodsId,remark,shopName,serviceAmount,previousOrderId,recommendRelationshipExt,payType)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showCreatePaybyoneOrder(resultBean);
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mView.showErrorTip(errorMsg);
                    }
                }));
    }

    @Override
    public void createActivityOrder(int giftId, int number, String name, String phone, String address,
                                    String remark, int defaultTag, String paymentMethod, int type) {
        // paymentMethod (a String) and type (an int) pass through with the other fields; the reply
        // goes to showCreateActivityOrder.
        mRxManage.add(mModel.createActivityOrder(giftId,number,name,phone,address,remark,defaultTag,paymentMethod,type)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showCreateActivityOrder(resultBean);
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mView.showErrorTip(errorMsg);
                    }
                }));
    }


    @Override
    public void postPaybyone(String userName, String userNameC, Long userId, String email,
                             String phone, Double amount, String phoneC, String remark, String channel,
                             String shopName, String orderNo, String model, String couponSn, String recharge) {
        // userId and amount are boxed Long and Double, so a null compiles and is passed to the
        // model as is; no unboxing happens in this method. On success the reply goes to
        // mView.paybyone.
        mRxManage.add(mModel.postPaybyone(userName,userNameC,userId,email,phone,amount,phoneC,remark,channel,shopName,orderNo,model,couponSn,recharge)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.paybyone(resultBean);
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mView.showErrorTip(errorMsg);
                    }
                }));
    }
}
