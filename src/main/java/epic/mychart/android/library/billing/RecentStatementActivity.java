package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Handles the display of the recent statements overview.
 */
public class RecentStatementActivity extends TitledMyChartActivity {
    /**
     * When true the statements are fetched through BillDetailLoader using the account ID and type
     * extras, and any parcelled statement list is ignored.
     */
    private static final String SHOULD_LOAD_STATEMENTS_FROM_WEB_KEY = "ShouldLoadStatementsFromWeb";
    private static final String TIMINGS_CALL_METHOD_KEY = "000";

    private static final int RECENT_STATEMENT_PDF_REQUEST_CODE = 1;

    private static final String ACCOUNT_ID_KEY = "AccountID";
    private static final String BILLING_STATEMENT_KEY = "Statements";
    private static final String BILLING_STATEMENT_UNVIEW_KEY = "HasUnviewableStatements";
    private static final String ACCOUNT_TYPE_ID_KEY = "AccountIdType";

    /**
     * Result extra listing the bill numbers of statements opened here, returned to the caller when
     * the activity finishes.
     */
    private static final String READ_IDS_KEY = "readIDs";

    private static final String PARSE_PB_STATEMENT_DETAIL_KEY = "PBSTMTDTL";


    private boolean dataLoaded;

    private ArrayList<Statement> statements;
    private StatementListAdapter statementAdapter;
    private boolean hasUnviewableStatements;
    private String accountId;
    private String webAccountId;
    private String webAccountIdType;
    private BillSummary.BillingAccountType accountType;

    private Statement selectedStatement;
    private boolean pdfAvailable;
    private int selectedIndex;
    private boolean shouldLoadFromWeb;

    private final Set<String> readStatementIds = new HashSet<>();

    /**
     * Fills the same fields onCreate fills in the non-web path, so updateView behaves the same
     * either way.
     */
    private BillDetailLoader.BillDetailListener statementsListener = new BillDetailLoader.BillDetailListener() {
        @Override
        public void onBillDetailError(ServiceResponse error) {
            handleServiceError(error, true);
        }

        @Override
        public void onBillDetailLoaded(BillDetail billAccountDetails) {
            statements = billAccountDetails.getStatements() == null ? null : new ArrayList<>(billAccountDetails.getStatements().getList());
            hasUnviewableStatements = billAccountDetails.isUnviewableStatementsAvailable();

            // Take the accountId and accountType from the first statement.
            if (statements != null) {
                // An empty list still reaches updateView, which then shows an empty list with no
                // account info.
                if (statements.size() > 0) {
                    accountId = statements.get(0).getAccountId();
                    accountType = statements.get(0).getAccountType();

                    // Without a non-null accountId or accountType, show an error
                    if (accountId == null || accountType == null) {
                        // updateView still runs after this error call.
                        handleServiceError(null, true);
                    }
                }
                updateView();
            } else {
                handleServiceError(null, true);
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_bil_recent_statements;
    }

    @Override
    protected void prepareViews() {
        setTitle(this.getString(R.string.wp_billing_recentstatementstitle));

        // PB accounts need the statement detail security point to show PDF statements
        this.pdfAvailable = true;
        // accountType is only set once statements are known, so on the web path this check sees a
        // null type here and leaves PDFs available.
        if (accountType == BillSummary.BillingAccountType.PB && !Session.hasPatientAttribute(PARSE_PB_STATEMENT_DETAIL_KEY, Session.getUserAsPatient())) {
            this.pdfAvailable = false;
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            findViewById(R.id.RecentStatements_Container)
                    .setBackgroundColor(theme.getBrandedColor(RecentStatementActivity.this, IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return this.dataLoaded;
    }

    @Override
    protected void loadContent() {
        // Assumes statements is non-null; onCreate leaves it null when there are no extras or the
        // web path is taken.
        if (statements.size() > 0) {
            if (statementAdapter != null) {
                statementAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void saveState(Bundle retainedState) {

    }

    @Override
    protected boolean matchesRetainedState(Object b) {
        return false;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected void applyState(Bundle state) {

    }

    @Override
    public void finish() {
        Intent intent = getIntent();
        // Always returns RESULT_OK with the read IDs, even when nothing was opened (an empty
        // array).
        intent.putExtra(READ_IDS_KEY, readStatementIds.toArray(new String[readStatementIds.size()]));
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // The assignment is intentional: it stores the flag and branches on it in one step.
            if (shouldLoadFromWeb = extras.getBoolean(SHOULD_LOAD_STATEMENTS_FROM_WEB_KEY, false)) {

                // Read in values for accountID and accountIdType, used for fetching statements from web
                webAccountId = extras.getString(ACCOUNT_ID_KEY);
                webAccountIdType = extras.getString(ACCOUNT_TYPE_ID_KEY);
            } else {
                statements = extras.getParcelableArrayList(BILLING_STATEMENT_KEY);
                hasUnviewableStatements = extras.getBoolean(BILLING_STATEMENT_UNVIEW_KEY);

                // Retrieve accountId and accountType from the first statement
                if (statements != null) {
                    if (statements.size() > 0) {
                        accountId = statements.get(0).getAccountId();
                        accountType = statements.get(0).getAccountType();
                    }
                }
            }
        }
    }

    @Override
    protected void showEmptyState() {
        if (shouldLoadFromWeb) {
            // Asynchronous; updateView runs later from statementsListener instead of here.
            BillDetailLoader.loadBillDetail(statementsListener, true, TIMINGS_CALL_METHOD_KEY, 0, webAccountId, webAccountIdType);
        } else {
            // Without a first statement to read them from, these stay null and an error is shown,
            // but the list is still built.
            if (accountId == null || accountType == null) {
                handleServiceError(null, true);
            }
            updateView();
        }
    }

    /**
     * Only closes when a single viewable statement was shown directly, so returning from its PDF
     * leaves no empty list behind.
     */
    private void finishIfSingleStatement() {
        if (statements != null && statements.size() == 1 && !hasUnviewableStatements) {
            finish();
        }
    }

    /**
     * Populates the statement list and updates the display.
     */
    private void updateView() {

        // With a single viewable PDF statement, select it directly, otherwise set up the list

        if (statements.size() == 1 && !hasUnviewableStatements && pdfAvailable) {
            // No list is built in this case, so statementAdapter stays null.
            selectedStatement = statements.get(0);
            selectedIndex = 0;
        } else {
            setupList(pdfAvailable);
        }

        // If there are unviewable statements that can be retrieved online, show the message
        if (hasUnviewableStatements) {
            TextView moreStatementsMessage = (TextView) findViewById(R.id.RecentStatements_NonPDFAvailable);
            moreStatementsMessage.setVisibility(View.VISIBLE);
            moreStatementsMessage.setText(R.string.wp_billing_morewebstatements);
        }

        // Open the statement directly if it is the only one
        if (statements.size() == 1 && !hasUnviewableStatements && pdfAvailable) {
            // Uses the same condition as the first branch, so selectedStatement is always set
            // before this call.
            openStatementPdf(selectedStatement);
        }

        dataLoaded = true;
    }

    /**
     * Sets up the statement list and its on item click listener.
     *
     * @param pdfAvailable Whether PDF statements can be opened.
     */
    private void setupList(boolean pdfAvailable) {

        statementAdapter = new StatementListAdapter(RecentStatementActivity.this, R.layout.wp_bil_recent_statement_list_item,
                statements, pdfAvailable);
        ListView statementList = (ListView) findViewById(R.id.RecentStatments_HeaderList);
        statementList.setAdapter(statementAdapter);
        statementList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                selectedIndex = position;
                selectedStatement = statements.get(position);
                openStatementPdf(selectedStatement);
            }

        });
        // Lets the list scroll inside a nested-scrolling parent layout.
        statementList.setNestedScrollingEnabled(true);
        statementList.startNestedScroll(View.SCROLL_AXIS_NONE);
        dataLoaded = true;
    }

    /**
     * selectedIndex must point to the statement last opened; it is set before each
     * openStatementPdf call.
     */
    private void onStatementViewed() {
        if (statements != null) {
            // Marks the statement viewed locally so the adapter shows it as read.
            statements.get(selectedIndex).setViewed(true);
            if (readStatementIds != null) {
                // A Set, so opening the same statement twice adds only one ID.
                readStatementIds.add(statements.get(selectedIndex).getBillNumber());
            }
        }
        if (statementAdapter != null) {
            statementAdapter.notifyDataSetChanged();
        }

        // If there's only one viewable statement, close the list view
        finishIfSingleStatement();
    }

    /**
     * Starts the pdf download for the selected statement.
     */
    private void openStatementPdf(Statement selectedStatement) {
        Intent pdfIntent = BillingStatementPdfActivity.createIntent(this, selectedStatement);

        startActivityForResult(pdfIntent, RECENT_STATEMENT_PDF_REQUEST_CODE);
    }


    @Override
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {
        super.onResultReceived(requestCode, resultCode, data);

        // If we are coming back from the statement pdf view, mark the statement as viewed and notify the adapter of the list change
        if (requestCode == RECENT_STATEMENT_PDF_REQUEST_CODE) {
            // RESULT_FIRST_USER from the PDF screen means the statement was viewed; any other
            // result counts as not viewed.
            if (resultCode == RESULT_FIRST_USER) {
                onStatementViewed();
            } else {
                finishIfSingleStatement();
            }
        }
    }

    /**
     * Creates the intent to use to launch the activity, using the account ID and account ID type so that we can fetch the statements from web.
     *
     * @param context       The context in which to load the activity.
     * @param accountId     The account ID used for fetching statements.
     * @param accountIdType The account ID type string.
     * @return The Intent used to launch the activity.
     */
    public static Intent createIntent(Context context, String accountId, String accountIdType) {
        Intent recentActivityIntent = new Intent(context, RecentStatementActivity.class);
        recentActivityIntent.putExtra(SHOULD_LOAD_STATEMENTS_FROM_WEB_KEY, true);

        recentActivityIntent.putExtra(ACCOUNT_ID_KEY, accountId);
        recentActivityIntent.putExtra(ACCOUNT_TYPE_ID_KEY, accountIdType);

        return recentActivityIntent;
    }
}
