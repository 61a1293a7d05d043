/*
 * Every presenter request goes through request. It subscribes on an IO thread, adds the disposable
 * to a per-presenter CompositeDisposable and delivers on the main thread to an Answer. Answer
 * sends status "success" to onSuccess, any other status to onFail and a thrown error to
 * onNetError. attachView must run before any request and detachView when the screen closes,
 * because answers are dropped once the view is null. View types are cast only at delivery, so a
 * screen that lacks the interface a method reports to fails with ClassCastException when the
 * answer arrives. Paged lists read the page to ask for from the view through pageNum and report
 * back through ListPageView.
 */
package com.evdatia.module_base.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evdatia.module_base.R;
import com.evdatia.module_base.api.ApiService;
import com.evdatia.module_base.api.BaseListBean;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.BannerBean;
import com.evdatia.module_base.bean.CardBuyHistoryBean;
import com.evdatia.module_base.bean.ConnectDto;
import com.evdatia.module_base.bean.DistributionDto;
import com.evdatia.module_base.bean.DownReturnDto;
import com.evdatia.module_base.bean.DrawHistoryBean;
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.bean.GameLately;
import com.evdatia.module_base.bean.LeftMeauBean;
import com.evdatia.module_base.bean.MachineBean;
import com.evdatia.module_base.bean.MessageBean;
import com.evdatia.module_base.bean.MessxiangqingBean;
import com.evdatia.module_base.bean.NowInfoBean;
import com.evdatia.module_base.bean.OperatingBean;
import com.evdatia.module_base.bean.PriceNowBean;
import com.evdatia.module_base.bean.RechargeHistoryBean;
import com.evdatia.module_base.bean.RestartBean;
import com.evdatia.module_base.bean.ShopHistoryBean;
import com.evdatia.module_base.bean.TopianBean;
import com.evdatia.module_base.bean.UseCardHistoryBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.bean.WindowPopBean;
import com.evdatia.module_base.bean.WxAuthDto;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.utils.MyToast;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.utils.ThreadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 页面（View）和它们的 Presenter。每个 Presenter 方法请求一个 ApiService 接口，把结果交给页面的回调；
 * 失败（status 为 "fail"）时提示服务器给的 msg。
 */
public class MvpContract {

    /**
     * Shown for any thrown request error and for a failed captcha download.
     */
    private static final String NET_ERROR = "网络异常，请稍后重试";
    /**
     * Sent as an int by login and as a string by BindPresenter.bind.
     */
    private static final int LOGIN_PORT = 4;

    // ------------------------------------------------------------------ views

    /**
     * 分页列表（BaseListActivity / BaseListFragment）：getPageNum 是要请求的页，setData 交回这一页，
     * onPageFailed 说这一页没拿到。
     */
    public interface ListPageView<T> {
        /**
         * Read just before each paged request, so the view must already hold the page it wants.
         */
        int getPageNum();

        /**
         * nextPage is the returned page plus one, and hasNext is the negated last-page flag.
         * defaultEmpty is a string resource id for the empty text.
         */
        void setData(List<T> data, int nextPage, boolean hasNext, int defaultEmpty);

        void onPageFailed();
    }

    public interface HomeView {
        void distributionResult(DistributionDto data);

        /**
         * Receives the server code of a failed distribution, for example 50001.
         */
        void setDistribution(int code);

        void cancelSuccess();

        void updateDistribution(DistributionDto data);

        void beginSuccess(String billNo);

        void setReturnDto(DownReturnDto returnDto, boolean isBegin);

        void setQueueNum(String queueNum);

        void setSuccess(RestartBean restartBean);

        /**
         * Receives the code of a failed restart-status answer.
         */
        void setErrorCode(int code);

        void setGiveTime(UserInfoDto userInfoDto);

        void setAllTime(NowInfoBean nowInfoBean);

        void setNowPrice(PriceNowBean priceNowBean);

        /**
         * Receives "success", or the raw status of a failed answer with no toast.
         */
        void cardYearConfirm(String status);

        void windowPop(List<WindowPopBean> windowPopBeans);
    }

    public interface GetUsingBillView {
        /**
         * code is whatever the caller passed to getUsingBill. It is never sent to the server.
         */
        void setUsingBillDto(UsingBillDto data, int code);
    }

    public interface OperatingResultView {
        /**
         * Receives the status that was asked for, echoed back after success.
         */
        void operatingResult(int status);
    }

    public interface TimeRemainingView {
        /**
         * Receives the remaining time, or 0 when the server sent none.
         */
        void timeSuccess(int time);

        void timeError(String msg);
    }

    public interface GetProductInfoView {
        void setInfo(MachineBean machineBean);
    }

    public interface MonthlyCard {
        void setUserInfoMonthlyCard(UserInfoDto userInfoDto);
    }

    public interface BannerView {
        void onGetBannerSucceed(List<BannerBean> bannerList);

        void onGetInfo(List<LeftMeauBean> list);
    }

    public interface MeView {
        void setUserInfo(UserInfoDto userInfoDto);

        void logSuccess();

        void setUnReadCount(String unReadCount);

        void unBindingSuccess();

        void gameLately(List<GameLately> list);

        void selfStatus(String status);
    }

    public interface LoginView {
        void loginSucceed();

        void showValidCode(Bitmap bitmap);

        void sendSuccess();

        /**
         * Called when a WeChat login comes back without a token.
         */
        void toBindPhone(WxTokenBean wxTokenBean, String nickname, String headimgurl);
    }

    public interface BindPhoneView {
        void showValidCode(Bitmap bitmap);

        void sendSuccess();

        void bindSuccess();
    }

    public interface MessxiangqingView {
        void MessxiangqingSucceed(MessxiangqingBean bean);
    }

    public interface YijianyueduView {
        void YijianyueduSucceed();
    }

    public interface Refund {
        void refund(String s);
    }

    public interface TuikuanUploadImgView {
        void tuikuanonUploadImgSucceed(TopianBean topianBean);
    }

    // ------------------------------------------------------------------ presenters

    /**
     * 公共 Presenter：列表、消息、反馈、用户信息、轮播图、游戏目录、订单状态。
     */
    public static class CommonPresenter<V> {

        /**
         * Number of rows asked for per page by every paged method.
         */
        protected static final int PAGE_SIZE = 10;

        /**
         * Typed as V so subclasses such as LoginPresenter can use it directly. The CommonPresenter
         * methods cast it to their own view interface.
         */
        protected V view;
        /**
         * Holds every running request, including captcha downloads added by imageCode, so
         * detachView can cancel them together.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Must run before any request. Paged methods read the page number from the view as soon as
         * they are called.
         */
        public void attachView(V view) {
            this.view = view;
        }

        /**
         * Drops the view and the requests still running, so no answer reaches a closed screen.
         */
        public void detachView() {
            view = null;
            // clear disposes every request but leaves the container usable, so a later attachView
            // can start new requests.
            disposables.clear();
        }

        /**
         * Looked up on each call rather than stored.
         */
        protected static ApiService api() {
            return NetManager.defApi();
        }

        /**
         * Read when each request is built, so a token stored by login applies to every later call.
         */
        protected static String token() {
            return PreferenceUtils.getToken();
        }

        /**
         * Sends the request on an IO thread and hands the answer over on the main thread.
         */
        protected <D> void request(Observable<NetBean<D>> call, Answer<D> answer) {
            // The subscription starts here. subscribeWith returns the Answer itself, which is kept
            // so clear() can cancel it.
            disposables.add(call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(answer));
        }

        /**
         * Shortcut for callers that handle success only. Failures still show the server msg or the
         * network toast through Answer's defaults.
         */
        protected <D> void request(Observable<NetBean<D>> call, Success<D> success) {
            request(call, new Answer<D>() {
                @Override
                protected void onSuccess(D data) {
                    success.on(data);
                }
            });
        }

        /**
         * One page of a list view: the page asked for comes from the view; the answer goes back
         * with the next page and whether there is one; a page not had is reported as failed.
         */
        @SuppressWarnings("unchecked")
        protected <D> void page(Observable<NetBean<BaseListBean<D>>> call) {
            request(call, new Answer<BaseListBean<D>>() {
                @Override
                protected void onSuccess(BaseListBean<D> data) {
                    // A missing list becomes empty, so the view still stops loading and can show
                    // the empty text. For example, pageNum 3 with isLastPage false is reported as
                    // nextPage 4 and hasNext true.
                    List<D> list = data.getList() == null ? new ArrayList<>() : data.getList();
                    ((ListPageView<D>) view).setData(list, data.getPageNum() + 1, !data.isIsLastPage(), R.string.base_list_empty);
                }

                @Override
                protected void onFail(NetBean<BaseListBean<D>> answer) {
                    // The toast still shows before the view is told that the page failed.
                    super.onFail(answer);
                    failed();
                }

                @Override
                protected void onNetError() {
                    super.onNetError();
                    failed();
                }

                // Reached only while a view is attached, because onNext and onError check that
                // first.
                private void failed() {
                    ((ListPageView<D>) view).onPageFailed();
                }
            });
        }

        protected int pageNum() {
            // A detached view makes this throw NullPointerException, and a view that is not a
            // ListPageView makes it throw ClassCastException.
            return ((ListPageView<?>) view).getPageNum();
        }

        public interface Success<D> {
            /**
             * Lambda form of onSuccess. It receives the answer's data field, which may be null.
             */
            void on(D data);
        }

        /**
         * An answer: status "success" goes to onSuccess; "fail" shows the server's msg; a failed
         * connection shows a network message. Nothing reaches a detached view.
         */
        protected abstract class Answer<D> extends DisposableObserver<NetBean<D>> {

            /**
             * Runs on the main thread with the data field of a success answer.
             */
            protected abstract void onSuccess(D data);

            protected void onFail(NetBean<D> answer) {
                MyToast.show(answer.getMsg());
            }

            protected void onNetError() {
                MyToast.show(NET_ERROR);
            }

            @Override
            public void onNext(NetBean<D> answer) {
                // An answer that arrives after detachView is dropped entirely, so not even a toast
                // appears.
                if (view == null) {
                    return;
                }
                // Any status other than "success", including null, counts as a failure.
                if ("success".equals(answer.getStatus())) {
                    onSuccess(answer.getData());
                } else {
                    onFail(answer);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any thrown error shows the network toast, but only while a view is attached.
                if (view != null) {
                    onNetError();
                }
            }

            @Override
            public void onComplete() {
            }
        }

        //卡购买记录
        public void getCycleCardList() {
            // The explicit type argument names the row type that page hands to the view.
            this.<CardBuyHistoryBean>page(api().getCycleCardList(token(), pageNum(), PAGE_SIZE));
        }

        //卡使用流水
        public void getCardBillList() {
            this.<UseCardHistoryBean>page(api().getCardBillList(token(), pageNum(), PAGE_SIZE));
        }

        //充值记录
        public void getRechargeList() {
            this.<RechargeHistoryBean>page(api().getRechargeList(token(), pageNum(), PAGE_SIZE));
        }

        //玩币记录
        public void getShopList() {
            this.<ShopHistoryBean>page(api().getShopList(token(), pageNum(), PAGE_SIZE));
        }

        //抽奖记录
        public void getDrawlist() {
            this.<DrawHistoryBean>page(api().getDrawLog(token(), pageNum(), PAGE_SIZE));
        }

        //消息列表
        public void getMessagelist() {
            this.<MessageBean>page(api().getMessageList(token(), pageNum(), PAGE_SIZE));
        }

        //目录下的游戏
        public void getGamesList(String directoryId) {
            this.<GameCollectBean>page(api().getGamesList(token(), "", directoryId, pageNum(), PAGE_SIZE));
        }

        //收藏的游戏
        public void getGameColletc() {
            this.<GameCollectBean>page(api().getGameCollect(token(), pageNum(), PAGE_SIZE));
        }

        //全部已读
        public void Yijianyuedu() {
            // The answer data is ignored. Only success is reported.
            request(api().Yijianyuedu(token()), data -> ((YijianyueduView) view).YijianyueduSucceed());
        }

        //消息详情
        public void MessageXiangqing(String noticeId) {
            request(api().Messxiangqing(noticeId, token()), data -> ((MessxiangqingView) view).MessxiangqingSucceed(data));
        }

        //意见反馈
        public void refund(String content, String imagesUrl) {
            // The server's string answer goes to the view unchanged.
            request(api().refund(token(), content, imagesUrl), data -> ((Refund) view).refund(data));
        }

        //上传图片
        public void tupian(String base64) {
            request(api().getTupian(token(), base64), data -> ((TuikuanUploadImgView) view).tuikuanonUploadImgSucceed(data));
        }

        //我的信息
        public void getUserInfo() {
            request(api().mine(token()), data -> ((MeView) view).setUserInfo(data));
        }

        //绑定微信
        public void bind(String unionId, String wxName, String wxImageUrl) {
            request(api().bind(token(), unionId, wxName, wxImageUrl), data -> ((MeView) view).unBindingSuccess());
        }

        //轮播图
        public void getBannerlist(int dictType) {
            request(api().getbannerImage(token(), dictType), data -> ((BannerView) view).onGetBannerSucceed(data));
        }

        //游戏目录
        public void getInfo() {
            request(api().getGamesDirectory(token()), data -> ((BannerView) view).onGetInfo(data));
        }

        //正在使用中的订单；code 原样交回
        public void getUsingBill(int code) {
            // code is echoed back with the bill and is not part of the request.
            request(api().getUsingBill(token()), data -> ((GetUsingBillView) view).setUsingBillDto(data, code));
        }

        //机器运行操作（2 注销）；成功后交回 status
        public void operating(String billNo, int status) {
            // Reports the status that was asked for. The returned OperatingBean is ignored.
            request(api().operating(token(), billNo, status), (OperatingBean data) -> ((OperatingResultView) view).operatingResult(status));
        }
    }

    /**
     * 首页 / 游戏详情：分配机器、排队、上机、计费、重启、下机，以及首页数据。
     */
    public static class HomePresenter extends CommonPresenter<Object> {

        /**
         * 1 for a cloud PC (no game), 2 for a game; kept for the queue polls that follow.
         */
        private int useType = 1;

        /**
         * An empty gameId gives 1, and any other gives 2.
         */
        private static int useType(String gameId) {
            return StringUtils.isEmpty(gameId) ? 1 : 2;
        }

        //机器分配；失败时把服务器的 code 交回（50001 余额不足）
        public void distribution(String productId, String nodeId, String ip, String gameId) {
            // Stored before the request is sent, so getDistribution polls with the type of the
            // latest distribution call, even if that call failed.
            useType = useType(gameId);
            request(api().distribution(token(), useType, productId, nodeId, ip, gameId), new Answer<DistributionDto>() {
                @Override
                protected void onSuccess(DistributionDto data) {
                    ((HomeView) view).distributionResult(data);
                }

                @Override
                protected void onFail(NetBean<DistributionDto> answer) {
                    // Toasts the msg first, then hands the code to the view.
                    super.onFail(answer);
                    ((HomeView) view).setDistribution(answer.getCode());
                }
            });
        }

        //排队中查询分配结果
        public void getDistribution(String productId, String nodeId, String ip) {
            // Uses the stored useType, so calling this before any distribution sends the default
            // of 1.
            request(api().getDistribution(token(), productId, nodeId, useType, ip), data -> ((HomeView) view).updateDistribution(data));
        }

        //取消排队
        public void cancel(String productId, String nodeId) {
            request(api().cancel(token(), productId, nodeId), data -> ((HomeView) view).cancelSuccess());
        }

        //排队人数
        public void getQueueNum() {
            request(api().getQueueNum(token()), data -> ((HomeView) view).setQueueNum(data));
        }

        //插队提示看过后删除
        public void removeJumpTip(String[] jumpQueue, String userId, String phone, String vip, String sort, String timeStamp, String productId, String nodeId) {
            // The success handler is empty, so only failures are shown, as a toast.
            request(api().removeJumpTip(token(), jumpQueue, userId, phone, vip, sort, timeStamp, productId, nodeId, token()), data -> {
            });
        }

        //开始使用机器
        public void begin(String userId, String machineId, String productId, String ip, String gameId, int beginMethod) {
            // Works out the type from gameId itself rather than reading useType, so begin does not
            // depend on an earlier distribution call.
            request(api().begin(token(), userId, machineId, productId, ip, useType(gameId), gameId, beginMethod),
                    (ConnectDto data) -> ((HomeView) view).beginSuccess(data.billNo));
        }

        //当前时长、余额
        public void getAllTime() {
            request(api().nowInfo(token()), data -> ((HomeView) view).setAllTime(data));
        }

        //当前价格
        public void getPrice(String productId, String type) {
            request(api().getPrice(token(), productId, type), data -> ((HomeView) view).setNowPrice(data));
        }

        //赠送（体验）时长
        public void getGiveTime() {
            request(api().info(token()), data -> ((HomeView) view).setGiveTime(data));
        }

        //限时确认：页面按 status（"success" 才继续）决定
        public void getCardYearConfirm() {
            // onFail is replaced without calling super, so no toast appears. Success is always
            // reported as the literal "success", and failure passes the raw status, for example
            // "fail".
            request(api().getCardYearConfirm(token()), new Answer<String>() {
                @Override
                protected void onSuccess(String data) {
                    ((HomeView) view).cardYearConfirm("success");
                }

                @Override
                protected void onFail(NetBean<String> answer) {
                    ((HomeView) view).cardYearConfirm(answer.getStatus());
                }
            });
        }

        //限时剩余时间
        public void getTimeRemaining() {
            request(api().getTimeRemaining(token()), new Answer<Integer>() {
                @Override
                protected void onSuccess(Integer data) {
                    ((TimeRemainingView) view).timeSuccess(data == null ? 0 : data);
                }

                @Override
                protected void onFail(NetBean<Integer> answer) {
                    ((TimeRemainingView) view).timeError(answer.getMsg());
                }
            });
        }

        //下机结算
        public void downReturn(String billNo, boolean isBegin) {
            // isBegin is not sent. It is echoed back with the settlement.
            request(api().downReturn(token(), billNo), data -> ((HomeView) view).setReturnDto(data, isBegin));
        }

        //重启状态；未完成时交回 code（50007 重启中）
        public void getRestartStatus(String billNo) {
            request(api().billRestartStatus(token(), billNo), new Answer<RestartBean>() {
                @Override
                protected void onSuccess(RestartBean data) {
                    ((HomeView) view).setSuccess(data);
                }

                // Failures skip the toast and pass only the code, for example 50007.
                @Override
                protected void onFail(NetBean<RestartBean> answer) {
                    ((HomeView) view).setErrorCode(answer.getCode());
                }
            });
        }

        //产品（配置区）信息
        public void getProductInfo() {
            request(api().productInfo(token()), data -> ((GetProductInfoView) view).setInfo(data));
        }

        //弹窗活动
        public void getWindowActivity() {
            request(api().getWindowActivity(token()), data -> ((HomeView) view).windowPop(data));
        }

        //月卡弹窗要用的用户信息
        public void getUserInfoMonthlyCard() {
            // Same request as getGiveTime, delivered to a different view interface.
            request(api().info(token()), data -> ((MonthlyCard) view).setUserInfoMonthlyCard(data));
        }
    }

    /**
     * 我的页面。
     */
    public static class MePresenter extends CommonPresenter<Object> {

        //活动上架状态
        public void getStatus() {
            request(api().getActivityShelfStatus(token()), data -> ((MeView) view).selfStatus(data));
        }

        //最近玩过的游戏
        public void getGameLately() {
            request(api().getGameLately(token()), data -> ((MeView) view).gameLately(data));
        }

        //未读消息数
        public void getUnReadcount() {
            request(api().getUnReadcount(token()), data -> ((MeView) view).setUnReadCount(data));
        }

        //退出登录
        public void logout() {
            request(api().logout(token()), data -> ((MeView) view).logSuccess());
        }
    }

    /**
     * 图形验证码：解码在 IO 线程，交回在主线程；解不出的图交回 null。
     */
    private static void imageCode(CommonPresenter<?> presenter, CommonPresenter.Success<Bitmap> show) {
        // No observeOn here: the body is raw bytes, not a NetBean, so Answer cannot be used, and
        // the hand-over to the main thread is done with ThreadUtil instead. Because this sits
        // inside MvpContract, it can reach each presenter's private disposables, so detachView
        // cancels a download that is still running.
        presenter.disposables.add(NetManager.defApi().verificationCode()
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        Bitmap bitmap;
                        try {
                            // bytes() reads the whole body and may throw IOException.
                            // decodeByteArray returns null for data that is not an image, so both
                            // paths can end with null.
                            byte[] bytes = body.bytes();
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        } catch (IOException e) {
                            bitmap = null;
                        }
                        // Effectively final copy, so the lambda can capture it.
                        Bitmap image = bitmap;
                        ThreadUtil.runOnUiThread(() -> {
                            // Checked again on the main thread, because the screen may have
                            // detached while the image was decoding.
                            if (presenter.view != null) {
                                show.on(image);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Switched to the main thread, because this observer runs on an IO thread.
                        ThreadUtil.runOnUiThread(() -> MyToast.show(NET_ERROR));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 手机号 + 图形验证码 + 短信验证码登录，微信登录。
     */
    public static class LoginPresenter extends CommonPresenter<LoginView> {

        public void getImageCode() {
            // view is typed LoginView here, so no cast is needed.
            imageCode(this, bitmap -> view.showValidCode(bitmap));
        }

        public void sendCode(String phone, String imgCode) {
            request(api().sendCode(phone, imgCode), data -> view.sendSuccess());
        }

        /**
         * A right code returns the token, which is kept with the phone number.
         */
        public void login(String phone, String code, String source) {
            // The success data is the token string. It is stored before loginSucceed, so requests
            // started from that callback already carry it.
            request(api().login(phone, code, LOGIN_PORT, PreferenceUtils.getIMEI(), PreferenceUtils.getOaid(), source, PreferenceUtils.getVersion()),
                    token -> {
                        PreferenceUtils.putToken(token);
                        PreferenceUtils.putCellphone(phone);
                        view.loginSucceed();
                    });
        }

        /**
         * A WeChat account with a phone number comes back with a token; a new one must first bind
         * a phone number.
         */
        public void loginByWeChat(WxTokenBean wxTokenBean, String nickname, String headImgUrl) {
            request(api().loginByWeChat(wxTokenBean.unionid, nickname, headImgUrl), (WxAuthDto data) -> {
                // An empty token means this WeChat account has no phone bound yet. The token bean
                // and profile go to the view for the bind step.
                if (StringUtils.isEmpty(data.token)) {
                    view.toBindPhone(wxTokenBean, nickname, headImgUrl);
                } else {
                    // Only the token is stored, because no phone number is known on this path.
                    PreferenceUtils.putToken(data.token);
                    view.loginSucceed();
                }
            });
        }
    }

    /**
     * 微信登录后绑定手机号。
     */
    public static class BindPhonePresenter extends CommonPresenter<BindPhoneView> {

        public void getImageCode() {
            imageCode(this, bitmap -> view.showValidCode(bitmap));
        }

        public void sendCode(String phone, String imgCode) {
            // Calls smscode, a different endpoint from the sendCode used by LoginPresenter.
            request(api().smscode(phone, imgCode), data -> view.sendSuccess());
        }

        public void bind(String phone, String code, String unionId, String nickName, String imageUrl, String source) {
            // LOGIN_PORT is sent as a string here, while login sends it as an int.
            request(api().bind(phone, code, unionId, nickName, imageUrl, String.valueOf(LOGIN_PORT),
                    PreferenceUtils.getIMEI(), PreferenceUtils.getOaid(), source, PreferenceUtils.getVersion()),
                    token -> {
                        // Stores the token and phone before bindSuccess, the same way login does.
                        PreferenceUtils.putToken(token);
                        PreferenceUtils.putCellphone(phone);
                        view.bindSuccess();
                    });
        }
    }
}
