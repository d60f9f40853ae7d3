/*
 * Callback through which a panel asks its host to remove it by identity.
 */
package com.normevia.launcher.widget.draglayout;

public interface DeleteMoveLayout {
    void onDeleteMoveLayout(int identity);
}
