package unnamed;

import java.lang.annotation.Annotation;
import java.util.Arrays;

import kotlinx.serialization.json.JsonNames;

/**
 * Runtime instance of the JsonNames annotation, so it can be attached to a descriptor element.
 * Equality compares the names by content, and it is equal to any other JsonNames with the same
 * names.
 */
public final class JsonNamesImpl
implements JsonNames {
    private final String[] nameList;

    /**
     * The array is kept and returned without copying.
     */
    public JsonNamesImpl(String[] nameList) {
        this.nameList = nameList;
    }

    public final String[] names() {
        return this.nameList;
    }

    public final Class<? extends Annotation> annotationType() {
        return JsonNames.class;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof JsonNames)) {
            return false;
        }
        if (!Arrays.equals(this.names(), ((JsonNames)other).names())) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Built from the content hash of names, so equal name lists give equal hashes.
        // 0x17afccb8 is 127 * "names".hashCode(), the member-name part that Annotation.hashCode asks for.
        return Arrays.hashCode(this.names()) ^ 0x17afccb8;
    }

    public final String toString() {
        return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.names()) + ")";
    }
}
