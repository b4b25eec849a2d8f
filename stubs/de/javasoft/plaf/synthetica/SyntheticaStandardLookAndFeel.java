// Stand-in for the maker's Standard theme look and feel (de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel).
package de.javasoft.plaf.synthetica;

public class SyntheticaStandardLookAndFeel extends SyntheticaLookAndFeel {
	@Override
	public String getName() {
		return "Standard";
	}
}
