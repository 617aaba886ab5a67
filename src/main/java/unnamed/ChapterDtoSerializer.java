/*
 * Converts a three-field chapter record (a float number, a string slug and a string creation time)
 * to and from any kotlinx.serialization format. Reading goes through decode, which collects the
 * fields plus a bit mask of which ones were seen and hands both to the ChapterDto constructor.
 * Writing goes through encode, which leaves the field output to ChapterDto.write inside a
 * begin/end structure pair. The shared instance and the static descriptor it points to are set up
 * together in the static block.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ChapterDtoSerializer
implements GeneratedSerializer {
    /**
     * The one instance used everywhere, since the constructor is private.
     */
    public static final ChapterDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Bit 1 stands for number, 2 for slug and 4 for created_at; reading only number and created_at
     * gives 1 | 4 = 5, and that mask is passed on with whatever starting values the unseen fields
     * kept.
     */
    public final ChapterDto decode(Decoder decoder) {
        String slug;
        float number;
        int seenFields;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // In sequential mode the format promises every element in index order, so the three reads
        // happen without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            float decodedNumber = compositeDecoder.decodeFloatElement(serialDescriptor, 0);
            String decodedSlug = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            String decodedCreatedAt = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            // every one of the three fields is present
            seenFields = 7;
            number = decodedNumber;
            slug = decodedSlug;
            String sequentialCreatedAt = decodedCreatedAt;
            compositeDecoder.endStructure(serialDescriptor);
            return new ChapterDto(seenFields, number, slug, sequentialCreatedAt, null);
        }
        // Starting values for fields that never arrive are 0.0f and null.
        number = 0.0f;
        slug = null;
        String createdAt = null;
        boolean reading = true;
        seenFields = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                // DECODE_DONE ends the loop once the format has no more keys for this structure.
                case CompositeDecoder.DECODE_DONE: {
                    reading = false;
                    break;
                }
                case 0: {
                    number = compositeDecoder.decodeFloatElement(serialDescriptor, 0);
                    seenFields |= 1;
                    break;
                }
                case 1: {
                    slug = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                    break;
                }
                case 2: {
                    createdAt = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                    seenFields |= 4;
                    break;
                }
                // Any index outside 0 to 2 throws UnknownFieldException instead of being skipped.
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ChapterDto(seenFields, number, slug, createdAt, null);
    }

    /**
     * Untyped bridge required by KSerializer; any object that is not a ChapterDto fails with
     * ClassCastException.
     */
    public void serialize(Encoder encoder, Object object) {
        this.encode(encoder, (ChapterDto)object);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    public final void encode(Encoder encoder, ChapterDto value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        ChapterDto.write(value, output, serialDescriptor);
        output.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE is created first because the descriptor is handed INSTANCE as its owning
        // serializer; swapping the two steps would pass null.
        INSTANCE = new ChapterDtoSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.pt.remangas.ChapterDto", ChapterDtoSerializer.INSTANCE, 3);
        // The order of these names fixes the indices 0, 1 and 2 used by decode and
        // childSerializers; false marks each element as not optional.
        pluginGeneratedSerialDescriptor.addElement("number", false);
        pluginGeneratedSerialDescriptor.addElement("slug", false);
        pluginGeneratedSerialDescriptor.addElement("created_at", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * Serializers in element-index order: float for number, then strings for slug and created_at.
     */
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{FloatSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    public Object deserialize(Decoder decoder) {
        return this.decode(decoder);
    }

    private ChapterDtoSerializer() {
    }
}
