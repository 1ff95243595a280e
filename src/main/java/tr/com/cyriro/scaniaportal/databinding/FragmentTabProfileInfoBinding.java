/*
 * Holds typed references to the views of the fragment_tab_profile_info layout: label and value
 * text pairs for email, phone, company and user type, three buttons, three plain View fields and a
 * progress view. The inflate and bind overloads follow one path. Those without a component fetch
 * DataBindingUtil's default component and call the deprecated overloads, which hand
 * R.layout.fragment_tab_profile_info to ViewDataBinding. Fields are final and set once in the
 * constructor.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentTabProfileInfoBinding extends ViewDataBinding {
  /**
   * Each Label field has a matching user Text field, for example companyLabel with
   * userCompanyText. Both are AppCompatTextView, so the compiler will not catch a label and its
   * value being swapped.
   */
  @NonNull
  public final AppCompatTextView companyLabel;

  @NonNull
  public final AppCompatButton deleteAccountButton;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton passwordUpdateButton;

  @NonNull
  public final AppCompatTextView phoneLabel;

  /**
   * progressLayout, view1, view2 and view3 are typed as View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final AppCompatTextView userCompanyText;

  @NonNull
  public final AppCompatTextView userEmailText;

  @NonNull
  public final AppCompatTextView userPhoneText;

  @NonNull
  public final AppCompatTextView userTypeLabel;

  @NonNull
  public final AppCompatTextView userTypeText;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Fifteen view arguments follow _root and _localFieldCount. Many of them share the
   * AppCompatTextView or AppCompatButton type, so argument order alone decides which field
   * receives which view.
   */
  protected FragmentTabProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView companyLabel, AppCompatButton deleteAccountButton,
      AppCompatTextView emailLabel, AppCompatButton loginButton,
      AppCompatButton passwordUpdateButton, AppCompatTextView phoneLabel, View progressLayout,
      AppCompatTextView userCompanyText, AppCompatTextView userEmailText,
      AppCompatTextView userPhoneText, AppCompatTextView userTypeLabel,
      AppCompatTextView userTypeText, View view1, View view2, View view3) {
    // Java requires the super call to come first; it passes the root view and the field count to
    // ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.companyLabel = companyLabel;
    this.deleteAccountButton = deleteAccountButton;
    this.emailLabel = emailLabel;
    this.loginButton = loginButton;
    this.passwordUpdateButton = passwordUpdateButton;
    this.phoneLabel = phoneLabel;
    this.progressLayout = progressLayout;
    this.userCompanyText = userCompanyText;
    this.userEmailText = userEmailText;
    this.userPhoneText = userPhoneText;
    this.userTypeLabel = userTypeLabel;
    this.userTypeText = userTypeText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static FragmentTabProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabProfileInfoBinding>inflateInternal(inflater, R.layout.fragment_tab_profile_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the inflated root stays detached and its layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentTabProfileInfoBinding>inflateInternal(inflater, R.layout.fragment_tab_profile_info, null, false, component);
  }

  public static FragmentTabProfileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabProfileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTabProfileInfoBinding)bind(component, view, R.layout.fragment_tab_profile_info);
  }
}
