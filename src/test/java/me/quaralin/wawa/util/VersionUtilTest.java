/*
 * whetherUpdate(current, server) must compare versions numerically: 2.10.1 beats 2.9 although a
 * plain string comparison would not say so, while an equal or older server version asks for no
 * update.
 */
package me.quaralin.wawa.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The startup version check: a newer server version asks for an update. */
@RunWith(RobolectricTestRunner.class)
public class VersionUtilTest {

    @Test
    public void newerServerVersionNeedsUpdate() {
        assertTrue(VersionUtil.whetherUpdate("2.10.3", "2.11.0"));
        assertTrue(VersionUtil.whetherUpdate("2.9", "2.10.1"));
        assertFalse(VersionUtil.whetherUpdate("2.10.3", "2.10.3"));
        assertFalse(VersionUtil.whetherUpdate("2.10.3", "2.9"));
    }
}
