/*
 * Shows an emergency support phone number passed in at creation, and dials it when the number is
 * tapped. Each time the screen resumes, it reports a screen view to Firebase, the app's tracker
 * and Insider. The number travels through the fragment arguments into phoneNo in onCreate, which
 * onCreateView then shows and dials.
 */
package tr.com.cyriro.scaniaportal.scenes.emergencysupport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.common.IntentUtils;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

public class EmergencySupportFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the number and onCreate reads it back.
     */
    private static final String BUNDLE_PHONE_NO = "phone_number";

    private String phoneNo;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Instances must be made here, because onCreate reads the number from the arguments and
     * getArguments() is null for a fragment built without them.
     */
    public static EmergencySupportFragment newInstance(String phoneNo) {
        EmergencySupportFragment fragment = new EmergencySupportFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_PHONE_NO, phoneNo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.phoneNo = getArguments().getString(BUNDLE_PHONE_NO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency_support, container, false);
        TextView txtPhone = view.findViewById(R.id.emergency_support_phone);
        txtPhone.setText(phoneNo);
        // The analytics instance is fetched here rather than in onResume; onCreateView runs before
        // onResume, so the field is set by the time the screen view is logged.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ActivateClickedViewRunnable(view);
                // Dials the same number that is shown, as read in onCreate.
                IntentUtils.dialPhone(context, phoneNo);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_emergency_support));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "EmergencySupportFragment");
        this.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_emergency_support);
        Insider.Instance.tagEvent(context.getString(R.string.insider_event_emergency_support));
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_emergency_support);
    }

    @Override
    protected boolean isCallEnabled() {
        return false;
    }
}
