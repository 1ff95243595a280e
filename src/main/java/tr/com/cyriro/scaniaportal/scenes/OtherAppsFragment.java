/*
 * Shows a screen of other apps. Tapping the dod_truck view logs an analytics action and passes
 * that app's package name to IntentUtils.openOtherApps. Each resume reports the screen name to the
 * analytics tracker and tags an Insider event, so returning to this screen counts again.
 */
package tr.com.cyriro.scaniaportal.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.useinsider.insider.Insider;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.common.IntentUtils;

public class OtherAppsFragment extends BaseFragment implements View.OnClickListener {

    public static OtherAppsFragment newInstance() {
        return new OtherAppsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_other_apps, container, false);
        rootView.findViewById(R.id.dod_truck).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_other_apps);
        Insider.Instance.tagEvent(context.getString(R.string.insider_event_other_apps));
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.menu_other_apps);
    }

    @Override
    public void onClick(View v) {
        new ActivateClickedViewRunnable(v);
        // Only the dod_truck view is handled; a click from any other view falls through the switch
        // and does nothing.
        switch (v.getId()) {
            case R.id.dod_truck:
                AnalyticsHelper.getTracker(context).sendAction(R.string.ga_category, R.string.other_apps_dod_truck);
                IntentUtils.openOtherApps(context, IntentUtils.DOD_TRUCK_PACKAGE_NAME);
                break;
        }
    }
}
