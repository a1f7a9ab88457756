/*
 * Shows one education book page by page in an embedded web view fragment, with back and forward
 * buttons, a seek bar and a table-of-contents dialog for moving between pages. On create it reads
 * the title id and either an encounter or a patient context from its arguments, registers a local
 * broadcast receiver for page status updates, and starts observing two view models: the
 * activity-scoped titles model supplies this title's progress and the fragment-scoped book model
 * supplies the book. Only once both book and progress are present does refreshBook pick a starting
 * index, load that page into the web view and update the controls. Status broadcasts for the page
 * on screen are added to that page's status changes, passed to the tracker when there is one, and
 * folded into the progress's completion flag.
 */
package com.brivitra.patientengagement.education.book;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.education.R;
import com.brivitra.patientengagement.education.enums.PageStatus;
import com.brivitra.patientengagement.education.models.BookProgress;
import com.brivitra.patientengagement.education.models.EducationBook;
import com.brivitra.patientengagement.education.models.EducationPage;
import com.brivitra.patientengagement.education.models.PageStatusChange;
import com.brivitra.patientengagement.education.models.TitleBookMap;
import com.brivitra.patientengagement.education.titles.TitlesViewModel;
import com.brivitra.patientengagement.education.views.EducationWebViewFragmentManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Besides being a component fragment for an IComponentHost, it listens to the table-of-contents
 * dialog so that picking a section jumps to that page and closes the dialog.
 */
public class BookFragment extends Fragment implements IComponentFragment ,  TableOfContentsDialog.TableOfContentsListener {

    /**
     * Only the current-index key is written to saved state; the other keys are read from the
     * arguments that newInstance builds.
     */
    private static final String KEY_TITLE_ID = "BookFragment.KEY_TITLE_ID";
    private static final String KEY_PATIENT_CONTEXT = "BookFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_ENCOUNTER_CONTEXT = "BookFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_CURRENT_INDEX = "BookFragment.KEY_CURRENT_INDEX";
    private static final String KEY_ACTIVITY_TITLE = "BookFragment.KEY_ACTIVITY_TITLE";


    private String m_activityTitle;

    private String m_titleId;


    private PatientContext m_patientContext;
    private EncounterContext m_encounterContext;
    /**
     * -1 means no page has been chosen yet; initializeIndex then takes the progress's saved page
     * index, or 0 if that is negative too. A value restored from saved state wins over the
     * progress.
     */
    private int m_currentIndex = -1;

    /**
     * Book and progress come from two separate LiveData sources and can arrive in either order;
     * refreshBook does nothing until both are set.
     */
    private EducationBook m_book;
    private BookProgress m_progress;



    private ImageButton m_backButton;
    private ImageButton m_forwardButton;
    private View m_controlsHolder;
    private View m_loadingView;
    private SeekBar m_seekBar;
    private MyChartWebViewFragment m_webFragment;
    private TextView m_pageIndexText;

    private MenuItem m_contentsMenuItem;

    private IComponentHost m_host;

    /**
     * Reacts only to updates whose iedID matches the page now on screen, compared
     * case-insensitively, so updates for other pages are dropped.
     */
    private final BroadcastReceiver m_statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null action becomes an empty string, so the equals check rejects it without a
            // separate null test.
            String intentName = intent.getAction() == null ? "" : intent.getAction();
            if (!"EDUCATION_POINT_STATUS_UPDATE".equals(intentName) || getCurrentPage() == null)
            {
                return;
            }

            // A missing "status" extra reads as 0, which setPageStatusFromCode maps to Unread.
            int statusCode = intent.getIntExtra("status", 0);
            String iedId = intent.getStringExtra("iedID");
            String currentIedId = getCurrentPage().getIedId();

            if (iedId != null && iedId.equalsIgnoreCase(currentIedId))
            {
                setPageStatusFromCode(statusCode);
            }
        }
    };

    /**
     * Null until the titles observer has delivered progress for this title.
     */
    @Override
    public BookProgress getProgress() {
        return m_progress;
    }

    public BookFragment() {
        // Required empty public constructor
    }

    /**
     * Only the progress's title id is stored; the progress object itself is later fetched again
     * from the titles view model. An encounter context makes onCreate create a BookTracker and
     * makes pages use response button style "2".
     */
    public static BookFragment newInstance(BookProgress progress, EncounterContext context, String activityTitle)
    {
        BookFragment fragment = new BookFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE_ID, progress.getTitleId());
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, context);
        fragment.setArguments(args);
        args.putString(KEY_ACTIVITY_TITLE, activityTitle);
        return fragment;
    }

    /**
     * A patient context gives no tracker, response button style "0", and never opens the table of
     * contents on its own.
     */
    public static BookFragment newInstance(BookProgress progress, PatientContext context,  String activityTitle)
    {
        BookFragment fragment = new BookFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE_ID, progress.getTitleId());
        args.putParcelable(KEY_PATIENT_CONTEXT, context);
        args.putString(KEY_ACTIVITY_TITLE, activityTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Back is consumed only while the web fragment is flagged as showing a blob HTML file and the
     * web view has history. The flag is cleared first either way, so the next back press returns
     * false and is left to the host.
     */
    @Override
    public boolean handleBackNavigation() {
        WebView webView = m_webFragment.getWebView();
        if (m_webFragment.isShowingWebBlobHtmlFile())
        {
            m_webFragment.setIsShowingWebBlobHtmlFile(false);

            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * Fails fast with a RuntimeException if the hosting context does not implement IComponentHost,
     * because title updates and error handling go through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof IComponentHost) {
            m_host = (IComponentHost)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement IComponentHost");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The saved index is restored before anything loads, so initializeIndex keeps the page the
        // user was on rather than the progress's index.
        if (savedInstanceState != null) {
            m_currentIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX, -1);
        }

        if (getArguments() != null) {

            m_titleId = getArguments().getString(KEY_TITLE_ID);
            m_patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
            m_encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
            m_activityTitle = getArguments().getString(KEY_ACTIVITY_TITLE);

            // The tracker exists only for encounter contexts; every later use of it is
            // null-checked.
            if (m_encounterContext != null) {
                m_tracker = new BookTracker(m_encounterContext);
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("EDUCATION_POINT_STATUS_UPDATE");

        if (getActivity() != null) {
            // Registered here and unregistered in onDestroy, so status updates arrive across view
            // recreation while the fragment lives.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(m_statusReceiver, filter);
        }

        setLoadingState(true);

        // Values already held by the LiveData are applied at once, but refreshBook returns early
        // while m_webFragment is still null before onCreateView. LiveData delivers the latest
        // value again once this lifecycle owner is started, and by then the view exists.
        observeTitles();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(m_statusReceiver);
        }
    }

    /**
     * Stops any page load in progress and releases the tracker when the fragment leaves its host.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (m_webFragment != null)
        {
            m_webFragment.stopLoading();
        }

        if (m_tracker != null) {
            m_tracker.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View thisView = inflater.inflate(R.layout.wp_education_book_fragment, container, false);

        m_controlsHolder = thisView.findViewById(R.id.wp_education_book_controlsholder);

        m_backButton = thisView.findViewById(R.id.wp_education_book_pageflipbackbutton);
        m_forwardButton = thisView.findViewById(R.id.wp_education_book_pageflipforwardbutton);
        m_pageIndexText = thisView.findViewById(R.id.wp_education_book_pageindex);
        m_seekBar = thisView.findViewById(R.id.wp_education_book_seekbar);

        m_loadingView = thisView.findViewById(R.id.wp_education_book_loading);

        // The web view fragment is a child declared in the inflated layout, looked up by id rather
        // than created here.
        m_webFragment = (MyChartWebViewFragment) getChildFragmentManager().findFragmentById(R.id.wp_education_book_webviewfragment);

        if (m_webFragment != null) {
            m_webFragment.setOverrideManager(new EducationWebViewFragmentManager());
        }

        // Theming applies only when the context has an organization with a theme; otherwise the
        // buttons and seek bar keep their default colors.
        if (currentContext() != null && currentContext().getOrganization() != null)
        {
            IPETheme theme = currentContext().getOrganization().getTheme();

            if (theme != null)
            {
                int tint = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);

                int dimmedTint = ColorUtils.setAlphaComponent(tint, 128 /* 50% transparent */);

                // ColorStateList uses the first state set that matches, so disabled buttons get
                // the dimmed tint and enabled ones the full tint.
                int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_enabled}, // disabled
                    new int[] { android.R.attr.state_enabled}, // enabled
                };

                int[] colors = new int[] {
                    dimmedTint,
                    tint
                };

                ColorStateList tintList = new ColorStateList(states, colors);

                m_backButton.setImageTintList(tintList);
                m_forwardButton.setImageTintList(tintList);

                // SRC_IN keeps each drawable's shape but replaces its color with the tint.
                m_seekBar.getProgressDrawable().setColorFilter(tint, PorterDuff.Mode.SRC_IN);
                m_seekBar.getThumb().setColorFilter(tint, PorterDuff.Mode.SRC_IN);


            }
        }

        m_backButton.setOnClickListener(this::onPreviousClicked);
        m_forwardButton.setOnClickListener(this::onNextClicked);
        // While dragging, only the label follows the thumb, through showPage with setSeekbar
        // false, and m_currentIndex stays put. On release goToPage loads the page if it changed;
        // for example, dragging from index 2 to 5 shows labels 4, 5, 6 and then opens index 5.
        m_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                {
                    showPage(seekBar.getProgress(), false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() != m_currentIndex)
                {
                    goToPage(seekBar.getProgress());
                }
            }
        });

        return thisView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu can be rebuilt many times (setNavigationEnabled invalidates it), so it is
        // inflated only when the contents item is not already there, avoiding duplicates.
        if (menu.findItem(R.id.wp_education_book_menu_contents) == null)
        {
            inflater.inflate(R.menu.wp_education_book_menu, menu);
        }

        m_contentsMenuItem = menu.findItem(R.id.wp_education_book_menu_contents);

        // The contents item is visible only when a book with at least one page has loaded.
        boolean menuItemShouldBeVisible;
        if (m_book != null) {
            if (m_book.getPages().size() >= 1) {
                menuItemShouldBeVisible = true;
            }
            else {
                menuItemShouldBeVisible = false;
            }
        }
        else {
            menuItemShouldBeVisible = false;
        }
        m_contentsMenuItem.setVisible(menuItemShouldBeVisible);

        IPETheme currentOrgTheme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, currentOrgTheme);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes only the contents item; any other item is passed to the superclass.
        if (item.getItemId() == R.id.wp_education_book_menu_contents)
        {
            showTableOfContents();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's title is set on every resume, so it comes back after other screens change it.
        if (m_host != null && m_activityTitle != null) {
            m_host.setComponentTitle(m_activityTitle);
        }

        // Hides the loading view on every resume; showServerError also hides it on failure.
        if(m_loadingView!=null)
            m_loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the tracker and any media playing in the page, so nothing keeps running while the
        // fragment is paused.
        if (m_tracker != null) {
            m_tracker.pause();
        }

        if (m_webFragment != null)
        {
            m_webFragment.runJavascript("$$WP.Education.Utilities.PauseMedia()", null);
        }


    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the index so a recreated fragment reopens the same page instead of the progress's
        // index.
        outState.putInt(KEY_CURRENT_INDEX, m_currentIndex);
    }

    /**
     * The encounter context is preferred over the patient context; with neither, no LiveData is
     * observed and the book never arrives. A value already present is applied immediately as well
     * as through the observer.
     */
    private void observeBook()
    {
        BookViewModel bookViewModel = ViewModelProviders.of(this).get(BookViewModel.class);

        LiveData<EducationBook> bookLiveData = null;

        if (m_encounterContext != null)
        {
            bookLiveData = bookViewModel.getBook(m_titleId, m_encounterContext);
        }
        else if (m_patientContext != null)
        {
            bookLiveData = bookViewModel.getBook(m_titleId, m_patientContext);
        }

        if (bookLiveData != null)
        {
            bookLiveData.observe(this, m_bookObserver);

            if (bookLiveData.getValue() != null)
            {
                setBook(bookLiveData.getValue());
            }
        }
    }

    /**
     * Observers are kept in fields so the same instance is registered each time.
     */
    private final Observer<EducationBook> m_bookObserver = this::onBookLoaded;


    private final Observer<TitleBookMap> m_titleObserver = new Observer<TitleBookMap>() {
        @Override
        public void onChanged(TitleBookMap titleBookMap) {
            // A null map is ignored; a null progress from the map is still stored, leaving
            // refreshBook idle.
            if (titleBookMap != null)
            {
                onProgressLoaded(titleBookMap.getProgressForTitle(m_titleId));
            }
        }
    };

    /**
     * Errors from both view models go to showServerError. The titles model is scoped to the
     * activity, so it is used only while the fragment is attached; the book model is scoped to
     * this fragment.
     */
    private void observeTitles()
    {

        if (getActivity() != null) {
            TitlesViewModel viewModel = ViewModelProviders.of(getActivity()).get(TitlesViewModel.class);
            viewModel.setErrorListener(this::showServerError);
            observeTitleStatus();
        }

        BookViewModel viewModel = ViewModelProviders.of(this).get(BookViewModel.class);
        viewModel.setErrorListener(this::showServerError);

        observeBook();
    }

    /**
     * Mirrors observeBook for progress: the encounter context first, then the patient context,
     * then the current value is applied at once if there is one.
     */
    private void observeTitleStatus()
    {
        if (getActivity() == null) {
            return;
        }

        TitlesViewModel viewModel = ViewModelProviders.of(getActivity()).get(TitlesViewModel.class);
        LiveData<TitleBookMap> data = null;

        if (m_encounterContext != null)
        {
            data = viewModel.getTitles(m_encounterContext);
        }
        else if (m_patientContext != null)
        {
            data = viewModel.getTitles(m_patientContext);
        }

        if (data != null)
        {
            data.observe(this, m_titleObserver);

            if (data.getValue() != null)
            {
                onProgressLoaded(data.getValue().getProgressForTitle(m_titleId));
            }
        }
    }


    /**
     * While loading, the page controls and the contents item are hidden; either may still be null
     * before the view or menu exists.
     */
    private void setLoadingState(boolean isLoading)
    {
        if (m_controlsHolder != null)
        {
            m_controlsHolder.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }

        if (m_contentsMenuItem != null)
        {
            m_contentsMenuItem.setVisible(!isLoading);
        }
}

    private void setBook(EducationBook book)
    {
        m_book = book;

        refreshBook();
    }
    /**
     * A null book is ignored, so a cleared LiveData value does not erase a book already shown.
     */
    private void onBookLoaded(EducationBook book)
    {
        if (book != null) {
            setBook(book);
        }
    }

    /**
     * Accepts null; refreshBook then waits until a non-null progress arrives.
     */
    private void onProgressLoaded(BookProgress progress)
    {
        m_progress = progress;

        refreshBook();
    }

    /**
     * The host may handle the failure and close the component; otherwise a short generic toast is
     * shown while an activity is attached.
     */
    private void showServerError(WebServiceFailedException ex )
    {
        m_loadingView.setVisibility(View.GONE);

        if (m_host != null && m_host.handleWebServiceTaskFailedAndClose(ex))
        {
            return; // error handled by the host
        }

        if (getActivity() != null)
        {
            Toast.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }

    }

    private void onNextClicked(View v)
    {
        nextPage();
    }

    private void onPreviousClicked(View v)
    {
        previousPage();
    }

    /**
     * The encounter context is returned as a PatientContext and wins when both are set.
     */
    private PatientContext currentContext()
    {
        return m_encounterContext != null ? m_encounterContext : m_patientContext != null ? m_patientContext : null;
    }

    /**
     * Does nothing until book and progress are both set, and also while the web fragment is
     * showing a blob HTML file, so a late book or progress update does not replace that content.
     * The order matters: initializeIndex fixes the index and loads the page, showPage syncs the
     * controls to it, and the table of contents may open last.
     */
    private void refreshBook()
    {
        if (m_book != null && m_progress != null) {

            if (m_webFragment == null || m_webFragment.isShowingWebBlobHtmlFile()) {
                return;
            }
            initializeIndex();
            showPage(m_currentIndex, true);
            maybeShowTableOfContents();

        }
    }

    /**
     * Returns null when there is no book, no page list, or the index is past the last page.
     */
    private EducationPage getCurrentPage()
    {
        if (m_book == null)
        {
            return null;
        }

        List<EducationPage> pages = m_book.getPages();
        if (pages != null && pages.size() > m_currentIndex)
        {
            return pages.get(m_currentIndex);
        }
        else
        {
            return null;
        }
    }

    /**
     * position only drives the label and the seek bar's max; when setSeekbar is true the bar moves
     * to m_currentIndex, not to position. With 10 pages the bar runs from 0 to 9 and position 3
     * reads "4" of "10", formatted in the default locale.
     */
    private void showPage(int position, boolean setSeekbar)
    {
        // Update the navigation controls and the page label
        if (m_book == null)
        {
            setLoadingState(true);
            return;
        }
        setLoadingState(false);

        // Navigation is re-enabled here after initializeIndex disabled it; setNavigationEnabled
        // still disables whichever button is at the end of the book.
        setNavigationEnabled(true);
        m_seekBar.setMax(m_book.getPages().size() - 1);

        if (setSeekbar)
        {
            m_seekBar.setProgress(m_currentIndex, true);

        }

        Context context = getContext();
        if (context != null) {

            String pageNumber = String.format(Locale.getDefault(), "%d", position + 1);
            String pageCount = String.format(Locale.getDefault(), "%d", m_book.getPages().size());

            String currentPageNumberLabel = context.getString(R.string.wp_education_book_navigation_current_page_number_label, pageNumber, pageCount);
            m_pageIndexText.setText(currentPageNumberLabel);
        }
    }

    private void initializeIndex()
    {
        // Navigation stays disabled until showPage re-enables it, right after this call in
        // refreshBook.
        setNavigationEnabled(false);
        if (m_currentIndex < 0 && m_progress != null) {
            m_currentIndex = m_progress.getCurrentPageIndex();
        }

        if (m_currentIndex < 0) {
            m_currentIndex = 0;
        }

        openPageInWebView(getCurrentPage());
    }

    /**
     * Does nothing on the first page; the back button is also disabled there.
     */
    private void previousPage()
    {
        if (m_currentIndex > 0) {
            goToPage(m_currentIndex - 1);
        }
    }

    /**
     * Does nothing on the last page or without a book.
     */
    private void nextPage()
    {
        if (m_book != null && m_currentIndex < m_book.getPages().size() - 1) {
            goToPage(m_currentIndex + 1);
        }
    }


    /**
     * Builds the page request from the page's iedID, a response button style ("2" for encounters,
     * "0" otherwise) and the status code of the page's current status. When the organization
     * supports the feature, iedKey is added as well, plus the encounter's identifier and universal
     * identifier for encounter contexts. Nothing loads when there is no context or no page.
     */
    private void openPageInWebView(EducationPage page)
    {
        PatientContext context = currentContext();
        if (context != null && page != null)
        {
            String status = PageStatus.getStatusCode(page.getStatus());

            List<Parameter> parameters = new ArrayList<>();
            parameters.add(new Parameter("iedID", page.getIedId()));
            parameters.add(new Parameter("ResponseButtonStyle", m_encounterContext == null ? "0" : "2"));
            parameters.add(new Parameter("PointStatus", status));

            IPEOrganization currentOrganization = currentContext().getOrganization();
            if(null != currentOrganization && currentOrganization.isFeatureAvailable(SupportedFeature.EMMI_EDUCATION)) {
                parameters.add(new Parameter("iedKey", page.getIedKey()));
                if(currentContext() instanceof EncounterContext) {
                    parameters.add(new Parameter("nowEncounterCSN",
                            ((EncounterContext)currentContext()).getEncounter().getIdentifier()));
                    parameters.add(new Parameter("nowEncounterUCI",
                            ((EncounterContext)currentContext()).getEncounter().getUniversalIdentifier()));
                }
            }

            MyChartWebArgs args = new MyChartWebArgs(context,context,"patienteducation", parameters);

            m_webFragment.launchPage(args);

        }
    }

    /**
     * Codes 0 to 4 map to Unread, Read, Done, Hidden and Question; any other code is ignored.
     */
    public void setPageStatusFromCode(int statusCode)
    {
        PageStatus status = null;
        switch (statusCode)
        {
            case 0:
                status = PageStatus.Unread;
                break;
            case 1:
                status = PageStatus.Read;
                break;
            case 2:
                status = PageStatus.Done;
                break;
            case 3:
                status = PageStatus.Hidden;
                break;
            case 4:
                status = PageStatus.Question;
                break;
        }

        if(null != status) {
            recordPageStatus(status);
        }
    }

    /**
     * Each change is appended with the current time to the page's status change list, so repeated
     * updates add entries rather than replacing one. Completion is recomputed after every change.
     */
    private void recordPageStatus(PageStatus newStatus)
    {
        EducationPage currentPage = getCurrentPage();

        if (currentPage == null)
        {
            return;
        }

        PageStatusChange statusChange = new PageStatusChange(newStatus, new Date());

        currentPage.getStatusChanges().add(statusChange);

        if (m_tracker != null) {
            m_tracker.trackStatusChange(newStatus, currentPage);
        }

        updateCompletion();
    }

    /**
     * Opens on its own only for encounters, and only when the progress has no saved page index,
     * the book is not completed and it has more than one page. initializeIndex changes
     * m_currentIndex but not the progress, so the -1 check still holds right after the first open.
     * For example, a new 5-page book opened in an encounter shows the dialog.
     */
    private void maybeShowTableOfContents() {
        if (m_encounterContext == null)
        {
            return;
        }

        EducationBook book = getBook();
        if (m_progress == null || book == null) {
            return;
        }

        if (m_progress.getCurrentPageIndex() < 0 && book.isCompleted() == false && book.getPages().size() > 1) {
            showTableOfContents();
        }
    }

    /**
     * Returns the index of the first page whose iedKey matches, or null when there is no book or
     * no page matches.
     */
    private Integer findPageIndex(String iedKey) {
        if (m_book != null) {
            List<EducationPage> pages = m_book.getPages();

            for (int index = 0; index < pages.size(); index++) {
                if (StringUtils.isEqual(pages.get(index).getIedKey(), iedKey)) {
                    return index;
                }
            }
        }

        return null;
    }

    @Override
    public void onSectionSelected(String iedKey) {
        // An unknown key leaves the page unchanged, but the dialog is still dismissed.
        Integer index = findPageIndex(iedKey);

        if (index != null) {
            goToPage(index);
        }

        dismissTableOfContents();
    }

    /**
     * Even when enabled, the forward button needs a book and a next page, and the back button
     * needs a previous page. The options menu is invalidated so onCreateOptionsMenu runs again and
     * recomputes the contents item's visibility.
     */
    private void setNavigationEnabled(boolean enabled)
    {
        if (m_seekBar != null)
        {
            m_seekBar.setEnabled(enabled);
        }

        if (m_forwardButton != null)
        {
            if (enabled && m_book != null)
            {
                m_forwardButton.setEnabled(m_currentIndex < m_book.getPages().size() - 1);
            }
            else
            {
                m_forwardButton.setEnabled(false);
            }
        }


        if (m_backButton != null)
        {
            if (enabled)
            {
                m_backButton.setEnabled(m_currentIndex > 0);
            }
            else
            {
                m_backButton.setEnabled(false);
            }
        }

        if (m_contentsMenuItem != null)
        {
            m_contentsMenuItem.setEnabled(enabled);
        }

        if (getActivity() != null)
        {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void goToPage(int page)
    {
        // Rejects the current page, out-of-range indexes and calls with no book, so a seek release
        // on the same page does nothing.
        if (page == m_currentIndex || page < 0 || m_book == null || page >= m_book.getPages().size())
        {
            return;
        }

        // The index is set before getCurrentPage, which reads it.
        m_currentIndex = page;
        EducationPage item = getCurrentPage();
        // No page at this index; nothing to show.
        if (item == null)
        {
            return;
        }

        if (m_webFragment != null)
        {
           openPageInWebView(item);
        }

        if (m_progress != null)
        {
            // The progress keeps the new index, so it reflects the page the user is on.
            m_progress.setCurrentPageIndex(page);
        }

        // Passing true moves the seek bar to the new index, which matters when the move came from
        // the buttons or the table of contents.
        showPage(page, true);
    }

   /**
    * The book counts as complete only if every page is Done, with a null status treated as Unread.
    * For example, statuses Done, Done, Read give false. An empty page list gives true because the
    * loop never runs.
    */
   private void updateCompletion()
    {
        if (m_book == null || m_progress == null)
        {
            return;
        }
        boolean isDone = true;
        for (EducationPage page : m_book.getPages())
        {
            PageStatus status = page.getStatus() == null ? PageStatus.Unread : page.getStatus();
            if (status != PageStatus.Done)
            {
                isDone = false;
                break;

            }
        }

        m_progress.setComplete(isDone);

    }

    /**
     * Created in onCreate only for encounter contexts; paused in onPause and released in onDetach.
     */
    private BookTracker m_tracker;

    /**
     * Needs progress before opening. The dialog gets the same context that currentContext would
     * return, plus whether it is an encounter, and is added under the tag that
     * dismissTableOfContents looks up.
     */
    private void showTableOfContents()
    {
        if (m_progress == null)
        {
            return;
        }

        PatientContext context = m_encounterContext != null ? m_encounterContext : m_patientContext;
        boolean isEncounterContext = m_encounterContext != null;

        TableOfContentsDialog dialog = TableOfContentsDialog.newInstance(context, isEncounterContext);
        dialog.show(getChildFragmentManager(), "TableOfContents");
    }

    private void dismissTableOfContents()
    {
        // Looked up by tag in the child fragment manager; nothing happens if it is not showing.
        TableOfContentsDialog dialog = (TableOfContentsDialog)getChildFragmentManager().findFragmentByTag("TableOfContents");
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    /**
     * Returns the book held in m_book, or null until the book model has delivered one.
     */
    @Override
    public EducationBook getBook() {
        return m_book;
    }

    @Override
    public void onRetainedConfigurationChange() {

    }
}
