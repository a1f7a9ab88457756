/*
 * Shows a date as separate month, day and year text fields. At construction it picks one of three
 * layouts so the field order follows the current locale, and it tints all three fields with the
 * organization's theme color when a theme is available. The text is filled in later from a
 * DateViewModel.
 */
package epic.mychart.android.library.shared.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.shared.ViewModels.DateViewModel;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocaleUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DateView extends LinearLayout {
    private TextView monthView;
    private TextView dayView;
    private TextView yearView;

    public DateView(Context context) {
        super(context);
        initView();
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The layout has to be chosen before inflation because it fixes the field order; the views
        // are then found by the same ids whichever layout was picked.
        int layoutId = getDateOrder();
        View dateView = View.inflate(getContext(), layoutId, this);
        monthView = (TextView) dateView.findViewById(R.id.wp_date_view_month);
        yearView = (TextView) dateView.findViewById(R.id.wp_date_view_year);

        dayView = (TextView) dateView.findViewById(R.id.wp_date_view_day);
        // The day field is made visible whatever its state in the inflated layout.
        dayView.setVisibility(View.VISIBLE);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            int tintColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
            monthView.setTextColor(tintColor);
            dayView.setTextColor(tintColor);
            yearView.setTextColor(tintColor);
        }
    }

    /**
     * Get the date layout whose field order matches the locale's medium date pattern
     */
    private int getDateOrder() {
        // Arabic locales always get day-month-year, without looking at the date pattern.
        if (LocaleUtil.isArabicLocale())
            return R.layout.wp_general_card_date_dmy;
        int dateOrderResId = R.layout.wp_general_card_date_mdy;
        DateFormat dateFormat = DateUtil.getDateFormat(DateUtil.DateFormatStringType.MEDIUM_DATE);
        if (dateFormat instanceof SimpleDateFormat) {
            String dateFormatPattern = ((SimpleDateFormat) dateFormat).toPattern();

            if (!StringUtils.isNullOrWhiteSpace(dateFormatPattern)) {
                // Only the first pattern letter decides the order, compared in lower case. A
                // pattern like MMM d, y starts with m and keeps the month-first default, d MMM y
                // gives day-month-year, and y MMM d gives year-month-day. Patterns starting with
                // any other character, and formats that aren't SimpleDateFormat, also stay
                // month-first.
                String dateOrder = dateFormatPattern.substring(0, 1);

                switch (dateOrder.toLowerCase()) {
                    case "y":
                        dateOrderResId = R.layout.wp_general_card_date_ymd;
                        break;
                    case "d":
                        dateOrderResId = R.layout.wp_general_card_date_dmy;
                        break;
                    default:
                        break;
                }
            }
        }

        return dateOrderResId;
    }

    public String getDayText() {
        return dayView.getText().toString();
    }

    public String getMonthText() {
        return monthView.getText().toString();
    }

    /**
     * Only the month gets a content description; the view model must not be null.
     */
    public void setViewModel(DateViewModel viewModel) {
        monthView.setText(viewModel.getMonthText());
        monthView.setContentDescription(viewModel.getMonthContentDescription());
        dayView.setText(viewModel.getDayText());
        yearView.setText(viewModel.getYearText());
    }
}
