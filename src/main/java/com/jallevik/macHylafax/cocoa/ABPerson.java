package com.jallevik.macHylafax.cocoa;

import org.rococoa.NSObject;
import org.rococoa.Rococoa;

/**
 * Interface definition for a Cocoa ABPerson object.
 */
public interface ABPerson extends NSObject
{
    ABPerson$_Class CLASS = Rococoa.createClass(
        ABPerson.class.getSimpleName(), ABPerson$_Class.class);

    /**
     * Returns the value stored for the given property.
     *
     * @param property the name of the property.
     * @return the property value
     */
    NSObject valueForProperty(String property);
}
