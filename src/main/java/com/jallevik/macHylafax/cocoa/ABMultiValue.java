package com.jallevik.macHylafax.cocoa;

import org.rococoa.NSClass;
import org.rococoa.NSObject;
import org.rococoa.Rococoa;
import org.rococoa.cocoa.foundation.NSString;

/**
 * Interface definition for a Cocoa ABMultiValue object.
 */
public interface ABMultiValue extends NSObject
{
    /**
     * Rococoa finds the Cocoa class by this interface's simple name, so it must stay ABMultiValue.
     * Accessor indices run from 0 to count() - 1.
     */
    _Class CLASS = Rococoa.createClass(
        ABMultiValue.class.getSimpleName(), _Class.class);

    /**
     * Interface definition for a Cocoa ABMultiValue object's Class.
     */
    public interface _Class extends NSClass
    {
        ABMultiValue alloc();
    }

    /**
     * Returns the number of values.
     *
     * @return the value count
     */
    int count();

    /**
     * Returns the label at the given index.
     *
     * @param index the position of the value.
     * @return the label
     */
    NSString labelAtIndex(int index);

    /**
     * Returns the value at the given index.
     *
     * @param index the position of the value.
     * @return the value
     */
    NSString valueAtIndex(int index);
}
