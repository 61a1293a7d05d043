/*
 * Builds a game-browsing tab with a banner carousel, a scrolling notice line, two horizontal card
 * rows, twelve fixed icon slots and a vertical list that grows one page at a time. initViews
 * starts the fetches: banners go through the presenter and come back in onGetBannerSucceed, while
 * the top-games, notice and other-games requests call NetManager directly with the stored token.
 * Those three requests update views inside ThreadUtil.runOnUiThread. Tapping a game anywhere opens
 * GameDetailActivity with the game id as a string extra named gameId, and tapping a banner opens
 * WebViewActivity. The load-more listener and getTopOtherGames share page and otherlist, and
 * isGuanbi keeps the notice bar's closed state across onResume calls.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.HorizontalCardAdapter;
import com.melnorel.cloudnetworkcafe.adapter.OtherAdapter;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.lzj.gallery.library.views.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.api.BaseListBean;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterFragment;
import com.evdatia.module_base.bean.BannerBean;
import com.evdatia.module_base.bean.CloudMessageByTimeBean;
import com.evdatia.module_base.bean.LeftMeauBean;
import com.evdatia.module_base.bean.TopGamesBean;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.ThreadUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Tab2Fragment extends BasePresenterFragment implements MvpContract.BannerView {
    @BindView(R.id.banner_new)
    BannerViewPager bannerViewPager;
    /**
     * Image addresses from the latest banner response, in server order. The list is replaced with
     * a new one each time onGetBannerSucceed runs.
     */
    private ArrayList<String> bannerlist;
    /**
     * Content strings stored at the same index as their image in bannerlist, so a click position
     * selects the matching content.
     */
    private ArrayList<String> bannerContentList;

    @BindView(R.id.tvTip)
    TextView textView;

    RecyclerView rv_horizontal;
    RecyclerView rv_horizontal_two;

    @BindView(R.id.iv_guanbi)
    ImageView iv_guanbi;
    @BindView(R.id.iv_hot_one)
    ImageView iv_hot_one;
    TextView tv_hot_one;
    @BindView(R.id.iv_hot_two)
    ImageView iv_hot_two;
    @BindView(R.id.tv_hot_two)
    TextView tv_hot_two;
    @BindView(R.id.iv_hot_three)
    ImageView iv_hot_three;
    @BindView(R.id.tv_hot_three)
    TextView tv_hot_three;
    @BindView(R.id.iv_hot_four)
    ImageView iv_hot_four;
    @BindView(R.id.tv_hot_four)
    TextView tv_hot_four;
    @BindView(R.id.iv_hot_five)
    ImageView iv_hot_five;
    @BindView(R.id.tv_hot_five)
    TextView tv_hot_five;
    @BindView(R.id.iv_hot_six)
    ImageView iv_hot_six;
    @BindView(R.id.tv_hot_six)
    TextView tv_hot_six;
    @BindView(R.id.iv_single_one)
    ImageView iv_single_one;
    @BindView(R.id.tv_single_one)
    TextView tv_single_one;
    @BindView(R.id.iv_single_two)
    ImageView iv_single_two;
    @BindView(R.id.tv_single_two)
    TextView tv_single_two;
    @BindView(R.id.iv_single_three)
    ImageView iv_single_three;
    @BindView(R.id.tv_single_three)
    TextView tv_single_three;
    @BindView(R.id.iv_single_four)
    ImageView iv_single_four;
    @BindView(R.id.tv_single_four)
    TextView tv_single_four;
    @BindView(R.id.iv_single_five)
    ImageView iv_single_five;
    @BindView(R.id.tv_single_five)
    TextView tv_single_five;
    @BindView(R.id.iv_single_six)
    ImageView iv_single_six;
    @BindView(R.id.tv_single_six)
    TextView tv_single_six;
    @BindView(R.id.rv_other)
    RecyclerView rv_other;
    @BindView(R.id.swipefersh)
    SmartRefreshLayout swipefersh;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;

    /**
     * True while the notice bar is open. The close icon sets it to false, and onResume reads it so
     * the bar stays hidden when the user comes back to this tab.
     */
    boolean isGuanbi = true;

    /**
     * Number of the most recently requested page of other games, starting at 1. The load-more
     * listener raises it before each request.
     */
    private int page = 1;
    /**
     * Page size sent with every other-games request, together with page.
     */
    private int pageSize = 5;

    /**
     * All loaded pages of other games, in the order they arrived. Responses only append to it,
     * nothing in this class clears it, and the item click handler reads from it by adapter
     * position.
     */
    private List<TopGamesBean.TopGame> otherlist = new ArrayList<>();//总数据

    /**
     * Adapter for rv_other, built over otherlist in initRecyclerView. getTopOtherGames calls
     * notifyDataSetChanged on it after each append.
     */
    OtherAdapter otherAdapter;


    @Override
    protected int getLayoutId(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle
            savedInstanceState) {
        return R.layout.fragment_tab2;
    }

    /**
     * Left empty because the fetches start from initViews and onResume instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Runs setup in order. The manual view lookups come first because getInfo's callback later
     * writes to those views. Then the three requests start and the list adapter is built, and
     * finally the load-more and close-icon listeners are attached.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        rv_horizontal = findViewById(R.id.rv_horizontal);
        rv_horizontal_two = findViewById(R.id.rv_horizontal_two);
        tv_hot_one = findViewById(R.id.tv_hot_one);

        // Asks the presenter for banners, and the result arrives in onGetBannerSucceed.
        presenter.getBannerlist(3);
        getInfo();
        // Requests page 1 of the other-games list, the value page starts with.
        getTopOtherGames();
        initRecyclerView();

        // REFRESH_FOOTER_FINISH is reached through the class name, so it is a static field, and
        // this assignment applies to every ClassicsFooter, not only the one in this layout.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        // Only the bottom load-more gesture is active, so pulling down starts nothing.
        swipefersh.setEnableRefresh(false);
        swipefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, the counter is
                // stepped back so the next load-more asks for the same page again.
                page++;
                getTopOtherGames();
                // finishLoadMore runs as soon as the request is started and does not wait for the
                // response. The footer therefore closes while the next page may still be loading.
                swipefersh.finishLoadMore();
            }
        });
        // Closing hides the notice bar and records that in isGuanbi so onResume keeps it hidden.
        // Nothing in this class sets the flag back to true.
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_text.setVisibility(View.GONE);
                isGuanbi = false;
            }
        });
    }

    /**
     * Required by MvpContract.BannerView, but this fragment shows nothing from it.
     */
    @Override
    public void onGetInfo(List<LeftMeauBean> data) {

    }

    /**
     * Rebuilds both banner lists from scratch, then gives the image list to the carousel and
     * attaches the click handler. For example, three banners fill each list with three entries at
     * indexes 0 to 2, and a click at position 1 reads the second banner's content.
     */
    @Override
    public void onGetBannerSucceed(List<BannerBean> banner) {
        bannerlist = new ArrayList<>();
        bannerContentList = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            String bannerUrl = banner.get(i).getBannerUrl();
            String content = banner.get(i).getContent();
            bannerContentList.add(content);
            bannerlist.add(bannerUrl);
        }

        bannerViewPager.initBanner(bannerlist, false).addPageMargin(8, 20).addStartTimer(3).addPointBottom(7)
                .addRoundCorners(20).finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
            @Override
            public void onBannerClick(int position) {
                // The position indexes bannerContentList, which the loop above filled in the same
                // order as bannerlist.
                String content = bannerContentList.get(position);
                // TextUtils.isEmpty covers both null and empty content, and in either case the
                // click does nothing.
                if (!TextUtils.isEmpty(content)) {
                    // The URL is the content with its first three and last four characters
                    // removed. A 20-character content gives substring(3, 16), which is 13
                    // characters. Any content shorter than seven characters makes substring throw.
                    String url = content.substring(3, content.length() - 4);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("Url", url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets up rv_other as a vertical list in which tapping a row opens the detail screen for that
     * game.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置布局管理器
        rv_other.setLayoutManager(linearLayoutManager);
        // otherlist is passed to the adapter here and afterwards is only appended to, never
        // reassigned. This lets the click handler below look up rows in it by position.
        otherAdapter = new OtherAdapter(R.layout.item_other, otherlist, getActivity());
        rv_other.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // String concatenation turns the numeric id into a String extra, in the same form
                // as every other gameId extra in this fragment.
                intent.putExtra("gameId", "" + otherlist.get(position).id);
                startActivity(intent);
            }
        });
    }

    /**
     * Each time the fragment comes back to the foreground, this reapplies the notice bar's open or
     * closed state and fetches the notice text again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isGuanbi) {
            ll_text.setVisibility(View.VISIBLE);
        } else {
            ll_text.setVisibility(View.GONE);
        }
        getCloudMessageByTime("1");
    }

    /**
     * Shows the text as a single scrolling line. A TextView runs MARQUEE ellipsizing only while it
     * is single-line and selected or focused, which is why the selection and focus flags are set
     * here.
     */
    private void setMarqueeText(String text) {

        textView.setText(text);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);  //MARQUEE 跑马灯
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
    }

    /**
     * Fetches the top-games groups and fills the two horizontal carousels and the twelve icon
     * slots. If the status is not success, or if the request fails, the screen stays as it was
     * because onError is empty.
     */
    private void getInfo() {
        NetManager.defApi().getTopGames(PreferenceUtils.getToken()).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<TopGamesBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(NetBean<TopGamesBean> listNetBean) {
                // View updates are posted through ThreadUtil.runOnUiThread. The listNetBean
                // captured by this callback is also used by the slot click handlers below, which
                // read from it at tap time.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // equals is called on getStatus, so a response must always carry a
                        // non-null status.
                        if (listNetBean.getStatus().equals("success")) {
                            List<TopGamesBean.TopGame> list = new ArrayList<>();
                            // Each carousel repeats its whole group 41 times in order. A hot group
                            // of 3 games becomes 123 cards, and an empty group gives an empty
                            // carousel.
                            for (int i = 0; i < 41; i++) {
                                list.addAll(listNetBean.getData().hot);
                            }
                            HorizontalCardAdapter adapter = new HorizontalCardAdapter(1, getActivity());
                            adapter.setData(list);

                            List<TopGamesBean.TopGame> list1 = new ArrayList<>();
                            for (int i = 0; i < 41; i++) {
                                list1.addAll(listNetBean.getData().lastest);
                            }
                            HorizontalCardAdapter adapter1 = new HorizontalCardAdapter(2, getActivity());
                            adapter1.setData(list1);

                            // A RecyclerView needs a LayoutManager of its own, and one instance
                            // cannot be attached to two lists, so each carousel gets a separate
                            // horizontal manager.
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
                            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv_horizontal.setLayoutManager(layoutManager1);
                            rv_horizontal.setAdapter(adapter);

                            rv_horizontal_two.setLayoutManager(layoutManager2);
                            rv_horizontal_two.setAdapter(adapter1);

                            // Both carousel handlers receive the clicked item as an argument. The
                            // 41 repeated copies therefore need no position-to-game mapping.
                            adapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopGamesBean.TopGame>() {
                                @Override
                                public void onItemClicked(View v, TopGamesBean.TopGame item, int position) {
                                    Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                    intent.putExtra("gameId", "" + item.id);
                                    startActivity(intent);
                                }
                            });
                            adapter1.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopGamesBean.TopGame>() {
                                @Override
                                public void onItemClicked(View v, TopGamesBean.TopGame item, int position) {
                                    Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                    intent.putExtra("gameId", "" + item.id);
                                    startActivity(intent);
                                }
                            });
                            // Only indexes 0 to 5 match a slot. A group with more than six games
                            // shows its first six, and a group with fewer leaves the unused slots
                            // showing whatever they had before.
                            for (int i = 0; i < listNetBean.getData().network.size(); i++) {
                                if (i == 0) {
                                    tv_hot_one.setText(listNetBean.getData().network.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_hot_one, listNetBean.getData().network.get(i).iconImg);
                                    // The listener reads the game from listNetBean when tapped,
                                    // using its slot's fixed index, so each slot always opens the
                                    // game it was filled with.
                                    iv_hot_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().network.get(0).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 1) {
                                    tv_hot_two.setText(listNetBean.getData().network.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_hot_two, listNetBean.getData().network.get(i).iconImg);
                                    iv_hot_two.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().network.get(1).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 2) {
                                    tv_hot_three.setText(listNetBean.getData().network.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_hot_three, listNetBean.getData().network.get(i).iconImg);
                                    iv_hot_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().network.get(2).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 3) {
                                    tv_hot_four.setText(listNetBean.getData().network.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_hot_four, listNetBean.getData().network.get(i).iconImg);
                                    iv_hot_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().network.get(3).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 4) {
                                    tv_hot_five.setText(listNetBean.getData().network.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_hot_five, listNetBean.getData().network.get(i).iconImg);
                                    iv_hot_five.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().network.get(4).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 5) {
                                    tv_hot_six.setText(listNetBean.getData().network.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_hot_six, listNetBean.getData().network.get(i).iconImg);
                                    iv_hot_six.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().network.get(5).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                            // Same six-slot mapping as the network group above, applied to the
                            // single group and its iv_single and tv_single views.
                            for (int i = 0; i < listNetBean.getData().single.size(); i++) {
                                if (i == 0) {
                                    tv_single_one.setText(listNetBean.getData().single.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_single_one, listNetBean.getData().single.get(i).iconImg);
                                    iv_single_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().single.get(0).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 1) {
                                    tv_single_two.setText(listNetBean.getData().single.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_single_two, listNetBean.getData().single.get(i).iconImg);
                                    iv_single_two.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().single.get(1).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 2) {
                                    tv_single_three.setText(listNetBean.getData().single.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_single_three, listNetBean.getData().single.get(i).iconImg);
                                    iv_single_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().single.get(2).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 3) {
                                    tv_single_four.setText(listNetBean.getData().single.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_single_four, listNetBean.getData().single.get(i).iconImg);
                                    iv_single_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().single.get(3).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 4) {
                                    tv_single_five.setText(listNetBean.getData().single.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_single_five, listNetBean.getData().single.get(i).iconImg);
                                    iv_single_five.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().single.get(4).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (i == 5) {
                                    tv_single_six.setText(listNetBean.getData().single.get(i).gameName);
                                    GlideUtils.loadYJtop(iv_single_six, listNetBean.getData().single.get(i).iconImg);
                                    iv_single_six.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                                            intent.putExtra("gameId", "" + listNetBean.getData().single.get(5).id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }

                        }
                    }
                });
            }


            // Errors are dropped, so the carousels and slots keep what they showed before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the latest notice and shows it in the marquee line with a prefix that marks its
     * kind.
     */
    private void getCloudMessageByTime(String type) {
        NetManager.defApi().getCloudMessageByTime(PreferenceUtils.getToken()).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<CloudMessageByTimeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(NetBean<CloudMessageByTimeBean> listNetBean) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // sendType 0 gets the 系统 prefix, and any other value gets the 活动 prefix,
                        // so an unknown type is shown as the second kind. getData must be non-null
                        // whenever a response arrives.
                        if (listNetBean.getData().getSendType() == 0) {
                            setMarqueeText("系统：" + listNetBean.getData().getContent());
                        } else {
                            setMarqueeText("活动：" + listNetBean.getData().getContent());
                        }
                    }
                });
            }


            // On failure the marquee keeps its previous text.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Requests the current page of other games and appends the response to otherlist. Pages are
     * appended whole, in arrival order, with no check for games already in the list. For example,
     * after page 1 loads, load-more raises page to 2, and a failed request returns it to 1.
     */
    private void getTopOtherGames() {
        NetManager.defApi().getTopOtherGames(PreferenceUtils.getToken(), page, pageSize).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<BaseListBean<TopGamesBean.TopGame>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<BaseListBean<TopGamesBean.TopGame>> listNetBean) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // getList must return a non-null list. An empty list leaves the
                                // rows as they were, apart from the adapter refresh.
                                otherlist.addAll(listNetBean.getData().getList());
                                otherAdapter.notifyDataSetChanged();
                            }
                        });
                    }


                    @Override
                    public void onError(Throwable e) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the error path lowers page, so a successful but empty page
                                // still counts, and the next load-more asks for the page after it.
                                page--;
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
