/*
 * Round-trips diagram components through DogProjectIO, both from files and from streams. It checks
 * that type, colour and parameter text come back exactly, and that every unreadable input yields
 * an empty list instead of an error. It also checks the corner handling and emptiness of Bounds
 * hit areas.
 */
package gui.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Project files and the hit areas of drawn components.
 */
public class ProjectFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void projectFileKeepsTypesColoursAndParametersExactly() throws Exception {
        LinkedList components = new LinkedList();
        components.add(new DiagramComponent(ItemType.Protein, "300#&%30#&%12", Color.GRAY));
        // A colour that is not a named constant shows that every channel is kept.
        components.add(new DiagramComponent(ItemType.Domain, "10#&%Up#&%90#&%Hide#&% #&%Center#&%14", new Color(1, 2, 3)));
        // Leading and trailing spaces together with XML-special characters check that the text
        // returns exactly.
        components.add(new DiagramComponent(ItemType.Note, "  a < b & \"c\"  #&%100#&%32#&%Up#&%Bold", Color.BLACK));
        String path = new File(tmp.getRoot(), "p.xml").getPath();
        new DogProjectIO(path).saveToFile(components);
        LinkedList loaded = new DogProjectIO(path).loadFromFile();
        assertEquals(3, loaded.size());
        for (int i = 0; i < 3; i++) {
            DiagramComponent expected = (DiagramComponent) components.get(i);
            DiagramComponent actual = (DiagramComponent) loaded.get(i);
            assertEquals(expected.getType(), actual.getType());
            assertEquals(expected.getColor(), actual.getColor());
            assertEquals(expected.getParameters(), actual.getParameters());
        }
    }

    @Test
    public void missingOrBrokenProjectsGiveAnEmptyList() throws Exception {
        File broken = tmp.newFile("broken.xml");
        // The colour has two parts, not three, and the file yields an empty list instead of an
        // exception.
        Files.writeString(broken.toPath(), "<project><component type=\"Protein\" color=\"1,2\">300</component></project>");
        assertTrue(new DogProjectIO(broken.getPath()).loadFromFile().isEmpty());
        // Truncated XML, a missing file and a null stream also give empty lists.
        Files.writeString(broken.toPath(), "<project><component");
        assertTrue(new DogProjectIO(broken.getPath()).loadFromFile().isEmpty());
        assertTrue(new DogProjectIO(new File(tmp.getRoot(), "none.xml").getPath()).loadFromFile().isEmpty());
        assertTrue(new DogProjectIO().loadFromStream(null).isEmpty());
        // Inside XML the separator's & is written as &amp;, and the stream reads back as one Note.
        assertEquals(1, new DogProjectIO().loadFromStream(new ByteArrayInputStream(
                "<project><component type=\"Note\" color=\"0,0,0\">a#&amp;%1#&amp;%2#&amp;%Up#&amp;%Bold</component></project>".getBytes())).size());
    }

    @Test
    public void boundsTakeCornersInEitherOrderAndTheEmptyAreaHoldsNothing() {
        // The corners are given high first, and the area still spans x from -10 to 10 and y from
        // -5 to 5.
        Bounds area = new Bounds(10, 5, -10, -5);
        assertTrue(area.contains(0, 0));
        // A corner point is inside, so the edges count as part of the area.
        assertTrue(area.contains(-10, 5));
        // x = 11 lies past 10, and y = -6 lies below -5.
        assertFalse(area.contains(11, 0));
        assertFalse(area.contains(0, -6));
        // The Bounds built with no arguments contains no point, not even the origin.
        assertFalse(new Bounds().contains(0, 0));
    }
}
