// Stand-in for the maker's SkyMetallic theme look and feel (de.javasoft.plaf.synthetica.SyntheticaSkyMetallicLookAndFeel).
package de.javasoft.plaf.synthetica;

public class SyntheticaSkyMetallicLookAndFeel extends SyntheticaLookAndFeel {
	@Override
	public String getName() {
		return "SkyMetallic";
	}
}
