/*
 * Wraps the inflated profile-info tab and exposes its labels, value texts, action buttons,
 * progress view and three plain views as typed fields. The public constructor gets a 16-slot array
 * from mapBindings using sViewsWithIds. The private constructor casts each slot, in slot order, to
 * the type the parent binding declares, then tags the root and requests the first rebind.
 * mDirtyFlags is the only mutable state and is guarded by this object's lock.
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
 * R.layout.fragment_tab_profile_info declares no variables, so binding only clears the dirty flag.
 */
public class FragmentTabProfileInfoBindingImpl extends FragmentTabProfileInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because the tab includes no other layouts.
    sIncludes = null;
    // Slot 0 is the root, which has no id.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers double as array indices in the private constructor; a new view needs an entry
    // here, a cast there and a higher slot count.
    sViewsWithIds.put(R.id.company_label, 1);
    sViewsWithIds.put(R.id.delete_account_button, 2);
    sViewsWithIds.put(R.id.email_label, 3);
    sViewsWithIds.put(R.id.login_button, 4);
    sViewsWithIds.put(R.id.password_update_button, 5);
    sViewsWithIds.put(R.id.phone_label, 6);
    sViewsWithIds.put(R.id.progressLayout, 7);
    sViewsWithIds.put(R.id.user_company_text, 8);
    sViewsWithIds.put(R.id.user_email_text, 9);
    sViewsWithIds.put(R.id.user_phone_text, 10);
    sViewsWithIds.put(R.id.user_type_label, 11);
    sViewsWithIds.put(R.id.user_type_text, 12);
    sViewsWithIds.put(R.id.view1, 13);
    sViewsWithIds.put(R.id.view2, 14);
    sViewsWithIds.put(R.id.view3, 15);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public FragmentTabProfileInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is slot 0 for the root plus slots 1 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentTabProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.view.View) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        );
    // A root of any type other than FrameLayout fails this cast.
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts, so the single bit set by invalidateAll reports a pending bind.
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Runs under the same lock as invalidateAll, so the long flag is never half-written.
      mDirtyFlags = 0;
    }
  }
}
