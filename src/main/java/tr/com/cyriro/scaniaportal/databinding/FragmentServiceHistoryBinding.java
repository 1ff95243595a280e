/*
 * Gives typed access to the views of the fragment_service_history layout: a scroll container, two
 * text views, a RecyclerView and a divider view. Instances come from the static inflate and bind
 * methods. Each overload without a component argument supplies DataBindingUtil's default component
 * and delegates to the variant that passes the layout id to ViewDataBinding.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tr.com.cyriro.scaniaportal.R;

public abstract class FragmentServiceHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView formContainer;

  @NonNull
  public final AppCompatTextView plate;

  /**
   * The RecyclerView shows nothing until a caller gives it an adapter and a layout manager; the
   * binding only exposes the widget.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are reachable without a
   * cast.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final AppCompatTextView serviceHistoryContent;

  /**
   * Arguments follow the alphabetical order of the fields. plate and serviceHistoryContent are
   * both AppCompatTextView, so passing them the wrong way round compiles and swaps the two fields.
   */
  protected FragmentServiceHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView formContainer, AppCompatTextView plate,
      RecyclerView recycler, View separator1, AppCompatTextView serviceHistoryContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formContainer = formContainer;
    this.plate = plate;
    this.recycler = recycler;
    this.separator1 = separator1;
    this.serviceHistoryContent = serviceHistoryContent;
  }

  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceHistoryBinding>inflateInternal(inflater, R.layout.fragment_service_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false. The returned view is therefore left unattached, and its root
    // element's layout_ attributes are not resolved against any parent.
    return ViewDataBinding.<FragmentServiceHistoryBinding>inflateInternal(inflater, R.layout.fragment_service_history, null, false, component);
  }

  @NonNull
  public static FragmentServiceHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a fragment_service_history hierarchy
    // inflated through data binding. The result from ViewDataBinding.bind is cast to this type.
    return (FragmentServiceHistoryBinding)bind(component, view, R.layout.fragment_service_history);
  }
}
