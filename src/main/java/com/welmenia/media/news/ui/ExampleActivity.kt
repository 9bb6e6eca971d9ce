/*
 * Shows a demo screen of two stacked RecyclerViews. The vertical one holds a single news header
 * built from a cover and three headlines. The horizontal one shows three hot-video items in three
 * columns. NewsTest reuses headerAdapter and list to build its own lists, and the header
 * provider's column id "1" and name "News" travel into the intents it starts.
 */
package com.welmenia.media.news.ui

import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.app.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.welmenia.media.news.ui.adapter.layout.HotVideoAdapter
import com.welmenia.media.news.ui.adapter.layout.component.ComponentHeaderNewsProvider
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel

class ExampleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first headline is marked top.
        val news = listOf(DataListModel("Top story", top = true), DataListModel("Rain"), DataListModel("Sport"))
        val cover = ComponentStyleModel.CoverConfig("cover.png", "https://example.com")
        // Only the first video has a duration and the hot flag.
        val videos = listOf(DataListModel("Harbour", videoDuration = 95, hot = 1), DataListModel("Market"), DataListModel("Train"))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list(headerAdapter(ComponentStyleModel(ComponentStyleModel.PropValue(cover, 1, 0, news))), RecyclerView.VERTICAL))
            addView(list(HotVideoAdapter(3).apply { setList(videos) }, RecyclerView.HORIZONTAL))
        })
    }

    fun headerAdapter(vararg items: ComponentStyleModel) =
        object : BaseMultiItemAdapter<ComponentStyleModel>(items.toList()) {}.addItemType(0, ComponentHeaderNewsProvider(this, "1", "News"))

    fun list(adapter: RecyclerView.Adapter<*>, orientation: Int) =
        RecyclerView(this).apply { layoutManager = LinearLayoutManager(context, orientation, false); this.adapter = adapter }
}
