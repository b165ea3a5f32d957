/*
 * Accepts an item by its type code: four codes are always accepted, four others are accepted only
 * when ActivityUtil.isVideo holds for a value taken from the item's content, and every other code
 * is rejected.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.utils.Filter;
import com.google.android.youtube.app.adapter.activity.ActivityUtil;
import com.google.a.b.c;
import com.google.a.b.d;

final class ItemTypeFilter implements Filter {

  /* @see {ActivityUtil#isVideo} */
  @Override
  public boolean accept(Object obj) {
    c entry = (c) obj;
    d content = entry.d();
    switch (entry.c().c()) {
      case 1:
      case 2:
      case 3:
      case 11:
        return true;
      case 4:
        return ActivityUtil.isVideo(content.e().c());
      case 6:
        return ActivityUtil.isVideo(content.f().c());
      case 7:
        return ActivityUtil.isVideo(content.g().c());
      case 10:
        return ActivityUtil.isVideo(content.h().c());
      // Any code not listed above is rejected, including 5, 8, 9 and anything above 11.
      default:
        return false;
    }
  }
}
