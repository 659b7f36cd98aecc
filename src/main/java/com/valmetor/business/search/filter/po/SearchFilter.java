/*
 * Holds one filter's server data together with a lazily created selection set. getSelectedValue
 * makes the set on first use, so callers never see null. clear swaps in a fresh set, while
 * addSelectedValue grows the current one.
 */
package com.valmetor.business.search.filter.po;

import java.util.Set;
import java.util.TreeSet;

/**
 * One filter of a search reply (e.g. category, date, price, sort) with its values, and which of
 * them the user chose. The choice is the user's, so Gson neither reads nor writes it.
 */
public class SearchFilter {
    public String filterName;
    public String filterCode;
    public NamedValue[] values;

    /**
     * Indexes into values, in ascending order.
     */
    private transient Set<Integer> selectedValue;

    public boolean isSelected() {
        return !getSelectedValue().isEmpty();
    }

    public Set<Integer> getSelectedValue() {
        if (selectedValue == null) {
            // A TreeSet keeps the indexes sorted and drops duplicates, so adding {3, 1} and then
            // {1} leaves [1, 3].
            selectedValue = new TreeSet<Integer>();
        }
        return selectedValue;
    }

    /**
     * A new set, so a set handed out before keeps its content.
     */
    public void clear() {
        selectedValue = new TreeSet<Integer>();
    }

    public void addSelectedValue(Set<Integer> positions) {
        // Adds to the current selection without clearing it; positions must not contain null,
        // which a TreeSet with natural ordering rejects.
        getSelectedValue().addAll(positions);
    }

    public static class NamedValue {
        public String valueName;
        public String valueCode;
    }
}
