/*
 * Exposes the views of the fragment_tutorial layout. These are a ViewPager, header, topHeader,
 * description and skipTutorial text views, three direction images, three guidelines, an
 * IndicatorLayout and a ConstraintLayout field named tutorial. Instances come from the static
 * inflate and bind methods. Overloads without a component argument take DataBindingUtil's default
 * component and delegate to the ones that pass R.layout.fragment_tutorial into ViewDataBinding.
 * Every view reference is final and is set once in the constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.components.IndicatorLayout;

public abstract class FragmentTutorialBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView direction;

  @NonNull
  public final AppCompatImageView directionLeft;

  @NonNull
  public final AppCompatImageView directionRight;

  /**
   * Guideline views are not drawn; they only give other views in a ConstraintLayout a line to
   * constrain against. Moving one, for example with setGuidelinePercent, moves the views tied to
   * it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final IndicatorLayout indicator;

  /**
   * An androidx.viewpager ViewPager that takes its pages from a PagerAdapter. The indicator field
   * has no link to it inside this binding, so the code holding the binding keeps the two in step.
   */
  @NonNull
  public final ViewPager pagerTutorial;

  @NonNull
  public final AppCompatTextView skipTutorial;

  @NonNull
  public final AppCompatTextView topHeader;

  @NonNull
  public final ConstraintLayout tutorial;

  /**
   * Arguments are in the alphabetical order of the fields. The three AppCompatImageView arguments
   * direction, directionLeft and directionRight sit side by side, as do the three Guideline ones,
   * so a swap within either group compiles unnoticed.
   */
  protected FragmentTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView description, AppCompatImageView direction, AppCompatImageView directionLeft,
      AppCompatImageView directionRight, Guideline guideline, Guideline guidelineLeft,
      Guideline guidelineRight, AppCompatTextView header, IndicatorLayout indicator,
      ViewPager pagerTutorial, AppCompatTextView skipTutorial, AppCompatTextView topHeader,
      ConstraintLayout tutorial) {
    // ViewDataBinding keeps _root as the view returned by getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.direction = direction;
    this.directionLeft = directionLeft;
    this.directionRight = directionRight;
    this.guideline = guideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.header = header;
    this.indicator = indicator;
    this.pagerTutorial = pagerTutorial;
    this.skipTutorial = skipTutorial;
    this.topHeader = topHeader;
    this.tutorial = tutorial;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned view detached from any container.
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, null, false, component);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_tutorial hierarchy inflated through data
    // binding. The result of ViewDataBinding.bind is cast to this type.
    return (FragmentTutorialBinding)bind(component, view, R.layout.fragment_tutorial);
  }
}
