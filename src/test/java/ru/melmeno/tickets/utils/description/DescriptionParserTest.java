package ru.melmeno.tickets.utils.description;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.melmeno.tickets.model.Description;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DescriptionParserTest {

    @Test
    public void base64TextIsDecodedWithoutImagesAndKeepsItsLink() {
        String html = "<p>Концерт<img src=\"http://img.example/a.png\"/> см. http://site.example/e</p>";
        String encoded = Base64.encodeToString(html.getBytes(), Base64.DEFAULT);

        Description d = new DescriptionBase64Parser().getDescription(encoded);

        assertEquals("<p>Концерт см. http://site.example/e</p>", d.getDescription());
        assertEquals("http://site.example/e", d.getUrl());
    }

    @Test
    public void plainTextIsKeptAndNullGivesEmpty() {
        Description d = new DescriptionCommonTextParser().getDescription("без ссылки");
        assertEquals("без ссылки", d.getDescription());
        assertNull(d.getUrl());

        Description empty = new DescriptionBase64Parser().getDescription(null);
        assertEquals("", empty.getDescription());
        assertEquals("", empty.getUrl());
    }
}
