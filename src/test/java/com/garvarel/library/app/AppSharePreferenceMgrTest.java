package com.garvarel.library.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garvarel.library.Config;
import com.garvarel.library.model.City;

import io.virtualapp.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppSharePreferenceMgrTest extends AppTest {

    @Test
    public void valuesComeBackTypedByTheDefaultInTheAppsPreferenceFile() {
        Context context = RuntimeEnvironment.getApplication();
        City city = new City();
        city.setCity("广州市");
        AppSharePreferenceMgr.put(context, "s", "文本");
        AppSharePreferenceMgr.put(context, "i", 3);
        AppSharePreferenceMgr.put(context, "b", true);
        AppSharePreferenceMgr.put(context, "l", 5L);
        AppSharePreferenceMgr.put(context, "f", 1.5f);
        // An object is stored as its toString(), so it reads back as a string, not as a City.
        AppSharePreferenceMgr.put(context, "city", city);

        assertEquals("文本", AppSharePreferenceMgr.get(context, "s", ""));
        assertEquals(3, AppSharePreferenceMgr.get(context, "i", 0));
        assertEquals(true, AppSharePreferenceMgr.get(context, "b", false));
        assertEquals(5L, AppSharePreferenceMgr.get(context, "l", 0L));
        assertEquals(1.5f, AppSharePreferenceMgr.get(context, "f", 0f));
        assertEquals(city.toString(), AppSharePreferenceMgr.get(context, "city", ""));
        // A missing key returns the default given.
        assertEquals("无", AppSharePreferenceMgr.get(context, "missing", "无"));
        // Values are written to the file named by Config.SHARE_PREF_NAME, so plain
        // SharedPreferences can read them too.
        assertEquals("文本", context.getSharedPreferences(Config.SHARE_PREF_NAME, Context.MODE_PRIVATE)
                .getString("s", null));
    }
}
