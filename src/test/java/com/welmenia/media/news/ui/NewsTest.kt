/*
 * Robolectric tests at xhdpi (density 2) that build adapters through ExampleActivity's helpers,
 * show each in a fresh RecyclerView set as the content view, and compare view state flattened into
 * strings. The main looper is idled by hand, so posted work, layout and banner turns run only when
 * a test asks. Tests set uiStyle and fileHost in the in-memory MMKV before building adapters.
 */
package com.welmenia.media.news.ui

import android.graphics.drawable.*
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.*
import androidx.core.view.children
import coil.result
import com.welmenia.media.news.ui.adapter.layout.*
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.databinding.*
import com.welmenia.media.style.model.*
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class NewsTest {
    /**
     * setup() takes the activity through create, start and resume, so its own demo lists are
     * already laid out.
     */
    private val controller = Robolectric.buildActivity(ExampleActivity::class.java).setup()
    private val activity = controller.get()
    private val looper = shadowOf(Looper.getMainLooper())
    private val d = activity.resources.displayMetrics.density

    /**
     * Replacing the content view drops the previous list. Idling lets layout run, so the children
     * are the bound item views.
     */
    private fun show(adapter: RecyclerView.Adapter<*>, orientation: Int) = activity.list(adapter, orientation).run {
        activity.setContentView(this)
        looper.idle()
        children.toList()
    }

    private fun hot(columns: Int, vararg items: DataListModel) =
        show(HotVideoAdapter(columns).apply { setList(items.toList()) }, 0).map { AppCommonItemHotVideoBinding.bind(it) }

    /** Title: text, sp, lines, ellipsis, spacing, scale; hot, reType, duration; width/end padding in dp. */
    private fun AppCommonItemHotVideoBinding.shown() = tvNewsTitle.run {
        listOf(text, textSize / d, maxLines, ellipsize, letterSpacing, textScaleX, ivHot.visibility, reType.visibility, ivVideo.text)
    }.joinToString() + " ${rootView.layoutParams.width / d}/${rootView.paddingEnd / d}"

    /**
     * Reads the pixel at x in the top row of the bitmap Coil set.
     */
    private fun ImageView.pixel(x: Int) = (drawable as BitmapDrawable).bitmap.getPixel(x, 0)

    private fun header(scrollAnimation: Int?, scrollConfig: Int?): AppCommonItem24Binding {
        // With scrollConfig null the item list is null, so the header has no headlines.
        val items = listOf(DataListModel("A", top = true, link = "a:1"), DataListModel("B", link = "b:2"), DataListModel("C")).takeIf { scrollConfig != null }
        val adapter = activity.headerAdapter(ComponentStyleModel(ComponentStyleModel.PropValue(ComponentStyleModel.CoverConfig(null, "cover:0"), scrollAnimation, scrollConfig, items)))
        assert(adapter.isFullSpanItem(0))
        // Orientation 1 is RecyclerView.VERTICAL, and the single header view is the first child.
        return AppCommonItem24Binding.bind(show(adapter, 1)[0])
    }

    /**
     * nextStartedActivity removes the intent it returns, so each started activity is seen once,
     * and a second call gives null.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity?.run { "$dataString ${getStringExtra("columnId")} ${getStringExtra("columnName")} $action" }

    private fun AppCommonItem24Binding.after(ms: Long): String {
        ShadowChoreographer.setPaused(true) // frames only as time passes
        looper.idleFor(Duration.ofMillis(ms))
        return "${banner1.currentItem} ${banner2.currentItem}"
    }

    @Test
    fun startShowsHeaderAndHotVideos() {
        val lists = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The demo header list binds one item, and the hot-video list binds all three.
        assertEquals(listOf(1, 3), (0..1).map { (lists.getChildAt(it) as ViewGroup).childCount })
    }

    @Test
    fun hotVideoItemsInTwoAndFiveColumns() {
        val width = activity.resources.displayMetrics.widthPixels / d
        MMKVTenantOwner.uiStyle = 1
        // On a 320dp screen, (320−32)·2/2.17 = 265.4 truncates to 265px, which is 132.5dp.
        // Truncating to whole pixels is why the width passes through d twice.
        val two = "Hot, 15.0, 2, null, 0.0, 1.0, 0, 0, 01:05 ${((width - 32) * d / 2.17f).toInt() / d}/7.0"
        assertEquals(two, hot(2, DataListModel("Hot", videoDuration = 65, hot = 1))[0].shown())
        MMKVTenantOwner.uiStyle = 2
        // At uiStyle 2 with five columns, the title shrinks to one ellipsized line, hot and reType
        // are gone, and the duration text is empty.
        val five = "Long title, 12.0, 1, END, -0.02, 0.9, 8, 8,  ${((width - 36) * d / 5.1f).toInt() / d}/22.0"
        assertEquals(five, hot(5, DataListModel("Long title"))[0].shown())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun hotVideoImagesRoundedNearThreeByFourAndCoverBlurred() {
        for (w in listOf(60, 80)) { // 3:4 and 4:3, black left and white right
            // Heights are 140 − w, so 60 gives a tall 60x80 image and 80 a wide 80x60 one.
            val image = BufferedImage(w, 140 - w, BufferedImage.TYPE_INT_RGB).apply { for (x in w / 2 until w) for (y in 0 until 140 - w) setRGB(x, y, -1) }
            ImageIO.write(image, "png", File("target/$w.png"))
        }
        // Relative names then resolve to file URLs in target; "0" names no file.
        MMKVTenantOwner.fileHost = "file://" + File("target").absolutePath
        val items = listOf("60.png", "80.png", "0").map { DataListModel(minImageUrl = it) }
        val late = HotVideoAdapter(2).run { // rebound before its first image size is read
            setList(items)
            createViewHolder(activity.list(this, 0), 0).also { bindViewHolder(it, 0); bindViewHolder(it, 2) }.itemView
        }
        (activity.window.decorView as ViewGroup).addView(late)
        val (tall, wide, missing) = hot(2, *items.toTypedArray())
        // Coil decodes off the main thread, so this polls up to 200 × 20ms, idling the looper each
        // time to deliver results.
        repeat(200) { if (listOf(tall.ivContent, wide.ivContent, tall.ivCover, missing.ivCover).any { it.result == null }) Thread.sleep(20).also { looper.idle() } }
        // ushr 24 gives the alpha at the left edge: 0 where the corner was rounded (the tall
        // image), 0xFF where it was not.
        assertEquals(listOf(0, 0xFF), listOf(tall.ivContent.pixel(0) ushr 24, wide.ivContent.pixel(0) ushr 24)) // rounded corner or not
        // `and` binds tighter than `in`, so this takes the blue channel. Blurred black and white
        // halves give a mid grey near the centre.
        assert(tall.ivCover.pixel(tall.ivCover.drawable.intrinsicWidth / 2 - 2) and 0xFF in 0x40..0xC0) { "cover not blurred" }
        assert(missing.ivContent.drawable == null && missing.ivCover.drawable is GradientDrawable)
        assert(AppCommonItemHotVideoBinding.bind(late).ivContent.drawable == null) { "stale image" }
    }

    @Test
    fun hotVideoDurationsAndShortTitles() {
        // take(it.length) compares only the fields that each expected string lists.
        val items = hot(3, DataListModel("Long", videoDuration = 4000), DataListModel("None")) + hot(4, DataListModel("Abc")) + hot(5, DataListModel("Abc"))
        val expected = listOf("Long, 14.0, 2, null, 0.0, 1.0, 8, 0, 01:06:40", "None, 14.0, 2, null, 0.0, 1.0, 8, 8, 00:00", "Abc, 13.0, 1, null", "Abc, 12.0, 1, null, 0.0, 1.0")
        assertEquals(expected, items.zip(expected) { item, it -> item.shown().take(it.length) })
    }

    @Test
    fun headerHeightCardCoverTapAndStaggeredBanners() {
        // Gives height in dp, divider visibility and background: plain at uiStyle 1, a card at
        // uiStyle 2.
        val shown = { it: AppCommonItem24Binding -> "${it.root.height / d} ${it.componentDivider.visibility} ${it.root.background}" }
        MMKVTenantOwner.uiStyle = 1
        assertEquals("66.0 0 null", shown(header(1, 0)))
        MMKVTenantOwner.uiStyle = 2
        val card = header(1, 0)
        // startsWith skips the drawable's identity hash in its toString.
        assert(shown(card).startsWith("74.0 8 android.graphics.drawable.GradientDrawable"))
        card.ivIcon.performClick()
        // The cover tap carries the provider's column id "1" and name "News".
        assertEquals("cover:0 1 News android.intent.action.VIEW", opened())
        // Banner1 has turned by 3500ms, but banner2 only by 5000ms, half a loop later.
        assertEquals(listOf("2 1", "2 2"), listOf(card.after(3500), card.after(1500)))
    }

    @Test
    fun headerBannersSplitLoopOpenItemsAndStop() {
        val empty = header(0, null)
        repeat(2) { empty.ivIcon.performClick() } // vertical, empty, the second tap throttled:
        // Orientation 1 is ViewPager2's vertical. Only one activity was started, so the second
        // opened() is null.
        assertEquals(listOf(1, 0, true, false), listOf(empty.banner1.viewPager2.orientation, empty.banner2.realCount, opened() != null, opened() != null))
        val header = header(2, 1)
        val titles = listOf(header.banner1, header.banner2).flatMap { b -> (0 until b.realCount).map { (b.adapter.getData(it) as DataListModel).title } }
        // Four real items come from three inputs, with A held twice.
        assertEquals(listOf("A", "A", "B", "C"), titles)
        assertEquals("2 1", header.after(3500))
        (header.banner2.viewPager2.getChildAt(0) as ViewGroup).children.first { (it as TextView).text == "B" }.performClick()
        // The page whose TextView reads B opens its own link.
        assertEquals("b:2 1 News android.intent.action.VIEW", opened())
        controller.pause().stop()
        // After stop, 10 seconds of idling leaves both banners where they were.
        assertEquals("2 1", header.after(10_000))
    }
}
