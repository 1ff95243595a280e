/*
 * Holds typed references to the views of the fragment_profile_update layout, so code can read and
 * fill the profile form without findViewById lookups. Callers get an instance from one of the
 * static inflate or bind methods. Each overload without a component argument fetches
 * DataBindingUtil's default component and hands off to the overload that takes one, and that
 * overload calls into ViewDataBinding with the layout id. The view fields are final and set once
 * in the constructor, so the set of views stays fixed for the life of the binding.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentProfileUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText firmNameInput;

  @NonNull
  public final ScrollView formContainer;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final View progressLayout;

  @NonNull
  public final AppCompatButton updateUser;

  @NonNull
  public final AppCompatEditText userEmailInput;

  @NonNull
  public final AppCompatEditText userNameInput;

  @NonNull
  public final AppCompatEditText userPhoneInput;

  @NonNull
  public final AppCompatEditText userSurnameInput;

  @NonNull
  public final Spinner userTypeSelect;

  /**
   * Parameters follow the alphabetical order of the fields, and five of them are
   * AppCompatEditText. Swapping two of them, for example userNameInput and userSurnameInput, would
   * still compile but would wire each field to the other input.
   */
  protected FragmentProfileUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText firmNameInput, ScrollView formContainer, LinearLayout ll,
      View progressLayout, AppCompatButton updateUser, AppCompatEditText userEmailInput,
      AppCompatEditText userNameInput, AppCompatEditText userPhoneInput,
      AppCompatEditText userSurnameInput, Spinner userTypeSelect) {
    // The superclass keeps _root as the view returned by getRoot() and sizes its tracking of
    // observed variables from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.firmNameInput = firmNameInput;
    this.formContainer = formContainer;
    this.ll = ll;
    // Declared as a plain View, so only View methods such as setVisibility are available on it
    // without a cast.
    this.progressLayout = progressLayout;
    this.updateUser = updateUser;
    this.userEmailInput = userEmailInput;
    this.userNameInput = userNameInput;
    this.userPhoneInput = userPhoneInput;
    this.userSurnameInput = userSurnameInput;
    this.userTypeSelect = userTypeSelect;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated view. Inside a
   * fragment's onCreateView pass false, because the fragment adds the returned view to its
   * container itself.
   */
  @NonNull
  public static FragmentProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileUpdateBinding>inflateInternal(inflater, R.layout.fragment_profile_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileUpdateBinding>inflateInternal(inflater, R.layout.fragment_profile_update, null, false, component);
  }

  @NonNull
  public static FragmentProfileUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_profile_update hierarchy inflated through
    // data binding. The general result of ViewDataBinding.bind is cast to this type.
    return (FragmentProfileUpdateBinding)bind(component, view, R.layout.fragment_profile_update);
  }
}
