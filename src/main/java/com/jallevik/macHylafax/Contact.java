package com.jallevik.macHylafax;

/**
 * This class is a storage place for information for all of the contacts in the program. <p>
 * 
 */
public final class Contact { 
	private String firstName = "";
	private String lastName = "";
	private String organization = "";
	/**
	 * Unlike the other text fields, faxType starts null rather than empty until setFaxType is
	 * called.
	 */
	private String faxType;
	private String number = "";
	private Boolean selected = false;
	
// Constructors
	/**
	 * This constructor is called by ContactList when adding contacts.
	 * <p>
	 */
	public Contact(){
	}

// Sets
	/**
	 * This method can be used to set the fax type field.
	 * <p>
	 */
	public final void setFaxType(String newField){
		faxType = newField;
	}

	/**
	 * This method can be used to set the first name field.
	 * <p>
	 */
	public final void setFirstName(String newField){
		firstName = newField;
	}
	
	/**
	 * This method can be used to set the last name field.
	 * <p>
	 */
	public final void setLastName(String newField){
		lastName = newField;
	}

	/**
	 * This method can be used to set the organization name field.
	 * <p>
	 */
	public final void setOrganization(String newField){
		organization = newField;
	}
	
	/**
	 * This method can be used to set the field phone number.
	 * <p>
	 */
	public final void setNumber(String newField){
		number = newField;
	}
	
// Gets
	/**
	 * This method can be used to get the first name field.
	 * <p>
	 */
	public final String getFirstName(){
		return firstName;
	}
	
	/**
	 * This method can be used to get the last name field.
	 * <p>
	 */
	public final String getLastName(){
		return lastName;
	}
	
	/**
	 * Removes every "true" and "false" substring from the number, e.g. "555truefalse" becomes
	 * "555".
	 */
	public final String getCleanNumber() {
		String clean = this.number.replaceAll("true", "");
		return clean.replaceAll("false", "");
		
	}

	/**
	 * This method can be used to get the organization name field.
	 * <p>
	 */
	public final String getOrganization(){
		return organization;
	}
	
	/**
	 * This method can be used to get the contact selected field.
	 * <p>
	 */
	public final Boolean getSelected(){
		return selected;
	}
	
	
	public final String getFaxType(){
		return this.faxType;
	}
	
	/**
	 * This method can be used to get any one field from the contact and return
	 * it in a string.
	 * <p>
	 */
	public final String getField(int field) {
		// Maps a column index to a sort key. 0 gives "yes" or "no", and 1, 2, 3 and 5 give
		// lower-cased text. 4 gives the fax type as stored, and any other index falls back to
		// organization.
		String result = "";
		switch (field) {
			case 0: // selected
				if (this.selected == Boolean.TRUE)
					result = "yes";
				else
					result = "no";
				break;
			case 1: // organization
				result = this.organization.toLowerCase();
				break;
			case 2: // first name
				result = this.firstName.toLowerCase();
				break;
			case 3: // last name
				result = this.lastName.toLowerCase();
				break;
			case 4: // fax type
				result = this.faxType;
				break;
			case 5: // fax number
				result = this.number.toLowerCase();
				break;
			default:
				result = this.organization.toLowerCase();
				break;
		}
		return result;
	}
	
	/**
	 * This method can be used to set the contact selected.
	 * <p>
	 */
	public final void setSelected(Boolean theSelected){
		selected = theSelected;
	}

	/**
	 * This method copies all fields from another contact.
	 * <p>
	 */
	public final void copyFrom(Contact other) {
		// Copies the field values, so the two objects stay distinct. The list moves contacts
		// around by value through this method.
		this.firstName = other.firstName;
		this.lastName = other.lastName;
		this.number = other.number;
		this.faxType = other.faxType;
		this.organization = other.organization;
		this.selected = other.selected;
	}
}
