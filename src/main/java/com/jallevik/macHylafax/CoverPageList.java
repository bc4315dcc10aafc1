package com.jallevik.macHylafax;

/**
 * A list that stores copies: add and remove copy field values into CoverPage objects the list
 * owns.
 */
public final class CoverPageList {

	private CoverPage[] pages = new CoverPage[0];
	private int count = 0;
	private int capacity = 0;

	/**
	 * Only the array bounds are checked, not count.
	 */
	public final CoverPage get(int which) {
		return pages[which];
	}

	public final boolean containsNumber(int number) {
		boolean r = false;
		for (int i = 0; i < count; i++)
			if (pages[i].getNumber() == number)
				r = true;
		return r;
	}

	public final boolean containsTitle(String title) {
		boolean r = false;
		for (int i = 0; i < count; i++)
			if (pages[i].getTitle().equals(title))
				r = true;
		return r;
	}

	public final void add(CoverPage what) {
		// The array grows by one slot only when every slot is in use. After a remove, the next add
		// reuses an existing slot.
		if (count + 1 > capacity) {
			// increase capacity by 1.
			CoverPage[] temp = new CoverPage[count + 1];
			System.arraycopy(pages, 0, temp, 0, pages.length);
			for (int i = pages.length; i < temp.length; i++) {
				temp[i] = new CoverPage();
			}
			pages = temp;
		}
		// Add the cover page to the end of the array and increase count.
		pages[count].copyFrom(what);
		count++;
		if (count > capacity)
			capacity++;
	}

	/**
	 * "which" must be below count. With one entry, count drops to 0 whatever "which" is. The array
	 * is never shrunk; entries past count are kept for reuse.
	 */
	public final void remove(int which) {
		if (count == 0 || count == 1) {
			if (count == 1)
				count = 0;
			return;
		}
		// Create a new temporary array.
		CoverPage[] temp = new CoverPage[count - 1];
		for (int i = 0; i < count - 1; i++)
			temp[i] = new CoverPage();
		// Copy all but the specified cover page to the temp array.
		int it = 0;
		for (int i = 0; i < count; i++) {
			if (i != which) {
				temp[it].copyFrom(pages[i]);
				it++;
			}
		}
		// Change the size of the original array.
		count--;
		// Copy values back from temp array into original array.
		for (int i = 0; i < count; i++) {
			pages[i].copyFrom(temp[i]);
		}
	}

	public final int size() {
		return count;
	}

}
