/*
 * Exposes the views of the fragment_tab_my_vehicles layout. These are a ViewPager, the text views
 * addVehicle, maintenance, onlineAppointment, serviceHistory and specialToMe, four separators, a
 * noVehicle text and a progress view. Instances come from the static inflate and bind methods.
 * Those without a component argument fetch DataBindingUtil's default component and forward to the
 * variants that pass R.layout.fragment_tab_my_vehicles to ViewDataBinding.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentTabMyVehiclesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addVehicle;

  @NonNull
  public final AppCompatTextView maintenance;

  /**
   * noVehicle and viewPagerMyVehicles are separate views, and the binding does not switch between
   * them. Any choice of which one to show is made by the code that holds this binding.
   */
  @NonNull
  public final AppCompatTextView noVehicle;

  @NonNull
  public final AppCompatTextView onlineAppointment;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are reachable without a
   * cast.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final AppCompatTextView serviceHistory;

  @NonNull
  public final AppCompatTextView specialToMe;

  /**
   * An androidx.viewpager ViewPager, not ViewPager2, so it is filled through a PagerAdapter passed
   * to setAdapter.
   */
  @NonNull
  public final ViewPager viewPagerMyVehicles;

  /**
   * Arguments follow the alphabetical order of the fields. Six are AppCompatTextView and five are
   * plain View, so a swap within either group, such as separator2 for separator3, still compiles.
   */
  protected FragmentTabMyVehiclesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addVehicle, AppCompatTextView maintenance,
      AppCompatTextView noVehicle, AppCompatTextView onlineAppointment, View progressLayout,
      View separator1, View separator2, View separator3, View separator4,
      AppCompatTextView serviceHistory, AppCompatTextView specialToMe,
      ViewPager viewPagerMyVehicles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicle = addVehicle;
    this.maintenance = maintenance;
    this.noVehicle = noVehicle;
    this.onlineAppointment = onlineAppointment;
    this.progressLayout = progressLayout;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.serviceHistory = serviceHistory;
    this.specialToMe = specialToMe;
    this.viewPagerMyVehicles = viewPagerMyVehicles;
  }

  @NonNull
  public static FragmentTabMyVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabMyVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMyVehiclesBinding>inflateInternal(inflater, R.layout.fragment_tab_my_vehicles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabMyVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabMyVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the view detached, so its root-level layout_ attributes take
    // effect only after a container adds it.
    return ViewDataBinding.<FragmentTabMyVehiclesBinding>inflateInternal(inflater, R.layout.fragment_tab_my_vehicles, null, false, component);
  }

  @NonNull
  public static FragmentTabMyVehiclesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabMyVehiclesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_tab_my_vehicles hierarchy inflated through
    // data binding. The result of ViewDataBinding.bind is cast to this type.
    return (FragmentTabMyVehiclesBinding)bind(component, view, R.layout.fragment_tab_my_vehicles);
  }
}
