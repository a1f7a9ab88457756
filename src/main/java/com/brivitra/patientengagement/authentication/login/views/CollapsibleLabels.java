package com.brivitra.patientengagement.authentication.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPETheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The labels above a login field: the field's name, and a link (forgot username or password)
 * beside it. When the two do not fit on one line, the link goes below the name, and so does the
 * sister labels' link, so that both fields look alike.
 */
public class CollapsibleLabels extends LinearLayout {
    private final TextView _hintLabel;
    private final TextView _linkLabel;
    private CollapsibleLabels _sisterView;

    public CollapsibleLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        _hintLabel = new TextView(context);
        _linkLabel = new TextView(context);
        _linkLabel.setVisibility(View.GONE);
        addView(_hintLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(_linkLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSisterView(CollapsibleLabels sisterView) {
        _sisterView = sisterView;
    }

    /**
     * @param hint     the field's name
     * @param linkText the link's text, or null for no link
     * @param onLinkClicked run when the link is tapped
     */
    public void setLabels(String hint, String linkText, IPETheme theme, Function0<Unit> onLinkClicked) {
        _hintLabel.setText(hint);
        if (linkText == null) {
            _linkLabel.setVisibility(View.GONE);
            _linkLabel.setOnClickListener(null);
        } else {
            _linkLabel.setText(linkText);
            _linkLabel.setVisibility(View.VISIBLE);
            if (theme != null) {
                _linkLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.LINK_COLOR));
            }
            _linkLabel.setOnClickListener(view -> onLinkClicked.invoke());
        }
    }

    public View getHintLabel() {
        return _hintLabel;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams hintParams = (LayoutParams) _hintLabel.getLayoutParams();
        hintParams.width = 0;
        hintParams.weight = 1f;
        setOrientation(HORIZONTAL);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (needsTwoLines() || (_sisterView != null && _sisterView.needsTwoLines())) {
            hintParams.width = LayoutParams.MATCH_PARENT;
            hintParams.weight = 0f;
            setOrientation(VERTICAL);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private boolean needsTwoLines() {
        return _hintLabel.getLineCount() > 1 || _linkLabel.getLineCount() > 1;
    }
}
