// Stand-in for the maker's BlackEye theme look and feel (de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel).
package de.javasoft.plaf.synthetica;

public class SyntheticaBlackEyeLookAndFeel extends SyntheticaLookAndFeel {
	@Override
	public String getName() {
		return "BlackEye";
	}
}
