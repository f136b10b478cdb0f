package com.lorvodex.xhstheme

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.lorvodex.xhstheme.arch.Action
import com.lorvodex.xhstheme.arch.BaseActivity
import com.lorvodex.xhstheme.arch.BaseFragment
import com.lorvodex.xhstheme.arch.BasePresenter
import com.lorvodex.xhstheme.skin.base.SkinThemeIndex
import com.lorvodex.xhstheme.skin.base.SkinValueBuilder
import com.lorvodex.xhstheme.skin.base.SkinWriter
import com.lorvodex.xhstheme.skin.helper.SkinHelper
import com.lorvodex.xhstheme.skin.helper.XYThemeGuideDialog
import com.lorvodex.xhstheme.utils.TypefaceUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.lifecycle.LifecycleEndedException
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XhsThemeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun resetSkinManagers() {
        // Robolectric keeps static state between tests; each test starts with no manager.
        SkinManager::class.java.getDeclaredField("sInstances").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    private fun config(b: SkinConfig.SkinConfigBuilder = SkinConfig.SkinConfigBuilder()) =
        SkinConfig.initConfig(b.context(app).isGlobalSkinApply(true).build())

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    private fun fillColor(d: Drawable, path: String): Int {
        val target = VectorDrawableCompat::class.java.getDeclaredMethod("getTargetByName", String::class.java)
            .apply { isAccessible = true }.invoke(d, path)!!
        return target.javaClass.getDeclaredMethod("getFillColor").apply { isAccessible = true }.invoke(target) as Int
    }

    @Test
    fun inflatedViewsKeepSkinAttrsAndNightRepaintsThemAndPersists() {
        config()
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.setContentView(R.layout.xhs_theme_guide_dialog)
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val ok = activity.findViewById<TextView>(R.id.theme_guide_ok)!!
        assertEquals("android_textColor:${R.color.xhsTheme_colorRed}-color", ok.getTag(R.id.xhs_theme_skin_value))

        val icon = ImageView(activity)
        SkinHelper.setSkinValue(icon, SkinWriter { it.androidSrc(R.drawable.back_left_b, "drawable") })
        val vector = ImageView(activity)
        val builder = SkinValueBuilder.acquire().androidSrc(R.drawable.back_left_b, "drawable")
            .extraData(SkinValueBuilder.SVG_FILL_COLOR, R.color.xhsTheme_colorGrayLevel1)
        SkinHelper.setSkinValue(vector, builder)
        builder.release()
        root.addView(icon)
        root.addView(vector)
        assertEquals(color(R.color.xhsTheme_colorGrayLevel1), fillColor(vector.drawable, "path1"))

        SkinManager.getInstance(activity).switchSkin()

        assertEquals(color(R.color.xhsTheme_colorRed_night), ok.currentTextColor)
        assertEquals(color(R.color.xhsTheme_colorWhite_night), (root.background as ColorDrawable).color)
        assertEquals(R.drawable.back_left_b_night, shadowOf(icon.drawable).createdFromResId)
        assertEquals(color(R.color.xhsTheme_colorGrayLevel1_night), fillColor(vector.drawable, "path1"))
        assertEquals(SkinThemeIndex.SKIN_THEME_NIGHT, SkinManager.getInstance("reopened", app).currentSkin)
    }

    @Test
    fun inflatedTextTakesTheBundledFontsWhenFontChangeIsOn() {
        config(SkinConfig.SkinConfigBuilder().isCanChangeFont(true))
        val cache = TypefaceUtils::class.java.getDeclaredField("fontCache").apply { isAccessible = true }.get(null) as Map<*, *>
        val until = System.currentTimeMillis() + 10_000
        while (cache.size < 2 && System.currentTimeMillis() < until) Thread.sleep(20)
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.setContentView(R.layout.xhs_theme_guide_dialog)
        val ok = activity.findViewById<TextView>(R.id.theme_guide_ok)!!
        assertEquals("font/font_normal.ttf", shadowOf(ok.typeface).fontDescription.familyName)
        TypefaceUtils.replaceTextViewFont2Bold(ok)
        assertEquals("font/font_bold.ttf", shadowOf(ok.typeface).fontDescription.familyName)
    }

    @Test
    fun statusBarTakesTheSkinColourAndIconMode() {
        config(SkinConfig.SkinConfigBuilder().isCanChangeStatusColor(true))
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        assertEquals(color(R.color.xhsTheme_colorWhite), activity.window.statusBarColor)
        val light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        assertEquals(light, activity.window.decorView.systemUiVisibility and light)

        SkinManager.getInstance(activity).switchSkin()

        assertEquals(color(R.color.xhsTheme_colorWhite_night), activity.window.statusBarColor)
        assertEquals(0, activity.window.decorView.systemUiVisibility and light)
    }

    @Test
    fun baseClassesEndTheirScopesAtTheMatchingEvent() {
        config()
        val controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val activity = controller.get()
        val fragment = BaseFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val presenter = object : BasePresenter() {
            override fun <T> dispatch(action: Action<T>) {}
        }
        val events = PublishSubject.create<Int>()
        events.`as`(AutoDispose.autoDisposable<Int>(activity)).subscribe()
        events.`as`(AutoDispose.autoDisposable<Int>(fragment)).subscribe()
        events.`as`(AutoDispose.autoDisposable<Int>(presenter)).subscribe()
        val observers = { events.hasObservers() }
        assertTrue(observers())

        presenter.destroy()
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        controller.pause()
        assertFalse(observers())

        var error: Throwable? = null
        events.`as`(AutoDispose.autoDisposable<Int>(presenter)).subscribe({}, { error = it })
        assertTrue(error is LifecycleEndedException)
    }

    @Test
    fun onlyASwipeFromTheLeftEdgePastAThirdFinishesTheActivity() {
        config()
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val decor = activity.window.decorView as ViewGroup
        val swipe = { from: Float, to: Float ->
            val t = SystemClock.uptimeMillis()
            for ((i, a) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
                val x = if (i == 0) from else if (i == 1) (from + to) / 2 else to
                decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, a, x, 200f, 0))
            }
        }
        val width = decor.width.toFloat()
        swipe(width / 2, width)
        swipe(2f, width / 4)
        assertFalse(activity.isFinishing)
        swipe(2f, width * 0.6f)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guideDialogOkClosesAndSwitchesToNight() {
        config()
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = XYThemeGuideDialog(activity)
        dialog.show()
        dialog.findViewById<TextView>(R.id.theme_guide_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(SkinThemeIndex.SKIN_THEME_NIGHT, SkinManager.getInstance(activity).currentSkin)
    }
}
