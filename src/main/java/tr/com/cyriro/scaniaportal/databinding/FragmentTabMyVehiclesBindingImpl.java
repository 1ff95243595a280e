/*
 * Binds the my-vehicles tab layout to typed view fields. The static table gives each view id a
 * slot in the array that mapBindings fills, and slot 0 holds the root. The private constructor
 * passes slots 1 to 12 to the base class. The layout has no variables or observed fields, so the
 * dirty flags only record that a rebind was requested: invalidateAll sets them, requestRebind
 * schedules executeBindings, and that method just clears them.
 */
package tr.com.cyriro.scaniaportal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tr.com.cyriro.scaniaportal.R;

public class FragmentTabMyVehiclesBindingImpl extends FragmentTabMyVehiclesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot number given here is the index cast in the private constructor. An id added here
    // needs its own cast there and a larger slot count, 13 at present.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_vehicle, 1);
    sViewsWithIds.put(R.id.maintenance, 2);
    sViewsWithIds.put(R.id.noVehicle, 3);
    sViewsWithIds.put(R.id.online_appointment, 4);
    sViewsWithIds.put(R.id.progressLayout, 5);
    sViewsWithIds.put(R.id.separator1, 6);
    sViewsWithIds.put(R.id.separator2, 7);
    sViewsWithIds.put(R.id.separator3, 8);
    sViewsWithIds.put(R.id.separator4, 9);
    sViewsWithIds.put(R.id.service_history, 10);
    sViewsWithIds.put(R.id.special_to_me, 11);
    sViewsWithIds.put(R.id.viewPagerMyVehicles, 12);
  }

  /**
   * The root has no field in the binding.
   */
  @NonNull
  private final android.view.View mboundView0;

  /**
   * It starts at -1, with all bits set, so the binding counts as pending until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public FragmentTabMyVehiclesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the slot count: the root plus the ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentTabMyVehiclesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the count of observed fields, which is why onFieldChange never has a field to react
    // to.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.viewpager.widget.ViewPager) bindings[12]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // This stores the binding on the root view, so the binding can be found again from that view.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The layout declares no variables, so any id is ignored and true is returned.
   */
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
      mDirtyFlags = 0;
    }
  }
}
