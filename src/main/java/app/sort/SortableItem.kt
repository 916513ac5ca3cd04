package app.sort

/**
 * An item SortKeyComparator orders by its key, largest first.
 */
class SortableItem {
    /**
     * Null until assigned; SortableItem instances are ordered by this value, largest first.
     */
    var sortKey: Int? = null
}
