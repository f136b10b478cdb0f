package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;

import com.elrenor.mindback.wxapi.WXEntryActivity;
import com.getcapacitor.JSObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

// The OpenSDK's classes (version 51) carry no stack map frames, which only Android's verifier
// tolerates; Robolectric's instrumentation writes them with frames.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WeChatAuthPluginTest {

    @Test
    public void loginIsRefusedWithoutWeChat() throws Exception {
        PluginHost host = PluginHost.start(WeChatAuthPlugin.class);
        assertFalse(host.call("WeChatAuth", "isInstalled", new JSObject()).getJSObject("data").getBoolean("installed"));
        JSObject refused = host.call("WeChatAuth", "login", new JSObject());
        assertEquals("未安装微信", refused.getJSObject("error").getString("message"));
    }

    @Test
    public void weChatsAnswerThroughTheEntryActivitySettlesThePendingLogin() throws Exception {
        PluginHost host = PluginHost.start(WeChatAuthPlugin.class);
        AtomicReference<JSObject> login = new AtomicReference<>();
        WeChatAuthBridge.setPendingAuthCall(host.newCall("WeChatAuth", "login", new JSObject(), login));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        resp.state = "s1";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup();
        JSObject result = PluginHost.await(login).getJSObject("data");
        assertEquals("auth-code-1", result.getString("code"));
        assertEquals("s1", result.getString("state"));

        AtomicReference<JSObject> cancelled = new AtomicReference<>();
        WeChatAuthBridge.setPendingAuthCall(host.newCall("WeChatAuth", "login", new JSObject(), cancelled));
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup();
        assertEquals("用户取消微信授权", PluginHost.await(cancelled).getJSObject("error").getString("message"));
    }

    /** The intent WeChat sends back to the app's WXEntryActivity, checksummed as the SDK checks it. */
    private static Intent fromWeChat(SendAuth.Resp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        return intent;
    }
}
