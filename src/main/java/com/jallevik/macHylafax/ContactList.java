package com.jallevik.macHylafax;

import com.sun.jna.Native;
import com.jallevik.macHylafax.cocoa.ABAddressBook;
import com.jallevik.macHylafax.cocoa.ABMultiValue;
import com.jallevik.macHylafax.cocoa.ABPerson;
import com.jallevik.macHylafax.cocoa.QTKit;

import java.util.ArrayList;

import org.rococoa.NSObject;
import org.rococoa.Rococoa;
import org.rococoa.cocoa.foundation.NSArray;
import org.rococoa.cocoa.foundation.NSString;

/**
 * This class holds the list of fax contacts read from the Address Book.
 * <p>
 */
public final class ContactList {
	private int count = 0;
	private Contact contacts[];
	private int sortColumn = 1;
	private int sortOrder = 1;
	private boolean loaded = false;
	
	static {
		// Loads the AddressBook framework through JNA when the class is first initialized, before
		// any lookups.
		Native.loadLibrary("AddressBook", QTKit.class);
	}	

	/**
	 * The constructor is responsible for all of the initial setup.
	 * <p>
	 */
	public ContactList() {
		contacts = new Contact[0];
	}

	/**
	 * This method will return a reference to a contact specified by index.
	 * <p>
	 * @param	index	specification of contact
	 */
	public final Contact getContact(int index) {
		// An index at or past count returns null instead of a contact.
		Contact result = null;
		if (index < count) result = contacts[index];
		return result;
	}

	/**
	 * This method will return the total number of contacts in the dictionary.
	 * <p>
	 */
	public final int getCount() {
		return count;
	}

	public final int getSortColumn() {
		return sortColumn;
	}

	/*
	 * Add a new contact to the list. Count will be automatically incremented.
	 */
	private final void addContact(Contact newContact) {
		// Grows the array by exactly one slot, keeping contacts.length equal to count. Because the
		// new slot gets a copy, later changes to newContact do not reach the list.
		Contact temp[] = new Contact[count + 1];
		System.arraycopy(contacts, 0, temp, 0, contacts.length);
		for (int i = contacts.length; i < temp.length; i++)
			temp[i] = new Contact();
		contacts = temp;
		contacts[count].copyFrom(newContact);
		count++;
	}
	
	/**
	 * Upper-cases the first letter of each word and leaves the rest, e.g. "other fax" becomes
	 * "Other Fax". Each whitespace character becomes one space, and trailing whitespace is
	 * dropped.
	 */
	private static String capitalizeWords(String str){
		StringBuilder builder = new StringBuilder(str.length());
		String[] words = str.split("\\s");
		for (int i = 0; i < words.length; i++) {
			if (i > 0)
				builder.append(" ");
			if (words[i].length() > 0)
				builder.append(Character.toUpperCase(words[i].charAt(0)))
				.append(words[i].substring(1));
		}
		return builder.toString();
	}	
	
	/*
	 * Read in the fax contacts from the Address Book, keeping only those
	 * matching the search term (all of them when it is empty).
	 */
	public final void loadContacts(String searchTerm) {
		ABAddressBook book;

		// Clearing first makes each call replace the list rather than append to it.
		contacts = new Contact[0];
		count = 0;
		NSArray person_list;

		book = ABAddressBook.CLASS.sharedAddressBook();
		person_list = book.people();
		for (int i = 0; i < person_list.count(); i++){
			ABPerson abperson = Rococoa.cast(person_list.objectAtIndex(i), ABPerson.class);
			String firstNameStr = NSString.getGlobalString("AddressBook","kABFirstNameProperty")
					.toString();
			String lastNameStr = NSString.getGlobalString("AddressBook","kABLastNameProperty")
					.toString();
			String organizationStr = NSString.getGlobalString("AddressBook",
					"kABOrganizationProperty").toString();
			String theNumberStr = NSString.getGlobalString("AddressBook",
					"kABPhoneProperty").toString();
			String theFirstName = "";
			String theLastName = "";
			String theOrganization = "";
			// A property missing from the entry leaves that field as an empty string.
			if (abperson.valueForProperty(firstNameStr) != null)
				theFirstName = Rococoa.cast(abperson.valueForProperty(firstNameStr), NSString.class).toString();
			if (abperson.valueForProperty(lastNameStr) != null)
				theLastName = Rococoa.cast(abperson.valueForProperty(lastNameStr), NSString.class).toString();
			if (abperson.valueForProperty(organizationStr) != null)
				theOrganization = Rococoa.cast(abperson.valueForProperty(organizationStr), NSString.class).toString();
					
			// Collect the fax numbers and their labels into two parallel lists

			NSObject phones = abperson.valueForProperty(theNumberStr);
			ArrayList<String> theNumbers = new ArrayList<String>();
			ArrayList<String> theNumberLabels = new ArrayList<String>();
				
			if (phones != null) {
				ABMultiValue phoneNumbers = Rococoa.cast(phones, ABMultiValue.class);
				for (int j = 0; j < phoneNumbers.count(); j++) {
					String theNumberLabel = "";
					if (phoneNumbers.labelAtIndex(j) != null)
						theNumberLabel = phoneNumbers.labelAtIndex(j)
								.toString();

					String homeFaxLabelStr = NSString.getGlobalString("AddressBook",
							"kABPhoneHomeFAXLabel").toString();
					String workFaxLabelStr = NSString.getGlobalString("AddressBook",
							"kABPhoneWorkFAXLabel").toString();
					NSString thisNumber = phoneNumbers.valueAtIndex(j);						

					// The two standard fax labels get fixed names. Any other label containing
					// "fax" in any case is kept with its words capitalized, and all other numbers
					// are skipped.
					if (theNumberLabel.equalsIgnoreCase(homeFaxLabelStr)) {
						theNumbers.add(thisNumber.toString());
						theNumberLabels.add("Home Fax");
					} else if (theNumberLabel.equalsIgnoreCase(workFaxLabelStr)) {
						theNumbers.add(thisNumber.toString());
						theNumberLabels.add("Work Fax");
					} else if (theNumberLabel.toLowerCase().contains("fax")) {
						theNumbers.add(thisNumber.toString());
						theNumberLabels.add(capitalizeWords(theNumberLabel));
					}
				}
			}

			// One contact per fax number of this Address Book entry

			for (int k = 0; k < theNumbers.size(); k++) {
				// An entry with several fax numbers yields one contact per number, all sharing the
				// same names.
				Contact theNewNumber = new Contact();
				theNewNumber.setFirstName(theFirstName);
				theNewNumber.setLastName(theLastName);
				theNewNumber.setOrganization(theOrganization);
				theNewNumber.setFaxType(theNumberLabels.get(k));
				theNewNumber.setNumber(theNumbers.get(k));
				// filter by search term
				if (searchTerm.length() > 0) {
					boolean orgMatch, nameMatch, match = false;
					orgMatch = theNewNumber.getOrganization().toLowerCase().indexOf(searchTerm.toLowerCase()) >= 0;
					if (orgMatch) match = true;
					nameMatch = (theNewNumber.getFirstName().toLowerCase() + " " + theNewNumber.getLastName().toLowerCase()).indexOf(searchTerm.toLowerCase()) >= 0;
					if (nameMatch) match = true;
					if (match) addContact(theNewNumber);
				} else {
					addContact(theNewNumber);
				}
			}
		}
		loaded = true;
	}
	
	public final void reloadContacts(){
		loadContacts("");
	}

	/*
	 * <p> This method can be used to sort the contact list by a certain field.
	 * It calls the quickSort algorithim and manages the sort order, which
	 * toggles when the same column is sorted again.
	 */
	public final void sortByColumn(int column) {
		// Sorting the same column again flips the order between 0 and 1. A different column always
		// starts at 0, which is ascending.
		if (sortColumn == column)
			switch (sortOrder) {
				case 0:
					sortOrder = 1;
					break;
				case 1:
					sortOrder = 0;
					break;
				default:
					sortOrder = 0;
					break;
			}
		else
			sortOrder = 0;
		sortColumn = column;
		// With count 0 this calls quickSort(0, -1), which does nothing.
		quickSort(0, count - 1, column, sortOrder);
	}
	
	public final void setSortColumn(int column){
		sortColumn = column;
	}

	/*
	 * This method is a recursive quick sort algorithim used to order the
	 * contact list.
	 */
	private void quickSort(int left, int right, int column, int order) {
		int index;
		int pivot;
		
		// The returned split point is where the ranges divide, not the pivot's final place, so the
		// left call includes it.
		if (left < right) {
			index = left;
			pivot = partition(left, right, column, order);
			quickSort(index, pivot, column, order);
			quickSort(pivot + 1, right, column, order);
		}
	}

	/*
	 * Partitions the range around the field value of its first contact;
	 * order 0 sorts ascending, any other order descending.
	 */
	private int partition(int left, int right, int column, int order) {
		// Uses the first contact's value as pivot and scans inward from one step outside each end.
		// Order 0 sorts ascending and every other order descending.
		String pivot = contacts[left].getField(column);
		int l = left - 1;
		int r = right + 1;
		Contact temp;
		while (true) {
			switch (order) {
				case 1:
					while (pivot.compareTo(contacts[++l].getField(column)) < 0);
					while (pivot.compareTo(contacts[--r].getField(column)) > 0);
					break;
				case 0:
					while (pivot.compareTo(contacts[++l].getField(column)) > 0);
					while (pivot.compareTo(contacts[--r].getField(column)) < 0);
					break;
				default:
					while (pivot.compareTo(contacts[++l].getField(column)) < 0);
					while (pivot.compareTo(contacts[--r].getField(column)) > 0);
					break;
			}
			// Swaps by copying fields rather than references, so a Contact obtained from
			// getContact shows different data after a sort.
			if (l < r) {
				temp = new Contact();
				Contact b = contacts[l];
				Contact c = contacts[r];
				temp.copyFrom(b);
				b.copyFrom(c);
				c.copyFrom(temp);
			} else {
				return r;
			}
		}
	}

	/**
	 * This method will return the number of currently selected contacts.
	 * <p>
	 */
	public final int getSelectedCount() {
		int selected = 0;
		for (int i = 0; i < count; i++)
			if (contacts[i].getSelected() == Boolean.TRUE)
				selected++;
		return selected;
	}

	/**
	 * This method will return the nth selected contact.
	 * <p>
	 */
	public final Contact getSelectedContact(int which) {
		// Returns a copy. When which is out of range, the result is a blank contact with a null
		// fax type rather than null.
		Contact temp = new Contact();
		int selected = 0;
		for (int i = 0; i < count; i++)
			if (contacts[i].getSelected() == Boolean.TRUE) {
				if (selected == which)
					temp.copyFrom(contacts[i]);
				selected++;
			}
		return temp;
	}

	/**
	 * This method can be used to deselect all of the contacts.
	 * <p>
	 */
	public final void deselectAll() {
		for (int i = 0; i < count; i++)
			contacts[i].setSelected(false);
	}

	/*
	 * This function is used to reset the order of the list to default.
	 */
	public final void resetSortOrder() {
		// With order 1, sorting the current column again goes to 0, which is ascending.
		sortOrder = 1;
	}
	
	// Loads the contacts on first use and joins their first names
	public final String toString() {
		if (loaded == false) loadContacts("");
		String retval = "";
		// First names are concatenated with no separator.
		for (int i = 0; i < count; i++)
			retval = retval + contacts[i].getFirstName();
		return retval;
	}
}
