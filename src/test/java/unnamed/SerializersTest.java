/*
 * Runs ChapterDto and PageableDto through the JSON format and through a hand-fed decoder. Decoding
 * tests check the seen-field masks: a missing required field ends in MissingFieldException naming
 * it, and total_pages falls back to 0. Encoding tests compare exact strings, so element order and
 * whether a default total_pages is written both matter. ValuesDecoder drives the serializers
 * outside JSON, either in order from a fixed list of values or with an element index that no
 * descriptor has.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;
import org.junit.jupiter.api.Test;

class SerializersTest {
    /**
     * Keys appear in the order that write emits them, so both the decode and encode tests depend
     * on this exact string.
     */
    private static final String CHAPTER = "{\"number\":1.5,\"slug\":\"a\",\"created_at\":\"2024-01-02\"}";
    private final PageableDtoSerializer<ChapterDto> pageSerializer = new PageableDtoSerializer<>(ChapterDtoSerializer.INSTANCE);

    private PageableDto<ChapterDto> decodePage(String text) {
        return (PageableDto<ChapterDto>)Json.Default.decodeFromString(pageSerializer, text);
    }

    @Test
    void decodesChapter() {
        ChapterDto chapter = (ChapterDto)Json.Default.decodeFromString(ChapterDtoSerializer.INSTANCE, CHAPTER);
        assertEquals(1.5f, chapter.getNumber());
        assertEquals("a", chapter.getSlug());
        assertEquals("2024-01-02", chapter.getCreatedAt());
    }

    @Test
    void encodesChapter() {
        // Matching CHAPTER checks the key order number, slug, created_at and that 1.5f prints as
        // 1.5.
        assertEquals(CHAPTER, Json.Default.encodeToString(ChapterDtoSerializer.INSTANCE, new ChapterDto(1.5f, "a", "2024-01-02")));
    }

    @Test
    void decodesPageOfChapters() {
        // The second chapter's number is the JSON integer 2, which is read into the float field as
        // 2.0.
        PageableDto<ChapterDto> page = decodePage("{\"list\":[" + CHAPTER + ",{\"number\":2,\"slug\":\"b\",\"created_at\":\"x\"}],\"page\":2,\"total_pages\":5}");
        assertEquals(List.of("a", "b"), page.getList().stream().map(ChapterDto::getSlug).toList());
        assertEquals(2L, page.getPage());
        assertEquals(5L, page.getTotalPages());
    }

    @Test
    void encodesPage() {
        PageableDto<ChapterDto> page = new PageableDto<>(List.of(new ChapterDto(1.5f, "a", "2024-01-02")), 2L, 5L);
        assertEquals("{\"list\":[" + CHAPTER + "],\"page\":2,\"total_pages\":5}", Json.Default.encodeToString(pageSerializer, page));
    }

    @Test
    void missingRequiredFieldNamesIt() {
        // The keys number and created_at give mask 1|4 = 5; 5 & 7 is not 7, so only slug is
        // reported.
        MissingFieldException chapter = assertThrows(MissingFieldException.class,
                () -> Json.Default.decodeFromString(ChapterDtoSerializer.INSTANCE, "{\"number\":1,\"created_at\":\"x\"}"));
        assertEquals(List.of("slug"), chapter.getMissingFields());
        // Only total_pages is read, giving mask 4; 4 & 3 = 0, so both required fields are named,
        // in descriptor order.
        MissingFieldException page = assertThrows(MissingFieldException.class, () -> decodePage("{\"total_pages\":1}"));
        assertEquals(List.of("list", "page"), page.getMissingFields());
    }

    @Test
    void listIsFoundUnderItsOtherNames() {
        // The list is also accepted under the keys chapters and comics, while page is still
        // required under its own name.
        assertEquals("a", decodePage("{\"chapters\":[" + CHAPTER + "],\"page\":1}").getList().get(0).getSlug());
        assertEquals("a", decodePage("{\"comics\":[" + CHAPTER + "],\"page\":1}").getList().get(0).getSlug());
    }

    @Test
    void totalPagesIsOptionalWithDefaultZero() {
        PageableDto<ChapterDto> page = decodePage("{\"list\":[],\"page\":3}");
        assertEquals(0L, page.getTotalPages());
        // Json.Default does not encode defaults, so a total_pages of 0 is left out.
        assertEquals("{\"list\":[],\"page\":3}", Json.Default.encodeToString(pageSerializer, page));
        // Copies Json.Default's settings; the builder is a Kotlin lambda, so it has to return
        // Unit.INSTANCE.
        Json withDefaults = JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(true);
            return Unit.INSTANCE;
        });
        assertEquals("{\"list\":[],\"page\":3,\"total_pages\":0}", withDefaults.encodeToString(pageSerializer, page));
    }

    @Test
    void sequentialDecoderReadsElementsByPosition() {
        // list size 1, the chapter's three values, then page and total_pages
        PageableDto<ChapterDto> page = (PageableDto<ChapterDto>)pageSerializer.deserialize(new ValuesDecoder(true, 1, 1.5f, "a", "x", 2L, 0L));
        // In sequential mode the serializers read each element in order without asking for an
        // index, so the values must follow that order exactly.
        assertEquals("a", page.getList().get(0).getSlug());
        assertEquals(2L, page.getPage());
    }

    @Test
    void unknownElementIndexThrows() {
        // With sequential mode off, every index is 3, past the indices 0 to 2 of both descriptors,
        // so each serializer throws on its first element.
        assertThrows(UnknownFieldException.class, () -> ChapterDtoSerializer.INSTANCE.deserialize(new ValuesDecoder(false)));
        assertThrows(UnknownFieldException.class, () -> pageSerializer.deserialize(new ValuesDecoder(false)));
    }

    /** Hands out the given values in order; out of sequential mode every element index is 3. */
    private static final class ValuesDecoder extends AbstractDecoder {
        private final boolean sequential;
        private final Iterator<Object> values;

        /**
         * Each value must already have the boxed type its element reads, Float for number and Long
         * for page, because AbstractDecoder casts the next value.
         */
        ValuesDecoder(boolean sequential, Object... values) {
            this.sequential = sequential;
            this.values = List.of(values).iterator();
        }

        @Override
        public Object decodeValue() {
            return values.next();
        }

        @Override
        public boolean decodeSequentially() {
            return sequential;
        }

        @Override
        public int decodeCollectionSize(SerialDescriptor descriptor) {
            // The collection size is taken from the next value, so that value must be an Integer.
            return (Integer)decodeValue();
        }

        @Override
        public int decodeElementIndex(SerialDescriptor descriptor) {
            return 3;
        }

        @Override
        public SerializersModule getSerializersModule() {
            return Json.Default.getSerializersModule();
        }
    }
}
