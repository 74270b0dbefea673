/*
 * Reads a delegated property's value for a receiver and a property reference.
 */
package app.delegate;

import app.reflect.PropertyRef;

public interface PropertyGetter {
    Object getValue(Object thisRef, PropertyRef property);
}
