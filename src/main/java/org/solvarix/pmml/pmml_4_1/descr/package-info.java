/**
 * Gives the package's root elements the namespace that the test's NS constant checks on every
 * written element.
 */
@XmlSchema(namespace = "http://www.solvarix.org/PMML-4_1")
package org.solvarix.pmml.pmml_4_1.descr;

import javax.xml.bind.annotation.XmlSchema;
