package com.jallevik.macHylafax.cocoa;

import org.rococoa.NSClass;

/**
 * Interface definition for a Cocoa ABMultiValue object's Class.
 */
public abstract interface ABMultiValue$_Class
  extends NSClass
{
  public abstract ABMultiValue alloc();
}
