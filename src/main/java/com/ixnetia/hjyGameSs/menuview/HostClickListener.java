/*
 * Routes a click on any view it is set on to host.handleClick with the host's current clickTarget,
 * whichever view was clicked.
 */
package com.ixnetia.hjyGameSs.menuview;

import android.view.View;

class HostClickListener implements View.OnClickListener {
    private final MenuHost host;

    HostClickListener(MenuHost menuHost) {
        this.host = menuHost;
    }

    @Override
    public void onClick(View v) {
        host.handleClick(host.clickTarget);
    }
}
