package es.pelvefen.esei.dgss.teama.microstories.entities;

/**
 * Represents the different theme options that a story can have.
 *
 */
public enum Theme {

    ADVENTURE,
    HORROR,
    HUMOR,
    ROMANCE,
    SCIENCE_FICTION;

}
