package com.melnorel.cloudnetworkcafe.main;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.backend;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.find;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.idleFor;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.openNext;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.startMain;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.tap;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitShown;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.google.gson.JsonObject;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.fragments.Tab1Fragment;
import com.melnorel.cloudnetworkcafe.main.fragments.Tab4Fragment;
import com.melnorel.cloudnetworkcafe.main.ui.DayCardActivity;
import com.melnorel.cloudnetworkcafe.main.ui.FindActivity;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.melnorel.cloudnetworkcafe.main.ui.LotteryDrawActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.main.ui.YouthModeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.ZhouQiCardActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Jobs 14-19 and 56: the game library, from the logged-in main screen's tabs and buttons. */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryTest {

    private static final String SEED_PHONE = "13800000001";
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = backend();
        main = startMain().get();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppTestSupport.settle();
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    /** Banners open their page, the top games and the news line show, more games load page by page. */
    @Test
    public void recommendedShowsTopGamesAndLoadsMoreUntilNoMore() throws Exception {
        tap(screen(), "分类");
        View page = main.findViewById(R.id.swipefersh);
        TextView tip = main.findViewById(R.id.tvTip);
        // the news line comes with its own answer
        waitShown(() -> find(page, "绿茵争霸") != null && find(page, "深海猎人") != null && tip.getText().length() > 0);
        assertEquals("活动：新用户注册即送60分钟免费时长", tip.getText().toString());

        RecyclerView others = main.findViewById(R.id.rv_other);
        waitUntil(() -> others.getAdapter().getItemCount() == 5);
        tap(page, "上拉加载更多");
        waitUntil(() -> others.getAdapter().getItemCount() == 8);
        idleFor(600);
        tap(page, "上拉加载更多");
        waitUntil(() -> backend.calls().stream().anyMatch(c -> c.path.endsWith("/top_other_games") && "3".equals(c.param("page"))));
        Thread.sleep(300);
        idleFor(600);
        assertEquals(8, others.getAdapter().getItemCount());

        // the first banner's page, cut out of its content, served by the stand-in
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_new)).getChildAt(0)).getChildAt(0).performClick();
        WebViewActivity web = openNext();
        assertEquals(backend.url() + "activity/newcomer", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        tap(others, "深海猎人");
        GameDetailActivity detail = openNext();
        waitShown(() -> find(detail.getWindow().getDecorView(), "潜入深海狩猎巨兽") != null);
    }

    /** The directories; a directory lists its games, 排行榜 first with the ranking. */
    @Test
    public void categoriesListEachDirectorysGames() throws Exception {
        tap(screen(), "分类");
        tap(screen(), "游戏库");
        ListView menu = main.findViewById(R.id.lv_menu);
        ViewGroup games = main.findViewById(R.id.fl_fragment);
        waitShown(() -> menu.getCount() == 4 && find(top(games), "钢铁战线") != null);
        assertNotNull(find(top(games), "1"));

        menu.performItemClick(menu.getChildAt(2), 2, 2);
        waitShown(() -> games.getChildCount() == 2 && find(top(games), "古墓探秘") != null);
        assertNull(find(top(games), "钢铁战线"));
        tap(top(games), "古墓探秘");
        assertEquals("5", shadowOf(main).getNextStartedActivity().getStringExtra("gameId"));
        // each list, made again by the system, lists its own directory
        restoreTop();
        waitShown(() -> find(top(games), "古墓探秘") != null);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        waitShown(() -> find(top(games), "钢铁战线") != null);
        restoreTop();
        waitShown(() -> find(top(games), "钢铁战线") != null && find(top(games), "1") != null);
    }

    /** The list on top of the frame made again from its class and arguments, as the system restores it. */
    private void restoreTop() {
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.fl_fragment);
        Fragment restored = fragments.getFragmentFactory().instantiate(main.getClassLoader(), shown.getClass().getName());
        restored.setArguments(shown.getArguments());
        fragments.beginTransaction().replace(R.id.fl_fragment, restored).commitNow();
    }

    /** The fragment added last into the frame, over the earlier ones. */
    private static View top(ViewGroup frame) {
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    /** The collection lists the collected games; one uncollected on its detail screen goes. */
    @Test
    public void collectionFollowsUncollectOnDetail() throws Exception {
        tap(screen(), "分类");
        tap(screen(), "我的收藏");
        View collection = page(Tab4Fragment.class);
        waitShown(() -> find(collection, "幻境传说") != null && find(collection, "钢铁战线") != null);

        tap(collection, "幻境传说");
        GameDetailActivity detail = openNext();
        View detailScreen = detail.getWindow().getDecorView();
        tap(detailScreen, "已收藏");
        waitShown(() -> find(detailScreen, "收藏") != null);
        detail.finish();

        tap(screen(), "推荐");
        tap(screen(), "我的收藏");
        waitShown(() -> find(collection, "幻境传说") == null);
        assertNotNull(find(collection, "钢铁战线"));
    }

    /** The view of the main screen's tab, or of the classify tab's page, of this class. */
    private View page(Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) return tab.getView();
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) return page.getView();
            }
        }
        throw new AssertionError("not open: " + type);
    }

    /** A name lists the games holding it; none found offers the ask-for-a-game form, checked, recorded. */
    @Test
    public void searchListsMatchesAndAsksForAMissingGame() throws Exception {
        tap(screen(), "分类");
        tap(screen(), "搜索游戏");
        FindActivity find = openNext();
        View findScreen = find.getWindow().getDecorView();
        EditText name = find.findViewById(R.id.et_game);
        name.setText("传说");
        name.onEditorAction(name.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        waitShown(() -> find(findScreen, "幻境传说") != null);
        assertNull(find(findScreen, "星际远征"));
        // a cleared box searches nothing, not the last name again
        name.setText("");
        name.onEditorAction(name.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        idleFor(600);
        assertEquals(1, backend.calls().stream().filter(c -> c.path.endsWith("/game_library/games") && "传说".equals(c.param("gameName"))).count());

        name.setText("赛博");
        name.onEditorAction(name.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        View none = find.findViewById(R.id.ll_data);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        find.findViewById(R.id.tv_ok).performClick();
        View form = find.findViewById(R.id.ll_fankui);
        assertEquals(View.VISIBLE, form.getVisibility());

        // the form's checks: the game, then the contact
        View commit = find.findViewById(R.id.tv_commit);
        commit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.et_my_like)).setText("赛博朋克2077");
        commit.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.getVisibility());

        ((EditText) find.findViewById(R.id.et_fangshi)).setText("13800000001");
        commit.performClick();
        assertEquals(View.GONE, form.getVisibility());
        JsonObject user = backend.user(SEED_PHONE);
        waitUntil(() -> user.has("gameFeedback"));
        JsonObject asked = user.getAsJsonArray("gameFeedback").get(0).getAsJsonObject();
        assertEquals("赛博朋克2077", asked.get("gameBack").getAsString());
        assertEquals("13800000001", asked.get("contact").getAsString());
    }

    /** 周期卡 by the shelf status, the lottery and check-in entries, and the youth-limit cover from the user's info. */
    @Test
    public void shortcutsOpenTheirScreensAndYouthLimitCovers() throws Exception {
        tap(screen(), "分类");
        View shortcuts = page(Tab1Fragment.class);
        View cover = shortcuts.findViewById(R.id.ll_one);
        waitUntil(() -> shortcuts.findViewById(R.id.tv_zhouqika).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cover.getVisibility());
        tap(screen(), "周期卡");
        assertTrue(openNext() instanceof ZhouQiCardActivity);
        shortcuts.findViewById(R.id.iv_choujiang).performClick();
        assertTrue(openNext() instanceof LotteryDrawActivity);
        shortcuts.findViewById(R.id.iv_daka).performClick();
        assertTrue(openNext() instanceof DayCardActivity);

        // the user is in youth mode and today's plays used its 40 minutes: the tab is covered
        JsonObject user = backend.user(SEED_PHONE);
        user.addProperty("juvenileSwitch", true);
        JsonObject play = new JsonObject();
        play.addProperty("consumeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        play.addProperty("minutes", 40);
        user.getAsJsonArray("plays").add(play);
        tap(screen(), "首页");
        tap(screen(), "分类");
        waitUntil(() -> cover.getVisibility() == View.VISIBLE);
        tap(cover, "青少年模式");
        Activity youth = openNext();
        assertTrue(youth instanceof YouthModeActivity);
        assertEquals(SEED_PHONE, youth.getIntent().getStringExtra("phone"));
    }

    /** A game's detail from the stand-in; collecting it changes the collection and the button (the collection's test uncollects). */
    @Test
    public void detailShowsTheGameAndCollectsIt() throws Exception {
        tap(screen(), "分类");
        RecyclerView others = main.findViewById(R.id.rv_other);
        tap(others, "星际远征");
        GameDetailActivity detail = openNext();
        View detailScreen = detail.getWindow().getDecorView();
        waitShown(() -> find(detailScreen, "星际远征") != null);
        for (String shown : new String[] {"驾驶星舰探索未知星域", "角色扮演", "科幻", "专业配置区"}) {
            assertNotNull(shown, find(detailScreen, shown));
        }

        tap(detailScreen, "收藏");
        waitShown(() -> find(detailScreen, "已收藏") != null);
        assertEquals("[3,6,1]", backend.user(SEED_PHONE).getAsJsonArray("collections").toString());
    }

    /** A page the code names on an outside host (the help centre from Me) is served by the stand-in. */
    @Test
    public void helpCentreOpensTheStandInsPage() throws Exception {
        tap(screen(), "我的");
        main.findViewById(R.id.rl_help_center).performClick();
        WebViewActivity web = openNext();
        assertNotNull(find(web.getWindow().getDecorView(), "帮助中心"));
        assertEquals(backend.url() + "help", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
