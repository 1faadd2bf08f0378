/*
 * Feeds the drag-and-drop screen for one kind of slot. initData rebuilds the source list as a
 * header followed by one marble per offered behaviour, in the factory's heaviest-first order.
 * showOnGroup puts the watch's current choice onto one of the two drop targets. Both methods work
 * on the inherited mSourceItems, so initData must run before showOnGroup can find anything.
 */
package com.ixlanor.secondo.provider.behaviouritems;

import android.content.Context;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.draganddrop.provider.DragAndDropProvider;
import com.ixlanor.draganddrop.provider.model.DragAndDropDroppableItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropHeaderItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropItem;
import com.ixlanor.draganddrop.provider.model.DragAndDropMarbleIconItem;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;

/**
 * The behaviours that fit a kind of slot, as marbles for the source grid, and the two targets of
 * that kind: the pushers (slot 4) or the crown and the complication (slot 3).
 */
public class BehaviourItemDragAndDropProvider extends DragAndDropProvider<Behaviour> {
    /**
     * Number of drop targets handed to the base class; getGroupDrawable and showOnGroup use group
     * indexes 0 and 1.
     */
    private static final int GROUPS = 2;

    private final Context mContext;
    private final int mSlot;

    public BehaviourItemDragAndDropProvider(Context context, int slot) {
        super(GROUPS);
        mContext = context;
        mSlot = slot;
    }

    @Override
    public void initData() {
        // Cleared first so that a repeated call replaces the list instead of appending duplicates.
        mSourceItems.clear();
        mSourceItems.add(new DragAndDropHeaderItem(mContext.getString(R.string.behaviour_grid_header)));
        for (Behaviour behaviour : ProviderFactory.getBehavourFactory().getAllBehaviours(mContext, mSlot)) {
            mSourceItems.add(new DragAndDropMarbleIconItem<>(behaviour, behaviour.getHumanReadableName(), behaviour.getIconResourceId()));
        }
    }

    /** Shows the behaviour of this type on the group, as the watch has it; null or an unlisted type leaves it empty. */
    public void showOnGroup(int group, String type) {
        DragAndDropDroppableItem<Behaviour> shown = null;
        for (DragAndDropItem item : mSourceItems) {
            // Skips the header item, which is not droppable.
            if (item instanceof DragAndDropDroppableItem) {
                DragAndDropDroppableItem<Behaviour> behaviourItem = (DragAndDropDroppableItem<Behaviour>) item;
                if (behaviourItem.getGroup() == group) {
                    // Detaches whatever item held this group before, so at most the item chosen
                    // below ends up on it.
                    behaviourItem.setGroup(DragAndDropDroppableItem.NO_GROUP);
                }
                // When several items match, the last one wins; a null type matches none.
                if (behaviourItem.getData().getType().equals(type)) {
                    shown = behaviourItem;
                }
            }
        }
        setTargetItem(group, shown);
    }

    @Override
    public int getGroupDrawable(int group) {
        // Group 0 gets the first drawable and every other index gets the second.
        return group == 0 ? R.drawable.drop_group_1 : R.drawable.drop_group_2;
    }

    @Override
    public boolean hasGroupText() {
        return true;
    }
}
