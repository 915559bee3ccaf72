package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.BitmapProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is purely there to load a resource into a BitmapProxy.  Whenever
 * there is a call, the BitmapProxy stored in the bitmapStore Map<String, BitmapProxy> is returned if it is already
 * there.  Otherwise, it will create one from a loaded resource.
 * <p/>
 * Note that this class is restricted to whatever the directory the
 * bitmaps are located in.
 *
 * @see BitmapProxy
 */
public class GraphicsManager {
    private final Resources res;
    private final String baseDirectory = "graphics";
    private String directory;
    private Map<String, BitmapProxy> bitmapStore;


    public GraphicsManager(Context context) {
        res = context.getResources();
        bitmapStore = new HashMap<>();
    }

    /**
     * Method to get the bitmap.  This method is overloaded
     * and is called to the loadBitmap method.
     * <p/>
     * Note that this method does not store the bitmap that was loaded.
     *
     * @param fileName
     * @param scale
     * @param transparency
     * @return the bitmap that was taken from the @param fileName
     */
    private Bitmap loadBitmap(String fileName, float scale, boolean transparency) {
        // Scale 1 skips createScaledBitmap and its extra bitmap.
        if (scale == 1.0f) return loadBitmap(fileName, transparency);
        return scaleBitmap(loadBitmap(fileName, transparency), scale);
    }

    /**
     * The method to actually load the bitmap.
     * The bitmap is opened from the assets and decoded using {@link BitmapFactory}.
     *
     * @param fileName     The name of the file that will be loaded
     * @param transparency boolean for transparency rendering
     * @return the decoded bitmap, or null if the file could not be read
     */
    private Bitmap loadBitmap(String fileName, boolean transparency) {
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = res.getAssets().open(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps alpha at 4 bytes per pixel; RGB_565 drops alpha and uses 2.
            if (transparency)
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            else
                options.inPreferredConfig = Bitmap.Config.RGB_565;

            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (IOException e) {
        }
        // Null when the asset can't be opened or decoded.
        return bitmap;
    }

    /**
     * The method used to make a width and height scaled version of the image.
     *
     * @param bitmap
     * @param scale
     * @return the scaled bitmap
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Sizes are truncated: 101 px at scale 0.5 gives 50. The false flag turns off bilinear
        // filtering. A bitmap that failed to load stays null.
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
    }

    /**
     * Allow recycling of the bitmap
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) bitmap.recycle();
    }

    /**
     * Creates a BitmapProxy for the given file.
     * This method checks for repeated access.  If the fileName
     * is already used, then it will just return that object instead of loading the bitmap.
     *
     * @param fileName     The fileName where the bitmap will be loaded from
     * @param scale        The scaling of the final bitmap if needed
     * @param transparency boolean for performing transparency bitmap
     * @return a reference to the BitmapProxy that is created
     * @see BitmapProxy
     */
    public BitmapProxy getBitmapProxy(String fileName, float scale, boolean transparency) {
        // Key and asset path include the directory: directory "ui" and "a.png" give
        // "graphics/ui/a.png". With no directory the name is used as given.
        if (directory != null) fileName = baseDirectory + "/" + directory + "/" + fileName;
        // Scale and transparency are not in the key, so a later request with other values returns
        // the first proxy unchanged.
        if (bitmapStore.containsKey(fileName)) return bitmapStore.get(fileName);
        BitmapProxy proxy = new BitmapProxy(loadBitmap(fileName, scale, transparency), fileName, scale, transparency);
        bitmapStore.put(fileName, proxy);
        return proxy;
    }

    /**
     * Removes/dispose the bitmaps from the BitmapProxy.
     *
     */
    public void removeBitmapProxy(BitmapProxy bitmapProxy) {
        // Matches by identity, so a proxy that is no longer the stored one for its name is left
        // alone. proxy.fileName already holds the prefixed path, so the current directory doesn't
        // matter.
        BitmapProxy copy = bitmapStore.get(bitmapProxy.fileName);
        if (copy == bitmapProxy) {
            recycleBitmap(copy.bitmap);
            bitmapStore.remove(copy.fileName);
            copy.bitmap = null;
        }
    }

    /**
     * Recycles all stored bitmaps while keeping their proxies.
     */
    public void unloadBitmapAsset() {
        // Proxies stay stored with a null bitmap, so references held elsewhere survive for
        // loadBitmapAsset.
        for (String string : bitmapStore.keySet()) {
            BitmapProxy proxy = bitmapStore.get(string);
            recycleBitmap(proxy.bitmap);
            proxy.bitmap = null;
        }
    }

    /**
     * Loads bitmaps into the proxy
     */
    public void loadBitmapAsset() {
        for (String string : bitmapStore.keySet()) {
            BitmapProxy proxy = bitmapStore.get(string);
            // Refills the same proxy objects, so every holder sees the new bitmap. The stored
            // path, scale and transparency are used, not the current directory.
            proxy.bitmap = loadBitmap(proxy.fileName, proxy.scale, proxy.transparency);
        }
    }

    /**
     * Sets a particular directory for the bitmaps.
     *
     * @param directory
     */
    public void setDirectory(String directory) {
        this.directory = directory;
    }
}
