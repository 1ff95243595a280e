/*
 * Wraps the inflated profile-update form and gives typed access to its ten named views.
 * mapBindings fills an 11-slot array from sViewsWithIds, and the private constructor casts each
 * slot, in index order, to the type the parent binding expects. The root is then tagged with this
 * binding before a first rebind is requested. mDirtyFlags is the only mutable state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, all under the same lock.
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
 * R.layout.fragment_profile_update declares no variables, so binding only clears the dirty flag.
 */
public class FragmentProfileUpdateBindingImpl extends FragmentProfileUpdateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so no nested bindings are created.
    sIncludes = null;
    // Slot 0 is the root, which has no id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.firm_name_input, 1);
    sViewsWithIds.put(R.id.form_container, 2);
    sViewsWithIds.put(R.id.ll, 3);
    sViewsWithIds.put(R.id.progressLayout, 4);
    sViewsWithIds.put(R.id.update_user, 5);
    sViewsWithIds.put(R.id.user_email_input, 6);
    sViewsWithIds.put(R.id.user_name_input, 7);
    sViewsWithIds.put(R.id.user_phone_input, 8);
    sViewsWithIds.put(R.id.user_surname_input, 9);
    sViewsWithIds.put(R.id.user_type_select, 10);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentProfileUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 covers slot 0 plus slots 1 to 10; it must stay above the highest slot number mapped
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentProfileUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
        , (android.widget.Spinner) bindings[10]
        );
    // A root that is not a FrameLayout fails here with a ClassCastException.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Removes the tag from the root before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough, because any nonzero value means a bind is pending.
      mDirtyFlags = 0x1L;
    }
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
