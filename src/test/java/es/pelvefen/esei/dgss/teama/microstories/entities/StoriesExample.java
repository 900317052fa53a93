/*
 * Runs the entities end to end outside a container. It stores two stories in one transaction,
 * reads every story back through a second entity manager and prints each as a line of text, then
 * prints the tale as indented XML. Each entity manager is closed before the next one opens, and
 * the factory is closed last.
 */
package es.pelvefen.esei.dgss.teama.microstories.entities;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * Example of the library in use: stores two stories, reads them back and prints one as XML.
 * The javax.persistence.jdbc.* system properties choose the database; in-memory H2 by default.
 */
public class StoriesExample {

    public static void main(final String[] args) throws Exception {
        // The H2 default goes in first, so a javax.persistence.jdbc.url system property copied in
        // by the loop replaces it.
        final Map<String, String> settings = new HashMap<>();
        settings.put("javax.persistence.jdbc.url", "jdbc:h2:mem:microstories");
        for (final String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("javax.persistence.jdbc.")) {
                settings.put(name, System.getProperty(name));
            }
        }
        final EntityManagerFactory factory = Persistence.createEntityManagerFactory("microstories", settings);
        final Story tale = new Story("The long road", "Ana", Genre.TALE, Theme.ADVENTURE, Theme.HUMOR, new Date(),
            "A traveller walked until the road ran out, and then kept walking.");
        // The poem has no second theme and no publication date; the format below prints these
        // nulls as the text null.
        final Story poem = new Story("Night verse", "Luis", Genre.POETRY, Theme.ROMANCE, null, null,
            "The moon, again, and you.");
        EntityManager manager = factory.createEntityManager();
        manager.getTransaction().begin();
        manager.persist(tale);
        manager.persist(poem);
        manager.getTransaction().commit();
        manager.close();

        // A fresh entity manager starts with an empty persistence context, so the query results
        // come from the database rather than from the objects persisted above.
        manager = factory.createEntityManager();
        for (final Story story : manager.createQuery("SELECT s FROM Story s ORDER BY s.id", Story.class).getResultList()) {
            System.out.printf("%d: \"%s\" by %s, %s, %s/%s: %s%n", story.getId(), story.getTitle(), story.getAuthor(),
                story.getGenre().getName(), story.getThemeA(), story.getThemeB(), story.getContent());
        }
        final Marshaller marshaller = JAXBContext.newInstance(Story.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        // The tale is looked up again by the id it holds after the commit.
        marshaller.marshal(manager.find(Story.class, tale.getId()), System.out);
        manager.close();
        factory.close();
    }
}
