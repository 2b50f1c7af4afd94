/*
 * Orders sections by ascending rawPosition and treats equal positions as equal, so
 * SectionHeaderAdapter can place headers in row order.
 */
package app.ui.adapters;

import java.util.Comparator;

class SectionComparator implements Comparator<SectionHeaderAdapter.Section> {
    final SectionHeaderAdapter owner;
    SectionComparator(SectionHeaderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(SectionHeaderAdapter.Section lhs, SectionHeaderAdapter.Section rhs) {
        return lhs.rawPosition == rhs.rawPosition ? 0 : lhs.rawPosition < rhs.rawPosition ? -1 : 1;
    }
}
