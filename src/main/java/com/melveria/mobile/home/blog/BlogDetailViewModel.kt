/*
 * Turns a blog model into a standalone HTML page, base64-encoded for WebView.loadData, and builds
 * the share message for it. buildHtml parses the description with jsoup and runs fixImages,
 * fixIframes and cleanSlideshows on the parsed document. It then filters the body through
 * contentSafelist and wraps it with a header image, the escaped title, styles and a sizing script.
 * sharingRepository is lateinit and must be assigned before shareBlog is called.
 */
package com.melveria.mobile.home.blog

import android.app.Application
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.model.blog.BlogModel
import com.melveria.core.repositories.ScheduleRepositoryBase
import com.melveria.core.util.getAppString
import com.melveria.core.util.getAppStringFormatted
import com.melveria.mobile.R
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Entities
import org.jsoup.safety.Safelist

class BlogDetailViewModel(app: Application) :
    AndroidViewModel(app) {

    lateinit var sharingRepository: ScheduleRepositoryBase
    lateinit var analytics: MelveRiaAnalytics

    fun buildHtml(model: BlogModel?): String {
        if (model == null) {
            // A null model yields only the empty-state string, still encoded so the caller's
            // loadData call works the same way.
            return encodeBase64(getAppString(R.string.blog_empty))
        }

        val doc: Document = Jsoup.parse(model.description)
        // The title goes into the page as raw markup, so it is escaped first; a title like A<B
        // becomes A&lt;B.
        val title = Entities.escape(model.title)
        // Built as a jsoup element so that outerHtml escapes the media URL inside the src
        // attribute.
        val mediaImg = Element("img")
            .attr("src", model.mediaUrl)
            .attr("style", "height: auto;")
            .outerHtml()
        val imgOriginal =
            ("<div style = \"margin-top: 24px;\"><div style= \"width: 90vw; height: 33vh; background: #FFFFFF; display: table-cell;\" >" + mediaImg + "</div></div> ").trimIndent()

        // These mutations run before the clean step, and the safelist keeps the style and
        // allowtransparency attributes they add.
        fixImages(doc)
        fixIframes(doc)
        cleanSlideshows(doc)

        // Only the article body passes through the safelist; the header image, title, styles and
        // script are added outside it.
        var author = Jsoup.clean(doc.body().html(), contentSafelist())


        var contentStr = "<html>"
        contentStr += "<head>"
        contentStr += "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
        contentStr += "<style> body {margin: auto; margin-bottom: 24px; width: 90vw; font-size: 1rem; font-family: Roboto; line-height: 1.5em;} img {width: 100%; } </style>"
        contentStr += "</head>"
        contentStr += "<body>"

        // put the image at top of content
        contentStr += imgOriginal
        contentStr += "<h1 style=\"margin-right: 64px; margin-top: 24px; font-weight: normal; font-size: 24px;\" > $title </h1>"

        contentStr += author

        // Each iframe and video gets 90% of the body width and a 16:9 height less 5, so a 400px
        // body gives 360 wide and 197.5 high.
        contentStr += "" +
                "<script>\n" +
                "    let iFrameWidth = document.getElementsByTagName('body')[0].clientWidth * .90;\n" +
                "    let iFrameHeight = (iFrameWidth * 9) / 16;\n" +
                "\n" +
                "    let iFrames = document.getElementsByTagName('iframe');\n" +
                "    for (var i = 0; i < iFrames.length; i++) {\n" +
                "        iFrames[i].style.height = iFrameHeight - 5;\n" +
                "        iFrames[i].style.width = iFrameWidth;\n" +
                "    }\n" +
                "\n" +
                "\n" +
                "    let videos = document.getElementsByTagName('video');\n" +
                "    for (var i = 0; i < videos.length; i++) {\n" +
                "        videos[i].style.height = iFrameHeight - 5;\n" +
                "        videos[i].style.width = iFrameWidth;\n" +
                "    }\n" +
                "</script>"

        contentStr += "</body>"
        contentStr += "</html>"

        return encodeBase64(contentStr)
    }

    private fun fixIframes(doc: Document) {
        // Existing inline styles are dropped so only the style set below remains.
        doc.select("iframe").removeAttr("style")
        for (iframe in doc.select("iframe")) {
            val srcAttribute = iframe.attr("src")
            if (!srcAttribute.contains("https:")) {
                iframe.removeAttr("src")
                iframe.attr("src", "https:" + srcAttribute.removePrefix("http:"))
            }
        }
        doc.select("iframe").attr("style", "border: none; background: #FFFFFF;")
        doc.select("iframe").attr("allowtransparency", "true")

        doc.select("source").removeAttr("type")

        doc.select("video")
            .removeAttr("class")
            .removeAttr("id")
            .removeAttr("preload")
            .removeAttr("width")
            .removeAttr("height")

        doc.select("div").removeAttr("style")
    }


    private fun fixImages(doc: Document) {
        // Width and height are removed so the stylesheet's img width of 100% sets the size.
        doc.select("img[src]").removeAttr("width")
        doc.select("img[src]").removeAttr("height")
        // Every img, with or without src, gets an empty styled wrapper div inserted before it.
        doc.select("img")
            .before("<div style = \"margin-top: 24px;\"><div style= \"width: 90vw; height: 33vh; background: #FFFFFF; display: table-cell;\"></div></div>")
    }

    private fun cleanSlideshows(doc: Document) {
        // Slides are collected before the removals below, and removed elements keep their
        // children, so outerHtml on them still works.
        val slides = doc.select(".slideshow_slide_image")

        doc.select(".slideshow_view").remove()
        doc.select(".slideshow_loading_icon").remove()
        doc.select(".slideshow_content").remove()

        doc.select(".slideshow_container").removeAttr("style")
        doc.select(".slideshow_container").removeAttr("data-slideshow-id")
        doc.select(".slideshow_container").removeAttr("data-style-name")
        doc.select(".slideshow_container").removeAttr("data-style-version")

        var value = ""
        for (s in slides) {
            s.select("img").attr("style", "height: auto")
            s.select("h1").attr("style", "font-size: 12; font-style: italic;")
            s.select("h3").attr("style", "font-size: 16; font-style: italic;")

            s.select("a")
                .attr("style", "text-decoration: none; color: $LINK_COLOR; line-height: .75em")
            // Slides are concatenated in document order, so with no slides the container ends up
            // empty.
            value += s.outerHtml()
        }

        // If the document has no .slideshow_container, this call changes nothing and the collected
        // slides are dropped.
        doc.select(".slideshow_container").html(
            value
        )
    }

    private fun contentSafelist(): Safelist {
        // Extends jsoup's relaxed list with media tags and keeps style and class on every tag.
        return Safelist.relaxed()
            .addTags("iframe", "video", "source")
            .addAttributes(":all", "style", "class")
            .addAttributes("iframe", "src", "allowtransparency", "allowfullscreen", "frameborder")
            .addAttributes("video", "src", "controls", "poster")
            .addAttributes("source", "src")
            .addProtocols("iframe", "src", "https")
            .addProtocols("video", "src", "http", "https")
            .addProtocols("source", "src", "http", "https")
    }

    private fun encodeBase64(content: String): String {
        val markupData: ByteArray = content.toByteArray(Charsets.UTF_8)

        // NO_PADDING leaves the trailing '=' characters off the encoded text.
        return Base64.encodeToString(markupData, Base64.NO_PADDING)
    }

    /**
     * share url with prepopulated title/content
     */
    fun shareBlog(model: BlogModel?) {
        // With no model there is no link or title to share, so nothing happens.
        if (model == null) {
            return
        }
        val url = model.link
        val title = model.title
        // The subject and the body text are both formatted from the title and the link.
        val subject = getAppStringFormatted(R.string.blog_share_email_subject, title, url)
        val text = getAppStringFormatted(R.string.blog_share_chooser_text, title, url)
        sharingRepository.share(
            getAppString(R.string.var_web_label),
            title, text, subject
        )
    }

    companion object {
        private const val LINK_COLOR = "#0070AB"
    }
}
