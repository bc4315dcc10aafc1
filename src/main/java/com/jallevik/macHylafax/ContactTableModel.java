/*
 * Presents a ContactList as a six-column Swing table model in which row i is
 * contacts.getContact(i) and columns 0 to 5 give the selection flag, organization, first name,
 * last name, fax type and cleaned fax number. Only column 0 can be edited, and edits go straight
 * back to the contact through setSelected.
 */
package com.jallevik.macHylafax;

import javax.swing.table.AbstractTableModel;

public final class ContactTableModel extends AbstractTableModel
{
	private ContactList contacts;

	
	public ContactTableModel(ContactList contacts)
	{
		this.contacts = contacts;
	}
	
	public final int getColumnCount() 
	{
		// Fixed at six; getColumnName and getValueAt return "?" and "" for any column outside 0 to
		// 5.
		return 6;
	}
	
	public final int getRowCount()
	{
		return contacts.getCount();
	}
	
	@Override
	public final String getColumnName(int col)
	{
		switch(col)
		{
			case 0:
			{
				return "";
			}
			case 1:
			{
				return "Company";
			}
			case 2:
			{
				return "First Name";
			}
			case 3:
			{
				return "Last Name";
			}
			case 4:
			{
				return "Fax Type";
			}
			case 5:
			{
				return "Fax Number";
			}
			default:
			{
				return "?";
			}
		}
	}
	
	public final Object getValueAt(int row, int col)
	{
		switch(col)
		{
			// The selection checkbox.
			case 0:
			{
				return contacts.getContact(row).getSelected();
			}
			// The organization name.
			case 1:
			{
				return contacts.getContact(row).getOrganization();
			}
			// The first name.
			case 2:
			{
				return contacts.getContact(row).getFirstName();
			}
			// The last name.
			case 3:
			{
				return contacts.getContact(row).getLastName();
			}
			// The fax type.
			case 4:
			{
				return contacts.getContact(row).getFaxType();
			}
			// The fax phone number.
			case 5:
			{
				return contacts.getContact(row).getCleanNumber();
			}
			default:
			{
				return "";
			}
		}
	}
	
	@Override
	public final Class getColumnClass(int col)
	{
		// The type is taken from row 0's value, so the first contact decides it; a null value
		// gives Object.class.
		Object v= getValueAt(0, col);
		if(v == null)
			return Object.class;
		else
			return v.getClass();
    }

    @Override
    public final boolean isCellEditable(int row, int col)
    {
 		if(col == 0)
 			return true;
 		else
 			return false;
	}
 	
 	@Override
 	public final void setValueAt(Object value, int row, int col)
 	{
 		if(col == 0)
 			contacts.getContact(row).setSelected((Boolean) value);
 		// Fired for every column, though only column 0 stores the value.
 		fireTableCellUpdated(row, col);
    }
	 
}
