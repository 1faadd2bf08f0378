/*
 * Adds an initials label, derived from the name, to a droppable item; data and name go to the
 * parent unchanged.
 */
package com.ixlanor.draganddrop.provider.model;

/**
 * A droppable item drawn as a marble with a contact's initials.
 */
public class DragAndDropMarbleContactItem<T> extends DragAndDropDroppableItem<T> {

    public DragAndDropMarbleContactItem(T data, String name) {
        super(data, name);
    }

    /** The first letters of the first two words of the name, e.g. "AB" for "Ann Berg". */
    public String getInitials() {
        StringBuilder initials = new StringBuilder();
        // Trimming and then splitting on runs of whitespace turns " ann  berg lund " into ann,
        // berg, lund; only the first two words count, giving "AB".
        for (String word : getName().trim().split("\\s+")) {
            // An empty name splits into one empty word, which this check skips, so the result is
            // "".
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }
}
