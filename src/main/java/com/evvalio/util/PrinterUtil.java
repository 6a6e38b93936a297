package com.evvalio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.print.PrintHelper;

/**
 * Sends a bitmap to the system print framework as a named print job, through the support library's
 * PrintHelper.
 */
public class PrinterUtil {
    public static void printImage(Bitmap imageResId, String jobName,Context context) {

        PrintHelper printHelper = new PrintHelper(context);

        // Scales the image to fit inside the page so all of it is printed.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        printHelper.printBitmap(jobName, imageResId);
    }
}
