/*
 * Checks that a JAXB context built from this package round-trips the elements ObjectFactory can
 * create. One shared context is built before any test runs. The write helper marshals a value into
 * a DOM, and the read helper unmarshals that DOM back. The first test walks ObjectFactory's
 * no-argument create methods by reflection and compares each element's namespace and local name.
 * The other tests check that a foreign namespace is refused and that the factory methods producing
 * JAXBElement wrappers round-trip their list, table and string values.
 */
package org.solvarix.pmml.pmml_4_1.descr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.UnmarshalException;
import javax.xml.namespace.QName;
import javax.xml.transform.dom.DOMResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ObjectFactoryTest {

    /**
     * Must equal the namespace in package-info, or every namespace assertion fails.
     */
    private static final String NS = "http://www.solvarix.org/PMML-4_1";

    /**
     * Maps class simple names to element local names where the two differ; a class not listed here
     * is expected to be written under its own simple name.
     */
    private static final Map<String, String> RENAMED = new HashMap<>();

    static {
        // Flat list of (class name, element name) pairs, read two at a time, so the length must
        // stay even or pairs[i + 1] overflows; for example, TrendExpoSmooth maps to
        // Trend_ExpoSmooth, matching its @XmlRootElement.
        String[] pairs = {"Row", "row", "Euclidean", "euclidean", "SquaredEuclidean", "squaredEuclidean",
                "CityBlock", "cityBlock", "Chebychev", "chebychev", "Minkowski", "minkowski",
                "SimpleMatching", "simpleMatching", "Jaccard", "jaccard", "Tanimoto", "tanimoto",
                "BinarySimilarity", "binarySimilarity", "TrendExpoSmooth", "Trend_ExpoSmooth",
                "SeasonalityExpoSmooth", "Seasonality_ExpoSmooth", "INTSparseArray", "INT-SparseArray",
                "REALSparseArray", "REAL-SparseArray", "Synapse", "Con"};
        for (int i = 0; i < pairs.length; i += 2) {
            RENAMED.put(pairs[i], pairs[i + 1]);
        }
    }

    private final ObjectFactory factory = new ObjectFactory();

    private static JAXBContext context;

    @BeforeClass
    public static void createContext() throws Exception {
        // Built once for the whole class, because every helper and test uses this single static
        // context.
        context = JAXBContext.newInstance("org.solvarix.pmml.pmml_4_1.descr");
    }

    /**
     * Marshals into an empty DOMResult so the result node is a new Document whose document element
     * is the marshalled root.
     */
    private Element write(Object value) throws Exception {
        DOMResult result = new DOMResult();
        context.createMarshaller().marshal(value, result);
        return ((Document) result.getNode()).getDocumentElement();
    }

    /**
     * Returns an instance of the mapped root class, or a JAXBElement for factory-declared
     * elements; callers cast accordingly.
     */
    private Object read(Element element) throws Exception {
        return context.createUnmarshaller().unmarshal(element);
    }

    @Test
    public void everyElementIsWrittenInTheNamespaceAndReadBack() throws Exception {
        Set<String> names = new HashSet<>();
        for (Method method : ObjectFactory.class.getMethods()) {
            // Skips create methods that take a value, and the COUNTTABLETYPE one, which is
            // round-tripped wrapped in a JAXBElement in declaredElementsAreWrittenAndReadBack.
            if (!method.getName().startsWith("create") || method.getParameterCount() != 0
                    || method.getReturnType() == COUNTTABLETYPE.class) {
                continue;
            }
            Object value = method.invoke(factory);
            String simpleName = value.getClass().getSimpleName();
            Element element = write(value);
            assertEquals(NS, element.getNamespaceURI());
            // For example, TrendExpoSmooth must appear as Trend_ExpoSmooth, while Value falls
            // through getOrDefault and stays Value.
            assertEquals(RENAMED.getOrDefault(simpleName, simpleName), element.getLocalName());
            // The class must match exactly, so an element that came back wrapped in a JAXBElement
            // would fail here.
            assertEquals(value.getClass(), read(element).getClass());
            names.add(element.getLocalName());
        }
        // Counts distinct local names across all create methods, so adding or removing a root
        // class or a create method changes this expected 222.
        assertEquals(222, names.size());
        assertTrue(names.containsAll(Arrays.asList("row", "Con", "INT-SparseArray", "PMML")));
    }

    /**
     * The context has no mapping for PMML in urn:other, so unmarshalling it throws.
     */
    @Test(expected = UnmarshalException.class)
    public void elementOfAnotherNamespaceIsRefused() throws Exception {
        context.createUnmarshaller().unmarshal(new StringReader("<PMML xmlns=\"urn:other\"/>"));
    }

    @Test
    public void declaredElementsAreWrittenAndReadBack() throws Exception {
        // A list of ints is written as space-separated text, so the list 1, 2, 3 becomes "1 2 3".
        Element ints = write(factory.createINTEntries(Arrays.asList(1, 2, 3)));
        assertEquals("INT-Entries", ints.getLocalName());
        assertEquals("1 2 3", ints.getTextContent());
        assertEquals(Arrays.asList(1, 2, 3), ((JAXBElement<?>) read(ints)).getValue());

        Element reals = write(factory.createREALEntries(Arrays.asList(1.5, -2.0)));
        // The doubles 1.5 and -2.0 are written as "1.5 -2.0", and -2.0 keeps its ".0".
        assertEquals("1.5 -2.0", reals.getTextContent());
        assertEquals(Arrays.asList(1.5, -2.0), ((JAXBElement<?>) read(reals)).getValue());

        // Both elements wrap the same COUNTTABLETYPE value, so comparing names shows the
        // unmarshaller picks the right element name for each.
        for (JAXBElement<COUNTTABLETYPE> table : Arrays.asList(factory.createCountTable(new COUNTTABLETYPE()),
                factory.createNormalizedCountTable(new COUNTTABLETYPE()))) {
            JAXBElement<?> back = (JAXBElement<?>) read(write(table));
            assertEquals(table.getName(), back.getName());
            assertEquals(COUNTTABLETYPE.class, back.getValue().getClass());
        }

        // A plain string value comes back unchanged, with the ARIMA name in the package namespace.
        JAXBElement<?> arima = (JAXBElement<?>) read(write(factory.createARIMA("1 0 1")));
        assertEquals(new QName(NS, "ARIMA"), arima.getName());
        assertEquals("1 0 1", arima.getValue());
    }
}
