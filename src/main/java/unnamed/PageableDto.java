package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * One page of elements of type T: the list, the page number and total_pages. list and page are
 * required; total_pages is optional and defaults to 0. Read and written by PageableDtoSerializer.
 */
public final class PageableDto<T> {
    // The element names do not depend on T, so one descriptor serves the missing-field message.
    private static final SerialDescriptor descriptor = new PageableDtoSerializer<Object>(null).getDescriptor();

    private final List<T> list;
    private final long page;
    private final long totalPages;

    public PageableDto(List<T> list, long page, long totalPages) {
        this.list = list;
        this.page = page;
        this.totalPages = totalPages;
    }

    /**
     * Called by PageableDtoSerializer.decode with the mask of the fields it read: 1 for list, 2 for
     * page, 4 for total_pages. A missing bit of 3 ends in MissingFieldException naming the field;
     * without bit 4, totalPages is 0.
     */
    public PageableDto(int seenFields, List<T> list, long page, long totalPages, SerializationConstructorMarker serializationConstructorMarker) {
        if (3 != (3 & seenFields)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, descriptor);
        }
        this.list = list;
        this.page = page;
        this.totalPages = (seenFields & 4) == 0 ? 0L : totalPages;
    }

    public final List<T> getList() {
        return this.list;
    }

    public final long getPage() {
        return this.page;
    }

    public final long getTotalPages() {
        return this.totalPages;
    }

    /**
     * Writes list and page; total_pages only where the format encodes defaults or it is not 0.
     */
    public static final void write(PageableDto self, CompositeEncoder output, SerialDescriptor serialDesc, KSerializer typeSerial0) {
        output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(typeSerial0), self.list);
        output.encodeLongElement(serialDesc, 1, self.page);
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.totalPages != 0L) {
            output.encodeLongElement(serialDesc, 2, self.totalPages);
        }
    }
}
