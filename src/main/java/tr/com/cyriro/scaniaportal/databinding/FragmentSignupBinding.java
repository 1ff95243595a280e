/*
 * Gives typed access to the views of the fragment_signup layout. These are the account inputs, a
 * password and repeat-password pair, a marketing checkbox with its text, a second term text, a
 * spinner, the signup button and a progress view. A caller obtains an instance from the static
 * inflate or bind methods. Overloads that lack a component fetch DataBindingUtil's default
 * component and delegate to those that pass R.layout.fragment_signup into ViewDataBinding. All
 * view references are final and are set once by the constructor.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText firmNameInput;

  @NonNull
  public final ScrollView formContainer;

  @NonNull
  public final TextView kvkTermText;

  @NonNull
  public final LinearLayout ll;

  /**
   * Only the marketing term has a checkbox in this binding; kvkTermText is a plain TextView with
   * no paired check field.
   */
  @NonNull
  public final AppCompatCheckBox marketingTermCheck;

  @NonNull
  public final TextView marketingTermText;

  /**
   * passwordRepeatInput and userPasswordInput are two separate edit texts. The binding holds no
   * logic, so any comparison of the two entries happens in the code that reads them.
   */
  @NonNull
  public final AppCompatEditText passwordRepeatInput;

  /**
   * Declared as a plain View, so hiding or showing it needs only setVisibility, but any
   * widget-specific call would need a cast.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final AppCompatButton signupButton;

  @NonNull
  public final AppCompatEditText userEmailInput;

  @NonNull
  public final AppCompatEditText userNameInput;

  @NonNull
  public final AppCompatEditText userPasswordInput;

  @NonNull
  public final AppCompatEditText userPhoneInput;

  @NonNull
  public final AppCompatEditText userSurnameInput;

  @NonNull
  public final Spinner userTypeSelect;

  /**
   * The arguments follow the alphabetical order of the fields, and seven of them are
   * AppCompatEditText. Passing userPasswordInput where passwordRepeatInput belongs, for example,
   * would compile and quietly swap the two fields.
   */
  protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText firmNameInput, ScrollView formContainer, TextView kvkTermText,
      LinearLayout ll, AppCompatCheckBox marketingTermCheck, TextView marketingTermText,
      AppCompatEditText passwordRepeatInput, View progressLayout, AppCompatButton signupButton,
      AppCompatEditText userEmailInput, AppCompatEditText userNameInput,
      AppCompatEditText userPasswordInput, AppCompatEditText userPhoneInput,
      AppCompatEditText userSurnameInput, Spinner userTypeSelect) {
    // The superclass keeps _root as the binding's root view and sizes its tracking of observed
    // variables from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.firmNameInput = firmNameInput;
    this.formContainer = formContainer;
    this.kvkTermText = kvkTermText;
    this.ll = ll;
    this.marketingTermCheck = marketingTermCheck;
    this.marketingTermText = marketingTermText;
    this.passwordRepeatInput = passwordRepeatInput;
    this.progressLayout = progressLayout;
    this.signupButton = signupButton;
    this.userEmailInput = userEmailInput;
    this.userNameInput = userNameInput;
    this.userPasswordInput = userPasswordInput;
    this.userPhoneInput = userPhoneInput;
    this.userSurnameInput = userSurnameInput;
    this.userTypeSelect = userTypeSelect;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned view unattached. The root
    // element's layout_ attributes are ignored until the view is added to a container.
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, null, false, component);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_signup hierarchy inflated through data
    // binding. The result of ViewDataBinding.bind is cast to this type.
    return (FragmentSignupBinding)bind(component, view, R.layout.fragment_signup);
  }
}
