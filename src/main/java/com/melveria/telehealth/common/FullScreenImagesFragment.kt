/*
 * Full-screen dialog that shows a titled toolbar with a close button above an image viewer.
 * newInstance packs the image id list, start index and title into the arguments bundle.
 * onViewCreated binds the views and sets up the toolbar from that bundle. It waits for the first
 * layout before loading images, because the toolbar's measured height sets the viewer's top
 * padding.
 */
package com.melveria.telehealth.common

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.widgets.imageviewer.ImageViewer
import com.melveria.telehealth.R

class FullScreenImagesFragment : FullScreenDialogFragment() {

    /*
     * VIEWS
     */

    lateinit var toolbar: Toolbar
    /**
     * Both views are assigned in onViewCreated; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageViewer: ImageViewer

    /*
     * FACTORY METHOD
     */

    companion object factory {
        private const val ARG_KEY_IMAGES_LIST = "arg_key_imges_list"
        private const val ARG_KEY_START_INDEX = "arg_key_start_index"
        private const val ARG_KEY_TITLE = "arg_key_title"

        /**
         * startIndex is stored as given and is not checked against the size of images.
         */
        fun newInstance(images: ArrayList<Int>, startIndex: Int, title: String): FullScreenImagesFragment {

            val bundle = Bundle().apply {
                putIntegerArrayList(ARG_KEY_IMAGES_LIST, images)
                putInt(ARG_KEY_START_INDEX, startIndex)
                putString(ARG_KEY_TITLE, title)
            }

            return FullScreenImagesFragment().apply {
                arguments = bundle
            }
        }
    }

    /*
     * LIFECYCLE
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_full_screen_images, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind views
        toolbar = view.findViewById(R.id.toolbar)
        imageViewer = view.findViewById(R.id.image_viewer)

        // Configure the toolbar
        setupToolbar()

        // Load the images once, after the first layout pass
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself first, so later layout changes never call loadImages again.
                view.removeOnLayoutChangeListener(this)
                loadImages()
            }
        })
    }

    /*
     * CONFIGURATION
     */

    private fun setupToolbar() {
        // Assign a title
        toolbar.title = arguments?.getString(ARG_KEY_TITLE) ?: ""

        // Customize the toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setTitleTextColor(Color.WHITE)
        // Tapping the close icon dismisses the whole dialog.
        toolbar.setNavigationOnClickListener { dismiss() }
    }

    /**
     * Runs after layout so toolbar.height is measured; a 112 px toolbar gives the images 56 px of
     * top padding.
     */
    private fun loadImages() {
        // Does nothing without arguments; a missing list becomes empty and a missing index becomes
        // 0.
        arguments?.let { bundle ->
            val serverIds = bundle.getIntegerArrayList(ARG_KEY_IMAGES_LIST) ?: emptyList()
            val startIndex = bundle.getInt(ARG_KEY_START_INDEX, 0)

            // Set the padding on the ImageViewer for the toolbar
            imageViewer.imageTopPadding = toolbar.height / 2

            // Start the slideshow
            imageViewer.showItems(serverIds.toList(), startIndex)
        }
    }
}
