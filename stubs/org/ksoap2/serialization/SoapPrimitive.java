// Stands in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive (not on Maven Central). Small working
// replacement: a text value of a SOAP response; toString() is the text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
