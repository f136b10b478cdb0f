/*
 * Mutable holder of verification settings read by WalifyConfirm. It pairs public fields with plain
 * getters and setters, starts with defaults of type 0, verifyBiz 0, retry 2 and timeout 20000, and
 * captures a creation time once. Only two methods do more than store or return a value.
 * setMainHost trims the host when it contains a decoded marker. getMainUrl joins a prefix, the
 * host or a backup, and a path into one string.
 */
package com.lorvodex.tiny.walify;

import com.lorvodex.tiny.internal.ActivityUtils;
import com.lorvodex.tiny.internal.ByteCipher;
import com.lorvodex.tiny.internal.Clocks;
import com.lorvodex.tiny.internal.EmptyChecks;
import com.lorvodex.tiny.internal.Lengths;
import com.lorvodex.tiny.internal.StringBuilders;
import com.lorvodex.tiny.internal.Strings;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Option {

    public String mainHost;
    public String appId;
    public String tipMessage;
    public long appVersionCode;
    /**
     * Verification type code; WalifyConfirm.launch chooses the presenter from it, and the default
     * 0 falls in none of its built-in ranges.
     */
    public int type = 0;
    public String uuid;
    public String sourceSite;
    public int testFlag;
    public int verifyBiz = 0;
    public String mode = null;
    public String deviceId;
    public String channel;
    public String from;
    public Map<String, String> extData;
    public String packageName;
    public String extraMsg;
    public int retry = 2;
    public int timeout = 20_000;
    /**
     * Set once from Clocks.now() when the object is built, so it records creation time rather than
     * launch time; getStart returns it.
     */
    public final long start = Clocks.now();

    public Option() {
    }

    public String getAppId() {
        return appId;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Map<String, String> getExtData() {
        return extData;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public String getFrom() {
        return from;
    }

    public String getMainHost() {
        return mainHost;
    }

    /**
     * Joins the parts by plain concatenation with no separators added, so any slashes must already
     * be in prefix, host or path.
     */
    public String getMainUrl(String prefix, String backup, String path) throws Throwable {
        // With no host set, the backup takes its place: prefix p, backup b and path /x give pb/x.
        if (EmptyChecks.isEmpty(mainHost)) {
            return ActivityUtils.toText(StringBuilders.append(
                    StringBuilders.append(StringBuilders.append(new StringBuilder(), prefix), backup), path));
        }
        String host = this.mainHost;
        byte[] encoded = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
        // Decodes a marker string and applies fixed byte adjustments; the host is tested for
        // containing the result.
        byte[] decoded = ByteCipher.instance.decode(encoded, key);
        decoded[1] ^= 0xfffffff3;
        decoded[0] ^= 0x79;
        decoded[2] += 90;
        Charset charset = StandardCharsets.UTF_8;
        // A host containing the marker is used without the prefix, so host h and path /x give h/x;
        // any other host gets the prefix in front, giving ph/x.
        if (Strings.contains((Object) host, (CharSequence) new String(decoded, charset))) {
            return ActivityUtils.toText(StringBuilders.append(StringBuilders.append(new StringBuilder(), mainHost), path));
        }
        return ActivityUtils.toText(StringBuilders.append(
                StringBuilders.append(StringBuilders.append(new StringBuilder(), prefix), mainHost), path));
    }

    public String getMode() {
        return mode;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRetry() {
        return retry;
    }

    public String getSourceSite() {
        return sourceSite;
    }

    public long getStart() {
        return start;
    }

    public int getTestFlag() {
        return testFlag;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVerifyBiz() {
        return verifyBiz;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Sets the verification code type and mode.
     */
    public void setCode(int code, String mode) {
        // Type is stored before mode, and neither is checked here; launch validates the type
        // later.
        setType(code);
        setMode(mode);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtData(Map<String, String> extData) {
        this.extData = extData;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Decodes its own marker, with an adjustment separate from the one in getMainUrl, and compares
     * the incoming host against it.
     */
    public void setMainHost(String mainHost) throws Throwable {
        byte[] encoded = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] decoded = ByteCipher.instance.decode(encoded, key);
        decoded[0] ^= 0xffffffc1;
        Charset charset = StandardCharsets.UTF_8;
        // Drops the trailing character when the host matches the decoded suffix
        if (Strings.contains(mainHost, new String(decoded, charset))) {
            // Example: a 12-character host containing the marker keeps characters 0 to 10, so 11
            // remain; only one character is removed even if the marker occurs more than once.
            this.mainHost = Strings.substring(mainHost, 0, Lengths.length(mainHost) - 1);
        } else {
            this.mainHost = mainHost;
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setSourceSite(String sourceSite) {
        this.sourceSite = sourceSite;
    }

    public void setTestFlag(int testFlag) {
        this.testFlag = testFlag;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTipMessage(String message) {
        this.tipMessage = message;
    }

    /**
     * Sets the verification code type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVerifyBiz(int verifyBiz) {
        this.verifyBiz = verifyBiz;
    }
}
