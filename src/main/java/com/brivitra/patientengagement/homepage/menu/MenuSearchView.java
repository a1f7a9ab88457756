/*
 * Full-screen menu overlay holding a title, a search box and a list of menu features. The
 * constructor drops null or empty groups. setupList then builds the list with a MenuAdapter
 * showing every group, and setupSearchBar wires the box to a MenuSearchFilter that calls back
 * onSearchResults. That callback switches the adapter to the full menu when results are null and
 * to a search section otherwise. Scrolling, clearing, typing and row taps each log menu audit
 * events. The cancel button and row taps both go to the MenuListener.
 */
package com.brivitra.patientengagement.homepage.menu;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.HomePageConfig;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEvent;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEventUtils;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class MenuSearchView extends FrameLayout implements MenuSearchFilter.SearchResultsListener, View.OnTouchListener {

    private IPEPerson person;
    private RecyclerView recyclerView;
    private MenuAdapter adapter;
    /**
     * Built with this view, so its queued searches run on the thread that constructs the view.
     */
    private MenuSearchFilter searchFilter = new MenuSearchFilter();
    private EditText searchBar;
    private ImageView clearButton;
    private TextView titleView;
    /**
     * Both the cancel target and, through the adapter, the receiver of feature taps.
     */
    private MenuListener closeListener;
    private LinearLayout mainContainer;
    private List<MenuGroup> menuGroups;
    private FrameLayout rootView;
    private UserContext userContext;
    /**
     * Used only for the delayed re-enabling of scroll audits, so clearing all its messages in
     * onScrolled affects nothing else.
     */
    private Handler handler = new Handler();
    private static int scrollDelay = 1000; //Delay value in ms cop for scroll events before logging a new scroll audit event
    private boolean canLogScroll = true; //boolean required for the scroll event to prevent adding multiple audits (flag is modified as a listener after the scroll event to prevent multiple scroll audits until delay amount of time passes)

    public MenuSearchView(Context context, UserContext userContext, IPEPerson person, MenuGroup[] menuGroups, String menuTitle, MenuListener closeListener) {
        super(context);
        this.userContext = userContext;
        this.person = person;
        this.closeListener = closeListener;
        this.setOnTouchListener(this);

        // Only non-null groups with at least one item are kept, so neither the adapter nor the
        // filter ever sees an empty group.
        this.menuGroups = new ArrayList<>();
        //Remove empty menu groups
        for(MenuGroup menuGroup : menuGroups){
            if(menuGroup != null && menuGroup.getMenuItems() != null && menuGroup.getMenuItems().length > 0){
                this.menuGroups.add(menuGroup);
            }
        }

        // Inflated without a parent and added with match-parent params, so the layout fills this
        // overlay.
        rootView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.wp_hmp_menu_view, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = (TextView) rootView.findViewById(R.id.wp_menu_title);
        titleView.setText(menuTitle);
        titleView.setTextColor(person.getTextColor(getContext()));

        searchBar = (EditText) rootView.findViewById(R.id.wp_menu_search_bar);
        searchBar.setHint(getResources().getString(R.string.wp_home_menu_search_the_menu));

        Drawable searchIcon = getResources().getDrawable(R.drawable.wp_ic_search);
        UiUtil.colorifyDrawable(searchIcon, getSelectedPerson().getColor(getContext()));
        ((ImageView)rootView.findViewById(R.id.wp_search_icon)).setImageDrawable(searchIcon);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.wp_menu_recycler_view);

        TextView cancelButton = (TextView) rootView.findViewById(R.id.wp_menu_cancel_button);
        cancelButton.setTextColor(userContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));

        // setupList must come first: it creates the adapter that onSearchResults uses once
        // setupSearchBar attaches the filter.
        setupList();
        setupSearchBar();

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.dismissMenu();
            }
        });

        canLogScroll = true;
    }

    /**
     * Returns the raw, untrimmed text, or an empty string when the box is missing or blank.
     */
    public String getSearch() {
        String searchText = "";
        if (searchBar != null && searchBar.getText() != null && !StringUtils.isNullOrWhiteSpace(searchBar.getText().toString())) {
            searchText = searchBar.getText().toString();
        }
        return searchText;
    }

    //Need to add a touch listener that does nothing to prevent elements below the search view from receiving
    //touch events.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    private void setupList() {
        recyclerView.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory(){
            @Override
            protected android.widget.EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
                EdgeEffect edgeEffect = super.createEdgeEffect(view, direction);
                edgeEffect.setColor(getContext().getResources().getColor(R.color.wp_Grey));
                return edgeEffect;
            }
        });

        mainContainer = (LinearLayout) rootView.findViewById(R.id.wp_main_container);
        // Rounded mode clips the container to a rounded outline whose radius is the general margin
        // dimension. Otherwise the container gets a white background and a top margin from the
        // config.
        if (HomePageConfig.useRoundedMenu()) {
            mainContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    float rad = getContext().getResources().getDimension(R.dimen.wp_general_margin);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), rad);
                }
            });
            mainContainer.setClipToOutline(true);
        }
        else {
            mainContainer.setBackgroundColor(getResources().getColor(R.color.wp_White));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
            layoutParams.setMargins(0, HomePageConfig.getMenuTopMargin(getContext()), 0, 0);
            mainContainer.setLayoutParams(layoutParams);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                handler.removeCallbacksAndMessages(null); //clear ongoing disable log scroll events since a new scroll event should be captured
                // Example: continuous scrolling logs one MENU_SCROLLED at the first vertical move.
                // Every later callback cancels and reposts the re-enable, so the next audit is
                // possible only after 1000 ms with no scroll callbacks. Horizontal-only moves
                // never log.
                if(dy != 0 && canLogScroll){
                    HomePageMenuAuditEventUtils.INSTANCE.logEvent(new HomePageMenuAuditEvent(HomePageMenuAuditEvent.MenuActionType.MENU_SCROLLED, searchBar.getText().toString()));
                    canLogScroll = false; //we can't log again until scrolling stops
                }

                //while logging is disabled, re-enable it once scrolling has paused for the delay
                if(!canLogScroll){
                    handler.postDelayed(() -> {
                        enableLogScroll();
                    }, scrollDelay);
                }

            }
            //Helper method for delaying anything that enables the flag to log scroll events again
            private void enableLogScroll() { canLogScroll = true; }
        });

        // Shows all groups up front, before any search text exists.
        adapter = new MenuAdapter(getContext(), closeListener, person);
        recyclerView.setAdapter(adapter);
        adapter.showMenuGroups(menuGroups);
    }


    private void setupSearchBar() {
        // The filter gets the same filtered list the adapter shows, so results come only from the
        // groups on screen.
        searchFilter.setMenuGroups(menuGroups);
        searchFilter.setResultsListener(this);
        // Two watchers share the box: the filter here and the clear-control toggle below. Each is
        // fed every change.
        searchBar.addTextChangedListener(searchFilter);
        searchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checks only the key code, not the action, so both press and release of Enter or
                // Search hide the keyboard and are consumed; other keys pass through.
                if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBar.getApplicationWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        clearButton = (ImageView) rootView.findViewById(R.id.wp_menu_clear_search);
        clearButton.setVisibility(GONE);
        // The word beside the clear icon shows and clears with it.
        final TextView clearWord = (TextView) rootView.findViewById(R.id.wp_menu_clear_search_text);
        clearWord.setOnClickListener(view -> clearButton.performClick());
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visible whenever the box holds any text, including only spaces.
                clearButton.setVisibility(searchBar.getText().length() > 0 ? VISIBLE : GONE);
                clearWord.setVisibility(clearButton.getVisibility());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        Drawable clearIcon = getResources().getDrawable(R.drawable.action_x);
        UiUtil.colorifyDrawable(clearIcon, getResources().getColor(R.color.wp_VeryLightGrey));
        clearButton.setImageDrawable(clearIcon);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // false leaves the INPUT_CLEARED audit enabled, so a user-initiated clear is
                // recorded.
                clearSearch(false);
            }
        });
    }

    public IPEPerson getSelectedPerson() {
        return person;
    }

    /**
     * Redraws rows from the current sections without rebuilding them.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //Makes sure the title gets spoken when brought on screen
    public void announceTitle(){
        // A fresh Handler on the calling thread; the 50 ms delay lets the view come on screen
        // before the focus event is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 50);
    }

    @Override
    public void onSearchResults(List<SearchResult> searchResults) {
        // Null means blank or unsearchable text and restores every group. A list, even an empty
        // one, shows a search section, with the current box text as the audit query.
        if (searchResults == null) {
            adapter.showMenuGroups(menuGroups);

        } else {
            adapter.showSearchResults(getContext(), searchResults, searchBar.getText().toString());
        }
    }

    /**
     * true marks the filter first, so the clear this causes logs no INPUT_CLEARED audit. Setting
     * empty text then triggers both watchers, which restore the full menu and hide the clear
     * controls.
     */
    public void clearSearch(boolean failedSearch) {
        if(failedSearch) {
            searchFilter.markCleared();
        }
        searchBar.setText("");
    }
}
