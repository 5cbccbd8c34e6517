package gui.dog;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads and writes DOG project files: a "project" element holding one "component" element per
 * diagram component, in diagram order, with its type and colour ("red,green,blue") as attributes
 * and its parameters, kept exactly, as text
 *
 */
public class DogProjectIO {

    /**
     * The project file read and written by loadFromFile and saveToFile
     */
    private String filePath;

    /**
     * Instantiates a reader for streams only
     */
    public DogProjectIO() {
    }

    /**
     * Instantiates a reader and writer of the given project file
     *
     * @param filePath the project file
     */
    public DogProjectIO(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Load the components of the project file
     *
     * @return the components in file order, or an empty list when the file is missing or can't be parsed
     */
    public LinkedList loadFromFile() {
        try {
            InputStream stream = new FileInputStream(filePath);
            try {
                return loadFromStream(stream);
            } finally {
                stream.close();
            }
        } catch (IOException ex) {
            return new LinkedList();
        }
    }

    /**
     * Load the components of a project read from a stream
     *
     * @param stream the project, may be null
     * @return the components in file order, or an empty list when the stream is missing or can't be parsed
     */
    public LinkedList loadFromStream(InputStream stream) {
        LinkedList componentList = new LinkedList();
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
            NodeList nodes = document.getDocumentElement().getElementsByTagName("component");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                StringTokenizer st = new StringTokenizer(element.getAttribute("color"), ",");
                Color color = new Color(Integer.parseInt(st.nextToken().trim()),
                        Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()));
                componentList.add(new DiagramComponent(ItemType.valueOf(element.getAttribute("type")),
                        element.getTextContent(), color));
            }
        } catch (Exception ex) {
            return new LinkedList();
        }
        return componentList;
    }

    /**
     * Save the components to the project file
     *
     * @param componentList the DiagramComponent list in diagram order
     * @throws IOException when the project file can't be written
     */
    public void saveToFile(LinkedList componentList) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element project = document.createElement("project");
            document.appendChild(project);
            for (int i = 0; i < componentList.size(); i++) {
                DiagramComponent component = (DiagramComponent) componentList.get(i);
                Color color = component.getColor();
                Element element = document.createElement("component");
                element.setAttribute("type", component.getType().name());
                element.setAttribute("color", color.getRed() + "," + color.getGreen() + "," + color.getBlue());
                element.setTextContent(component.getParameters());
                project.appendChild(element);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(new File(filePath)));
        } catch (Exception ex) {
            throw new IOException("Project not written to " + filePath, ex);
        }
    }
}  // End of the class DogProjectIO
