package com.jallevik.macHylafax.cocoa;

import org.rococoa.NSClass;
import org.rococoa.NSObject;
import org.rococoa.Rococoa;
import org.rococoa.cocoa.foundation.NSArray;

/**
 * Interface definition for a Cocoa ABAddressBook object.
 */
public interface ABAddressBook extends NSObject
{
    /**
     * Rococoa finds the Cocoa class by this interface's simple name, so renaming the interface
     * breaks the binding.
     */
    _Class CLASS = Rococoa.createClass(
        ABAddressBook.class.getSimpleName(), _Class.class);

    /**
     * Interface definition for a Cocoa ABAddressBook object's Class.
     */
    public interface _Class extends NSClass
    {
        ABAddressBook alloc();

        /**
         * Returns the address book instance shared by the process.
         */
        ABAddressBook sharedAddressBook();
    }

    /**
     * Returns the people in this address book.
     *
     * @return array of ABPerson objects
     */
    NSArray people();
}
