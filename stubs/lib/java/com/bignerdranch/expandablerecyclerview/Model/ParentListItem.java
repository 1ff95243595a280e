package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

/**
 * Stand-in for expandablerecyclerview's ParentListItem (its only build needs the old support
 * library): a group row whose children show below it while it is expanded.
 */
public interface ParentListItem {

    List<?> getChildItemList();

    /**
     * True when the group shows its children from the start.
     */
    boolean isInitiallyExpanded();
}
