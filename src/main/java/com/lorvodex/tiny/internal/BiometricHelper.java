package com.lorvodex.tiny.internal;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorvodex.tiny.walify.WalifyConfirm;

/** The biometric prompt behind WalifyConfirm.launchBIOVerify, and the answers of getSupportBIOType. */
public class BiometricHelper {
    public static final String TYPE_AVAILABLE = "available";
    public static final String TYPE_NOT_ENROLLED = "not_enrolled";
    public static final String TYPE_UNAVAILABLE = "unavailable";

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = 1;

    /** Shows the prompt; the callback gets CODE_SUCCESS, or CODE_ERROR with the prompt's error code and text. */
    public static void authenticate(FragmentActivity activity, String title, byte[] extMsg, WalifyConfirm.BIOVerifyCallback callback) {
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        callback.onBIOAuthentication(CODE_SUCCESS, 0, null);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        callback.onBIOAuthentication(CODE_ERROR, errorCode, String.valueOf(errString));
                    }
                });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                        | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build());
    }
}
