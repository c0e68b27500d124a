/*
 * Insertion walks back from the end past each item that compares greater, so equal items keep
 * their insertion order; an empty list gets index 0.
 */
package com.zalrovo.basic.android;

import java.util.ArrayList;

/**
 * An ArrayList that can also insert an item at its place in natural order. The items must be
 * Comparable with each other; an item equal to others goes after them.
 */
public class SortedArrayList<T> extends ArrayList<T> {

	@SuppressWarnings("unchecked")
	public void insertSorted(T value) {
		int i = size();
		while (i > 0 && ((Comparable<T>) get(i - 1)).compareTo(value) > 0) {
			i--;
		}
		add(i, value);
	}
}
