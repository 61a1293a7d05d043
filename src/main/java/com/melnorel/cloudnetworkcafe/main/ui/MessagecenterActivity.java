/*
 * Message center list screen built on BaseListActivity. getList asks the presenter for messages,
 * and setData checks the read flags of the data it receives before handing it to the base class.
 * The yijianyuedu button calls the presenter's Yijianyuedu, and YijianyueduSucceed reloads with
 * refresh. Tapping a row marks it read locally and opens MessagedetailsActivity with its noticeId.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.MessagecenterAdapter;
import com.melnorel.cloudnetworkcafe.main.MessagedetailsActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.base.BaseListActivity;
import com.evdatia.module_base.bean.MessageBean;
import com.evdatia.module_base.managers.YDItemDecoration;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.divider.Divider;

import java.util.List;

public class MessagecenterActivity extends BaseListActivity<MvpContract.CommonPresenter, MessageBean> implements MvpContract.YijianyueduView {
    private MessagecenterAdapter messagecenterAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Found in initViews; setData sets its color and enabled state from the read flags it sees.
     */
    private TextView yijianyuedu;

    @Override
    protected String getPageTitle() {
        return "消息中心";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showOneButton();
        yijianyuedu = findViewById(R.id.yijianyuedu);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        yijianyuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.Yijianyuedu();
            }
        });
    }

    @Override
    protected boolean alwaysShowFooter() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        messagecenterAdapter = new MessagecenterAdapter();
        return messagecenterAdapter;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // Two decorations are added: a divider inset 15 on its left side through dpPadding, and a
        // YDItemDecoration spaced by 10pt converted to pixels.
        Rect padding = new Rect();
        padding.set(15, 0, 0, 0);
        recyclerView.addItemDecoration(Divider.with(me).dpPadding(padding).colorRes(R.color.new_line).build());
        refreshLayout.setBackgroundResource(R.color.white);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(YDItemDecoration.create(AdaptScreenUtils.pt2Px(10f)));
        // This uses messagecenterAdapter, so getPageAdapter must have created it before this
        // method runs, or this line throws.
        messagecenterAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClicked(View view, MessageBean data, int position) {
                // The flag is set and the row redrawn at once, so the row already shows as read
                // when the user comes back from the details screen, without a reload.
                data.setReadFlag(1);
                messagecenterAdapter.notifyItemChanged(position);
                Intent intent = new Intent(MessagecenterActivity.this, MessagedetailsActivity.class);
                intent.putExtra("noticeId",data.getNoticeId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getList() {
        super.getList();
        presenter.getMessagelist();
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        return new MvpContract.CommonPresenter();
    }


    @Override
    public void YijianyueduSucceed() {
        refresh();
    }

    @Override
    public void setData(List<MessageBean> data, int nextPage, boolean hasNext, int defaultEmpty) {
        // allRead comes from this call's data only. An empty list leaves it true, which turns the
        // button white and disabled; any item with readFlag 0 turns it black and enabled.
        boolean allRead = true;
        for (MessageBean item: data) {
            if (item.getReadFlag() == 0){
                allRead = false;
            }
        }
        yijianyuedu.setTextColor(ContextCompat.getColor(me, allRead ? R.color.white : R.color.black));
        yijianyuedu.setEnabled(!allRead);
        // Runs after the button update and passes the data to BaseListActivity unchanged.
        super.setData(data, nextPage, hasNext, defaultEmpty);
    }
}
