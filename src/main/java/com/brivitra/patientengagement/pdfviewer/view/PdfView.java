/*
 * Lays out a PdfFile as a vertical RecyclerView list with one ImageView item per page, and reports
 * load, page and scroll changes to optional listeners. setPdfFile installs a fresh adapter and
 * resets the tracked page. Scrolling and jumpToPage then call reportPage, which takes the first
 * visible item as the current page and notifies only when that differs from the last page
 * reported. Pages come straight from the file when available; otherwise they are requested
 * asynchronously while the item holds a placeholder height.
 */
package com.brivitra.patientengagement.pdfviewer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfLoadListener;
import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfPageChangeListener;
import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfScrollChangeListener;
import com.brivitra.patientengagement.pdfviewer.pdf.PdfFile;

/**
 * Shows the pages of a {@link PdfFile} one under the other; a page is rendered when it scrolls
 * into view.
 */
public class PdfView extends RecyclerView {
    @Nullable
    private PdfFile pdfFile;
    @Nullable
    private IOnPdfLoadListener loadListener;
    @Nullable
    private IOnPdfPageChangeListener pageChangeListener;
    @Nullable
    private IOnPdfScrollChangeListener scrollChangeListener;
    /**
     * Last page sent to the page listener. -1 means none yet, so the next reportPage always
     * notifies.
     */
    private int currentPage = -1;

    public PdfView(@NonNull Context context) {
        this(context, null);
    }

    public PdfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollChangeListener != null) {
                    // Each scroll event reports the vertical scroll offset in pixels, then checks
                    // for a page change.
                    scrollChangeListener.onScrollChanged(computeVerticalScrollOffset());
                }
                reportPage();
            }
        });
    }

    public void setOnPdfLoadListener(@Nullable IOnPdfLoadListener listener) {
        loadListener = listener;
    }

    public void setOnPdfPageChangeListener(@Nullable IOnPdfPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setonPdfScrollChangeListener(@Nullable IOnPdfScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    public void setPdfFile(@NonNull PdfFile file) {
        pdfFile = file;
        // Reset so the first page of the new file is reported even if the old file was showing the
        // same index.
        currentPage = -1;
        setAdapter(new PageAdapter(file));
        reportPage();
        if (loadListener != null) {
            // onLoaded fires right after the adapter is set, before any page has been rendered.
            loadListener.onLoaded();
        }
    }

    public void jumpToPage(int page) {
        scrollToPosition(page);
        // scrollToPosition takes effect on the next layout, so the page is reported from a posted
        // task. Resetting currentPage makes that report fire even when the page index is
        // unchanged.
        currentPage = -1;
        post(this::reportPage);
    }

    public void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void reportPage() {
        // A missing or empty file reports nothing, so the listener never receives a total of zero.
        if (pdfFile == null || pdfFile.getPageCount() == 0) {
            return;
        }
        int page = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            // findFirstVisibleItemPosition returns -1 when no item is laid out, and Math.max
            // clamps that to page 0.
            page = Math.max(0, ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
        }
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.atPage(page, pdfFile.getPageCount());
            }
        }
    }

    private static class PageAdapter extends Adapter<PageHolder> {
        private final PdfFile file;

        PageAdapter(PdfFile file) {
            this.file = file;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setAdjustViewBounds(true);
            return new PageHolder(image);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            final ImageView image = (ImageView) holder.itemView;
            // A null bitmap means the page is not ready yet; it is requested asynchronously below.
            Bitmap page = file.getPage(position, false);
            image.setImageBitmap(page);
            // Until its page is rendered an item keeps a letter-sized height, so the list does not
            // bind every page at once.
            image.setMinimumHeight(page == null ? Math.round(image.getResources().getDisplayMetrics().widthPixels * 1.29f) : 0);
            if (page == null) {
                file.getPages(position, position + 1, pages -> {
                    // By the time the render arrives, the holder may have been rebound to another
                    // page, so the bitmap is applied only if its position still matches. A null
                    // result or a null first page leaves the placeholder in place.
                    if (holder.getBindingAdapterPosition() == position && pages != null && pages[0] != null) {
                        image.setMinimumHeight(0);
                        image.setImageBitmap(pages[0]);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One item per page; the count is read from the file each time it is asked.
            return file.getPageCount();
        }
    }

    private static class PageHolder extends ViewHolder {
        PageHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
