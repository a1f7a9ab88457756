/*
 * Shows one category's progress in a cell. It sets a progress bar, the "complete of total"
 * fraction text with a spoken label, and grey styling when the category has no tasks. A checkmark
 * fades in only at full completion. ProgressAdapter calls bind first, then bindTitle,
 * setWatermarkImage and setDueToday on each bind. Each call sets both its visible and hidden
 * states, so a recycled holder keeps nothing from its previous item.
 */
package com.brivitra.patientengagement.todo.progress;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.ui.ProgressBar;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.ContentProgress;

import java.text.NumberFormat;

/**
 * ViewHolder class for To-Do progress cell.
 */
public class ProgressCellViewHolder extends ProgressViewHolder<ContentProgress> {

    /**
     * The two bar colors are computed once for all cells in the static block below.
     */
    private static final int backgroundBarColor;
    private static final int completionBarColor;

    static {
        backgroundBarColor = Color.rgb(222,245,226);
        completionBarColor = Color.rgb(83,204,110);
    }

    private LinearLayout dueTodayContainer;
    private ImageView watermarkImage;
    private TextView titleText;
    private TextView fractionText;
    private TextView dueTodayText;
    private ProgressBar progressBar;
    private ImageView checkmarkImage;

    public ProgressCellViewHolder(View itemView){
        super(itemView);

        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.wp_coloritembackground_light));

        dueTodayContainer =itemView.findViewById(R.id.wp_todo_progress_cell_due_today);
        dueTodayText =  itemView.findViewById(R.id.wp_progress_cell_due_today_text);

        fractionText = itemView.findViewById(R.id.wp_todo_progress_fraction_text);
        titleText = itemView.findViewById(R.id.wp_todo_progress_title_category);
        watermarkImage = itemView.findViewById(R.id.wp_todo_progress_category_watermark_image);
        progressBar = itemView.findViewById(R.id.wp_todo_progress_cell_progress_bar);
        progressBar.setEmptyBarColor(Color.LTGRAY);
        progressBar.setBackgroundBarColor(backgroundBarColor);
        progressBar.setCompletionBarColor(completionBarColor);
        checkmarkImage = itemView.findViewById((R.id.wp_todo_progress_bar_checkmark));
    }

    public void bindTitle(ContentProgress item){
        this.titleText.setText(getCategoryTitle(item));
    }

    /**
     * A count of 1234 is formatted with the device locale's grouping, for example "1,234", before
     * it goes into the label. A count of zero or less hides the container.
     */
    public void setDueToday(int dueTodayCount){
        if (dueTodayCount > 0){
            String separatorString = NumberFormat.getInstance().format(dueTodayCount);
            String label = dueTodayText.getContext().getString(R.string.wp_todo_progress_tasks_due_today, separatorString);
            dueTodayText.setText(label);
            LinearLayout.LayoutParams dueTodayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dueTodayContainer.setVisibility(View.VISIBLE);
            dueTodayContainer.setLayoutParams(dueTodayParams);
        }else{
            // INVISIBLE on its own would still reserve the container's space. Zero-size layout
            // params collapse it, and the visible branch restores wrap_content.
            LinearLayout.LayoutParams dueTodayParams = new LinearLayout.LayoutParams(0,0);
            dueTodayContainer.setLayoutParams(dueTodayParams);
            dueTodayContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void setWatermarkImage(final int resourceId){
        watermarkImage.setImageResource(resourceId);
    }

    @Override
    public void bind(ContentProgress item) {
        progressBar.setCompletionPercentage(item.getProgress());

        if (item.getTotal() == 0){
            this.fractionText.setText(R.string.wp_todo_progress_subtitle_no_tasks);
            this.fractionText.setContentDescription(null);
            this.fractionText.setTextColor(Color.LTGRAY);
            this.titleText.setTextColor(Color.LTGRAY);
        }else{
            this.fractionText.setText(getFractionText(item));
            // The content description is cleared for an item with zero tasks, so a recycled holder
            // never keeps the previous item's description.
            this.fractionText.setContentDescription(getAccessibilityLabel(item));
            this.titleText.setTextColor(Color.BLACK);
            this.fractionText.setTextColor(Color.BLACK);
        }

        animateCheckmark(item.getProgress());
    }

    /**
     * The value is clamped before it is compared. NaN or -0.2 becomes 0 and 1.3 becomes 1. Only
     * exactly 1 fades the checkmark from its current alpha to 1 over 200 ms, so re-binding a
     * finished item shows no visible change. Any other value hides the checkmark at once.
     */
    private void animateCheckmark(final float completionPercent){
        AnimatorSet animatorSet = new AnimatorSet();
        float completionPercentVal = completionPercent;
        if (Double.isNaN(completionPercentVal) || (completionPercentVal < 0)){
            completionPercentVal = 0f;
        }
        if (completionPercentVal > 1){
            completionPercentVal = 1f;
        }

        if (completionPercentVal == 1f){
            ObjectAnimator alphaAnimate = ObjectAnimator.ofFloat(checkmarkImage, "alpha", checkmarkImage.getAlpha(), 1.0f);
            alphaAnimate.setDuration(200);
            animatorSet.play(alphaAnimate);
            animatorSet.start();
            Log.e("AnimationStarted",String.valueOf(completionPercentVal));
        }else{
            checkmarkImage.setAlpha(0.0f);
        }
    }

    /**
     * GENERIC and any category not listed here get the general title.
     */
    private String getCategoryTitle(ContentProgress progress){
        Context context = this.titleText.getContext();
        String title;
        switch (progress.getContentType()){
            case OVERALL:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_overall);
                break;
            case MAR:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_medications);
                break;
            case QUESTIONNAIRE:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_questionnaires);
                break;
            case EDUCATION:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_education);
                break;
            case FLOWSHEET:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_flowsheets);
                break;
            case APPOINTMENT:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_appointments);
                break;
            case GENERIC:
            default:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_general);
                break;
        }
        return title;
    }

    private String getFractionText(ContentProgress progress){
        return StringUtils.getFractionString(progress.getComplete(), progress.getTotal());
    }

    /**
     * Counts are passed as plain strings, for example "3" and "5", and any view's context would
     * serve to resolve the resource.
     */
    private String getAccessibilityLabel(ContentProgress progress){
        return dueTodayText.getContext().getString(R.string.wp_todo_progress_completion_accessibility_label,
                String.valueOf(progress.getComplete()), String.valueOf(progress.getTotal()));
    }
}
