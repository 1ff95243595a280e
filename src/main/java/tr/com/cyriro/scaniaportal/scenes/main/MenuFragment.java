/*
 * Builds the drawer's menu tree and shows it in a RecyclerView through MenuAdapter, with this
 * fragment as the click listener, then turns each tapped entry into a screen. A tap reads the
 * login state from DataManager at that moment and picks a fragment by the entry's string-resource
 * title. It hands that fragment to the hosting activity's openMenuFragment, while the home entry
 * calls goHome instead. Nothing happens when the activity does not implement NavigationListener.
 */
package tr.com.cyriro.scaniaportal.scenes.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.model.MenuItem;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.OtherAppsFragment;
import tr.com.cyriro.scaniaportal.scenes.accessories.AccessoriesFragment;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;
import tr.com.cyriro.scaniaportal.scenes.authentication.LoginFragment;
import tr.com.cyriro.scaniaportal.scenes.brochures.BrochuresFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigns.CampaignsFragment;
import tr.com.cyriro.scaniaportal.scenes.contact.SocialMediaFragment;
import tr.com.cyriro.scaniaportal.scenes.dealers.DealersFragment;
import tr.com.cyriro.scaniaportal.scenes.emergencysupport.EmergencySupportFragment;
import tr.com.cyriro.scaniaportal.scenes.map.DealersMapFragment;
import tr.com.cyriro.scaniaportal.scenes.map.StopoversFragment;
import tr.com.cyriro.scaniaportal.scenes.myscania.MyScaniaFragment;
import tr.com.cyriro.scaniaportal.scenes.myscania.NotificationFragment;
import tr.com.cyriro.scaniaportal.scenes.news.NewsFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.ScaniaGuideFragment;
import tr.com.cyriro.scaniaportal.scenes.services.ServicesFragment;
import tr.com.cyriro.scaniaportal.scenes.whyscania.WhyScaniaFragment;

/**
 * The drawer's menu in activity_main. Each entry opens its screen from the root through the host's
 * NavigationListener; groups only expand and collapse.
 */
public class MenuFragment extends Fragment implements MenuItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_menu is the RecyclerView itself, hence the direct cast; a different
        // root in that layout would throw ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_menu, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter gets the context, the entries and this fragment, through which it reports
        // taps to onMenuItemClick.
        recyclerView.setAdapter(new MenuAdapter(inflater.getContext(), createMenuItems(), this));
        return recyclerView;
    }

    /**
     * Lists the top-level entries in order, and the MenuItems nested in a group's constructor are
     * that group's children. Each title is a string resource id that doubles as the key
     * onMenuItemClick switches on, so a new entry needs a distinct title and a matching case there
     * to open anything.
     */
    static List<MenuItem> createMenuItems() {
        // Arrays.asList returns a fixed-size list: entries can be replaced but not added or
        // removed.
        return Arrays.asList(
                new MenuItem(R.string.menu_home, 0),
                new MenuItem(R.string.menu_my_scania, 0),
                new MenuItem(R.string.menu_general_notifications, 0),
                new MenuItem(R.string.menu_group_offers, 0,
                        new MenuItem(R.string.menu_campaigns, 0),
                        new MenuItem(R.string.menu_equipment_packages, 0),
                        new MenuItem(R.string.menu_accessories, 0)),
                new MenuItem(R.string.menu_news, 0),
                new MenuItem(R.string.menu_brochure, 0),
                new MenuItem(R.string.menu_services, 0),
                new MenuItem(R.string.menu_group_locations, 0,
                        new MenuItem(R.string.menu_dealers, 0),
                        new MenuItem(R.string.menu_dealers_map, 0),
                        new MenuItem(R.string.menu_stopover, 0)),
                new MenuItem(R.string.menu_emergency_support, 0),
                new MenuItem(R.string.menu_group_videos, 0,
                        new MenuItem(R.string.menu_scania_guide, 0),
                        new MenuItem(R.string.menu_why_scania, 0)),
                new MenuItem(R.string.menu_group_forms, 0,
                        new MenuItem(R.string.menu_appointment, 0),
                        new MenuItem(R.string.menu_new_vehicle, 0),
                        new MenuItem(R.string.menu_second_hand, 0),
                        new MenuItem(R.string.menu_contract, 0)),
                new MenuItem(R.string.menu_group_contact, 0,
                        new MenuItem(R.string.menu_social_media, 0),
                        new MenuItem(R.string.menu_other_apps, 0)));
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        // Without a NavigationListener host there is nowhere to open a screen, so the tap is
        // dropped; getActivity() is null once the fragment is detached, and this check covers that
        // case too.
        if (!(getActivity() instanceof NavigationListener)) {
            return;
        }
        NavigationListener navigationListener = (NavigationListener) getActivity();
        // Read on each tap, so signing in or out takes effect on the next tap without rebuilding
        // the menu.
        boolean login = DataManager.getInstance(requireContext()).isLogin();
        BaseFragment fragment = null;
        // Cases are string resource ids compared as int constants; group titles such as
        // menu_group_offers have no case and leave fragment null.
        switch (menuItem.getTitle()) {
            case R.string.menu_home:
                navigationListener.goHome();
                return;
            case R.string.menu_my_scania:
                // Logged out, the profile screens lead to login, as the deep links do.
                fragment = login ? MyScaniaFragment.newInstance(0) : LoginFragment.newInstance();
                break;
            case R.string.menu_general_notifications:
                // Type 2 asks for the general notifications, and false keeps the fragment out of
                // My Scania's tab mode, so it puts its own title in the toolbar.
                fragment = NotificationFragment.newInstance(2, false);
                break;
            case R.string.menu_campaigns:
                // Campaigns and equipment packages share one screen, told apart by CampaignType.
                fragment = CampaignsFragment.newInstance(CampaignsFragment.CampaignType.CAMPAIGNS);
                break;
            case R.string.menu_equipment_packages:
                fragment = CampaignsFragment.newInstance(CampaignsFragment.CampaignType.EQUIPMENT_PACKAGES);
                break;
            case R.string.menu_accessories:
                fragment = AccessoriesFragment.newInstance();
                break;
            case R.string.menu_news:
                fragment = NewsFragment.newInstance();
                break;
            case R.string.menu_brochure:
                fragment = BrochuresFragment.newInstance();
                break;
            case R.string.menu_services:
                fragment = ServicesFragment.newInstance();
                break;
            case R.string.menu_dealers:
                fragment = DealersFragment.newInstance();
                break;
            case R.string.menu_dealers_map:
                fragment = DealersMapFragment.newInstance();
                break;
            case R.string.menu_stopover:
                fragment = StopoversFragment.newInstance();
                break;
            case R.string.menu_emergency_support:
                // The number to call is taken from string resources and handed in as an argument.
                fragment = EmergencySupportFragment.newInstance(getString(R.string.emergency_support_phone));
                break;
            case R.string.menu_scania_guide:
                fragment = ScaniaGuideFragment.newInstance();
                break;
            case R.string.menu_why_scania:
                fragment = WhyScaniaFragment.newInstance();
                break;
            case R.string.menu_appointment:
                // Appointments need a user, as on the home tile.
                fragment = login ? FormFragment.newInstance("4") : LoginFragment.newInstance();
                break;
            case R.string.menu_new_vehicle:
                // The FormFragment codes used here are 1 for new vehicle, 2 for second hand, 3 for
                // contract and 4 for appointment, and only appointment is behind login.
                fragment = FormFragment.newInstance("1");
                break;
            case R.string.menu_second_hand:
                fragment = FormFragment.newInstance("2");
                break;
            case R.string.menu_contract:
                fragment = FormFragment.newInstance("3");
                break;
            case R.string.menu_social_media:
                fragment = SocialMediaFragment.newInstance();
                break;
            case R.string.menu_other_apps:
                fragment = OtherAppsFragment.newInstance();
                break;
        }
        // Null here means a group header or an unknown title, and nothing is opened for it.
        if (fragment != null) {
            navigationListener.openMenuFragment(fragment);
        }
    }
}
