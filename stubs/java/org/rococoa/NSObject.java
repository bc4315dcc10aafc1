// Stand-in for Rococoa's org.rococoa.NSObject (the Objective-C bridge of macOS): see README.md.
package org.rococoa;

public interface NSObject {
}
