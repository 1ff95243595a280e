/*
 * Binds the account-verification layout to typed view fields. The table maps 17 view ids to slots
 * 1 to 17 of the array that mapBindings fills, and slot 0 holds the root. The private constructor
 * casts each slot to its widget type in slot order and passes them to the base class. With no
 * variables, invalidateAll only marks the binding dirty and asks for a rebind, and executeBindings
 * only clears that mark.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public class FragmentVerifyAccountBindingImpl extends FragmentVerifyAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's number is the index of the array entry its view lands in. Swapping two numbers
    // would hand views to the wrong typed fields and could fail the casts in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_image, 1);
    sViewsWithIds.put(R.id.code1, 2);
    sViewsWithIds.put(R.id.code2, 3);
    sViewsWithIds.put(R.id.code3, 4);
    sViewsWithIds.put(R.id.code4, 5);
    sViewsWithIds.put(R.id.code5, 6);
    sViewsWithIds.put(R.id.form_container, 7);
    sViewsWithIds.put(R.id.header, 8);
    sViewsWithIds.put(R.id.progress_bar, 9);
    sViewsWithIds.put(R.id.separator1, 10);
    sViewsWithIds.put(R.id.separator2, 11);
    sViewsWithIds.put(R.id.separator3, 12);
    sViewsWithIds.put(R.id.separator4, 13);
    sViewsWithIds.put(R.id.sms_code_content, 14);
    sViewsWithIds.put(R.id.verification_code_header, 15);
    sViewsWithIds.put(R.id.verification_code_layout, 16);
    sViewsWithIds.put(R.id.verify_account, 17);
  }

  /**
   * The root has no field in the binding.
   */
  @NonNull
  private final android.view.View mboundView0;

  /**
   * It starts at -1 so that hasPendingBindings reports true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public FragmentVerifyAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the slot count: the root plus the ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentVerifyAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields are registered, and the casts run in slot order, from the image at 1 to
    // the button at 17.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (android.widget.ScrollView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.appcompat.widget.AppCompatButton) bindings[17]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // The root's tag is cleared, and setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * This is true between invalidateAll and the executeBindings that requestRebind leads to.
   */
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is bound to any view; this only resets the flags so that no rebind stays pending.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
