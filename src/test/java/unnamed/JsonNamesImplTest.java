/*
 * Checks that JsonNamesImpl compares by the contents of its names array and hashes by the
 * annotation formula.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JsonNamesImplTest {
    @Test
    void equalsAndHashCodeFollowTheAnnotationContract() {
        String[] names = {"chapters", "comics"};
        JsonNamesImpl annotation = new JsonNamesImpl(names);
        // A separate array holding the same strings must compare equal, so equality goes by
        // content and not by array identity.
        assertEquals(annotation, new JsonNamesImpl(new String[]{"chapters", "comics"}));
        assertNotEquals(annotation, new JsonNamesImpl(new String[]{"chapters"}));
        // Annotation.hashCode: (127 * member name's hash) XOR the member value's hash
        assertEquals((127 * "names".hashCode()) ^ Arrays.hashCode(names), annotation.hashCode());
    }
}
