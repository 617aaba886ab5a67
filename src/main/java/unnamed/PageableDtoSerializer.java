/*
 * Converts a paged result holding a list of items of type T, the current page and the total page
 * count, with T's own serializer supplied at construction. Each instance builds its own
 * descriptor, in which the list may also be read under two other keys and total_pages is optional.
 * decode gathers the three fields plus a bit mask of which were seen and passes them to the
 * PageableDto constructor. encode hands the work to PageableDto.write with the same element
 * serializer.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PageableDtoSerializer<T>
implements GeneratedSerializer {
    /**
     * Held per instance rather than statically, because each instance is tied to one element
     * serializer.
     */
    private final SerialDescriptor descriptor;

    /**
     * Not final, because the public constructor sets it only after this() has built the
     * descriptor; until then it is null.
     */
    private KSerializer<T> elementSerializer;

    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    /**
     * Mask bits are 1 for the list, 2 for page and 4 for total_pages; a payload with just the list
     * and page gives 1 | 2 = 3.
     */
    public final PageableDto<T> decode(Decoder decoder) {
        long page;
        long totalPages;
        int seenFields;
        List list;
        SerialDescriptor serialDescriptor = this.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        if (compositeDecoder.decodeSequentially()) {
            // Each read wraps elementSerializer in a new ArrayListSerializer, so items of T are
            // decoded by the supplied serializer.
            List decodedList = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer(this.elementSerializer), null);
            long decodedPage = compositeDecoder.decodeLongElement(serialDescriptor, 1);
            long decodedTotalPages = compositeDecoder.decodeLongElement(serialDescriptor, 2);
            list = decodedList;
            // every one of the three fields is present
            seenFields = 7;
            page = decodedPage;
            totalPages = decodedTotalPages;
            compositeDecoder.endStructure(serialDescriptor);
            return new PageableDto<T>(seenFields, list, page, totalPages, null);
        }
        // If total_pages never arrives, 0L is passed along with a mask that lacks bit 4.
        page = 0L;
        totalPages = 0L;
        List<T> elements = null;
        boolean reading = true;
        seenFields = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE: {
                    reading = false;
                    break;
                }
                case 0: {
                    // The list read so far is passed as the previous value, so if the list key
                    // shows up twice the collection serializer starts from that list and adds the
                    // second array's items after it.
                    elements = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer(this.elementSerializer), elements);
                    seenFields |= 1;
                    break;
                }
                case 1: {
                    page = compositeDecoder.decodeLongElement(serialDescriptor, 1);
                    seenFields |= 2;
                    break;
                }
                case 2: {
                    totalPages = compositeDecoder.decodeLongElement(serialDescriptor, 2);
                    seenFields |= 4;
                    break;
                }
                default: {
                    // Unknown indices throw instead of being skipped.
                    throw new UnknownFieldException(index);
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new PageableDto<T>(seenFields, elements, page, totalPages, null);
    }

    public void serialize(Encoder encoder, Object value) {
        this.encode(encoder, (PageableDto)value);
    }

    /**
     * Reports the serializer of the single type argument T.
     */
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[]{this.elementSerializer};
    }

    public final void encode(Encoder encoder, PageableDto value) {
        SerialDescriptor serialDescriptor = this.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // The element serializer is passed on so PageableDto.write can encode the list items.
        PageableDto.write(value, output, serialDescriptor, this.elementSerializer);
        output.endStructure(serialDescriptor);
    }

    private PageableDtoSerializer() {
        // The descriptor is handed this as its owning serializer.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.pt.remangas.PageableDto", this, 3);
        // pushAnnotation binds to the most recently added element, so it must stay directly after
        // addElement("list").
        pluginGeneratedSerialDescriptor.addElement("list", false);
        // the list is also read from "chapters" or "comics"
        pluginGeneratedSerialDescriptor.pushAnnotation(new JsonNamesImpl(new String[]{"chapters", "comics"}));
        pluginGeneratedSerialDescriptor.addElement("page", false);
        // true marks total_pages as optional, the only optional element in this descriptor.
        pluginGeneratedSerialDescriptor.addElement("total_pages", true);
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    public PageableDtoSerializer(KSerializer<T> elementSerializer) {
        this();
        this.elementSerializer = elementSerializer;
    }

    /**
     * Same order as the element indices: list, page, total_pages.
     */
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{new ArrayListSerializer(this.elementSerializer), LongSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    /**
     * Untyped bridge required by KSerializer.
     */
    public Object deserialize(Decoder decoder) {
        return this.decode(decoder);
    }
}
