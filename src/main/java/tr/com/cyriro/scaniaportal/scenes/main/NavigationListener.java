/*
 * Callbacks the hosting activity gives its screens for toolbar updates, back-stack handling and
 * opening fragments. In the code here, MenuFragment calls goHome and openMenuFragment, and
 * NotificationFragment calls openFragment with a null title.
 */
package tr.com.cyriro.scaniaportal.scenes.main;

import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * Implemented by the activity that hosts the screens (MainActivity); fragments reach it through
 * BaseFragment.navigationListener.
 */
public interface NavigationListener {

    void updateEmergencyNumber(String emergencyNumber);

    void updateToolbar(String title, boolean callEnabled);

    void updateToolbarWithNotification();

    void clearBackStack();

    void goHome();

    void openMenuFragment(BaseFragment fragment);

    void openFragment(BaseFragment fragment, String title);

    void openFragment(BaseFragment fragment, String title, boolean anim);

    void addFragment(BaseFragment fragment, String title);

    void openTutorial(int tutorial);
}
