/*
 * Supplies the four tutorial pages for the vehicle screen and, on each selection, highlights that
 * page's target view while dimming the other three. It also swaps the home tutorial layout for the
 * vehicle one, leaves only the left arrow visible and anchors that arrow just above the
 * highlighted view.
 */
package tr.com.cyriro.scaniaportal.scenes.tutorial

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import tr.com.cyriro.scaniaportal.R

class MyVehiclesTutorialFragment : BaseTutorialFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MyVehiclesTutorialFragment()
    }

    /**
     * List order gives page order, and each connectedTopView is one of the four views dimmed in
     * whenPageSelected, so only the selected one ends at full opacity.
     */
    override fun getPageItems(): List<PageType> = listOf(
        MyVehiclesPage(
            header = R.string.service_history_u,
            description = R.string.tutorial_service_history_description,
            connectedTopView = R.id.service_history
        ),
        MyVehiclesPage(
            header = R.string.maintenance_history_u,
            description = R.string.tutorial_maintenance_history_description,
            connectedTopView = R.id.maintenance
        ),
        MyVehiclesPage(
            header = R.string.special_to_me_u,
            description = R.string.tutorial_special_to_me_description,
            connectedTopView = R.id.special_to_me
        ),
        MyVehiclesPage(
            header = R.string.vehicle_add_u,
            description = R.string.tutorial_add_vehicle_description,
            connectedTopView = R.id.add_vehicle
        )
    )

    override fun whenPageSelected(pageType: PageType) {
        // All four are reset to 0.10 first, so the view lit for the previously selected page goes
        // dim again before the new one is lit.
        binding.root.findViewById<View>(R.id.service_history).alpha = 0.10f
        binding.root.findViewById<View>(R.id.maintenance).alpha = 0.10f
        binding.root.findViewById<View>(R.id.special_to_me).alpha = 0.10f
        binding.root.findViewById<View>(R.id.add_vehicle).alpha = 0.10f
        // This cast throws ClassCastException for any other PageType subclass; getPageItems here
        // supplies only MyVehiclesPage items.
        val targetViewId = (pageType as MyVehiclesPage).connectedTopView
        binding.root.findViewById<View>(targetViewId).alpha = 1f
        binding.topHeader.visibility = View.VISIBLE
        binding.root.findViewById<View>(R.id.tutorial_home).visibility = View.GONE
        binding.root.findViewById<View>(R.id.tutorial_my_vehicles).visibility = View.VISIBLE
        // Only the left arrow is shown; the other two arrows are hidden on every page.
        binding.directionLeft.visibility = View.VISIBLE
        binding.direction.visibility = View.GONE
        binding.directionRight.visibility = View.GONE
        // Place the left arrow directly above the highlighted view
        val set = ConstraintSet()
        // Cloning copies the existing constraints of binding.tutorial, so only the arrow's bottom
        // anchor changes; nothing takes effect until applyTo.
        set.clone(binding.tutorial)
        set.connect(
            R.id.direction_left,
            ConstraintSet.BOTTOM,
            targetViewId,
            ConstraintSet.TOP,
            0
        )
        set.applyTo(binding.tutorial)
    }
}
