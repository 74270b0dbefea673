/*
 * Extends PropertyGetter with a setter, for delegates that both read and write.
 */
package app.delegate;

import app.reflect.PropertyRef;

public interface PropertyAccessor extends PropertyGetter {
    void setValue(Object thisRef, PropertyRef property, Object value);
}
