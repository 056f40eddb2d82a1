package com.belteno.flyer.postermakerflyer.utils;

import java.text.DecimalFormat;

public class File_Size {
    public static String getFileSize(long size) {
        // Zero and negative sizes return "0" without a unit, since their log10 is not finite.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // Number of 1024-based steps, i.e. the index of the unit to use
        int digitGroups =  (int) (Math.log10(size) / Math.log10(1024));
        // 1536 gives digitGroups 1 and 1536/1024 = 1.5, so "1.5 kB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
