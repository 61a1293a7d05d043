/*
 * Receives WeChat's payment outcome through the SDK and finishes at once. Responses that are not
 * payments are ignored. A success shows a toast and posts one of two events chosen by the order's
 * extData; a failed or cancelled payment only shows a toast.
 */
package com.melnorel.cloudnetworkcafe.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.evdatia.module_base.eventbus.EventUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：支付成功时发出 "pay_suc"，购卡（extData "card"）发出 "pay_card"，与支付宝的结果相同。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ThirdLoginManager.WECHAT_APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The type check comes first, so the cast to PayResp below only ever sees payment
        // responses.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("支付成功");
            // extData is whatever the payment request set; any value other than "card", null
            // included, gives pay_suc.
            EventUtil.post("card".equals(((PayResp) baseResp).extData) ? "pay_card" : "pay_suc");
        } else {
            ToastUtils.showShort("支付失败");
        }
    }
}
