/*
 * Holds typed references to the views of the activity_verify_account layout: views named code1 to
 * code5, header texts, four separators, a check image, a progress view and a verify button, for
 * code that reads or updates that screen. The static factories either inflate the layout or bind
 * an existing view. Each overload without a component argument fetches DataBindingUtil's default
 * component and passes it to a deprecated overload, and that overload does the work through
 * ViewDataBinding. The constructor fills every field once, so the references do not change for the
 * binding's lifetime.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public abstract class ActivityVerifyAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView code1;

  @NonNull
  public final TextView code2;

  @NonNull
  public final TextView code3;

  @NonNull
  public final TextView code4;

  /**
   * code1 to code5 are all editable fields in the layout, one typed digit each; only code5 is
   * declared with its editable type.
   */
  @NonNull
  public final AppCompatEditText code5;

  @NonNull
  public final ScrollView formContainer;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Typed as a plain View rather than a progress widget, so only View methods such as
   * setVisibility are available without a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final TextView smsCodeContent;

  @NonNull
  public final TextView verificationCodeHeader;

  @NonNull
  public final LinearLayout verificationCodeLayout;

  @NonNull
  public final AppCompatButton verifyAccount;

  /**
   * Protected, so outside code gets a binding through the static inflate and bind methods. _root
   * and _localFieldCount go to ViewDataBinding, and the remaining arguments map one to one onto
   * the final fields of the same names.
   */
  protected ActivityVerifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImage, TextView code1, TextView code2, TextView code3, TextView code4,
      AppCompatEditText code5, ScrollView formContainer, AppCompatTextView header,
      View progressBar, View separator1, View separator2, View separator3, View separator4,
      TextView smsCodeContent, TextView verificationCodeHeader, LinearLayout verificationCodeLayout,
      AppCompatButton verifyAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.formContainer = formContainer;
    this.header = header;
    this.progressBar = progressBar;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.smsCodeContent = smsCodeContent;
    this.verificationCodeHeader = verificationCodeHeader;
    this.verificationCodeLayout = verificationCodeLayout;
    this.verifyAccount = verifyAccount;
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id. With attachToRoot true the new view is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityVerifyAccountBinding>inflateInternal(inflater, R.layout.activity_verify_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is attached nowhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityVerifyAccountBinding>inflateInternal(inflater, R.layout.activity_verify_account, null, false, component);
  }

  public static ActivityVerifyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the base ViewDataBinding type, hence the cast; the layout id tells
    // ViewDataBinding which layout the view belongs to.
    return (ActivityVerifyAccountBinding)bind(component, view, R.layout.activity_verify_account);
  }
}
