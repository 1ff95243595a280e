/*
 * Shows the logged-in user's name and surname above a tab layout with two tabs. The pager's child
 * fragments are ProfileInfoFragment at position 0 and MyVehiclesFragment at any other position.
 * The starting tab comes from the argument given to newInstance, or 0 when no arguments are set.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.databinding.FragmentProfileBinding;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * The user's name over two tabs: 0 the profile info, 1 the user's vehicles.
 */
public class ProfileFragment extends BaseFragment {

    private static final String BUNDLE_TAB = "tab";

    private FragmentProfileBinding binding;

    public static ProfileFragment newInstance(int tab) {
        Bundle args = new Bundle();
        // Stored in the arguments so the tab choice survives the fragment being recreated.
        args.putInt(BUNDLE_TAB, tab);

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        User user = DataManager.getInstance(context).getUser();
        // With no user the name fields keep their layout defaults, but the tabs are still built.
        if (user != null) {
            binding.userNameText.setText(user.getUserName());
            binding.userSurnameText.setText(user.getUserSurName());
        }

        // The child fragment manager ties the tab fragments to this fragment; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the vehicles tab, which with a count of 2 means
                // position 1.
                return position == 0 ? ProfileInfoFragment.newInstance() : MyVehiclesFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return context.getString(position == 0 ? R.string.profile_u : R.string.my_vehicles_u);
            }
        });
        // Called after setAdapter so the tabs are built from getCount and getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Runs after the adapter is set; a missing arguments bundle selects tab 0.
        binding.viewPager.setCurrentItem(getArguments() != null ? getArguments().getInt(BUNDLE_TAB) : 0);
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.profile_u);
    }
}
