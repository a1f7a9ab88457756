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
import com.brivitra.patientengagement.core.ui.UnreadIndicatorView;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

/**
 * UI element consisting of a text field next to a icon field
 */
public class HorizontalIconTextButton extends LinearLayout {
    private ImageView iconView;
    private TextView textView;
    private UnreadIndicatorView unreadIndicator;

    public HorizontalIconTextButton(Context context) {
        super(context);
        initView();
    }

    public HorizontalIconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorizontalIconTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.wp_horizontal_icon_text_button, this);
        // Clipping is turned off so the unread indicator can draw beyond the button bounds.
        setClipChildren(false);
        setClipToPadding(false);
        iconView = (ImageView) view.findViewById(R.id.wp_icon_text_button_image_view);
        unreadIndicator = (UnreadIndicatorView) view.findViewById(R.id.wp_icon_text_button_unread_indicator_view);
        textView = (TextView) view.findViewById(R.id.wp_icon_text_button_text_view);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            textView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        setText(null);
        setImageDrawable(null);
    }

    private void setImageBitmap(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    private void setImageDrawable(Drawable drawable) {
        // The drawable is tinted before display; animated drawables are also started.
        UiUtil.colorifyDrawable(getContext(), drawable);
        iconView.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    private void setText(String text) {
        textView.setText(text);
    }

    public void setUnread(boolean visible) {
        unreadIndicator.setUnread(visible);
    }

    /**
     * A null model clears the text and icon but leaves the unread indicator as it was.
     */
    public void setViewModel(IconTextButtonViewModel viewModel) {
        if (viewModel == null) {
            textView.setText(null);
            setImageDrawable(null);
        } else {
            textView.setText(viewModel.getText(getContext()));

            UnreadIndicatorView.UnreadIndicatorStyle unreadIndicatorStyle = viewModel.getUnreadStyle();
            // With an unread style the indicator replaces the icon; otherwise the indicator is
            // hidden and the icon is shown.
            if (unreadIndicatorStyle != null) {
                unreadIndicator.setStyle(unreadIndicatorStyle);
                iconView.setVisibility(View.GONE);
            } else {
                // A resource drawable wins over the bitmap; when both are absent, a null bitmap
                // clears the icon.
                Drawable iconDrawable = viewModel.getIconDrawable(getContext());
                if (iconDrawable != null) {
                    setImageDrawable(iconDrawable);
                } else {
                    setImageBitmap(viewModel.getIconBitmap());
                }
                unreadIndicator.setVisibility(View.GONE);
            }
        }
    }
}
