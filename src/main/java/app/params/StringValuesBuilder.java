/*
 * Mutable store of string values keyed by name, supporting bulk appends per name, clearing and
 * membership tests.
 */
package app.params;

import java.util.List;
import java.util.Set;

public interface StringValuesBuilder {
    Set entries();

    List getAll(String str);

    boolean isCaseInsensitiveName();

    void appendAll(String str, Iterable iterable);

    void clear();

    boolean isEmpty();

    boolean contains(String str);

    Set names();
}
