package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * One chapter: its number, slug and created_at, all three required. Read and written by
 * ChapterDtoSerializer.
 */
public final class ChapterDto {
    private final float number;
    private final String slug;
    private final String createdAt;

    public ChapterDto(float number, String slug, String createdAt) {
        this.number = number;
        this.slug = slug;
        this.createdAt = createdAt;
    }

    /**
     * Called by ChapterDtoSerializer.decode with the mask of the fields it read: 1 for number, 2 for
     * slug, 4 for created_at. A missing bit of 7 ends in MissingFieldException naming the field.
     */
    public ChapterDto(int seenFields, float number, String slug, String createdAt, SerializationConstructorMarker serializationConstructorMarker) {
        if (7 != (7 & seenFields)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, ChapterDtoSerializer.INSTANCE.getDescriptor());
        }
        this.number = number;
        this.slug = slug;
        this.createdAt = createdAt;
    }

    public final float getNumber() {
        return this.number;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Writes the three elements at the descriptor's indices 0 to 2.
     */
    public static final void write(ChapterDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeFloatElement(serialDesc, 0, self.number);
        output.encodeStringElement(serialDesc, 1, self.slug);
        output.encodeStringElement(serialDesc, 2, self.createdAt);
    }
}
