// Stand-in for Rococoa's org.rococoa.cocoa.foundation.NSString: see README.md.
// getGlobalString knows the constants of the macOS AddressBook framework.
package org.rococoa.cocoa.foundation;

import java.util.HashMap;
import java.util.Map;

import org.rococoa.NSObject;
import org.rococoa.Rococoa;

public interface NSString extends NSObject {

	static NSString getGlobalString(String libraryName, String globalVarName) {
		Map<String, String> constants = new HashMap<String, String>();
		constants.put("kABFirstNameProperty", "First");
		constants.put("kABLastNameProperty", "Last");
		constants.put("kABOrganizationProperty", "Organization");
		constants.put("kABPhoneProperty", "Phone");
		constants.put("kABPhoneHomeFAXLabel", "_$!<HomeFAX>!$_");
		constants.put("kABPhoneWorkFAXLabel", "_$!<WorkFAX>!$_");
		// Ignores libraryName, unlike Rococoa, which reads the exported global
		return Rococoa.wrap(constants.get(globalVarName), NSString.class);
	}

} // end interface
