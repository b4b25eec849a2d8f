// Stand-in for the maker's version interface (de.javasoft.util.IVersion); only the members the project calls.
package de.javasoft.util;

public interface IVersion {
	int getMajor();

	int getMinor();

	int getRevision();

	int getBuild();
}
