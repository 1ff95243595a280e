/*
 * Wraps the inflated sign-up form and exposes its fifteen named views as typed fields, from the
 * inputs and checkbox to the submit button and the spinner. mapBindings walks the view tree into a
 * 16-slot array using sViewsWithIds. The private constructor casts each slot to the type the
 * parent binding declares and passes the views in slot order; the root is then tagged and a rebind
 * is requested. The dirty flag is the binding's only state.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

/**
 * R.layout.fragment_signup declares no variables, so binding only clears the dirty flag.
 */
public class FragmentSignupBindingImpl extends FragmentSignupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null, since the form includes no nested layouts.
    sIncludes = null;
    // Slot 0 is the root, which has no id.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must line up with the casts in the private constructor, where slot 5 is read as
    // a checkbox and slot 15 as a spinner. Swapping two entries either fails a cast or silently
    // points a field at the wrong input.
    sViewsWithIds.put(R.id.firm_name_input, 1);
    sViewsWithIds.put(R.id.form_container, 2);
    sViewsWithIds.put(R.id.kvk_term_text, 3);
    sViewsWithIds.put(R.id.ll, 4);
    sViewsWithIds.put(R.id.marketing_term_check, 5);
    sViewsWithIds.put(R.id.marketing_term_text, 6);
    sViewsWithIds.put(R.id.password_repeat_input, 7);
    sViewsWithIds.put(R.id.progressLayout, 8);
    sViewsWithIds.put(R.id.signup_button, 9);
    sViewsWithIds.put(R.id.user_email_input, 10);
    sViewsWithIds.put(R.id.user_name_input, 11);
    sViewsWithIds.put(R.id.user_password_input, 12);
    sViewsWithIds.put(R.id.user_phone_input, 13);
    sViewsWithIds.put(R.id.user_surname_input, 14);
    sViewsWithIds.put(R.id.user_type_select, 15);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentSignupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the root slot plus fifteen mapped ids; it must stay above the highest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentSignupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (android.view.View) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
        , (android.widget.Spinner) bindings[15]
        );
    // Fails with a ClassCastException if the root is not a FrameLayout.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for every id, even though no variable exists to store it.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
