/*
 * A collapsible card that presents one of three recognized how-to videos. Every constructor calls
 * shareInit, so the child views and click handlers exist before setupContext fills in the title,
 * description and thumbnail from a VideoResponse. setupContext also sets the collapsed or expanded
 * state, shows the "watch more" row only when the feature library is allowed, and applies the
 * theme. A tap on the video area does nothing until setComponentHost has supplied a host and
 * setupContext has stored a non-blank URL. Collapsing the card and launching the video both mark
 * the video handled through VideoResponseViewModel under the key chosen in setupContext.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.model.VideoResponseViewModel;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

public class VideoCardView extends CardView {

    private CoreButton _collapseButton;
    private LinearLayout _collapseContainer;
    private TextView _descriptionText;
    private EmbeddedVideoFragment _embeddedVideoFragment;
    private IComponentHost _componentHost;
    private ImageView _thumbnailView;
    private LinearLayout _watchMoreContainer;

    /**
     * Drives the collapse button's toggle; collapseCard sets it to true and expandCard sets it
     * back to false.
     */
    private boolean _isCollapsed = false;
    private TextView _titleText;
    /**
     * Set by setupContext to one of the three matched name constants and passed to
     * VideoResponseViewModel when the card is collapsed or the video is launched; it stays empty
     * until a response is accepted.
     */
    private String _videoKey = "";
    private String _videoURL = "";

    private CoreButton _watchMoreText;
    public static final String VIDEO_VISIT_KEY = "VideoVisitHowToMobile";
    public static final String SHARE_EVERYWHERE_KEY = "ShareEverywhereHowToMobile";
    public static final String COVID_CREDENTIAL_KEY = "COVIDCredentialsHowToMobile";
    /**
     * Security point name that the current user must hold before the "watch more" row is shown.
     */
    private static final String FEATURE_LIBRARY_SECURITY = "FeatureLibrary";
    public static final String ONBOARDING_KEY = "OnboardingVideoWelcomeMobile";
    public static final String MCN_ONBOARDING_KEY = "OnboardingVideoBedsideMobile";

    public VideoCardView(Context context) {
        super(context);
        shareInit();
    }

    public VideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareInit();
    }

    public VideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shareInit();
    }

    /**
     * Hides the body and changes the button to "see more" with a downward chevron. This also runs
     * from setupContext when the response arrives already collapsed, so it records the video as
     * handled in that case too.
     */
    private void collapseCard() {
        _collapseContainer.setVisibility(View.GONE);
        _collapseButton.setText(R.string.wp_how_to_see_more);
        _collapseButton.setIcon(R.drawable.chevrondown);
        VideoResponseViewModel.setVideoHandled(_videoKey);
        _isCollapsed = true;
    }

    /**
     * Shows the body and changes the button to "see less". There is no upward chevron here, so the
     * downward one is decoded and drawn rotated into a new ARGB bitmap of the same size.
     */
    private void expandCard() {
        _collapseContainer.setVisibility(View.VISIBLE);
        _collapseButton.setText(R.string.wp_how_to_see_less);
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chevrondown);
        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();
        Bitmap rotatedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rotatedBitmap);
        float px = w / (float) 2;
        float py = h / (float) 2;
        float angle = (float) 180;

        // Rotating 180 degrees about the centre turns the image upside down inside the same
        // bounds. For example, a 24x24 icon is rotated about (12, 12), so no pixels fall outside
        // the new bitmap.
        canvas.rotate(angle, px, py);
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        BitmapDrawable d = new BitmapDrawable(getResources(), rotatedBitmap);

        _collapseButton.setIcon(d);
        _isCollapsed = false;
    }

    /**
     * Returns true only when the organization has the feature library enabled and the user holds
     * the matching security point. It returns false when the application component or the current
     * user context is unavailable.
     */
    private boolean isFeatureLibrarySupported() {
        boolean isFeatureLibrarySupported = false;
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(applicationComponentAPI == null || applicationComponentAPI.getCurrentUserContext() == null){
            return isFeatureLibrarySupported;
        }

        UserContext userContext = applicationComponentAPI.getCurrentUserContext();
        boolean isFeatureSupported = userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(SupportedFeature.FEATURE_LIBRARY);
        boolean doesUserHaveSecurityPoint = userContext.getUser() != null  && userContext.getUser().hasSecurityPoint(FEATURE_LIBRARY_SECURITY);
        if (isFeatureSupported && doesUserHaveSecurityPoint) {
            isFeatureLibrarySupported = true;
        }
        return isFeatureLibrarySupported;
    }

    private void shareInit() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates with no root, so the layout's own root params are dropped and replaced by the
        // full-width, wrap-height params given to addView. The cast requires the layout's root to
        // be a CardView.
        View view = (CardView) inflater.inflate(R.layout.wp_video_card_view, null);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        _titleText = view.findViewById(R.id.wp_video_title);
        _descriptionText = view.findViewById(R.id.wp_video_description);
        _thumbnailView = view.findViewById(R.id.wp_video_thumbnail);

        // COLLAPSE / EXPAND FUNCTIONALITY
        _collapseButton = view.findViewById(R.id.wp_video_collapse_row);
        _collapseButton.setOnClickListener(view1 -> {
            if (_isCollapsed){
                expandCard();
            }
            else {
                collapseCard();
            }

        });
        _collapseContainer = view.findViewById(R.id.wp_video_collapse_container);

        // LAUNCH VIDEO
        LinearLayout container = view.findViewById(R.id.wp_video_container);
        container.setOnClickListener(view1 -> {
            // Launches only when both a URL and a host are present, so early taps are ignored.
            // Each successful launch shows the video as an alert-style dialog with no title, then
            // marks the video handled and logs a view.
            if (!StringUtils.isNullOrWhiteSpace(_videoURL) && _componentHost != null) {
                _embeddedVideoFragment = EmbeddedVideoFragment.getInstance(_videoURL);
                _embeddedVideoFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                _componentHost.launchComponentFragment(_embeddedVideoFragment, NavigationType.ALERT);
                VideoResponseViewModel.setVideoHandled(_videoKey);
                VideoResponseViewModel.logVideoView(_videoKey);
            }
        });

        _watchMoreText = view.findViewById(R.id.wp_video_watch_more_text);
        _watchMoreContainer = view.findViewById(R.id.wp_video_watch_more_container);
        _watchMoreText.setOnClickListener(view1 -> {
            // Opens the feature library through a deep link. If the deep-link component or the
            // constructed link is unavailable, the tap is ignored.
            IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
            if(deepLinkComponentAPI != null) {
                IDeepLink deepLink = deepLinkComponentAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.FEATURE_LIBRARY, null);
                if(deepLink != null) {
                    deepLinkComponentAPI.execute(getContext(), deepLink);
                }
            }
        });
    }

    /**
     * Colours only the title. It leaves the current colour unchanged when the organization has no
     * theme.
     */
    public void applyTheme() {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null) {
            _titleText.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }

    public void setComponentHost(IComponentHost componentHost) {

        _componentHost = componentHost;

    }

    /**
     * Returns true only for a non-null response that has a non-blank URL and whose name matches
     * one of the three cases below. In every other case it returns false, and the caller is
     * expected to leave the card unused.
     */
    public boolean setupContext(VideoResponse videoResponse) {

        if (videoResponse != null) {
            // The URL is stored before it is checked, so a rejected response still replaces any
            // earlier URL.
            _videoURL = videoResponse.getVideoURL();
            if (StringUtils.isNullOrWhiteSpace(_videoURL)) {
                return false;
            }

            switch (videoResponse.getVideoName()) {
                case VIDEO_VISIT_KEY:
                    _videoKey = VIDEO_VISIT_KEY;
                    _titleText.setText(getContext().getString(R.string.wp_how_to_video_video_visit_title));
                    _descriptionText.setText(getContext().getString(R.string.wp_how_to_video_video_visit_description));
                    _thumbnailView.setBackground(getContext().getDrawable(R.drawable.thumbnail_videovisit));
                    break;
                case SHARE_EVERYWHERE_KEY:
                    _videoKey = SHARE_EVERYWHERE_KEY;
                    _titleText.setText(getContext().getString(R.string.wp_how_to_video_share_everywhere_title));
                    _descriptionText.setText(getContext().getString(R.string.wp_how_to_video_share_everywhere_description));
                    _thumbnailView.setBackground(getContext().getDrawable(R.drawable.thumbnail_shareeverywhere));
                    break;
                case COVID_CREDENTIAL_KEY:
                    _videoKey = COVID_CREDENTIAL_KEY;
                    _titleText.setText(getContext().getString(R.string.wp_how_to_vaccination_credential_access_video_title));
                    _descriptionText.setText(getContext().getString(R.string.wp_how_to_vaccination_credential_access_video_description));
                    _thumbnailView.setBackground(getContext().getDrawable(R.drawable.thumbnail_covidcredentials));
                    break;
                default:
                    return false;
            }

            // OVERRIDE TITLE AND DESCRIPTION IF FETCHED
            if (!StringUtils.isNullOrWhiteSpace(videoResponse.getDisplayName())) {
                _titleText.setText(videoResponse.getDisplayName());
            }
            if (!StringUtils.isNullOrWhiteSpace(videoResponse.getDescription())) {
                _descriptionText.setText(videoResponse.getDescription());
            }

            //video collapsed hide/show feature
            if(videoResponse.isVideoCollapsed()){
                collapseCard();
            } else {
                expandCard();
            }

            if(isFeatureLibrarySupported()){
                _watchMoreContainer.setVisibility(View.VISIBLE);
            } else{
                _watchMoreContainer.setVisibility(View.GONE);
            }
            applyTheme();
            return true;
        }

        return false;
    }
}
