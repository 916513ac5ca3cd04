package app.sort

class SortKeyComparator : Comparator<SortableItem> {
    override fun compare(o1: SortableItem?, o2: SortableItem?): Int {
        // Items with a null sortKey sort first; two of them are equal.
        o1!!.sortKey ?: return if (o2!!.sortKey == null) 0 else -1

        o2!!.sortKey ?: return 1

        // Larger keys come first, giving descending order.
        if (o2.sortKey!! < o1.sortKey!!) {
            return -1
        }

        if (o2.sortKey!! == o1.sortKey!!) {
            return 0
        }

        return 1
    }
}
