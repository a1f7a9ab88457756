/*
 * Shows the questionnaire tasks of one category as a tappable list and returns the tapped task to
 * a host fragment. newInstance packs the patient context and the category into the arguments.
 * onAttach finds the host by fragment tag. onCreate reads the arguments, asks the host for that
 * category's tasks and builds a parallel list of titles for the adapter. onCreateView wires up the
 * list, the empty message and the organization colours. A tap passes the matching task to the host
 * and pops the back stack.
 */
package com.brivitra.patientengagement.todo.questionnaires;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.QuestionnaireSeries;
import com.brivitra.patientengagement.todo.models.QuestionnaireTaskList;
import com.brivitra.patientengagement.todo.models.TodoItem;
import com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment;

import java.util.ArrayList;
import java.util.List;

//////////////////////////////////////////////////////////////////////////////////////////////////////
// QuestionnaireListFragment
//////////////////////////////////////////////////////////////////////////////////////////////////////

/**
 * Shows a list of questionnaires of a single type.
 */
public class QuestionnaireListFragment extends Fragment implements
        QuestionnaireListAdapter.OnQuestionnaireClickListener {
    /**
     * Bundle keys shared by newInstance and onCreate. The patient context travels as a Parcelable
     * and the category as a Serializable.
     */
    private static final String ARG_PATIENT_CONTEXT = "ARG_PATIENT_CONTEXT";
    private static final String ARG_PERSISTENT_QUESTIONNAIRE_TYPE = "ARG_PERSISTENT_QUESTIONNAIRE_TYPE";

    /**
     * The callback for responding to user selection of a specific task.
     */
    public interface QuestionnaireListHost {
        void onQuestionnaireSelected(TodoItem todo);

        QuestionnaireTaskList getQuestionnaireTasks();
    }

    private PatientContext patientContext;
    private QuestionnaireSeries.TaskCategory questionnaireType;
    private List<TodoItem> questionnaires;
    private QuestionnaireListHost host;
    private QuestionnaireListAdapter adapter;

    @NonNull
    public static QuestionnaireListFragment newInstance(PatientContext context,
                                                        QuestionnaireSeries.TaskCategory questionnaireType) {
        QuestionnaireListFragment fragment = new QuestionnaireListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PATIENT_CONTEXT, context);
        args.putSerializable(ARG_PERSISTENT_QUESTIONNAIRE_TYPE, questionnaireType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Activity activity = getActivity();
        Context context = getContext();

        if (activity != null && context != null) {
            activity.setTitle(context.getString(R.string.wp_todo_questionnaires_list_activity_title));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is looked up by tag rather than as the parent fragment. The hosting fragment
        // must therefore be added under exactly this tag before this fragment attaches.
        FragmentManager fm = getFragmentManager();

        if (fm != null) {
            Fragment frag = fm.findFragmentByTag("ToDo.tasks.ToDoHostFragment");
            if (frag instanceof QuestionnaireListHost) {
                host = (QuestionnaireListHost) frag;
            } else {
                // A missing tag yields null, which also fails the instanceof check, so an absent
                // host fragment throws here too.
                throw new IllegalArgumentException(ToDoComponentHostFragment.class.getName() + " must implement " + QuestionnaireListHost.class.getName());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            patientContext = getArguments().getParcelable(ARG_PATIENT_CONTEXT);
            questionnaireType = (QuestionnaireSeries.TaskCategory) getArguments().getSerializable(ARG_PERSISTENT_QUESTIONNAIRE_TYPE);
        }

        // Runs after onAttach has set host. The index of each task in this list is what
        // onItemClick later uses to pick the selected task.
        questionnaires = host.getQuestionnaireTasks().getTasksFor(questionnaireType);
        List<String> questionTitles = new ArrayList<>();

        // Titles are copied in the same order as questionnaires, so adapter position N both shows
        // and selects questionnaires.get(N).
        for (TodoItem t : questionnaires) {
            questionTitles.add(t.getTitle());
        }

        adapter = new QuestionnaireListAdapter(questionTitles, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wp_todo_questionnaires_list_fragment, container, false);
        Context context = getContext();

        RecyclerView list = (RecyclerView) v.findViewById(R.id.wp_todo_questionnaires_list_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        if (context != null) {
            list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }

        TextView emptyText = (TextView) v.findViewById(R.id.wp_todo_questionnaires_list_empty_text);

        // The empty text is only ever made visible here. When the list has items, the layout's own
        // visibility setting for it is kept.
        if (questionnaires.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }

        // Branding is applied only when the patient context carries an organization. Otherwise the
        // layout's default background and text colours stay.
        if (patientContext.getOrganization() != null) {
            IPETheme theme = patientContext.getOrganization().getTheme();
            v.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            emptyText.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        return v;
    }

    @Override
    public void onItemClick(int position) {
        // Hands the selected task to the host first, then pops the back stack to leave this list
        // screen.
        host.onQuestionnaireSelected(questionnaires.get(position));
        FragmentManager fm = getFragmentManager();

        if (fm != null) {
            fm.popBackStack();
        }
    }
}
