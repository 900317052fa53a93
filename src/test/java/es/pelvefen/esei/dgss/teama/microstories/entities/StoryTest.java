/*
 * Unit tests for the Story constructors and setters, with no persistence involved. They check that
 * values are held as given and pin down which arguments are rejected: NullPointerException for
 * missing required values, and IllegalArgumentException for empty, too long or conflicting ones. A
 * helper fixes the publication date, so each case varies only the other fields.
 */
package es.pelvefen.esei.dgss.teama.microstories.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

public class StoryTest {

    private static final Date DATE = new Date(0);

    /**
     * Builds through the seven-argument constructor with the fixed epoch date, so no id is set.
     */
    private static Story story(final String title, final String author, final Genre genre, final Theme themeA,
            final Theme themeB, final String content) {
        return new Story(title, author, genre, themeA, themeB, DATE, content);
    }

    @Test
    public void constructorsHoldWhatTheyAreGiven() {
        final Story story = story("Title", "Author", Genre.POETRY, Theme.HORROR, Theme.HUMOR, "Content");
        assertNull(story.getId());
        assertEquals("Title", story.getTitle());
        assertEquals("Author", story.getAuthor());
        assertEquals(Genre.POETRY, story.getGenre());
        assertEquals(Theme.HORROR, story.getThemeA());
        assertEquals(Theme.HUMOR, story.getThemeB());
        assertEquals(DATE, story.getPublicationDate());
        assertEquals("Content", story.getContent());
        // The eight-argument form takes the id first; the seven-argument form leaves getId null,
        // as asserted above.
        assertEquals(Long.valueOf(7),
            new Story(7L, "Title", "Author", Genre.TALE, Theme.HORROR, null, DATE, "Content").getId());
    }

    @Test
    public void constructorRejectsInvalidArguments() {
        assertThrows(NullPointerException.class, () -> story(null, "A", Genre.TALE, Theme.HORROR, null, "C"));
        assertThrows(NullPointerException.class, () -> story("T", null, Genre.TALE, Theme.HORROR, null, "C"));
        assertThrows(NullPointerException.class, () -> story("T", "A", null, Theme.HORROR, null, "C"));
        assertThrows(NullPointerException.class, () -> story("T", "A", Genre.TALE, null, null, "C"));
        assertThrows(NullPointerException.class, () -> story("T", "A", Genre.TALE, Theme.HORROR, null, null));
        // The length cases fix the boundaries the tests rely on: a 51-character title and a
        // 41-character author are rejected, as is an empty string for either.
        assertThrows(IllegalArgumentException.class, () -> story("", "A", Genre.TALE, Theme.HORROR, null, "C"));
        assertThrows(IllegalArgumentException.class,
            () -> story(StringUtils.repeat('t', 51), "A", Genre.TALE, Theme.HORROR, null, "C"));
        assertThrows(IllegalArgumentException.class, () -> story("T", "", Genre.TALE, Theme.HORROR, null, "C"));
        assertThrows(IllegalArgumentException.class,
            () -> story("T", StringUtils.repeat('a', 41), Genre.TALE, Theme.HORROR, null, "C"));
        // The second theme may be null but may not repeat the first theme.
        assertThrows(IllegalArgumentException.class,
            () -> story("T", "A", Genre.TALE, Theme.HORROR, Theme.HORROR, "C"));
        assertNull(story("T", "A", Genre.TALE, Theme.HORROR, null, "C").getThemeB());
    }

    @Test
    public void contentLimitFollowsTheGenre() {
        final String content151 = StringUtils.repeat('c', 151);
        // The content limit depends on the genre: the same 151 characters fail for MICROTALE but
        // pass for POETRY, and 1001 characters fail for TALE.
        assertThrows(IllegalArgumentException.class,
            () -> story("T", "A", Genre.MICROTALE, Theme.HORROR, null, content151));
        assertEquals(content151, story("T", "A", Genre.POETRY, Theme.HORROR, null, content151).getContent());
        assertThrows(IllegalArgumentException.class,
            () -> story("T", "A", Genre.TALE, Theme.HORROR, null, StringUtils.repeat('c', 1001)));
        assertThrows(IllegalArgumentException.class, () -> story("T", "A", Genre.TALE, Theme.HORROR, null, ""));
    }

    @Test
    public void settersKeepTheRulesOnAnExistingStory() {
        final Story story = story("T", "A", Genre.POETRY, Theme.HORROR, null, "C");
        final String content151 = StringUtils.repeat('c', 151);
        // Order matters here. The long content is set while the genre is still POETRY, which
        // accepts it, and only then is the genre switched, so the later setContent is checked
        // against MICROTALE and fails.
        story.setContent(content151);
        story.setGenre(Genre.MICROTALE);
        assertThrows(IllegalArgumentException.class, () -> story.setContent(content151));
        assertThrows(IllegalArgumentException.class, () -> story.setThemeB(Theme.HORROR));
        assertThrows(IllegalArgumentException.class, () -> story.setTitle(""));
        assertThrows(NullPointerException.class, () -> story.setAuthor(null));
        // The rejected setter calls leave the content that was set before them.
        assertEquals(content151, story.getContent());
    }
}
