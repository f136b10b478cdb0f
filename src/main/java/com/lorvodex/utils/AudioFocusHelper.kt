/*
 * Holds transient audio focus for one owner and turns system focus changes into calls on its own
 * listener interface. requestAudioFocus and abandonAudioFocus are paired through mRequested, so
 * repeated requests or repeated abandons do nothing until the other call is made. The
 * AudioFocusRequest built on request is kept and handed back on abandon. Transient losses are
 * remembered in two flags until focus returns, and onGain reports them, so the caller can tell a
 * resume after a pause from one after ducking.
 */
package com.lorvodex.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.lorvodex.xhs.log.XHSLog

class AudioFocusHelper(val context: Context) {
    private var mRequested = false

    private var mListener: OnAudioFocusChangeListener? = null

    /**
     * Set by a transient loss and cleared on gain or permanent loss; read by onGain.
     */
    private var mLossTransient = false

    private var mLossTransientCanDuck = false

    private var mAudioFocusRequest: AudioFocusRequest? = null

    interface OnAudioFocusChangeListener {
        fun onLossTransient()

        fun onLossTransientCanDuck()

        fun onLoss()

        fun onGain(lossTransient: Boolean, lossTransientCanDuck: Boolean)
    }

    private val mAudioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Lazy, so every AudioFocusRequest this helper builds points at the same callback object.
     */
    private val mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener by lazy {
        object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // The flags are passed before being reset, so onGain sees what happened
                        // since the last gain: a duck followed by a regain gives (false, true).
                        mListener?.onGain(mLossTransient, mLossTransientCanDuck)
                        mLossTransient = false
                        mLossTransientCanDuck = false
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        mLossTransient = true
                        mListener?.onLossTransient()
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        mLossTransientCanDuck = true
                        mListener?.onLossTransientCanDuck()
                    }

                    // A permanent loss clears both flags, so a later gain reports (false, false).
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        mListener?.onLoss()
                        mLossTransient = false
                        mLossTransientCanDuck = false
                    }
                }
            }
        }
    }

    fun setOnAudioFocusChangeListener(listener: OnAudioFocusChangeListener?) {
        mListener = listener
    }

    /**
     * Returns GRANTED without asking the system when a request is already outstanding; mRequested
     * is set before the system call is made.
     */
    fun requestAudioFocus(): Int {
        if (mRequested) {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        mRequested = true
        XHSLog.i(TAG, "requestAudioFocus; this = $this")
        return requestAudioFocusAPI26(AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    /**
     * Uses the AudioFocusRequest API from Android 8.0 (API 26); the stream type is carried into
     * attributes through setLegacyStreamType.
     */
    private fun requestAudioFocusAPI26(streamType: Int, durationHint: Int): Int {
        mAudioFocusRequest =
            AudioFocusRequest.Builder(durationHint).setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(streamType).build())
                .setOnAudioFocusChangeListener(mAudioFocusChangeListener).build()
        return mAudioManager.requestAudioFocus(mAudioFocusRequest!!)
    }

    fun abandonAudioFocus() {
        if (!mRequested) {
            return
        }
        mRequested = false
        XHSLog.i(TAG, "abandonAudioFocus; this = $this")
        abandonAudioFocusAPI26()
    }

    /**
     * abandonAudioFocusRequest must receive the same request object that was used to ask for
     * focus, which is why that object is kept in a field.
     */
    private fun abandonAudioFocusAPI26() {
        mAudioFocusRequest?.let {
            mAudioManager.abandonAudioFocusRequest(it)
        }
    }

    companion object {
        private const val TAG = "AudioFocusHelper"
    }

}
