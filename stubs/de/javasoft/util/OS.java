// Stand-in for the maker's operating system enum (de.javasoft.util.OS); only the members the project calls.
package de.javasoft.util;

import java.util.Locale;

public enum OS {
	Windows, Mac, Linux, Other;

	/** The OS this JVM runs on, from the "os.name" system property. */
	public static OS getCurrentOS() {
		String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		if (name.startsWith("windows"))
			return Windows;
		if (name.startsWith("mac"))
			return Mac;
		if (name.contains("linux"))
			return Linux;
		return Other;
	}
}
