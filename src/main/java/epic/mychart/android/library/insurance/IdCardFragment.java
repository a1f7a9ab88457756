/*
 * Shows a coverage's ID card as HTML in a WebView. The HTML comes from the arguments when the
 * caller already has it; otherwise onActivityCreated fetches it by coverage ID through
 * InsuranceService, and the callback fills htmlContent. showIdCard then hides the loading view and
 * shows either the WebView or a no-card message. Link taps inside the card go to the dialer or a
 * browser instead of loading in the WebView. The host must be a MyChartActivity, whose error
 * handling is used when the fetch fails.
 */
package epic.mychart.android.library.insurance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;

import java.util.Locale;

/**
 * A {@link Fragment} that houses the details of an individual coverage.
 * Use the {@link IdCardFragment#newInstance} factory method to create an instance of this fragment.
 */

public class IdCardFragment extends Fragment {
    private MyChartActivity activity;
    private String htmlContent;

    public static IdCardFragment newInstance(String coverageId, String htmlContent) {
        IdCardFragment fragment = new IdCardFragment();
        Bundle args = new Bundle();
        args.putString("coverageId", coverageId);
        args.putString("htmlContent", htmlContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so a fetch callback still lands on
        // this fragment. onAttach stores the new host each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_ins_coverage_id_card, container, false);
        // The WebView starts hidden and is only revealed by showIdCard once non-blank HTML is
        // ready.
        view.findViewById(R.id.wp_idCard).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This value is read from the arguments each time the activity is created. A null value,
        // as from a list-row tap, starts a network fetch.
        htmlContent = getArguments().getString("htmlContent");
        if (htmlContent == null) {
            loadIdCard(getArguments().getString("coverageId"));
        } else {
            showIdCard();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MyChartActivity) {
            this.activity = (MyChartActivity) activity;
        } else {
            // The stored activity is used for handleServiceError and for the no-dialer toast, so
            // any other host is rejected at attach time.
            throw new ClassCastException("This fragment must be hosted in a MyChartActivity activity.");
        }
    }

    private void loadIdCard(String coverageId) {
        InsuranceService.fetchIdCard(coverageId, new InsuranceService.IdCardCallback() {

            @Override
            public void onIdCardLoaded(IdCard idCard) {
                htmlContent = idCard.getHtml();
                showIdCard();
            }

            @Override
            public void onError(ServiceResponse error) {
                activity.handleServiceError(error, true);
            }
        });
    }

    private void showIdCard() {
        // The fetch callback can arrive after the view is gone, and there is nothing to update
        // then.
        if (getView() == null) {
            return;
        }
        View loadingView = getView().findViewById(R.id.Loading_Container);
        loadingView.setVisibility(View.GONE);
        // Null, empty or whitespace-only HTML shows the no-card text instead of an empty WebView.
        if (StringUtils.isNullOrWhiteSpace(htmlContent)) {
            TextView noCardView = getView().findViewById(R.id.wp_idCard_no_card);
            noCardView.setVisibility(View.VISIBLE);
        } else {
            WebView webView = getView().findViewById(R.id.wp_idCard);
            webView.setVisibility(View.VISIBLE);
            displayHtml(webView);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void displayHtml(WebView webView) {
        // Intercept link clicks: tel: links open the dialer, anything else opens in the browser
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Lower-casing with Locale.US makes TEL: and Tel: match too, without
                // locale-specific case rules.
                if (url.toLowerCase(Locale.US).startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(activity, R.string.wp_generic_toast_nophoneavailable, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    WebUtil.launchBrowser(getActivity(), url);
                }
                // Returning true stops the WebView from loading the URL itself, in both branches.
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadData(WebUtil.safeEncode(htmlContent), "text/html", null);
    }
}
