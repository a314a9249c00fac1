package com.yy.newban.entry;

/**
 * A sort order of the search conditions; its id is sent as the list's sort.
 */
public class SortInfo extends ConditionOption {
}
