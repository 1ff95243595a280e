/*
 * Wraps the inflated add-vehicle layout. The public constructor has mapBindings walk the root view
 * tree into a 12-slot array keyed by sViewsWithIds, and the private constructor casts each slot to
 * its view type and passes the views in slot order to the parent binding. The only state is
 * mDirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public class FragmentAddVehicleBindingImpl extends FragmentAddVehicleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout includes no other layouts.
    sIncludes = null;
    // Slot 0 is the root, tagged layout/fragment_add_vehicle_0.
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must match the index cast for that view in the private constructor;
    // adding a view needs a new slot in both places and a higher slot count.
    sViewsWithIds.put(R.id.add_photo, 1);
    sViewsWithIds.put(R.id.chassis_no, 2);
    sViewsWithIds.put(R.id.chassis_no_header, 3);
    sViewsWithIds.put(R.id.chassis_no_layout, 4);
    sViewsWithIds.put(R.id.copy_of_license, 5);
    sViewsWithIds.put(R.id.form_container, 6);
    sViewsWithIds.put(R.id.header, 7);
    sViewsWithIds.put(R.id.progressLayout, 8);
    sViewsWithIds.put(R.id.send, 9);
    sViewsWithIds.put(R.id.truck_image, 10);
    sViewsWithIds.put(R.id.vehicle_add_content, 11);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentAddVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is one slot for the root plus the 11 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentAddVehicleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Same order as the FragmentAddVehicleBinding constructor.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.ScrollView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.view.View) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    // The root must be a FrameLayout, or this cast throws during construction.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Invalidated last, so the first scheduled bind sees every field already set.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables.
    boolean variableSet = true;
    // Any id, known or not, is reported as accepted, though nothing is stored.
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
