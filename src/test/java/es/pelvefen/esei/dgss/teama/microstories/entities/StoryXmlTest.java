/*
 * Checks the JAXB mapping of Story and how it combines with Bean Validation. One test marshals a
 * story, matches the XML text and reads it back field by field. The other unmarshals hand-written
 * XML with an empty title and asks the validator what is wrong. The validator is built once and
 * shared by both tests.
 */
package es.pelvefen.esei.dgss.teama.microstories.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.junit.Test;

public class StoryXmlTest {

    private static final String NAMESPACE = "http://entities.domain.xcs.esei.pelvefen.es";

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    private static Story unmarshal(final String xml) throws JAXBException {
        return (Story) JAXBContext.newInstance(Story.class).createUnmarshaller().unmarshal(new StringReader(xml));
    }

    @Test
    public void storyRoundTripsThroughXml() throws JAXBException {
        final Story story = new Story(3L, "Title", "Author", Genre.POETRY, Theme.HORROR, Theme.HUMOR, new Date(0), "Verse");
        final StringWriter xml = new StringWriter();
        JAXBContext.newInstance(Story.class).createMarshaller().marshal(story, xml);
        // The default marshaller writes a single line, which the pattern needs because the dot
        // does not match a line break. The pattern requires the story element in the namespace
        // under any prefix, with these children in this order, and allows anything between themeB
        // and content.
        assertTrue(xml.toString(), xml.toString().matches(
            ".*<(\\w+:)?story [^>]*\"" + NAMESPACE + "\".*<title>Title</title><author>Author</author>"
            + "<genre>POETRY</genre><themeA>HORROR</themeA><themeB>HUMOR</themeB>.*<content>Verse</content>.*"));

        final Story read = unmarshal(xml.toString());
        assertEquals(Long.valueOf(3), read.getId());
        assertEquals("Title", read.getTitle());
        assertEquals("Author", read.getAuthor());
        assertEquals(Genre.POETRY, read.getGenre());
        assertEquals(Theme.HORROR, read.getThemeA());
        assertEquals(Theme.HUMOR, read.getThemeB());
        assertEquals(new Date(0), read.getPublicationDate());
        assertEquals("Verse", read.getContent());
        assertTrue(VALIDATOR.validate(read).isEmpty());
    }

    @Test
    public void validatorReportsAnEmptyTitleReadFromXml() throws JAXBException {
        // Unmarshalling accepts an empty title that the constructor would reject. The absent
        // themeB and publication date cause no violation, so the title is the only one reported.
        final Story story = unmarshal("<s:story xmlns:s=\"" + NAMESPACE + "\"><title></title><author>Author</author>"
            + "<genre>TALE</genre><themeA>HUMOR</themeA><content>Content</content></s:story>");
        assertEquals("", story.getTitle());
        final Set<ConstraintViolation<Story>> violations = VALIDATOR.validate(story);
        assertEquals(1, violations.size());
        assertEquals("title", violations.iterator().next().getPropertyPath().toString());
    }
}
