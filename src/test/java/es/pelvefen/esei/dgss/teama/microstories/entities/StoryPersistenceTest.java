/*
 * Checks that stories survive a round trip through the microstories persistence unit on an
 * in-memory H2 database. A helper runs work in its own entity manager and committed transaction.
 * The single test stores two stories, reloads them through a separate manager, inspects the raw
 * columns and then tries a duplicate title. Each test instance builds its own factory and closes
 * it afterwards.
 */
package es.pelvefen.esei.dgss.teama.microstories.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.Date;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import org.junit.After;
import org.junit.Test;

public class StoryPersistenceTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while the JVM runs, even with no open
     * connection, so managers opened later still see committed rows.
     */
    private final EntityManagerFactory factory = Persistence.createEntityManagerFactory("microstories",
        Collections.singletonMap("javax.persistence.jdbc.url", "jdbc:h2:mem:stories;DB_CLOSE_DELAY=-1"));

    @After
    public void close() {
        factory.close();
    }

    /**
     * Commits only if the work returns normally; if the work throws, the exception propagates
     * without a commit and the manager is still closed.
     */
    private void inTransaction(final Consumer<EntityManager> work) {
        final EntityManager manager = factory.createEntityManager();
        try {
            manager.getTransaction().begin();
            work.accept(manager);
            manager.getTransaction().commit();
        } finally {
            manager.close();
        }
    }

    @Test
    public void storesAndLoadsStories() {
        final Story full = new Story("Full", "Author", Genre.POETRY, Theme.HORROR, Theme.HUMOR, new Date(1000), "Verse");
        final Story bare = new Story("Bare", "Author", Genre.MICROTALE, Theme.ROMANCE, null, null, "Tiny");
        inTransaction(manager -> {
            manager.persist(full);
            manager.persist(bare);
        });
        assertNotEquals(full.getId(), bare.getId());

        final EntityManager manager = factory.createEntityManager();
        final Story loadedFull = manager.find(Story.class, full.getId());
        assertEquals("Full", loadedFull.getTitle());
        assertEquals("Author", loadedFull.getAuthor());
        assertEquals(Genre.POETRY, loadedFull.getGenre());
        assertEquals(Theme.HORROR, loadedFull.getThemeA());
        assertEquals(Theme.HUMOR, loadedFull.getThemeB());
        assertEquals(1000, loadedFull.getPublicationDate().getTime());
        assertEquals("Verse", loadedFull.getContent());
        final Story loadedBare = manager.find(Story.class, bare.getId());
        assertEquals(Genre.MICROTALE, loadedBare.getGenre());
        assertNull(loadedBare.getThemeB());
        assertNull(loadedBare.getPublicationDate());

        // The native query reads the columns directly, so the values POETRY and HORROR show that
        // the enums are stored by name rather than by ordinal.
        final Object[] row = (Object[]) manager
            .createNativeQuery("SELECT genre, themeA FROM Story WHERE id = ?1")
            .setParameter(1, full.getId()).getSingleResult();
        assertEquals("POETRY", row[0]);
        assertEquals("HORROR", row[1]);

        // A second story titled Full is expected to make its transaction fail. The count of 2
        // afterwards shows that nothing was added, and the count is compared as a Long, hence 2L.
        assertThrows(PersistenceException.class, () -> inTransaction(m ->
            m.persist(new Story("Full", "Other", Genre.TALE, Theme.HUMOR, null, null, "Again"))));
        assertEquals(2L, manager.createQuery("SELECT COUNT(s) FROM Story s").getSingleResult());
        manager.close();
    }
}
