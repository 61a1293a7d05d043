/*
 * Receives WeChat's return to the app: it hands its launch intent to the WeChat SDK, which reports
 * the outcome to onResp, and then finishes without showing anything. Only a successful
 * authorization response is forwarded as an event; cancelled or denied logins and any other
 * response types are dropped.
 */
package com.melnorel.cloudnetworkcafe.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.evdatia.module_base.eventbus.EventUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：登录授权成功时发出 "event_action_wechat_resp" 事件（数据为 SendAuth.Resp），
 * 由登录页和个人中心换取 access_token。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ThirdLoginManager.WECHAT_APP_ID, false).handleIntent(getIntent(), this);
        // Finishes right away, since the activity exists only to receive the SDK's callback.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventUtil.post("event_action_wechat_resp", baseResp);
        }
    }
}
