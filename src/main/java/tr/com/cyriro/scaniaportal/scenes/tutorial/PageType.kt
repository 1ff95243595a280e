/*
 * Common resource-id fields shared by every tutorial page variant.
 */
package tr.com.cyriro.scaniaportal.scenes.tutorial

sealed class PageType(
    open val topHeader: Int,
    open val header: Int,
    open val description: Int,
    open val direction: Int,
    open val connectedTopView: Int
)
