/*
 * Loads, keeps and saves the player's progress and the catalogue of crafts, and answers the
 * questions screens ask about them. Data comes from files of whitespace-separated tokens: on first
 * run from the bundled assets, later from app-private internal storage. loadPlayerData must be
 * called before any other public method, since it builds playerData, craftDataList and playSession
 * and then derives each craft's bought and locked state. Crafts whose type is police are kept in
 * the same map but hidden from the garage: the query methods report them as not bought, not locked
 * and free. Changes made through addSessionData, setBought or setJewelBalance stay in memory until
 * savePlayerData writes them out.
 */
package com.valmevia.transithop.client.gamedata;

import android.content.Context;
import android.widget.Toast;

import com.valmevia.transithop.client.gamedata.craft.CraftData;
import com.valmevia.transithop.client.gamedata.craft.CraftGarageViewFiles;
import com.valmevia.transithop.client.gamedata.craft.CraftModel;
import com.valmevia.transithop.client.gamedata.craft.CraftPlayViewFiles;
import com.valmevia.transithop.client.gamedata.craft.CraftType;
import com.valmevia.transithop.client.gamedata.player.PlaySession;
import com.valmevia.transithop.client.gamedata.player.PlaySessionData;
import com.valmevia.transithop.client.gamedata.player.PlayerData;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheetA;
import com.valmevia.transithop.framework.enginecomponent.core.world.GraphicsManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class GameDataBase {

    /**
     * Player and session files are read from internal storage once it has files and saved there;
     * the crafts file is only ever read from assets.
     */
    public static final String PLAYERDATAFILE = "playerdata.txt";
    public static final String CRAFTSFILE = "craftsdata.txt";
    public static final String PLAYSESSIONFILE = "playsessiondata.txt";

    private PlayerData playerData;
    private Map<Integer, CraftData> craftDataList;
    private PlaySession playSession;

    /**
     * Chooses the source for player and session data: true once the app's internal storage holds
     * any file at all, not only these two.
     */
    private boolean dataInit;
    private Context context;
    private final long ADS_REWARD = 10000;
    private final long JEWEL_WORTH = 1000;
    private int digitCount = 6;
    private static final String BASE_DIRECTORY = "craftstore/";
    /**
     * -1 means no craft is selected; it is the value before any selection and after an attempt to
     * select a craft the player has not bought.
     */
    private int selectedCraftId = -1;
    private GraphicsManager graphicsManager;

    public GameDataBase(Context context, GraphicsManager graphicsManager) {
        this.context = context;
        this.graphicsManager = graphicsManager;
    }

    /**
     * Copies the token list into an array of the same size, in order; an empty list gives an empty
     * array.
     */
    private static String[] listToArray(List<String> data) {
        String[] strdat = new String[data.size()];
        int length = data.size();
        for (int i = 0; i < length; i++) {
            strdat[i] = data.get(i);
        }
        return strdat;
    }

    private String[] loadPlaySessionFile() {
        if (dataInit) {
            return loadFileInternalStorage(PLAYSESSIONFILE);
        } else {
            return loadFileAssetFolder(PLAYSESSIONFILE);
        }
    }

    /**
     * Craft definitions are not saved, so bought and locked flags are rebuilt each launch from
     * player data in resolveCraftData.
     */
    private String[] loadCraftsFile() {
        return loadFileAssetFolder(CRAFTSFILE);
    }

    private String[] loadPlayerDataFile() {
        if (dataInit) {
            return loadFileInternalStorage(PLAYERDATAFILE);
        } else {
            return loadFileAssetFolder(PLAYERDATAFILE);
        }
    }

    /**
     * Writes both player and session data, each as its own file; a failure in one does not stop
     * the other.
     */
    public void savePlayerData() {
        savefileInternalStorage(PLAYERDATAFILE, playerData.getPlayerData());
        savefileInternalStorage(PLAYSESSIONFILE, playSession.getPlaySession());
    }

    /**
     * Each token is followed by one space, so ["5", "1200"] is saved as "5 1200 "; the loaders
     * split on whitespace, so tokens must contain none. Errors are caught, shown as a toast and
     * printed, and nothing is rethrown.
     */
    private void savefileInternalStorage(String filename,
                                         String[] data) {

        StringBuilder builder = new StringBuilder();
        for (String line : data) {
            builder.append(line);
            builder.append(" ");
        }

        try (FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
             OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream)) {
            outputStreamWriter.write(builder.toString());
            // Closing here flushes the writer before the success toast is shown; the later close
            // by try-with-resources then has no effect.
            outputStreamWriter.close();
            Toast.makeText(context, filename +
                    " Internal Save Successful!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, filename +
                    " Internal Save Failed!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Reads the whole file into one string, 100 characters at a time, then splits it into tokens.
     * If opening or reading fails, a toast is shown and an empty array is returned, because tokens
     * are only collected after the read finishes.
     */
    private String[] loadFileInternalStorage(String filename) {
        List<String> dataList = new ArrayList<String>();
        FileInputStream fileInputStream;
        try {
            fileInputStream = context.openFileInput(filename);
            String data;
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            char[] inputbuffer = new char[100];
            StringBuilder stringBuilder = new StringBuilder();
            int charRead;
            while ((charRead = inputStreamReader.read(inputbuffer)) > 0) {
                data = String.copyValueOf(inputbuffer, 0, charRead);
                stringBuilder.append(data);
            }
            inputStreamReader.close();

            // Scanner splits on any whitespace, so "3 sedan 900 " becomes ["3", "sedan", "900"],
            // and a trailing space adds no empty token.
            Scanner scanner = new Scanner(stringBuilder.toString());
            while (scanner.hasNext()) {
                dataList.add(scanner.next());
            }
            scanner.close();
            Toast.makeText(context, filename +
                    " Internal Loading Successful!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

            Toast.makeText(context, filename +
                    " Internal Loading Failed!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        return listToArray(dataList);
    }

    /**
     * Same reading and splitting as the internal-storage loader, but from the APK's assets; on
     * failure it also returns an empty array.
     */
    private String[] loadFileAssetFolder(String filename) {
        String data;
        List<String> dataList = new ArrayList<String>();

        InputStream inputStream;
        try {
            inputStream = context.getResources().getAssets().open(filename);

            InputStreamReader inputStreamReader
                    = new InputStreamReader(inputStream);
            char[] inputbuffer = new char[100];
            StringBuilder stringBuilder = new StringBuilder();
            int charRead;
            while ((charRead = inputStreamReader.read(inputbuffer)) > 0) {
                data = String.copyValueOf(inputbuffer, 0, charRead);
                stringBuilder.append(data);
            }
            inputStreamReader.close();

            Scanner scanner = new Scanner(stringBuilder.toString());
            while (scanner.hasNext()) {
                dataList.add(scanner.next());
            }
            scanner.close();
            Toast.makeText(context, filename +
                    " Asset Load Successful!", Toast.LENGTH_SHORT).show();
        } catch (Exception e1) {
            Toast.makeText(context, filename +
                    " Asset Load Failed!", Toast.LENGTH_SHORT).show();
            e1.printStackTrace();
        }
        return listToArray(dataList);
    }

    /**
     * The order is required: player data and crafts must exist before the session and before
     * resolveCraftData, which reads both. On a first run the asset copies are saved straight away,
     * so internal storage now has files and the next launch reads those instead.
     */
    public void loadPlayerData() {
        if (context.fileList().length > 0) {
            dataInit = true;
        } else {
            dataInit = false;
        }
        loadPlayerData(loadPlayerDataFile());
        loadCrafts(loadCraftsFile());
        loadPlaySession(loadPlaySessionFile());
        if (!dataInit) {
            savePlayerData();
        }
        resolveCraftData();
    }

    /**
     * Returns non-police craft ids sorted by price, cheapest first; e.g. crafts 4 at 500, 7 at 0
     * and 2 at 2000 give [7, 4, 2]. Only ids are returned, so callers use them as keys for the
     * other methods.
     */
    public List<Integer> getCraftIds() {
        Set<Integer> craftsDataSet = craftDataList.keySet();
        List<CraftData> crafts = new ArrayList<>();
        for (Integer integer : craftsDataSet) {
            if (!craftDataList.get(integer).craftType.equalsIgnoreCase("police")) {
                crafts.add(craftDataList.get(integer));
            }
        }
        // List.sort is stable, so crafts with the same price keep the map's key order.
        crafts.sort(new Comparator<CraftData>() {
            @Override
            public int compare(CraftData t1, CraftData t2) {
                return (int) (t1.price - t2.price);
            }
        });
        List<Integer> craftIds = new ArrayList<>();
        for (int i = 0; i < crafts.size(); i++) {
            craftIds.add(i, crafts.get(i).craftId);
        }
        return craftIds;
    }

    /**
     * As with isLocked and getPrice, an id not in the map throws NullPointerException, since get
     * returns null.
     */
    public boolean isBought(int id) {
        return craftDataList.get(id).craftType.equalsIgnoreCase("police") ? false :
                craftDataList.get(id).bought;
    }

    public boolean isLocked(int id) {
        return craftDataList.get(id).craftType.equalsIgnoreCase("police") ? false :
                craftDataList.get(id).locked;
    }

    public long getPrice(int id) {
        return craftDataList.get(id).craftType.equalsIgnoreCase("police") ? 0 :
                craftDataList.get(id).price;
    }

    /**
     * Sum of the drift value for the craft's type and the one for its model, or 0 for a police
     * craft; needs a valid selection, since -1 is not a key and the lookup would throw.
     */
    public float getSelectedCraftDriftspeed() {
        return craftDataList.get(getSelectedCraftId()).craftType.equalsIgnoreCase("police") ? 0f :
                CraftType.getDriftVelocity(craftDataList.get(getSelectedCraftId()).craftType) +
                        CraftModel.getDriftVelocity(craftDataList.get(getSelectedCraftId()).craftModel);
    }

    /**
     * Folds one finished session into the player record: it raises the high score and max level
     * only when beaten, unlocks every non-police craft whose unlock score is now within the high
     * score, and adds the cash earned to the jewel balance. E.g. high score 900 and a 1200 session
     * make it 1200 and unlock a craft with unlock score 1000. Nothing is saved here.
     */
    public void addSessionData(PlaySessionData data) {
        playSession.addData(data);
        if (data.score > playerData.getHighScore()) {
            playerData.setHighScore(data.score);
        }
        if (data.level > playerData.getMaxLevel()) {
            playerData.setMaxLevel(data.level);
        }
        Set<Integer> ids = craftDataList.keySet();
        CraftData craftData;
        for (Integer id : ids) {
            if (!craftDataList.get(id).craftType.equalsIgnoreCase("police")) {
                craftData = craftDataList.get(id);
                if (craftData.unlockScore <= playerData.getHighScore()) {
                    craftData.locked = false;
                }
            }
        }
        playerData.setJewelBalance(playerData.getJewelBalance() + data.cashEarned);
    }

    public long getHighScore() {
        return playerData.getHighScore();
    }

    /**
     * Only a bought craft can be selected; any other id, police crafts included, clears the
     * selection to -1.
     */
    public void setSelectedCraftId(int id) {
        if (playerData.getBoughtCrafts().contains(id)) {
            selectedCraftId = id;
        } else {
            selectedCraftId = -1;
        }
    }

    public long getJewelBalance() {
        return playerData.getJewelBalance();
    }

    public void setJewelBalance(long balance) {
        playerData.setJewelBalance(balance);
    }

    /**
     * Police and still-locked crafts are ignored. The jewel balance is not changed here.
     */
    public void setBought(int id) {
        CraftData craftData = craftDataList.get(id);
        if (craftData.craftType.equalsIgnoreCase("police")) {
            return;
        } else if (craftData.locked){
            return;
        }
        craftDataList.get(id).bought = true;
        playerData.addCar(id);
    }

    /**
     * Garage images come from craftstore/<model>/ for the name and craftstore/<model>/<type>/ for
     * the sprite sheet, speed and price, e.g. craftstore/sedan/ and craftstore/sedan/red/.
     */
    public CraftGarageViewFiles getCraftGarageViewfiles(int craftId) {
        CraftGarageViewFiles craftViewFiles = new CraftGarageViewFiles();
        String craftDirectory = BASE_DIRECTORY + craftDataList.get(craftId).craftModel + "/";
        String craftTypeDirectory = BASE_DIRECTORY + craftDataList.get(craftId).craftModel
                + "/" + craftDataList.get(craftId).craftType + "/";
        craftViewFiles.craftId = craftId;
        craftViewFiles.avatar = new SpriteSheetA(graphicsManager
                    .getBitmapProxy(craftTypeDirectory + "spritesheet.png", 1f, true),
                2, 4);
        craftViewFiles.name = new SpriteSheetA(graphicsManager
                .getBitmapProxy(craftDirectory + "name.png", 1f, true),
                1, 1).getSprite(1);
        craftViewFiles.speed = new SpriteSheetA(graphicsManager
                        .getBitmapProxy(craftTypeDirectory + "speed.png", 1f, true),
                1, 1).getSprite(1);
        craftViewFiles.price = new SpriteSheetA(graphicsManager
                        .getBitmapProxy(craftTypeDirectory + "price.png", 1f, true),
                1, 1).getSprite(1);
        return craftViewFiles;
    }

    public CraftPlayViewFiles getCraftPlayViewfiles(int craftId) {
        CraftPlayViewFiles playViewFiles = new CraftPlayViewFiles();
        String craftTypeDirectory = BASE_DIRECTORY + craftDataList.get(craftId).craftModel
                + "/" + craftDataList.get(craftId).craftType + "/";
        playViewFiles.craftId = craftId;
        playViewFiles.gamePlaySpriteSheet = new SpriteSheetA(graphicsManager
                        .getBitmapProxy(craftTypeDirectory + "spritesheet.png", 1f, true),
                2, 4);
        return playViewFiles;
    }

    /**
     * Same layout as the play view files, but the police sheet is split with 3 as its first grid
     * value instead of 2.
     */
    public CraftPlayViewFiles getPoliceCraftPlayViewfiles(int craftId) {
        CraftPlayViewFiles playViewFiles = new CraftPlayViewFiles();
        String craftTypeDirectory = BASE_DIRECTORY + craftDataList.get(craftId).craftModel
                + "/" + craftDataList.get(craftId).craftType + "/";
        playViewFiles.craftId = craftId;
        playViewFiles.gamePlaySpriteSheet = new SpriteSheetA(graphicsManager
                .getBitmapProxy(craftTypeDirectory + "spritesheet.png", 1f, true),
                3, 4);
        return playViewFiles;
    }

    private void loadPlaySession(String[] playSessionData) {
        playSession = new PlaySession(playSessionData);
    }

    /**
     * A craft listed among the player's bought crafts is marked bought and unlocked; apart from
     * that, one whose unlock score is within the high score is unlocked. Police crafts are skipped
     * and keep their defaults.
     */
    private void resolveCraftData() {
        Set<Integer> craftsDataSet = craftDataList.keySet();
        CraftData craftData;
        List<Integer> boughtCrafts = playerData.getBoughtCrafts();
        for (Integer integer : craftsDataSet) {
            if (!craftDataList.get(integer).craftType.equalsIgnoreCase("police")) {
                craftData = craftDataList.get(integer);
                if (boughtCrafts.contains(craftData.craftId)) {
                    craftData.locked = false;
                    craftData.bought = true;
                }
                if (craftData.unlockScore <= playerData.getHighScore()) {
                    craftData.locked = false;
                }
            }
        }
    }

    /**
     * Reads groups of five tokens: id, model, type, unlock score and price, e.g. "3 sedan police 0
     * 0". A trailing group with fewer than five tokens throws ArrayIndexOutOfBoundsException, a
     * bad number throws NumberFormatException, and a repeated id replaces the earlier entry. An
     * empty file gives an empty map.
     */
    private void loadCrafts(String[] data) {
        craftDataList = new HashMap<>();
        int craftId;
        String craftModel;
        String craftType;
        int unlockScore;
        long price;
        int length = data.length;
        for (int i = 0; i < length; ) {
            craftId = Integer.parseInt(data[i]);
            craftModel = data[i + 1];
            craftType = data[i + 2];
            unlockScore = Integer.parseInt(data[i + 3]);
            price = Long.parseLong(data[i + 4]);
            i += 5;
            craftDataList.put(craftId, new CraftData(craftId, craftModel, craftType, unlockScore, price));
        }
    }

    private void loadPlayerData(String[] data) {
        playerData = new PlayerData(data);
    }

    /**
     * Finds a police craft with the same model as the selected craft, comparing
     * case-insensitively, and returns the first one met in HashMap order, or -1 if there is none;
     * the selection must be valid, or the first lookup throws.
     */
    public int getSelectedCraftIdPolice() {
        String craftModel = craftDataList.get(selectedCraftId).craftModel;
        int policeId = -1;
        Set<Integer> craftsDataSet = craftDataList.keySet();
        CraftData craftData;
        for (Integer integer : craftsDataSet) {
            craftData = craftDataList.get(integer);
            if (craftData.craftModel
                    .equalsIgnoreCase(craftModel)
                    &&
                    craftData.craftType
                            .equalsIgnoreCase
                                    ("police")) {
                policeId = craftData.craftId;
                break;
            }
        }
        return policeId;
    }

    public long getADSREWARD() {
        return ADS_REWARD;
    }

    public int getDigitCount() {
        return digitCount;
    }

    public long getJEWEL_WORTH() {
        return JEWEL_WORTH;
    }

    public int getSelectedCraftId() {
        return selectedCraftId;
    }

}
