/*
 * Plays one video, chosen by an ID passed in the fragment arguments, inside a Brightcove player
 * fragment that lets the activity rotate freely while it is shown. createInstance stores the ID in
 * the arguments bundle. onCreateView inflates the layout and binds baseVideoView, and
 * onViewCreated hands the ID to loadVideo. loadVideo looks the video up through a Catalog built on
 * the view's event emitter, adds the video and asks for full screen, and a DID_SET_VIDEO listener
 * then starts playback. On back press the fragment leaves full screen and locks portrait.
 */
package com.melveria.core.fragments

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.brightcove.player.appcompat.BrightcovePlayerFragment
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.melveria.core.R
import com.melveria.fragment.navigation.model.transition.Transition2
import com.melveria.fragment.navigation.util.BackPressHandler

class VideoFragment : BrightcovePlayerFragment(), BackPressHandler {

    /**
     * Reverses the full-sensor rotation set in onCreateView by locking portrait after leaving full
     * screen, and always returns false.
     */
    override fun onBackPressed(): Boolean {
        baseVideoView.eventEmitter.emit(EventType.EXIT_FULL_SCREEN)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        val view = inflater.inflate(R.layout.fragment_video, container, false)
        baseVideoView = view.findViewById<View>(R.id.brightcove_video_view) as BaseVideoView
        // The superclass's returned view is discarded; the layout inflated above is what this
        // fragment returns.
        super.onCreateView(inflater, container, savedInstanceState)

        view.apply {
            // Made focusable and given focus so key events are delivered to this view.
            isFocusable = true
            requestFocus()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or missing key becomes an empty ID, which is still passed to the
        // catalog lookup.
        loadVideo(arguments?.getString(KEY_VIDEO_LINK, "") ?: "")
    }

    /**
     * The same account string from resources configures both analytics and the Catalog, and the
     * Catalog is tied to the view's own event emitter.
     */
    private fun loadVideo(videoId: String) {
        val account = getString(R.string.brightcove_account)
        val policy = getString(R.string.brightcove_policy)
        baseVideoView.analytics.setAccount(account)
        val eventEmitter = baseVideoView.eventEmitter
        val catalog = Catalog.Builder(eventEmitter, account)
                .setPolicy(policy)
                .build()
        // Registered before the lookup, so playback begins when the player reports the video as
        // set rather than right after add.
        eventEmitter.on(EventType.DID_SET_VIDEO) {
            baseVideoView.start()
        }
        catalog.findVideoByID(videoId, object : VideoListener() {
            override fun onVideo(video: Video) {
                baseVideoView.add(video)
                eventEmitter.emit(EventType.ENTER_FULL_SCREEN)
            }

            // Lookup errors show the app's general error message; the screen stays without a video.
            override fun onError(error: String) {
                // context is null once the fragment is detached, and then no message is shown.
                context?.let { Toast.makeText(it, R.string.oops_error_message, Toast.LENGTH_LONG).show() }
            }
        })
    }

    companion object {
        private const val KEY_VIDEO_LINK = "video_link"

        /**
         * One shared instance, so its sharedElements list is a single mutable ArrayList seen by
         * every caller.
         */
        val transition2: Transition2 = object : Transition2 {
            override val enterTransition: Int = 0
            override val exitTransition: Int = 0
            override val reverseEnterTransition: Int = 0
            override val reverseExitTransition: Int = 0
            override val sharedElements: ArrayList<View> = ArrayList()
            override val duration: Long = 200L
        }

        /**
         * Stores the link under KEY_VIDEO_LINK, the key onViewCreated reads, where it is used as
         * the video ID.
         */
        fun createInstance(videoLink: String) = VideoFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_VIDEO_LINK, videoLink)
            }
        }
    }
}
