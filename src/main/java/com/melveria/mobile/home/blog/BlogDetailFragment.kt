/*
 * Shows one blog article in a WebView and lets the user share it. The article arrives as a
 * parcelable argument set by newInstance. onViewCreated reads it and asks the view model for
 * base64 HTML, which loadContent hands to the WebView before scrolling to the model's saved
 * offset. onStop writes the current offset back into the same model, and every link tapped in the
 * page goes through openOutside. viewModel is lateinit and is read in onViewCreated, so
 * initViewModel must have assigned it before then.
 */
package com.melveria.mobile.home.blog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.model.blog.BlogModel
import com.melveria.core.repositories.ScheduleRepositoryBase
import com.melveria.mobile.R
import com.melveria.mobile.dagger.homeComponent

class BlogDetailFragment : MelveRiaFragment() {

    override fun getSimpleClassName(): String {
        return "blog_details"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DaggerComponentHolder.homeComponent.inject(this)
        // Lets onOptionsItemSelected receive the share item from the menu set in
        // applyActionBarDefaults.
        setHasOptionsMenu(true)

        // A missing argument leaves blogModel null, so buildHtml returns the empty-state page and
        // sharing does nothing.
        blogModel = arguments?.getParcelable(ARG_DETAILS)
        loadContent(view, viewModel.buildHtml(blogModel))
    }

    private fun loadContent(view: View, content: String) {
        webView = view.findViewById(R.id.webview)
        webView.settings.loadsImagesAutomatically = true
        webView.settings.setSupportZoom(true)
        webView.settings.defaultTextEncodingName = "utf-8"
        // JavaScript must stay on for the script appended by buildHtml, which sizes iframes and
        // videos to the page width.
        webView.settings.javaScriptEnabled = true

        // Both overloads go through openOutside: the request form is called on newer API levels
        // and the string form on older ones.
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean = openOutside(request?.url)

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean = openOutside(Uri.parse(url))
        }

        // The content from buildHtml is already base64, which matches the encoding argument here.
        this.webView.loadData(content, "text/html", "base64")
        // A null model, or one just created by newInstance, starts at the top.
        this.webView.scrollY = blogModel?.scrollPosition ?: 0
    }

    /** Opens a link of the article in an outside app; true keeps the WebView on the article. */
    private fun openOutside(uri: Uri?): Boolean {
        try {
            // A null uri still builds an ACTION_VIEW intent, and only ActivityNotFoundException is
            // caught, so other errors from startActivity propagate.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link, so the WebView simply stays on the article.
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_blog_detail, container, false)
    }

    fun initViewModel(sharingRepository: ScheduleRepositoryBase){
        viewModel = ViewModelProvider(this).get(BlogDetailViewModel::class.java)
        viewModel.sharingRepository = sharingRepository
        viewModel.analytics = analytics
    }

    companion object {
        private const val ARG_DETAILS = "DETAILS"

        fun newInstance(blog: BlogModel): BlogDetailFragment {
            val fragment = BlogDetailFragment()

            fragment.arguments = bundleOf(
                ARG_DETAILS to blog
            )

            // Resets the model's saved offset so a newly opened article starts at the top,
            // whatever offset it kept from earlier viewing.
            blog.scrollPosition = 0

            return fragment
        }
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        actionBarState.title.value = getString(R.string.blog_header)
        actionBarState.visible.value = true
        actionBarState.menu.value = R.menu.blog
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_share -> {
                // Returning true marks the share item as handled, and any other item falls through
                // to the base class.
                viewModel.shareBlog(blogModel)
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()
        // Saved into the model itself, so a later loadContent with the same model restores this
        // offset.
        blogModel?.scrollPosition = webView.scrollY
    }

    private lateinit var webView: WebView
    lateinit var viewModel: BlogDetailViewModel
    private var blogModel: BlogModel? = null
}
