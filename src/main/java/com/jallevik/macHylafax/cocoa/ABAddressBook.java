package com.jallevik.macHylafax.cocoa;

import org.rococoa.NSObject;
import org.rococoa.Rococoa;
import org.rococoa.cocoa.foundation.NSArray;

/**
 * Interface definition for a Cocoa ABAddressBook object.
 */
public interface ABAddressBook extends NSObject
{
    ABAddressBook$_Class CLASS = Rococoa.createClass(
        ABAddressBook.class.getSimpleName(), ABAddressBook$_Class.class);

    /**
     * Returns the people in this address book.
     *
     * @return array of ABPerson objects
     */
    NSArray people();
}
