package com.garvarel.library.qcloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.helper.manager.CityManager;
import com.garvarel.library.model.City;

import io.virtualapp.AppTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserInfoManagerTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final UserInfoManager manager = UserInfoManager.getInstance();

    @Before
    public void startInfoArrived() {
        // The app's start fetches the user record in the background; let it land first.
        waitFor(() -> manager.getUserInfo() != null);
    }

    private void user(long startTime, long vipTime) {
        AppSharePreferenceMgr.put(context, "userinfo",
                "{\"id\":\"u1\",\"startTime\":" + startTime + ",\"vipTime\":" + vipTime + "}");
    }

    @Test
    public void vipIsHiddenOnlyInTheListedCities() {
        // With no city stored, the city name is empty rather than null.
        assertEquals("", CityManager.getInstance().getCity().getCity());
        City city = new City();
        city.setCity("杭州市");
        CityManager.getInstance().putCity(city);
        assertEquals("杭州市", CityManager.getInstance().getCity().getCity());
        // A listed "杭州" hides VIP for "杭州市", so a list entry need not be the full city name.
        assertTrue(manager.isShowCity());
        // cityList is shared static state, so the entry is reset in finally to keep other tests
        // unaffected.
        UserInfoManager.cityList[0] = "杭州";
        try {
            assertFalse(manager.isShowCity());
        } finally {
            UserInfoManager.cityList[0] = "";
        }
    }

    @Test
    public void withoutVipTimeTheUserIsOverdueAndTheTrialEndsAfterADay() {
        long now = System.currentTimeMillis();
        // The trial started a day and a second ago and there is no VIP time, so both checks report
        // overdue.
        user(now - UserInfoManager.DAY - 1000, 0);
        assertTrue(manager.isOverdue(false));
        assertTrue(manager.isOverdueTime());

        // The start was one second ago: without VIP the user is overdue, but the trial day has not
        // run out.
        user(now - 1000, 0);
        assertTrue(manager.isOverdue(false));
        assertFalse(manager.isOverdueTime());

        // VIP time a day ahead outweighs an expired trial.
        user(now - UserInfoManager.DAY - 1000, now + UserInfoManager.DAY);
        assertFalse(manager.isOverdue(false));
        assertFalse(manager.isOverdueTime());
    }

    @Test
    public void aConfigWithoutVipNeverCountsAsOverdue() {
        user(System.currentTimeMillis() - UserInfoManager.DAY - 1000, 0);
        // With isShowVip false in the stored config, neither check reports overdue, even after the
        // trial has expired.
        AppSharePreferenceMgr.put(context, "config", "{\"isShowVip\":false}");
        assertFalse(manager.isOverdue(false));
        assertFalse(manager.isOverdueTime());
    }
}
