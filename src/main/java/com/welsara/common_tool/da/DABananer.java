/*
 * Base for banner providers: it keeps the context and supplies the view to place in a layout.
 */
package com.welsara.common_tool.da;

import android.content.Context;
import android.view.View;

public abstract class DABananer {
    protected Context mContext;
    public DABananer(Context mContext) {
        this.mContext =mContext;
    }
    public abstract View getDABananerView();
}
