/*
 * Builds a string-keyed registry of texture regions cut from four image sheets, plus a set of
 * bitmap fonts, and serves both through static lookups. loadAll must run before getRegion or
 * getFont, because both maps stay null until it assigns them. Calling loadAll again replaces both
 * maps with new objects loaded from disk. Regions are cut at hard-coded pixel rectangles;
 * createFlipped makes vertically flipped copies for the traffic-light sheet and for part of the
 * menu sheet. A separate path, loadTexture, loads single textures on demand and records them in a
 * list that disposeAll disposes and then empties.
 */
package se.ralnora.marcal.lanes.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads textures, texture regions and fonts and makes them
 * available globally during runtime.
 */
public final class GraphicsAssets {

    /**
     * Null until loadAll assigns a fresh HashMap of name to TextureRegion. It is a raw Map, so
     * getRegion casts each value it returns.
     */
    private static Map regions;
    /**
     * Null until loadAll assigns it, near the end of that method. It maps font names to BitmapFont
     * instances, and getFont casts the values it returns.
     */
    private static Map fonts;
    /**
     * Created eagerly, so disposeAll works even if nothing was loaded. Only loadTexture adds to
     * it, and disposeAll empties it after disposing each entry.
     */
    private static List disposables = new ArrayList();
    
    /**
     * This static method loads all required assets.
     */
    public static void loadAll() {
        
//            VEHICLES
        
        regions = new HashMap();
        
        // The first vehicle sheet. Every region from here up to the second sheet points into this
        // one Texture. Linear filtering for both minification and magnification smooths the
        // sprites when they are drawn scaled.
        Texture texture = new Texture(Gdx.files.internal("images/vehicles2.png"));
        texture.setFilter(
                TextureFilter.Linear,
                TextureFilter.Linear);
        
        // SPECIAL vehicle assets
        regions.put("car_light", new TextureRegion(texture, 1, 1, 76, 49));
        regions.put("car_damage", new TextureRegion(texture, 80, 1, 53, 18));
        
        // CAR 1
        regions.put("car1_base", new TextureRegion(texture, 1, 52, 54, 24));
        // Each car is one column of five frames. Base, side and brake are 24 high and start at y
        // 52, 78 and 104, so each step is 24 plus a 2-pixel gap. The two indicator frames are half
        // height (12) at y 130 and 142, stacked with no gap between them.
        regions.put("car1_side", new TextureRegion(texture, 1, 78, 54, 24));
        regions.put("car1_brake", new TextureRegion(texture, 1, 104, 54, 24));
        regions.put("car1_indicR", new TextureRegion(texture, 1, 130, 54, 12));
        regions.put("car1_indicL", new TextureRegion(texture, 1, 142, 54, 12));
        
        // CAR 2
        regions.put("car2_base", new TextureRegion(texture, 1 + 54 + 2, 52, 54, 24));
        regions.put("car2_side", new TextureRegion(texture, 1 + 54 + 2, 78, 54, 24));
        regions.put("car2_brake", new TextureRegion(texture, 1 + 54 + 2, 104, 54, 24));
        regions.put("car2_indicR", new TextureRegion(texture, 1 + 54 + 2, 130, 54, 12));
        regions.put("car2_indicL", new TextureRegion(texture, 1 + 54 + 2, 142, 54, 12));
        
        // CAR 3
        regions.put("car3_base", new TextureRegion(texture, 1 + (2 * 54) + (2 * 2), 52, 54, 24));
        regions.put("car3_side", new TextureRegion(texture, 1 + (2 * 54) + (2 * 2), 78, 54, 24));
        regions.put("car3_brake", new TextureRegion(texture, 1 + (2 * 54) + (2 * 2), 104, 54, 24));
        regions.put("car3_indicR", new TextureRegion(texture, 1 + (2 * 54) + (2 * 2), 130, 54, 12));
        regions.put("car3_indicL", new TextureRegion(texture, 1 + (2 * 54) + (2 * 2), 142, 54, 12));
        
        // CAR 4
        regions.put("car4_base", new TextureRegion(texture, 1 + (3 * 54) + (3 * 2), 52, 54, 24));
        regions.put("car4_side", new TextureRegion(texture, 1 + (3 * 54) + (3 * 2), 78, 54, 24));
        regions.put("car4_brake", new TextureRegion(texture, 1 + (3 * 54) + (3 * 2), 104, 54, 24));
        regions.put("car4_indicR", new TextureRegion(texture, 1 + (3 * 54) + (3 * 2), 130, 54, 12));
        regions.put("car4_indicL", new TextureRegion(texture, 1 + (3 * 54) + (3 * 2), 142, 54, 12));
        
        // CAR 5
        regions.put("car5_base", new TextureRegion(texture, 1 + (4 * 54) + (4 * 2), 52, 58, 24));
        regions.put("car5_side", new TextureRegion(texture, 1 + (4 * 54) + (4 * 2), 78, 58, 24));
        regions.put("car5_brake", new TextureRegion(texture, 1 + (4 * 54) + (4 * 2), 104, 58, 24));
        regions.put("car5_indicR", new TextureRegion(texture, 1 + (4 * 54) + (4 * 2), 130, 58, 12));
        regions.put("car5_indicL", new TextureRegion(texture, 1 + (4 * 54) + (4 * 2), 142, 58, 12));
        
        // CAR 6
        regions.put("car6_base", new TextureRegion(texture, 1 + (4 * 54) + (58) + (5 * 2), 52, 48, 24));
        regions.put("car6_side",
                new TextureRegion(texture, 1 + (4 * 54) + (58) + (5 * 2), 78, 48, 24));
        regions.put("car6_brake", new TextureRegion(texture, 1 + (4 * 54) + (58) + (5 * 2), 104, 48,
                24));
        regions.put("car6_indicR", new TextureRegion(texture, 1 + (4 * 54) + (58) + (5 * 2), 130,
                48, 12));
        regions.put("car6_indicL", new TextureRegion(texture, 1 + (4 * 54) + (58) + (5 * 2), 142,
                48, 12));
        
        // CAR 7
        regions.put("car7_base", new TextureRegion(texture, 1 + (4 * 54) + (58) + 48 + (6 * 2), 52, 56, 24));
        regions.put("car7_side",
                new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (6 * 2), 78, 56, 24));
        regions.put("car7_brake", new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (6 * 2), 104,
                56, 24));
        regions.put("car7_indicR", new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (6 * 2), 130,
                56, 12));
        regions.put("car7_indicL", new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (6 * 2), 142,
                56, 12));
        
        // CAR 8
        regions.put("car8_base",
                new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (56) + (7 * 2), 52, 53, 24));
        // car8 starts at 1 + 216 + 58 + 48 + 56 + 14 = 393 and, at 53 wide, ends at 446. car13 at
        // x 448 keeps the same 2-pixel gap on that row.
        regions.put("car8_side", new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (56) + (7 * 2), 78,
                53, 24));
        regions.put("car8_brake", new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (56) + (7 * 2),
                104, 53, 24));
        regions.put("car8_indicR", new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (56) + (7 * 2),
                130, 53, 12));
        regions.put("car8_indicL", new TextureRegion(texture, 1 + (4 * 54) + (58) + (48) + (56) + (7 * 2),
                142, 53, 12));
        
        // CAR 9
        regions.put("car9_base", new TextureRegion(texture, 203, 380, 54, 24));
        // Cars 9 to 12 sit on a lower row at y 380 with hard-coded x values. Their frames step by
        // 26 down to the indicators at 458 and 470, the same vertical layout as the trails further
        // down.
        regions.put("car9_side", new TextureRegion(texture, 203, 406, 54, 24));
        regions.put("car9_brake", new TextureRegion(texture, 203, 432, 54, 24));
        regions.put("car9_indicR", new TextureRegion(texture, 203, 458, 54, 12));
        regions.put("car9_indicL", new TextureRegion(texture, 203, 470, 54, 12));
        
        // CAR 10
        regions.put("car10_base", new TextureRegion(texture, 294, 380, 54, 24));
        regions.put("car10_side", new TextureRegion(texture, 294, 406, 54, 24));
        regions.put("car10_brake", new TextureRegion(texture, 294, 432, 54, 24));
        regions.put("car10_indicR", new TextureRegion(texture, 294, 458, 54, 12));
        regions.put("car10_indicL", new TextureRegion(texture, 294, 470, 54, 12));
        
        // CAR 11
        regions.put("car11_base", new TextureRegion(texture, 350, 380, 54, 24));
        regions.put("car11_side", new TextureRegion(texture, 350, 406, 54, 24));
        regions.put("car11_brake", new TextureRegion(texture, 350, 432, 54, 24));
        regions.put("car11_indicR", new TextureRegion(texture, 350, 458, 54, 12));
        regions.put("car11_indicL", new TextureRegion(texture, 350, 470, 54, 12));
        
        // CAR 12
        regions.put("car12_base", new TextureRegion(texture, 452, 380, 49, 24));
        // This car is narrower (49), and the column starts at 452.
        regions.put("car12_side", new TextureRegion(texture, 452, 406, 49, 24));
        regions.put("car12_brake", new TextureRegion(texture, 452, 432, 49, 24));
        regions.put("car12_indicR", new TextureRegion(texture, 452, 458, 49, 12));
        regions.put("car12_indicL", new TextureRegion(texture, 452, 470, 49, 12));
        
        // CAR 13
        regions.put("car13_base", new TextureRegion(texture, 448, 52, 54, 24));
        // Placed on the first car row, right of car8's column, which ends at x 446.
        regions.put("car13_side", new TextureRegion(texture, 448, 78, 54, 24));
        regions.put("car13_brake", new TextureRegion(texture, 448, 104, 54, 24));
        regions.put("car13_indicR", new TextureRegion(texture, 448, 130, 54, 12));
        regions.put("car13_indicL", new TextureRegion(texture, 448, 142, 54, 12));
        
        // BUS 1
        regions.put("bus1_base", new TextureRegion(texture, 1, 268, 130, 26));
        // Large vehicles use 26-high frames stepping by 28 from y 268. indicR is at 268 + 3*28 =
        // 352 and indicL at 352 + 13 = 365, each 13 high.
        regions.put("bus1_side", new TextureRegion(texture, 1, 268 + 28, 130, 26));
        regions.put("bus1_brake", new TextureRegion(texture, 1, 268 + (2 * 28), 130, 26));
        regions.put("bus1_indicR", new TextureRegion(texture, 1, 268 + (3 * 28), 130, 13));
        regions.put("bus1_indicL", new TextureRegion(texture, 1, 268 + (3 * 28) + 13, 130, 13));
        
        // TRUCK 1
        regions.put("truck1_base", new TextureRegion(texture, 1 + 130 + 2, 268, 98, 26));
        // x = 1 + 130 (bus width) + 2 = 133.
        regions.put("truck1_side", new TextureRegion(texture, 1 + 130 + 2, 268 + 28, 98, 26));
        regions.put("truck1_brake", new TextureRegion(texture, 1 + 130 + 2, 268 + (2 * 28), 98,
                26));
        regions.put("truck1_indicR", new TextureRegion(texture, 1 + 130 + 2, 268 + (3 * 28), 98,
                13));
        regions.put("truck1_indicL", new TextureRegion(texture, 1 + 130 + 2, 268 + (3 * 28) + 13,
                98, 13));
        
        // TRUCK 2
        regions.put("truck2_base", new TextureRegion(texture, 1 + 130 + 98 + (2 * 2), 268, 98, 26));
        // x = 1 + 130 + 98 + 2*2 = 233.
        regions
                .put("truck2_side", new TextureRegion(texture, 1 + 130 + 98 + (2 * 2), 268 + 28,
                        98, 26));
        regions.put("truck2_brake", new TextureRegion(texture, 1 + 130 + 98 + (2 * 2), 268
                + (2 * 28), 98, 26));
        regions.put("truck2_indicR", new TextureRegion(texture, 1 + 130 + 98 + (2 * 2), 268
                + (3 * 28), 98, 13));
        regions.put("truck2_indicL", new TextureRegion(texture, 1 + 130 + 98 + (2 * 2), 268
                + (3 * 28) + 13, 98, 13));
        
        // VAN 1
        regions.put("van1_base", new TextureRegion(texture, 1 + 130 + (2 * 98) + (3 * 2), 268, 69,
                26));
        // x = 1 + 130 + 2*98 + 3*2 = 333, 69 wide.
        regions.put("van1_side",
                new TextureRegion(texture, 1 + 130 + (2 * 98) + (3 * 2), 268 + 28, 69, 26));
        regions.put("van1_brake", new TextureRegion(texture, 1 + 130 + (2 * 98) + (3 * 2), 268
                + (2 * 28), 69, 26));
        regions.put("van1_indicR", new TextureRegion(texture, 1 + 130 + (2 * 98) + (3 * 2), 268
                + (3 * 28), 69, 13));
        regions.put("van1_indicL", new TextureRegion(texture, 1 + 130 + (2 * 98) + (3 * 2), 268
                + (3 * 28) + 13, 69, 13));
        
        // TRACTOR 1
        regions.put("trctr1_base", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (4 * 2), 268,
                54, 26));
        // x = 1 + 130 + 196 + 69 + 4*2 = 404, 54 wide.
        regions.put("trctr1_side", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (4 * 2), 268
                + 28, 54, 26));
        regions.put("trctr1_brake", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (4 * 2),
                268 + (2 * 28), 54, 26));
        regions.put("trctr1_indicR", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (4 * 2), 268
                + (3 * 28), 54, 13));
        regions.put("trctr1_indicL", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (4 * 2), 268
                + (3 * 28) + 13, 54, 13));
        
        // TRACTOR 2
        regions.put("trctr2_base", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (54) + (5 * 2),
                268, 43, 26));
        // x = 1 + 130 + 196 + 69 + 54 + 5*2 = 460. At 43 wide it ends at 503.
        regions.put("trctr2_side", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (54) + (5 * 2), 268
                + 28, 43, 26));
        regions.put("trctr2_brake", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (54) + (5 * 2), 268
                + (2 * 28), 43, 26));
        regions.put("trctr2_indicR", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (54) + (5 * 2), 268
                + (3 * 28), 43, 13));
        regions.put("trctr2_indicL", new TextureRegion(texture, 1 + 130 + (2 * 98) + 69 + (54) + (5 * 2), 268
                + (3 * 28) + 13, 43, 13));
        
        // TRAM 1
        regions.put("tram1_base", new TextureRegion(texture, 1, 156, 130, 26));
        // The tram row starts at y 156 with the same 28-pixel step. Its indicators at 240 and 253
        // end at 266, just above the bus row at 268.
        regions.put("tram1_side", new TextureRegion(texture, 1, 156 + 28, 130, 26));
        regions.put("tram1_brake", new TextureRegion(texture, 1, 156 + (2 * 28), 130, 26));
        regions.put("tram1_indicR", new TextureRegion(texture, 1, 156 + (3 * 28), 130, 13));
        regions.put("tram1_indicL", new TextureRegion(texture, 1, 156 + (3 * 28) + 13, 130, 13));
        
        // TRAM 2A
        regions.put("tram2A_base", new TextureRegion(texture, 1 + 130 + 2, 156, 80, 26));
        // x = 1 + 130 + 2 = 133, 80 wide.
        regions.put("tram2A_side", new TextureRegion(texture, 1 + 130 + 2, 156 + 28, 80, 26));
        regions.put("tram2A_brake", new TextureRegion(texture, 1 + 130 + 2, 156 + (2 * 28), 80, 26));
        regions.put("tram2A_indicR", new TextureRegion(texture, 1 + 130 + 2, 156 + (3 * 28), 80, 13));
        regions.put("tram2A_indicL", new TextureRegion(texture, 1 + 130 + 2, 156 + (3 * 28) + 13, 80, 13));
        
        // TRAM 2B
        regions.put("tram2B_base", new TextureRegion(texture, 1 + 130 + 80 + (2 * 2), 156, 76, 26));
        // x = 1 + 130 + 80 + 2*2 = 215, 76 wide.
        regions.put("tram2B_side", new TextureRegion(texture, 1 + 130 + 80 + (2 * 2), 156 + 28, 76, 26));
        regions.put("tram2B_brake", new TextureRegion(texture, 1 + 130 + 80 + (2 * 2), 156 + (2 * 28), 76, 26));
        regions.put("tram2B_indicR", new TextureRegion(texture, 1 + 130 + 80 + (2 * 2), 156 + (3 * 28), 76, 13));
        regions.put("tram2B_indicL", new TextureRegion(texture, 1 + 130 + 80 + (2 * 2), 156 + (3 * 28) + 13, 76, 13));
        
        // TRAM 2C
        regions.put("tram2C_base", new TextureRegion(texture, 1 + 130 + 80 + 76 + (3 * 2), 156, 80, 26));
        // x = 1 + 130 + 80 + 76 + 3*2 = 293, 80 wide.
        regions.put("tram2C_side", new TextureRegion(texture, 1 + 130 + 80 + 76 + (3 * 2), 156 + 28, 80, 26));
        regions.put("tram2C_brake", new TextureRegion(texture, 1 + 130 + 80 + 76 + (3 * 2), 156 + (2 * 28), 80, 26));
        regions.put("tram2C_indicR", new TextureRegion(texture, 1 + 130 + 80 + 76 + (3 * 2), 156 + (3 * 28), 80, 13));
        regions.put("tram2C_indicL", new TextureRegion(texture, 1 + 130 + 80 + 76 + (3 * 2), 156 + (3 * 28) + 13, 80, 13));
        
        // TRAIL 1
        regions.put("trail1_base", new TextureRegion(texture, 1, 380, 99, 24));
        // Trail frames are 24 high and step by 26 from y 380. The 12-high indicators sit at 380 +
        // 78 = 458 and 470.
        regions.put("trail1_side", new TextureRegion(texture, 1, 380 + 26, 99, 24));
        regions.put("trail1_brake", new TextureRegion(texture, 1, 380 + (2 * 26), 99, 24));
        regions.put("trail1_indicR", new TextureRegion(texture, 1, 380 + (3 * 26), 99, 12));
        regions.put("trail1_indicL", new TextureRegion(texture, 1, 380 + (3 * 26) + 12, 99, 12));
        
        // TRAIL 2
        regions.put("trail2_base", new TextureRegion(texture, 1 + 99 + 2, 380, 99, 24));
        // x = 1 + 99 + 2 = 102.
        regions.put("trail2_side", new TextureRegion(texture, 1 + 99 + 2, 380 + 26, 99, 24));
        regions.put("trail2_brake", new TextureRegion(texture, 1 + 99 + 2, 380 + (2 * 26), 99, 24));
        regions.put("trail2_indicR", new TextureRegion(texture, 1 + 99 + 2, 380 + (3 * 26), 99, 12));
        regions.put("trail2_indicL", new TextureRegion(texture, 1 + 99 + 2, 380 + (3 * 26) + 12, 99, 12));
        
        // TRAIL 3
        regions.put("trail3_base", new TextureRegion(texture, 259, 380, 33, 24));
        // x 259 falls between car9, which ends at 203 + 54 = 257, and car10 at 294 on the same
        // row.
        regions.put("trail3_side", new TextureRegion(texture, 259, 380 + 26, 33, 24));
        regions.put("trail3_brake", new TextureRegion(texture, 259, 380 + (2 * 26), 33, 24));
        regions.put("trail3_indicR", new TextureRegion(texture, 259, 380 + (3 * 26), 33, 12));
        regions.put("trail3_indicL", new TextureRegion(texture, 259, 380 + (3 * 26) + 12, 33, 12));
        
        // TRAIL 4
        regions.put("trail4_base", new TextureRegion(texture, 406, 380, 44, 24));
        regions.put("trail4_side", new TextureRegion(texture, 406, 380 + 26, 44, 24));
        regions.put("trail4_brake", new TextureRegion(texture, 406, 380 + (2 * 26), 44, 24));
        regions.put("trail4_indicR", new TextureRegion(texture, 406, 380 + (3 * 26), 44, 12));
        regions.put("trail4_indicL", new TextureRegion(texture, 406, 380 + (3 * 26) + 12, 44, 12));
        
        
        
        // special vehicles (all in one picture)
        Texture texture2 = new Texture(Gdx.files.internal("images/vehiclesSpecial.png"));
        // The second sheet. Every region from here through realheadlight points into this Texture,
        // filtered linearly like the first.
        texture2.setFilter(
                TextureFilter.Linear,
                TextureFilter.Linear);
        
        // future (one row)
        regions.put("carfut1_base", new TextureRegion(texture2, 1 + 111, 1 + 103, 33, 24));
        // These frames start at y 1 + 103 = 104 and step by 26: side 130, brake 156, indicR 182
        // and indicL 194. carfut1 sits at x 112.
        regions.put("carfut1_side", new TextureRegion(texture2, 1 + 111, 1 + 103 + 26, 33, 24));
        regions.put("carfut1_brake", new TextureRegion(texture2, 1 + 111, 1 + 103 + (2 * 26), 33, 24));
        regions.put("carfut1_indicR", new TextureRegion(texture2, 1 + 111, 1 + 103 + (3 * 26), 33, 12));
        regions.put("carfut1_indicL", new TextureRegion(texture2, 1 + 111, 1 + 103 + (3 * 26) + 12, 33, 12));
        
        // x 147; with carfut3 at 183, the columns are 34 wide plus a 2-pixel gap.
        regions.put("carfut2_base", new TextureRegion(texture2, 147, 1 + 103, 34, 24));
        regions.put("carfut2_side", new TextureRegion(texture2, 147, 1 + 103 + 26, 34, 24));
        regions.put("carfut2_brake", new TextureRegion(texture2, 147, 1 + 103 + (2 * 26), 34, 24));
        regions.put("carfut2_indicR", new TextureRegion(texture2, 147, 1 + 103 + (3 * 26), 34, 12));
        regions.put("carfut2_indicL", new TextureRegion(texture2, 147, 1 + 103 + (3 * 26) + 12, 34, 12));
        
        regions.put("carfut3_base", new TextureRegion(texture2, 183, 1 + 103, 34, 24));
        regions.put("carfut3_side", new TextureRegion(texture2, 183, 1 + 103 + 26, 34, 24));
        regions.put("carfut3_brake", new TextureRegion(texture2, 183, 1 + 103 + (2 * 26), 34, 24));
        regions.put("carfut3_indicR", new TextureRegion(texture2, 183, 1 + 103 + (3 * 26), 34, 12));
        regions.put("carfut3_indicL", new TextureRegion(texture2, 183, 1 + 103 + (3 * 26) + 12, 34, 12));
        
        // This row starts at y 320 with a 28 step, so the indicators are at 404 and 417, each 13
        // high.
        regions.put("busfut1_base", new TextureRegion(texture2, 1, 320, 130, 26));
        regions.put("busfut1_side", new TextureRegion(texture2, 1, 320 + 28, 130, 26));
        regions.put("busfut1_brake", new TextureRegion(texture2, 1, 320 + 2 * 28, 130, 26));
        regions.put("busfut1_indicR", new TextureRegion(texture2, 1, 320 + 3 * 28, 130, 13));
        regions.put("busfut1_indicL", new TextureRegion(texture2, 1, 320 + 3 * 28 + 13, 130, 13));
        
        // x 193 = tramfut2's x 133 + 58 width + 2 gap, so tramfut1 sits immediately right of
        // tramfut2.
        regions.put("tramfut1_base", new TextureRegion(texture2, 133 + 60, 320, 58, 26));
        regions.put("tramfut1_side", new TextureRegion(texture2, 133 + 60, 320 + 28, 58, 26));
        regions.put("tramfut1_brake", new TextureRegion(texture2, 133 + 60, 320 + 2 * 28, 58, 26));
        regions.put("tramfut1_indicR", new TextureRegion(texture2, 133 + 60, 320 + 3 * 28, 58, 13));
        regions.put("tramfut1_indicL", new TextureRegion(texture2, 133 + 60, 320 + 3 * 28 + 13, 58, 13));
        
        regions.put("tramfut2_base", new TextureRegion(texture2, 133, 320, 58, 26));
        regions.put("tramfut2_side", new TextureRegion(texture2, 133, 320 + 28, 58, 26));
        regions.put("tramfut2_brake", new TextureRegion(texture2, 133, 320 + 2 * 28, 58, 26));
        regions.put("tramfut2_indicR", new TextureRegion(texture2, 133, 320 + 3 * 28, 58, 13));
        regions.put("tramfut2_indicL", new TextureRegion(texture2, 133, 320 + 3 * 28 + 13, 58, 13));
        
        
        // cop cars (one row)
        regions.put("police1_base", new TextureRegion(texture2, 1, 1, 54, 24));
        // This row starts at y 1 with frames at 1, 26 and 52. The 12-high indicators are at 78 and
        // 90.
        regions.put("police1_side", new TextureRegion(texture2, 1, 26, 54, 24));
        regions.put("police1_brake", new TextureRegion(texture2, 1, 2 * 26, 54, 24));
        regions.put("police1_indicR", new TextureRegion(texture2, 1, 3 * 26, 56, 12));
        regions.put("police1_indicL", new TextureRegion(texture2, 1, (3 * 26) + 12, 56, 12));
        
        // x 57 = 1 + 54 + 2.
        regions.put("police2_base", new TextureRegion(texture2, 57, 1, 54, 24));
        regions.put("police2_side", new TextureRegion(texture2, 57, 26, 54, 24));
        regions.put("police2_brake", new TextureRegion(texture2, 57, 2 * 26, 54, 24));
        regions.put("police2_indicR", new TextureRegion(texture2, 57, 3 * 26, 56, 12));
        regions.put("police2_indicL", new TextureRegion(texture2, 57, (3 * 26) + 12, 56, 12));
        
        // ambulance car (one row)
        regions.put("ambfut_base", new TextureRegion(texture2, 1, 104, 49, 24));
        // Shares the y-104 row with polfut (x 52 = 1 + 49 + 2), the carfut columns and trcfut.
        regions.put("ambfut_side", new TextureRegion(texture2, 1, 104 + 26, 49, 24));
        regions.put("ambfut_brake", new TextureRegion(texture2, 1, 104 + (2 * 26), 49, 24));
        regions.put("ambfut_indicR", new TextureRegion(texture2, 1, 104 + (3 * 26), 49, 12));
        regions.put("ambfut_indicL", new TextureRegion(texture2, 1, 104 + (3 * 26) + 12, 49, 12));
        
        // police car (one row)
        regions.put("polfut_base", new TextureRegion(texture2, 52, 104, 33, 24));
        regions.put("polfut_side", new TextureRegion(texture2, 52, 104 + 26, 33, 24));
        regions.put("polfut_brake", new TextureRegion(texture2, 52, 104 + (2 * 26), 33, 24));
        regions.put("polfut_indicR", new TextureRegion(texture2, 52, 104 + (3 * 26), 33, 12));
        regions.put("polfut_indicL", new TextureRegion(texture2, 52, 104 + (3 * 26) + 12, 33, 12));
        
        
        // ambulance car (one row)
        regions.put("ambu1_base", new TextureRegion(texture2, 113, 1, 54, 24));
        // x 113 = 57 + 54 + 2. The fire truck follows at 113 + 54 + 2 = 169.
        regions.put("ambu1_side", new TextureRegion(texture2, 113, 26, 54, 24));
        regions.put("ambu1_brake", new TextureRegion(texture2, 113, 2 * 26, 54, 24));
        regions.put("ambu1_indicR", new TextureRegion(texture2, 113, 3 * 26, 56, 12));
        regions.put("ambu1_indicL", new TextureRegion(texture2, 113, (3 * 26) + 12, 56, 12));
        
        // fire truck car (one row) 
        regions.put("fire1_base", new TextureRegion(texture2, 169, 1, 85, 24));
        // 85 wide from 169, ending at 254, so the real-car column starts at 255.
        regions.put("fire1_side", new TextureRegion(texture2, 169, 26, 85, 24));
        regions.put("fire1_brake", new TextureRegion(texture2, 169, 2 * 26, 85, 24));
        regions.put("fire1_indicR", new TextureRegion(texture2, 169, 3 * 26, 85, 12));
        regions.put("fire1_indicL", new TextureRegion(texture2, 169, (3 * 26) + 12, 85, 12));
        
        // one row
        regions.put("trcfut_base", new TextureRegion(texture2, 219, 104, 55, 24));
        // x 219 = carfut3's 183 + 34 + 2.
        regions.put("trcfut_side", new TextureRegion(texture2, 219, 104 + 26, 55, 24));
        regions.put("trcfut_brake", new TextureRegion(texture2, 219, 104 + (2 * 26), 55, 24));
        regions.put("trcfut_indicR", new TextureRegion(texture2, 219, 104 + (3 * 26), 55, 12));
        regions.put("trcfut_indicL", new TextureRegion(texture2, 219, 104 + (3 * 26) + 12, 55, 12));
        
        // train P1 (one row)
        regions.put("trainP1_base", new TextureRegion(texture2, 1, 208, 160, 26));
        // Train frames are 160 wide and 26 high on a y-208 row stepping by 28. trainE1 begins at 1
        // + 160 + 2 = 163.
        regions.put("trainP1_side", new TextureRegion(texture2, 1, 208 + 28, 160, 26));
           // trainP have no lights
        regions.put("trainP1_brake", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainP1_indicR", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainP1_indicL", new TextureRegion(texture2, 164, 209, 3, 3));
        
        // train E1 (one row)
        regions.put("trainE1_base", new TextureRegion(texture2, 163, 208, 160, 26));
        // The shared 3x3 patch at (164, 209) lies inside this base frame, which spans x 163–323
        // and y 208–234.
        regions.put("trainE1_side", new TextureRegion(texture2, 163, 208 + 28, 160, 26));
        // trainE have no lights
        regions.put("trainE1_brake", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainE1_indicR", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainE1_indicL", new TextureRegion(texture2, 164, 209, 3, 3));
        
        // train E2 (one row)
        regions.put("trainE2_base", new TextureRegion(texture2, 1, 264, 140, 26));
        // A second train row at y 264 with 140-wide frames. trainP2 is at 1 + 140 + 2 = 143, and
        // trainP3 is at 286.
        regions.put("trainE2_side", new TextureRegion(texture2, 1, 264 + 28, 140, 26));
        // trainE have no lights
        regions.put("trainE2_brake", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainE2_indicR", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainE2_indicL", new TextureRegion(texture2, 164, 209, 3, 3));
        
        // train P2 (one row)
        regions.put("trainP2_base", new TextureRegion(texture2, 143, 264, 140, 26));
        regions.put("trainP2_side", new TextureRegion(texture2, 143, 264 + 28, 140, 26));
        // trainP have NO lights
        regions.put("trainP2_brake", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainP2_indicR", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainP2_indicL", new TextureRegion(texture2, 164, 209, 3, 3));
        
        // train P3 (one row)
        regions.put("trainP3_base", new TextureRegion(texture2, 286, 264, 140, 26));
        regions.put("trainP3_side", new TextureRegion(texture2, 286, 264 + 28, 140, 26));
        // trainP have NO lights
        regions.put("trainP3_brake", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainP3_indicR", new TextureRegion(texture2, 164, 209, 3, 3));
        regions.put("trainP3_indicL", new TextureRegion(texture2, 164, 209, 3, 3));
        
        
        
       
        // snow plow car (one row)
        regions.put("plow_base", new TextureRegion(texture2, 1 + 126 * 2, 320, 67, 26));
        // x = 1 + 126*2 = 253. The y-320 row then holds busfut (1–131), tramfut2 (133–191),
        // tramfut1 (193–251) and this plow from 253.
        regions.put("plow_side", new TextureRegion(texture2, 1 + 126 * 2, 320 + 28, 67, 26));
        regions.put("plow_brake", new TextureRegion(texture2, 1 + 126 * 2, 320 + 2 * 28, 67, 26));
        regions.put("plow_indicR", new TextureRegion(texture2, 1 + 126 * 2, 320 + 3 * 28, 67, 13));
        regions.put("plow_indicL", new TextureRegion(texture2, 1 + 126 * 2, 320 + 3 * 28 + 13, 67, 13));
        
        // real cars
        regions.put("realc1_base", new TextureRegion(texture2, 255, 1, 36, 15));
        // Real cars have no "_side" key, so getRegion("realc1_side") returns null. Frames are 15
        // high stepping by 16, and the 8-high indicators are at y 33 and 40.
        regions.put("realc1_brake", new TextureRegion(texture2, 255, 1 + 16, 36, 15));
        regions.put("realc1_indicR", new TextureRegion(texture2, 255, 1 + 32, 36, 8));
        regions.put("realc1_indicL", new TextureRegion(texture2, 255, 40, 36, 8));
        
        // x = 255 + 37 = 292, one pixel past realc1's 36-pixel width.
        regions.put("realc2_base", new TextureRegion(texture2, 255 + 37, 1, 31, 15));
        regions.put("realc2_brake", new TextureRegion(texture2, 255 + 37, 1 + 16, 36, 15));
        regions.put("realc2_indicR", new TextureRegion(texture2, 255 + 37, 1 + 32, 36, 8));
        regions.put("realc2_indicL", new TextureRegion(texture2, 255 + 37, 40, 36, 8));
        
        
        // headlight
        regions.put("realheadlight", new TextureRegion(texture2, 255, 1 + 48, 39, 27));
        
       
        
        
        
//            TRAFFICLIGHTS
        
        Texture texture3 = new Texture(Gdx.files.internal("images/trafficlights.png"));
        // The traffic-light and animation sheet. Every region from it goes through createFlipped,
        // so each is stored flipped vertically.
        texture3.setFilter(
                TextureFilter.Linear,
                TextureFilter.Linear);
        
        // Lights are 24x24 cells. The connection is a 1-pixel-wide strip at x 49, just right of
        // the second cell column.
        regions.put("light_t_base1", createFlipped(texture3, 24, 0, 24, 24));
        regions.put("light_t_connection1", createFlipped(texture3, 24 + 24 + 1, 0, 1, 24));
        regions.put("light_t_arrowUp1", createFlipped(texture3, 0, 0, 24, 24));
        regions.put("light_t_arrowLeft1", createFlipped(texture3, 0, 24, 24, 24));
        regions.put("light_t_arrowRight1", createFlipped(texture3, 0, 24 * 2, 24, 24));
        regions.put("light_t_2way", createFlipped(texture3, 24, 24, 24, 24));
        // The glow and the siren are 54x54 at y 24*2 + 24 + 1 = 73, at x 1 and at x 0 + 41 + 15 +
        // 1 = 57.
        regions.put("light_t_glow", createFlipped(texture3, 0 + 1, 24 * 2 + 24 + 1, 54, 54));
        regions.put("light_siren", createFlipped(texture3, 0 + 41 + 15 + 1, 24 * 2 + 24 + 1, 54, 54));
        regions.put("light_t_2way_yel", createFlipped(texture3, 24 * 2, 24, 24, 24));
        
        // The second light set: base2 at x 24*3 + 1 = 73, and its connection strip at x 51.
        regions.put("light_t_base2", createFlipped(texture3, 24 * 3 + 1, 24, 24, 24));
        regions.put("light_t_connection2", createFlipped(texture3, 24 + 24 + 3, 0, 1, 24));
        regions.put("light_t_arrowUp2", createFlipped(texture3, 24, 24 * 2, 24, 24));
        regions.put("light_t_arrowLeft2", createFlipped(texture3, 24 * 2, 24 * 2, 24, 24));
        regions.put("light_t_arrowRight2", createFlipped(texture3, 24 * 3, 24 * 2, 24, 24));
        
        // Only base3 has its own pixels here. The connection and arrow regions of set 3 repeat the
        // rectangles of set 1 exactly, as separate objects.
        regions.put("light_t_base3", createFlipped(texture3, 42, 197, 24, 24));
        regions.put("light_t_connection3", createFlipped(texture3, 24 + 24 + 1, 0, 1, 24));
        regions.put("light_t_arrowUp3", createFlipped(texture3, 0, 0, 24, 24));
        regions.put("light_t_arrowLeft3", createFlipped(texture3, 0, 24, 24, 24));
        regions.put("light_t_arrowRight3", createFlipped(texture3, 0, 24 * 2, 24, 24));
        
        // Animation frames on the y-129 row. fan2 sits at 129 + 32 + 2 = 163, directly below fan1.
        regions.put("anim_smoke", createFlipped(texture3, 1, 129, 62, 62));
        regions.put("anim_fan1", createFlipped(texture3, 65, 129, 32, 32));
        regions.put("anim_fan2", createFlipped(texture3, 65, 163, 32, 32));
        
        // The billboard strip at (0, 193) is 41x9. The 9x9 water glint is at (68, 197), beside
        // base3, which spans x 42–66.
        regions.put("anim_billboard_dyn", createFlipped(texture3, 0, 193, 41, 9));
        regions.put("anim_water_glit", createFlipped(texture3, 68, 197, 9, 9));
        
       
        //MENUS
        
        Texture texture4 = new Texture(Gdx.files.internal("images/menus.png"));
        // The menu sheet. It mixes plain regions with createFlipped ones, so each key's
        // orientation depends on which constructor made it.
        texture4.setFilter(
                TextureFilter.Linear,
                TextureFilter.Linear);
        
        // 16x16 up and down button states sit side by side on the top row.
        regions.put("buttonUp", new TextureRegion(texture4, 0, 0, 16, 16));
        regions.put("buttonDown", new TextureRegion(texture4, 16, 0, 16, 16));
           
        // 28x28 sign states at x 0, 66 and 94, all with bottom edge 16 + 28 = 44. signPole90 is
        // 28x17 at y 27, so its bottom is also at 27 + 17 = 44.
        regions.put("signBase", new TextureRegion (texture4, 0, 16, 28, 28));
        regions.put("signBaseOver", new TextureRegion (texture4, 66, 16, 28, 28));
        regions.put("signBaseDis", new TextureRegion (texture4, 94, 16, 28, 28));
        regions.put("signPole", new TextureRegion(texture4, 122, 16, 17, 28));
        regions.put("signPole90", new TextureRegion(texture4, 122 + 17, 27, 28, 17));
        
        // Taken from x 33, y 1; flipped like the other icons.
        regions.put("electricBack", createFlipped(texture4, 32 + 1, 0 + 1, 4, 14));
        
        // A row of 40x40 icons at y 226: sound on at x 0, sound off at 40, option at 80, then
        // checkbox (120) and checkboxfilled (160) further down.
        regions.put("soundOnIcon", createFlipped(texture4, 0, 226, 40, 40));
        regions.put("soundOffIcon", createFlipped(texture4, 40, 226, 40, 40));
        
        regions.put("iconShop", createFlipped(texture4, 278, 262, 40, 40));
        regions.put("optionIcon", createFlipped(texture4, 80, 226, 40, 40));
        regions.put("folderIcon", createFlipped(texture4, 366, 262, 40, 40));
        
        // Small solid patches cut just inside cell borders by the +1 offsets.
        regions.put("dev_white", new TextureRegion(texture4, 38 + 1, 18 + 1, 14, 14));
        regions.put("dev_black", new TextureRegion(texture4, 32 + 1, 10 + 1, 4, 4));
     
        // Arrow frames are 99x90. The over state sits directly below the normal one, at y 45 + 90
        // = 135.
        regions.put("arrowBase1.5", new TextureRegion (texture4, 100, 45, 99, 90));
        regions.put("arrowBase1.5O", new TextureRegion (texture4, 100, 135, 99, 90));
        // The disabled state is 100x90 at (300, 172). The L variant's disabled key uses this same
        // rectangle.
        regions.put("arrowBase1.5D", new TextureRegion (texture4, 100 + 100 + 100, 135 + 36 + 1, 100, 90));
        
        // The L variants sit in the column at x 1, with the same y values as the arrows above.
        regions.put("arrowBase1.5L", new TextureRegion (texture4, 1, 45, 99, 90));
        regions.put("arrowBase1.5LO", new TextureRegion (texture4, 1, 135, 99, 90));
        regions.put("arrowBase1.5LD", new TextureRegion (texture4, 100 + 100 + 100, 135 + 36 + 1, 100, 90));
        
        
        // Its x is 55 and y is 23, offset from dev_black's 33, 11 by 22 and 12.
        regions.put("dev_black_trans", new TextureRegion(texture4, 32 + 1 + 22, 10 + 1 + 12, 4, 4));
        regions.put("dev_white_trans", new TextureRegion(texture4, 54 + 1, 10 + 1, 10, 10));
        
        // y = 150 + 116 + 1 = 267, a 155x62 region.
        regions.put("exitpointer", createFlipped(texture4, 1, 150 + 116 + 1, 155, 62));
        regions.put("hwaylanep", createFlipped(texture4, 1, 278 + 52 + 1, 80, 57));
        
       
        regions.put("checkbox", createFlipped(texture4, 40 * 3, 226, 40, 40));
        regions.put("checkboxfilled", createFlipped(texture4, 40 * 4, 226, 40, 40));
        
        // A 144x129 region at x 1 + 159 + 41 = 201.
        regions.put("pin", createFlipped(texture4, 1 + 159 + 41, 1, 144, 129));
        
        regions.put("info", createFlipped(texture4, 160, 226 + 40, 40, 40));
        
        // Two 162x53 regions side by side at y 330: x 82, and 82 + 162 = 244.
        regions.put("fullV", createFlipped(texture4, 81 + 1, 330, 162, 53));
        regions.put("liteV", createFlipped(texture4, 81 + 162 + 1, 330, 162, 53));
        
        // The full sheet width of 512 is used from y 400, so the region reaches y 512.
        regions.put("title", createFlipped(texture4, 0, 400, 512, 112));
        
        // These two are not flipped. U is 42x32 and R is 32x42, the same size with the dimensions
        // swapped.
        regions.put("dirArrowU", new TextureRegion(texture4, 201, 263, 42, 32));
        regions.put("dirArrowR", new TextureRegion(texture4, 245, 263, 32, 42));
        
        // 6x6 swatches at x 67; the O variant is 8 pixels lower at y 9.
        regions.put("basicBlue", new TextureRegion(texture4, 65 + 1 + 1, 1, 6, 6));
        regions.put("basicBlueO", new TextureRegion(texture4, 65 + 1 + 1, 1 + 8, 6, 6));
        
        // 34x32 stars at x 201 and 201 + 35 + 1 = 237.
        regions.put("starscore", createFlipped(texture4, 201, 132, 34, 32));
        regions.put("starslight", createFlipped(texture4, 201 + 35 + 1, 132, 34, 32));
        
        regions.put("starslighton", createFlipped(texture4, 318 + 1, 263, 46, 46));
        
        
        // y = 360 - 40 = 320, so this icon sits directly above iconLight at the same x.
        regions.put("iconLiButtons", createFlipped(texture4, 406, 360 - 40, 40, 40));
        regions.put("iconLight", createFlipped(texture4, 406, 360, 40, 40));
        
        

            
            
//            FONTS
            
        fonts = new HashMap();
        
        // The font page is loaded once into txt and shared by all three tratex fonts below. Each
        // font wraps its own TextureRegion covering the whole texture.
        Texture txt = new Texture(Gdx.files.internal("fonts/tratex2.png"));
        txt.setFilter(TextureFilter.Linear,
                TextureFilter.Linear);
        // The third argument true makes the font flipped vertically, like the regions made by
        // createFlipped.
        BitmapFont font = new BitmapFont(Gdx.files.internal("fonts/tratex2.fnt"),new TextureRegion (txt), true);
        fonts.put("tratex", font);
        
        BitmapFont fontL = new BitmapFont(Gdx.files.internal("fonts/tratex2.fnt"),new TextureRegion (txt), true);
        // Each constructor call parses the .fnt into its own font data, so this 1.3 scale changes
        // only fontL. Its key does not state that scale and must be used exactly as written.
        fontL.getData().setScale(1.3f);
        fonts.put("tratex1.5", fontL);
        
        BitmapFont fontS = new BitmapFont(Gdx.files.internal("fonts/tratex2.fnt"),new TextureRegion (txt), true);
        // A 0.5 scale, applied only to this instance's data. It is stored under the key
        // "tratex0.6".
        fontS.getData().setScale(0.5f);
        fonts.put("tratex0.6", fontS);
        
        // A separate page and .fnt for the electric-number font, also created flipped.
        Texture txtn = new Texture(Gdx.files.internal("fonts/electricNumbers.png"));
        txtn.setFilter(TextureFilter.Linear,
                TextureFilter.Linear);
        BitmapFont fontn = new BitmapFont(Gdx.files.internal("fonts/electricNumbers.fnt"),new TextureRegion (txtn), true);
        fonts.put("electricNumbers", fontn);

    }
    
    // Creates a region that is flipped vertically
    private static TextureRegion createFlipped(Texture texture, int x, int y, int width, int height ) {
        // The region covers the given pixel rectangle of the texture.
        TextureRegion region = new TextureRegion (texture, x, y, width, height);
        // flip(false, true) swaps the region's vertical texture coordinates, so the image draws
        // upside down relative to a plain region. Calling it a second time would undo the flip.
        region.flip(false, true);
        return region;
    }

    /**
     * Returns a region from 'regions' map
     * 
     * @param key
     *            name of the desired region
     * @return the TextureRegion
     */
    public static TextureRegion getRegion(String key) {
        // Throws NullPointerException if loadAll has not run, because regions is still null. An
        // unknown key returns null, and the cast accepts null.
        return (TextureRegion) regions.get(key);
    }

    /**
     * Returns a font from 'fonts' map
     * 
     * @param key
     *            name of the desired font
     * @return the BitmapFont
     */
    public static BitmapFont getFont(String key) {
        // Like getRegion: fonts is null before loadAll, and unknown keys yield null.
        return (BitmapFont) fonts.get(key);
    }

    /**
     * Disposes all textures loaded through loadTexture
     */
    public static void disposeAll() {
        // Uses index order over the list and casts each entry to Disposable. If one dispose
        // throws, the loop stops and the clear below never runs.
        for (int i = 0; i < disposables.size(); i++) {
            ((Disposable) disposables.get(i)).dispose();
        }
        // Emptying the list makes a second call do nothing and lets loadTexture start filling it
        // again.
        disposables.clear();
    }

    /**
     * Loads a texture and keeps it for later disposal
     * 
     * @param path
     *            path of the texture file
     * @return texture with given path, or null if the file is missing
     */
    public static Texture loadTexture(String path) {

        // Resolves the path as an internal (packaged) file.
        FileHandle heightFile = Gdx.files.internal(path);
        Texture texture = null;
        // Checking exists first means a missing file returns null instead of making Texture throw.
        if (heightFile.exists()) {
            texture = new Texture(heightFile);
            texture.setFilter(
                    Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);
            // Only textures that were actually created are recorded, so disposeAll never meets a
            // null entry from here.
            disposables.add(texture);
        }

        // Null means the file was missing; callers must check before using the result.
        return texture;
    }

   
}
