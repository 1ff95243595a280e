/*
 * Holds typed references to the views of the fragment_home layout: a ViewPager with an
 * IndicatorLayout, eight LinearLayout entries, a RelativeLayout bottom menu, a progress view and a
 * bar view. A fragment gets it through inflate or bind. The overloads without a component argument
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which call
 * into ViewDataBinding with R.layout.fragment_home.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.components.IndicatorLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final LinearLayout homeCampaignCode;

  @NonNull
  public final LinearLayout homeConfigurator;

  @NonNull
  public final LinearLayout homeDealersMap;

  @NonNull
  public final LinearLayout homeEmergencySupport;

  /**
   * Typed with the project's own IndicatorLayout class, so this binding depends on that class
   * staying in the components package.
   */
  @NonNull
  public final IndicatorLayout homeIndicator;

  @NonNull
  public final LinearLayout homeMyVehicles;

  @NonNull
  public final LinearLayout homeNotification;

  @NonNull
  public final ViewPager homePager;

  @NonNull
  public final LinearLayout homeSpecialToMe;

  @NonNull
  public final LinearLayout homeTakeAppointment;

  /**
   * progressLayout and viewBar are plain View fields, so any call specific to a subtype needs a
   * cast.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final View viewBar;

  /**
   * Arguments are positional, so a caller must pass the views in exactly this order. Swapping two
   * LinearLayout arguments would still compile and would silently assign the wrong views to those
   * fields.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomMenu, LinearLayout homeCampaignCode, LinearLayout homeConfigurator,
      LinearLayout homeDealersMap, LinearLayout homeEmergencySupport,
      IndicatorLayout homeIndicator, LinearLayout homeMyVehicles, LinearLayout homeNotification,
      ViewPager homePager, LinearLayout homeSpecialToMe, LinearLayout homeTakeAppointment,
      View progressLayout, View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.homeCampaignCode = homeCampaignCode;
    this.homeConfigurator = homeConfigurator;
    this.homeDealersMap = homeDealersMap;
    this.homeEmergencySupport = homeEmergencySupport;
    this.homeIndicator = homeIndicator;
    this.homeMyVehicles = homeMyVehicles;
    this.homeNotification = homeNotification;
    this.homePager = homePager;
    this.homeSpecialToMe = homeSpecialToMe;
    this.homeTakeAppointment = homeTakeAppointment;
    this.progressLayout = progressLayout;
    this.viewBar = viewBar;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation passes through here. root may be null, and when attachToRoot is true the
    // inflated view becomes a child of root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-typed result of ViewDataBinding.bind; the fragment_home layout id is what
    // lets it produce a binding of this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
