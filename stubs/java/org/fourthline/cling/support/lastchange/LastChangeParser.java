package org.fourthline.cling.support.lastchange;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the Cling UPnP library's LastChange parser (org.fourthline.cling.support.lastchange.LastChangeParser):
 * reads a LastChange document ("Event" of "InstanceID val" elements, each variable an element with
 * a "val" attribute) with the platform's XML parser; a subclass makes the values of the variables
 * it knows.
 */
public abstract class LastChangeParser {

    /** The value of the named variable, or null when the variable is not known. */
    protected abstract EventedValue<?> createValue(String name, String val);

    /** The evented values of each instance id. */
    public Map<Integer, List<EventedValue<?>>> parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element event = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        if (!"Event".equals(event.getLocalName())) {
            throw new IllegalArgumentException("Not a LastChange event: " + event.getLocalName());
        }
        Map<Integer, List<EventedValue<?>>> instances = new HashMap<>();
        NodeList ids = event.getElementsByTagNameNS("*", "InstanceID");
        for (int i = 0; i < ids.getLength(); i++) {
            Element id = (Element) ids.item(i);
            List<EventedValue<?>> values = new ArrayList<>();
            for (Node node = id.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    EventedValue<?> value = createValue(node.getLocalName(), ((Element) node).getAttribute("val"));
                    if (value != null) {
                        values.add(value);
                    }
                }
            }
            instances.put(Integer.parseInt(id.getAttribute("val")), values);
        }
        return instances;
    }
}
