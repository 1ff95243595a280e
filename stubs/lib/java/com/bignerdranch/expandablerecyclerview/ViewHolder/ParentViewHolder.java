package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for expandablerecyclerview's ParentViewHolder (its only build needs the old support
 * library), on AndroidX RecyclerView. Used as a click listener it toggles its group: the adapter
 * shows or hides the children, then onExpansionToggled gets the state before the toggle.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by ExpandableRecyclerAdapter when it creates the holder.
     */
    public interface ExpansionListener {
        void onExpand(int adapterPosition);

        void onCollapse(int adapterPosition);
    }

    private ExpansionListener expansionListener;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public void setExpansionListener(ExpansionListener expansionListener) {
        this.expansionListener = expansionListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onClick(View v) {
        final int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || expansionListener == null) {
            return;
        }
        final boolean wasExpanded = expanded;
        expanded = !wasExpanded;
        if (wasExpanded) {
            expansionListener.onCollapse(position);
        } else {
            expansionListener.onExpand(position);
        }
        onExpansionToggled(wasExpanded);
    }

    public void onExpansionToggled(boolean expanded) {
    }
}
