/*
 * Builds a tabbed page: a ViewPager driven by MyScaniaPagerAdapter and linked to a TabLayout,
 * below the user's name and surname. newInstance stores the starting tab in the arguments, and
 * onCreate reads it back. Tab changes report analytics through sendScreenInfo. onResume logs a
 * screen-view through the firebaseAnalytics instance that onViewCreated creates, so the view must
 * exist before the fragment resumes.
 */
package tr.com.cyriro.scaniaportal.scenes.myscania;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

public class MyScaniaFragment extends BaseFragment {

    /**
     * The same key is written in newInstance and read in onCreate.
     */
    private static final String BUNDLE_TAB_INDEX = "tab_index";
    private FirebaseAnalytics firebaseAnalytics;
    private int tabIndex;

    public static MyScaniaFragment newInstance(int tabIndex) {

        final MyScaniaFragment fragment = new MyScaniaFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt(BUNDLE_TAB_INDEX, tabIndex);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The fragment must be built through newInstance, because getArguments is dereferenced
        // here without a null check.
        tabIndex = getArguments().getInt(BUNDLE_TAB_INDEX);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_my_scania, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        final ViewPager viewPager = view.findViewById(R.id.view_pager);

        final TabLayout tabLayout = view.findViewById(R.id.tab_layout);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // The name fields are read with no null check, so getUser must return a user while this
        // screen is open.
        final User user = DataManager.getInstance(context).getUser();

        final TextView userNameText = view.findViewById(R.id.user_name_text);

        userNameText.setText(user.getUserName());

        final TextView userSurnameText = view.findViewById(R.id.user_surname_text);

        userSurnameText.setText(user.getUserSurName());

        // The listener is registered before setCurrentItem. A nonzero starting tab therefore fires
        // onPageSelected and is reported through it.
        viewPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {

                        sendScreenInfo(position);
                    }
                });

        viewPager.setAdapter(new MyScaniaPagerAdapter(getChildFragmentManager(), context));

        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(tabIndex);

        // On a fresh pager, setCurrentItem(0) does not change the current item, so onPageSelected
        // never fires and tab 0 has to be reported by hand. For example, tabIndex 1 is reported
        // through the listener, and tabIndex 0 through this call.
        if (tabIndex == 0) {

            sendScreenInfo(0);
        }
    }

    private void sendScreenInfo(int position) {

        // Only positions 0 and 1 send anything. Any other position reports nothing.
        switch (position) {

            case 0:
                AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_profile);

                Insider.Instance.tagEvent(context.getString(R.string.insider_event_my_scania_profile));
                break;

            case 1:
                AnalyticsHelper.getTracker(context)
                        .sendScreenName(R.string.ga_screen_name_special_to_me);

                Insider.Instance.tagEvent(
                        context.getString(R.string.insider_event_my_scania_special_to_me));
                break;
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,
                context.getString(R.string.ga_screen_name_my_scania));

        // The class name is written as a literal, so renaming the class does not change what
        // Firebase records.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MyScaniaFragment");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_my_scania);
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_my_scania);
    }
}
