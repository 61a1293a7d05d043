/*
 * Drives a full-screen screen for browsing and applying on-screen keyboard layouts across three
 * tabs (a public configuration list, favorites and the user's own layouts), plus a two-column grid
 * of layout types. One RecyclerView is reused throughout. Each init method builds a fresh adapter,
 * wires item callbacks that index into the matching activity-held list, then fires a request whose
 * main-thread callback appends the server's page to both that list and the adapter. tabCheckName
 * records the active tab, so searches, likes, applied layouts and the editor's result can reload
 * the right list through useNewData or requestKeyboardCustoms. Lists are cleared before every
 * reload because the callbacks only append, and all subscriptions go into one CompositeDisposable
 * cleared in onDestroy.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorel.cloudnetworkcafe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.KeyboardListEntity;
import com.evdatia.module_base.bean.KeyboardTypesEntity;
import com.evdatia.module_base.bean.MyKeyboardEntity;
import com.evdatia.module_base.bean.MyKeyboardListEntity;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class VirtualKeyboardActivity extends Activity {
    @Override
    public Resources getResources() {
        // Both AutoSize calls run on every resource lookup, so the scaled density is reapplied
        // each time. The second call passes 540 with isBaseOnWidth false, so density is taken from
        // a 540dp design height and overrides what the global call set just before.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));//如果没有自定义需求用这个方法
        AutoSizeCompat.autoConvertDensity((super.getResources()), 540, false);//如果有自定义需求就用这个方法
        return super.getResources();
    }
    /**
     * Set to true after any successful apply of a preset or custom layout. It is static so it can
     * be read without a reference to this activity, and this class only ever sets it, never clears
     * it.
     */
    public static boolean isShow=false;
    /**
     * Each adapter is replaced by a new instance whenever its list is loaded through an init
     * method, so it stays null until the first matching init call. The click handlers below assume
     * the adapter for the current tab already exists.
     */
    private KeyboardTypeAdapter keyboardTypeAdapter;
    private KeyboardListAdapter keyboardListAdapter;
    private MyKeyboardListAdapter myKeyboardListAdapter;
    /**
     * These lists mirror the adapters' rows position for position: item callbacks receive an
     * adapter position and read the entity from here. Any change to a list must be followed by
     * re-feeding the adapter (removeAll then addToDataSource) so the two stay aligned.
     */
    List<KeyboardTypesEntity.DataBean> keyboardTypeDataBeans=new ArrayList<>();
    List<KeyboardListEntity.DataBean.ListBean> keyboardListDataBeans=new ArrayList<>();
    List<MyKeyboardListEntity.DataBean.ListBean> myKeyboardListDataBeans=new ArrayList<>();

    /**
     * Active tab key: one of "configurationList", "favorite" or "me", changed only through
     * checkView. useNewData and onActivityResult branch on it, and it starts on the configuration
     * list to match initView.
     */
    private String tabCheckName="configurationList";
    /**
     * Next page number, derived as the server's page number plus one when a reply is not the last
     * page. For example, a reply with pageNum 1 and isLastPage false leaves 2 here.
     */
    private Integer pageNum=1;
    private Integer pageSize=10;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Refresh container around the list; every request method switches pull-to-refresh off and
     * enables load-more only when the reply reports further pages.
     */
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    @BindView(R.id.rcv_content)
    RecyclerView mRcvContent;
    @BindView(R.id.et_searchContent)
    EditText etSearchContent;
    @BindView(R.id.llt_configurationList)
    LinearLayout lltConfigurationList;
    @BindView(R.id.tv_configurationList)
    TextView tvConfigurationList;
    @BindView(R.id.llt_favorite)
    LinearLayout lltFavorite;
    @BindView(R.id.llt_me)
    LinearLayout lltMe;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.tv_keyboardInfo)
    TextView tvKeyboardInfo;
    @BindView(R.id.llt_like)
    LinearLayout lltLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.llt_collect)
    LinearLayout lltCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_vk)
    ImageView iv_vk;
    /**
     * Holds the edit, remove and upload mode buttons; it is visible only while the "me" tab is
     * active.
     */
    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;
    @BindView(R.id.ll_remove)
    LinearLayout ll_remove;
    /**
     * tv_one, tv_two and tv_three replace ll_edit, ll_remove and ll_upload while the matching mode
     * is on, and pressing one leaves that mode.
     */
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    /**
     * When a message with what 15 or 16 arrives, this redraws the configuration list or the custom
     * list adapter and shows the keyboard info text; any other code is ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 15:
                    //刷新软键盘配置列表
                    keyboardListAdapter.notifyDataSetChanged();
                    tvKeyboardInfo.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    myKeyboardListAdapter.notifyDataSetChanged();
                    tvKeyboardInfo.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_virtual_keyboard);
        // Binding has to follow setContentView so the @BindView fields and the @OnClick handler
        // resolve against the inflated layout. initView then loads the first tab using those
        // views.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        // Clearing disposes every pending request, so no callback touches views or lists after the
        // activity is gone. clear, unlike dispose, leaves the container reusable.
        disposables.clear();
        super.onDestroy();
    }
    /**
     * Single handler for every bound button, dispatching by view id; ids not listed in a case fall
     * to default and do nothing.
     */
    @OnClick({R.id.llt_quit, R.id.iv_backToKeyboardTypeList,R.id.llt_transparency,
            R.id.iv_createMyKeyboard,R.id.tv_search,R.id.iv_vk,R.id.flt_configurationList,R.id.flt_favorite,R.id.flt_me,R.id.ll_edit,R.id.ll_upload,R.id.ll_remove,R.id.tv_three,R.id.tv_two,R.id.tv_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens ScreenBounced6 and dismisses it when its cancel callback fires; anything else
            // the dialog does is handled inside it.
            case R.id.llt_transparency:
                ScreenBounced6 screenBounced6 = new ScreenBounced6(VirtualKeyboardActivity.this);
                screenBounced6.setDialogCallback(new ScreenBounced6.Dialogcallback() {
                    @Override
                    public void cancel() {
                        screenBounced6.dismiss();
                    }
                });
                break;
            // Leaving edit mode: tv_one hides itself and re-shows ll_edit, and all three mode
            // buttons become clickable again. Every custom item is reset to playType 0 so rows
            // redraw in their normal state; tv_two and tv_three do the same for the remove and
            // upload modes.
            case R.id.tv_one:
                tv_one.setVisibility(View.GONE);
                ll_edit.setVisibility(View.VISIBLE);
                ll_upload.setClickable(true);
                ll_remove.setClickable(true);
                ll_edit.setClickable(true);
                // The adapter is emptied and refilled with the same list, so it rebuilds its rows
                // from the entities whose playType was just changed.
                myKeyboardListAdapter.removeAll();
                for (MyKeyboardListEntity.DataBean.ListBean dataBeans:myKeyboardListDataBeans) {
                    dataBeans.setPlayType(0);
                }
                myKeyboardListAdapter.addToDataSource(myKeyboardListDataBeans);
                break;
            case R.id.tv_two:
                ll_upload.setClickable(true);
                ll_remove.setClickable(true);
                ll_edit.setClickable(true);
                tv_two.setVisibility(View.GONE);
                ll_remove.setVisibility(View.VISIBLE);
                myKeyboardListAdapter.removeAll();
                for (MyKeyboardListEntity.DataBean.ListBean dataBeans:myKeyboardListDataBeans) {
                    dataBeans.setPlayType(0);
                }
                myKeyboardListAdapter.addToDataSource(myKeyboardListDataBeans);
                break;
            case R.id.tv_three:
                ll_upload.setClickable(true);
                ll_remove.setClickable(true);
                ll_edit.setClickable(true);
                tv_three.setVisibility(View.GONE);
                ll_upload.setVisibility(View.VISIBLE);
                myKeyboardListAdapter.removeAll();
                for (MyKeyboardListEntity.DataBean.ListBean dataBeans:myKeyboardListDataBeans) {
                    dataBeans.setPlayType(0);
                }
                myKeyboardListAdapter.addToDataSource(myKeyboardListDataBeans);
                break;
            // Entering a mode: the pressed button is swapped for its tv_ counterpart and the other
            // two mode buttons are made unclickable, so only one mode is active at a time. Every
            // custom item gets playType 1, 2 or 3 for edit, remove or upload. For example,
            // pressing ll_remove sets playType 2 on all items and blocks ll_edit and ll_upload
            // until tv_two is pressed.
            case R.id.ll_edit:
                ll_remove.setClickable(false);
                ll_upload.setClickable(false);
                tv_one.setVisibility(View.VISIBLE);
                ll_edit.setVisibility(View.GONE);
                myKeyboardListAdapter.removeAll();
                for (MyKeyboardListEntity.DataBean.ListBean dataBeans:myKeyboardListDataBeans) {
                    dataBeans.setPlayType(1);
                }
                myKeyboardListAdapter.addToDataSource(myKeyboardListDataBeans);
                break;
            case R.id.ll_remove:
                ll_upload.setClickable(false);
                ll_edit.setClickable(false);
                tv_two.setVisibility(View.VISIBLE);
                ll_remove.setVisibility(View.GONE);
                myKeyboardListAdapter.removeAll();
                for (MyKeyboardListEntity.DataBean.ListBean dataBeans:myKeyboardListDataBeans) {
                    dataBeans.setPlayType(2);
                }
                myKeyboardListAdapter.addToDataSource(myKeyboardListDataBeans);
                break;
            case R.id.ll_upload:
                ll_remove.setClickable(false);
                ll_edit.setClickable(false);
                tv_three.setVisibility(View.VISIBLE);
                ll_upload.setVisibility(View.GONE);
                myKeyboardListAdapter.removeAll();
                for (MyKeyboardListEntity.DataBean.ListBean dataBeans:myKeyboardListDataBeans) {
                    dataBeans.setPlayType(3);
                }
                myKeyboardListAdapter.addToDataSource(myKeyboardListDataBeans);
                break;
            // Tab switch: checkView records the tab and flips the highlights. The lists are then
            // emptied before the reload, because the request callbacks only append and old rows
            // would otherwise stay above the new ones.
            case R.id.flt_configurationList:
                checkView("configurationList");
                ll_my.setVisibility(View.GONE);
                //清空状态与list
                keyboardTypeDataBeans.clear();
                keyboardListDataBeans.clear();
                tvKeyboardInfo.setVisibility(View.GONE);
                lltLike.setVisibility(View.GONE);
                lltCollect.setVisibility(View.GONE);
                initKeyboardList("","");
                break;
            case R.id.flt_favorite:
                checkView("favorite");
                ll_my.setVisibility(View.GONE);
                //清空状态与list
                keyboardTypeDataBeans.clear();
                keyboardListDataBeans.clear();
                tvKeyboardInfo.setVisibility(View.GONE);
                lltLike.setVisibility(View.GONE);
                lltCollect.setVisibility(View.GONE);
                // Favorites reuse keyboardListDataBeans and KeyboardListAdapter from the
                // configuration list. The 收藏夹 title stamped in requestKeyboardFavorites is what
                // later tells keyboardFavorite to drop a row instead of toggling it.
                initKeyboardFavorites("");
                break;
            // The "me" tab always shows the edit and remove buttons, and shows upload only when
            // PreferenceUtils reports user type 1. All three tv_ exit buttons start hidden, so no
            // mode is active right after the switch.
            case R.id.flt_me:
                checkView("me");
                ll_my.setVisibility(View.VISIBLE);
                ll_edit.setVisibility(View.VISIBLE);
                ll_remove.setVisibility(View.VISIBLE);
                if (PreferenceUtils.getUserType() == 1) {
                    ll_upload.setVisibility(View.VISIBLE);
                } else {
                    ll_upload.setVisibility(View.GONE);
                }
                tv_one.setVisibility(View.GONE);
                tv_two.setVisibility(View.GONE);
                tv_three.setVisibility(View.GONE);
                //清空状态与list
                keyboardTypeDataBeans.clear();
                // This tab clears myKeyboardListDataBeans rather than keyboardListDataBeans, since
                // the custom list has its own list and adapter.
                myKeyboardListDataBeans.clear();
                tvKeyboardInfo.setVisibility(View.GONE);
                lltLike.setVisibility(View.GONE);
                lltCollect.setVisibility(View.GONE);
                initKeyboardCustoms("");
                break;
            case R.id.iv_vk:
                finish();
                break;
            case R.id.llt_quit:
                finish();
                break;
            // Shows the two-column type grid; tapping a type there loads the configuration list
            // filtered by that typeId. tabCheckName is not changed here.
            case R.id.iv_backToKeyboardTypeList:
                //清空状态与list
                keyboardTypeDataBeans.clear();
                keyboardListDataBeans.clear();
                tvKeyboardInfo.setVisibility(View.GONE);
                lltLike.setVisibility(View.GONE);
                lltCollect.setVisibility(View.GONE);
                initKeyboardTypes();
                break;
            // Request code 200 ties the editor's result to onActivityResult. That method reloads
            // the custom list only when the editor also returns result code 200 and the "me" tab
            // is active.
            case R.id.iv_createMyKeyboard:
                Intent intent = new Intent();
                intent.setClass(VirtualKeyboardActivity.this, EditingKeyboardActivity.class);
                intent.putExtra("intentType", "createKeyboard");
                startActivityForResult(intent, 200);
                break;
            // Reruns the current tab's load with the typed text as keyword. useNewData clears and
            // rebuilds the list, so results replace what was shown instead of extending it.
            case R.id.tv_search:
                String content=etSearchContent.getText().toString();
                //搜索
                useNewData(content);
                break;
            default:
                break;
        }
    }
    /**
     * Starts on the configuration list with no type filter and no keyword, matching the initial
     * tabCheckName.
     */
    private void initView() {
        initKeyboardList("","");
    }
    /**
     * A new adapter and a two-column GridLayoutManager replace whatever the RecyclerView showed. A
     * tapped position is mapped back to keyboardTypeDataBeans to get the typeId, which is turned
     * into a string for initKeyboardList.
     */
    private void initKeyboardTypes() {
        keyboardTypeAdapter = new KeyboardTypeAdapter(this);
        mRcvContent.setAdapter(keyboardTypeAdapter);
        // 设置item动画
        mRcvContent.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRcvContent.setLayoutManager(manager);
        keyboardTypeAdapter.setOnItemClickListener(new KeyboardTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                //跳转页面到软键盘配置列表
                initKeyboardList(keyboardTypeDataBeans.get(position).getTypeId()+"","");
            }
        });
        // An empty type argument is passed to the types request.
        requestKeyboardTypes("");
    }
    /**
     * Builds the configuration list, and also the type-filtered list; typeId and the keyword go
     * straight to requestKeyboardList, with an empty string meaning no filter.
     */
    private void initKeyboardList(String typeId,String searchContent) {
        keyboardListAdapter = new KeyboardListAdapter(this);
        mRcvContent.setAdapter(keyboardListAdapter);
        // 设置item动画
        mRcvContent.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRcvContent.setLayoutManager(manager);
        keyboardListAdapter.setOnItemClickListener(new KeyboardListAdapter.OnItemClickListener() {
            @Override
            public void onItemUse(final int position) {
                // Applies the preset by its id, read from the list at the clicked position.
                keyboardUse(keyboardListDataBeans.get(position).getId());
            }

            @Override
            public void onItemCollect(int position) {
                // Toggles from the current state: an item with alreadyFavorite 1 sends "-1" to
                // remove it, and any other value sends "1" to add it.
                if (keyboardListDataBeans.get(position).getAlreadyFavorite()==1) {
                    keyboardFavorite(position, "-1");
                } else {
                    keyboardFavorite(position, "1");
                }
            }

            @Override
            public void onItemLike(int position) {
                // Same toggle for likes based on alreadyLike, but keyboardLike takes the item id.
                // The result appears through a reload of the tab, not a local edit of the item.
                if (keyboardListDataBeans.get(position).getAlreadyLike()==1) {
                    keyboardLike(keyboardListDataBeans.get(position).getId() + "", "-1", position);
                } else {
                    keyboardLike(keyboardListDataBeans.get(position).getId() + "", "1", position);
                }
            }

            @Override
            public void onItemDelete(int position) {

            }
        });
        requestKeyboardList(typeId,searchContent);
    }
    private void initKeyboardFavorites(String searchContent) {
        keyboardListAdapter = new KeyboardListAdapter(this);
        mRcvContent.setAdapter(keyboardListAdapter);
        // 设置item动画
        mRcvContent.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRcvContent.setLayoutManager(manager);
        // In the favorites tab the callbacks are narrower: collect acts only when alreadyFavorite
        // is 1 and then sends "-1", while like and delete do nothing.
        keyboardListAdapter.setOnItemClickListener(new KeyboardListAdapter.OnItemClickListener() {
            @Override
            public void onItemUse(final int position) {
                keyboardUse(keyboardListDataBeans.get(position).getId());
            }

            @Override
            public void onItemCollect(int position) {
                if (keyboardListDataBeans.get(position).getAlreadyFavorite()==1) {
                    keyboardFavorite(position, "-1");
                }
            }

            @Override
            public void onItemLike(int position) {

            }

            @Override
            public void onItemDelete(int position) {

            }
        });
        requestKeyboardFavorites(searchContent);
    }
    private void initKeyboardCustoms(String searchContent) {
        myKeyboardListAdapter = new MyKeyboardListAdapter(this);
        mRcvContent.setAdapter(myKeyboardListAdapter);
        // 设置item动画
        mRcvContent.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRcvContent.setLayoutManager(manager);
        // Custom layouts are addressed by getMyKeyboardId rather than getId. Delete passes the
        // position so the row can be removed locally once the server confirms.
        myKeyboardListAdapter.setOnItemClickListener(new MyKeyboardListAdapter.OnItemClickListener() {
            @Override
            public void onItemDelete(int position) {
                keyboardDeleteCustom(position);
            }

            @Override
            public void onItemUpload(int position) {
                keyboardUpload(myKeyboardListDataBeans.get(position).getMyKeyboardId());
            }

            @Override
            public void onItemUse(final int position) {
                keyboardUseCustom(myKeyboardListDataBeans.get(position).getMyKeyboardId()+"");
            }
            @Override
            public void onItemEdit(int position) {
                // The editor is opened with startActivity rather than startActivityForResult, so
                // coming back from an edit does not pass through onActivityResult and the list is
                // not reloaded automatically.
                Intent intent = new Intent();
                intent.setClass(VirtualKeyboardActivity.this, EditingKeyboardActivity.class);
                intent.putExtra("intentType", "editKeyboard");
                intent.putExtra("source",2);
                intent.putExtra("myKeyboardId",  myKeyboardListDataBeans.get(position).getMyKeyboardId());
                startActivity(intent);
            }
        });
        requestKeyboardCustoms(searchContent);
    }
    /**
     * 获取软键盘分类列表网络请求
     */
    private void requestKeyboardTypes(String type) {
        // 不可以刷新
        fresh.setEnableRefresh(false);
        // 不可以加载更多
        fresh.setEnableLoadMore(false);
        ProgressDialog progressDialog = new ProgressDialog(VirtualKeyboardActivity.this);
        // Runs the call on the io scheduler and delivers callbacks on the main thread. Any failure
        // shows a short toast and leaves the grid as it was.
        NetManager.defApi().keyboardTypes(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KeyboardTypesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(KeyboardTypesEntity keyboardTypesEntity) {
                        if (keyboardTypesEntity.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    keyboardTypeDataBeans.addAll(keyboardTypesEntity.getData());
                                    // On success the types are appended to both the list and the adapter
                                    // on the main thread. Any other status leaves both unchanged.
                                    keyboardTypeAdapter.addToDataSource(keyboardTypesEntity.getData());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(VirtualKeyboardActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 获取软键盘配置列表网络请求
     */
    private void requestKeyboardList(String typeId,String keyword) {
        // 不可以刷新
        fresh.setEnableRefresh(false);
        // 不可以加载更多
        fresh.setEnableLoadMore(false);
        // The stored token from PreferenceUtils goes with the typeId and keyword as given, and the
        // last two arguments are null. Load-more was switched off just above and comes back on
        // only if the reply reports more pages.
        NetManager.defApi().keyboardList(PreferenceUtils.getToken(),typeId,keyword,null,null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KeyboardListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(KeyboardListEntity keyboardListEntity) {
                        if (keyboardListEntity.getStatus().equals("success")) {
                            // onNext already runs on the main thread because of observeOn, so
                            // runOnUiThread executes this block immediately rather than posting
                            // it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The page is appended to the list and to the adapter in the
                                    // same order, which keeps positions aligned for the item
                                    // callbacks.
                                    keyboardListDataBeans.addAll(keyboardListEntity.getData().getList());
                                    keyboardListAdapter.addToDataSource(keyboardListEntity.getData().getList());
                                    //判断是否是最后一页
                                    if (!keyboardListEntity.getData().isIsLastPage()) {
                                        // 上拉加载更多
                                        pageNum = keyboardListEntity.getData().getPageNum() + 1;
                                        fresh.setEnableLoadMore(true);
                                    } else {
                                        // 不可以加载更多
                                        fresh.setEnableLoadMore(false);
                                    }
                                }
                            });
                        }
                        // The loading indicators are stopped here after a reply of any status, and
                        // again in onError and onComplete, so they stop on every outcome.
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }
                });
    }
    /**
     * 获取软键盘收藏列表网络请求
     */
    private void requestKeyboardFavorites(String keyword) {
        // 不可以刷新
        fresh.setEnableRefresh(false);
        // 不可以加载更多
        fresh.setEnableLoadMore(false);
        // Favorites are fetched with the token and keyword only; the last two arguments are null.
        NetManager.defApi().keyboardFavorites(PreferenceUtils.getToken(),keyword,null,null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KeyboardListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(KeyboardListEntity keyboardListEntity) {
                        if (keyboardListEntity.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After appending, the whole list is stamped with the 收藏夹
                                    // title and handed to the adapter. Callers clear the list
                                    // before each favorites load, so the whole list equals the
                                    // page just received.
                                    keyboardListDataBeans.addAll(keyboardListEntity.getData().getList());
                                    for (KeyboardListEntity.DataBean.ListBean keyboardListDataBean:keyboardListDataBeans) {
                                        keyboardListDataBean.setTabTitle("收藏夹");
                                    }
                                    keyboardListAdapter.addToDataSource(keyboardListDataBeans);
                                    //判断是否是最后一页
                                    if (!keyboardListEntity.getData().isIsLastPage()) {
                                        // 上拉加载更多
                                        pageNum = keyboardListEntity.getData().getPageNum() + 1;
                                        fresh.setEnableLoadMore(true);
                                    } else {
                                        // 不可以加载更多
                                        fresh.setEnableLoadMore(false);
                                    }
                                }
                            });
                        }
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }
                });
    }
    /**
     * 获取我的软键盘配置列表网络请求
     */
    private void requestKeyboardCustoms(String keyword) {
        // 不可以刷新
        fresh.setEnableRefresh(false);
        // 不可以加载更多
        fresh.setEnableLoadMore(false);
        // Custom layouts are fetched with the token and keyword only; the last two arguments are
        // null.
        NetManager.defApi().keyboardCustoms(PreferenceUtils.getToken(),keyword,null,null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyKeyboardListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MyKeyboardListEntity myKeyboardListEntity) {
                        if (myKeyboardListEntity.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same stamping for custom layouts with the 我的 title. Every
                                    // caller clears myKeyboardListDataBeans first, so the list
                                    // handed to the adapter is the page just received.
                                    myKeyboardListDataBeans.addAll(myKeyboardListEntity.getData().getList());
                                    for (MyKeyboardListEntity.DataBean.ListBean keyboardListDataBean:myKeyboardListDataBeans) {
                                        keyboardListDataBean.setTabTitle("我的");
                                    }
                                    myKeyboardListAdapter.addToDataSource(myKeyboardListDataBeans);
                                    //判断是否是最后一页
                                    if (!myKeyboardListEntity.getData().isIsLastPage()) {
                                        // 上拉加载更多
                                        pageNum = myKeyboardListEntity.getData().getPageNum() + 1;
                                        fresh.setEnableLoadMore(true);
                                    } else {
                                        // 不可以加载更多
                                        fresh.setEnableLoadMore(false);
                                    }
                                }
                            });
                        }
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        fresh.finishLoadMore();
                        fresh.finishRefresh();
                    }
                });
    }
    /**
     * 点赞 取消点赞网络请求
     */
    private void keyboardLike(String id, String like, int position) {
        // A progress dialog stays up until onNext, onError or onComplete dismisses it, so it
        // closes on success, failure and completion.
        final ProgressDialog progressDialog = new ProgressDialog(VirtualKeyboardActivity.this);
        //修改进度对话框的提示信息
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        // id and like are sent as strings; like is "1" to like and "-1" to unlike, as chosen in
        // onItemLike.
        NetManager.defApi().keyboardLike(PreferenceUtils.getToken(),id,like)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the current tab is reloaded with an empty keyword, so
                                // the new like state comes from the server and any search filter
                                // is dropped. The toast text follows the like flag, and a
                                // non-success reply shows the server's message instead.
                                try {
                                    //如果状态合法，那么刷新页面
                                    if (stringNetBean.getStatus().equals("success")) {
                                        //网络请求更新数据
                                        useNewData("");
                                        if (like.equals("-1")) {
                                            Toast.makeText(VirtualKeyboardActivity.this, "取消点赞成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(VirtualKeyboardActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        String message=stringNetBean.getMsg();
                                        Toast.makeText(VirtualKeyboardActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {

                                }

                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }
    /**
     * 收藏 取消收藏网络请求
     */
    private void keyboardFavorite(final int position, String flag) {
        // Shown while the favorite request is in flight and dismissed by any of the three terminal
        // callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(VirtualKeyboardActivity.this);
        //修改进度对话框的提示信息
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        // The item id is read from keyboardListDataBeans at call time using the clicked position;
        // flag "1" adds the favorite and "-1" removes it.
        NetManager.defApi().keyboardFavorite(PreferenceUtils.getToken(),keyboardListDataBeans.get(position).getId()+"",flag)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //如果状态合法，那么刷新页面
                                if (stringNetBean.getStatus().equals("success")) {
                                    // The clicked position is reused here, so the list must keep
                                    // its order between the click and this reply. mydata is the
                                    // same object as keyboardListDataBeans.get(position).
                                    KeyboardListEntity.DataBean.ListBean mydata = keyboardListDataBeans.get(position);
                                    // Rows stamped 收藏夹 come from the favorites tab, where a
                                    // confirmed change means the row should go. It is removed from
                                    // the list, the adapter is refilled, and the method returns
                                    // before the local toggle below.
                                    if (mydata.getTabTitle().equals("收藏夹")) {
                                        keyboardListAdapter.removeAll();
                                        keyboardListDataBeans.remove(position);
                                        keyboardListAdapter.addToDataSource(keyboardListDataBeans);
                                        Toast.makeText(VirtualKeyboardActivity.this, stringNetBean.getMsg(), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    //收藏状态与数量本地处理
                                    if (keyboardListDataBeans.get(position).getAlreadyFavorite()==0) {
                                        keyboardListAdapter.removeAll();
                                        keyboardListDataBeans.get(position).setAlreadyFavorite(1);
                                        keyboardListDataBeans.get(position).setFavoriteNum(mydata.getFavoriteNum()+1);
                                        keyboardListAdapter.addToDataSource(keyboardListDataBeans);
                                    } else if (keyboardListDataBeans.get(position).getAlreadyFavorite()==1) {
                                        keyboardListAdapter.removeAll();
                                        keyboardListDataBeans.get(position).setAlreadyFavorite(0);
                                        keyboardListDataBeans.get(position).setFavoriteNum(mydata.getFavoriteNum()-1);
                                        keyboardListAdapter.addToDataSource(keyboardListDataBeans);
                                    }
                                    Toast.makeText(VirtualKeyboardActivity.this, stringNetBean.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(VirtualKeyboardActivity.this, stringNetBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }
    /**
     * 删除我的配置网络请求
     */
    private void keyboardDeleteCustom(final int position) {
        final ProgressDialog progressDialog = new ProgressDialog(VirtualKeyboardActivity.this);
        //修改进度对话框的提示信息
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        // Sends the myKeyboardId of the custom layout found at the clicked position.
        NetManager.defApi().keyboardDeleteCustom(PreferenceUtils.getToken(),myKeyboardListDataBeans.get(position).getMyKeyboardId()+"")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //如果状态合法
                                if (stringNetBean.getStatus().equals("success")) {
                                    // A confirmed delete is mirrored locally by removing the row
                                    // at the same position and refilling the adapter, with no
                                    // reload. A refused delete only shows the server's message.
                                    myKeyboardListAdapter.removeAll();
                                    myKeyboardListDataBeans.remove(position);
                                    myKeyboardListAdapter.addToDataSource(myKeyboardListDataBeans);
                                } else {
                                    String message=stringNetBean.getMsg();
                                    Toast.makeText(VirtualKeyboardActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }
    /**
     * 使用软键盘配置网络请求
     */
    private void keyboardUse(int id) {
        // Shown while the apply request is in flight and dismissed by any of the three terminal
        // callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(VirtualKeyboardActivity.this);
        //修改进度对话框的提示信息
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        // The preset's numeric id is sent as a string along with the stored token.
        NetManager.defApi().keyboardUse(PreferenceUtils.getToken(),id+"")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyKeyboardEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MyKeyboardEntity myKeyboardEntity) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //如果状态合法
                                if (myKeyboardEntity.getStatus().equals("success")) {
                                    // After a successful apply the current tab is reloaded with no
                                    // keyword, so the server's updated state is shown, and the
                                    // static isShow flag is raised.
                                    useNewData("");
                                    isShow=true;
                                    Toast.makeText(VirtualKeyboardActivity.this, "使用成功", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(VirtualKeyboardActivity.this, "使用失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }
    /**
     * 上传网络请求
     */
    private void keyboardUpload(int myKeyboardId) {
        // Shown while the upload request is in flight and dismissed by any of the three terminal
        // callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(VirtualKeyboardActivity.this);
        //修改进度对话框的提示信息
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        NetManager.defApi().keyboardUpload(PreferenceUtils.getToken(),myKeyboardId+"")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Upload only reports its outcome with a toast; neither the list
                                // nor the adapter is touched.
                                if (stringNetBean.getStatus().equals("success")) {
                                    Toast.makeText(VirtualKeyboardActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    String message=stringNetBean.getMsg();
                                    Toast.makeText(VirtualKeyboardActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the create flow started from iv_createMyKeyboard uses request code 200, and the
        // editor must also return result code 200. The reload runs only on the "me" tab, where
        // myKeyboardListAdapter always exists, because flt_me is the only path that sets that tab
        // and it runs initKeyboardCustoms.
        if (requestCode == 200 && resultCode == 200 ) {
            if (tabCheckName.equals("me")) {
                // The existing adapter is kept and emptied rather than rebuilt, and
                // requestKeyboardCustoms appends the fresh page into it.
                myKeyboardListAdapter.removeAll();
                keyboardTypeDataBeans.clear();
                myKeyboardListDataBeans.clear();
                requestKeyboardCustoms("");
            }
        }
    }
    /**
     * 切换栏目的勾选
     *  @param viewName
     */
    private void checkView(String viewName) {
        // Each tab has a highlighted LinearLayout and a plain TextView. The selected tab shows its
        // highlight and hides its label, and the other two do the reverse; an unknown name shows
        // all three plain labels and no highlight.
        tabCheckName = viewName;
        if (viewName.equals("configurationList")) {
            lltConfigurationList.setVisibility(View.VISIBLE);
            lltFavorite.setVisibility(View.GONE);
            lltMe.setVisibility(View.GONE);
            tvConfigurationList.setVisibility(View.GONE);
            tvFavorite.setVisibility(View.VISIBLE);
            tvMe.setVisibility(View.VISIBLE);
        } else if (viewName.equals("favorite")) {
            lltConfigurationList.setVisibility(View.GONE);
            lltFavorite.setVisibility(View.VISIBLE);
            lltMe.setVisibility(View.GONE);
            tvConfigurationList.setVisibility(View.VISIBLE);
            tvFavorite.setVisibility(View.GONE);
            tvMe.setVisibility(View.VISIBLE);
        } else if (viewName.equals("me")) {
            lltConfigurationList.setVisibility(View.GONE);
            lltFavorite.setVisibility(View.GONE);
            lltMe.setVisibility(View.VISIBLE);
            tvConfigurationList.setVisibility(View.VISIBLE);
            tvFavorite.setVisibility(View.VISIBLE);
            tvMe.setVisibility(View.GONE);
        } else {
            lltConfigurationList.setVisibility(View.GONE);
            lltFavorite.setVisibility(View.GONE);
            lltMe.setVisibility(View.GONE);
            tvConfigurationList.setVisibility(View.VISIBLE);
            tvFavorite.setVisibility(View.VISIBLE);
            tvMe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按当前栏目重新加载列表
     *  @param keywords 搜索关键字
     */
    private void useNewData(String keywords) {
        // Mirrors the tab-click branches but keeps the tab already chosen and passes the keyword
        // through. For the configuration list the type filter always resets to empty, and a
        // tabCheckName outside the three known keys reloads nothing.
        if (tabCheckName.equals("configurationList")) {
            ll_my.setVisibility(View.GONE);
            //清空状态与list
            keyboardTypeDataBeans.clear();
            keyboardListDataBeans.clear();
            tvKeyboardInfo.setVisibility(View.GONE);
            lltLike.setVisibility(View.GONE);
            lltCollect.setVisibility(View.GONE);
            initKeyboardList("",keywords);
        } else if (tabCheckName.equals("favorite")) {
            ll_my.setVisibility(View.GONE);
            //清空状态与list
            keyboardTypeDataBeans.clear();
            keyboardListDataBeans.clear();
            tvKeyboardInfo.setVisibility(View.GONE);
            lltLike.setVisibility(View.GONE);
            lltCollect.setVisibility(View.GONE);
            initKeyboardFavorites(keywords);
        } else if (tabCheckName.equals("me")) {
            // Resetting the mode buttons here also ends any active edit, remove or upload mode,
            // because the adapter is rebuilt with fresh entities.
            ll_my.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
            ll_remove.setVisibility(View.VISIBLE);
            if (PreferenceUtils.getUserType() == 1) {
                ll_upload.setVisibility(View.VISIBLE);
            } else {
                ll_upload.setVisibility(View.GONE);
            }
            tv_one.setVisibility(View.GONE);
            tv_two.setVisibility(View.GONE);
            tv_three.setVisibility(View.GONE);
            //清空状态与list
            keyboardTypeDataBeans.clear();
            myKeyboardListDataBeans.clear();
            tvKeyboardInfo.setVisibility(View.GONE);
            lltLike.setVisibility(View.GONE);
            lltCollect.setVisibility(View.GONE);
            initKeyboardCustoms(keywords);
        }
    }
    /**
     * 使用我的软键盘配置网络请求
     */
    private void keyboardUseCustom(String myKeyboardId) {
        final ProgressDialog progressDialog = new ProgressDialog(VirtualKeyboardActivity.this);
        //修改进度对话框的提示信息
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        // Same flow as keyboardUse for a custom layout, sending the myKeyboardId string as given.
        // Success reloads the current tab and raises isShow; failure only shows a toast.
        NetManager.defApi().keyboardUseCustom(PreferenceUtils.getToken(),myKeyboardId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyKeyboardEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MyKeyboardEntity myKeyboardEntity) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //如果状态合法
                                if (myKeyboardEntity.getStatus().equals("success")) {
                                    useNewData("");
                                    isShow=true;
                                    Toast.makeText(VirtualKeyboardActivity.this, "使用成功", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(VirtualKeyboardActivity.this, "使用失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }
}
