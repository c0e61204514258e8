package com.vf.commonlib.utils;

import java.text.DecimalFormat;

public class ToDealWithStringUtils {
    /** A distance in metres for display: "850m" below a kilometre, else "1.23km". */
    public static String decimalString(String metres) {
        double m = Double.parseDouble(metres);
        if (m < 1000) {
            return new DecimalFormat("0").format(m) + "m";
        }
        return new DecimalFormat("0.##").format(m / 1000) + "km";
    }
}
