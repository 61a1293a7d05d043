/*
 * Drives the app end to end under Robolectric against a local backend. Each test logs a phone
 * number in through the app's own API and walks from the splash to the main screen. It then taps
 * views by id or by visible text and checks both the UI and the per-user JSON record the backend
 * keeps. Screens the app starts are taken from the shadow application's started-activity list and
 * built by hand with that same intent, so every click that opens a screen must be consumed by next
 * or started before the next one. The fields backend, main and token are set in setUp and openMain
 * and read by the tests and helpers.
 */
package com.melnorel.cloudnetworkcafe.main;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.last;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.idleFor;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.fragments.HomeFragment;
import com.melnorel.cloudnetworkcafe.main.fragments.MeFragment;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.ui.AboutusActivity;
import com.melnorel.cloudnetworkcafe.main.ui.AccountDeleteActivity;
import com.melnorel.cloudnetworkcafe.main.ui.CloseTimeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.EvaluationPageActivity;
import com.melnorel.cloudnetworkcafe.main.ui.FeedbackActivity;
import com.melnorel.cloudnetworkcafe.main.ui.IdentificationActivity;
import com.melnorel.cloudnetworkcafe.main.ui.MessagecenterActivity;
import com.melnorel.cloudnetworkcafe.main.ui.PassWordYouthModeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.PersonCenterActivity;
import com.melnorel.cloudnetworkcafe.main.ui.SetUpActivity;
import com.melnorel.cloudnetworkcafe.main.ui.UpdataPasswordActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.main.ui.YouthModeActivity;
import com.melnorel.cloudnetworkcafe.main.utils.URLDrawable;
import com.melnorel.cloudnetworkcafe.welcome.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Backend;

/**
 * From the app's start: the Me tab and what opens from it (messages, person centre, real
 * name, account deletion, log out, links, settings, feedback, shutdown timer, youth mode), Home's
 * help and nudges, crash logging.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A user the backend already knows. The Me test expects its name, balances and VIP level, and
     * the person-centre test expects it to be already verified, unlike NEW_PHONE.
     */
    private static final String SEED_PHONE = "13800000001";
    /** A number the backend has not seen: a new user, not yet verified. */
    private static final String NEW_PHONE = "13900000009";

    /**
     * Tests read and change per-user JSON through backend.user(phone) and check which paths the
     * app called.
     */
    private Backend backend;
    /**
     * Set by openMain. fragment() searches its fragments, and tests pause and resume it so the Me
     * tab loads again.
     */
    private ActivityController<MainActivity> main;
    /**
     * The login token openMain received; the log-out tests check that the backend no longer maps
     * it to a phone.
     */
    private String token;

    /**
     * Runs before every test and before any screen is built, so the library path and the
     * preference are in place when WelcomeActivity first starts.
     */
    @Before
    public void setUp() {
        // the device's place for the app's native libraries, where Fresco's SoLoader looks
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        backend = AppTestSupport.backend();
        // Stored before the splash runs, since openMain expects the splash to lead straight to
        // MainActivity.
        PreferenceUtils.putFirstAccect(true);
    }

    /** The app's start for a user who logged in before: past the splash to the main screen. */
    private void openMain(String phone) {
        // one-click login through the app's API: the backend makes a user for a new number
        token = NetManager.defApi().loginJpush("jv:" + phone, 4, "", "", "", "").blockingFirst().getData();
        // Saved where the app reads its token, so the splash treats the user as logged in;
        // started() below fails if it opened any screen other than MainActivity.
        PreferenceUtils.putToken(token);
        // The splash is built and then dropped; only the intent it starts is used.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // 1600 ms of looper time lets the splash finish its delayed work and start the next
        // screen.
        idleFor(1600);
        // Built from the splash's own intent, so MainActivity receives whatever extras the splash
        // passed.
        main = started(MainActivity.class);
    }

    /** The Me tab, once it shows the user's name. */
    private View openMe(String phone) throws InterruptedException {
        openMain(phone);
        // 我的 is the tab's visible label; tap climbs from the label to the clickable view that
        // holds it.
        tap(root(main.get()), "我的");
        View me = fragment(MeFragment.class).getView();
        // The name fills in only after the user's info comes back, so this waits for it instead of
        // reading at once.
        waitUntil(() -> text(me, R.id.tv_name).length() > 0);
        return me;
    }

    /**
     * Returns the first attached fragment of the type, in getFragments() order, and fails the test
     * when the main screen holds none.
     */
    private <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The screen the app started last, opened as the system would. */
    private static <A extends Activity> ActivityController<A> started(Class<A> type) {
        // Consumes a started intent. When nothing was started it is null, and the next line throws
        // NullPointerException.
        Intent intent = nextIntent();
        // Fails on wrong navigation here, before a screen of the wrong type is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, as the
        // system would when showing it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static <A extends Activity> A next(Class<A> type) {
        return started(type).get();
    }

    /**
     * Consuming: asking twice after one start returns null or another intent, never the same one
     * again.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void click(View root, int id) {
        // An id missing from this tree makes findViewById return null, and performClick then
        // throws.
        root.findViewById(id).performClick();
        idleFor(600); // past ButterKnife's debounce
    }

    /** Taps the view showing this text, or its nearest clickable parent. */
    private static void tap(View root, String text) {
        // find returns null when no view shows the text. The loop then fails, and so does a climb
        // that reaches the root without meeting a click listener.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The click goes to the ancestor that was found, so tapping a label inside a clickable row
        // taps the row.
        view.performClick();
        idleFor(600);
    }

    /**
     * Depth-first in child order, including hidden views. The first TextView whose whole text
     * equals the string wins; a partial match never counts.
     */
    private static View find(View view, String text) {
        // contentEquals compares characters only, so styled or spanned text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing this text in the newest window (screen or pop-up) that has it, or null. */
    private static View shown(String text) {
        // Reads WindowManagerGlobal's private list of root views by reflection; pop-ups and
        // dialogs added through the window manager sit there next to screens' decor views.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Walks from the end of the list, the most recently added window, so a pop-up is found
        // before the screen beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), text);
            // A match that is not shown is skipped, and the search goes on to older windows.
            if (found != null && found.isShown()) return found;
        }
        return null;
    }

    /** Taps this text once a window shows it. */
    private static void tapShown(String text) throws InterruptedException {
        // The pop-up may not exist yet when this is called, so it waits for one to show the text.
        waitUntil(() -> shown(text) != null);
        // shown is called again after the wait; tap then searches from that view's own root, the
        // pop-up's window rather than the activity's.
        tap(shown(text).getRootView(), text);
    }

    /**
     * setText puts the whole string in at once, so text watchers see the full value in one change.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        // A short idle lets watchers and posted work react to the new text.
        idleFor(100);
    }

    /** The text of the newest toast (blankj's ToastUtils shows its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // With a custom view, the text is read from android.R.id.message inside it; without one,
        // the shadow keeps the text. Returns null before any toast, and only the newest toast is
        // read.
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : text(toast.getView(), android.R.id.message);
    }

    private static String text(View root, int id) {
        // Casts without checking, so an id that is missing or not a TextView throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawn(View root, int id) {
        // Identifies an image by the resource id its drawable was built from, which is how icons
        // are told apart here.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean called(String path) {
        // True when any recorded backend call has exactly this path.
        return backend.calls().stream().anyMatch(c -> c.path.equals(path));
    }

    // ------------------------------------------------------------------ Me and messages

    @After
    public void settle() throws InterruptedException {
        // JUnit runs this after every test, including a failed one.
        AppTestSupport.settle();
    }

    @Test
    public void meShowsAccountRecentGamesEntriesAndRefreshes() throws Exception {
        View me = openMe(SEED_PHONE);
        assertEquals("云网咖玩家", text(me, R.id.tv_name));
        // Waited for rather than asserted, since openMe waits only for the name.
        waitUntil(() -> "88.50".equals(text(me, R.id.tv_coin)));
        assertEquals("120", text(me, R.id.tv_yundou));
        assertEquals("560", text(me, R.id.tv_point));
        // The VIP level shows as an image, so it is checked by resource id.
        assertEquals(R.mipmap.icon_vip_two, drawn(me, R.id.iv_vip));
        // The red point marks unread messages; the messages test expects it to become
        // icon_message_new once all are read.
        waitUntil(() -> drawn(me, R.id.iv_message) == R.mipmap.icon_red_point);
        // the seed user of ten days and more sees the rating and help entries the backend offers,
        // and the cycle-card entry while that campaign is on the shelf
        waitUntil(() -> me.findViewById(R.id.iv_pingjia).getVisibility() == View.VISIBLE
                && me.findViewById(R.id.rl_help_center).getVisibility() == View.VISIBLE
                && me.findViewById(R.id.view_invest).getVisibility() == View.VISIBLE);
        waitUntil(() -> me.findViewById(R.id.iv_three).getVisibility() == View.VISIBLE);
        // The fourth slot must be exactly INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, me.findViewById(R.id.iv_four).getVisibility());
        click(me, R.id.iv_two);
        // Only the started intent is checked: the entry passes its game id as the string "3".
        assertEquals("3", nextIntent().getStringExtra("gameId"));

        // the three-minute poll shows what changed on the backend
        backend.user(SEED_PHONE).addProperty("balance", "60.00");
        // The backend is changed directly, without any call from the app, so 60.00 can appear only
        // when the app asks again; the idle lets its scheduled work run.
        idleFor(10_000);
        waitUntil(() -> "60.00".equals(text(me, R.id.tv_coin)));
    }

    @Test
    public void messagesListDetailWithPictureAndAllRead() throws Exception {
        View me = openMe(SEED_PHONE);
        click(me, R.id.iv_message);
        MessagecenterActivity list = next(MessagecenterActivity.class);
        View listRoot = root(list);
        // The list fills from a request, so the title is awaited before it is tapped.
        waitUntil(() -> find(listRoot, "周期卡上线") != null);
        tap(listRoot, "周期卡上线");
        MessagedetailsActivity detail = next(MessagedetailsActivity.class);
        waitUntil(() -> "周期卡上线".equals(text(root(detail), R.id.biaoti)));
        TextView content = detail.findViewById(R.id.neirong);
        // The detail's content must hold exactly one ImageSpan, the notice's picture.
        ImageSpan[] pictures = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        URLDrawable picture = (URLDrawable) pictures[0].getDrawable();
        // URLDrawable exposes its loaded bitmap as a field, which stays null until the picture
        // arrives.
        waitUntil(() -> picture.bitmap != null);
        // Opening the detail marks notice "2" as read on the backend's user record.
        assertTrue(backend.user(SEED_PHONE).getAsJsonArray("readNotices").contains(new JsonPrimitive("2")));

        // Still the list screen's own root; it stays valid after the detail screen was built.
        click(listRoot, R.id.yijianyuedu);
        // The button turns disabled once mark-all-read has gone through, so its state is the
        // signal to wait on.
        waitUntil(() -> !list.findViewById(R.id.yijianyuedu).isEnabled());
        // back on Me the unread count has dropped to none
        main.pause().resume();
        // icon_message_new replaces icon_red_point once no unread message is left.
        waitUntil(() -> drawn(me, R.id.iv_message) == R.mipmap.icon_message_new);
    }

    // ------------------------------------------------------------------ person centre, log out

    @Test
    public void personCentreShowsPhoneWechatAndRealNameStates() throws Exception {
        View me = openMe(SEED_PHONE);
        // The name text itself opens the person centre; later, touxiang and ll_goto_person open it
        // too.
        click(me, R.id.tv_name);
        View centre = root(next(PersonCenterActivity.class));
        assertEquals(SEED_PHONE, text(centre, R.id.tv_phone));
        assertEquals("未绑定", text(centre, R.id.tv_wechat));
        // The seed user is already verified, so the real-name row reads 已绑定 and takes no clicks.
        assertEquals("已绑定", text(centre, R.id.tv_id));
        assertFalse(centre.findViewById(R.id.rl_id).isClickable());
        // the centre reads the user's info again each time it shows
        backend.user(SEED_PHONE).addProperty("wxUnionId", "wx-union-1");
        // The avatar opens a fresh centre, which reads the changed wxUnionId.
        click(me, R.id.touxiang);
        View again = root(next(PersonCenterActivity.class));
        waitUntil(() -> "已绑定".equals(text(again, R.id.tv_wechat)));
        // Once bound, the row stops taking clicks.
        assertFalse(again.findViewById(R.id.rl_wechat).isClickable());
    }

    @Test
    public void logOutFromMeEndsTheRunningBillDropsTheTokenAndOpensLogin() throws Exception {
        View me = openMe(SEED_PHONE);
        // Opens a play session for this token, whose bill number is stored where the app keeps a
        // running bill; log-out must end it.
        String bill = AppTestSupport.session(token, "1", "1", "");
        PreferenceUtils.putBillNo(bill);
        click(me, R.id.tuichu);
        // 确定退出 is the confirm button of the pop-up that the exit tap opens.
        tapShown("确定退出");
        // Both sides drop the token: the backend maps it to no phone, and the stored token is
        // empty rather than null.
        waitUntil(() -> backend.phoneOf(token) == null && PreferenceUtils.getToken().isEmpty());
        // The newest play record on the backend carries this bill's order number, showing log-out
        // ended that session.
        assertEquals(bill, last(backend.user(SEED_PHONE).getAsJsonArray("plays")).getAsJsonObject().get("orderNo").getAsString());
        // Only the intent is checked; LoginActivity is not built.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void logOutFromPersonCentreDropsTheTokenAndOpensLogin() throws Exception {
        View me = openMe(SEED_PHONE);
        click(me, R.id.ll_goto_person);
        click(root(next(PersonCenterActivity.class)), R.id.tv_exit);
        tapShown("确定退出");
        waitUntil(() -> backend.phoneOf(token) == null && PreferenceUtils.getToken().isEmpty());
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ real name, deletion, Home's nudges

    @Test
    public void realNameFromPersonCentreRefusesEmptyFieldsThenVerifies() throws Exception {
        // NEW_PHONE is not verified, so the centre shows 未绑定 and its row stays clickable.
        View me = openMe(NEW_PHONE);
        click(me, R.id.tv_name);
        // Kept as a controller so it can be paused and resumed later to reload.
        ActivityController<PersonCenterActivity> person = started(PersonCenterActivity.class);
        View centre = root(person.get());
        assertEquals("未绑定", text(centre, R.id.tv_id));
        click(centre, R.id.rl_id);
        IdentificationActivity identification = next(IdentificationActivity.class);

        click(root(identification), R.id.tv_btn);
        // Each empty field is refused on the device with a toast; the check below confirms no
        // request went out.
        assertEquals("真实姓名不能为空", toast());
        type(identification, R.id.et_name, "张三");
        click(root(identification), R.id.tv_btn);
        assertEquals("身份证号不能为空", toast());
        assertFalse(called("/cloud/android/user/real-name"));
        // a number of the wrong form: the backend's reason shows, the user stays unverified
        type(identification, R.id.et_id, "1101051990");
        click(root(identification), R.id.tv_btn);
        // This reason comes from the backend, so the toast is awaited.
        waitUntil(() -> "身份证号格式不正确".equals(toast()));
        // mark is 0 while unverified and becomes 1 after a successful check.
        assertEquals(0, backend.user(NEW_PHONE).get("mark").getAsInt());

        // 18 characters, ending in X.
        type(identification, R.id.et_id, "11010519900307123X");
        click(root(identification), R.id.tv_btn);
        // The screen closes itself on success.
        waitUntil(identification::isFinishing);
        assertEquals(1, backend.user(NEW_PHONE).get("mark").getAsInt());
        assertEquals("11010519900307123X", backend.user(NEW_PHONE).get("identityCard").getAsString());
        // Pausing and resuming makes the centre read the user again.
        person.pause().resume();
        waitUntil(() -> "已绑定".equals(text(centre, R.id.tv_id)));
    }

    @Test
    public void accountDeletionOpensFromPersonCentre() throws Exception {
        View me = openMe(SEED_PHONE);
        click(me, R.id.ll_goto_person);
        click(root(next(PersonCenterActivity.class)), R.id.rl_delete);
        assertEquals("注销账号", text(root(next(AccountDeleteActivity.class)), R.id.tv_base_title));
    }

    @Test
    public void homeAsksANewUserForRealNameThenOffersYouthMode() throws Exception {
        // A new, unverified user gets the 去实名认证 pop-up on Home.
        openMain(NEW_PHONE);
        tapShown("去实名认证");
        IdentificationActivity identification = next(IdentificationActivity.class);
        type(identification, R.id.et_name, "李四");
        type(identification, R.id.et_id, "110105199003071234");
        click(root(identification), R.id.tv_btn);
        waitUntil(identification::isFinishing);

        // the next start: no more real-name pop-up, the youth-mode nudge instead
        main.pause().stop().destroy();
        // Logs in again and replaces main with a new screen from a new splash.
        openMain(NEW_PHONE);
        tapShown("进入青少年模式");
        // Checked after the tap, across every window, so no screen still shows the real-name
        // pop-up.
        assertNull(shown("去实名认证"));
        next(YouthModeActivity.class);
        // Choosing the nudge stores the getQsn preference as true.
        assertTrue(PreferenceUtils.getQsn());
    }

    // ------------------------------------------------------------------ help, links, settings

    @Test
    public void homeHelpCopiesSupportIdAndJoinsQqGroup() throws Exception {
        openMain(SEED_PHONE);
        View home = fragment(HomeFragment.class).getView();
        // The question mark opens the service introduction pop-up.
        click(home, R.id.tv_wenhao);
        waitUntil(() -> shown("服务介绍") != null);
        click(home, R.id.kefu);
        ClipboardManager clipboard = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // kefu copies the support id to the clipboard instead of opening a screen.
        assertEquals("sample_wechat_id", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(home, R.id.qq_qun);
        // The group link starts an intent with the mqqopensdkapi scheme; nothing handles it under
        // Robolectric, so only the intent is checked.
        assertEquals("mqqopensdkapi", nextIntent().getData().getScheme());
    }

    @Test
    public void inviteHelpRatingAndQqChatOpenTheirPages() throws Exception {
        View me = openMe(SEED_PHONE);
        click(me, R.id.ll_invite_friends);
        // The page URL carries the user's invite code and registration source 4.
        assertEquals("https://h5.netbar.example/invitationRegister?inviteCode=YQ10001&registrationSource=4",
                nextIntent().getStringExtra("Url"));
        // The help entry shows only once the backend's entries arrive.
        waitUntil(() -> me.findViewById(R.id.rl_help_center).isShown());
        click(me, R.id.rl_help_center);
        WebViewActivity help = next(WebViewActivity.class);
        assertEquals("帮助中心", text(root(help), R.id.tv_base_title));

        click(me, R.id.iv_pingjia);
        EvaluationPageActivity rate = next(EvaluationPageActivity.class);
        click(root(rate), R.id.iv_rate_now);
        // The rating screen links to the store page by package name, then to chat through the
        // mqqwpa scheme.
        assertEquals("market://details?id=" + rate.getPackageName(), nextIntent().getDataString());
        click(root(rate), R.id.iv_add_kefu);
        assertEquals("mqqwpa", nextIntent().getData().getScheme());
    }

    @Test
    public void settingsOpenAboutWithTheVersion() throws Exception {
        View me = openMe(SEED_PHONE);
        click(me, R.id.rl_invite);
        SetUpActivity settings = next(SetUpActivity.class);
        // 关于我们 is tapped by its text, climbing to its clickable row.
        tap(root(settings), "关于我们");
        View about = root(next(AboutusActivity.class));
        assertEquals("版本 " + AppUtils.getAppVersionName(), text(about, R.id.tv_version));
        // abouts on the Me tab is a second way to the same screen, which next asserts.
        click(me, R.id.abouts);
        next(AboutusActivity.class);
    }

    // ------------------------------------------------------------------ feedback, shutdown timer

    @Test
    public void feedbackUploadsTheChosenPictureAndSavesTheText() throws Exception {
        View me = openMe(SEED_PHONE);
        click(me, R.id.opinions);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        View form = root(feedback);
        click(form, R.id.tijiao);
        // An empty form is refused with a toast before anything is sent.
        assertEquals("请反馈您的意见！", toast());

        // the user allows storage and picks a picture in the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted, jiahao starts the gallery pick for a result.
        click(form, R.id.jiahao);
        // Taken from the feedback screen's shadow, since a start for a result goes through the
        // activity.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(feedback.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small real JPEG gives the app a readable file to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Static, so it must be set before the app queries the provider.
        Gallery.picture = picture.getPath();
        // Registers Gallery under the authority media, the one MediaStore URIs use, so the app's
        // query on the returned URI reaches it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        // The path is matched exactly as the app spells it.
        waitUntil(() -> called("/cloud/anroid/image/upload"));

        // once uploaded, the picture shows in place of the add button
        ImageView preview = form.findViewById(R.id.jiahao);
        // Loaded once the preview holds a drawable not built from the placeholder.
        waitUntil(() -> preview.getDrawable() != null && drawn(form, R.id.jiahao) != R.drawable.placeholder_image);
        type(feedback, R.id.yijian, "画面偶尔卡顿");
        click(form, R.id.tijiao);
        // has() turns true with the first saved feedback.
        waitUntil(() -> backend.user(SEED_PHONE).has("feedback"));
        JsonObject saved = backend.user(SEED_PHONE).getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("画面偶尔卡顿", saved.get("content").getAsString());
        // The saved record points at the uploaded file under upload/, not at the local path.
        assertTrue(saved.get("imagesUrl").getAsString().startsWith("upload/"));
        waitUntil(() -> shown("提交成功") != null);

        // a second feedback without a new picture carries none
        type(feedback, R.id.yijian, "声音断续");
        click(form, R.id.tijiao);
        waitUntil(() -> backend.user(SEED_PHONE).getAsJsonArray("feedback").size() == 2);
        // JSON null: the earlier picture is not sent again.
        assertTrue(backend.user(SEED_PHONE).getAsJsonArray("feedback").get(1).getAsJsonObject().get("imagesUrl").isJsonNull());
    }

    /** The gallery's media store: the one picture the user picks. */
    public static class Gallery extends ContentProvider {
        /**
         * The path reported for every query; shared static state.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            // Nothing to prepare; true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns no URI, and delete and update change zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void shutdownTimerIsSavedOnTheBackendAndForTheHeartbeat() throws Exception {
        View me = openMe(SEED_PHONE);
        click(me, R.id.rl_invite);
        tap(root(next(SetUpActivity.class)), "定时关机");
        CloseTimeActivity timer = next(CloseTimeActivity.class);
        // the switch listens once the screen has shown the user's saved state
        waitUntil(() -> ReflectionHelpers.getField(timer.findViewById(R.id.cb_open), "mOnCheckedChangeListener") != null);
        ((CheckBox) timer.findViewById(R.id.cb_open)).setChecked(true);
        // Checking the box saves timeSwitch on the backend.
        waitUntil(() -> backend.user(SEED_PHONE).get("timeSwitch").getAsBoolean());
        // The third time row picks 60, as the assertions expect.
        click(root(timer), R.id.rl_time_three);
        waitUntil(() -> shown("设置成功") != null);
        assertEquals(60, backend.user(SEED_PHONE).get("timedShutdownDuration").getAsInt());
        // Kept locally as the string "60" as well as on the backend.
        assertEquals("60", PreferenceUtils.getShutTime());
    }

    // ------------------------------------------------------------------ youth mode

    /** Youth mode from the settings, once it shows the mode's state. */
    private YouthModeActivity openYouthMode() throws Exception {
        View me = openMe(SEED_PHONE);
        click(me, R.id.rl_invite);
        tap(root(next(SetUpActivity.class)), "青少年模式");
        // The settings row's intent is used to build the screen directly.
        return youthMode(nextIntent());
    }

    /** The youth-mode screen (opened again: back, then in), once it shows the mode's state. */
    private static YouthModeActivity youthMode(Intent intent) throws InterruptedException {
        // Rebuilding from the same intent mirrors going back and entering again.
        YouthModeActivity youth = Robolectric.buildActivity(YouthModeActivity.class, intent).setup().get();
        // The title is empty until the mode's state is known.
        waitUntil(() -> text(root(youth), R.id.tv_titles).length() > 0);
        return youth;
    }

    /** Types each code into the password screen's boxes, then taps 下一步 where it shows. */
    private static PassWordYouthModeActivity password(String... codes) {
        PassWordYouthModeActivity screen = next(PassWordYouthModeActivity.class);
        // Every code goes into the same edit_solid box in turn; two equal codes enter and confirm
        // a new password.
        for (String code : codes) type(screen, R.id.edit_solid, code);
        // 下一步 shows only on some steps; when it is hidden, the code alone moves the screen on.
        if (screen.findViewById(R.id.tv_next).isShown()) click(root(screen), R.id.tv_next);
        return screen;
    }

    @Test
    public void youthModeSetsPasswordAndSwitchesWithItRefusingAWrongOne() throws Exception {
        YouthModeActivity youth = openYouthMode();
        assertEquals("青少年模式已关闭", text(root(youth), R.id.tv_titles));
        // With no password set, starting youth mode asks for a new one twice.
        click(root(youth), R.id.tv_start_youth_mode);
        waitUntil(password("123456", "123456")::isFinishing);
        // The password exists now, though the mode is not yet on.
        assertTrue(backend.user(SEED_PHONE).get("juvenilePwdSwitch").getAsBoolean());

        youth = youthMode(youth.getIntent());
        click(root(youth), R.id.tv_start_youth_mode);
        // A wrong code keeps the check screen open and shows 密码错误.
        PassWordYouthModeActivity check = password("654321");
        waitUntil(() -> "密码错误".equals(toast()));
        assertFalse(check.isFinishing());
        // The right code in the same box closes it without 下一步.
        type(check, R.id.edit_solid, "123456");
        waitUntil(check::isFinishing);
        youth = youthMode(youth.getIntent());
        assertEquals("青少年模式已开启", text(root(youth), R.id.tv_titles));

        // A third pass with the password turns the mode off.
        click(root(youth), R.id.tv_start_youth_mode);
        waitUntil(password("123456")::isFinishing);
        assertFalse(backend.user(SEED_PHONE).get("juvenileSwitch").getAsBoolean());
    }

    @Test
    public void forgottenYouthPasswordIsReplacedThroughAnSmsCode() throws Exception {
        YouthModeActivity youth = openYouthMode();
        click(root(youth), R.id.tv_start_youth_mode);
        waitUntil(password("123456", "123456")::isFinishing);

        click(root(youth), R.id.tv_updata_password);
        UpdataPasswordActivity sms = next(UpdataPasswordActivity.class);
        // Continuing without a code is refused with a toast.
        click(root(sms), R.id.tv_next);
        assertEquals("请输入验证码！", toast());
        click(root(sms), R.id.code3);
        // code3 requests the SMS; the backend keeps the code it sent, so the test can read it.
        waitUntil(() -> backend.smsCode(SEED_PHONE) != null);
        type(sms, R.id.code2, backend.smsCode(SEED_PHONE));
        click(root(sms), R.id.tv_next);
        waitUntil(sms::isFinishing);
        // Past the SMS check, the app asks for a new password twice.
        waitUntil(password("246810", "246810")::isFinishing);

        // the new password switches the mode on
        youth = youthMode(youth.getIntent());
        click(root(youth), R.id.tv_start_youth_mode);
        // The new password, not the old one, now switches the mode on.
        waitUntil(password("246810")::isFinishing);
        assertTrue(backend.user(SEED_PHONE).get("juvenileSwitch").getAsBoolean());
    }

    // ------------------------------------------------------------------ crash logging

    @Test
    public void anUncaughtExceptionIsWrittenToTheAppsLogFolder() throws Exception {
        // Nothing catches this exception, so it goes to the default uncaught handler, where the
        // app's crash logging must act.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("云电脑连接失败");
        });
        crashing.start();
        // The uncaught handler runs on the dying thread before it ends, so the log exists once
        // join returns.
        crashing.join();
        // listFiles returns null when the folder is missing, which fails here with an exception.
        File[] logs = RuntimeEnvironment.getApplication().getExternalFilesDir("log").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // Matches the text Throwable.toString() gives: the class name, a colon, then the message.
        assertTrue(log.contains("java.lang.IllegalStateException: 云电脑连接失败"));
    }
}
