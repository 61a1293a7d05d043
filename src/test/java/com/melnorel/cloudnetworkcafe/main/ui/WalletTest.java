/*
 * Tests the wallet-related screens reached from the Me tab of the logged-in MainActivity, run
 * under Robolectric on a tall h1600dp screen against the shared test Backend. Each test starts at
 * fromMe, which selects the tab, waits for the seeded balance and takes the intent the entry
 * started. open then asserts the intent's target class and builds that activity, because
 * Robolectric does not launch started activities itself. Checks read texts found by walking the
 * visible view tree, the latest toast or popup window, the Backend's request log and the seeded
 * user's JSON record, which the Backend changes as screens spend or add balances.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evdatia.module_base.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Calendar;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/**
 * Jobs 33-43, 27 and 55: recharge, histories, wallet, cycle cards, check-in, lucky draw, redeem
 * code, props mall, task center and reward video, each opened from the logged-in main screen's Me
 * tab, the backend stand-in keeping the balances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WalletTest {

    /**
     * The seeded user whose record the assertions read, starting with a balance of 88.50, 560
     * points and 120 yundou.
     */
    private static final String PHONE = "13800000001";
    /** WeChat's signing certificate, which the WeChat SDK checks on the installed WeChat app. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private Backend backend;
    private MainActivity main;

    @Before
    public void logIn() {
        // Points the app's native library directory at the JVM's java.library.path, so native
        // libraries are looked up on the test JVM's own path.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        backend = AppTestSupport.backend();
        // Sets the putFirstAccect flag and the seed user's token before MainActivity is built, so
        // setup() opens the logged-in main screen.
        PreferenceUtils.putFirstAccect(true);
        PreferenceUtils.putToken(AppTestSupport.seedUserToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // ------------------------------------------------------------------ recharge

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void rechargeTierWithPointsGoesToAlipayWhichLeavesItUnpaid() throws Exception {
        RechargeActivity recharge = fromMe(R.id.ll_recharge, RechargeActivity.class);
        // Waits until the tier list has loaded: the amount still needed for V3, the 3000-coin
        // bonus and the 100 price.
        waitUntil(() -> shows(recharge, "成为V3还需200.0元") && shows(recharge, "赠送3000云币") && shows(recharge, "￥100"));
        assertEquals("V2", text(recharge, R.id.tv_now_vip_level));

        // Choosing this tier makes the points checkbox visible, which the wait below depends on.
        recharge.findViewById(R.id.ll_quit_two).performClick();
        waitUntil(() -> recharge.findViewById(R.id.cb_jifen).isShown());
        recharge.findViewById(R.id.ll_cb).performClick();
        // Worked numbers: 500 points offset 5.0, so the 100 tier's price drops to 95.0.
        assertEquals("消耗积分500，抵扣5.0元", text(recharge, R.id.tv_content));
        assertEquals("实际支付￥95.0元", text(recharge, R.id.tijiao));
        recharge.findViewById(R.id.ll_alipay).performClick();
        recharge.findViewById(R.id.tijiao).performClick();
        // The Alipay attempt ends with the 支付失败 toast.
        waitUntil(() -> "支付失败".equals(toast()));
        Backend.Call order = lastCall("/cloud/android/alipay/apppay");
        // The order still carries the tier's full 100.0 with checkType 1, and the balance stays at
        // the seeded 88.50, so nothing was credited.
        assertEquals("100.0", order.param("money"));
        assertEquals("1", order.param("checkType"));
        assertEquals("88.50", user().get("balance").getAsString());

        recharge.findViewById(R.id.tv_monthly).performClick();
        MonthlyCardActivity monthly = open(recharge, MonthlyCardActivity.class);
        // The monthly card screen must show a 月卡 text that names the 30元 price.
        assertTrue(shows(monthly, "月卡", text -> text.contains("30元")));
    }

    @Test
    public void monthlyCardPaidThroughWechatOnlyWhenATestPlaysWechatsReply() throws Exception {
        // Registers a WeChat package signed with WECHAT_CERT, so the WeChat SDK finds an installed
        // app to hand the payment to.
        installWechat();
        RechargeActivity recharge = fromMe(R.id.ll_recharge, RechargeActivity.class);
        waitUntil(() -> shows(recharge, "赠送3000云币"));
        recharge.findViewById(R.id.iv_monthly_card).performClick();
        assertEquals("实际支付￥30元", text(recharge, R.id.tijiao));
        recharge.findViewById(R.id.tijiao).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The payment leaves the app as an activity start toward WeChat's package, captured here
        // instead of running.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals("30", lastCall("/cloud/android/wxpay/signSeviceWxPay").param("money"));

        // WeChat's part: it answers the app's pay entry activity that the payment went through
        PayResp paid = new PayResp();
        // ERR_OK marks success, and extData "card" is the value this reply carries back to the pay
        // entry activity.
        paid.errCode = PayResp.ErrCode.ERR_OK;
        paid.extData = "card";
        Bundle bundle = new Bundle();
        paid.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = app.getPackageName();
        reply.targetClassName = WXPayEntryActivity.class.getName();
        reply.bundle = bundle;
        reply.content = "weixin://pay";
        MMessageActV2.send(app, reply);
        // MMessageActV2.send only starts an activity, so WXPayEntryActivity is built from that
        // intent to process the reply.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> popupShows("购买成功，知道了"));
        assertEquals("支付成功", toast());
    }

    @Test
    public void payingAsksForIdentityThenHoldsAMinorToTheCaps() throws Exception {
        JsonObject user = user();
        // With mark 0 the first submit opens the real-name popup instead of paying.
        user.addProperty("mark", 0);
        RechargeActivity recharge = fromMe(R.id.ll_recharge, RechargeActivity.class);
        waitUntil(() -> shows(recharge, "赠送3000云币"));
        ((EditText) recharge.findViewById(R.id.et_name)).setText("60");
        // Worked numbers: 60 yuan shows as 6000 coins, that is 100 coins per yuan.
        assertEquals("（6000云币）", text(recharge, R.id.tv_edit_money));
        recharge.findViewById(R.id.tijiao).performClick();
        waitUntil(() -> popupShows("去实名认证"));

        // identified as 15 years old: 60 is past a single recharge's cap of 50, 40 is not
        user.addProperty("mark", 1);
        // The year digits in this ID number are the current year minus 15; with mark 1 the screen
        // treats the user as identified.
        user.addProperty("identityCard", "110101" + (Calendar.getInstance().get(Calendar.YEAR) - 15) + "01011234");
        recharge.findViewById(R.id.tijiao).performClick();
        waitUntil(() -> popupShows("累计充值金额已达到上限"));
        // The cap is applied in the app: no pay request reached the Backend.
        assertFalse(backend.calls().stream().anyMatch(call -> call.path.contains("pay/")));
        // Closes the cap popup through redio1, then retries with 40, which is under the cap and so
        // reaches Alipay.
        popup().getContentView().findViewById(R.id.redio1).performClick();
        ((EditText) recharge.findViewById(R.id.et_name)).setText("40");
        recharge.findViewById(R.id.ll_alipay).performClick();
        recharge.findViewById(R.id.tijiao).performClick();
        waitUntil(() -> "支付失败".equals(toast()));
        assertEquals("40", lastCall("/cloud/android/alipay/apppay").param("money"));

        // under 8: no recharge at all; the popup leads to the rules for minors
        user.addProperty("identityCard", "110101" + (Calendar.getInstance().get(Calendar.YEAR) - 7) + "01011234");
        recharge.findViewById(R.id.tijiao).performClick();
        waitUntil(() -> popupShows("未成年人充值受限"));
        popup().getContentView().findViewById(R.id.tv_details).performClick();
        // open asserts MinorInstructionsActivity was started; the check only needs some text
        // containing 8周岁.
        assertTrue(shows(open(recharge, MinorInstructionsActivity.class), "8周岁", text -> true));
    }

    // ------------------------------------------------------------------ histories, wallet

    @Test
    public void walletShowsBalancesVipProgressCycleCardAndItsLinks() throws Exception {
        MyAccountActivity wallet = fromMe(R.id.ll_new_money, MyAccountActivity.class);
        // Waits for card time, VIP level and coin count, which fill in after the wallet's loads.
        waitUntil(() -> "2小时30分钟".equals(text(wallet, R.id.tv_card_time)) && "V2".equals(text(wallet, R.id.tv_now_vip_level))
                && "120".equals(text(wallet, R.id.ll_yunbi)));
        assertEquals("88.50", text(wallet, R.id.tv_coin));
        assertEquals("560", text(wallet, R.id.ll_jifen));
        assertEquals("下一级还需200.0元", text(wallet, R.id.tv_recharge_title));
        assertEquals(33, ((android.widget.ProgressBar) wallet.findViewById(R.id.progress_bar_h)).getProgress());
        assertEquals("截止日期 2030-12-31 23:59:59", text(wallet, R.id.tv_exchangeendtime));

        wallet.findViewById(R.id.tv_shuoming).performClick();
        // The explanation screen must show a text containing 云豆 that also names the task center.
        assertTrue(shows(open(wallet, ShouMingActivity.class), "云豆", text -> text.contains("任务中心")));
        wallet.findViewById(R.id.tv_recharge).performClick();
        // The recharge link passes the current VIP level 2 as vip; the default -1 makes a missing
        // extra fail.
        assertEquals(2, shadowOf(wallet).getNextStartedActivity().getIntExtra("vip", -1));
    }

    @Test
    public void rechargeHistoryListsTheUsersRechargesNewestFirst() throws Exception {
        MyAccountActivity wallet = fromMe(R.id.ll_new_money, MyAccountActivity.class);
        wallet.findViewById(R.id.rl_history).performClick();
        RechargeHistoryActivity history = open(wallet, RechargeHistoryActivity.class);
        // Both seeded recharges must appear, identified by their credit times.
        waitUntil(() -> shows(history, "到账时间：2024-03-05 19:45:10") && shows(history, "到账时间：2024-02-01 10:20:00"));
        assertTrue(shows(history, "190.0"));
    }

    @Test
    public void playHistoryListsTheUsersPlays() throws Exception {
        ShopHistoryActivity history = fromMe(R.id.share, ShopHistoryActivity.class);
        // Both seeded plays must appear, identified by their order numbers.
        waitUntil(() -> shows(history, "订单号：B202403120003") && shows(history, "订单号：B202403100002"));
        assertTrue(shows(history, "上机时间：2024-03-10 20:00:00至2024-03-10 22:00:00"));
    }

    // ------------------------------------------------------------------ cycle cards

    @Test
    public void cycleCardsFromTheStandInBoughtThroughAlipayStayUnpaid() throws Exception {
        ZhouQiCardActivity cards = fromMe(R.id.buy_card, ZhouQiCardActivity.class);
        waitUntil(() -> "周期卡生效中".equals(text(cards, R.id.tv_card_detail)));
        assertEquals("2小时30分钟", text(cards, R.id.tv_card_time));
        assertEquals("月卡", text(cards, R.id.tv_card_title_two));
        assertEquals("149.0", text(cards, R.id.tv_money_two));
        // The first card is already active, so its buy screen labels the submit with the
        // in-effect, non-stackable text.
        cards.findViewById(R.id.tv_btn_one).performClick();
        assertEquals("生效中(不可叠加使用)", text(open(cards, BuyCardActivity.class), R.id.tijiao));

        cards.findViewById(R.id.tv_btn_two).performClick();
        BuyCardActivity buy = open(cards, BuyCardActivity.class);
        assertEquals("有效期30天", text(buy, R.id.tv_day));
        waitUntil(() -> text(buy, R.id.tv_content).contains("不可叠加购买"));
        buy.findViewById(R.id.ll_alipay).performClick();
        buy.findViewById(R.id.tijiao).performClick();
        waitUntil(() -> "支付失败".equals(toast()));
        // The order sends cardType 2 with that card's 149.0 price; the failed payment leaves the
        // buy screen open.
        Backend.Call order = lastCall("/cloud/android/alipay/cycleCardActivityPay");
        assertEquals("2", order.param("cardType"));
        assertEquals("149.0", order.param("money"));
        assertFalse(buy.isFinishing());
    }

    @Test
    public void cardUsageAndPurchaseHistories() throws Exception {
        ZhouQiCardActivity cards = fromMe(R.id.buy_card, ZhouQiCardActivity.class);
        // On this screen tv_confirm opens the usage history and tv_cancel the purchase history.
        cards.findViewById(R.id.tv_confirm).performClick();
        UseCardHistory usage = open(cards, UseCardHistory.class);
        waitUntil(() -> shows(usage, "使用时间：2024-03-10 20:00:00至2024-03-10 22:00:00"));
        assertTrue(shows(usage, "2小时"));
        cards.findViewById(R.id.tv_cancel).performClick();
        CardBuyHistory bought = open(cards, CardBuyHistory.class);
        waitUntil(() -> shows(bought, "订单号：C202403080001"));
        assertTrue(shows(bought, "ZQK7D0001"));
    }

    // ------------------------------------------------------------------ check-in

    @Test
    public void checkInIsRewardedOnceADay() throws Exception {
        DayCardActivity day = fromMe(R.id.ll_day_card, DayCardActivity.class);
        // A second check-in screen, loaded before any check-in, later tries to check in again on
        // the same day.
        DayCardActivity sameDayElsewhere = Robolectric.buildActivity(DayCardActivity.class).setup().get();
        waitUntil(() -> "立即打卡".equals(text(day, R.id.tv_btn)) && "立即打卡".equals(text(sameDayElsewhere, R.id.tv_btn)));
        day.findViewById(R.id.tv_btn).performClick();
        waitUntil(() -> "今日已打卡".equals(text(day, R.id.tv_btn)));
        assertEquals("+10", ((TextView) popup().getContentView().findViewById(R.id.tv_jifen)).getText().toString());
        // Worked numbers: the +10 reward takes points from 560 to 570, and experienceTime becomes
        // 40.
        assertEquals("570", user().get("usableCredit").getAsString());
        assertEquals(40, user().get("experienceTime").getAsInt());

        // This screen still shows 立即打卡, yet the Backend refuses the second check-in and the points
        // stay 570.
        sameDayElsewhere.findViewById(R.id.tv_btn).performClick();
        waitUntil(() -> "今日已打卡".equals(toast()));
        assertEquals("570", user().get("usableCredit").getAsString());
    }

    // ------------------------------------------------------------------ lucky draw

    @Test
    public void drawUsesAChanceTheStandInDecidesAndLogs() throws Exception {
        LotteryDrawActivity lottery = fromMe(R.id.ll_choujiang, LotteryDrawActivity.class);
        waitUntil(() -> "1".equals(text(lottery, R.id.tv_number)) && "560".equals(text(lottery, R.id.tv_count)));
        lottery.findViewById(R.id.tvStart).performClick();
        // The start button is disabled while the wheel turns; the prize is read from the Backend's
        // draws log, since the Backend decides it.
        waitUntil(() -> !lottery.findViewById(R.id.tvStart).isEnabled());
        String prize = user().getAsJsonArray("draws").get(0).getAsJsonObject().get("prize").getAsString();
        // Idles 12000 ms so the spin finishes, the button is enabled again and the result popup is
        // up.
        AppTestSupport.idleFor(12000);
        assertTrue(lottery.findViewById(R.id.tvStart).isEnabled());
        TextView result = popup().getContentView().findViewById(R.id.tv_content_new);
        // Full-width commas are removed before matching; a 未中奖 result must show 再接再厉 instead. The
        // message prints the shown text and the prize on failure.
        assertTrue(result.getText() + " for " + prize, result.getText().toString().replace("，", "").contains(prize.equals("未中奖") ? "再接再厉" : prize));
        // Closing the result popup with redio2 makes the screen reload, and the chance count drops
        // from 1 to 0.
        popup().getContentView().findViewById(R.id.redio2).performClick();
        waitUntil(() -> "0".equals(text(lottery, R.id.tv_number)));

        lottery.findViewById(R.id.tv_history).performClick();
        DrawHistoryActivity history = open(lottery, DrawHistoryActivity.class);
        // The history lists the drawn prize next to the seeded phone in masked form.
        waitUntil(() -> shows(history, prize) && shows(history, "138****0001"));
    }

    // ------------------------------------------------------------------ redeem code

    @Test
    public void codeGivesItsRewardOnce() throws Exception {
        ChangeCodeActivity redeem = fromMe(R.id.ll_change_code, ChangeCodeActivity.class);
        redeem("YUNDOU100", redeem);
        // Redeeming first asks for confirmation; redio2 confirms, and yunDou goes from 120 to 220.
        waitUntil(() -> popupShows("兑换成功将获得：100云豆，是否立即兑换？"));
        popup().getContentView().findViewById(R.id.redio2).performClick();
        waitUntil(() -> "兑换成功".equals(toast()));
        assertEquals(220, user().get("yunDou").getAsInt());

        // A second use of the same code, an unknown code and a blank code must each be refused,
        // leaving yunDou at 220.
        redeem("YUNDOU100", redeem);
        waitUntil(() -> "兑换码已被使用".equals(toast()));
        redeem("NOSUCHCODE", redeem);
        waitUntil(() -> "兑换码不存在".equals(toast()));
        // A blank code is rejected on the screen itself, so its toast is read at once without
        // waiting.
        redeem("  ", redeem);
        assertEquals("请输入兑换码", toast());
        assertEquals(220, user().get("yunDou").getAsInt());
    }

    /**
     * Types the code and presses redeem; the caller reads the toast or popup that follows.
     */
    private static void redeem(String code, ChangeCodeActivity screen) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(code);
        screen.findViewById(R.id.tv_btn).performClick();
    }

    // ------------------------------------------------------------------ props mall

    @Test
    public void propsBoughtWithYundouAreKeptAsOrdersTooFewAreRefused() throws Exception {
        PropsMallActivity mall = fromMe(R.id.ll_props_mall, PropsMallActivity.class);
        // The user holds 120 yundou and the card costs 100, enough for one purchase.
        waitUntil(() -> "120云豆".equals(text(mall, R.id.tv_yun_dou)) && shows(mall, "60分钟时长卡"));
        row(mall, "60分钟时长卡").performClick();
        PropsMallDetailsActivity details = open(mall, PropsMallDetailsActivity.class);
        waitUntil(() -> "100云豆".equals(text(details, R.id.tv_yundou)));
        // tv_sure opens a confirmation whose tv_yes buys; 120 − 100 leaves 20, and the success
        // popup's tv_yes closes the details screen.
        details.findViewById(R.id.tv_sure).performClick();
        popup().getContentView().findViewById(R.id.tv_yes).performClick();
        waitUntil(() -> popupShows("购买成功"));
        assertEquals(20, user().get("yunDou").getAsInt());
        popup().getContentView().findViewById(R.id.tv_yes).performClick();
        assertTrue(details.isFinishing());

        // Opens the mall anew; 20 is below the 100 price, so this purchase is refused without
        // changing the balance.
        PropsMallActivity again = fromMe(R.id.ll_props_mall, PropsMallActivity.class);
        waitUntil(() -> "20云豆".equals(text(again, R.id.tv_yun_dou)) && shows(again, "60分钟时长卡"));
        row(again, "60分钟时长卡").performClick();
        PropsMallDetailsActivity tooFew = open(again, PropsMallDetailsActivity.class);
        waitUntil(() -> "100云豆".equals(text(tooFew, R.id.tv_yundou)));
        tooFew.findViewById(R.id.tv_sure).performClick();
        popup().getContentView().findViewById(R.id.tv_yes).performClick();
        // The refusal shows without a Backend round trip, so the popup is checked at once.
        assertTrue(popupShows("云豆不足"));
        assertEquals(20, user().get("yunDou").getAsInt());

        again.findViewById(R.id.tv_my_order).performClick();
        MyOrderActivity orders = open(again, MyOrderActivity.class);
        waitUntil(() -> shows(orders, "60分钟时长卡"));
        // The earlier purchase is kept as an order showing its 100 price.
        assertTrue(shows(orders, "100"));
    }

    // ------------------------------------------------------------------ task center, video

    @Test
    public void taskCenterClaimsAFinishedTaskAndSharesThroughQq() throws Exception {
        TaskCenterActivity tasks = fromMe(R.id.ll_task_center, TaskCenterActivity.class);
        waitUntil(() -> "120云豆".equals(text(tasks, R.id.tv_yundou)) && shows(tasks, "绑定手机号"));
        // row climbs to the list row, so the button found belongs to this task and not to another
        // row.
        View phoneTask = row(tasks, "绑定手机号");
        phoneTask.findViewById(R.id.tv_button1).performClick();
        waitUntil(() -> "领取成功 +50云豆".equals(toast()));
        // Worked numbers: the 50-yundou reward takes 120 to 170, and the row's button then reads
        // 已领取.
        waitUntil(() -> "170云豆".equals(text(tasks, R.id.tv_yundou)));
        assertEquals("已领取", ((TextView) row(tasks, "绑定手机号").findViewById(R.id.tv_button1)).getText().toString());

        row(tasks, "分享给QQ好友").findViewById(R.id.tv_button1).performClick();
        // No QQ package is installed in the test's package manager, so sharing ends with this
        // toast.
        waitUntil(() -> "您还没有安装QQ".equals(toast()));
    }

    @Test
    public void rewardVideoIsCountedByTheStandIn() throws Exception {
        TaskCenterActivity tasks = fromMe(R.id.ll_watch_gift_pack, TaskCenterActivity.class);
        // The video entry opens the task center with voideNum 1, and the counted video credits 10:
        // 120 becomes 130.
        assertEquals(1, tasks.getIntent().getIntExtra("voideNum", 0));
        waitUntil(() -> "130云豆".equals(text(tasks, R.id.tv_yundou)));
        assertEquals("领取成功 +10云豆", toast());

        // the next video only after the wait the stand-in sets
        main.findViewById(R.id.ll_watch_gift_pack).performClick();
        waitUntil(() -> "暂时无法播放，请耐心等待".equals(toast()));
    }

    private static void dump(View view, String indent) {
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + name + " " + (view instanceof TextView ? ((TextView) view).getText() : "") + (view.getVisibility() != View.VISIBLE ? " (hidden)" : "") + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the Me tab, waits for the user's balances, taps the entry and opens what it starts. */
    private <T extends Activity> T fromMe(int entry, Class<T> screen) throws Exception {
        // The 我的 label may not carry the click listener itself, so the loop climbs parents until
        // it reaches the view that does.
        View tab = find(main.getWindow().getDecorView(), "我的", text -> true);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // 88.50 is the seeded balance; seeing it means the Me tab's data has loaded before an
        // entry is tapped.
        waitUntil(() -> "88.50".equals(text(main, R.id.tv_coin)));
        main.findViewById(entry).performClick();
        // The entry may start its screen only after its own work finishes, so the test waits until
        // an intent is queued.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return open(main, screen);
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen is opened once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private JsonObject user() {
        return backend.user(PHONE);
    }

    private Backend.Call lastCall(String path) {
        Backend.Call last = null;
        // Scans the whole log keeping the last exact match, so the newest request to that path is
        // returned; with none, assertNotNull fails naming the path.
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals(path)) last = call;
        }
        assertNotNull(path, last);
        return last;
    }

    /** A WeChat app on the device, signed as WeChat is, with a pay-capable open SDK. */
    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The signature is built from the hex certificate above; the metadata supplies the SDK
        // version and pay entry class the WeChat SDK reads from the installed package.
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Installs through Robolectric's shadow package manager, so the app's package queries see
        // WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The latest toast's text, also of blankj's toasts, which show it in their own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns Robolectric's recorded text when there is one, and also when no toast exists;
        // otherwise the toast carries a custom view, whose android.R.id.message text is read.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static PopupWindow popup() {
        // The latest popup is returned even after it is dismissed, which is why popupShows also
        // checks isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean popupShows(String text) {
        // Matches any visible text in the popup that contains the phrase.
        return popup() != null && popup().isShowing() && find(popup().getContentView(), null, t -> t.contains(text)) != null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        // Needs an exact text match anywhere in the visible window.
        return find(activity.getWindow().getDecorView(), text, t -> true) != null;
    }

    /** Whether a text view that contains this word also passes the check. */
    private static boolean shows(Activity activity, String word, Predicate<String> check) {
        return find(activity.getWindow().getDecorView(), null, t -> t.contains(word) && check.test(t)) != null;
    }

    /** The list row (a direct child of the RecyclerView) that shows this text. */
    private static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text, t -> true);
        // Climbs until the parent is the RecyclerView; the text must lie inside a list row.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A shown text view with this text (any text when null) that passes the check. */
    private static View find(View view, String text, Predicate<String> check) {
        // A hidden view ends the search of its whole subtree, so text under an invisible parent is
        // never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            // The search is depth-first in child order, so the first matching view in that order
            // is returned.
            if ((text == null || text.equals(shown)) && check.test(shown)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, check);
                if (found != null) return found;
            }
        }
        return null;
    }
}
