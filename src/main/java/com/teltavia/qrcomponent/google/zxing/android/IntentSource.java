package com.teltavia.qrcomponent.google.zxing.android;

/**
 * Enumerates the various types of Intents we handle.
 *
 */
public enum IntentSource {

  /**
   * Records how the scanner screen was opened; NONE is used when no handled intent type applies.
   */
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
  
}
