// Stand-in for Rococoa's org.rococoa.NSClass (an Objective-C class object): see README.md.
package org.rococoa;

public interface NSClass extends NSObject {
}
