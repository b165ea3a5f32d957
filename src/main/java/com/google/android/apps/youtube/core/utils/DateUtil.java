/*
 * Picks a unit by whole days of age, then falls back to hours and minutes for ages under one day.
 */
package com.google.android.apps.youtube.core.utils;

import android.content.res.Resources;
import android.text.format.DateUtils;

import com.google.android.youtube.R;

import java.util.Date;

/**
 * Formats dates for display.
 */
public final class DateUtil {

  private DateUtil() {
  }

  /**
   * The age of the date in its largest whole unit, e.g. "3 days ago"; null for a null date.
   */
  public static String formatDate(Date date, Resources resources) {
    if (date == null) {
      return null;
    }
    // A date in the future is clamped to zero age, so it reads as 0 minutes rather than a negative
    // count.
    long age = Math.max(0, System.currentTimeMillis() - date.getTime());
    long days = age / DateUtils.DAY_IN_MILLIS;
    // Years and months are counted as 365 and 30 days: 400 days gives 1 year, 45 days gives 1
    // month.
    if (days >= 365) {
      return quantity(resources, R.plurals.age_years, days / 365);
    } else if (days >= 30) {
      return quantity(resources, R.plurals.age_months, days / 30);
    } else if (days > 0) {
      return quantity(resources, R.plurals.age_days, days);
    } else if (age >= DateUtils.HOUR_IN_MILLIS) {
      return quantity(resources, R.plurals.age_hours, age / DateUtils.HOUR_IN_MILLIS);
    }
    return quantity(resources, R.plurals.age_minutes, age / DateUtils.MINUTE_IN_MILLIS);
  }

  private static String quantity(Resources resources, int id, long count) {
    // The count both chooses the plural form and fills the format argument.
    return resources.getQuantityString(id, (int) count, (int) count);
  }
}
