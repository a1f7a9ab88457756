/*
 * Shows a title-less popup that hosts a WelcomeFragment. The fragment is built from a patient
 * context and an encounter summary that createIntent packs as intent extras. onCreate reads both
 * through the nullable getters and adds the fragment only on first creation. The activity finishes
 * with result code 1 when the fragment calls onDone, or with 2 when back is pressed. While
 * finishing, onPause plays a slide-out exit animation.
 */
package com.brivitra.patientengagement.mychartnow.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.fragments.WelcomeFragment;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;

public class MyChartNowWelcomePopupActivity extends FragmentActivity implements WelcomeFragment.DoneListener{

    private static final String KEY_PATIENT_CONTEXT = ".mychartnow.activities.MyChartNowWelcomePopupActivity.KEY_PATIENT_CONTEXT";
    private static final String KEY_NOW_INFO = ".mychartnow.activities.MyChartNowWelcomePopupActivity.KEY_NOW_INFO";

    /**
     * Stores both objects under this activity's own extra keys, and the getters below read them
     * back under the same keys, so a key change must be made on both sides.
     */
    public static Intent createIntent(Context context, PatientContext patientContext, NowEncounterSummary nowInfo) {
        Intent intent = new Intent(context, MyChartNowWelcomePopupActivity.class);
        intent.putExtra(KEY_PATIENT_CONTEXT, patientContext);
        intent.putExtra(KEY_NOW_INFO, nowInfo);
        return intent;
    }

    @Nullable
    private NowEncounterSummary getNowInfo() {
        // Yields null when the activity was started by an intent without this extra, and
        // WelcomeFragment then receives null.
        if (getIntent() != null && getIntent().hasExtra(KEY_NOW_INFO)) {
            return getIntent().getParcelableExtra(KEY_NOW_INFO);
        }
        return null;
    }

    @Nullable
    private PatientContext getPatientContext() {
        if (getIntent() != null && getIntent().hasExtra(KEY_PATIENT_CONTEXT)) {
            return getIntent().getParcelableExtra(KEY_PATIENT_CONTEXT);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wp_mychart_now_welcome_activity);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (transaction == null) {
            return;
        }
        // Only on the first create; after recreation following a configuration change, the
        // fragment manager restores the existing WelcomeFragment in the holder.
        if (savedInstanceState == null) {
            final Fragment fragment = WelcomeFragment.newInstance(getPatientContext(), getNowInfo());
            transaction.add(R.id.welcome_fragment_holder, fragment);
            transaction.commit();
        }
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            // The 0 enter animation brings the returning screen in without animation while this
            // one slides out, and the check leaves ordinary pauses untouched.
            overridePendingTransition(0, R.anim.slide_out);
        }
    }

    @Override
    public void onDone() {
        // Result 1 signals completion through the fragment, while the back handler sets 2, so the
        // caller can tell the two exits apart.
        setResult(1);
        finish();
    }

    /**
     * Created enabled, so once registered in onCreate it takes over every back press, replacing
     * the default behavior with result 2 and finish.
     */
    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            MyChartNowWelcomePopupActivity.this.setResult(2);
            MyChartNowWelcomePopupActivity.this.finish();
        }
    };
}
