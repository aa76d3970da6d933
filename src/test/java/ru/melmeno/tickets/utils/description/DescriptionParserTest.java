/*
 * Tests the two description parsers, one reading Base64-encoded HTML and one reading plain text,
 * each giving a Description with its text and a single link. The base64 helper encodes UTF-8 bytes
 * with Android's Base64, so Cyrillic text survives the round trip. Text without a link gives a
 * null link, while null input gives empty strings for both the text and the link.
 */
package ru.melmeno.tickets.utils.description;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import ru.melmeno.tickets.model.Description;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DescriptionParserTest {

    private static Description base64(String html) {
        return new DescriptionBase64Parser().getDescription(
                Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
    }

    @Test
    public void base64TextIsDecodedWithoutImagesAndKeepsItsLink() {
        // the link is the one the reader sees in the text, never an image's address before it
        Description d = base64("<p>Концерт<img src=\"http://img.example/a.png\"/> см. http://site.example/e</p>");
        // The img tag is dropped whole, and the text around it is joined as it stood.
        assertEquals("<p>Концерт см. http://site.example/e</p>", d.getDescription());
        assertEquals("http://site.example/e", d.getUrl());

        Description onlyImage = base64("<p>Афиша<img src='https://img.example/b.png'></p>");
        assertEquals("<p>Афиша</p>", onlyImage.getDescription());
        // An image address alone does not count as a link.
        assertNull(onlyImage.getUrl());
    }

    @Test
    public void plainTextIsKeptWithItsFirstLink() {
        Description d = new DescriptionCommonTextParser().getDescription(
                "Программа: https://site.example/p?id=1 и http://other.example");
        assertEquals("Программа: https://site.example/p?id=1 и http://other.example", d.getDescription());
        // Only the first of the two links is kept, with its query string.
        assertEquals("https://site.example/p?id=1", d.getUrl());

        Description noLink = new DescriptionCommonTextParser().getDescription("без ссылки");
        assertEquals("без ссылки", noLink.getDescription());
        assertNull(noLink.getUrl());
    }

    @Test
    public void nullGivesEmptyDescriptionInBothFormats() {
        for (DescriptionParser parser : new DescriptionParser[]{new DescriptionBase64Parser(), new DescriptionCommonTextParser()}) {
            Description empty = parser.getDescription(null);
            assertEquals("", empty.getDescription());
            assertEquals("", empty.getUrl());
        }
    }
}
