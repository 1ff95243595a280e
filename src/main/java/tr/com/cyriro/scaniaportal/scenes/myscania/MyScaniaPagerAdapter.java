/*
 * Supplies My Scania's two fragment pages and their tab titles, both chosen only by whether the
 * position is 0.
 */
package tr.com.cyriro.scaniaportal.scenes.myscania;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.scenes.user.ProfileInfoFragment;

/**
 * My Scania's pages: 0 the profile info, 1 the special-to-me notifications.
 */
class MyScaniaPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    MyScaniaPagerAdapter(FragmentManager fragmentManager, Context context) {
        // With this behavior only the visible page's fragment reaches the resumed state, and the
        // other page stays at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position but 0 gives notifications of type 1 in tab mode, so the toolbar keeps the
        // My Scania title.
        return position == 0 ? ProfileInfoFragment.newInstance() : NotificationFragment.newInstance(1, true);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.profile_u : R.string.special_to_me_u);
    }
}
