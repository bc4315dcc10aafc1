package com.jallevik.macHylafax.cocoa;

import org.rococoa.NSClass;

/**
 * Interface definition for a Cocoa ABAddressBook object's Class.
 */
public abstract interface ABAddressBook$_Class
  extends NSClass
{
  public abstract ABAddressBook alloc();
  
  public abstract ABAddressBook sharedAddressBook();
}
