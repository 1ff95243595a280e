/*
 * Typed binding for the activity_tutorial layout, exposing its FrameLayout container. Every
 * inflate overload and bind ends in a ViewDataBinding helper called with that layout id. The
 * overloads without a component argument fill in DataBindingUtil's default component, and the
 * concrete subclass supplies the view.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public abstract class ActivityTutorialBinding extends ViewDataBinding {
  /**
   * This is the layout's root view, which the implementation takes from slot 0 of its mapped
   * views.
   */
  @NonNull
  public final FrameLayout container;

  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * container supplies layout params for the root, and attachToParent decides whether the root is
   * also added to it.
   */
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, container, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, the root gets no layout params from a container.
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_tutorial instead of inflating a new one.
   */
  public static ActivityTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialBinding bind(@NonNull View view, Object component) {
    return (ActivityTutorialBinding)bind(component, view, R.layout.activity_tutorial);
  }
}
