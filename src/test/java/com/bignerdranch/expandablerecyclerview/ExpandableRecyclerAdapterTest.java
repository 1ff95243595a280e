package com.bignerdranch.expandablerecyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableRecyclerAdapterTest {

    static class Group implements ParentListItem {
        final List<String> children;
        final boolean expanded;

        Group(boolean expanded, String... children) {
            this.children = Arrays.asList(children);
            this.expanded = expanded;
        }

        public List<String> getChildItemList() { return children; }
        public boolean isInitiallyExpanded() { return expanded; }
    }

    static class Adapter extends ExpandableRecyclerAdapter<ParentViewHolder, ChildViewHolder> {
        final List<Boolean> toggles = new ArrayList<>();

        Adapter(List<Group> groups) { super(groups); }

        public ParentViewHolder onCreateParentViewHolder(ViewGroup parent) {
            return new ParentViewHolder(new TextView(parent.getContext())) {
                @Override
                public void onExpansionToggled(boolean expanded) { toggles.add(expanded); }
            };
        }

        public ChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
            return new ChildViewHolder(new TextView(parent.getContext()));
        }

        public void onBindParentViewHolder(ParentViewHolder holder, int position, ParentListItem item) {
            holder.itemView.setOnClickListener(holder);    // as the menu binds its groups
        }

        public void onBindChildViewHolder(ChildViewHolder holder, int position, Object child) {
            ((TextView) holder.itemView).setText((String) child);
        }
    }

    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
    }

    @Test
    public void tappingAGroupShowsThenHidesItsChildren() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter(Arrays.asList(new Group(false, "a", "b"), new Group(true, "c")));
        recyclerView.setAdapter(adapter);
        layout(recyclerView);
        assertEquals(3, adapter.getItemCount());    // group, group, c

        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(recyclerView);
        assertEquals(5, adapter.getItemCount());
        assertEquals("a", ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView).getText());

        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(recyclerView);
        assertEquals(3, adapter.getItemCount());
        assertEquals(Arrays.asList(false, true), adapter.toggles);    // the state before each toggle
    }
}
