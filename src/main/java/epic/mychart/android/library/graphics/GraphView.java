package epic.mychart.android.library.graphics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.trackmyhealth.FlowsheetDataMapper;
import epic.mychart.android.library.trackmyhealth.FlowsheetRowWithReadings;

/**
 * The graph of a flowsheet row's readings over a day, week, month or year, drawn as a line, as bars
 * or as insulin doses; or a message in its place when there is nothing to draw.
 */
public class GraphView extends FrameLayout {

    public enum GraphType {
        LINE,
        BAR,
        INSULIN
    }

    /**
     * Told when the graph starts or stops showing trends instead of single readings.
     */
    public interface TrendListener {
        void onTrendChanged(boolean showingTrends, String key);
    }

    private static final int GRAPH_HEIGHT_DP = 150;

    public TrendListener trendListener;

    private final TextView messageView;
    private GraphDataView dataView;
    private GraphType graphType;
    private boolean showingTrends;
    private boolean showLastReadingLine;

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.wp_graph_canvas_background));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMinimumHeight(dp(GRAPH_HEIGHT_DP));
    }

    /**
     * Clears the graph for reuse by another row.
     */
    public void resetToDefaults() {
        trendListener = null;
        showingTrends = false;
        showLastReadingLine = false;
        if (dataView != null) {
            removeView(dataView);
            dataView = null;
        }
        graphType = null;
        messageView.setVisibility(GONE);
    }

    public void setData(FlowsheetRowWithReadings row, DayWeekMonthYear range, GraphType type) {
        List<DataPoint> points = FlowsheetDataMapper.mapGraphPoints(row, range.getStartDate());
        if (dataView == null || graphType != type) {
            if (dataView != null) {
                removeView(dataView);
            }
            graphType = type;
            dataView = type == GraphType.BAR ? new BarGraphView(getContext())
                    : type == GraphType.INSULIN ? new InsulinGraphView(getContext())
                    : new LineGraphView(getContext());
            int padding = dp(8);
            dataView.setPadding(padding, padding, padding, padding);
            addView(dataView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        dataView.setData(points == null ? Collections.<DataPoint>emptyList() : points, range.getStartDate(), range.getEndDate());
        dataView.setShowLastReadingLine(showLastReadingLine);
        dataView.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
    }

    /**
     * Shows the message where the graph would be.
     */
    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        if (dataView != null) {
            dataView.setVisibility(INVISIBLE);
        }
    }

    public GraphDataView getDataView() {
        return dataView;
    }

    public boolean hasVisibleData() {
        return dataView != null && dataView.hasVisibleData();
    }

    public boolean hasAbnormalReadings() {
        return dataView != null && dataView.hasAbnormalReadings();
    }

    public boolean isShowingTrends() {
        return showingTrends;
    }

    /**
     * Lets the graph take all the height its parent gives.
     */
    public void fillDataViewLayout() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
    }

    /**
     * Gives the graph its usual fixed height.
     */
    public void applyGraphHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = dp(GRAPH_HEIGHT_DP);
            setLayoutParams(params);
        }
    }

    /**
     * Marks the time of the latest reading with a line, where there is one.
     */
    public void setTryShowLastReadingLine(boolean show) {
        showLastReadingLine = show;
        if (dataView != null) {
            dataView.setShowLastReadingLine(show);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
