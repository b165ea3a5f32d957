/*
 * A hide and show pair for components whose visibility another class controls.
 */
package com.google.android.youtube.app.ui;

public interface VisibilityController {
    void hide();

    void show();
}
