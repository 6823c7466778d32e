/*
 * Declares the Retrofit service contract for the app's backend: each method binds one relative
 * endpoint path, resolved against the base URL given to the Retrofit instance that builds this
 * interface. Every method returns an RxJava 1 Observable of BaseResponse, either typed with a
 * payload bean or raw, and through Retrofit's RxJava adapter the request is sent when that
 * Observable is subscribed. Requests are GETs without parameters, form-encoded POSTs built from
 * @Field or @FieldMap values, body-less POSTs, or one multipart upload. Some methods add a
 * "showDialog: true" request header. Methods share no state and enforce no call order, so flows
 * such as fetching an SMS code before submitting it are left to callers.
 */
package com.jalrotro.qbm.http;

import com.jalrotro.qbm.bean.AdRedEnvelopeBean;
import com.jalrotro.qbm.bean.AddressBean;
import com.jalrotro.qbm.bean.AddressManageListBean;
import com.jalrotro.qbm.bean.AgreementBean;
import com.jalrotro.qbm.bean.AmountBean;
import com.jalrotro.qbm.bean.AreaListBean;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.bean.BankCardAndInforBean;
import com.jalrotro.qbm.bean.BannerListBean;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.bean.BuyRenewalCouponBean;
import com.jalrotro.qbm.bean.CheckLoanInfoBean;
import com.jalrotro.qbm.bean.CityListBean;
import com.jalrotro.qbm.bean.CouponBean;
import com.jalrotro.qbm.bean.CouponMessageBean;
import com.jalrotro.qbm.bean.CouponStatusBean;
import com.jalrotro.qbm.bean.GoodsDetailsBean;
import com.jalrotro.qbm.bean.GoodsListBean;
import com.jalrotro.qbm.bean.GoodsTypeBean;
import com.jalrotro.qbm.bean.InvitationDetailsBean;
import com.jalrotro.qbm.bean.InvitationMsgBean;
import com.jalrotro.qbm.bean.InvitationRewardBean;
import com.jalrotro.qbm.bean.LabelGoodsListBean;
import com.jalrotro.qbm.bean.LendMessageBean;
import com.jalrotro.qbm.bean.LoanRecordDetailBean;
import com.jalrotro.qbm.bean.LogisticsInformationBean;
import com.jalrotro.qbm.bean.MessageContentBean;
import com.jalrotro.qbm.bean.MyOrderBean;
import com.jalrotro.qbm.bean.NoticeContentBean;
import com.jalrotro.qbm.bean.OrderBean;
import com.jalrotro.qbm.bean.OrderInfoBean;
import com.jalrotro.qbm.bean.PasswordBean;
import com.jalrotro.qbm.bean.ProvinceListBean;
import com.jalrotro.qbm.bean.RechargeBean;
import com.jalrotro.qbm.bean.RechargeMessageBean;
import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.bean.RenewalCouponBean;
import com.jalrotro.qbm.bean.RenewalMsgBean;
import com.jalrotro.qbm.bean.RepaymentUrlBean;
import com.jalrotro.qbm.bean.ResellOrderBean;
import com.jalrotro.qbm.bean.ResellOrderDetailBean;
import com.jalrotro.qbm.bean.ResellOrderListBean;
import com.jalrotro.qbm.bean.ServiceQQBean;
import com.jalrotro.qbm.bean.SmsCodeBean;
import com.jalrotro.qbm.bean.StageWalletBean;
import com.jalrotro.qbm.bean.UserRbRedCanBean;
import com.jalrotro.qbm.bean.WalletDetailListBean;
import com.jalrotro.qbm.bean.WhiteBarStatusBean;
import com.jalrotro.qbm.bean.WithdrawBtnStatus;
import com.jalrotro.qbm.ui.authentication.bean.BankInfoBean;
import com.jalrotro.qbm.ui.authentication.bean.GetBankListBean;
import com.jalrotro.qbm.ui.authentication.bean.GetPicListBean;
import com.jalrotro.qbm.ui.authentication.bean.GetRelationBean;
import com.jalrotro.qbm.ui.authentication.bean.GetWorkInfoBean;
import com.jalrotro.qbm.ui.authentication.bean.ImageDataBean;
import com.jalrotro.qbm.ui.authentication.bean.PersonalInformationRequestBean;
import com.jalrotro.qbm.ui.authentication.bean.PerfectInformationRequestBean;
import com.jalrotro.qbm.ui.authentication.bean.SaveInfoBean;
import com.jalrotro.qbm.ui.lend.bean.ActivityBean;
import com.jalrotro.qbm.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.qbm.ui.lend.bean.LoanClassListBean;
import com.jalrotro.qbm.ui.lend.bean.LoanDetailBean;
import com.jalrotro.qbm.ui.lend.bean.LoansListByLoanTypeBean;
import com.jalrotro.qbm.ui.lend.bean.UpdateHintsBean;
import com.jalrotro.qbm.ui.login.bean.LoginBean;
import com.jalrotro.qbm.ui.login.bean.RegisterBean;
import com.jalrotro.qbm.ui.login.bean.RegisterCodeBean;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;
import com.jalrotro.qbm.ui.my.bean.LoanRecordBean;
import com.jalrotro.qbm.ui.my.bean.MoreBean;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentBean;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentListBean;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit 接口
 */
public interface HttpApi {

    /**
     * Plain GET with no query parameters, so the response depends only on the path and on whatever
     * the Retrofit client adds to every request. The payload is parsed into UpdateHintsBean inside
     * BaseResponse. The method name is spelled updatHints, and callers must use it exactly as
     * declared. Because it takes no arguments, re-subscribing to the same returned Observable
     * sends the request again instead of replaying a cached result.
     */
    @GET("versionsManagers/getVersionsInfo")
    Observable<BaseResponse<UpdateHintsBean>> updatHints();

    @FormUrlEncoded
    @POST("loans/saveJump")
    Observable<BaseResponse> saveJump(
            @Field("u_id") String uid,
            @Field("p_id") String p_id
    );

    /**
     * 登录
     */
    @Headers({"showDialog:true"})
    @FormUrlEncoded
    @POST("credit-user/login")
    Observable<BaseResponse<LoginBean>> login(@Field("username") String username,
                                              @Field("password") String password,
                                              @Field("isRealMachine") String isRealMachine
    );

    /**
     * 退出登录
     */
    @GET("credit-user/logout")
    Observable<BaseResponse> loginOut();

    /**
     * 设置交易密码
     */
    @FormUrlEncoded
    @POST("credit-user/set-paypassword")
    Observable<BaseResponse> setPayPwd(@Field("password") String password);

    /**
     * 动态登录
     */
    @FormUrlEncoded
    @POST("credit-user/login-smscode")
    Observable<BaseResponse<LoginBean>> dynamicLogin(@Field("phone") String phone,
                                                     @Field("smsCode") String smsCode,
                                                     @Field("isRealMachine") String isRealMachine
    );

    /**
     * 注册页面获取注册验证码
     */
    @FormUrlEncoded
    @POST("credit-user/reg-get-code")
    Observable<BaseResponse<RegisterCodeBean>> getRegisterCode(@Field("phone") String phone,
                                                               @Field("type") String type,
                                                               @Field("captcha") String captcha);

    /**
     * 动态登录页面获取验证码
     */
    @FormUrlEncoded
    @POST("credit-user/get-login-smsmcode")
    Observable<BaseResponse> getLoginSmsCode(@Field("phone") String phone);

    /**
     * 获取标签产品
     */
    @POST("shop/getShopGoodsRecommed")
    Observable<BaseResponse<LabelGoodsListBean>> getLabelGoodsList();

    /**
     * 首页
     */
    @GET("credit-app/index")
    Observable<BaseResponse<HomeIndexResponseBean>> index();

    /**
     * 是否设置交易密码
     */
    @FormUrlEncoded
    @POST("credit-user/getIsSetpassword")
    Observable<BaseResponse<PasswordBean>> isSetPassword(@Field("userId") String userId);

    @POST("loans/getloanClassList")
    Observable<BaseResponse<LoanClassListBean>> getLoanClassList();

    /**
     * 根据贷款类型获取贷款产品
     */
    @FormUrlEncoded
    @POST("loans/getLoansListByLoanType")
    Observable<BaseResponse<LoansListByLoanTypeBean>> getLoansListByLoanType(
            @Field("loanType") int loanType
    );

    /**
     * 获取白卡产品列表
     *
     * @return
     */
    @POST("loans/getWhiteCardLoansList")
    Observable<BaseResponse<LoansListByLoanTypeBean>> getLoanMarketList();

    /**
     * 首页活动
     */
    @FormUrlEncoded
    @POST("getAndroid")
    Observable<BaseResponse<ActivityBean>> getActivityData(@Field("marketCode") String marketCode);

    /**
     * 获取贷款详情
     */
    @FormUrlEncoded
    @POST("loans/getLoansDetail")
    Observable<BaseResponse<LoanDetailBean>> getLoansDetail(@Field("id") int id);

    /**
     * 获取检查贷款信息
     */
    @POST("credit-loan/checkLoanInfo")
    Observable<BaseResponse<CheckLoanInfoBean>> checkLoanInfo();

    ///////////////////////////////////申请贷款////////////////////验证密码

    /**
     * 贷款信息提交
     */
    @FormUrlEncoded
    @POST("credit-loan/apply-loan")
    Observable<BaseResponse> applyLoan(
            @Field("money") String money,
            @Field("period") String period,
            @Field("pay_password") String pay_password
    );

    /**
     * 领券确认额度和期限
     */
    @FormUrlEncoded
    @POST("coupon/get-confirm-loan")
    Observable<BaseResponse> lendVerification(
            @Field("userId") String userId,
            @Field("money") String money,
            @Field("period") String period,
            @Field("borrowWay") String borrowWay
    );

    /**
     * 领券确认额度和期限
     */
    @FormUrlEncoded
    @POST("coupon/apply-loan")
    Observable<BaseResponse> lendConfirm(
            @Field("userId") String userId,
            @Field("money") String money,
            @Field("period") String period,
            @Field("pay_password") String pay_password
    );


    ///////////////////////////////////////////////////忘记密码//////////修改密码///////////设置密码

    /**
     * 重置登录密码页中获取验证码
     * 或者忘记交易密码页面中获取验证码也一样
     *
     * @param phone
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("credit-user/reset-pwd-code")
    Observable<BaseResponse<RegisterCodeBean>> forgetPwd(@Field("phone") String phone,
                                                         @Field("realname") String realname,
                                                         @Field("id_card") String id_card,
                                                         @Field("type") String type,
                                                         @Field("captcha") String captcha,
                                                         @Field("type2") String type2
    );

    /**
     * 验证 验证码 和 身份信息
     *
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("credit-user/verify-reset-paypassword")
    Observable<BaseResponse> verifyResetPwd(@Field("phone") String phone,
                                            @Field("code") String code,
                                            @Field("realname") String realname,
                                            @Field("id_card") String id_card,
                                            @Field("type") String type,
                                            @Field("captcha") String captcha);

    /**
     * 重置登录密码
     */
    @FormUrlEncoded
    @POST("credit-user/reset-password-bysms")
    Observable<BaseResponse> resetPswBySms(@Field("phone") String phone,
                                           @Field("code") String code,
                                           @Field("password") String password);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("credit-user/register")
    Observable<BaseResponse<RegisterBean>> register(@Field("phone") String phone,
                                                    @Field("smsCode") String smsCode,
                                                    @Field("password") String password,
                                                    @Field("inviteCode") String inviteCode,
                                                    @Field("deviceId") String deviceId,
                                                    @Field("isRealMachine") String isRealMachine
    );

    /**
     * 重置密码 点击登录页面底部忘记密码 进去后页面
     */
    @FormUrlEncoded
    @POST("credit-user/reset-password")
    Observable<BaseResponse> resetPwd(@Field("phone") String phone,
                                      @Field("code") String code,
                                      @Field("password") String password);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @Headers({"showDialog:true"})
    @POST("credit-user/change-pwd")
    Observable<BaseResponse> changePwd(@Field("old_pwd") String old_pwd,
                                       @Field("new_pwd") String new_pwd);

    /**
     * 修改交易密码
     */
    @FormUrlEncoded
    @Headers({"showDialog:true"})
    @POST("credit-user/change-paypassword")
    Observable<BaseResponse> changePayPassWord(@Field("old_pwd") String old_pwd,
                                               @Field("new_pwd") String new_pwd);

    //////////////////////////////////////////////////我的页面

    @GET("credit-user/get-info")
    Observable<BaseResponse<MoreBean>> getInfo();

    /**
     * GET that sends no user identifier and no other parameter. It is separate from getBankCard,
     * which POSTs an int userId to shop/bankList and parses a BankCardListBean. This one reads
     * credit-card/bank-card-info and parses a GetBankListBean, so swapping one call for the other
     * also changes the payload type the caller receives. addBankCard, which posts a bank_id, uses
     * the same credit-card path prefix.
     */
    @GET("credit-card/bank-card-info")
    Observable<BaseResponse<GetBankListBean>> getBankCardList();

    /**
     * Form POST carrying one type field as a String, so any numeric type must be converted by the
     * caller, for example 3 becoming "3". A null type is dropped from the body by Retrofit rather
     * than sent empty. The list comes back as GetPicListBean. Uploads go through uploadImageFile
     * instead, which sends multipart parts, not form fields.
     */
    @FormUrlEncoded
    @POST("picture/get-pic-list")
    Observable<BaseResponse<GetPicListBean>> getPicList(@Field("type") String type);

    /**
     * 上传图片
     */
    @Multipart
    @POST("picture/upload-image")
    Observable<BaseResponse<ImageDataBean>> uploadImageFile(@Part MultipartBody.Part file,
                                                            @PartMap Map<String, Integer> params);

    /**
     * 上传通讯录等信息
     */
    @FormUrlEncoded
    @POST("credit-info/up-load-contents")
    Observable<BaseResponse> upLoadContents(@Field("type") String type,
                                            @Field("data") String data);


    /**
     * GET with no parameters, parsed into PersonalInformationRequestBean. Do not confuse it with
     * getPersonInformation: that one POSTs a caller-built field map to
     * credit-card/get-person-infos, whose path differs only by the trailing "s", adds the
     * showDialog header, and returns a raw BaseResponse. Renaming either path would silently point
     * the call at the other endpoint or at none.
     */
    @GET("credit-card/get-person-info")
    Observable<BaseResponse<PersonalInformationRequestBean>> getPersonalInformation();

    /**
     * Parameterless GET whose response is parsed into PerfectInformationRequestBean. Like the
     * other credit-card GETs in this group, it carries no user id, so nothing in the request line
     * identifies the user. Re-subscribing to the returned Observable issues a fresh request each
     * time, which keeps the data current when a screen reloads.
     */
    @GET("credit-card/get-verification-info")
    Observable<BaseResponse<PerfectInformationRequestBean>> getPerfectInfo();

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @Headers({"showDialog:true"})
    @POST("credit-card/get-person-infos")
    Observable<BaseResponse> getPersonInformation(@FieldMap Map<String, String> map);

    /**
     * 保存个人信息
     */
    @FormUrlEncoded
    @Headers({"showDialog:true"})
    @POST("credit-info/save-person-info")
    Observable<BaseResponse> savePersonInformation(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET parsed into GetWorkInfoBean. Its write side is saveWorkInfo, which posts
     * free-form fields to credit-card/save-work-info. That map's keys are not fixed anywhere in
     * this interface, so the field names a caller puts into it must match the server contract by
     * convention, not by anything declared here. The read and write calls use different payload
     * types.
     */
    @GET("credit-card/get-work-info")
    Observable<BaseResponse<GetWorkInfoBean>> getWorkInfo();

    @FormUrlEncoded
    @Headers({"showDialog:true"})
    @POST("credit-card/save-work-info")
    Observable<BaseResponse> saveWorkInfo(@FieldMap Map<String, String> map);

    /**
     * Form POST with phone, SMS code, card_no and bank_id, all as Strings, plus the "showDialog:
     * true" header. A null argument is left out of the body instead of being sent as an empty
     * field. The result is parsed into BankInfoBean. getCardCode posts a phone number to
     * credit-card/get-code, but this interface does not require calling it first or link its
     * result to the code sent here.
     */
    @FormUrlEncoded
    @Headers({"showDialog:true"})
    @POST("credit-card/add-bank-card")
    Observable<BaseResponse<BankInfoBean>> addBankCard(@Field("phone") String phone,
                                                       @Field("code") String code,
                                                       @Field("card_no") String card_no,
                                                       @Field("bank_id") String bank_id);

    /**
     * 抛送定位地址信息接口
     */
    @FormUrlEncoded
    @POST("credit-info/upload-location")
    Observable<BaseResponse> uploadLocation(@Field("longitude") String longitude,
                                            @Field("latitude") String latitude,
                                            @Field("address") String address,
                                            @Field("time") String time);

    /**
     * 获取联系人列表
     *
     * @return
     */
    @GET("credit-card/get-contacts")
    Observable<BaseResponse<GetRelationBean>> getContacts();

    @Headers({"showDialog:true"})
    @FormUrlEncoded
    @POST("credit-info/feedback")
    Observable<BaseResponse> feedBack(@Field("content") String content);

    /**
     * 上传通讯录
     */
    @FormUrlEncoded
    @POST("credit-card/get-contactss")
    Observable<BaseResponse> saveContacts(@Field("type") String type,
                                          @Field("mobile") String mobile,
                                          @Field("name") String name,
                                          @Field("relation_spare") String relation_spare,
                                          @Field("mobile_spare") String mobile_spare,
                                          @Field("name_spare") String name_spare,
                                          @Field("frist_contact_realname") String frist_contact_realname,
                                          @Field("second_contact_realname") String second_contact_realname);

    /**
     * 保存支付宝信息
     */
    @FormUrlEncoded
    @POST("credit-alipay/get-user-info")
    Observable<BaseResponse<SaveInfoBean>> saveAlipayInfo(@Field("data") String data);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("credit-card/get-code")
    Observable<BaseResponse> getCardCode(
            @Field("phone") String phone
    );

    /**
     * 写入渠道码
     */
    @FormUrlEncoded
    @POST("credit-app/device-report")
    Observable<BaseResponse> deviceReport(
            @Field("device_id") String device_id,
            @Field("installed_time") String installed_time,
            @Field("uid") String uid,
            @Field("username") String username,
            @Field("net_type") String net_type,
            @Field("identifyID") String identifyID,
            @Field("appMarket") String appMarket
    );

    /**
     * 按推荐类型获取商品
     */
    @FormUrlEncoded
    @POST("shop/getShopClassGoodsList")
    Observable<BaseResponse<GoodsListBean>> getShopClassGoodsListbyRecommend(
            @Field("recommendType") String recommendType,
            @Field("pageNoStr") int pageNoStr);

    //////////////////////////
    //////////////////商城//////
    /////////////////////////
    /**
     * 商城分类
     */
    @FormUrlEncoded
    @POST("shop/getShopClass")
    Observable<BaseResponse<GoodsTypeBean>> getShopClass(
            @Field("gcParentId") int gcParentId
    );

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @POST("shop/getShopClassGoodsList")
    Observable<BaseResponse<GoodsListBean>> getShopClassGoodsList(
            @Field("classType") String classType,
            @Field("pageNoStr") int pageNoStr
    );

    /**
     * 我的贷款
     */
    @FormUrlEncoded
    @POST("shop/repayPage")
    Observable<BaseResponse<RepaymentBean>> getMyLoan(
            @Field("userId") String userId
    );

    /**
     * 查看贷还款计划
     */
    @FormUrlEncoded
    @POST("shop/repayPromptly")
    Observable<BaseResponse<RepaymentListBean>> getRepaymentList(
            @Field("userId") int userId,
            @Field("assetOrderId") String assetOrderId
    );

    /**
     * 获取银行卡
     */

    @FormUrlEncoded
    @POST("shop/bankList")
    Observable<BaseResponse<BankCardListBean>> getBankCard(
            @Field("userId") int userId
    );

    /**
     * 获取省份信息
     */
    @POST("shop/province")
    Observable<BaseResponse<ProvinceListBean>> getProvinceList();

    /**
     * 获取地市列表
     */
    @FormUrlEncoded
    @POST("shop/city")
    Observable<BaseResponse<CityListBean>> getCityList(
            @Field("provinceId") int provinceId
    );

    /**
     * 获取地区列表
     */
    @FormUrlEncoded
    @POST("shop/area")
    Observable<BaseResponse<AreaListBean>> getAreaList(
            @Field("cityId") int cityId
    );

    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("shop/createAddress")
    Observable<BaseResponse> createAddress(
            @Field("userId") int userId,
            @Field("trueName") String trueName,
            @Field("mobPhone") String mobPhone,
            @Field("provinceId") int provinceId,
            @Field("cityId") int cityId,
            @Field("areaId") int areaId,
            @Field("areaInfo") String areaInfo
    );

    /**
     * 地址管理列表
     */

    @FormUrlEncoded
    @POST("shop/addressList")
    Observable<BaseResponse<AddressManageListBean>> getAddressList(
            @Field("userId") int userId
    );

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("shop/delAddress")
    Observable<BaseResponse> deleteAddress(
            @Field("userId") int userId,
            @Field("addressId") int addressId
    );

    /**
     * 设置默认地址
     */
    @FormUrlEncoded
    @POST("shop/defaultAddress")
    Observable<BaseResponse> setDefaultAddress(
            @Field("userId") int userId,
            @Field("addressId") int addressId
    );

    /**
     * 编辑地址
     */
    @FormUrlEncoded
    @POST("shop/editAddress")
    Observable<BaseResponse> editAddress(
            @Field("userId") int userId,
            @Field("addressId") int addressId,
            @Field("trueName") String trueName,
            @Field("mobPhone") String mobPhone,
            @Field("provinceId") int provinceId,
            @Field("cityId") int cityId,
            @Field("areaId") int areaId,
            @Field("areaInfo") String areaInfo
    );

    /**
     * 商品搜索
     */
    @FormUrlEncoded
    @POST("shop/searchGoodsList")
    Observable<BaseResponse<GoodsListBean>> searchGoodsList(
            @Field("searchCondition") String searchCondition,
            @Field("pageNoStr") int pageNo
    );

    /**
     * 获取收货地址
     */
    @FormUrlEncoded
    @POST("shop/byGood")
    Observable<BaseResponse<AddressBean>> getAddress(
            @Field("userId") String userId
    );
    //////////////////////////////////////////////////////////////////////

    /**
     * 获取商品详情
     * @param goodId
     * @return
     */
    @FormUrlEncoded
    @POST("shop/getShopDetail")
    Observable<BaseResponse<GoodsDetailsBean>> getShopDetail(
            @Field("goodId") String goodId
    );

    /**
     * 下单
     * @return
     */
    @FormUrlEncoded
    @POST("shop/createOrder")
    Observable<BaseResponse<OrderBean>> createOrder(@Field("userId") String userId,
                                                    @Field("goodsId") String goodsId,
                                                    @Field("goodsSpecId") String goodsSpecId,
                                                    @Field("periodsKey") String periodsKey,
                                                    @Field("addressId") String addressId,
                                                    @Field("orderMessage") String orderMessage,
                                                    @Field("goodsNum") String goodsNum

    );

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("shop/getSmsCode")
    Observable<BaseResponse<SmsCodeBean>> getShopSmsCode(
            @Field("userId") int userId,
            @Field("mobile") String mobile,
            @Field("orderAmount") String orderAmount
    );

    /**
     * 支付
     * @return
     */
    @FormUrlEncoded
    @POST("shop/orderPay")
    Observable<BaseResponse> orderPay(@Field("userId") String userId,
                                                    @Field("orderId") String orderId,
                                                    @Field("payType") String payType,
                                                    @Field("password") String password

    );

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("shop/orderDetail")
    Observable<BaseResponse<OrderInfoBean>> orderDetail(@Field("userId") String userId,
                                                        @Field("orderId") String orderId
    );

    /**
     * 获取待支付订单的还款计划
     */
    @FormUrlEncoded
    @POST("shop/payOrderInfo")
    Observable<BaseResponse<AmountBean>> getAmount(
            @Field("userId") String userId,
            @Field("orderId") String orderId
    );

    /**
     * 首页滚动消息
     */
    @FormUrlEncoded
    @POST("shopIndexController/findTheHotIssueList")
    Observable<BaseResponse<NoticeContentBean>> getNotice(
            @Field("pageNoStr") int pageNoStr
    );

    /**
     * 查询用户是否有白条
     * @return
     */
    @FormUrlEncoded
    @POST("shopIndexController/getWhiteStatus")
    Observable<BaseResponse<WhiteBarStatusBean>> getWhiteStatusPeriro(@Field("userId") String userId
    );

    /**
     * 我的订单
     * @param pageNoStr
     * @return
     */
    @FormUrlEncoded
    @POST("shop/orderList")
    Observable<BaseResponse<MyOrderBean>> myOrderList(@Field("userId") String userId,
                                  @Field("orderType") String orderType,
                                  @Field("pageNoStr") String pageNoStr
    );

    /**
     * 获取物流信息
     */
    @FormUrlEncoded
    @POST("shop/getKuaidi")
    Observable<BaseResponse<LogisticsInformationBean>> getLogisticsInformation(
            @Field("orderId") String orderId
    );

    /**
     * 推送消息已读
     */
    @FormUrlEncoded
    @POST("shopIndexController/setAllRead")
    Observable<BaseResponse> setAllRead(
            @Field("userId") String userId
    );

    /**
     * 获取推送消息列表
     */
    @FormUrlEncoded
    @POST("shopIndexController/getPushMessage")
    Observable<BaseResponse<MessageContentBean>> getPushMessage(@Field("userId") String userId,
                                                                @Field("isRead") String isRead,
                                                                @Field("pageNoStr") int pageNoStr
    );

    /**
     * 单个消息已读
     */
    @FormUrlEncoded
    @POST("shopIndexController/setPushMessageRead")
    Observable<BaseResponse> setMessageRead(
            @Field("pushId") String pushId

    );

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("shopIndexController/delPushMessage")
    Observable<BaseResponse> deleteMessage(
            @Field("pushId") String pushId

    );

    /**
     * 获取协议
     */
    @FormUrlEncoded
    @POST("agreement/getAgreement")
    Observable<BaseResponse<AgreementBean>> getAgreement(@Field("userId") String userId
    );

    /**
     * 详情页已宜贷用户查看聊天入口
     */
    @FormUrlEncoded
    @POST("credit-user/getTqUserInfo")
    Observable<BaseResponse<ServiceQQBean>> getServiceQQ(@Field("userId") String userId
    );

    /**
     * 白卡还款
     */
    @FormUrlEncoded
    @POST("shop/repayOrderList")
    Observable<BaseResponse<LoanRecordBean>> recordRequest(@Field("userId") int userId,
                                                           @Field("repayType") int type,
                                                           @Field("pageNoStr") int pageNo
    );

    /**
     * Both ids are ints, which Retrofit turns into form text through the default string
     * conversion, so userId 7 and repayId 42 are sent as userId=7&repayId=42. Because they are
     * primitives, they can never be null, so both fields are always present in the body. A list of
     * these records comes from recordRequest, which also takes an int userId, and the detail is
     * parsed into LoanRecordDetailBean.
     */
    @FormUrlEncoded
    @POST("shop/repayDetail")
    Observable<BaseResponse<LoanRecordDetailBean>> getLoanRecordDetail(@Field("userId") int userId,
                                                                       @Field("repayId") int repayId
    );

    /**
     * 确认收货接口
     * @return
     */
    @FormUrlEncoded
    @POST("shop/goodsReceipt")
    Observable<BaseResponse> goodsReceipt(@Field("userId") String userId,
                                                 @Field("orderId") String orderId,
                                                 @Field("password") String password
    );

    /**
     * 退货
     */
    @FormUrlEncoded
    @POST("shop/refundOrder")
    Observable<BaseResponse> refundOrder(@Field("userId") String userId,
                                         @Field("orderId") String orderId,
                                         @Field("refundName") String refundName,
                                         @Field("refundMobile") String refundMobile,
                                         @Field("refundAddress") String refundAddress,
                                         @Field("refundMessage") String refundMessage,
                                         @Field("goodsRefundNum") String goodsRefundNum
    );

    /**
     * 收货并取走商品
     */
    @FormUrlEncoded
    @POST("shop/repoAndPickUpTheGoods")
    Observable<BaseResponse> repoAndPickUpTheGoods(@Field("userId") String userId,
                                         @Field("orderId") String orderId,
                                         @Field("type") String type
    );

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("shop/cancelOrder")
    Observable<BaseResponse> cancelOrder(@Field("userId") String userId,
                                                   @Field("orderId") String orderId
    );

    /**
     * 查询用户银行卡号和身份证号时
     * @return
     */
    @FormUrlEncoded
    @POST("shop/queryUserInfo")
    Observable<BaseResponse<BankCardAndInforBean>> queryUserInfo(@Field("userId") String userId
    );

    //////////////////////////////////////////
    ////////////积分商城/////////////////////
    /** *** *****************************************************************************/

    /**
     * 给钱包充值
     * @param userId
     * @param money
     * @param bankCardId
     * @return
     */
    @FormUrlEncoded
    @POST("shop/recharge")
    Observable<BaseResponse<RechargeBean>> walletRecharge(
            @Field("userId") int userId,
            @Field("money") BigDecimal money,
            @Field("bankCardId") int bankCardId,
            @Field("isWallet") String isWallet
    );

    /**
     * 从钱包提现
     * @param userId
     * @param money
     * @param bankCardId
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("shop/cash")
    Observable<BaseResponse> walletWithdraw(
            @Field("userId") int userId,
            @Field("money") BigDecimal money,
            @Field("bankCardId") int bankCardId,
            @Field("password") String password
    );

    /**
     * 查询钱包余额
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("shop/wallet")
    Observable<BaseResponse<StageWalletBean>> getWalletAmount(
            @Field("userId") int userId
    );

    /**
     * 获取钱包详情
     * @param userId
     * @param pageNo
     * @return
     */
    @FormUrlEncoded
    @POST("shop/walletDetailed")
    Observable<BaseResponse<WalletDetailListBean>> getWalletDetailList(
            @Field("userId") int userId,
            @Field("pageNoStr") int pageNo
    );

    /**
     * 获取转卖订单列表
     * @param pageNo
     * @return
     */
    @FormUrlEncoded
    @POST("shop/orderResellList")
    Observable<BaseResponse<ResellOrderBean>> orderResellList(
            @Field("pageNoStr") int pageNo
    );

    /**
     * 获取用户的转卖订单列表
     * @param userId
     * @param pageNo
     * @return
     */
    @FormUrlEncoded
    @POST("shop/resellOrderList")
    Observable<BaseResponse<ResellOrderListBean>> getResellOrder(
            @Field("userId") int userId,
            @Field("pageNoStr") int pageNo
    );

    /**
     * 点击订单回购
     * @param userId
     * @param orderId
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("shop/orderResell")
    Observable<BaseResponse> orderResell(
            @Field("userId") int userId,
            @Field("orderId") int orderId,
            @Field("password") String password
    );

    /**
     * 转卖订单
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("shop/resaleOrder")
    Observable<BaseResponse<ResellOrderDetailBean>> resaleOrder(
            @Field("userId") int userId
    );

    /**
     * 已有密钥
     */
    @POST("rbRedUser/getUserRbRedHaveNum")
    Observable<BaseResponse<UserRbRedCanBean>> getUserRbRedHaveNum();

    /**
     * 钱包详情中我的红包
     */
    @FormUrlEncoded
    @POST("rbRedUser/getUserRbRed")
    Observable<BaseResponse<RedEnvelopeBean>> getUserRedEnvelope(@Field("type") int type,@Field("pageNoStr") int pageNoStr);

    /**
     * 获取是否能领取红包
     * @return
     */
    @POST("rbRedUser/getCanGetRed")
    Observable<BaseResponse<AvailableRedEnvelopeBean>> getRedEnvelope();

    /**
     * 获取密钥列表
     */
    @POST("rbRedUser/getUserRbRedCan")
    Observable<BaseResponse<UserRbRedCanBean>> getUserRbRedCan();

    /**
     * 领取红包
     */
    @POST("rbRedUser/receiveRed")
    Observable<BaseResponse> receiveRed();

    /**
     * 获取我没得的红包
     */
    @POST("rbRedUser/getUserRbRedNoHave")
    Observable<BaseResponse<AdRedEnvelopeBean>> getUserRbRedNoHave();
    ////////////////////////////////////////////////////////////////////

    /**
     * 获取还款信息
     */
    @FormUrlEncoded
    @POST("repayment/getRepayChoose")
    Observable<BaseResponse<RepaymentUrlBean>> repay(
            @Field("repaymentId") String repaymentId
            );

    /**
     * 提交充值验证码
     */
    @FormUrlEncoded
    @POST("rxgWechat/submitYeeCode")
    Observable<BaseResponse<RechargeMessageBean>> newRecharge(
            @Field("requestno") String requestno,
            @Field("validatecode") String validatecode,
            @Field("repaymentType") String repaymentType
    );

    /**
     * 获取卡券列表
     * @param userId
     * @param type
     * @param pageNoStr
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/findCouponList")
    Observable<BaseResponse<CouponBean>> getCoupon(
            @Field("userId") String userId,
            @Field("type") int type,
            @Field("pageNoStr") int pageNoStr
    );

    /**
     * 领券详细信息
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/lookcoupon")
    Observable<BaseResponse<CouponMessageBean>> getCouponMessage(
            @Field("userId") String userId
    );

    /**
     * 领券页面信息
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/loanPage")
    Observable<BaseResponse<LendMessageBean>> getLendMessage(
            @Field("userId") String userId
    );

    /**
     * 返回是否有卡券
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/isHaveCoupon")
    Observable<BaseResponse<CouponStatusBean>> getCouponStatus(
            @Field("userId") String userId
    );

    /**
     * 购买卡券
     * @param userId
     * @param password
     * @param couponId
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/repaycoupon")
    Observable<BaseResponse> buyCoupon(
            @Field("userId") String userId,
            @Field("password") String password,
            @Field("couponId") String couponId
    );

    /**
     * 购买卡劵并还款
     * @param userId
     * @param password
     * @param couponId
     * @param payType
     * @param loanDay
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/loanrepaycoupon")
    Observable<BaseResponse> payCoupon(
            @Field("userId") String userId,
            @Field("password") String password,
            @Field("couponId") String couponId,
            @Field("payType") String payType,
            @Field("loanDay") String loanDay,
            @Field("money") String money
    );

    /**
     * 获取续期卡券信息
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/getRepay")
    Observable<BaseResponse<RenewalMsgBean>> getRenewalMsg(
            @Field("userId") String userId
    );

    /**
     * 获取续期卡卷金额
     * @param userId
     * @param periodId
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/renewalOrderNow")
    Observable<BaseResponse<RenewalCouponBean>> getRenewalCoupon(
            @Field("userId") String userId,
            @Field("periodId") String periodId
    );

    /**
     * 购买续期卡券
     * @param userId
     * @param repaymentId
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/confirmRenewal")
    Observable<BaseResponse<BuyRenewalCouponBean>> buyRenewalCoupon(
            @Field("userId") String userId,
            @Field("password") String password,
            @Field("money") String money,
            @Field("repaymentId") String repaymentId,
            @Field("couponStr") String couponStr
    );

    /**
     * 投诉
     */

    @FormUrlEncoded
    @POST("complaint/addComlaint")
    Observable<BaseResponse> addComlaint(@Field("mobile") String mobile,@Field("complaintType") String complaintType,@Field("complaintContext") String complaintContext);

    /**
     * Form POST to reward/share that sends userId together with appName. The result is parsed into
     * InvitationMsgBean. A null appName is dropped from the body rather than sent empty. The other
     * reward endpoints that follow take only userId, sometimes with a page number, so appName is
     * specific to this call.
     */
    @FormUrlEncoded
    @POST("reward/share")
    Observable<BaseResponse<InvitationMsgBean>> getInvitationMsg(
            @Field("userId") String userId,
            @Field("appName") String appName
    );
 /**
     * 返回邀请信息
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("reward/getTgUserInfo")
    Observable<BaseResponse<InvitationRewardBean>> getInvitationReward(
            @Field("userId") String userId
    );

    /**
     * 返回邀请详细信息
     * @param userId
     * @param pageNo
     * @return
     */
    @FormUrlEncoded
    @POST("reward/getInviteDetail")
    Observable<BaseResponse<InvitationDetailsBean>> getInvitationDetails(
            @Field("userId") String userId,
            @Field("pageNoStr") int pageNo
    );

    /**
     * 获取提现按钮
     */
    @FormUrlEncoded
    @POST("reward/getWithdrawStatus")
    Observable<BaseResponse<WithdrawBtnStatus>> getWithdrawBtnStatus(
            @Field("userId") String userId
    );

    /**
     * 邀请用户提现
     * @param userId
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST("reward/applyWithdrawal")
    Observable<BaseResponse> withdrawToWallet(
            @Field("userId") String userId,
            @Field("money") String money
    );

    /**
     * bannerImage
     */
    @POST("reward/bannerImage")
    Observable<BaseResponse<BannerListBean>> getBannerList(
    );
}
