/*
 * Typed binding for fragment_add_vehicle, with one final field for each view the layout exposes: a
 * text input, headers and texts, two buttons, an image, a scroll container and a progress view. A
 * subclass passes the views to the protected constructor. The static inflate and bind methods
 * create instances through ViewDataBinding using that layout id, and the overloads without a
 * component argument use DataBindingUtil's default component.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentAddVehicleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addPhoto;

  @NonNull
  public final AppCompatEditText chassisNo;

  @NonNull
  public final AppCompatTextView chassisNoHeader;

  @NonNull
  public final LinearLayout chassisNoLayout;

  @NonNull
  public final AppCompatTextView copyOfLicense;

  @NonNull
  public final ScrollView formContainer;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Typed as a plain View, so callers reach only View members, such as visibility, unless they
   * cast.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final AppCompatImageView truckImage;

  @NonNull
  public final AppCompatTextView vehicleAddContent;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed local fields. The views are
   * assigned in parameter order, so swapping two arguments of the same type, such as the two
   * buttons, silently binds the wrong views.
   */
  protected FragmentAddVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addPhoto, AppCompatEditText chassisNo, AppCompatTextView chassisNoHeader,
      LinearLayout chassisNoLayout, AppCompatTextView copyOfLicense, ScrollView formContainer,
      AppCompatTextView header, View progressLayout, AppCompatButton send,
      AppCompatImageView truckImage, AppCompatTextView vehicleAddContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoto = addPhoto;
    this.chassisNo = chassisNo;
    this.chassisNoHeader = chassisNoHeader;
    this.chassisNoLayout = chassisNoLayout;
    this.copyOfLicense = copyOfLicense;
    this.formContainer = formContainer;
    this.header = header;
    this.progressLayout = progressLayout;
    this.send = send;
    this.truckImage = truckImage;
    this.vehicleAddContent = vehicleAddContent;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * container supplies layout params for the root, and attachToParent decides whether the root is
   * also added to it.
   */
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAddVehicleBinding>inflateInternal(inflater, R.layout.fragment_add_vehicle, container, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentAddVehicleBinding>inflateInternal(inflater, R.layout.fragment_add_vehicle, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_add_vehicle instead of inflating a new one.
   */
  public static FragmentAddVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddVehicleBinding bind(@NonNull View view, Object component) {
    return (FragmentAddVehicleBinding)bind(component, view, R.layout.fragment_add_vehicle);
  }
}
