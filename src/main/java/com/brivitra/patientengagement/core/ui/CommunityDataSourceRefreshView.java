package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;

/**
 * Displays a banner view that alerts the user of refreshed /pending health data from other orgs in your community.
 * Supports three states, NORMAL/LOADING/ERROR, which defines its main header highlight color. It can show a loading
 * banner and a main banner at the same time to indicate that it is refreshing, and it may also possibly have
 * encountered some errors with other orgs.
 */
public class CommunityDataSourceRefreshView extends FrameLayout {
    /**
     * Both banners can be visible at once; the loading banner is shown above or alongside the main
     * banner depending on the inflated layout.
     */
    private LinearLayout _mainBannerView;
    private LinearLayout _loadingBannerView;

    private ImageView _iconView;
    private ImageView _loadingIconView;
    private TextView _titleLabel;
    private TextView _bodyLabel;
    private TextView _loadingLabel;
    private ActionButton _updateButton;
    private ActionButton _dismissButton;

    private boolean _isSetup;
    /**
     * Set only by the dismiss button and cleared by resetBanner or setupBanner, so a dismissed
     * loading banner stays hidden across later updateBannerText calls.
     */
    private boolean _shouldHideLoadingBanner = false;
    private IOnRefreshBannerTappedDelegate _delegate;
    private CommunityDataRefreshInfo _communityDataRefreshInfo;

    public CommunityDataSourceRefreshView(Context context) {
        super(context);
        // Every constructor inflates the layout, so child views exist before setupBanner is
        // called; setupBanner still has to run before buttons react to taps.
        createView();
    }

    public CommunityDataSourceRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public CommunityDataSourceRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    /**
     * The status of the refresh banner view, indicating the color status of the banner.
     *
     * NORMAL indicates the default/normal state of the banner.
     * LOADING shows that something is currently being refreshed.
     * ERROR shows the errors that occurred during the refresh process.
     */
    public enum CommunityDataRefreshStatus {
        NORMAL,
        LOADING,
        ERROR
    }

    /**
     * A data set of pertinent information for showing the correct data refresh state to the patient.
     */
    public static class CommunityDataRefreshInfo implements android.os.Parcelable {
        private final int _loadingOrgCount;
        private final String _loadingOrgName;
        private final int _errorOrgCount;
        private final String _errorOrgName;
        private final int _successOrgCount;
        private final String _successOrgName;

        private final boolean _canServerSupportWorkflowUpdate;

        /**
         * @param successOrgCount
         *          The number of orgs that have completed all phases of data refresh without error.
         * @param successOrgName
         *          The name of the successful org (if successOrgCount is exactly 1),
         *          used in the refresh banner text. This value is ignored otherwise.
         * @param errorOrgCount
         *          The number of orgs that are reporting errors.
         * @param errorOrgName
         *          The name of the error org (if errorOrgCount is exactly 1),
         *          used in the refresh banner text. This value is ignored otherwise.
         * @param loadingOrgCount
         *          The number of orgs currently refreshing.
         * @param loadingOrgName
         *          The name of the loading org (if loadingOrgCount is exactly 1),
         *          used in the refresh banner text. This value is ignored otherwise.
         * @param canServerSupportWorkflowUpdate
         *          Whether or not the server supports the workflow update, which allows org names
         *             to be shown in the loading banner.
         * */
        public CommunityDataRefreshInfo(int successOrgCount, String successOrgName, int errorOrgCount,
                                        String errorOrgName, int loadingOrgCount, String loadingOrgName,
                                        boolean canServerSupportWorkflowUpdate) {
            _successOrgCount = successOrgCount;
            _successOrgName = successOrgName;
            _errorOrgCount = errorOrgCount;
            _errorOrgName = errorOrgName;
            _loadingOrgCount = loadingOrgCount;
            _loadingOrgName = loadingOrgName;
            _canServerSupportWorkflowUpdate = canServerSupportWorkflowUpdate;
        }

        /**
         * @return The count of orgs that have completed all phases of data refresh without error.
         * */
        public int getSuccessOrgCount() {
            return _successOrgCount;
        }

        /**
         * @return The name of the successful org, used when there is exactly 1 successful org.
         * */
        public String getSuccessOrgName() {
            return _successOrgName;
        }

        /**
         * @return The count of orgs that are reporting errors.
         * */
        public int getErrorOrgCount() {
            return _errorOrgCount;
        }

        /**
         * @return The name of the error org, used when there is exactly 1 error org.
         * */
        public String getErrorOrgName() {
            return _errorOrgName;
        }

        /**
         * @return The count of orgs currently refreshing.
         * */
        public int getLoadingOrgCount() {
            return _loadingOrgCount;
        }

        /**
         * @return The name of the loading org, used when there is exactly 1 loading org.
         * */
        public String getLoadingOrgName() {
            return _loadingOrgName;
        }

        /**
         * @return boolean flag indicating whether or not the server supports the workflow update.
         */
        public boolean canServerSupportWorkflowUpdate() {
            return _canServerSupportWorkflowUpdate;
        }

        /**
         * True when the server supports the workflow update, or when no org has finished with
         * success or error yet. Without server support, the loading banner is therefore suppressed
         * as soon as any org reports a result.
         */
        public boolean shouldShowLoadingBanner() {
            return (_canServerSupportWorkflowUpdate || (_errorOrgCount <= 0 && _successOrgCount <= 0));
        }

        /**
         * Returns the status of the current data set to display in the CommunityDataSourceRefreshView.
         * The status is determined as follows:
         * <ul>
         * <li>If the error count is not zero, then return ERROR.</li>
         * <li>Otherwise, if the loading count is not zero, then return LOADING.</li>
         * <li>Otherwise, return NORMAL.</li>
         * </ul>
         * Therefore, there is precedence of ERROR coloring for this data refresh banner.
         * @return The status of the data set.
         */
        public CommunityDataRefreshStatus getStatus() {
            // Error is checked first so that one failing org colors the status ERROR even while
            // others are still loading, e.g. 1 error and 3 loading gives ERROR.
            if (_errorOrgCount > 0) {
                return CommunityDataRefreshStatus.ERROR;
            } else if (_loadingOrgCount > 0) {
                return CommunityDataRefreshStatus.LOADING;
            } else {
                return CommunityDataRefreshStatus.NORMAL;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel outParcel, int flags) {
            // The order of writes must match the reads in the Parcel constructor exactly;
            // reordering either side silently swaps counts and names.
            outParcel.writeInt(_successOrgCount);
            outParcel.writeString(_successOrgName);
            outParcel.writeInt(_errorOrgCount);
            outParcel.writeString(_errorOrgName);
            outParcel.writeInt(_loadingOrgCount);
            outParcel.writeString(_loadingOrgName);
            // The boolean is written as a one-element array, so the reader must allocate a
            // length-1 array before readBooleanArray fills it.
            outParcel.writeBooleanArray(new boolean[]{_canServerSupportWorkflowUpdate});
        }

        public static final android.os.Parcelable.Creator<CommunityDataRefreshInfo> CREATOR
                = new android.os.Parcelable.Creator<CommunityDataRefreshInfo>() {
            public CommunityDataRefreshInfo createFromParcel(android.os.Parcel in) {
                return new CommunityDataRefreshInfo(in);
            }

            public CommunityDataRefreshInfo[] newArray(int size) {
                return new CommunityDataRefreshInfo[size];
            }
        };

        /**
         * Reads fields in the same order writeToParcel wrote them; names may come back null if
         * null was written.
         */
        public CommunityDataRefreshInfo(android.os.Parcel reconstitutorParcel) {
            _successOrgCount = reconstitutorParcel.readInt();
            _successOrgName = reconstitutorParcel.readString();
            _errorOrgCount = reconstitutorParcel.readInt();
            _errorOrgName = reconstitutorParcel.readString();
            _loadingOrgCount = reconstitutorParcel.readInt();
            _loadingOrgName = reconstitutorParcel.readString();

            boolean[] boolArray = new boolean[1];
            reconstitutorParcel.readBooleanArray(boolArray);
            _canServerSupportWorkflowUpdate = boolArray[0];
        }
    }

    private void createView() {
        // Inflated with a null root and then added, so the layout's root LayoutParams are replaced
        // by this FrameLayout's defaults.
        View inflatedView = LinearLayout.inflate(getContext(), R.layout.wp_community_datasource_refresh, null);
        addView(inflatedView);

        _mainBannerView = inflatedView.findViewById(R.id.wp_h2g_main_banner);
        _loadingBannerView = inflatedView.findViewById(R.id.wp_h2g_loading_banner);
        _iconView = inflatedView.findViewById(R.id.wp_h2g_refresh_icon);
        _loadingIconView = inflatedView.findViewById(R.id.wp_h2g_loading_icon);
        _titleLabel = inflatedView.findViewById(R.id.wp_h2g_refresh_banner_title);
        _bodyLabel = inflatedView.findViewById(R.id.wp_h2g_refresh_banner_text);
        _loadingLabel = inflatedView.findViewById(R.id.wp_h2g_loading_banner_title);
        _updateButton = inflatedView.findViewById(R.id.wp_h2g_refresh_action_button);
        _dismissButton = inflatedView.findViewById(R.id.wp_h2g_loading_action_button);
    }

    public boolean isBannerSetup() {
        return _isSetup;
    }

    /**
     * Clearing _shouldHideLoadingBanner here lets a previously dismissed loading banner appear
     * again on the next update.
     */
    public void resetBanner() {
        _mainBannerView.setVisibility(GONE);
        _loadingBannerView.setVisibility(GONE);
        _shouldHideLoadingBanner = false;
    }

    /**
     * Sets the data refresh banner view up with the provided interface to handle button taps.
     * @param delegate An interface to allow the implementer to respond to actions originating from the banner button.
     */
    public void setupBanner(IOnRefreshBannerTappedDelegate delegate) {
        _delegate = delegate;
        _mainBannerView.setVisibility(GONE);
        _loadingBannerView.setVisibility(GONE);
        _shouldHideLoadingBanner = false;
        // The listener reads _delegate at tap time, so a delegate set to null later makes taps do
        // nothing instead of throwing.
        _updateButton.setOnClickListener(view -> {
            if (_delegate == null) {
                return;
            }
            _delegate.launchRefreshView();
        });
        // Dismissal only hides the loading banner for this view; the flag keeps later updates from
        // showing it again.
        _dismissButton.setOnClickListener(view -> {
            _shouldHideLoadingBanner = true;
            _loadingBannerView.setVisibility(GONE);
        });
        // Applies theme colors once at setup so the banners are styled before any text update.
        setBannerStyle(CommunityDataRefreshStatus.NORMAL);
        _isSetup = true;
    }

    /**
     * Updates the text shown in the text labels of the banner view. If all counts are zero and the server does
     * not support the workflow update, then a generic banner without org names will be shown.
     * @param communityDataRefreshInfo The set of data used to update the banner text.  The banner will try to
     *                                 display up to two states: loading status and status updates which has
     *                                 the error/defaults states.
     */
    public void updateBannerText(CommunityDataRefreshInfo communityDataRefreshInfo) {
        _communityDataRefreshInfo = communityDataRefreshInfo;

        // With no counts at all and no server support there is nothing org-specific to say, so a
        // generic main banner is shown instead of hiding everything. A null argument throws here.
        if ((communityDataRefreshInfo.getLoadingOrgCount() == 0 &&
                communityDataRefreshInfo.getErrorOrgCount() == 0 &&
                communityDataRefreshInfo.getSuccessOrgCount() == 0) &&
                communityDataRefreshInfo.canServerSupportWorkflowUpdate() == false) {
            updateBannerText();
            return;
        }

        // The loading banner is updated first because both methods call setBannerStyle; the main
        // banner's status is applied last and decides the main banner's colors.
        updateLoadingBanner();
        updateMainBanner();
    }

    /**
     * Updates the loading banner with the current values stored in _communityDataRefreshInfo.
     * Hides the loading banner when it was dismissed or when there is nothing loading to show.
     */
    private void updateLoadingBanner() {
        // Hidden when dismissed, when nothing is loading, or when shouldShowLoadingBanner is
        // false, e.g. without server support once any org has succeeded or failed.
        if (_shouldHideLoadingBanner == true || _communityDataRefreshInfo == null ||
                _communityDataRefreshInfo.getLoadingOrgCount() <= 0 || _communityDataRefreshInfo.shouldShowLoadingBanner() == false) {
            _loadingBannerView.setVisibility(GONE);
            return;
        }

        _loadingBannerView.setVisibility(VISIBLE);

        int loadingOrgCount = _communityDataRefreshInfo.getLoadingOrgCount();

        // Without server support the org name is not used, so a fixed title is shown regardless of
        // loadingOrgCount.
        if (!_communityDataRefreshInfo.canServerSupportWorkflowUpdate()) {
            _loadingLabel.setText(getContext().getString(R.string.wp_community_update_banner_loading_title_no_org_names));
        } else if (loadingOrgCount == 1) {
            _loadingLabel.setText(getContext().getString(R.string.wp_community_update_banner_loading_title,
                    _communityDataRefreshInfo.getLoadingOrgName()));
        } else {
            _loadingLabel.setText(getContext().getString(R.string.wp_community_update_banner_loading_title_plural,
                    String.valueOf(loadingOrgCount)));
        }
        // Passing LOADING restyles the main banner with the non-error colors; updateMainBanner
        // runs afterwards and restores the right status when the main banner is visible.
        setBannerStyle(CommunityDataRefreshStatus.LOADING);
    }

    /**
     * Updates the main banner view, which alerts a patient of important health data state updates.
     * Hides the main banner when there are no successful orgs and no error orgs.
     */
    private void updateMainBanner() {
        // The main banner appears only when at least one org succeeded or failed; loading orgs
        // alone never show it.
        if (_communityDataRefreshInfo == null || (_communityDataRefreshInfo.getErrorOrgCount() <= 0 && _communityDataRefreshInfo.getSuccessOrgCount() <= 0)) {
            _mainBannerView.setVisibility(GONE);
            return;
        }

        Context context = getContext();
        CommunityDataRefreshStatus communityInfoRefreshStatus;
        int errorCount, successCount;

        _mainBannerView.setVisibility(VISIBLE);

        errorCount = _communityDataRefreshInfo.getErrorOrgCount();
        successCount = _communityDataRefreshInfo.getSuccessOrgCount();
        // With both errors and successes, the title names the failing org or count and the body
        // names the orgs that did update. A count of exactly 1 uses the org name, otherwise the
        // count as text, e.g. "3".
        if (errorCount > 0 && successCount > 0) {
            communityInfoRefreshStatus = CommunityDataRefreshStatus.ERROR;
            if (errorCount == 1) {
                _titleLabel.setText(context.getString(R.string.wp_community_update_banner_error_title,
                        _communityDataRefreshInfo.getErrorOrgName()));
            } else {
                _titleLabel.setText(getContext().getString(R.string.wp_community_update_banner_error_title_plural,
                        String.valueOf(errorCount)));
            }
            if (successCount == 1) {
                _bodyLabel.setText(context.getString(R.string.wp_community_update_banner_error_body_other_orgs, _communityDataRefreshInfo.getSuccessOrgName()));
            } else {
                _bodyLabel.setText(context.getString(R.string.wp_community_update_banner_error_body_other_orgs_plural, String.valueOf(successCount)));
            }
        } else if (errorCount > 0) {
            communityInfoRefreshStatus = CommunityDataRefreshStatus.ERROR;
            if (errorCount == 1) {
                _titleLabel.setText(context.getString(R.string.wp_community_update_banner_error_title, _communityDataRefreshInfo.getErrorOrgName()));
            } else {
                _titleLabel.setText(getContext().getString(R.string.wp_community_update_banner_error_title_plural, String.valueOf(errorCount)));
            }
            _bodyLabel.setText(context.getString(R.string.wp_community_update_banner_error_body));
        } else{
            // Reached only when successCount is positive and errorCount is not, because of the
            // earlier visibility check.
            communityInfoRefreshStatus = CommunityDataRefreshStatus.NORMAL;
            if (successCount == 1) {
                _titleLabel.setText(context.getString(R.string.wp_community_update_banner_standard_title, _communityDataRefreshInfo.getSuccessOrgName()));
            } else {
                _titleLabel.setText(context.getString(R.string.wp_community_update_banner_standard_title_plural, String.valueOf(successCount)));
            }
            _bodyLabel.setText(context.getString(R.string.wp_community_update_banner_standard_body));
        }

        setBannerStyle(communityInfoRefreshStatus);
    }

    /**
     * Shows the main banner with generic text that does not name any orgs and hides the loading banner.
     */
    public void updateBannerText() {
        // Shows the main banner whatever the stored info holds, and always hides the loading
        // banner.
        _mainBannerView.setVisibility(VISIBLE);
        _loadingBannerView.setVisibility(GONE);
        Context context = getContext();
        _titleLabel.setText(context.getString(R.string.wp_community_update_banner_standard_title_no_org_names));
        _bodyLabel.setText(context.getString(R.string.wp_community_update_banner_standard_body));
        setBannerStyle(CommunityDataRefreshStatus.NORMAL);
    }

    /**
     * Changes the style of the banner based on the status of the data refresh fetch.  It will display
     * various states of informational, warning, or default state depending on what the current state is.
     * @param status The state that triggers various UI associated to the various states.
     */
    private void setBannerStyle(CommunityDataRefreshStatus status) {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without a theme for the current organization no colors are applied at all, and the
        // button styles are left unchanged too.
        if (theme == null) {
            return;
        }
        Context context = getContext();
        int informationColor = theme.getBrandedColor(context,
                IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR);
        int warningColor = theme.getBrandedColor(context,
                IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR);
        int textColor = theme.getBrandedColor(context,
                IPETheme.BrandedColor.TINT_COLOR);

        // The loading banner is always styled as informational, whatever status is passed.
        _loadingBannerView.setBackgroundColor(informationColor);
        _loadingLabel.setTextColor(textColor);
        UiUtil.colorifyDrawable(_loadingIconView.getDrawable(), textColor);

        if (status == CommunityDataRefreshStatus.ERROR) {
            _mainBannerView.setBackgroundColor(warningColor);
            // The error state uses a fixed black title and a fixed icon, which is not tinted; the
            // other states tint the icon with the theme tint color.
            _titleLabel.setTextColor(getResources().getColor(R.color.wp_Black));
            _iconView.setImageDrawable(getResources().getDrawable(R.drawable.yield_yellow));
        } else {
            _mainBannerView.setBackgroundColor(informationColor);
            _titleLabel.setTextColor(textColor);
            _iconView.setImageDrawable(getResources().getDrawable(R.drawable.wp_information_circle_outline));
            UiUtil.colorifyDrawable(_iconView.getDrawable(), textColor);
        }

        _dismissButton.setStyle(ActionButton.ButtonStyle.TERTIARY);
        _updateButton.setStyle(ActionButton.ButtonStyle.TERTIARY);
    }

    /**
     * An interface for receiving callbacks from the refresh banner view for handling actions
     * initiated by button taps.
     */
    public interface IOnRefreshBannerTappedDelegate {
        void launchRefreshView();
    }
}
