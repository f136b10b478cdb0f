package com.elrenor.mindback;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat sign-in: sends a SendAuth request; WXEntryActivity hands the response to
 * WeChatAuthBridge, which settles the pending call with {code, state?}.
 */
@CapacitorPlugin(name = "WeChatAuth")
public class WeChatAuthPlugin extends Plugin {

    @PluginMethod
    public void isInstalled(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("installed", WeChatAuthBridge.isWeChatInstalled(getContext()));
        call.resolve(ret);
    }

    @PluginMethod
    public void login(PluginCall call) {
        if (!WeChatAuthBridge.isWeChatInstalled(getContext())) {
            call.reject("未安装微信");
            return;
        }
        IWXAPI api = WeChatAuthBridge.getOrCreateApi(getContext());
        if (api == null) {
            call.reject("WECHAT_APP_ID is empty");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = call.getString("scope", "snsapi_userinfo");
        req.state = call.getString("state", "");
        // The call waits in the bridge until WeChat answers through WXEntryActivity.
        WeChatAuthBridge.setPendingAuthCall(call);
        if (!api.sendReq(req)) {
            WeChatAuthBridge.clearPendingAuthCall(call);
            call.reject("无法打开微信，请重试");
        }
    }
}
