/*
 * Typed binding for fragment_profile: a CoordinatorLayout root holding an AppBarLayout, a user
 * image, name and surname texts, a TabLayout and a ViewPager. FragmentProfileBindingImpl finds
 * these views and passes them to the protected constructor. The static inflate and bind methods
 * build instances through ViewDataBinding with the layout id, and they default the component to
 * DataBindingUtil's.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * mainContent is the layout's root view, slot 0 in the implementation's bindings array, and the
   * one view whose tag the implementation clears.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView userImage;

  @NonNull
  public final AppCompatTextView userNameText;

  @NonNull
  public final AppCompatTextView userSurnameText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views arrive in field order, not slot order, and the implementation reorders its mapped
   * array to match, for example passing bindings[1] first for appbar.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout mainContent, TabLayout tabLayout,
      AppCompatImageView userImage, AppCompatTextView userNameText,
      AppCompatTextView userSurnameText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.mainContent = mainContent;
    this.tabLayout = tabLayout;
    this.userImage = userImage;
    this.userNameText = userNameText;
    this.userSurnameText = userSurnameText;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * container supplies layout params for the root, and attachToParent decides whether the root is
   * also added to it.
   */
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, container, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_profile instead of inflating a new one.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, Object component) {
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
