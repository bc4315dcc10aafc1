// Stand-in for Rococoa's org.rococoa.cocoa.foundation.NSArray: see README.md.
package org.rococoa.cocoa.foundation;

import org.rococoa.NSObject;

public interface NSArray extends NSObject {

	int count();

	NSObject objectAtIndex(int index);

} // end interface
