/*
 * Runs the home-screen tutorial as six pages, each naming the menu view to highlight and the arrow
 * direction pointing at it. On each page change it leaves only the target menu view enabled and
 * shows the home mock-up instead of the vehicles one. It then shows the arrow for the page's
 * direction and ties that arrow to the target. Items are cast to HomePage, so every listed item
 * must be one.
 */
package tr.com.cyriro.scaniaportal.scenes.tutorial

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.jvm.JvmStatic
import tr.com.cyriro.scaniaportal.R

class HomeTutorialFragment: BaseTutorialFragment() {
    /**
     * Directions cycle LEFT, STRAIGHT, RIGHT twice, and the list index is the pager position given
     * to onPageSelected.
     */
    override fun getPageItems(): List<PageType> = listOf(
        HomePage(R.string.menu_emergency_support, R.string.tutorial_emergency_description,
            LEFT, R.id.emergency_support),
        HomePage(R.string.menu_appointment, R.string.tutorial_take_appointment_description,
            STRAIGHT, R.id.take_appointment),
        HomePage(R.string.menu_general_notifications, R.string.tutorial_notifications_description,
            RIGHT, R.id.notification),
        HomePage(R.string.my_vehicles_u, R.string.tutorial_my_vehicles_description,
            LEFT, R.id.my_vehicles),
        HomePage(R.string.dealers_find_nearest, R.string.tutorial_dealer_description,
            STRAIGHT, R.id.dealers_map),
        HomePage(R.string.menu_stopover, R.string.tutorial_stopover_description,
            RIGHT, R.id.stopover)
    )

    override fun whenPageSelected(pageType: PageType) {
        // All six targets are disabled first, so after the next lines only the current page's view
        // is enabled.
        binding.root.findViewById<View>(R.id.emergency_support).isEnabled = false
        binding.root.findViewById<View>(R.id.take_appointment).isEnabled = false
        binding.root.findViewById<View>(R.id.notification).isEnabled = false
        binding.root.findViewById<View>(R.id.my_vehicles).isEnabled = false
        binding.root.findViewById<View>(R.id.dealers_map).isEnabled = false
        binding.root.findViewById<View>(R.id.stopover).isEnabled = false
        val homePageItem = pageType as HomePage
        binding.root.findViewById<View>(homePageItem.connectedTopView).isEnabled = true
        binding.topHeader.visibility = View.INVISIBLE
        binding.root.findViewById<View>(R.id.tutorial_home).visibility = View.VISIBLE
        binding.root.findViewById<View>(R.id.tutorial_my_vehicles).visibility = View.GONE
        // Stays zero only when direction is none of LEFT, STRAIGHT or RIGHT; the constraint step
        // below is then skipped.
        var connectedDirection = 0
        when(homePageItem.direction){
            LEFT -> {
                connectedDirection = R.id.direction_left
                binding.directionLeft.visibility = View.VISIBLE
                binding.direction.visibility = View.GONE
                binding.directionRight.visibility = View.GONE
            }
            STRAIGHT -> {
                connectedDirection = R.id.direction
                binding.directionLeft.visibility = View.GONE
                binding.direction.visibility = View.VISIBLE
                binding.directionRight.visibility = View.GONE
            }
            RIGHT -> {
                connectedDirection = R.id.direction_right
                binding.directionLeft.visibility = View.GONE
                binding.direction.visibility = View.GONE
                binding.directionRight.visibility = View.VISIBLE
            }
        }
        // Anchor the visible arrow's bottom to the top of the highlighted view
        if (connectedDirection != 0) {
            val constraintSet = ConstraintSet()
            constraintSet.clear(R.id.direction_left, ConstraintSet.START)
            // Cloning copies the tutorial layout's current constraints, so applyTo rewrites only
            // the arrow's bottom link. On page two, for example, the straight arrow's bottom is
            // tied to the take_appointment view's top with zero margin.
            constraintSet.clone(binding.tutorial)
            constraintSet.connect(connectedDirection, ConstraintSet.BOTTOM,  homePageItem.connectedTopView, ConstraintSet.TOP, 0)
            constraintSet.applyTo(binding.tutorial)
        }
    }

    companion object{
        @JvmStatic
        fun newInstance(): HomeTutorialFragment = HomeTutorialFragment()
    }
}
