/*
 * Typed binding for fragment_online_appointment, with one final field for each view the layout
 * exposes. These are text inputs, city and service spinners, the check boxes afternoon,
 * beforeMidday and smsCheck, text views, a vehicle ViewPager, a scroll container, a progress view
 * and a send button. A subclass hands the views to the protected constructor. The static inflate
 * and bind methods create instances through ViewDataBinding with the layout id, and they fill in
 * DataBindingUtil's default component when the caller gives none.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentOnlineAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText address;

  @NonNull
  public final AppCompatTextView addressHeader;

  /**
   * afternoon and beforeMidday are typed as CheckBox and smsCheck as AppCompatCheckBox, so only
   * smsCheck exposes AppCompat methods without a cast.
   */
  @NonNull
  public final CheckBox afternoon;

  @NonNull
  public final RelativeLayout appointmentLayout;

  @NonNull
  public final AppCompatEditText appointmentNote;

  @NonNull
  public final AppCompatTextView appointmentNoteHeader;

  @NonNull
  public final CheckBox beforeMidday;

  @NonNull
  public final AppCompatTextView chooseDateHeader;

  @NonNull
  public final AppCompatTextView chooseServiceHeader;

  @NonNull
  public final AppCompatTextView date;

  /**
   * The spinners are exposed as bare widgets, and setting their adapters and handling selection is
   * up to the caller.
   */
  @NonNull
  public final Spinner dealerCity;

  @NonNull
  public final Spinner dealerService;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final NestedScrollView formContainer;

  /**
   * Typed as a plain View, as in the add-vehicle binding, so only View members such as visibility
   * can be reached without a cast.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final AppCompatCheckBox smsCheck;

  @NonNull
  public final AppCompatTextView smsCheckContent;

  @NonNull
  public final ViewPager viewPagerVehicles;

  /**
   * Nineteen views follow the component, root and field count, in the same order as the fields.
   * Same-typed neighbours, such as the two spinners or the many text views, would bind silently
   * wrong if swapped.
   */
  protected FragmentOnlineAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText address, AppCompatTextView addressHeader,
      CheckBox afternoon, RelativeLayout appointmentLayout, AppCompatEditText appointmentNote,
      AppCompatTextView appointmentNoteHeader, CheckBox beforeMidday,
      AppCompatTextView chooseDateHeader, AppCompatTextView chooseServiceHeader,
      AppCompatTextView date, Spinner dealerCity, Spinner dealerService, AppCompatTextView emptyView,
      NestedScrollView formContainer, View progressLayout, AppCompatButton send,
      AppCompatCheckBox smsCheck, AppCompatTextView smsCheckContent, ViewPager viewPagerVehicles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressHeader = addressHeader;
    this.afternoon = afternoon;
    this.appointmentLayout = appointmentLayout;
    this.appointmentNote = appointmentNote;
    this.appointmentNoteHeader = appointmentNoteHeader;
    this.beforeMidday = beforeMidday;
    this.chooseDateHeader = chooseDateHeader;
    this.chooseServiceHeader = chooseServiceHeader;
    this.date = date;
    this.dealerCity = dealerCity;
    this.dealerService = dealerService;
    this.emptyView = emptyView;
    this.formContainer = formContainer;
    this.progressLayout = progressLayout;
    this.send = send;
    this.smsCheck = smsCheck;
    this.smsCheckContent = smsCheckContent;
    this.viewPagerVehicles = viewPagerVehicles;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static FragmentOnlineAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * container supplies layout params for the root, and attachToParent decides whether the root is
   * also added to it.
   */
  public static FragmentOnlineAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentOnlineAppointmentBinding>inflateInternal(inflater, R.layout.fragment_online_appointment, container, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentOnlineAppointmentBinding>inflateInternal(inflater, R.layout.fragment_online_appointment, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_online_appointment instead of inflating it again.
   */
  public static FragmentOnlineAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineAppointmentBinding bind(@NonNull View view, Object component) {
    return (FragmentOnlineAppointmentBinding)bind(component, view, R.layout.fragment_online_appointment);
  }
}
