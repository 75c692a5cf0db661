/*
 * Maps root element "ParameterField" to an empty JAXB class.
 */
package org.solvarix.pmml.pmml_4_1.descr;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ParameterField")
public class ParameterField {
}
