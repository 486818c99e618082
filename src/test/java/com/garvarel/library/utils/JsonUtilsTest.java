package com.garvarel.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvarel.library.model.City;

import java.util.Arrays;

import io.virtualapp.AppTest;
import org.junit.Test;

public class JsonUtilsTest extends AppTest {

    @Test
    public void entitiesAndListsReadBackAndAnEmptyStringIsNull() {
        City city = new City();
        city.setCity("深圳市");
        assertEquals("深圳市", JsonUtils.getEntity(city.toString(), City.class).getCity());
        // Empty input gives null rather than an exception, and the list reader below behaves the
        // same.
        assertNull(JsonUtils.getEntity("", City.class));

        // CheckFragment stores List.toString() and reads it back as a list
        assertEquals(Arrays.asList("true", "false"),
                JsonUtils.jsonToList(Arrays.asList(true, false).toString(), String.class));
        assertNull(JsonUtils.jsonToList("", String.class));
    }
}
