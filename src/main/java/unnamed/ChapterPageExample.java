package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

import kotlinx.serialization.json.Json;

/**
 * Example: decodes the page of chapters in the JSON file named by the first argument, prints it,
 * then prints it encoded back to JSON through the same serializer.
 */
public final class ChapterPageExample {
    public static void main(String[] args) throws Exception {
        String text = Files.readString(Path.of(args[0]));
        PageableDtoSerializer<ChapterDto> serializer = new PageableDtoSerializer<>(ChapterDtoSerializer.INSTANCE);
        PageableDto<ChapterDto> page = (PageableDto<ChapterDto>)Json.Default.decodeFromString(serializer, text);
        System.out.println("page " + page.getPage() + " of " + page.getTotalPages());
        for (ChapterDto chapter : page.getList()) {
            System.out.println(chapter.getNumber() + " " + chapter.getSlug() + " " + chapter.getCreatedAt());
        }
        System.out.println(Json.Default.encodeToString(serializer, page));
    }
}
