/*
 * loadData runs at most once per view lifetime: isVisibleToUser fires it only when the page is
 * visible, its views are initialized and nothing is loaded yet, and onDestroyView clears both
 * flags so a new view loads again. Two paths call isVisibleToUser: setUserVisibleHint, which may
 * run before the view exists, and onViewCreated, which catches a hint set earlier. A fragment
 * shown directly keeps the default hint of true, so it loads on view creation.
 */
package com.evdatia.module_base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类：getLayoutId(...) 的布局经 ButterKnife 绑定后调用 initViews；
 * 第一次对用户可见（ViewPager 里切到这一页，或直接显示）时调用一次 loadData。
 * 可见性变化经 isVisibleToUser 通知子类。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity me;
    protected Context mContext;
    protected View rootView;
    protected boolean isViewInitialized;
    private boolean isDataLoaded;
    private Dialog loadingDialog;

    protected abstract int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity for this cast.
        me = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container.
        rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before the flag is set, so loadData never runs before initViews.
        initViews(savedInstanceState);
        isViewInitialized = true;
        if (getUserVisibleHint()) {
            isVisibleToUser(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before onCreateView; isViewInitialized is still false then, so loading waits for
        // onViewCreated.
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUser(isVisibleToUser);
    }

    /**
     * Called when the page is shown or hidden; the first showing after the views exist loads
     * the data.
     */
    protected void isVisibleToUser(boolean isVisibleToUser) {
        if (isVisibleToUser && isViewInitialized && !isDataLoaded) {
            isDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again after this loads its data again on the next showing.
        isViewInitialized = false;
        isDataLoaded = false;
        hidePostLoading();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Generic so callers skip the cast; works only while rootView is set, from onCreateView
        // on.
        return (T) rootView.findViewById(id);
    }

    protected void showPostLoading() {
        // No dialog while detached or when the host activity is finishing.
        if (me == null || me.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(me);
            loadingDialog.setContentView(new ProgressBar(me));
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hidePostLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
