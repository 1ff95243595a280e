/*
 * Home tutorial page item that passes zero as its top header, so the base fragment skips setting
 * it.
 */
package tr.com.cyriro.scaniaportal.scenes.tutorial

data class HomePage(override val header: Int,
                    override val description: Int,
                    override val direction: Int,
                    override val connectedTopView: Int): PageType(0, header, description, direction, connectedTopView)
