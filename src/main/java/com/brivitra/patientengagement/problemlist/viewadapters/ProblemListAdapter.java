/*
 * Binds problems into rows inflated from wp_problemlist_item, each showing a name and an
 * InlineEducationView. The education view is shown, and the whole row made clickable, only when
 * the problem has an education source and the view accepts it; otherwise the row gets no click
 * listener. setProblems swaps the list without calling a notify method, so the rows redraw only
 * when the caller notifies the adapter.
 */
package com.brivitra.patientengagement.problemlist.viewadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.InlineEducationView;
import com.brivitra.patientengagement.problemlist.R;
import com.brivitra.patientengagement.problemlist.models.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a problem: its name, and its inline education link where the problem has education.
 */
public class ProblemListAdapter extends RecyclerView.Adapter<ProblemListAdapter.ProblemViewHolder> {
    private final EncounterContext encounterContext;
    private final IComponentHost componentHost;
    private final Fragment parentFragment;
    private List<Problem> problems;

    public ProblemListAdapter(Context context, EncounterContext encounterContext, List<Problem> problems, IPETheme theme,
                              IComponentHost componentHost, Fragment parentFragment) {
        this.encounterContext = encounterContext;
        this.problems = problems;
        this.componentHost = componentHost;
        this.parentFragment = parentFragment;
    }

    public void setProblems(Context context, List<Problem> problems) {
        // Null becomes an empty list, so binding and counting never see null after this call.
        this.problems = problems == null ? new ArrayList<>() : problems;
    }

    @NonNull
    @Override
    public ProblemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_problemlist_item, parent, false);
        return new ProblemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProblemViewHolder holder, int position) {
        Problem problem = problems.get(position);
        holder.name.setText(problem.getName());
        // The && short-circuits, so setInlineEducationSource runs only for problems that have a
        // source. Its false result also hides the view.
        boolean educationShown = problem.hasEducationSource() && holder.education.setInlineEducationSource(problem, componentHost, encounterContext, encounterContext, parentFragment);
        holder.education.setVisibility(educationShown ? View.VISIBLE : View.GONE);
        // Setting the listener to null matters because holders are reused; otherwise a recycled
        // row would keep the previous problem's click.
        holder.itemView.setOnClickListener(educationShown ? v -> holder.education.onInlineEducationViewClick() : null);
    }

    @Override
    public int getItemCount() {
        // The constructor may store a null list, which counts as zero rows.
        return problems == null ? 0 : problems.size();
    }

    static class ProblemViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final InlineEducationView education;

        ProblemViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.wp_problemlist_item_name);
            education = itemView.findViewById(R.id.wp_problemlist_item_inlineeducation);
        }
    }
}
