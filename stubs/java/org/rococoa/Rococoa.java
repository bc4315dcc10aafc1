// Stand-in for Rococoa's org.rococoa.Rococoa, the Objective-C bridge to the macOS Address Book: see README.md.
// Its objects are java.lang.reflect.Proxy instances over plain Java values. The Address Book is read
// from the UTF-8 text file named by the system property addressbook.file (no property: an empty book),
// one person a line, tab-separated: first name, last name, organization, then pairs of phone label and number.
package org.rococoa;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Rococoa implements InvocationHandler {

	private final Object value;

	private Rococoa(Object value) {
		this.value = value;
	}

	public static <T extends NSClass> T createClass(String className, Class<T> type) {
		return wrap(className, type);
	}

	public static <T extends NSObject> T cast(NSObject object, Class<T> type) {
		return wrap(((Rococoa) Proxy.getInvocationHandler(object)).value, type);
	}

	// Wraps a Java value as an Objective-C object of the given interface
	public static <T> T wrap(Object value, Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new Rococoa(value)));
	}

	@SuppressWarnings("unchecked")
	public Object invoke(Object proxy, Method method, Object[] args) throws IOException {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.equals("toString")) {
			return String.valueOf(value);
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		} else if (name.equals("sharedAddressBook")) {
			return wrap(readPeople(), type);
		} else if (name.equals("people")) {
			return wrap(value, type);
		} else if (name.equals("count")) {
			return ((List<?>) value).size();
		} else if (name.equals("objectAtIndex")) {
			return wrap(((List<?>) value).get((Integer) args[0]), type);
		} else if (name.equals("valueForProperty")) {
			Object property = ((Map<String, Object>) value).get(args[0]);
			return property == null ? null : wrap(property, type);
		} else if (name.equals("labelAtIndex")) {
			return wrap(((List<String[]>) value).get((Integer) args[0])[0], type);
		} else if (name.equals("valueAtIndex")) {
			return wrap(((List<String[]>) value).get((Integer) args[0])[1], type);
		} // end if
		throw new UnsupportedOperationException(name);
	}

	// People of the Address Book file, each a map of property name to value
	private static List<Map<String, Object>> readPeople() throws IOException {
		List<Map<String, Object>> people = new ArrayList<Map<String, Object>>();
		String file = System.getProperty("addressbook.file");
		if (file == null) {
			return people;
		} // end if
		String[] names = { "First", "Last", "Organization" };
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (line.trim().length() == 0) {
				continue;
			} // end if
			String[] fields = line.split("\t", -1);
			Map<String, Object> person = new HashMap<String, Object>();
			for (int i = 0; i < names.length && i < fields.length; i++) {
				if (fields[i].length() > 0) {
					person.put(names[i], fields[i]);
				} // end if
			} // end for
			List<String[]> phones = new ArrayList<String[]>();
			for (int i = names.length; i + 1 < fields.length; i += 2) {
				phones.add(new String[] { fields[i], fields[i + 1] });
			} // end for
			if (phones.size() > 0) {
				person.put("Phone", phones);
			} // end if
			people.add(person);
		} // end for
		return people;
	}

} // end class
