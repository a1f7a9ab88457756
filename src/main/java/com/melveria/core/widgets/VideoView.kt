/*
 * Shows a preview image for a Brightcove video inside a view whose height comes from its width,
 * and reports taps through the onPlayButtonClicked lambda. A video id, from XML or
 * setVideoPreviewImage, is resolved either from a cache shared by all instances or through a
 * Catalog lookup. That lookup's CatalogVideoListener fills the cache, loads the still image and
 * installs the click handler. Either path ends with the whole view clickable, passing the view,
 * the id and the video name.
 */
package com.melveria.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.MediaController
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.melveria.core.R
import com.melveria.core.databinding.loadImage

open class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Height over width, used by onMeasure; at 0.5625 a view 1080 wide measures 607 high after
     * truncation.
     */
    var aspectRatio = 0.5625f

    val videoPlayerView: BrightcoveExoPlayerVideoView
    val previewImage: ImageView
    val playButton: ImageView

    private data class VideoInfo(
        val imageUrl: String?,
        val videoName: String?
    )

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true)
        isFocusable = true

        videoPlayerView = view.findViewById(R.id.brightcove_video_view)
        previewImage = view.findViewById(R.id.video_preview)
        playButton = view.findViewById(R.id.play_button)
        /**
         * The cast picks the MediaController overload, so the player is given no media controller.
         */
        videoPlayerView.setMediaController(null as MediaController?)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoView)

        try {
            // In the layout editor preview, no catalog lookup is started.
            if (!this.isInEditMode) {
                typedArray.getString(R.styleable.VideoView_videoId)?.let {
                    setVideoPreviewImage(it)
                }
            }
        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The incoming height spec is ignored; the height always comes from width times
        // aspectRatio, and children are measured at exactly that height.
        val height = width * aspectRatio

        setMeasuredDimension(width, (height).toInt())
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val layoutParam = playButton.layoutParams
        layoutParam.width = w
        // The play button spans the full width and half the height, while the preview image fills
        // the whole view.
        layoutParam.height = h / 2
        playButton.layoutParams = layoutParam

        val previewImageLayoutParam = previewImage.layoutParams
        previewImageLayoutParam.width = w
        previewImageLayoutParam.height = h
        previewImage.layoutParams = previewImageLayoutParam
    }

    fun setVideoPreviewImage(videoId: String) {
        val account = context.getString(R.string.brightcove_account)
        val policy = context.getString(R.string.brightcove_policy)
        val catalog = Catalog.Builder(videoPlayerView.eventEmitter, account).setPolicy(policy).build()

        // A cache hit posts the binding to the view's message queue instead of running it now, so
        // when called from init it runs later. A miss starts a catalog lookup.
        val videoInfo = videoInfoCache[videoId]
        if (videoInfo != null) {
            post {
                bindPreviewAndClick(videoInfo, videoId)
            }
        } else {
            catalog.findVideoByID(videoId, CatalogVideoListener(videoId, this))
        }
    }

    private fun bindPreviewAndClick(videoInfo: VideoInfo, videoId: String) {
        loadImage(previewImage, videoInfo.imageUrl, null, null, true, false)
        setOnClickListener {
            notifyPlayClicked(videoId, videoInfo, it)
        }
    }

    private fun notifyPlayClicked(videoId: String, videoInfo: VideoInfo, view: View) {
        // toString() passes a null video name on as the string "null".
        onPlayButtonClicked(this, videoId, videoInfo.videoName.toString())
    }

    var onPlayButtonClicked: (View, String, String) -> Unit = { _, _, _ -> }

    class CatalogVideoListener(
        private val videoId: String,
        private val videoView: VideoView
    ) : VideoListener() {

        override fun onError(error: String) {
            videoView.playButton.setImageResource(R.drawable.ic_video)
        }

        /**
         * Only a non-null video is cached, keyed by the id this listener was created with; the
         * image load and click handler run either way.
         */
        override fun onVideo(video: Video?) {
            video?.let {
                videoInfoCache[videoId] = VideoInfo(it.stillImageUri?.toURL()?.toString(), it.name)
            }

            loadImage(videoView.previewImage, video?.stillImageUri?.toURL().toString(), null, null, true, false)

            videoView.setOnClickListener {
                onPlayViewClicked(video, it)
            }

        }

        private fun onPlayViewClicked(
            video: Video?,
            view: View
        ) {
            videoView.onPlayButtonClicked(videoView, videoId, video?.name.toString())
        }
    }

    companion object {
        /**
         * Shared by every VideoView in the process and keyed by video id; this class only ever
         * adds entries.
         */
        private val videoInfoCache = mutableMapOf<String, VideoInfo>()
    }
}
