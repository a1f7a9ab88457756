package com.brivitra.patientengagement.careteam.viewadapters;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.ProviderBio;
import com.brivitra.patientengagement.careteam.views.ProviderBioHeaderViewHolder;
import com.brivitra.patientengagement.careteam.views.ProviderBioQuestionViewHolder;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.ArrayList;

/**
 * ProviderBioAdapter is the Adapter class for the Care Team's Provider Bio RecyclerView. It binds
 * a Provider object and its questions to a set of
 * {@link RecyclerView.ViewHolder}s.
 */
public class ProviderBioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types handled by this adapter: the header is always the first row
    private static final int VIEW_TYPE_HEADER = 0;
    /**
     * Question rows fill positions 1 and up; position N shows questions.get(N - 1).
     */
    private static final int VIEW_TYPE_QUESTION = 1;

    private final PatientContext patientContext;
    private ProviderBio provider;
    private boolean featured;
    /**
     * Null until bindProvider runs, so the adapter reports zero rows before the first bind.
     */
    private ArrayList<Pair<String, String>> questions;

    public ProviderBioAdapter(PatientContext patientContext) {
        super();
        this.patientContext = patientContext;
    }

    /**
     * Sets the provider and questions objects associated with this Adapter and causes the underlying
     * data set to be refreshed.
     *
     * @param p The {@link com.brivitra.patientengagement.careteam.models.ProviderBio}
     *          to be bound to this adapter.
     * @param featured Whether or not the provider is shown as featured.
     */
    public void bindProvider(Context context, ProviderBio p, boolean featured) {
        provider = p;
        // Questions are taken once, at bind time; later changes to the provider reach the list
        // only through another bindProvider call.
        questions = p.getBioDetails(context, patientContext);
        this.featured = featured;
        // A full refresh is used because the row count and every row can change together.
        notifyDataSetChanged();
    }

    /**
     * @return The number of rows associated with this Adapter's current datas set
     */
    @Override
    public int getItemCount() {
        // One header row for a provider plus one row per question; a provider with three questions
        // gives 4 rows.
        int count = 0;
        if(provider != null) {
            count ++;
        }
        if(questions != null) {
            count += questions.size();
        }
        return count;
    }

    /**
     * Called to determine the view type to create
     * @param position The position of the item being bound
     */
    @Override
    public int getItemViewType(int position) {
        // Compares the position against the header type constant, so this relies on the header
        // always sitting at position 0.
        if(position == VIEW_TYPE_HEADER) {
            return VIEW_TYPE_HEADER;
        }
        else {
            return VIEW_TYPE_QUESTION;
        }
    }

    /**
     * This method is invoked once for each item in the RecyclerView that must display data. It
     * passes the associated view holder and the position of the corresponding item in the adapter's
     * current dataset.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passed to the header so it can show the no-bio text when the question list is empty.
        boolean hasQuestions = questions != null && questions.size() > 0;
        // The instanceof checks make the bind a no-op when the holder type and the data don't
        // match, rather than throwing a cast error.
        if(holder instanceof ProviderBioHeaderViewHolder && provider != null) {
            ((ProviderBioHeaderViewHolder) holder).bind(provider, featured, hasQuestions, patientContext);
        }
        else if(holder instanceof ProviderBioQuestionViewHolder && questions != null && position <= questions.size()) {
            ((ProviderBioQuestionViewHolder) holder).bind(questions.get(position - 1));
        }
    }

    /**
     * Called when RecyclerView needs a new view holder of a given type to represent an item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header becomes a question row.
        if(viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wp_careteam_providerbio_header, parent, false);
            return new ProviderBioHeaderViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wp_careteam_providerbio_question, parent, false);
            return new ProviderBioQuestionViewHolder(view);
        }
    }
}
