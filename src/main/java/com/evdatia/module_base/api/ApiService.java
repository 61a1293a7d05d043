/*
 * Declares the app's HTTP client contract as one Retrofit interface: every method maps to a single
 * endpoint and returns an RxJava Observable that emits the converted response body. Most methods
 * wrap their result in NetBean, and paged lists use NetBean<BaseListBean<T>>. A few methods return
 * a bare entity (the keyboard types) or a raw ResponseBody (verificationCode). The interface keeps
 * no state: the session token is passed in on each call, usually as the "token" header but in some
 * methods as a query parameter. Callers get an implementation from a configured Retrofit instance
 * and subscribe to the returned Observable.
 */
package com.evdatia.module_base.api;

import com.evdatia.module_base.bean.BannerBean;
import com.evdatia.module_base.bean.CardBuyHistoryBean;
import com.evdatia.module_base.bean.CardRulesBean;
import com.evdatia.module_base.bean.CheckTimeLimitBean;
import com.evdatia.module_base.bean.CloudMessageByTimeBean;
import com.evdatia.module_base.bean.CloudYundouPropList;
import com.evdatia.module_base.bean.ConnectDto;
import com.evdatia.module_base.bean.CycleCardInfoBean;
import com.evdatia.module_base.bean.DayCardBean;
import com.evdatia.module_base.bean.DeviceDto;
import com.evdatia.module_base.bean.DistributionDto;
import com.evdatia.module_base.bean.DoubleElevenDataBean;
import com.evdatia.module_base.bean.DownReturnDto;
import com.evdatia.module_base.bean.DragonBoatBean;
import com.evdatia.module_base.bean.DrawBean;
import com.evdatia.module_base.bean.DrawHistoryBean;
import com.evdatia.module_base.bean.DrawResultBean;
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.bean.GameLately;
import com.evdatia.module_base.bean.KeyboardListEntity;
import com.evdatia.module_base.bean.KeyboardTypesEntity;
import com.evdatia.module_base.bean.LabourRechargeBean;
import com.evdatia.module_base.bean.LeftMeauBean;
import com.evdatia.module_base.bean.MachineBean;
import com.evdatia.module_base.bean.MessageBean;
import com.evdatia.module_base.bean.MessxiangqingBean;
import com.evdatia.module_base.bean.MyKeyboardEntity;
import com.evdatia.module_base.bean.MyKeyboardListEntity;
import com.evdatia.module_base.bean.NetWorkBean;
import com.evdatia.module_base.bean.NowInfoBean;
import com.evdatia.module_base.bean.OperatingBean;
import com.evdatia.module_base.bean.PayData;
import com.evdatia.module_base.bean.PriceNowBean;
import com.evdatia.module_base.bean.PropDataBean;
import com.evdatia.module_base.bean.RakingDto;
import com.evdatia.module_base.bean.RechargeGiftBean;
import com.evdatia.module_base.bean.RechargeHistoryBean;
import com.evdatia.module_base.bean.RechargeVerificationBean;
import com.evdatia.module_base.bean.RechargeVipBean;
import com.evdatia.module_base.bean.RestartBean;
import com.evdatia.module_base.bean.SceneDto;
import com.evdatia.module_base.bean.ShareSourceByIden;
import com.evdatia.module_base.bean.ShopHistoryBean;
import com.evdatia.module_base.bean.SingleRechargeBean;
import com.evdatia.module_base.bean.SummerReward;
import com.evdatia.module_base.bean.TaskBean;
import com.evdatia.module_base.bean.TopGamesBean;
import com.evdatia.module_base.bean.TopianBean;
import com.evdatia.module_base.bean.UseCardHistoryBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UserUseKeyboardBean;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.bean.WindowPopBean;
import com.evdatia.module_base.bean.WxAuthDto;
import com.evdatia.module_base.bean.WxPayInfoBean;
import com.evdatia.module_base.bean.YundouOrderListBean;
import com.evdatia.module_base.bean.YundouRewardBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    //登录
    @FormUrlEncoded
    @POST("cloud/android/user/login/phone")
    Observable<NetBean<String>> login(@Field("phone") String phone,
                                      @Field("code") String code,
                                      @Field("loginport") int loginport,
                                      @Field("imei") String imei,
                                      @Field("oaid") String oaid,
                                      @Field("source") String source,
                                      @Field("ua") String ua);

    //发送验证码
    @FormUrlEncoded
    @POST("cloud/android/user/login/phone/code")
    Observable<NetBean<Object>> sendCode(@Field("phone") String phone,
                                         @Field("verifyCode") String verifyCode);

    //微信登录绑定手机号时发送验证码
    @FormUrlEncoded
    @POST("cloud/android/user/login/wx/smscode")
    Observable<NetBean<Object>> smscode(@Field("phone") String phone,
                                        @Field("verifyCode") String verifyCode);

    /*
     * 微信登录
     * */
    @FormUrlEncoded
    @POST("cloud/android/user/login/wx/auth")
    Observable<NetBean<WxAuthDto>> loginByWeChat(@Field("unionId") String unionId,
                                                 @Field("wxName") String wxName,
                                                 @Field("wxImageUrl") String wxImageUrl);

    //绑定微信
    @FormUrlEncoded
    @PUT("cloud/android/user/wx/bind")
    Observable<NetBean<Object>> bind(@Header("token") String token,
                                     @Field("unionId") String unionId,
                                     @Field("wxName") String wxName,
                                     @Field("wxImageUrl") String wxImageUrl);

    //机器分配
    @FormUrlEncoded
    @POST("cloud/android/machine/distribution")
    Observable<NetBean<DistributionDto>> distribution(@Header("token") String token,
                                                      @Field("useType") int useType,
                                                      @Field("productId") String productId,
                                                      @Field("nodeId") String nodeId,
                                                      @Field("ip") String ip,
                                                      @Field("gameId") String gameId);

    //机器分配
    @FormUrlEncoded
    @POST("cloud/android/machine/get-istribution")
    Observable<NetBean<DistributionDto>> getDistribution(@Header("token") String token,
                                                         @Field("productId") String productId,
                                                         @Field("nodeId") String nodeId,
                                                         @Field("useType") int useType,
                                                         @Field("ip") String ip);


    //开始使用机器
    @FormUrlEncoded
    @POST("cloud/android/bill/begin")
    Observable<NetBean<ConnectDto>> begin(@Header("token") String token,
                                          @Field("userId") String userId,
                                          @Field("machineId") String machineId,
                                          @Field("productId") String productId,
                                          @Field("ipAddress") String ipAddress,
                                          @Field("useType") int useType,
                                          @Field("gameId") String gameId,
                                          @Field("beginMethod") int beginMethod);


    //结束使用机器
    @FormUrlEncoded
    @POST("cloud/android/machine/cancel")
    Observable<NetBean<Object>> cancel(@Header("token") String token,
                                       @Field("productId") String productId,
                                       @Field("nodeId") String nodeId);


    //退款
    @FormUrlEncoded
    @POST("cloud/android/feedback/save")
    Observable<NetBean<String>> refund(@Header("token") String token,
                                       @Field("content") String content,
                                       @Field("imagesUrl") String imagesUrl);

    //登出
    @GET("cloud/android/user/logout")
    Observable<NetBean<Object>> logout(@Header("token") String token);


    //我的
    @GET("cloud/android/user/user/mine")
    Observable<NetBean<UserInfoDto>> mine(@Header("token") String token);


    //信息获取
    @GET("cloud/android/user/user/info")
    Observable<NetBean<UserInfoDto>> info(@Header("token") String token);


    //当前信息
    @GET("cloud/android/user/user/nowinfo")
    Observable<NetBean<NowInfoBean>> nowInfo(@Header("token") String token);

    //产品信息
    @POST("/cloud/android/product/products")
    Observable<NetBean<MachineBean>> productInfo(@Header("token") String token);


    //机器运行操作
    @FormUrlEncoded
    @POST("cloud/android/bill/operating")
    Observable<NetBean<OperatingBean>> operating(@Header("token") String token,
                                                 @Field("billNo") String billNo,
                                                 @Field("status") int status);

    // 正在使用中的订单
    @GET("cloud/android/machine/get_using_bill")
    Observable<NetBean<UsingBillDto>> getUsingBill(@Header("token") String token);


    //归还机器
    @FormUrlEncoded
    @POST("cloud/android/bill/down_return")
    Observable<NetBean<DownReturnDto>> downReturn(@Header("token") String token,
                                                  @Field("billNo") String billNo);


    // 获取排队号码
    @GET("cloud/android/machine/get_queue_num")
    Observable<NetBean<String>> getQueueNum(@Header("token") String token);

    //删除跳号提醒
    @FormUrlEncoded
    @POST("cloud/android/machine/remove-jump-tip")
    Observable<NetBean<Object>> removeJumpTip(@Header("token") String token,
                                              @Field("jumpQueue") String[] jumpQueue,
                                              @Field("userId") String userId,
                                              @Field("phone") String phone,
                                              @Field("vip") String vip,
                                              @Field("sort") String sort,
                                              @Field("timeStamp") String timeStamp,
                                              @Field("productId") String productId,
                                              @Field("nodeId") String nodeId,
                                              @Field("token") String fieldToken);

    // 获取机器运行状态
    @GET("cloud/android/machine/running_status")
    Observable<NetBean<String>> getRunInfo(@Header("token") String token);


    // 获取机器断开连接信息
    @GET("cloud/android/machine/disconnect")
    Observable<NetBean<String>> getConnectInfo(@Header("token") String token);


    //签到信息
    @GET("cloud/android/sign/sign-info")
    Observable<NetBean<DayCardBean>> getSignInfo(@Header("token") String token);

    //消息列表
    @GET("cloud/android/index/notices")
    Observable<NetBean<BaseListBean<MessageBean>>> getMessageList(@Header("token") String token,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize
    );

    //消息详情
    @GET("cloud/android/index/notice_detail")
    Observable<NetBean<MessxiangqingBean>> Messxiangqing(@Query("noticeId") String noticeId, @Header("token") String
            token);

    //玩币记录
    @GET("cloud/android/bill/use_bill")
    Observable<NetBean<BaseListBean<ShopHistoryBean>>> getShopList(@Header("token") String token,
                                                                   @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize
    );


    //签到
    @GET("cloud/android/sign/sign-today")
    Observable<NetBean<String>> getSignToday(@Header("token") String token);


    //全部已读
    @PUT("/cloud/android/index/one_button_read")
    Observable<NetBean<Object>> Yijianyuedu(@Header("token") String token);

    //上传图片
    @FormUrlEncoded
    @PUT("cloud/anroid/image/upload")
    Observable<NetBean<TopianBean>> getTupian(@Header("token") String token,
                                              @Field("base64") String base64
    );


    //获取消息是否全部已读
    @GET("cloud/android/index/unread_count")
    Observable<NetBean<String>> getUnReadcount(@Header("token") String token);


    //获取充值优惠列表
    @GET("cloud/android/recharge/single_rechage")
    Observable<NetBean<List<SingleRechargeBean>>> getSingleRecharge(@Header("token") String token);


    //获取积分剩余量
    @GET("cloud/android/recharge/user_integral")
    Observable<NetBean<Integer>> getUserIntegral(@Header("token") String token);


    //创建支付宝订单预付款
    @POST("/cloud/android/alipay/apppay")
    Observable<NetBean<String>> getAliPayInfo(@Header("token") String token, @Query("money") String money,
                                              @Query("checkType") String checkType,
                                              @Query("worth") String worth,
                                              @Query("activityType") int activityType
    );

    //    创建微信订单预付款
    @POST("/cloud/android/wxpay/apppay")
    Observable<NetBean<WxPayInfoBean>> getWxPayInfo(@Header("token") String token, @Query("money") String money,
                                                    @Query("checkType") String checkType,
                                                    @Query("worth") String worth,
                                                    @Query("activityType") int activityType
    );

    @Multipart
    @POST("/qixing-app/app/upload/uploadImg")
    Observable<NetBean<String>> uploadImg(@Part MultipartBody.Part file);


    /**
     * Sends GET /qixing-app/app/goods/goodsList with token, page and limit as query parameters.
     * The token therefore appears in the request URL rather than in a header. getRakingMySelf,
     * getSceneList and getRakingGlobal declare the same method, path and parameter names. Only the
     * declared element type differs, so the converter reads the same kind of response into
     * DeviceDto objects here. Paging uses page and limit, not the pageNum/pageSize or
     * page/pageSize pairs used by the cloud/android endpoints. For example, page 2 with limit 10
     * is sent as ?token=…&page=2&limit=10.
     */
    @GET("/qixing-app/app/goods/goodsList")
    Observable<NetBean<List<DeviceDto>>> getDevices(@Query("token") String token,
                                                    @Query("page") int page,
                                                    @Query("limit") int limit
    );

    //    当前金币涨幅情况
    @POST("/cloud/android/machine/price")
    Observable<NetBean<PriceNowBean>> getPrice(@Header("token") String token,
                                               @Query("productId") String productId,
                                               @Query("type") String type
    );


    /**
     * This request matches getRakingGlobal exactly: same path, same query names (token, page,
     * limit) and the same NetBean<List<RakingDto>> result. Calling either method with equal
     * arguments produces identical HTTP requests. Whatever separates "my" ranking from the global
     * one is not expressed in the request itself. It also hits the same goodsList path as
     * getDevices and getSceneList, but asks the converter for RakingDto elements. If a caller
     * passes a null token, Retrofit drops the token parameter and the request goes out with only
     * page and limit.
     */
    @GET("/qixing-app/app/goods/goodsList")
    Observable<NetBean<List<RakingDto>>> getRakingMySelf(@Query("token") String token,
                                                         @Query("page") int page,
                                                         @Query("limit") int limit
    );

    // 充值优惠
    @GET("cloud/android/recharge/gift")
    Observable<NetBean<RechargeGiftBean>> getRechargeGift(@Query("token") String token);

    //检验用户是否可以进行充值
    @GET("cloud/android/recharge/verification")
    Observable<NetBean<RechargeVerificationBean>> getRechargeVerification(@Header("token") String token,
                                                                          @Query("money") String money
    );


    /**
     * This method shares the goodsList path and its token/page/limit query parameters with
     * getDevices and the two ranking methods. The only difference is that the body is converted as
     * a list of SceneDto. Because of the leading slash, the qixing-app path is resolved from the
     * host root, not from any path segment in the configured base URL. Changing the element type
     * of any of these four methods affects only how that method's response is read. The request
     * each one sends is unchanged.
     */
    @GET("/qixing-app/app/goods/goodsList")
    Observable<NetBean<List<SceneDto>>> getSceneList(@Query("token") String token,
                                                     @Query("page") int page,
                                                     @Query("limit") int limit
    );

    //获取全局榜单
    @GET("/qixing-app/app/goods/goodsList")
    Observable<NetBean<List<RakingDto>>> getRakingGlobal(@Query("token") String token,
                                                         @Query("page") int page,
                                                         @Query("limit") int limit
    );


    /*兑换码奖励信息*/
    @GET("cloud/android/index/exchange_reward_info")
    Observable<NetBean<String>> getRewardInfo(@Header("token") String token,
                                              @Query("exchangeCode") String exchangeCode
    );

    /*兑换码提交表单*/
    @FormUrlEncoded
    @PUT("cloud/android/index/exchange_reward")
    Observable<NetBean<String>> exchangeReward(@Header("token") String token,
                                               @Field("exchangeCode") String exchangeCode
    );

    //充值记录
    @GET("cloud/android/recharge/recharge_record")
    Observable<NetBean<BaseListBean<RechargeHistoryBean>>> getRechargeList(@Header("token") String token,
                                                                           @Query("page") int pageNum,
                                                                           @Query("pageSize") int pageSize
    );


    /**
     * This request has no parameters and no token. Its return type is a raw ResponseBody rather
     * than a NetBean, so no converter runs: the subscriber gets the response bytes exactly as the
     * server sends them, along with the body's content type. A ResponseBody can be read only once,
     * and the subscriber must consume or close it to release the underlying connection. Each
     * subscription sends a fresh GET, so a new body is fetched every time.
     */
    @GET("cloud/android/user/user/verification-code")
    Observable<ResponseBody> verificationCode();

    //活动上架状态
    @GET("cloud/android/index/activity_shelf_status")
    Observable<NetBean<String>> getActivityShelfStatus(@Header("token") String token);

    //弹窗活动
    @GET("cloud/android/index/popup_window_activity")
    Observable<NetBean<List<WindowPopBean>>> getWindowActivity(@Header("token") String token);

    //轮播图
    @GET("cloud/android/index/index/banner?portType=3")
    Observable<NetBean<List<BannerBean>>> getbannerImage(@Header("token") String token,
                                                        @Query("dictType") int dictType);


    /*
     * 绑定手机号
     * */
    @FormUrlEncoded
    @PUT("cloud/android/user/login/wx/bind")
    Observable<NetBean<String>> bind(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("unionId") String unionId,
            @Field("wxName") String wxName,
            @Field("wxImageUrl") String wxImageUrl,
            @Field("loginPort") String loginPort,
            @Field("imei") String imei,
            @Field("oaid") String oaid,
            @Field("source") String source,
            @Field("ua") String ua
    );

    /*游戏节点服务器信息*/
    @GET("cloud/android/game_library/game_node_id_info")
    Observable<NetBean<List<NetWorkBean>>> getNodeIdInfoServer(@Header("token") String token, @Query("gameId") String gameId);

    /*产品的网络服务器列表*/
    @POST("/cloud/android/machine/getNetWorkServer")
    Observable<NetBean<List<NetWorkBean>>> getNetWorkServer(@Header("token") String token,
                                                            @Query("productId") String productId);


    /*服务器重启信息*/
    @POST("cloud/android/bill/restart")
    Observable<NetBean<String>> billRestart(@Query("billNo") String authorization);


    /*服务器重启状态*/
    @POST("/cloud/android/bill/restart-status")
    Observable<NetBean<RestartBean>> billRestartStatus(@Header("token") String token, @Query("billNo") String
            authorization);

    //获取订单列表
    @GET("/cloud/android/yundouTask/getYundouOrderList")
    Observable<NetBean<List<YundouOrderListBean>>> getYundouOrderList(@Header("token") String token);


    //获取云斗道具
    @GET("/cloud/android/yundouTask/getCloudYundouPropData")
    Observable<NetBean<PropDataBean>> getCloudYundouPropData(@Header("token") String token);

    //升级信息
    @GET("cloud/android/user/upgrade_info")
    Observable<NetBean<RechargeVipBean>> getUpgradeInfo(@Header("token") String token);

    //VIP免费时长
    @GET("cloud/android/recharge/vip_free_duration")
    Observable<NetBean<String>> getVipFree(@Header("token") String token,
                                           @Query("vipLevel") String vipLevel,
                                           @Query("freeDuration") String freeDuration
    );

    //云斗任务列表
    @GET("/cloud/android/yundouTask/getCloudYundouTaskList")
    Observable<NetBean<TaskBean>> getCloudYundouTaskList(@Header("token") String token);

    //获取道具兑换信息

    @GET("/cloud/android/yundouTask/getYundouPropDetails")
    Observable<NetBean<CloudYundouPropList>> getYundouPropDetails(@Header("token") String token, @Query("propId") String
            propId);


    //    云斗看视频完成
    @GET("/cloud/android/yundouTask/getVideoOverTime")
    Observable<NetBean<String>> getVideo(@Header("token") String token);

    //    云斗兑换道具
    @POST("/cloud/android/yundouTask/paymentYundouOrder")
    Observable<NetBean<String>> paymentYundouOrder(@Header("token") String token, @Query("propId") String propId,
                                                   @Query("totalYundou") String totalYundou,
                                                   @Query("totalNumber") String totalNumber
    );

    //获取每日领取云斗的奖励
    @POST("/cloud/android/yundouTask/yundouReward")
    Observable<NetBean<YundouRewardBean>> getYundouReward(@Header("token") String token, @Query("taskType") String
            taskType
    );

    //     未成年充值金额检查
    @POST("/cloud/android/recharge/checkUnderAgeMoney")
    Observable<NetBean<PayData>> getPay(@Header("token") String token,
                                        @Query("money") String money
    );

    //限时充值获取支付宝支付信息
    @POST("/cloud/android/alipay/timeLimit_app_alipay")
    Observable<NetBean<String>> getTimeLimitAliPayInfo(@Header("token") String token,
                                                       @Query("money") String money,
                                                       @Query("coin") String coin,
                                                       @Query("activityType") String activityType,
                                                       @Query("activityName") String activityName
    );

    //限时充值获取微信支付信息
    @POST("/cloud/android/wxpay/timeLimit_app_wxpay")
    Observable<NetBean<WxPayInfoBean>> getTimeLimitWxPayInfo(@Header("token") String token,
                                                             @Query("money") String money,
                                                             @Query("coin") String coin,
                                                             @Query("activityType") String activityType,
                                                             @Query("activityName") String activityName
    );

    //限时剩余时间
    @POST("/cloud/android/bill/getlimitDateTime")
    Observable<NetBean<Integer>> getTimeRemaining(@Header("token") String token);

    //限时确认
    @POST("/cloud/android/bill/limitDateAdopt")
    Observable<NetBean<String>> getCardYearConfirm(@Header("token") String token);


    /*包年卡*/
    //包年卡支付接口,获取微信信息
    @POST("/cloud/android/wxpay/signSeviceWxPay")
    Observable<NetBean<WxPayInfoBean>> getWxPayMonthlyCardInfo(@Header("token") String token,
                                                               @Query("money") String money,
                                                               @Query("cardCode") String cardCode);

    //包年卡获取支付宝信息
    @POST("/cloud/android/alipay/signSeviceAliPay")
    Observable<NetBean<String>> getAliPayMonthlyCardInfo(@Header("token") String token,
                                                         @Query("money") String money,
                                                         @Query("cardCode") String cardCode);

    //卡使用流水
    @GET("cloud/android/bill/bill_flows")
    Observable<NetBean<BaseListBean<UseCardHistoryBean>>> getCardBillList(@Header("token") String token,
                                                                          @Query("page") int pageNum,
                                                                          @Query("pageSize") int pageSize);

    //周期卡购买购买记录
    @GET("cloud/android/recharge/cycle_card_purchase")
    Observable<NetBean<BaseListBean<CardBuyHistoryBean>>> getCycleCardList(@Header("token") String token,
                                                                           @Query("page") int pageNum,
                                                                           @Query("pageSize") int pageSize);

    //周期卡参数配置
    @GET("cloud/android/recharge/cycle_card")
    Observable<NetBean<CycleCardInfoBean>> getCycleCardInfo(@Header("token") String token);


    //周期卡规则
    @GET("cloud/android/recharge/cycle_card_rules")
    Observable<NetBean<CardRulesBean>> getCycleCardRules(@Header("token") String token);

    //周期卡支付宝支付
    @POST("/cloud/android/alipay/cycleCardActivityPay")
    Observable<NetBean<String>> getAliCardPayInfo(@Header("token") String token,
                                                  @Query("money") String money,
                                                  @Query("cardType") String cardType);

    //周期卡微信支付
    @POST("/cloud/android/wxpay/cycleCardActivityPay")
    Observable<NetBean<WxPayInfoBean>> getWxCardPayInfo(@Header("token") String token,
                                                        @Query("money") String money,
                                                        @Query("cardType") String cardType);

    /*插入反馈信息*/
    @POST("/cloud/android/gameFeedback/insertGameFeedback")
    Observable<NetBean<String>> getInsertGameFeedback(@Header("token") String token,
                                                      @Query("gameBack") String gameBack,
                                                      @Query("contact") String contact);


    //激活渠道统计
    @POST("/cloud/android/user/client/activationSource")
    Observable<NetBean<String>> activationSource(@Query("imei") String imei,
                                                 @Query("oaid") String oaid,
                                                 @Query("source") String source,
                                                 @Query("loginport") String loginport
    );

    // 极光登陆
    @FormUrlEncoded
    @POST("cloud/android/user/login/one_key_login")
    Observable<NetBean<String>> loginJpush(
            @Field("loginTokenVerify") String loginTokenVerify,
            @Field("loginport") int loginport,
            @Field("imei") String imei,
            @Field("oaid") String oaid,
            @Field("source") String source,
            @Field("ua") String ua
    );

    // 实名认证
    @POST("/cloud/android/user/real-name")
    Observable<NetBean<String>> bindRealName(@Header("token") String token,
                                             @Query("identityCard") String identityCard,
                                             @Query("realName") String realName
    );

    //微信授权
    @FormUrlEncoded
    @POST("cloud/android/user/login/wx/auth")
    Observable<NetBean<Object>> auth(
            @Field("unionId") String unionId,
            @Field("wxName") String wxName,
            @Field("wxImageUrl") String wxImageUrl
    );


    //解绑微信
    @PUT("cloud/android/user/wx/untie")
    Observable<NetBean<Object>> untie(@Header("token") String token);

    /*游戏列表*/

    @GET("cloud/android/game_library/game_collect")
    Observable<NetBean<BaseListBean<GameCollectBean>>> getGameCollect(@Header("token") String token,
                                                                      @Query("page") int pageNum,
                                                                      @Query("pageSize") int pageSize
    );

    /**
     * Returns a page of games using the nested TopGamesBean.TopGame type as the element, inside
     * the usual BaseListBean page wrapper. The getTopGames response is built from the same TopGame
     * type, so elements from both endpoints share one model. Paging is sent as page and pageSize
     * query parameters; the Java name pageNum is only the parameter name and is not what goes on
     * the wire. The leading slash makes the path resolve from the host root. Entries loaded from
     * getTopGames and then from this endpoint are the same type and can sit in one list.
     */
    @GET("/cloud/android/game_library/top_other_games")
    Observable<NetBean<BaseListBean<TopGamesBean.TopGame>>> getTopOtherGames(@Header("token") String token,
                                                                             @Query("page") int pageNum,
                                                                             @Query("pageSize") int pageSize
    );

    /**
     * Searches or filters the game library. gameName and gameDirectoryId are optional in practice:
     * passing null for either leaves that query parameter out entirely, so a call with both null
     * requests only the page and pageSize. Retrofit URL-encodes query values, so a gameName with
     * spaces or non-ASCII characters is percent-encoded before sending. Results use the same
     * GameCollectBean element type as getGameCollect, so one adapter can display both the
     * favourites list and search results.
     */
    @GET("cloud/android/game_library/games")
    Observable<NetBean<BaseListBean<GameCollectBean>>> getGamesList(@Header("token") String token,
                                                                    @Query("gameName") String gameName,
                                                                    @Query("gameDirectoryId") String gameDirectoryId,
                                                                    @Query("page") int pageNum,
                                                                    @Query("pageSize") int pageSize
    );

    //首次登陆
    @GET("cloud/android/user/login/save_first_login_log")
    Observable<NetBean<String>> saveFirstLogin(@Header("token") String token);


    /**
     * Fetches one game by gameId and converts it into the same GameCollectBean used for the items
     * of the paged game lists. A detail screen can therefore reuse an item model it already holds.
     * Unlike those lists, the result is a single object inside NetBean with no BaseListBean
     * wrapper. The gameId is sent as a query parameter next to the token header, and a null gameId
     * is dropped from the URL.
     */
    @GET("cloud/android/game_library/game_detail")
    Observable<NetBean<GameCollectBean>> getGameDetail(@Header("token") String token, @Query("gameId") String gameId);

    /**
     * Returns the directory entries as a plain List<LeftMeauBean> inside NetBean, with no paging
     * wrapper and no page parameters. The whole list arrives in one response. The path has no
     * leading slash, so it is appended to the base URL's path. Only the token header is sent, so
     * the directory requested depends on nothing but the token.
     */
    @GET("cloud/android/game_library/game_directory")
    Observable<NetBean<List<LeftMeauBean>>> getGamesDirectory(@Header("token") String token);

    /**
     * Returns a single TopGamesBean rather than a page. Its nested TopGame type is the element
     * type that getTopOtherGames pages through. Code that combines the two responses can keep the
     * entries in one list of TopGamesBean.TopGame. This call takes no paging arguments, so how
     * many games it holds depends only on the response.
     */
    @GET("cloud/android/game_library/top_games")
    Observable<NetBean<TopGamesBean>> getTopGames(@Header("token") String token);


    /*游戏收藏*/
    @FormUrlEncoded
    @POST("/cloud/android/game_library/game_collect")
    Observable<NetBean<String>> gameCollect(@Header("token") String token, @Field("gameId") String gameId);

    /*取消游戏收藏*/
    @DELETE("/cloud/android/game_library/game_collect")
    Observable<NetBean<String>> deleteGameCollect(@Header("token") String token, @Query("gameId") String gameId);

    /**
     * Sends the token header together with device and channel identifiers (imei, oaid, ua, source)
     * as query parameters on a GET. These four fields match what login, loginJpush and the WeChat
     * bind send as form fields, and they overlap with activationSource, which sends imei, oaid,
     * source and loginport with no token. Because the values travel in the URL, Retrofit
     * percent-encodes them. A typical user-agent string with spaces and slashes is encoded, and
     * null identifiers are omitted.
     */
    @GET("cloud/android/index/info_flow_activate")
    Observable<NetBean<String>> getFlowActivate(@Header("token") String token,
                                                @Query("imei") String imei,
                                                @Query("oaid") String oaid,
                                                @Query("ua") String ua,
                                                @Query("source") String source
    );

    /*游戏最近*/
    @GET("cloud/android/game_library/game_lately")
    Observable<NetBean<List<GameLately>>> getGameLately(@Header("token") String token);

    /*劳动节充值*/
    @GET("cloud/android/recharge/labour_day_recharge")
    Observable<NetBean<LabourRechargeBean>> getLabourRecharge(@Header("token") String token);

    //劳动节支付宝支付
    @POST("/cloud/android/alipay/labour_day_app_pay")
    Observable<NetBean<String>> getAliPayLabourDay(@Header("token") String token,
                                                   @Query("money") String money,
                                                   @Query("coin") String coin);

    //劳动节微信支付
    @POST("/cloud/android/wxpay/labour_day_app_pay")
    Observable<NetBean<WxPayInfoBean>> getWxPayLabourDay(@Header("token") String token,
                                                         @Query("money") String money,
                                                         @Query("coin") String coin);

    /*广告图片*/
    @GET("cloud/android/index/getAppAdImg")
    Observable<NetBean<String>> getAppAdImg();

    /*/cloud/android/activity/get_summer_giving_reward*/
    @GET("cloud/android/activity/get_summer_giving_reward")
    Observable<NetBean<String>> getSummerGetReward(@Header("token") String token,
                                                   @Query("cloudCoin") String cloudCoin,
                                                   @Query("rewardType") String rewardType,
                                                   @Query("reward") String reward);
    /*/cloud/android/activity/summer_giving_back_reward*/
    @GET("cloud/android/activity/summer_giving_back_reward")
    Observable<NetBean<List<SummerReward>>> summerGetReward(@Header("token") String token);



    //端午节接口
    @GET("cloud/android/activity/dragon_boat_festival_data")
    Observable<NetBean<DragonBoatBean>> getDragonBoatData(@Header("token") String token);

    //端午节粽子兑换

    @GET("cloud/android/activity/zongzi_reward")
    Observable<NetBean<String>> getZongziReward(@Header("token") String token,
                                                @Query("condition") String condition,
                                                @Query("type") String type,
                                                @Query("zongziNum") String zongziNum
    );

    //领取奖励
    @GET("/cloud/android/activity/catReward")
    Observable<NetBean<String>> getReceive(@Header("token") String token,
                                           @Query("type") String type,
                                           @Query("catNum") String catNum
    );

    //端午节微信支付
    @POST("/cloud/android/wxpay/dragon_boat_festival_app_pay")
    Observable<NetBean<WxPayInfoBean>> getDragonWxPayInfo(@Header("token") String token,
                                                          @Query("money") String money,
                                                          @Query("coin") String coin,
                                                          @Query("activityType") String activityType,
                                                          @Query("activityName") String activityName
    );

    //端午节获取支付宝信息
    @POST("/cloud/android/alipay/dragon_boat_festival_app_pay")
    Observable<NetBean<String>> getDragonAliPayInfo(@Header("token") String token,
                                                    @Query("money") String money,
                                                    @Query("coin") String coin,
                                                    @Query("activityType") String activityType,
                                                    @Query("activityName") String activityName);


    //双11的数据接口
    @GET("/cloud/android/activity/doubleElevenData")
    Observable<NetBean<DoubleElevenDataBean>> getDoubleElevenData(@Header("token") String token);

    //检查限时活动
    @GET("/cloud/android/activity/checkTimeLimit")
    Observable<NetBean<CheckTimeLimitBean>> getCheckTimeLimit(@Header("token") String token);

    //检查七日用户
    @GET("/cloud/android/activity/checkUserBySeven")
    Observable<NetBean<String>> getCheckUserBySeven(@Header("token") String token);

    /**
     * The request carries only the token header. No time value or range is sent, so the name does
     * not reflect any parameter the client controls. The leading slash makes the path resolve from
     * the host root. The body is converted into a CloudMessageByTimeBean inside NetBean. Callers
     * read the server's status and message from NetBean before using the payload, as with the
     * other NetBean endpoints here.
     */
    @GET("/cloud/android/cloudMessage/getCloudMessageByTime")
    Observable<NetBean<CloudMessageByTimeBean>> getCloudMessageByTime(@Header("token") String token);

    //获取用户使用的键盘
    @GET("/cloud/android/keyboard/user_use_keyboard")
    Observable<UserUseKeyboardBean> getUseKeyboard(@Header("token") String token,
                                                   @Query("keyboardId") String keyboardId,
                                                   @Query("source") String source);


    //自定义键盘---------------

    //键盘类型列表
    @POST("/cloud/android/keyboard/types")
    Observable<KeyboardTypesEntity> keyboardTypes(@Query("typeName") String typeName);

    //收藏
    @POST("/cloud/android/keyboard/favorite")
    Observable<NetBean<String>> keyboardFavorite(@Header("token") String token,
                                                 @Query("id") String id,
                                                 @Query("favorite") String favorite);

    //点赞
    @POST("/cloud/android/keyboard/like")
    Observable<NetBean<String>> keyboardLike(@Header("token") String token,
                                             @Query("id") String id,
                                             @Query("like") String like);

    //编辑键盘
    @FormUrlEncoded
    @POST("cloud/android/keyboard/edit")
    Observable<NetBean<String>> keyboardEdit(@Header("token") String token,
                                             @Field("myKeyboardId") String myKeyboardId,
                                             @Field("keyboardTypeId") String keyboardTypeId,
                                             @Field("keyboardName") String keyboardName,
                                             @Field("config") String config);


    //键盘创建
    @POST("/cloud/android/keyboard/create")
    Observable<NetBean<String>> keyboardCreate(@Header("token") String token,
                                               @Query("keyboardTypeId") String keyboardTypeId,
                                               @Query("keyboardName") String keyboardName,
                                               @Query("config") String config);


    //键盘列表
    @POST("/cloud/android/keyboard/list")
    Observable<KeyboardListEntity> keyboardList(@Header("token") String token,
                                                @Query("keyboardTypeId") String keyboardTypeId,
                                                @Query("keyboardName") String keyboardName,
                                                @Query("page") String page,
                                                @Query("pageSize") String pageSize);

    //删除自定义的键盘数据
    @DELETE("/cloud/android/keyboard/delete-custom")
    Observable<NetBean<String>> keyboardDeleteCustom(@Query("token") String token,
                                                     @Query("myKeyboardId") String myKeyboardId);

    //键盘上传
    @POST("/cloud/android/keyboard/upload")
    Observable<NetBean<String>> keyboardUpload(@Header("token") String token,
                                               @Query("customKeyboardId") String customKeyboardId);

    //使用自定义键盘
    @POST("/cloud/android/keyboard/use-custom")
    Observable<MyKeyboardEntity> keyboardUseCustom(@Header("token") String token,
                                                   @Query("myKeyboardId") String myKeyboardId);

    //获取收藏键盘列表
    @POST("/cloud/android/keyboard/favorites")
    Observable<KeyboardListEntity> keyboardFavorites(@Header("token") String token,
                                                     @Query("keyboardName") String keyboardName,
                                                     @Query("page") String page,
                                                     @Query("pageSize") String pageSize);

    //获取自定义键盘列表
    @POST("/cloud/android/keyboard/customs")
    Observable<MyKeyboardListEntity> keyboardCustoms(@Header("token") String token,
                                                     @Query("keyboardName") String keyboardName,
                                                     @Query("page") String page,
                                                     @Query("pageSize") String pageSize);


    //使用官方键盘
    @POST("/cloud/android/keyboard/use")
    Observable<MyKeyboardEntity> keyboardUse(@Header("token") String token,
                                             @Query("id") String id);



    //设置订单计时类型
    @GET("cloud/android/machine/set_time")
    Observable<NetBean<String>> setTimeType(@Header("token") String token,
                                             @Query("billNo") String billNo,
                                             @Query("type") String type);

    //设置定时开关
    @GET("cloud/android/user/set_time_switch")
    Observable<NetBean<String>> setTimeSwitch(@Header("token") String token,
                                               @Query("timeSwitch") String timeSwitch);


    //设置关机时长
    @GET("cloud/android/user/set_shutdown_duration")
    Observable<NetBean<String>> setTimeDuration(@Header("token") String token,
                                                 @Query("shutdownDuration") String shutdownDuration);


    //青少年模式 检查验证码
    @POST("/cloud/android/Juvenile/checkPhoneCode")
    Observable<NetBean<String>> getCheckPhoneCode(@Header("token") String token,
                                                  @Query("phone") String phone,
                                                  @Query("code") String code);

    //青少年模式 发送验证码
    @POST("/cloud/android/Juvenile/phoneCode")
    Observable<NetBean<String>> getPhoneCode(@Header("token") String token,
                                             @Query("phone") String phone);


    //青少年模式 授权验证
    @POST("/cloud/android/Juvenile/authJuvenilePwd")
    Observable<NetBean<String>> getAuthJuvenilePwd(@Header("token") String token, @Query("pwd") String pwd);


    //青少年模式 更新密码
    @POST("/cloud/android/Juvenile/updateJuvenilePwd")
    Observable<NetBean<String>> getUpdateJuvenilePwd(@Header("token") String token, @Query("pwd") String pwd);


    //青少年模式 检查密码
    @POST("/cloud/android/Juvenile/checkJuvenilePwd")
    Observable<NetBean<String>> getCheckJuvenilePwd(@Header("token") String token,
                                                    @Query("pwd") String pwd,
                                                    @Query("juvenileSwitch") String juvenileSwitch);


    //青少年模式 限制数据
    @POST("/cloud/android/Juvenile/limitJuvenileData")
    Observable<NetBean<Integer>> getLimitJuvenileData(@Header("token") String token);

    //抽奖
    @GET("cloud/android/index/draw")
    Observable<NetBean<DrawResultBean>> getDraw(@Header("token") String token);

    //获取抽奖信息
    @GET("cloud/android/index/hintDrawInfo")
    Observable<NetBean<DrawBean>> getDrawInfo(@Header("token") String token);

    //抽奖记录
    @GET("cloud/android/index/getDrawLog")
    Observable<NetBean<BaseListBean<DrawHistoryBean>>> getDrawLog(@Header("token") String token,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);


    /**
     * Looks up share content by the shareIden query value, with the token header. The single
     * result comes back as a ShareSourceByIden inside NetBean. The leading slash resolves the path
     * from the host root. A null shareIden is dropped from the URL, so the request then carries
     * only the token header. Like every other method here, the returned Observable sends nothing
     * until it is subscribed, and each new subscription sends the request again.
     */
    @GET("/cloud/android/shareSource/getShareSourceByIden")
    Observable<NetBean<ShareSourceByIden>> getShareSourceByIden(@Header("token") String token,
                                                                @Query("shareIden") String shareIden);

}
