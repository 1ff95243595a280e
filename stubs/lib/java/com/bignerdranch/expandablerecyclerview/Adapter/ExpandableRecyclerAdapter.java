/*
 * Keeps groups and their children in one flat row list, inserting a group's children after it on
 * expand and removing them on collapse. Unlike the library's adapter, it offers no calls to expand
 * or collapse groups from code and keeps no expansion state across instance-state saves.
 */
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for expandablerecyclerview's ExpandableRecyclerAdapter (its only build needs the old
 * support library), on AndroidX RecyclerView. Groups start collapsed unless isInitiallyExpanded;
 * expanding one inserts its children as rows below it, collapsing removes them.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolder.ExpansionListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * A row: a group (parent set) or one of its children.
     */
    private static class Row {
        final ParentListItem parent;
        final Object child;
        boolean expanded;

        Row(ParentListItem parent, Object child) {
            this.parent = parent;
            this.child = child;
        }
    }

    private final List<Row> rows = new ArrayList<>();

    public ExpandableRecyclerAdapter(@NonNull List<? extends ParentListItem> parentItemList) {
        for (ParentListItem parent : parentItemList) {
            rows.add(new Row(parent, null));
            if (parent.isInitiallyExpanded()) {
                expand(rows.size() - 1);
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).parent != null ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup);
            holder.setExpansionListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        if (row.parent != null) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(row.expanded);
            onBindParentViewHolder(parentHolder, position, row.parent);
        } else {
            onBindChildViewHolder((CVH) holder, position, row.child);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onExpand(int adapterPosition) {
        int count = expand(adapterPosition);
        if (count > 0) {
            notifyItemRangeInserted(adapterPosition + 1, count);
        }
    }

    private int expand(int position) {
        Row row = rows.get(position);
        if (row.parent == null || row.expanded) {
            return 0;
        }
        row.expanded = true;
        List<?> children = row.parent.getChildItemList();
        int count = children == null ? 0 : children.size();
        for (int i = 0; i < count; i++) {
            rows.add(position + 1 + i, new Row(null, children.get(i)));
        }
        return count;
    }

    @Override
    public void onCollapse(int adapterPosition) {
        Row row = rows.get(adapterPosition);
        if (row.parent == null || !row.expanded) {
            return;
        }
        row.expanded = false;
        int count = 0;
        while (adapterPosition + 1 < rows.size() && rows.get(adapterPosition + 1).parent == null) {
            rows.remove(adapterPosition + 1);
            count++;
        }
        notifyItemRangeRemoved(adapterPosition + 1, count);
    }
}
