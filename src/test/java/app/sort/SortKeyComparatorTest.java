/*
 * Checks that SortKeyComparator orders items by descending sort key, puts items with a null key
 * before all others, and treats two null keys as equal.
 */
package app.sort;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class SortKeyComparatorTest {

    @Test
    public void largestKeyFirstNullKeysFirstAndEqualToEachOther() {
        List<SortableItem> items = new ArrayList<>();
        for (Integer key : new Integer[]{3, null, 7, null, 5}) {
            SortableItem item = new SortableItem();
            item.setSortKey(key);
            items.add(item);
        }
        SortKeyComparator comparator = new SortKeyComparator();
        // Items 1 and 3 both hold null keys, so compare must return 0 for them.
        assertEquals(0, comparator.compare(items.get(1), items.get(3)));
        items.sort(comparator);
        List<Integer> keys = new ArrayList<>();
        for (SortableItem item : items) keys.add(item.getSortKey());
        assertEquals(java.util.Arrays.asList(null, null, 7, 5, 3), keys);
    }
}
