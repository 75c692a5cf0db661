/*
 * Round-trips PMML files from the command line through the package's JAXB context. One
 * unmarshaller and one indenting marshaller are shared by every path. With no arguments nothing is
 * printed, and a file that fails to parse throws out of main, so later paths are not processed.
 */
package org.solvarix.pmml.pmml_4_1.descr;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Reads the PMML 4.1 element of each file named on the command line and writes it back to standard output.
 */
public class PmmlExample {

    public static void main(String[] args) throws Exception {
        JAXBContext context = JAXBContext.newInstance("org.solvarix.pmml.pmml_4_1.descr");
        Unmarshaller unmarshaller = context.createUnmarshaller();
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        for (String path : args) {
            Object value = unmarshaller.unmarshal(new File(path));
            // Factory-declared elements come back wrapped, so the line shows the element's local
            // name followed by the wrapped value's toString.
            if (value instanceof JAXBElement) {
                JAXBElement<?> element = (JAXBElement<?>) value;
                System.out.println(path + ": " + element.getName().getLocalPart() + " " + element.getValue());
            } else {
                // Root-class instances carry no element name here, so the class's simple name
                // stands in for it.
                System.out.println(path + ": " + value.getClass().getSimpleName());
            }
            // Either form can be marshalled, because a JAXBElement carries its own element name.
            marshaller.marshal(value, System.out);
        }
    }
}
