/*
 * Declares the binding type for the fragment version of the verify-account layout by passing every
 * view unchanged to ActivityVerifyAccountBinding, so code typed against either binding reads the
 * same fields.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The binding of R.layout.fragment_verify_account: the same views as ActivityVerifyAccountBinding,
 * whose fields it keeps.
 */
public abstract class FragmentVerifyAccountBinding extends ActivityVerifyAccountBinding {

  /**
   * Arguments must keep the parent's order: swapping two views of one type, such as code1 and
   * code2 or two separators, still compiles but binds the wrong views.
   */
  protected FragmentVerifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImage, TextView code1, TextView code2, TextView code3, TextView code4,
      AppCompatEditText code5, ScrollView formContainer, AppCompatTextView header,
      View progressBar, View separator1, View separator2, View separator3, View separator4,
      TextView smsCodeContent, TextView verificationCodeHeader, LinearLayout verificationCodeLayout,
      AppCompatButton verifyAccount) {
    super(_bindingComponent, _root, _localFieldCount, checkImage, code1, code2, code3, code4, code5,
        formContainer, header, progressBar, separator1, separator2, separator3, separator4,
        smsCodeContent, verificationCodeHeader, verificationCodeLayout, verifyAccount);
  }
}
