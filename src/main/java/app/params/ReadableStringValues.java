/*
 * Read access to string values keyed by name, with single and list lookups and a
 * case-insensitivity flag.
 */
package app.params;

import java.util.List;
import java.util.Set;

public interface ReadableStringValues {
    String get(String str);

    List getAll(String str);

    Set names();

    boolean isEmpty();

    Set entries();

    boolean isCaseInsensitiveName();

    void appendAll(Parameters values);
}
