package de.javasoft.mockup.tunes;

/**
 * One entry of the tunes tree, read from /resources/tunestree.xml.
 */
public class TunesItem {

	/** The kinds of tree entries, each with the icon the tree shows for it. */
	public static enum Type {
		SUBNODE("fugue/document.png"),
		MOVIENODE("fugue/film.png"),
		MUSICSEARCH("fugue/magnifier.png"),
		MUSIC("fugue/music-beam.png"),
		/**
		 * Uses the same icon as MOVIENODE.
		 */
		MOVIE("fugue/film.png"),
		TELEVISION("fugue/television.png"),
		PODCAST("fugue/media-player-cast.png"),
		RADIO("fugue/target.png");

		private String icon;

		private Type(String icon) {
			this.icon = icon;
		}

		public String getIcon() {
			return icon;
		}
	}

	private String name;
	private Type type;
	private String toolTip;

	public TunesItem(String name, Type type, String toolTip) {
		this.name = name;
		this.type = type;
		this.toolTip = toolTip;
	}

	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}

	public String getToolTip() {
		return toolTip;
	}

	@Override
	public String toString() {
		// Only the name, so a default tree renderer shows the name as the label.
		return name;
	}
}
