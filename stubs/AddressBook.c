/* Stand-in for the macOS AddressBook framework that ContactList loads through JNA: an empty library. */
