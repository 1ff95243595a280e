package tr.com.cyriro.scaniaportal.scenes.tutorial

import tr.com.cyriro.scaniaportal.R

/**
 * Top header fixed to tutorial_my_vehicles_u; direction always LEFT.
 */
data class MyVehiclesPage(override val header: Int, override val description: Int,
                          override val connectedTopView: Int): PageType(R.string.tutorial_my_vehicles_u, header, description, BaseTutorialFragment.LEFT, connectedTopView)
