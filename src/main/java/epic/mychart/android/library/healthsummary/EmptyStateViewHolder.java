/*
 * A view holder that only passes its item view to BaseViewHolder.
 */
package epic.mychart.android.library.healthsummary;

import android.view.View;

public class EmptyStateViewHolder extends BaseViewHolder {
    public EmptyStateViewHolder(View itemView) {
        super(itemView);
    }
}
