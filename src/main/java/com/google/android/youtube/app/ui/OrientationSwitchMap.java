/*
 * Holds, for each FlingDynamics.Orientation ordinal, 1 for VERTICAL, 2 for HORIZONTAL and 0 for
 * any other constant. Each assignment catches NoSuchFieldError, so a constant missing at run time
 * leaves its slot 0 instead of failing class initialization.
 */
package com.google.android.youtube.app.ui;

/**
 * Maps {@link FlingDynamics.Orientation} values to switch case indices.
 */
final class OrientationSwitchMap {
  static final int[] $SwitchMap$com$google$android$youtube$app$ui$FlingDynamics$Orientation =
      new int[FlingDynamics.Orientation.values().length];

  static {
    try {
      $SwitchMap$com$google$android$youtube$app$ui$FlingDynamics$Orientation[
          FlingDynamics.Orientation.VERTICAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$android$youtube$app$ui$FlingDynamics$Orientation[
          FlingDynamics.Orientation.HORIZONTAL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
