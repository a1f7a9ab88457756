/*
 * Fragment that lists a patient's or an encounter's assigned education titles and opens the chosen
 * one as a book. The factory methods store the context and title types in the arguments.
 * onCreateView wires the list and keeps the loading and empty views, and onViewCreated asks
 * TitlesViewModel for a LiveData of titles, showing a spinner until it emits and then the rows or
 * an empty or error message. The component host is looked up on each use, parent fragment first,
 * then the context. Rows receive titleSelectedListener, whose calls reach openBook, which pushes a
 * BookFragment as a drill-down with the same context.
 */
package com.brivitra.patientengagement.education.titles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.education.R;
import com.brivitra.patientengagement.education.book.BookFragment;
import com.brivitra.patientengagement.education.models.BookProgress;
import com.brivitra.patientengagement.education.models.TitleBookMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of assigned education titles, under a header; choosing one opens its book.
 */
public class InternalPermanentLocation extends Fragment {
    /**
     * Argument keys are prefixed with the class name so they stay distinct from other entries in
     * the bundle.
     */
    private static final String KEY_PATIENT_CONTEXT = InternalPermanentLocation.class.getName() + ".KEY_PATIENT_CONTEXT";
    private static final String KEY_ENCOUNTER_CONTEXT = InternalPermanentLocation.class.getName() + ".KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_TITLE_TYPES = InternalPermanentLocation.class.getName() + ".KEY_TITLE_TYPES";

    /**
     * Created once for each fragment instance; setTitles swaps its list each time the LiveData
     * emits.
     */
    private final TitlesAdapter adapter = new TitlesAdapter();
    private View loadingView;
    private TextView emptyView;

    /**
     * Told which title the reader chose.
     */
    public interface OnTitleSelectedListener {
        void onTitleSelected(BookProgress bookProgress);
    }

    static InternalPermanentLocation newInstance(PatientContext patientContext, String titleTypes) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putString(KEY_TITLE_TYPES, titleTypes);
        InternalPermanentLocation fragment = new InternalPermanentLocation();
        fragment.setArguments(args);
        return fragment;
    }

    static InternalPermanentLocation newInstance(EncounterContext encounterContext, String titleTypes) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putString(KEY_TITLE_TYPES, titleTypes);
        InternalPermanentLocation fragment = new InternalPermanentLocation();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    private EncounterContext getEncounterContext() {
        // Null when there are no arguments or no encounter was stored.
        return getArguments() == null ? null : getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
    }

    @Nullable
    private PatientContext getPatientContext() {
        // An EncounterContext is returned as a PatientContext here, so when an encounter was
        // stored it takes the place of any stored patient context.
        EncounterContext encounterContext = getEncounterContext();
        if (encounterContext != null) {
            return encounterContext;
        }
        return getArguments() == null ? null : getArguments().getParcelable(KEY_PATIENT_CONTEXT);
    }

    @Nullable
    private IComponentHost findComponentHost() {
        // The parent fragment is checked first so a nested list reports to its containing
        // component; otherwise the hosting context is used, else there is no host.
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            return (IComponentHost) getContext();
        }
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_education_titles_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.wp_education_titles_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Kept in fields because the observer and the error listener change their visibility and
        // text later.
        loadingView = view.findViewById(R.id.wp_education_titles_loading);
        emptyView = view.findViewById(R.id.wp_education_titles_empty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders scopes the view model to this fragment, so a recreated view gets the
        // same instance.
        TitlesViewModel viewModel = ViewModelProviders.of(this).get(TitlesViewModel.class);
        // Hides the spinner and gives the host first chance at the failure; only with no host, or
        // when the host returns false, does the generic server error appear in the empty view.
        viewModel.setErrorListener(e -> {
            loadingView.setVisibility(View.GONE);
            IComponentHost host = findComponentHost();
            if (host == null || !host.handleWebServiceTaskFailed(e)) {
                emptyView.setText(R.string.wp_generic_servererror);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        EncounterContext encounterContext = getEncounterContext();
        PatientContext patientContext = getPatientContext();
        // The encounter context is preferred; with neither context, titles stays null and the
        // method returns before the spinner is shown, leaving the list empty.
        LiveData<TitleBookMap> titles = encounterContext != null ? viewModel.getTitles(encounterContext)
                : patientContext != null ? viewModel.getTitles(patientContext) : null;
        if (titles == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // stored views are not updated after that.
        titles.observe(getViewLifecycleOwner(), map -> {
            loadingView.setVisibility(View.GONE);
            // A null map is shown as an empty list; the empty text is set again here because the
            // error listener may have put the server error text in the same view.
            List<BookProgress> list = map == null ? new ArrayList<>() : map.getTitles();
            adapter.setTitles(list);
            emptyView.setText(R.string.wp_education_titles_empty);
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IComponentHost host = findComponentHost();
        // getString needs an attached context, hence the check before setting the title.
        if (host != null && getContext() != null) {
            host.setComponentTitle(getString(R.string.wp_now_activity_name_education));
        }
    }

    /**
     * Declared after the adapter field, but the adapter reads it only while binding rows, after
     * construction has finished.
     */
    private final OnTitleSelectedListener titleSelectedListener = this::openBook;

    private void openBook(BookProgress bookProgress) {
        IComponentHost host = findComponentHost();
        // Without a host there is nowhere to launch the book, and without a context getString
        // would fail, so the selection is dropped.
        if (host == null || getContext() == null) {
            return;
        }
        String title = getString(R.string.wp_now_activity_name_education);
        EncounterContext encounterContext = getEncounterContext();
        // The book gets the same kind of context the list was made with: the encounter when one
        // was stored, else the patient context.
        Fragment book = encounterContext != null ? BookFragment.newInstance(bookProgress, encounterContext, title)
                : BookFragment.newInstance(bookProgress, getPatientContext(), title);
        host.launchComponentFragment(book, NavigationType.DRILLDOWN);
    }

    /**
     * A header row, when the organization has a theme for it, then one row a title.
     */
    private class TitlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_TITLE = 1;
        private List<BookProgress> titles = new ArrayList<>();
        /**
         * Read once when the adapter is made; a null theme means no header row.
         */
        private final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        void setTitles(List<BookProgress> titles) {
            this.titles = titles;
            notifyDataSetChanged();
        }

        private int headerCount() {
            // The header appears only with a theme and at least one title, so an empty list shows
            // no rows at all.
            return theme != null && !titles.isEmpty() ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? TYPE_HEADER : TYPE_TITLE;
        }

        @Override
        public int getItemCount() {
            return headerCount() + titles.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder((TextView) inflater.inflate(R.layout.wp_education_titles_header, parent, false), theme);
            }
            return new TitleViewHolder(inflater.inflate(R.layout.wp_education_title_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Title rows are shifted by headerCount to map positions back to list indexes.
            // Example: a theme and 3 titles give headerCount 1 and getItemCount 4, and position 2
            // binds titles.get(1).
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).setHeaderText(R.string.wp_education_titles_header);
            } else {
                ((TitleViewHolder) holder).bind(titles.get(position - headerCount()), titleSelectedListener);
            }
        }
    }
}
