/*
 * Resolves a layout resource id to the binding class for that layout, so binding lookups get a
 * typed object wrapping the inflated views. Only the single-root overload of getDataBinder maps
 * anything: it tests the tutorial layout first, then switches over eight more fragment layouts,
 * and builds the matching binding from the component and root view. Every other answer is neutral:
 * unknown layouts and the multi-root overload give null, tag lookups give 0, and no BR id has a
 * name.
 */
package androidx.databinding;

import android.view.View;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.databinding.FragmentTutorialBindingImpl;
import tr.com.cyriro.scaniaportal.databinding.FragmentAddVehicleBindingImpl;
import tr.com.cyriro.scaniaportal.databinding.FragmentServiceHistoryBindingImpl;
import tr.com.cyriro.scaniaportal.databinding.FragmentTabMyVehiclesBindingImpl;
import tr.com.cyriro.scaniaportal.databinding.FragmentProfileBindingImpl;
import tr.com.cyriro.scaniaportal.databinding.FragmentProfileUpdateBindingImpl;
import tr.com.cyriro.scaniaportal.databinding.FragmentSignupBindingImpl;
import tr.com.cyriro.scaniaportal.databinding.FragmentTabProfileInfoBindingImpl;
import tr.com.cyriro.scaniaportal.databinding.FragmentVerifyAccountBindingImpl;

/**
 * DataBindingUtil instantiates this class; the data-binding compiler would generate it. Maps each
 * inflated layout to its binding (one line a layout).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_tutorial) return new FragmentTutorialBindingImpl(component, view);
        switch (layoutId) {
            case R.layout.fragment_verify_account: return new FragmentVerifyAccountBindingImpl(component, view);
            case R.layout.fragment_signup: return new FragmentSignupBindingImpl(component, view);
            case R.layout.fragment_profile: return new FragmentProfileBindingImpl(component, view);
            case R.layout.fragment_tab_profile_info: return new FragmentTabProfileInfoBindingImpl(component, view);
            case R.layout.fragment_profile_update: return new FragmentProfileUpdateBindingImpl(component, view);
            case R.layout.fragment_tab_my_vehicles: return new FragmentTabMyVehiclesBindingImpl(component, view);
            case R.layout.fragment_service_history: return new FragmentServiceHistoryBindingImpl(component, view);
            case R.layout.fragment_add_vehicle: return new FragmentAddVehicleBindingImpl(component, view);
        }
        // Any layout id other than the nine above falls through here, so a layout without a
        // binding yields null instead of throwing.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root layout is mapped, so this gives null whatever the id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
