package com.jallevik.macHylafax.cocoa;

import org.rococoa.NSClass;

/**
 * Interface definition for a Cocoa ABPerson object's Class.
 */
public abstract interface ABPerson$_Class
  extends NSClass
{
  public abstract ABPerson alloc();
}
