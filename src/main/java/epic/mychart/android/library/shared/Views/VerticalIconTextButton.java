/*
 * Shows an icon above a text label, filled either through the setters or from an
 * IconTextButtonViewModel. Construction inflates the layout into this view, tints the label with
 * the theme color and clears both fields.
 */
package epic.mychart.android.library.shared.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

/**
 * UI element consisting of an icon field and a text field stacked vertically
 */
public class VerticalIconTextButton extends LinearLayout {
    private ImageView iconView;
    private TextView textView;

    /**
     * Only constructors taking an AttributeSet exist, so the button is built from XML layouts or
     * with explicit attributes.
     */
    public VerticalIconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalIconTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.wp_vertical_icon_text_button, this);
        iconView = (ImageView) view.findViewById(R.id.wp_icon_text_button_image_view);
        textView = (TextView) view.findViewById(R.id.wp_icon_text_button_text_view);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            textView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        setText(null);
        setImageDrawable(null);
    }

    public void setImageBitmap(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        // Every drawable set here goes through UiUtil.colorifyDrawable and an animatable one is
        // started at once; bitmaps set through setImageBitmap skip both steps.
        UiUtil.colorifyDrawable(getContext(), drawable);
        iconView.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setViewModel(IconTextButtonViewModel viewModel) {
        if (viewModel == null) {
            // A null model clears both the label and the icon.
            setText(null);
            setImageDrawable(null);
        } else {
            setText(viewModel.getText(getContext()));

            // A resource drawable takes priority over the bitmap; when both are missing,
            // setImageBitmap receives null and the icon is cleared.
            Drawable iconDrawable = viewModel.getIconDrawable(getContext());
            if (iconDrawable != null) {
                setImageDrawable(iconDrawable);
            } else {
                setImageBitmap(viewModel.getIconBitmap());
            }
        }
    }
}
