package com.evdatia.module_base.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;

/**
 * Routes go on for a logged-in user (a kept token); without a token every route but the login
 * page itself is stopped and the login page opens instead.
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    public static final String LOGIN_PATH = "/main/login";

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (!StringUtils.isEmpty(PreferenceUtils.getToken()) || LOGIN_PATH.equals(postcard.getPath())) {
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(new IllegalStateException("login needed for " + postcard.getPath()));
            ARouter.getInstance().build(LOGIN_PATH).navigation(context);
        }
    }
}
