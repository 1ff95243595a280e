/*
 * Shows four social media buttons and opens the matching web page when one is tapped. The fragment
 * itself is the click listener for all four, so onClick tells them apart by view id and hands a
 * fixed URL to IntentUtils.openWebURL; any other id does nothing. Each resume logs a screen view
 * to Firebase, the analytics tracker and Insider.
 */
package tr.com.cyriro.scaniaportal.scenes.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.common.IntentUtils;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

public class SocialMediaFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fetched in onCreateView, which the fragment lifecycle runs before onResume uses it.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public static SocialMediaFragment newInstance() {
        return new SocialMediaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_media, container, false);

        view.findViewById(R.id.social_media_facebook).setOnClickListener(this);
        view.findViewById(R.id.social_media_linkedin).setOnClickListener(this);
        view.findViewById(R.id.social_media_instagram).setOnClickListener(this);
        view.findViewById(R.id.social_media_youtube).setOnClickListener(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name comes from a string resource while the screen class is a fixed literal,
        // so renaming the class does not change what is logged.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_social_media));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SocialMediaFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_social_media);

        Insider.Instance.tagEvent(context.getString(R.string.insider_event_social_media));
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_social_media);
    }

    @Override
    public void onClick(View view) {

        new ActivateClickedViewRunnable(view);

        // Switches on resource ids; each branch maps one button to its profile page and exits with
        // break.
        switch (view.getId()) {

            case R.id.social_media_facebook:
                IntentUtils.openWebURL(context, "https://www.facebook.com/examplebrand");
                break;
            case R.id.social_media_linkedin:
                IntentUtils.openWebURL(context, "https://www.linkedin.com/company/example-brand");
                break;
            case R.id.social_media_instagram:
                IntentUtils.openWebURL(context, "https://www.instagram.com/examplebrand/");
                break;
            case R.id.social_media_youtube:
                IntentUtils.openWebURL(context, "https://www.youtube.com/user/examplebrand");
                break;
        }
    }
}
