/*
 * Names the JAXB schema type "COUNT-TABLE-TYPE"; without a root annotation, marshalling it alone
 * needs a JAXBElement wrapper.
 */
package org.solvarix.pmml.pmml_4_1.descr;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "COUNT-TABLE-TYPE")
public class COUNTTABLETYPE {
}
