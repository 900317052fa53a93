package es.pelvefen.esei.dgss.teama.microstories.entities;

import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.Validate;

/**
 * Represents the data of a story.
 *
 */
@Entity
@XmlRootElement(name = "story", namespace = "http://entities.domain.xcs.esei.pelvefen.es")
@XmlAccessorType(XmlAccessType.FIELD)
public class Story {

    /* CONSTANTS */
    private static final int MAX_TITLE_LENGTH = 50;
    private static final int MAX_AUTHOR_LENGTH = 40;
    /**
     * This equals the largest Genre limit (TALE, 1000) and the content column length. The limit
     * that applies to a given story is the narrower per-genre one checked in setContent.
     */
    private static final int MAX_CONTENT_LENGTH = 1000;

    /* ATTRIBUTES */
    @Id
    @Column(nullable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** The title of the story */
    @Column(nullable = false, length = MAX_TITLE_LENGTH, unique = true)
    @Size(min = 1, max = MAX_TITLE_LENGTH)
    private String title;

    /** The author of the story */
    @Column(nullable = false, length = MAX_AUTHOR_LENGTH)
    @Size(min = 1, max = MAX_AUTHOR_LENGTH)
    private String author;

    /** The genre of the story */
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private Genre genre;

    /** The theme of the story */
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private Theme themeA;

    /**
     * This is an optional second theme. Null means the story has only themeA.
     */
    @Column(nullable = true)
    @Enumerated(EnumType.STRING)
    private Theme themeB;

    /** The story's publication date */
    @Column(nullable = true)
    @Temporal(TemporalType.TIMESTAMP)
    private Date publicationDate;

    /** The story's content */
    @Column(nullable = false, length = MAX_CONTENT_LENGTH)
    @Size(min = 1, max = MAX_CONTENT_LENGTH)
    private String content;

    /* METHODS */
    public Story() {
    }

    /**
     * Builds a new story object with the provided title, author, genre, themes,
     * and content.
     * The id will be null, and set by the DB.
     *
     * @param title the title provided.
     * @param author the author provided.
     * @param genre the genre provided.
     * @param themeA the theme provided.
     * @param content the content provided.
     * @throws IllegalArgumentException if the arguments doesn't meet the defined restrictions.
     * @throws NullPointerException if the arguments are null.
     */
    public Story(final String title, final String author, final Genre genre, final Theme themeA, final Theme themeB, final Date publicationDate, final String content) throws IllegalArgumentException {
        this.setTitle(title);
        this.setAuthor(author);
        // The genre must be set before setContent, which reads this.genre for its limit and would
        // throw NullPointerException if the genre were still null.
        this.setGenre(genre);
        this.setPublicationDate(publicationDate);
        // themeA must be set before themeB, because setThemeB only rejects a value equal to the
        // themeA already stored.
        this.setThemeA(themeA);
        this.setThemeB(themeB);
        this.setContent(content);
    }

    /**
     * Builds a new story object with the provided id, title, author, genre,
     * and content.
     *
     * @param id the id provided.
     * @param title the title provided.
     * @param author the author provided.
     * @param genre the genre provided.
     * @param themeA the theme provided.
     * @param content the content provided.
     * @throws IllegalArgumentException if the arguments doesn't meet the defined restrictions.
     * @throws NullPointerException if the arguments are null.
     */
    public Story(final Long id, final String title, final String author, final Genre genre, final Theme themeA, final Theme themeB, final Date publicationDate, final String content) throws IllegalArgumentException {
        // The id is stored unchecked and may be null. With IDENTITY generation the database
        // assigns it on insert.
        this.setId(id);
        this.setTitle(title);
        this.setAuthor(author);
        // This uses the same order as the other constructor: genre before content, and themeA
        // before themeB.
        this.setGenre(genre);
        this.setPublicationDate(publicationDate);
        this.setThemeA(themeA);
        this.setThemeB(themeB);
        this.setContent(content);
    }

    /**
     * Returns the story's ID.
     *
     * @return the current story's ID.
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the story's ID.
     *
     * @param theID the new story's ID.
     *
     */
    public void setId(final Long theID) {
        this.id = theID;
    }

    /**
     * Returns the story's title.
     *
     * @return the current story title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the story's title.
     *
     * @param theTitle the new story title.
     * @throws NullPointerException when the title isn't defined.
     * @throws IllegalArgumentException if the title has more than maxTitleLength characters.
     */
    public void setTitle(final String theTitle) {
        Objects.requireNonNull(theTitle, "Title can't be null");
        // Accepts 1 to 50 characters, so an empty title throws IllegalArgumentException.
        // Uniqueness is enforced only by the database column, so a duplicate title fails when it
        // is persisted, not here.
        Validate.inclusiveBetween(1, this.getMaxTitleLength(), theTitle.length());
        this.title = theTitle;
    }

    /**
     * Returns the story's author.
     *
     * @return the current story author.
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Sets the story's author.
     *
     * @param theAuthor the new story author.
     * @throws NullPointerException when the author isn't defined.
     * @throws IllegalArgumentException if the author has more than maxAuthorLength characters.
     */
    public void setAuthor(final String theAuthor) {

        Objects.requireNonNull(theAuthor, "Author can't be null");
        // Accepts 1 to 40 characters, so an empty author throws IllegalArgumentException.
        Validate.inclusiveBetween(1, this.getMaxAuthorLength(), theAuthor.length());
        this.author = theAuthor;

    }

    /**
     * Returns the story's genre.
     *
     * @return the current story genre.
     */
    public Genre getGenre() {
        return genre;
    }

    /**
     * Sets the story genre.
     *
     * @param theGenre the new story genre.
     * @throws NullPointerException when theGenre is null.
     *
     */
    public void setGenre(final Genre theGenre) {
        this.genre = Objects.requireNonNull(theGenre, "Genre can't be null");
    }

    /**
     * Returns the story's themeA.
     *
     * @return the current story themeA.
     */
    public Theme getThemeA() {
        return themeA;
    }

    /**
     * Sets the story themeA.
     *
     * @param themeA the new story themeA.
     * @throws NullPointerException when themeA is null.
     *
     */
    public void setThemeA(final Theme themeA) {
        this.themeA = Objects.requireNonNull(themeA, "Theme can't be null");
    }

    /**
     * Returns the story's themeB.
     *
     * @return the current story themeB.
     */
    public Theme getThemeB() {
        return themeB;
    }

    /**
     * Sets the story themeB.
     *
     * @param themeB the new story themeB.
     * @throws IllegalArgumentException when themeB is the same as themeA.
     *
     */
    public void setThemeB(final Theme themeB) {
        // Null is always accepted. A non-null value is compared with themeA as it is currently
        // set.
        if (themeB != null && themeB.equals(this.themeA)) {
            throw new IllegalArgumentException("The themes can't be the same.");
        }
        this.themeB = themeB;
    }

    /**
     * Returns the story's publication date.
     *
     * @return the current story's publication date.
     */
    public Date getPublicationDate() {
        return publicationDate;
    }


    /**
     * Sets the story's publication date.
     *
     * @param publicationDate the new story's publication date.
     *
     */
    public void setPublicationDate(final Date publicationDate) {
        // Null is accepted, and no check is made on the value.
        this.publicationDate = publicationDate;
    }

    /**
     * Returns the story's content.
     *
     * @return the current story content.
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the story's content.
     *
     * @param theContent the new story content.
     * @throws NullPointerException when the content isn't defined.
     * @throws IllegalArgumentException if the content is bigger than it's corresponding maximum possible length.
     */
    public void setContent(final String theContent) {
        Objects.requireNonNull(theContent, "Content can't be null");
        // The upper bound comes from the story's genre, so the genre must be set first. A
        // 151-character content fails for MICROTALE (limit 150) but passes for POETRY (limit 500).
        // An empty string always fails.
        Validate.inclusiveBetween(1, this.genre.getMaxExtension(), theContent.length());
        if (theContent.length() > this.genre.getMaxExtension()) {
            throw new IllegalArgumentException("The content is too long, for the selected genre.");
        }
        this.content = theContent;
    }



    /**
     * These are static so the limits can be read without a Story instance.
     */
    public static int getMaxTitleLength() {
        return MAX_TITLE_LENGTH;
    }

    public static int getMaxAuthorLength() {
        return MAX_AUTHOR_LENGTH;
    }

    public static int getMaxContentLength() {
        return MAX_CONTENT_LENGTH;
    }


}
