/*
 * Drives two banners from a lifecycle once bindLifecycle registers it. ON_START starts them,
 * ON_STOP stops them, and ON_DESTROY destroys both and unregisters. The only state is banner2's
 * pending delayed start, which ON_STOP cancels.
 */
package com.welmenia.media.style.widget.gsyvideo.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig

/** Runs two banners with a lifecycle; [staggered], banner2 starts half a loop after banner1. */
class BannerLifecycleHelper(val banner1: Banner<*, *>, val banner2: Banner<*, *>, val staggered: Boolean) : LifecycleEventObserver {
    /**
     * One Runnable instance is kept so removeCallbacks can find the pending post.
     */
    private val startBanner2 = Runnable { banner2.start() }

    fun bindLifecycle(lifecycle: Lifecycle) = lifecycle.addObserver(this)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                banner1.start()
                // The delay is half of BannerConfig.LOOP_TIME, so banner2's page turns fall midway
                // between banner1's.
                if (staggered) banner2.postDelayed(startBanner2, BannerConfig.LOOP_TIME / 2L) else banner2.start()
            }
            Lifecycle.Event.ON_STOP -> {
                // Cancelled first, so a stop within the delay cannot let banner2 start after both
                // banners are stopped.
                banner2.removeCallbacks(startBanner2)
                banner1.stop()
                banner2.stop()
            }
            Lifecycle.Event.ON_DESTROY -> {
                banner1.destroy()
                banner2.destroy()
                // Once removed, this lifecycle no longer calls into the destroyed banners.
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
