/*
 * Builds the font choices as 27 FontFamilyModel entries in a fixed order, each pairing a display
 * name from the static strings with a Typeface loaded through getFont. getFont caches typefaces by
 * resource id in the static fontHashMap. getActualPos walks the same 27 resources in the same
 * order to turn a Typeface back into its list index. Because that lookup compares references, it
 * only recognizes instances that came out of the cache, and its branch order must stay in step
 * with the order of adds in fontList.
 */
package com.belteno.flyer.postermakerflyer.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.models.FontFamilyModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static-only holder with no instance state, so every caller shares one typeface cache and one
 * last-built model.
 */
public class FontClass {
    /**
     * Keyed by String.valueOf of the font resource id. getFont creates it lazily, and every
     * fontList call replaces it with an empty map.
     */
    static HashMap<String, Typeface> fontHashMap;
    /**
     * fontList reuses this as its scratch variable, so after a call it refers to the last entry
     * added, the Verdanaz one. Each entry is a fresh object, so the list holds no shared models.
     */
    public static FontFamilyModel fontFamilyModel;
    /**
     * Display names shown in the list; they are mutable statics. Their declaration order is not
     * the list order, which fontList sets: for example andlsoRegular is index 2 and gabriola index
     * 3.
     */
    public static String robotoRegular = "Roboto Regular";
    public static String latoRegular = "Lato Regular";
    public static String gabriola = "Gabriola";
    public static String monotype_corsiva = "Monotype Corsiva";
    public static String andlsoRegular = "Andlso Regular";
    public static String poppins_egular = "Poppins Regular";
    public static String sourcesanspro_egular = "SourceSansPro Regular";
    public static String vijaya = "Vijaya";
    public static String caviarDreamsRegular = "CaviarDreams Regular";
    public static String katibehRegular = "Katibeh Regular";
    public static String quickSandRegular = "QuickSand Regular";
    public static String sofiaRegular = "Sofia Regular";
    public static String algore = "Algore";
    public static String anydore = "Anydore";
    public static String bitterbold = "Bitter Bold";
    public static String drimeher = "Drime Her";
    public static String elise_blcak = "Elise Black";
    public static String josefins = "JosefinSans";
    public static String lato_bold = "Lato Bold";
    public static String MOHAVE_BoldItalic = "Mohave BoldItalic";
    public static String Pique = "Pique";
    public static String popinsbold = "Poppins Bold";
    public static String quicksandbold = "Quicksand Bold";
    public static String railway_regular = "Railway Regular";
    public static String sofiapro = "Sofia Pro Light";
    public static String source_sanse_pro_black = "SourceSansPro Black";
    public static String verdanaz = "Verdanaz";



    /**
     * Returns a new list on every call, with entries at indices 0 to 26. These indices are the
     * positions getActualPos returns, so inserting, removing or reordering an entry here needs the
     * same change there.
     */
    public static ArrayList<FontFamilyModel> fontList(Context context) {
        ArrayList<FontFamilyModel> familyModels = new ArrayList<>();
        // Starting a fresh cache means a typeface handed out before this call may not be the
        // instance getFont returns afterwards. getActualPos can then report -1 for it unless
        // ResourcesCompat hands back the same object.
        fontHashMap = new HashMap<>();
        fontFamilyModel = new FontFamilyModel();

        fontFamilyModel.setFontfamily(robotoRegular);
        // Typefaces come from getFont rather than straight from ResourcesCompat, so each entry
        // holds the cached instance that getActualPos compares against.
        fontFamilyModel.setTypeface(getFont(context, R.font.roboto_regular));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(latoRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.lato_regular));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(andlsoRegular);
        // Index 2: andlso comes before gabriola here, matching the branch order in getActualPos.
        fontFamilyModel.setTypeface(getFont(context, R.font.andlso));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(gabriola);
        fontFamilyModel.setTypeface(getFont(context, R.font.gabriola));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(monotype_corsiva);
        fontFamilyModel.setTypeface(getFont(context, R.font.monotype_corsiva));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(poppins_egular);
        fontFamilyModel.setTypeface(getFont(context, R.font.poppins_egular));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(sourcesanspro_egular);
        fontFamilyModel.setTypeface(getFont(context, R.font.sourcesanspro_egular));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(vijaya);
        fontFamilyModel.setTypeface(getFont(context, R.font.vijaya));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(caviarDreamsRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.caviardreams_regular));
       familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(katibehRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.katibeh_regular));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(quickSandRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.quicksand_regular));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(sofiaRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.sofia_regular));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(algore);
        fontFamilyModel.setTypeface(getFont(context, R.font.algore));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(anydore);
        fontFamilyModel.setTypeface(getFont(context, R.font.anydore));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(bitterbold);
        fontFamilyModel.setTypeface(getFont(context, R.font.bitter_bold));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(drimeher);
        fontFamilyModel.setTypeface(getFont(context, R.font.drime_her));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(elise_blcak);
        fontFamilyModel.setTypeface(getFont(context, R.font.elsie_black));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(josefins);
        // The josefins name is paired with the bold italic JosefinSans resource, the only
        // JosefinSans entry in the list.
        fontFamilyModel.setTypeface(getFont(context, R.font.josefinsans_bolditalic));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(lato_bold);
        fontFamilyModel.setTypeface(getFont(context, R.font.lato_bold));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(MOHAVE_BoldItalic);
        fontFamilyModel.setTypeface(getFont(context, R.font.mohave_bolditalic));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(Pique);
        fontFamilyModel.setTypeface(getFont(context, R.font.pique));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(popinsbold);
        fontFamilyModel.setTypeface(getFont(context, R.font.poppins_bold));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(quicksandbold);
        fontFamilyModel.setTypeface(getFont(context, R.font.quicksand_bold));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(railway_regular);
        fontFamilyModel.setTypeface(getFont(context, R.font.raleway_regular));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(sofiapro);
        fontFamilyModel.setTypeface(getFont(context, R.font.sofiapro_light));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(source_sanse_pro_black);
        fontFamilyModel.setTypeface(getFont(context, R.font.sourcesanspro_black));
        familyModels.add(fontFamilyModel);

        fontFamilyModel = new FontFamilyModel();
        fontFamilyModel.setFontfamily(verdanaz);
        fontFamilyModel.setTypeface(getFont(context, R.font.verdanaz));
        familyModels.add(fontFamilyModel);

        // Building the list touches all 27 typefaces, so the first call after the cache reset does
        // the loading for every font.
        return familyModels;
    }

    /**
     * ResourcesCompat keeps only the last 16 typefaces it loaded, fewer than the 27 here, so each
     * is kept in fontHashMap, and every call for one resource id returns the same instance.
     */
    static Typeface getFont(Context context, int id) {
        // Covers calls from getActualPos made before any fontList call, when the map does not
        // exist yet.
        if (fontHashMap == null) {
            fontHashMap = new HashMap<>();
        }
        // The int id becomes a string key; for example, id 42 gives "42". Android gives each
        // resource its own id, so two fonts never share a key.
        String key = String.valueOf(id);
        // The check uses containsKey rather than testing for null. Whatever ResourcesCompat
        // returns, null included, is stored once and not requested again for that id.
        if (!fontHashMap.containsKey(key)) {
            fontHashMap.put(key, ResourcesCompat.getFont(context, id));
        }
        return fontHashMap.get(key);
    }

    // Index of the typeface in fontList(), or -1 when it is not one of them
    public static int getActualPos(Typeface font,Context context){
        // Stays -1 when no branch matches. Each comparison calls getFont, so this loads and caches
        // typefaces up to the matching branch, and a miss loads all 27.
        int pos=-1;
        // This compares references, not contents, so a match depends on getFont returning the
        // same Typeface for a resource id. A look-alike Typeface made another way, such as
        // Typeface.create(), never matches.
        if (font == getFont(context,R.font.roboto_regular)){
            pos= 0;
        }else if (font == getFont(context,R.font.lato_regular)){
            pos= 1;
        }else if (font == getFont(context,R.font.andlso)){
            pos= 2;
        }else if (font == getFont(context,R.font.gabriola)){
            pos= 3;
        }else if (font == getFont(context,R.font.monotype_corsiva)){
            pos= 4;
        }else if (font == getFont(context,R.font.poppins_egular)){
            pos= 5;
        }else if (font == getFont(context,R.font.sourcesanspro_egular)){
            pos= 6;
        }else if (font == getFont(context,R.font.vijaya)){
            pos= 7;
        }else if (font == getFont(context,R.font.caviardreams_regular)){
            pos= 8;
        }else if (font == getFont(context,R.font.katibeh_regular)){
            pos= 9;
        }else if (font == getFont(context,R.font.quicksand_regular)){
            pos= 10;
        }else if (font == getFont(context,R.font.sofia_regular)){
            pos= 11;
        }else if (font == getFont(context,R.font.algore)){
            pos= 12;
        }else if (font == getFont(context,R.font.anydore)){
            pos= 13;
        }else if (font == getFont(context,R.font.bitter_bold)){
            pos= 14;
        }else if (font == getFont(context,R.font.drime_her)){
            pos= 15;
        }else if (font == getFont(context,R.font.elsie_black)){
            pos= 16;
        }else if (font == getFont(context,R.font.josefinsans_bolditalic)){
            pos= 17;
        }else if (font == getFont(context,R.font.lato_bold)){
            pos= 18;
        }else if (font == getFont(context,R.font.mohave_bolditalic)){
            pos= 19;
        }else if (font == getFont(context,R.font.pique)){
            pos= 20;
        }else if (font == getFont(context,R.font.poppins_bold)){
            pos= 21;
        }else if (font == getFont(context,R.font.quicksand_bold)){
            pos= 22;
        }else if (font == getFont(context,R.font.raleway_regular)){
            pos= 23;
        }else if (font == getFont(context,R.font.sofiapro_light)){
            pos= 24;
        }else if (font == getFont(context,R.font.sourcesanspro_black)){
            pos= 25;
        }else if (font == getFont(context,R.font.verdanaz)){
            // The last index, 26, is the size of fontList() minus one. A font appended to the list
            // needs a branch here with index 27.
            pos= 26;
        }



        return pos;
    }

}
