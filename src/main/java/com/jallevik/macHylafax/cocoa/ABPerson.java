package com.jallevik.macHylafax.cocoa;

import org.rococoa.NSClass;
import org.rococoa.NSObject;
import org.rococoa.Rococoa;

/**
 * Interface definition for a Cocoa ABPerson object.
 */
public interface ABPerson extends NSObject
{
    /**
     * Rococoa binds by simple interface name, so this must keep matching the Cocoa class ABPerson.
     */
    _Class CLASS = Rococoa.createClass(
        ABPerson.class.getSimpleName(), _Class.class);

    /**
     * Interface definition for a Cocoa ABPerson object's Class.
     */
    public interface _Class extends NSClass
    {
        ABPerson alloc();
    }

    /**
     * Returns the value stored for the given property.
     *
     * @param property the name of the property.
     * @return the property value
     */
    NSObject valueForProperty(String property);
}
