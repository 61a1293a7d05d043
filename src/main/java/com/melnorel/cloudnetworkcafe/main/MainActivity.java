/*
 * Main screen: a NoScrollViewPager of fragments from MainPagerAdapter, driven by a JPTabBar whose
 * titles and icons come from that same adapter. start puts the launch type in a static field
 * rather than the Intent. The shangji button shows only while the home page is selected and
 * forwards its clicks to the home fragment.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdatia.module_base.base.BaseActivity;
import com.evdatia.module_base.views.NoScrollViewPager;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.fragments.HomeFragment;

import butterknife.BindView;

/**
 * 主页：分类、首页、我的三个标签页（MainPagerAdapter），底部标签栏，首页上的“上机”按钮。
 */
public class MainActivity extends BaseActivity {

    /**
     * How the screen was opened; 1 (after start-up or login) lets Home ask for campaign popups.
     */
    public static int type;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabbar)
    JPTabBar tabbar;
    @BindView(R.id.shangji)
    TextView shangji;

    private MainPagerAdapter pagerAdapter;

    /**
     * The static type outlives the activity and is overwritten by every start call.
     */
    public static void start(Context context, int type) {
        MainActivity.type = type;
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page's fragment alive across tab switches.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabbar.setTitles(pagerAdapter.getTitles())
                .setNormalIcons(pagerAdapter.getNorIcons())
                .setSelectedIcons(pagerAdapter.getSeleIcons())
                .generate();
        tabbar.setContainer(viewPager);
        tabbar.setTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // “上机”只在首页上显示
                shangji.setVisibility(pagerAdapter.isHomePos(index) ? View.VISIBLE : View.GONE);
            }
        });
        // The click handler casts getHomeFragment's result to HomeFragment, so that method must
        // return one.
        shangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeFragment) pagerAdapter.getHomeFragment()).btnClick(MainActivity.this);
            }
        });
        int homePos = pagerAdapter.getHomePos();
        // If getHomePos is negative, the pager opens page 0 and the button stays hidden: homePos
        // -1 gives item 0 and visibility GONE.
        viewPager.setCurrentItem(homePos < 0 ? 0 : homePos, false);
        shangji.setVisibility(homePos >= 0 && viewPager.getCurrentItem() == homePos ? View.VISIBLE : View.GONE);
    }

    /**
     * Home mirrors its session state (上机 / 重新连接 / 重启中...) on this button.
     */
    public void setText(String text) {
        shangji.setText(text);
    }
}
