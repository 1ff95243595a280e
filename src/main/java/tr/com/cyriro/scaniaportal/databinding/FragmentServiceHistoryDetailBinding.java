/*
 * Exposes each view of the fragment_service_history_detail layout as a final typed field, so a
 * screen can fill in the details by writing to the matching fields. Most entries come in header
 * and content text-view pairs. Alongside them are nine plain View separators, a ConstraintLayout
 * named header, one image view and a NestedScrollView as the scroll container. Instances are
 * produced by the static inflate and bind methods. The overloads without a component argument add
 * DataBindingUtil's default component and delegate to the ones that pass
 * R.layout.fragment_service_history_detail into ViewDataBinding.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentServiceHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dealerContent;

  @NonNull
  public final AppCompatTextView dealerHeader;

  /**
   * In the profile, signup and service history bindings formContainer is a ScrollView, but here it
   * is a NestedScrollView. Code shared across those screens therefore cannot treat this field as
   * one type.
   */
  @NonNull
  public final NestedScrollView formContainer;

  /**
   * header is a ConstraintLayout in this binding, while the tutorial binding's header is a text
   * view, so the same field name does not mean the same widget across bindings.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView licenseOwnerContent;

  @NonNull
  public final AppCompatTextView licenseOwnerHeader;

  @NonNull
  public final AppCompatTextView plate;

  /**
   * The nine separators are all plain View instances that differ only by the number in their name,
   * so code that shows or hides them has to address each one by its numbered field.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final View separator7;

  @NonNull
  public final View separator8;

  @NonNull
  public final View separator9;

  @NonNull
  public final AppCompatTextView serviceAdvisorContent;

  @NonNull
  public final AppCompatTextView serviceAdvisorHeader;

  @NonNull
  public final AppCompatTextView serviceBringerContent;

  @NonNull
  public final AppCompatTextView serviceBringerHeader;

  @NonNull
  public final AppCompatTextView serviceHistoryContent;

  @NonNull
  public final AppCompatTextView serviceHistoryDate;

  @NonNull
  public final AppCompatTextView servicePhonoContent;

  @NonNull
  public final AppCompatTextView servicePhonoHeader;

  /**
   * The only image view in this binding. As an AppCompatImageView it takes image setters such as
   * setImageResource, not setText like its neighbouring status text views.
   */
  @NonNull
  public final AppCompatImageView serviceVehicleStatuCheck;

  @NonNull
  public final AppCompatTextView serviceVehicleStatuContent;

  @NonNull
  public final AppCompatTextView serviceVehicleStatuHeader;

  @NonNull
  public final AppCompatTextView vehicleMileageContent;

  @NonNull
  public final AppCompatTextView vehicleMileageHeader;

  @NonNull
  public final AppCompatTextView workOrderContent;

  @NonNull
  public final AppCompatTextView workOrderHeader;

  /**
   * Parameters are in the alphabetical order of the fields, and nineteen of them are
   * AppCompatTextView. A misplaced text view therefore compiles cleanly and binds the wrong label.
   * For example, serviceHistoryContent and serviceHistoryDate sit next to each other with the same
   * type.
   */
  protected FragmentServiceHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView dealerContent, AppCompatTextView dealerHeader,
      NestedScrollView formContainer, ConstraintLayout header,
      AppCompatTextView licenseOwnerContent, AppCompatTextView licenseOwnerHeader,
      AppCompatTextView plate, View separator1, View separator2, View separator3, View separator4,
      View separator5, View separator6, View separator7, View separator8, View separator9,
      AppCompatTextView serviceAdvisorContent, AppCompatTextView serviceAdvisorHeader,
      AppCompatTextView serviceBringerContent, AppCompatTextView serviceBringerHeader,
      AppCompatTextView serviceHistoryContent, AppCompatTextView serviceHistoryDate,
      AppCompatTextView servicePhonoContent, AppCompatTextView servicePhonoHeader,
      AppCompatImageView serviceVehicleStatuCheck, AppCompatTextView serviceVehicleStatuContent,
      AppCompatTextView serviceVehicleStatuHeader, AppCompatTextView vehicleMileageContent,
      AppCompatTextView vehicleMileageHeader, AppCompatTextView workOrderContent,
      AppCompatTextView workOrderHeader) {
    // ViewDataBinding stores _root as the view returned by getRoot(), which is the view to return
    // from onCreateView when this binding backs a fragment.
    super(_bindingComponent, _root, _localFieldCount);
    this.dealerContent = dealerContent;
    this.dealerHeader = dealerHeader;
    this.formContainer = formContainer;
    this.header = header;
    this.licenseOwnerContent = licenseOwnerContent;
    this.licenseOwnerHeader = licenseOwnerHeader;
    this.plate = plate;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.separator8 = separator8;
    this.separator9 = separator9;
    this.serviceAdvisorContent = serviceAdvisorContent;
    this.serviceAdvisorHeader = serviceAdvisorHeader;
    this.serviceBringerContent = serviceBringerContent;
    this.serviceBringerHeader = serviceBringerHeader;
    this.serviceHistoryContent = serviceHistoryContent;
    this.serviceHistoryDate = serviceHistoryDate;
    this.servicePhonoContent = servicePhonoContent;
    this.servicePhonoHeader = servicePhonoHeader;
    this.serviceVehicleStatuCheck = serviceVehicleStatuCheck;
    this.serviceVehicleStatuContent = serviceVehicleStatuContent;
    this.serviceVehicleStatuHeader = serviceVehicleStatuHeader;
    this.vehicleMileageContent = vehicleMileageContent;
    this.vehicleMileageHeader = vehicleMileageHeader;
    this.workOrderContent = workOrderContent;
    this.workOrderHeader = workOrderHeader;
  }

  @NonNull
  public static FragmentServiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root. Inside onCreateView this
    // must be false: the fragment attaches the returned view itself, and a second add fails
    // because the view already has a parent.
    return ViewDataBinding.<FragmentServiceHistoryDetailBinding>inflateInternal(inflater, R.layout.fragment_service_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and its root-level layout_
    // attributes are only applied once it is added to a container.
    return ViewDataBinding.<FragmentServiceHistoryDetailBinding>inflateInternal(inflater, R.layout.fragment_service_history_detail, null, false, component);
  }

  @NonNull
  public static FragmentServiceHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceHistoryDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of a hierarchy inflated from fragment_service_history_detail.
    // ViewDataBinding.bind resolves the binding for that layout id, and the result is cast to this
    // type.
    return (FragmentServiceHistoryDetailBinding)bind(component, view, R.layout.fragment_service_history_detail);
  }
}
