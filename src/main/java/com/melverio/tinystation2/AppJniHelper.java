/*
 * Declares native methods that pass purchase results and free-crystal data from Java to native
 * code.
 */
package com.melverio.tinystation2;

public class AppJniHelper {

    public static native void nativeBuyItemFinished(String productID, String orderID);

    public static native void nativeVerifyFreeCrystal(String jsData);
    
}
