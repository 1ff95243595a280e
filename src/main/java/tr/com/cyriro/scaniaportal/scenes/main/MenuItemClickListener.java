/*
 * Receives a tapped menu entry; MenuFragment implements it for MenuAdapter.
 */
package tr.com.cyriro.scaniaportal.scenes.main;

import tr.com.cyriro.scaniaportal.model.MenuItem;

interface MenuItemClickListener {
    void onMenuItemClick(MenuItem menuItem);
}
