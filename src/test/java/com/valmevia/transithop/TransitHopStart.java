package com.valmevia.transithop;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the game as a player would see it: waits -Dwait ms (default 4000), saves
 * target/screens/0.png, then for each "x,y[,ms]" in -Dtaps (separated by ';') taps the GameView,
 * draws frames for ms (default 1500) and saves the next screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransitHopStart {

    @Test
    public void start() throws IOException {
        Host host = new Host();
        host.frames(Long.getLong("wait", 4000));
        save(host, 0);
        String taps = System.getProperty("taps", "");
        int n = 1;
        for (String tap : taps.split(";")) {
            if (tap.trim().isEmpty()) continue;
            String[] parts = tap.trim().split(",");
            host.tap(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
            host.frames(parts.length > 2 ? Long.parseLong(parts[2].trim()) : 1500);
            save(host, n++);
        }
    }

    private static void save(Host host, int n) throws IOException {
        File file = new File("target/screens/" + n + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            host.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
