package com.valmevia.transithop;

import android.graphics.Bitmap;
import com.valmevia.transithop.client.screen.garagescreen.GarageScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    Host host;
    int n;
    void shot() throws IOException {
        File file = new File("target/scratch/" + (n++) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { host.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("SHOT " + file + " top=" + host.top().getClass().getSimpleName());
    }
    @Test
    public void scratch() throws Exception {
        host = new Host();
        host.run(3100);
        host.world().disableBackground();
        host.top().disposeScreen();
        host.world().getScreenManager().popScreen(host.top());
        host.world().getScreenManager().pushScreen(new GarageScreen(host.world(), null));
        host.run(500); shot();
        host.tap("rightbutton"); host.run(500); shot();
        host.tap("purchasebutton"); host.run(500); shot();
        host.tap("rightbutton"); host.run(500); shot();
        host.tap("purchasebutton"); host.run(1000); shot();
        host.tap("adsbutton"); host.run(1000); shot();
        host.tap("leftbutton"); host.run(300); host.tap("leftbutton"); host.run(300); host.tap("leftbutton"); host.run(300); shot();
        host.tap("craftavatar"); host.run(1000); shot();
        host.run(3000); shot();
        host.tap(200, 1500); host.run(300); shot();
        host.run(5000); shot();
        host.run(10000); shot();
    }
}
