/*
 * Setters that VideoInfoController calls on each info panel. Each implementation may ignore the
 * ones it doesn't display.
 */
package com.google.android.youtube.app.ui;

interface InfoView {
    void setCounts(long likesCount, long dislikesCount);

    void setTitle(CharSequence title);

    void setButtonsEnabled(boolean enabled);

    void setDescription(CharSequence description);

    void setExpanded(boolean expanded);
}
