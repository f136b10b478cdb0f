/*
 * Transparent, dimmed dialog that shows an auto-playing guide image loaded by Fresco, with skip
 * and switch buttons. The whole view, image controller and click handling are built in init, so
 * they are ready before show. Pressing switch dismisses the dialog, switches the skin through
 * SkinManager and then notifies the listener. Pressing skip notifies the listener first and then
 * dismisses. show and dismiss toggle mGuideShown, and the image callback reads that flag to decide
 * whether to start the animation.
 */
package com.lorvodex.xhstheme.skin.helper

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.lorvodex.xhstheme.R
import com.lorvodex.xhstheme.SkinManager
import com.lorvodex.xhstheme.utils.throttleFirstClick
import io.reactivex.functions.Consumer

class XYThemeGuideDialog constructor(private val ctx: Context,
    private val listener: XYThemeGuideDialogListener? = null) : Dialog(ctx) {

    /**
     * Receives the constructor listener in setData only when that listener is not null.
     */
    private var mListener: XYThemeGuideDialogListener? = null
    private var mGuideShown = false

    interface XYThemeGuideDialogListener {
        /**
         * 跳过
         */
        fun onSkipClick()

        /**
         * 切换皮肤
         */
        fun onSwitchClick()
    }

    init {
        initViews()
        initListener()
    }

    private fun initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0.5f)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The guide image is a Fresco view; Fresco is set up here if the app has not done it.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(ctx.applicationContext)
        setContentView(R.layout.xhs_theme_guide_dialog)
        setData()
    }

    private fun setData() {
        // The URI uses Fresco's local resource scheme with the drawable's integer id as its path,
        // which is how Fresco addresses app resources.
        val uri = Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(R.drawable.xhs_theme_guide_dark_mode.toString()).build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // The image can finish loading before show or after dismiss; the animation is
                    // started only while the dialog is shown and autoplay has not already started
                    // it.
                    if (mGuideShown && animatable != null && !animatable.isRunning) {
                        animatable.start()
                    }
                }
            })
            .build()
        // The !! throws if the inflated layout lacks this view.
        val draweeView = findViewById<SimpleDraweeView>(R.id.theme_guide_image)!!
        draweeView.controller = controller
        if (listener != null) {
            this.mListener = listener
        }
    }

    private fun initListener() {

        val cancel = findViewById<TextView>(R.id.theme_guide_cancel)!!
        cancel.throttleFirstClick(Consumer {
            mListener?.onSkipClick()
            dismiss()
        })

        val ok = findViewById<TextView>(R.id.theme_guide_ok)!!
        ok.throttleFirstClick(Consumer {
            // Dismissing first clears mGuideShown before the skin switch, and the listener is told
            // only after the switch call returns.
            dismiss()
            SkinManager.getInstance(context).switchSkin()
            mListener?.onSwitchClick()
        })
    }

    override fun show() {
        // The flag is set before super.show so that an image callback during showing already sees
        // the dialog as shown.
        mGuideShown = true
        super.show()
    }

    override fun dismiss() {
        mGuideShown = false
        super.dismiss()
    }
}
