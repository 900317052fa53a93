package es.pelvefen.esei.dgss.teama.microstories.entities;

/**
 * Represents the different genre options that a story can be,
 * with it's maximum possible length.
 *
 */
public enum Genre {

    /**
     * Each limit is a maximum content length in characters, enforced by Story.setContent. No limit
     * may exceed Story's 1000-character content column, and TALE already uses all of it.
     */
    TALE(1000, "Tale"),
    MICROTALE(150, "Microtale"),
    POETRY(500, "Poetry");

    /* ATTRIBUTES */
    /** The maximum length of the genre */
    private final int maxExtension;

    /** The name of the genre */
    private final String name;

    /* METHODS */
    /**
     * Builds a new Genre element.
     *
     * @param maxExtension the maximum length for the genre.
     * @param name the name of the genre.
     */
    Genre(final int maxExtension, final String name) {
        this.maxExtension = maxExtension;
        this.name = name;
    }

    /**
     * Returns the maximum extension limit of the
     * genre object.
     *
     * @return the maximum extension limit.
     */
    public int getMaxExtension() {
        return this.maxExtension;
    }

    /**
     * Returns the name of the genre.
     *
     * @return the name of the genre.
     */
    public String getName() {
        return this.name;
    }

}
