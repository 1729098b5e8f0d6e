// Stands in for ksoap2-android's org.ksoap2.serialization.SoapObject (not on Maven Central). Small working
// replacement: a named element with ordered properties, for requests (addProperty) and parsed responses
// (getProperty).
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(i);
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
