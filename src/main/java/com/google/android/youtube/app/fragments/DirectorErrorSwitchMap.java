/*
 * The table is filled once in a static initializer. Reading ERROR_REASON_CASES[reason.ordinal()]
 * gives 1 to 7 for the seven listed reasons and 0 for any other reason.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.player.DirectorException;

// Maps DirectorException.ErrorReason constants to switch case indices.
final class DirectorErrorSwitchMap {
   /**
    * Sized from values() when the class loads, so every ordinal the enum has at run time is a
    * valid index.
    */
   static final int[] ERROR_REASON_CASES = new int[DirectorException.ErrorReason.values().length];


   static {
      // Each assignment has its own guard. If a constant is missing from the enum at run time, the
      // NoSuchFieldError is swallowed, that entry stays 0, and the later entries are still filled.
      try {
         ERROR_REASON_CASES[DirectorException.ErrorReason.NO_STREAMS.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ERROR_REASON_CASES[DirectorException.ErrorReason.UNKNOWN.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ERROR_REASON_CASES[DirectorException.ErrorReason.REQUEST_FAILED.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ERROR_REASON_CASES[DirectorException.ErrorReason.VIDEO_ERROR.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ERROR_REASON_CASES[DirectorException.ErrorReason.UNPLAYABLE.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ERROR_REASON_CASES[DirectorException.ErrorReason.USER_CHECK_FAILED.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ERROR_REASON_CASES[DirectorException.ErrorReason.PLAYER_ERROR.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
         ;
      }
   }
}
