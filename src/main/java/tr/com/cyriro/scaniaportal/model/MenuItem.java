package tr.com.cyriro.scaniaportal.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.Arrays;
import java.util.List;

/**
 * An entry of the drawer menu. An entry with children is a group that expands; the title's string
 * resource also names the entry for the menu's click handler.
 */
public class MenuItem implements ParentListItem {

    @StringRes
    private final int title;
    @DrawableRes
    private final int menuImage;
    private final List<MenuItem> childItemList;

    public MenuItem(@StringRes int title, @DrawableRes int menuImage, MenuItem... childItems) {
        this.title = title;
        this.menuImage = menuImage;
        this.childItemList = Arrays.asList(childItems);
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    /**
     * 0 when the entry has no icon.
     */
    @DrawableRes
    public int getMenuImage() {
        return menuImage;
    }

    @Override
    public List<MenuItem> getChildItemList() {
        return childItemList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
