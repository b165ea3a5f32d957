/*
 * Opens the rename dialog for a tapped screen row. The row's screen goes into the dialog
 * fragment's arguments under "YouTubeScreen", the fragment is shown with tag "rename_tv", and a
 * RenameDoneCallback is attached so the list refreshes once the rename completes.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ScreenRenameClickListener
    implements AdapterView.OnItemClickListener
{

    ScreenRenameClickListener(ScreenManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ScreenItem item = (ScreenItem)activity.adapter.getItem(position);
        ScreenManagementActivity.RenameScreenDialogFragment dialogFragment = new ScreenManagementActivity.RenameScreenDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("YouTubeScreen", item.screen);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(activity.getSupportFragmentManager(), "rename_tv");
        // RenameConfirmListener reads the listener only when the rename is confirmed, so setting
        // it after show still takes effect.
        dialogFragment.setListener(new RenameDoneCallback(this));
    }

    final ScreenManagementActivity activity;
}
