/*
 * A banner that shows an error message and passes taps to a listener: a tap on the banner body
 * calls onSelectedH2GErrorBanner, and a tap on the dismiss icon or the dismiss word calls
 * onDismissH2GErrorBanner. setBannerText writes the message into both a normal and a large-font
 * text view, then a layout listener decides after layout which of the two is visible. Taps are
 * ignored until setListener supplies a listener.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.utilities.UiUtil;

public class H2GErrorBannerView extends FrameLayout {

    public interface IH2GErrorBannerListener {
        void onSelectedH2GErrorBanner();

        void onDismissH2GErrorBanner();
    }

    private IH2GErrorBannerListener _listener;

    private ImageView _warning;
    private ImageView _dismiss;
    private TextView _bannerText;
    private LinearLayout _bannerTextContainerForLargeFont;
    private TextView _bannerTextForLargeFont;
    private TextView _tapForDetails;
    private View _mainView;
    /**
     * Kept so the next setBannerText call can unregister the previous listener before adding its
     * own.
     */
    private ViewTreeObserver.OnGlobalLayoutListener _bannerLayoutListener;

    private H2GErrorBannerView(Context context) {
        super(context);
        init(context);
    }

    public H2GErrorBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H2GErrorBannerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setBannerText(String errorString) {
        _bannerText.setText(errorString);
        _bannerTextForLargeFont.setText(errorString);
        _tapForDetails.setText(R.string.wp_community_tap_for_details_message);

        // Show one of the banner views based on the fonts size that the patient selects.
        if (_bannerLayoutListener != null) {
            // Without this removal, each call would stack another listener on the view tree
            // observer.
            _bannerText.getViewTreeObserver().removeOnGlobalLayoutListener(_bannerLayoutListener);
        }
        _bannerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Line count is only known after layout, so the check runs on each global layout
                // pass and is never unregistered. For example, text wrapping to 4 lines switches
                // to the large-font container, and 3 or fewer lines keeps the normal text view.
                if (_bannerText.getLineCount() > 3) {
                    _bannerText.setVisibility(GONE);
                    _bannerTextContainerForLargeFont.setVisibility(VISIBLE);
                } else {
                    _bannerTextContainerForLargeFont.setVisibility(GONE);
                    _bannerText.setVisibility(VISIBLE);
                }
            }
        };
        _bannerText.getViewTreeObserver().addOnGlobalLayoutListener(_bannerLayoutListener);

    }

    public void setListener(IH2GErrorBannerListener listener) {
        _listener = listener;
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The cast requires the root of wp_h2g_banner to be a FrameLayout; it is inflated without
        // a parent and then added here to fill this view.
        _mainView = (FrameLayout) inflater.inflate(R.layout.wp_h2g_banner, null);
        addView(_mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        _warning = _mainView.findViewById(R.id.wp_warning_image);
        _dismiss = _mainView.findViewById(R.id.wp_dismiss_button);
        _bannerText = _mainView.findViewById(R.id.wp_banner_text);
        _bannerTextContainerForLargeFont = _mainView.findViewById(R.id.wp_banner_text_large_font_container);
        _bannerTextForLargeFont = _mainView.findViewById(R.id.wp_banner_text_large_font);
        _tapForDetails = _mainView.findViewById(R.id.wp_banner_text_tap_for_detail);

        Drawable dismissDrawable = getResources().getDrawable(R.drawable.action_x);
        UiUtil.colorifyDrawable(dismissDrawable, getResources().getColor(R.color.wp_Grey));

        // Gives the icon-only button a spoken label for screen readers.
        _dismiss.setContentDescription(getResources().getString(R.string.wp_community_dismiss_error));
        _dismiss.setImageDrawable(dismissDrawable);

        // Set accessibility tags
        _dismiss.setTag("ACCESSIBILITY_H2G_ERROR_BANNER_DISMISS");

        // Because the dismiss icon has its own click listener, a tap on it is handled there
        // instead of reaching this banner-wide handler.
        _mainView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_listener != null) {
                    _listener.onSelectedH2GErrorBanner();
                }
            }
        });

        _dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_listener != null) {
                    _listener.onDismissH2GErrorBanner();
                }
            }
        });
        // The word beside the dismiss icon dismisses as the icon does.
        _mainView.findViewById(R.id.wp_dismiss_text).setOnClickListener(view -> _dismiss.performClick());

    }

}
