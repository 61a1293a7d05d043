package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.click;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.find;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.opened;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.play;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.pressKey;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.sessionFromHome;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.startMain;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.tap;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.tapOn;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.touch;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitShown;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/**
 * The keyboard store and the layout editor, reached from the player screen of a
 * session begun from Home, as a player reaches them: the menu's 游戏按键 or the key overlay's
 * handle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land")
public class KeyboardsTest {

    private Backend backend;
    private ActivityController<MainActivity> player;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppTestSupport.settle();
        VirtualKeyboardActivity.isShow = false;
    }

    /** The keyboard store, opened from the menu of the player screen of the seed user's session. */
    private VirtualKeyboardActivity store() throws Exception {
        player = play(sessionFromHome(startMain().get()));
        tap("菜单");
        tap("游戏按键");
        Intent intent = opened(player.get(), VirtualKeyboardActivity.class);
        player.pause();
        return Robolectric.buildActivity(VirtualKeyboardActivity.class, intent).setup().get();
    }

    /** The row of the store's list that shows this layout. */
    private static View row(VirtualKeyboardActivity store, String name) throws InterruptedException {
        View root = store.getWindow().getDecorView();
        waitShown(() -> find(root, name) != null);
        return (View) find(root, name).getParent();
    }

    /** The text of the view with this id in the row of this layout, null while there is none. */
    private static String text(VirtualKeyboardActivity store, String name, int id) {
        TextView label = find(store.getWindow().getDecorView(), name);
        return label == null ? null : ((TextView) ((View) label.getParent()).findViewById(id)).getText().toString();
    }

    @Test
    public void storeListsLikesFavouritesAndUsesALayoutOnThePlayer() throws Exception {
        VirtualKeyboardActivity store = store();
        View root = store.getWindow().getDecorView();
        // the official layouts, the one in use marked
        waitShown(() -> "使用中".equals(text(store, "射击通用", R.id.tv_use)));
        assertEquals("3", text(store, "方向键", R.id.tv_likeNum));
        // a like is counted
        click(row(store, "方向键").findViewById(R.id.iv_like));
        waitShown(() -> "4".equals(text(store, "方向键", R.id.tv_likeNum)));
        // an official layout used
        click(row(store, "方向键").findViewById(R.id.tv_use));
        waitShown(() -> "使用中".equals(text(store, "方向键", R.id.tv_use)) && "使用".equals(text(store, "射击通用", R.id.tv_use)));
        // a favourite is listed under 收藏夹, and leaves it when withdrawn there
        click(row(store, "方向键").findViewById(R.id.cb_collection));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(root, "收藏夹");
        click(row(store, "方向键").findViewById(R.id.cb_collection));
        waitShown(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()) && find(root, "方向键") == null);
        // the type grid, with the number of layouts of each type
        click(store.findViewById(R.id.iv_backToKeyboardTypeList));
        waitShown(() -> find(root, "射击") != null);
        assertEquals("1款", text(store, "动作", R.id.tv_countTotal));
        assertEquals("0款", text(store, "办公", R.id.tv_countTotal));
        // a type lists its own layouts
        tap(root, "动作");
        waitShown(() -> find(root, "方向键") != null && find(root, "射击通用") == null);

        // own layouts: upload is not offered to this user; using one lays it over the video
        tap(root, "我的");
        waitShown(() -> "使用".equals(text(store, "我的WASD", R.id.tv_use)));
        assertFalse(store.findViewById(R.id.ll_upload).isShown());
        click(row(store, "我的WASD").findViewById(R.id.tv_use));
        waitShown(() -> "使用中".equals(text(store, "我的WASD", R.id.tv_use)));
        click(store.findViewById(R.id.llt_quit));
        assertTrue(store.isFinishing());
        player.resume();
        ViewGroup keys = player.get().findViewById(R.id.clt_content);
        waitUntil(() -> keys.getChildCount() == 1 && keys.findViewWithTag(44) != null);
        assertTrue(player.get().findViewById(R.id.ll_wasd_key).isShown());
        assertNull(keys.findViewWithTag(21));
    }

    @Test
    public void channelUserUploadsOwnLayoutsAndLayoutsAreDeleted() throws Exception {
        backend.user("13800000001").addProperty("userType", 1);
        VirtualKeyboardActivity store = store();
        View root = store.getWindow().getDecorView();
        waitUntil(() -> PreferenceUtils.getUserType() == 1); // from the user's info, as the Me tab keeps it
        tap(root, "我的");
        row(store, "我的WASD");
        // edit opens the editor of the layout
        tap(root, "编辑");
        click(row(store, "我的WASD").findViewById(R.id.tv_del));
        Intent edit = opened(store, EditingKeyboardActivity.class);
        assertEquals("editKeyboard", edit.getStringExtra("intentType"));
        assertEquals(2, edit.getIntExtra("source", 0));
        assertEquals(1, edit.getIntExtra("myKeyboardId", 0));
        tap(root, "完成编辑");
        // an upload joins the official layouts, once
        tap(root, "上传");
        click(row(store, "我的WASD").findViewById(R.id.tv_del));
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        click(row(store, "我的WASD").findViewById(R.id.tv_del));
        waitUntil(() -> "该键盘已上传".equals(ShadowToast.getTextOfLatestToast()));
        tap(root, "完成上传");
        // a deleted own layout leaves the list
        tap(root, "删除");
        click(row(store, "我的WASD").findViewById(R.id.tv_del));
        waitShown(() -> find(root, "我的WASD") == null);
        assertTrue(NetManager.defApi().keyboardCustoms(PreferenceUtils.getToken(), "", null, null).blockingFirst().getData().getList().isEmpty());
        tap(root, "官方键盘");
        waitShown(() -> "0".equals(text(store, "我的WASD", R.id.tv_likeNum)));
    }

    @Test
    public void editorLaysOutANewLayoutThatIsSavedAndUsed() throws Exception {
        VirtualKeyboardActivity store = store();
        View root = store.getWindow().getDecorView();
        tap(root, "我的");
        click(store.findViewById(R.id.iv_createMyKeyboard));
        Intent create = opened(store, EditingKeyboardActivity.class);
        EditingKeyboardActivity editor = Robolectric.buildActivity(EditingKeyboardActivity.class, create).setup().get();
        ViewGroup content = editor.findViewById(R.id.clt_content);
        click(editor.findViewById(R.id.iv_save)); // nothing laid out yet
        assertEquals("暂无按键配置，请设置", AppTestSupport.latestToast());
        // the cloud teacher's five help pages
        click(editor.findViewById(R.id.iv_teacher));
        TeacherListActivity teacher = Robolectric.buildActivity(TeacherListActivity.class, opened(editor, TeacherListActivity.class)).setup().get();
        for (int page = 0; page < 5; page++) click(teacher.findViewById(R.id.btn_next));
        assertTrue(teacher.isFinishing());

        // a mouse button, a key of the pop-up keyboard, a drag block (once only), the two guide lines
        click(editor.findViewById(R.id.llt_mouse));
        tap("左键");
        ShadowDialog.getLatestDialog().onBackPressed();
        click(editor.findViewById(R.id.llt_keyboard));
        KeyboardView letters = ShadowDialog.getLatestDialog().findViewById(R.id.keyboard_view_2);
        pressKey(letters, 20); // q
        pressKey(letters, -3); // closes
        click(editor.findViewById(R.id.llt_dragHandle));
        tap("WASD按键");
        tap("WASD按键");
        assertEquals("已有该类型按键", AppTestSupport.latestToast());
        ShadowDialog.getLatestDialog().onBackPressed();
        click(editor.findViewById(R.id.llt_other));
        tap("横向基准线");
        tap("纵向基准线");
        ShadowDialog.getLatestDialog().onBackPressed();
        waitShown(() -> content.getChildCount() == 5 && content.findViewById(20).getLeft() == 200);

        // the key dragged near the vertical guide line (x 220) snaps to it
        View key = content.findViewById(20);
        touch(key, MotionEvent.ACTION_DOWN, 300, 300);
        touch(key, MotionEvent.ACTION_MOVE, 330, 320);
        touch(key, MotionEvent.ACTION_UP, 330, 320);
        waitShown(() -> key.getLeft() == 224 && key.getTop() == 220);
        // tapped, it grows a size; the mouse button is deleted; the alpha set
        tapOn(key);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_right));
        tap("确定");
        tapOn(content.findViewById(-150));
        tap("删除按键");
        ((SeekBar) editor.findViewById(R.id.sb_transparency)).setProgress(60);
        waitShown(() -> key.getWidth() == 170 && content.findViewById(-150) == null);
        assertEquals(0.8f, key.getAlpha(), 0.001f);

        // saved under a name, which may not be empty
        click(editor.findViewById(R.id.iv_save));
        tap("确定");
        assertEquals("键盘名称不能为空", AppTestSupport.latestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("我的新键盘");
        tap("确定");
        waitUntil(editor::isFinishing);
        shadowOf(store).receiveResult(create, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // listed under 我的; used, it is laid over the video as it was saved
        click(row(store, "我的新键盘").findViewById(R.id.tv_use));
        waitShown(() -> "使用中".equals(text(store, "我的新键盘", R.id.tv_use)));
        click(store.findViewById(R.id.llt_quit));
        player.resume();
        ViewGroup keys = player.get().findViewById(R.id.clt_content);
        waitShown(() -> keys.getChildCount() == 1 && keys.findViewWithTag(20) != null);
        View q = keys.findViewWithTag(20);
        assertEquals(224, q.getLeft());
        assertEquals(170, q.getWidth());
        assertEquals(0.8f, q.getAlpha(), 0.001f);
        assertTrue(player.get().findViewById(R.id.ll_wasd_key).isShown());
    }

    /** Uses this layout of the store's list; back on the player, the overlay's handle opens the editor of it. */
    private EditingKeyboardActivity editInUse(VirtualKeyboardActivity store, String name) throws Exception {
        click(row(store, name).findViewById(R.id.tv_use));
        waitUntil(() -> VirtualKeyboardActivity.isShow);
        click(store.findViewById(R.id.llt_quit));
        player.resume();
        waitShown(() -> player.get().findViewById(R.id.kb_game).isShown());
        touch(player.get().findViewById(R.id.iv_arrow_top), MotionEvent.ACTION_DOWN, 5, 5);
        tap("编辑键盘");
        Intent edit = opened(player.get(), EditingKeyboardActivity.class);
        player.pause();
        return Robolectric.buildActivity(EditingKeyboardActivity.class, edit).setup().get();
    }

    /** Saves the editor's layout under a new name; the name pop-up first shows the loaded layout's. */
    private static void saveAs(EditingKeyboardActivity editor, String loadedName, String name) throws InterruptedException {
        click(editor.findViewById(R.id.iv_save));
        TextView field = ShadowDialog.getLatestDialog().findViewById(R.id.et_name);
        assertEquals(loadedName, field.getText().toString());
        field.setText(name);
        tap("确定");
        waitUntil(editor::isFinishing);
    }

    @Test
    public void layoutInUseEditedFromTheOverlayIsGivenBackOnThePlayer() throws Exception {
        VirtualKeyboardActivity store = store();
        tap(store.getWindow().getDecorView(), "我的");
        EditingKeyboardActivity editor = editInUse(store, "我的WASD");
        // loaded with the layout: the key dragged, the layout renamed
        ViewGroup content = editor.findViewById(R.id.clt_content);
        waitShown(() -> content.getChildCount() == 2 && content.findViewById(44).getLeft() == 1500);
        View space = content.findViewById(44);
        assertEquals(170, space.getWidth());
        assertEquals(80, ((SeekBar) editor.findViewById(R.id.sb_transparency)).getProgress()); // the layout's alpha 0.9
        touch(space, MotionEvent.ACTION_DOWN, 1600, 900);
        touch(space, MotionEvent.ACTION_MOVE, 1500, 850);
        touch(space, MotionEvent.ACTION_UP, 1500, 850);
        saveAs(editor, "我的WASD", "WASD空格");
        assertEquals("编辑键盘成功！", ShadowToast.getTextOfLatestToast());

        // back on the player, the edited layout is laid over the video
        player.resume();
        ViewGroup keys = player.get().findViewById(R.id.clt_content);
        waitShown(() -> keys.findViewWithTag(44) != null && keys.findViewWithTag(44).getLeft() == 1400);
        assertEquals(750, keys.findViewWithTag(44).getTop());
        assertEquals(0.9f, keys.findViewWithTag(44).getAlpha(), 0.001f); // its alpha kept through the edit
    }

    @Test
    public void officialLayoutEditedIsKeptAsAnOwnCopy() throws Exception {
        VirtualKeyboardActivity store = store();
        EditingKeyboardActivity editor = editInUse(store, "射击通用");
        ViewGroup content = editor.findViewById(R.id.clt_content);
        waitShown(() -> content.getChildCount() == 8);
        saveAs(editor, "射击通用", "我的射击");

        // the official layout stays in use; the copy is listed under 我的
        player.resume();
        ViewGroup keys = player.get().findViewById(R.id.clt_content);
        waitShown(() -> keys.getChildCount() == 7);
        touch(player.get().findViewById(R.id.iv_arrow_top), MotionEvent.ACTION_DOWN, 5, 5);
        tap("切换键盘");
        VirtualKeyboardActivity again = Robolectric.buildActivity(VirtualKeyboardActivity.class,
                opened(player.get(), VirtualKeyboardActivity.class)).setup().get();
        tap(again.getWindow().getDecorView(), "我的");
        waitShown(() -> "使用".equals(text(again, "我的射击", R.id.tv_use)) && text(again, "我的WASD", R.id.tv_use) != null);
    }
}
