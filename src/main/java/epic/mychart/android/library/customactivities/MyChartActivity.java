package epic.mychart.android.library.customactivities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.BitmapUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.custominterfaces.ActionHandler;
import epic.mychart.android.library.customobjects.BitmapOverlayDrawable;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.LoadingDialogBuilder;
import epic.mychart.android.library.fragments.AlertFragmentFactory;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.DefaultThemeProvider;
import epic.mychart.android.library.general.ServerColors;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.images.ImageCache;
import epic.mychart.android.library.images.ImageDescriptor;
import epic.mychart.android.library.images.ImageIdentifier;
import epic.mychart.android.library.images.ImageLoadListener;
import epic.mychart.android.library.images.ProviderImageLoader;
import epic.mychart.android.library.preferences.PreferencesFragmentActivity;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.prelogin.phonebook.PhonebookCache;
import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.NetworkUtils;
import epic.mychart.android.library.utilities.PermissionUtil;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Base activity for MyChart screens: action bar branding, content loading flow, progress and error dialogs
 * and permission requests.
 */

public abstract class MyChartActivity extends AppCompatActivity implements ActionHandler, AppBarLayout.OnOffsetChangedListener {
    private AlertFragmentFactory progressFragment;
    /**
     * Whether prepareViews has already run for this instance
     */
    private boolean contentPrepared;
    protected ActionBar actionBar;
    protected TextView actionBarTitle;
    protected ImageView actionBarIcon;
    // Standard Android toolbar (for collapsing title bar effect)
    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected ImageView toolbarIcon;
    protected ImageView actionBarLogo;
    protected RelativeLayout actionBarTitleContainer;
    protected RelativeLayout actionBarRightSpacer;
    private PermissionUtil.RationaleResultCallback permissionCallback;
    // Makes sure progress dialog isn't shown twice simultaneously
    private final AtomicBoolean progressShowing = new AtomicBoolean();
    protected AppBarLayout appBarLayout;
    private SharedPreferences sharedPrefs = null;
    protected boolean appBarExpanded = true;
    protected boolean titleOverridden = false;

    private final AtomicBoolean resumed = new AtomicBoolean(false);
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::handlePermissionResult);
    public OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!interceptBackPress()) {
                finish();
            }
        }
    };
    // Kept so the same instance can be unregistered in onDestroy
    private OnBackInvokedCallback backInvokedCallback;

    private void handlePermissionResult(Map<String, Boolean> results) {
        // An empty result map means the request was interrupted or cancelled, not that anything
        // was denied.
        if (results.size() > 0) {
            boolean deniedAction = false;
            boolean allGranted = true;

            for (Map.Entry<String, Boolean> pair: results.entrySet()) {
                if (!pair.getValue()) {
                    allGranted = false;
                    // Only the first denied permission is examined. If the system will no longer
                    // show a rationale for it, the denial is treated as permanent ("don't ask
                    // again").
                    deniedAction = !shouldShowRequestPermissionRationale(pair.getKey());
                    break;
                }
            }
            if (permissionCallback != null) {
                // Permanent denial wins over a plain denial; onComplete fires only when every
                // entry is true.
                if (deniedAction) {
                    permissionCallback.onRetry();
                } else if (allGranted) {
                    permissionCallback.onComplete();
                } else {
                    permissionCallback.onDenied();
                }
            }
        } else if (permissionCallback != null){
            permissionCallback.onCancelled();
        }
    }

    protected abstract void loadContent();

    /**
     * Show elements indicating that there is no content for this page
     */
    protected abstract void showEmptyState();

    /**
     * Checked when content is refreshed after the views were prepared
     *
     * @return true to skip calling loadContent
     */
    protected abstract boolean needsRefresh();

    /**
     * @return true to load the content, false to show the empty state
     */
    protected abstract boolean hasContent();

    /**
     * Save the current state of the activity to the passed bundle
     */
    protected abstract void saveState(Bundle state);

    /**
     * Restore the state of the activity to the passed values found in the passed bundle
     */
    protected abstract void applyState(Bundle state);

    /**
     * Gets the state of the activity that would otherwise be lost on a configuration change
     *
     * @return the state to retain
     */
    protected abstract Object getRetainedState();

    /**
     * Receives the object retained across the last configuration change, which may be null
     */
    protected abstract boolean matchesRetainedState(Object retainedState);

    /**
     * Initialize views and add listeners - called once before the content is first loaded
     */
    protected abstract void prepareViews();

    private void applyStatusBarColor(IPETheme theme) {
        StatusBarUtil.setStatusBarColor(this, theme.getBrandedColor(this, IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR));
    }

    /**
     * Only acts while resumed; onPause already dismisses any showing progress dialog, so nothing
     * is left on screen.
     */
    public void dismissProgress() {
        if (resumed.get()) {
            if (progressFragment != null && progressShowing.get()) {
                progressFragment.dismiss();
            }
        }
    }

    protected void openPreferences() {
        int requestCode = getPreferencesRequestCode();
        Intent prefIntent = new Intent(this, PreferencesFragmentActivity.class);
        // A negative request code, which is the default, starts preferences without expecting a
        // result.
        if (requestCode < 0) {
            startActivity(prefIntent);
        } else {
            startActivityForResult(prefIntent, requestCode);
        }
    }

    protected void refreshContent() {
        // The first call prepares views exactly once; later calls only reload, skipping
        // loadContent when needsRefresh returns true.
        if (contentPrepared) {
            if (hasContent()) {
                // needsRefresh returning true suppresses loadContent here, so a true result means
                // another path is expected to do the reload.
                if (!needsRefresh()) {
                    loadContent();
                }
            } else {
                showEmptyState();
            }
        } else {
            // contentPrepared is set after prepareViews returns, so an exception in prepareViews
            // leaves it false and the next call retries it.
            prepareViews();
            contentPrepared = true;
            if (hasContent()) {
                loadContent();
            } else {
                showEmptyState();
            }
        }
    }

    protected void onDialogDismissed() {}

    protected void onDialogCancelled() {}

    protected int getPreferencesRequestCode() {
        return -1;
    }

    /**
     * Initializes the standard Android {@link Toolbar} object (for the collapsing title effect).
     */
    protected void initToolbar() {
        if (actionBar == null) {
            return;
        }
        // Runs only after initActionBar has found a support action bar.
        actionBar.setElevation(0);

        appBarLayout = findViewById(R.id.appBarLayout);
        toolbarTitle = findViewById(R.id.wp_actionbar_title);
        toolbarIcon = findViewById(R.id.wp_actionbar_icon);
        toolbar = findViewById(R.id.toolbar);

        actionBarLogo = actionBar.getCustomView().findViewById(R.id.wp_actionbar_combined_logo);
        // The combined logo starts hidden and appears only through onOffsetChanged as the bar
        // collapses.
        actionBarLogo.setAlpha(0f);

        // Branding: Action bar (tint and logo)
        final IPETheme actionBarTheme = ContextProvider.getThemeForCurrentOrganization();
        int actionBarTextColor = actionBarTheme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TEXT_COLOR);
        final WebServer server = Session.getWebServer();
        if (!MyChartManager.shouldHideToolBar() && server != null) {
            String brandLogoUrl = server.getBrandLogoUrl();
            if (!TextHelper.isNullOrEmpty(brandLogoUrl)) {
                // The logo URL is read again in the descriptor rather than captured, and the cache
                // key is scoped to the organization, so orgs sharing a URL keep separate entries.
                ProviderImageLoader.loadDescriptorImage(this, new ImageDescriptor() {
                    @Override
                    public String getCacheKey() {
                        return ImageCache.getOrgScopedKey(getImageId());
                    }

                    @Override
                    public String getImageId() {
                        return server.getBrandLogoUrl();
                    }
                }, new ImageLoadListener() {
                    @Override
                    public void onImageLoadFailed(ImageIdentifier imageId) {}

                    @Override
                    public void onImageLoaded(BitmapDrawable loadedImage, ImageIdentifier imageId) {
                        Bitmap combinedLogo = BitmapUtil.combineEpicLogoWithBrandLogo(loadedImage.getBitmap(), actionBarTheme, MyChartActivity.this);
                        actionBarLogo.setImageBitmap(combinedLogo);
                    }
                });
            } else {
                Bitmap combinedLogo = BitmapUtil.combineEpicLogoWithBrandLogo(Session.getWebServer().getActionBarLogo(this, false), actionBarTheme, this);
                actionBarLogo.setImageBitmap(combinedLogo);
            }
        }

        BitmapOverlayDrawable avatar = StatusBarUtil.getAvatarDrawable(this, Session.getCurrentPerson());
        toolbarIcon.setImageDrawable(avatar);
        toolbarIcon.setVisibility(View.GONE);

        // Layouts without an app bar get the icon set up above but no collapsing behaviour.
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.setVisibility(View.VISIBLE);
        toolbarTitle.setTextColor(actionBarTextColor);
        appBarLayout.setBackgroundColor(actionBarTheme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR));
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    public boolean interceptBackPress() {
        return false;
    }

    protected boolean hasCustomActionBar() {
        return false;
    }

    protected void onDialogConfirmed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IPETheme themeForCurrentOrganization = ContextProvider.getThemeForCurrentOrganization();
        // Falls back to the default theme so the action bar and status bar always get colors.
        if (themeForCurrentOrganization == null) {
            themeForCurrentOrganization = DefaultThemeProvider.getDefaultTheme();
        }
        // A screen with an action bar takes the light or dark theme that the bar's colour picks
        // before the bar is built, so its items and overflow read on it.
        TypedValue windowActionBar = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.windowActionBar, windowActionBar, true) && windowActionBar.data != 0) {
            setTheme(ServerColors.ColorTheme.of(themeForCurrentOrganization.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR)).getThemeResource());
        }
        super.onCreate(savedInstanceState);

        sharedPrefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        PhonebookCache.loadOrgIdList();

        initActionBar(themeForCurrentOrganization);
        applyStatusBarColor(themeForCurrentOrganization);

        // Reset the idle timer whenever an accessibility event is sent from this activity's views.
        Window window = getWindow();
        // Returning here also skips back callback registration, so back handling is not installed
        // when there is no window.
        if (window == null) {
            return;
        }
        View rootView = window.getDecorView().getRootView();
        if (rootView == null) {
            return;
        }
        // The delegate on the root view receives accessibility events from descendant views, so
        // screen reader navigation keeps the idle timer from expiring, just like touches in
        // onUserInteraction.
        rootView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                // Reset the idle timer.
                IdleTimeoutManager.reset();
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });
        // On API 33 and up the platform back dispatcher is used directly, and the lambda is kept
        // in a field so onDestroy can unregister the same instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backInvokedCallback = backPressedCallback::handleOnBackPressed;
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokedCallback);
        } else {
            // Registered with this activity as lifecycle owner, so it is removed automatically
            // when the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The preferences item is added only once even if the menu is rebuilt, and only when
        // branding enables it.
        if (menu.findItem(R.id.Menu_Preferences) == null &&
                getResources().getBoolean(R.bool.Branding_Enable_App_Preferences)) {
            getMenuInflater().inflate(R.menu.wp_preferences, menu);
        }
        // The spacer balances the title when the menu has no visible items on the right.
        if (actionBarRightSpacer != null && actionBarTitleContainer != null) {
            if (!menu.hasVisibleItems()) {
                actionBarRightSpacer.setVisibility(View.VISIBLE);
            } else {
                actionBarRightSpacer.setVisibility(View.GONE);
            }
            actionBarTitleContainer.invalidate();
        }

        IPETheme themeForCurrentOrganization = ContextProvider.getThemeForCurrentOrganization();
        if (themeForCurrentOrganization == null) {
            themeForCurrentOrganization = DefaultThemeProvider.getDefaultTheme();
        }
        UiUtil.applyThemeToMenuItems(this, menu, themeForCurrentOrganization);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is null if onCreate returned early because the window or root view was
        // missing, so only unregister what was registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && backInvokedCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backInvokedCallback);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int offset) {
        // Only an offset of exactly 0 counts as expanded; any partial collapse sets this false.
        appBarExpanded = offset == 0;
        if (appBarLayout != null && toolbarTitle != null && toolbarIcon != null) {
            // Ratio goes from 0 (fully expanded) to 1 (fully collapsed). For a scroll range of 200
            // and an offset of -50, ratio = 0.25.
            final float ratio = (float) Math.abs(offset) / layout.getTotalScrollRange();
            // When fully collapsed the app bar is hidden entirely and shown again as soon as it
            // expands by any amount.
            if (ratio == 1f) {
                this.appBarLayout.setVisibility(View.GONE);
            } else {
                this.appBarLayout.setVisibility(View.VISIBLE);
            }
            // Expanded views fade out over the first quarter of the collapse: at ratio 0.125 the
            // alpha is 0.5, and from 0.25 on it is 0.
            toolbarTitle.setAlpha(Math.max(1f - ratio * 4f, 0f));
            toolbarIcon.setAlpha(Math.max(1f - ratio * 4f, 0f));
            actionBarLogo.setAlpha(ratio * 4f - 1f);
            // Action bar views fade in as the expanded ones fade out: at ratio 0.5 the alpha is 1.
            // The value goes below 0 or above 1 and is not clamped here.
            actionBarIcon.setAlpha(ratio * 4f - 1f);
            actionBarTitle.setAlpha(ratio * 4f - 1f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.Menu_Preferences) {
            openPreferences();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // The progress dialog is dismissed before resumed is cleared, because dismissProgress does
        // nothing once resumed is false.
        if (progressFragment != null && progressShowing.get()) {
            progressFragment.dismiss();
        }
        // From here until onResume, showProgressDialogWithOptions and dismissProgress are no-ops.
        resumed.set(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceStore.initialize(this);
        resumed.set(true);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The platform hands this back after a configuration change, and restoreState passes it to
        // matchesRetainedState.
        return getRetainedState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!hasCustomActionBar() && actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Reset the idle timer.
        IdleTimeoutManager.reset();
    }

    @Override
    public void refresh() {
        dismissProgress();
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The custom bar views are updated only for subclasses that report a custom action bar;
        // otherwise only the platform title changes.
        if (hasCustomActionBar() && actionBar != null) {
            actionBarTitle.setText(title);
            actionBarTitleContainer.requestLayout();
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
                toolbarTitle.requestLayout();
            }
            String contentDescription;

            IWPPerson person = Session.getCurrentPerson();
            String nickName = "";
            PatientAccess currentPatient = Session.getCurrentPatient();
            // The nickname of the current patient is preferred over that of the current person; if
            // neither has one it stays empty.
            if (currentPatient != null && !TextHelper.isNullOrEmpty(currentPatient.getNickname())) {
                nickName = currentPatient.getNickname();
            } else if (person != null && !TextHelper.isNullOrEmpty(person.getNickname())) {
                nickName = person.getNickname();
            }

            // The title is left out of the spoken description when it is blank or the same as the
            // nickname, so the name is not read twice.
            if (!StringUtils.isNullOrWhiteSpace(title) && !StringUtils.isEqual(title.toString(), nickName)) {
                contentDescription = getString(R.string.wp_content_description_action_bar_title, title, nickName);
            } else {
                contentDescription = getString(R.string.wp_content_description_action_bar_no_title, nickName);
            }
            actionBarTitle.setContentDescription(contentDescription);
            if (toolbarTitle != null) {
                toolbarTitle.setContentDescription(contentDescription);
            }
        }
    }

    protected void handleServerError(boolean shouldFinish, ServiceResponse response) {
        showErrorDialog(R.string.wp_generic_servererror, R.string.wp_generic_servererrortitle, shouldFinish, response);
    }

    public void showMessage(int messageId) {
        showMessageWithTitle(messageId, 0, false);
    }

    public void showWarning(int messageId) {
        showTitledMessage(messageId, R.string.wp_generic_warning);
    }

    protected void setActionBarIconVisibility(int visibility) {
        if (actionBarIcon != null) {
            actionBarIcon.setVisibility(visibility);
        }
        actionBarTitleContainer.requestLayout();
    }

    protected void restoreState(Bundle savedInstanceState) {
        // Saved state is applied only when ViewTextUtil considers it restorable; the retained
        // object is offered either way, and may be null.
        if (ViewTextUtil.isRestorable(savedInstanceState, this)) {
            applyState(savedInstanceState);
        }
        matchesRetainedState(getLastCustomNonConfigurationInstance());
    }

    public void showText(String message) {
        showProgressDialog(message, null, false, null);
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        onDialogDismissed();
    }

    /**
     * Show a single button dialog box with the given message and title.
     *
     * @param messageId - The resource id for the message.
     * @param titleId - The resource id for the dialog box title.  No title is shown if 0
     *                          passed for this value.
     * @param shouldFinish - Whether or not to finish after the dialog box is dismissed.
     * @param params - The parameters to insert into the message.
     */
    public void showMessageWithTitle(int messageId, int titleId, boolean shouldFinish, Object... params) {
        // A titleId of 0 passes a null title, which showAlert turns into an empty title.
        showAlert(getString(messageId, params), titleId != 0 ? getString(titleId) : null, shouldFinish);
    }

    protected void initActionBar(IPETheme theme) {
        actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setCustomView(R.layout.wp_action_bar);
        Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
        if (parent != null) {
            parent.setContentInsetsAbsolute(0, 0);
        }

        // Branding: Action bar (tint and logo)
        int barTintColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR);
        actionBar.setBackgroundDrawable(new ColorDrawable(barTintColor));
        actionBarTitle = actionBar.getCustomView().findViewById(R.id.wp_actionbar_title);
        actionBarIcon = actionBar.getCustomView().findViewById(R.id.wp_actionbar_icon);
        actionBarTitleContainer = actionBar.getCustomView().findViewById(R.id.wp_actionbar_title_container);
        actionBarRightSpacer = actionBar.getCustomView().findViewById(R.id.wp_actionbar_right_spacer);

        int actionBarTextColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TEXT_COLOR);
        actionBarTitle.setTextColor(actionBarTextColor);
    }

    /**
     * Show a dialog with an OK button and the given message.
     *
     * @param message The message to show.
     * @param title Title to show, may be null.
     * @param shouldFinishAfter Whether the activity should close after the dialog is closed.
     */
    public void showAlert(String message, String title, final boolean shouldFinishAfter) {
        if (isFinishing()) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
               .setPositiveButton(R.string.wp_generic_ok, (dialogInterface, i) -> finishIfRequired(shouldFinishAfter, dialogInterface, i))
               .setOnCancelListener(dialogInterface -> finishIfRequired(shouldFinishAfter, dialogInterface));

        // A null or empty title still sets an empty title rather than leaving none.
        if (TextHelper.isNullOrEmpty(title)) {
            // An empty title is set explicitly instead of leaving the title unset.
            builder.setTitle("");
        } else {
            builder.setTitle(title);
        }

        final Dialog dialog = builder.create();
        // show() can throw BadTokenException when the activity window is gone; the dialog is
        // cancelled instead, which runs the cancel listener and may finish the activity.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            dialog.cancel();
        }
    }

    private void finishIfRequired(boolean shouldFinishAfter, DialogInterface dialogInterface, int i) {
        if (shouldFinishAfter) {
            finish();
        }
    }

    private void finishIfRequired(boolean shouldFinishAfter, DialogInterface dialogInterface) {
        if (shouldFinishAfter) {
            finish();
        }
    }

    /**
     * Show a single button dialog box with the given message and title that finishes the activity when closed.
     *
     * @param messageId The resource id for the message.
     * @param titleId The resource id for the dialog box title.  No title is shown if 0
     *                          passed for this value.
     */
    public void showTitledMessage(int messageId, int titleId) {
        showMessageWithTitle(messageId, titleId, true);
    }

    protected void showDeviceError(boolean shouldFinish, ServiceResponse response) {
        showErrorDialog(R.string.wp_generic_deviceerror, R.string.wp_generic_deviceerrortitle, shouldFinish, response);
    }

    protected void showUnknownError(boolean shouldFinish, ServiceResponse response, boolean withRetry) {
        checkConnectionAndRetry(R.string.wp_generic_unknownerror, R.string.wp_generic_unknownerrortitle, shouldFinish, response, withRetry);
    }
    protected void setAvatar(PatientAccess patient) {
        updateAvatar(patient, null);
    }

    public void handleServiceError(ServiceResponse response, boolean shouldFinish) {
        handleRequestError(response, shouldFinish, false);
    }

    protected void updateAvatar(PatientAccess patient, IWPPerson person) {
        // Avatars show only in the custom action bar; the patient is preferred, then the person,
        // then the launcher icon.
        if (!hasCustomActionBar() || actionBar == null || actionBarIcon == null) {
            return;
        }
        actionBarIcon.setVisibility(View.VISIBLE);
        if (toolbarIcon != null) {
            toolbarIcon.setVisibility(View.VISIBLE);
        }
        int iconPadding = getResources().getDimensionPixelSize(R.dimen.wp_general_margin_half);
        actionBarIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        if (patient == null) {
            if (person == null) {
                actionBarIcon.setImageResource(R.mipmap.branding_launcher_icon);
                if (toolbarIcon != null) {
                    toolbarIcon.setImageResource(R.mipmap.branding_launcher_icon);
                }
            } else {
                BitmapOverlayDrawable avatarDrawable = StatusBarUtil.getAvatarDrawable(this, person);
                actionBarIcon.setImageDrawable(avatarDrawable);
                if (toolbarIcon != null) {
                    toolbarIcon.setImageDrawable(avatarDrawable);
                }
            }
        } else {
            BitmapOverlayDrawable avatarDrawable = StatusBarUtil.getAvatarDrawable(this, patient);
            actionBarIcon.setImageDrawable(avatarDrawable);
            if (toolbarIcon != null) {
                toolbarIcon.setImageDrawable(avatarDrawable);
            }
        }
        actionBarTitleContainer.requestLayout();
    }

    @Override
    public void onFragmentShown(BaseFragment fragment) {
        // Showing a fragment ends this activity.
        finish();
    }

    @Override
    public void onResponseReceived(ServiceResponse response, boolean shouldFinish) {
        handleServiceError(response, shouldFinish);
    }

    /**
     * Show a progress dialog with the given message.
     *
     * @param message The message to show.
     */
    @Override
    public void showMessage(String message) {
        showText(message);
    }

    @Override
    public void handleEvent(int messageId, int titleId, boolean shouldFinish, Object... params) {
        showMessageWithTitle(messageId, titleId, shouldFinish, params);
    }

    /**
     * Show a dialog with an OK button and the given message.
     *
     * @param message The message to show.
     * @param title Title to show, may be null.
     * @param shouldFinishAfter Whether the activity should close after the dialog is closed.
     */
    @Override
    public void showConfirmation(String message, String title, boolean shouldFinishAfter) {
        showAlert(message, title, shouldFinishAfter);
    }

    public void showConfirmDialog(int messageId, int titleId, int positiveBtnId, int negativeBtnId, Object... params) {
        if (isFinishing()) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(messageId, params))
               .setPositiveButton(positiveBtnId, (dialog, which) -> onConfirmClick(dialog, which))
               .setNegativeButton(negativeBtnId, (dialog, which) -> onPositiveClicked(dialog, which))
               .setOnCancelListener(dialog -> onCancelClick(dialog));
        // A titleId of 0 means no title, the same rule as showMessageWithTitle.
        if (titleId != 0) {
            builder.setTitle(titleId);
        } else {
            builder.setTitle("");
        }
        final Dialog dialog = builder.create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            dialog.cancel();
        }
    }

    private void onConfirmClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        onDialogConfirmed();
    }

    private void onCancelClick(DialogInterface dialog) {
        onDialogCancelled();
    }

    /**
     * Show a dialog with an OK button and the given message.
     *
     * @param message The message to show.
     * @param title Title to show, may be null.
     * @param shouldFinishAfter Whether the activity should close after the dialog is closed.
     * @param cancelable Whether the dialog can be cancelled with the back button.
     */
    public void showCancelableAlert(String message, String title, final boolean shouldFinishAfter, boolean cancelable) {
        if (isFinishing()) {
            return;
        }

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setMessage(message)
                .setPositiveButton(R.string.wp_generic_ok, (dialogInterface, i) -> finishIfRequired(shouldFinishAfter, dialogInterface, i))
                .setOnCancelListener(dialogInterface -> finishIfRequired(shouldFinishAfter, dialogInterface));

        if (TextHelper.isNullOrEmpty(title)) {
            dialogBuilder.setTitle("");
        } else {
            dialogBuilder.setTitle(title);
        }

        final Dialog dialog = dialogBuilder.create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            dialog.cancel();
        }
    }

    private void showErrorDialog(int messageId, int titleId, boolean shouldFinish, ServiceResponse response) {
        if (isFinishing()){
            return;
        }
        // An error report is sent before the dialog, and is skipped entirely while finishing.
        response.sendReport(this);
        showMessageWithTitle(messageId, titleId, shouldFinish);
    }

    protected void handleNetworkError(boolean shouldFinish, ServiceResponse response, boolean withRetry) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showAlert(getString(R.string.wp_generic_networkerror), getString(R.string.wp_generic_networkerrortitle), shouldFinish);
        } else {
            checkConnectionAndRetry(R.string.wp_generic_servererror, R.string.wp_generic_servererrortitle, shouldFinish, response, withRetry);
        }
    }

    private void checkConnectionAndRetry(int messageId, int titleId, boolean shouldFinish, ServiceResponse response, boolean withRetry) {
        // The connectivity probe decides the message: a returned value means the network is
        // reachable, so the original error is shown; the session path shows the network error
        // instead.
        CustomAsyncTask<String> connectionTester = new CustomAsyncTask<>(this, new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                showErrorDialog(messageId, titleId, shouldFinish, response);
            }

            @Override
            public void processSession(ServiceResponse sessionResponse) {
                showAlert(getString(R.string.wp_generic_networkerror), getString(R.string.wp_generic_networkerrortitle), shouldFinish);
            }
        });
        // withRetry only controls whether the probe shows its own dialog.
        connectionTester.setShowDialog(withRetry);
        // The timeout comes from preferences and defaults to 500 when no value is stored.
        connectionTester.requestUrlWithTimeout("https://connection-test.example/orginfo.xml", PreferenceStore.getInt("ConnectionTestTimeout", 500));
    }

    /**
     * Show an error to the user if the bad security error occurs.
     *
     * @param shouldFinish Whether the activity should finish when the dialog is dismissed.
     * @param response The bad security response.
     */
    protected void showBadSecurityError(boolean shouldFinish, ServiceResponse response) {
        showErrorDialog(R.string.wp_generic_badsecurityerror_report, R.string.wp_generic_badsecurityerrortitle, shouldFinish, response);
    }

    /**
     * Show a progress dialog, optionally with a button the user can press to cancel the ongoing action.
     *
     * @param message The message to show for the progress dialog.
     * @param dismissListener A listener fired when the user cancels the dialog; the activity finishes if null.
     * @param makeCancelable Whether the button to cancel the action is available.
     * @param progressCancelListener A listener fired when the cancel button is pressed.
     */
    public void showProgressDialog(String message, DialogInterface.OnCancelListener dismissListener,
                                   boolean makeCancelable, DialogInterface.OnClickListener progressCancelListener) {
        showProgressDialogWithOptions(message, dismissListener, makeCancelable, progressCancelListener, true);
    }

    /**
     * Show a progress dialog, optionally with a button the user can press to cancel the ongoing action.
     *
     * @param message The message to show for the progress dialog.
     * @param dismissListener A listener fired when the user cancels the dialog; the activity finishes if null.
     * @param makeCancelable Whether the button to cancel the action is available.
     * @param progressCancelListener A listener fired when the cancel button is pressed.
     * @param dismissable Whether the user can simply dismiss the dialog and continue to use the
     *            app.
     */
    public void showProgressDialogWithOptions(String message,
                                                 DialogInterface.OnCancelListener dismissListener,
                                                 boolean makeCancelable,
                                                 DialogInterface.OnClickListener progressCancelListener,
                                                 boolean dismissable) {
        // Nothing is built or shown while paused, as committing a fragment after state is saved
        // can throw; a call made before onResume is dropped rather than queued.
        if (resumed.get()) {
            if (progressFragment == null) {
                LoadingDialogBuilder pd = new LoadingDialogBuilder(this);

                if (makeCancelable && progressCancelListener != null) {
                    pd.setPositiveButton(R.string.wp_generic_cancel, progressCancelListener);
                }

                pd.setIndeterminate(true);
                pd.setMessage(message);
                // The builder is always cancelable; whether the user can cancel is governed by the
                // fragment's setCancelable(dismissable) below.
                pd.setCancelable(true);

                progressFragment = AlertFragmentFactory.newInstance();
                progressFragment.setBuilder(pd);
                progressFragment.setCancelable(dismissable);
                progressFragment.setDismissListener(new AlertFragmentFactory.DismissListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // With no listener a user cancel ends the whole activity, so callers that
                        // must stay open have to pass one.
                        if (dismissListener != null) {
                            dismissListener.onCancel(dialogInterface);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Clearing both the flag and the fragment reference lets the next
                        // showProgressDialogWithOptions build a new fragment; a dismissed fragment
                        // is never reused.
                        progressShowing.set(false);
                        progressFragment = null;
                    }
                });
            }

            // getAndSet makes the check and the claim one step, so two calls racing here cannot
            // both show the dialog; the flag is cleared only in the fragment's onDismiss.
            if (!progressShowing.getAndSet(true)) {
                // Guards against a second show of a fragment the manager still holds, which the
                // fragment manager rejects with an exception.
                if (!progressFragment.isAdded()) {
                    progressFragment.show(getSupportFragmentManager(), "epic.mychart.android.customactiviies.MyChartActivity#progressDialog");
                }
            }
        }
    }

    /**
     * Handle a {@link ServiceResponse} object, displaying the matching dialog for each error.
     *
     * @param response The {@link ServiceResponse} object containing details on the error
     * @param shouldFinish Whether or not the activity should finish after the dialog box is dismissed
     * @param withRetry Whether the no connection dialog box should include a retry button
     */
    public void handleRequestError(ServiceResponse response, boolean shouldFinish, boolean withRetry) {
        // With no response there is nothing to report, so a toast stands in for a dialog.
        if (response == null) {
            Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
            if (shouldFinish) {
                finish();
            }
        } else if (response.hasException()) {
            // Security errors are checked first, so they are reported as such whatever the
            // exception type.
            if (response.hasSecurityError()) {
                showBadSecurityError(shouldFinish, response);
            } else if (response.getException() instanceof ClassCastException ||
                    response.getException() instanceof RuntimeException ||
                    response.getException() instanceof XmlPullParserException ||
                    response.getException() instanceof VirtualMachineError) {
                showDeviceError(shouldFinish, response);
            } else if (response.getException() instanceof IOException) {
                handleNetworkError(shouldFinish, response, withRetry);
            } else {
                showUnknownError(shouldFinish, response, withRetry);
            }
        } else {
            int code = response.getStatusCode();
            // Only 4xx and 5xx are mapped: 400 is a device error, 401 a security error, other 4xx
            // go through the network check, and 5xx are server errors. Any other code, including
            // 2xx, is unknown.
            if (code >= 400 && code < 600) {// HTTP error status (4xx and 5xx status codes)
                if (code == 400) {
                    showDeviceError(shouldFinish, response);
                } else if (code == 401) {
                    showBadSecurityError(shouldFinish, response);
                } else if (code < 500) {
                    handleNetworkError(shouldFinish, response, withRetry);
                } else {
                    handleServerError(shouldFinish, response);
                }
            } else {
                showUnknownError(shouldFinish, response, withRetry);
            }
        }
    }

    /**
     * The callback is overwritten on each call, so if two requests overlap only the latest
     * callback hears results.
     */
    public void requestPermissions(String[] permissions, PermissionUtil.RationaleResultCallback callback) {
        this.permissionCallback = callback;
        permissionLauncher.launch(permissions);
    }
}
