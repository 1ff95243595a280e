/*
 * Feeds a two-level expandable menu list from MenuItem objects: top-level items become group rows
 * and their children become plain text rows. A group with no children and every child row report
 * clicks to the MenuItemClickListener given at construction. A group with children hands its click
 * to the library's holder, so the list expands or collapses instead.
 */
package tr.com.cyriro.scaniaportal.scenes.main;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.List;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.MenuItem;

class MenuAdapter extends ExpandableRecyclerAdapter<MenuAdapter.GroupViewHolder, MenuAdapter.SubViewHolder> {

	private LayoutInflater layoutInflater;

	private MenuItemClickListener menuItemClickListener;

	/**
	 * The list goes straight to the library adapter. The context is used only to get the inflater
	 * shared by both row types.
	 */
	MenuAdapter(Context context, List<MenuItem> itemList, MenuItemClickListener menuItemClickListener) {
		super(itemList);
		layoutInflater = LayoutInflater.from(context);
		this.menuItemClickListener = menuItemClickListener;
	}

	@Override
	public GroupViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
		// Inflating with attachToRoot false gives the row layout params from the parent and leaves
		// attaching to the RecyclerView.
		View view = layoutInflater.inflate(R.layout.item_menu_group, parentViewGroup, false);
		return new GroupViewHolder(view);
	}

	@Override
	public SubViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
		View view = layoutInflater.inflate(R.layout.item_menu_child, childViewGroup, false);
		return new SubViewHolder(view);
	}

	@Override
	public void onBindParentViewHolder(GroupViewHolder groupViewHolder, int position, ParentListItem parentListItem) {
		MenuItem menuItem = (MenuItem) parentListItem;
		// A menu image id of 0 means no icon, so the view is hidden. setImageResource(0) also
		// clears any icon left on a recycled row.
		groupViewHolder.imageViewMenu.setVisibility(menuItem.getMenuImage() == 0 ? View.GONE : View.VISIBLE);
		groupViewHolder.imageViewMenu.setImageResource(menuItem.getMenuImage());
		groupViewHolder.textViewTitle.setText(menuItem.getTitle());
		// Only groups with children get an arrow, the collapse one while the group is open. Passing 0
		// clears any arrow left on a recycled holder.
		groupViewHolder.textViewTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, menuItem.getChildItemList().isEmpty() ? 0 : groupViewHolder.isExpanded() ? R.drawable.ic_collapse : R.drawable.ic_expand, 0);
		// A childless group acts like a leaf and reports the click itself. A group with children
		// gets the holder as its listener, so the library's click handling toggles expansion. The
		// listener is replaced on every bind, so a recycled row never keeps an old one.
		groupViewHolder.itemView.setOnClickListener(menuItem.getChildItemList().isEmpty() ? new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				menuItemClickListener.onMenuItemClick(menuItem);
			}
		} : groupViewHolder);
	}

	@Override
	public void onBindChildViewHolder(SubViewHolder subViewHolder, int position, Object childListItem) {
		MenuItem menuItem = (MenuItem) childListItem;
		subViewHolder.textViewTitle.setText(menuItem.getTitle());
		subViewHolder.textViewTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				menuItemClickListener.onMenuItemClick(menuItem);
			}
		});
	}

	class GroupViewHolder extends ParentViewHolder {

		private final View itemView;
		private final ImageView imageViewMenu;
		private final TextView textViewTitle;

		GroupViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			imageViewMenu = itemView.findViewById(R.id.menu_item_image);
			textViewTitle = itemView.findViewById(R.id.menu_item_text);
		}

		@Override
		public void onExpansionToggled(boolean expanded) {
			super.onExpansionToggled(expanded);
			// The relative call puts the arrow on the end side, which follows the layout
			// direction. Older platforms only offer the fixed right-hand slot.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				textViewTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, expanded ? R.drawable.ic_expand : R.drawable.ic_collapse, 0);
			} else {
				textViewTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.ic_expand : R.drawable.ic_collapse, 0);
			}
		}
	}

	class SubViewHolder extends ChildViewHolder {

		private final TextView textViewTitle;

		SubViewHolder(View itemView) {
			super(itemView);
			// The child layout's root must itself be a TextView, or this cast throws.
			textViewTitle = (TextView) itemView;
		}
	}
}
