package com.torsano.xarena;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /** The engine reads a whole asset bundle, longer than one 4096-byte read; a missing one is null. */
    @Test
    public void loadABReturnsEveryByteOfAnAsset() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertArrayEquals(Files.readAllBytes(Paths.get("src/test/assets/bundles/level.ab")),
                activity.LoadAB("bundles/level.ab"));
        assertNull(activity.LoadAB("bundles/missing.ab"));
    }
}
